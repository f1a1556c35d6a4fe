/*
 * Sends an AcceptTimeSheet request to the web service off the main thread. doInBackground wraps
 * either the response or any thrown Exception in an AsyncTaskResult, and onPostExecute passes that
 * result to the AsyncResponse delegate on the UI thread.
 */
package com.priletia.jdmobile.timesheet.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.AcceptTimeSheet;
import com.priletia.androidws.AcceptTimeSheetResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;

public class AcceptTimeSheetAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<AcceptTimeSheetResponse>> {

    private AsyncResponse delegate = null;

    private AcceptTimeSheet acceptTimeSheet;

    public AcceptTimeSheetAsyncTask(AcceptTimeSheet acceptTimeSheet, AsyncResponse asyncResponse) {
        this.acceptTimeSheet = acceptTimeSheet;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AcceptTimeSheetResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            AcceptTimeSheetResponse acceptTimeSheetResponse = jdws.AcceptTimeSheet(this.acceptTimeSheet);

            return new AsyncTaskResult<>(acceptTimeSheetResponse);

        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AcceptTimeSheetResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Left empty, so a cancelled task never calls processFinish, because AsyncTask skips
     * onPostExecute after cancellation.
     */
    @Override
    protected void onCancelled() {

    }
}
