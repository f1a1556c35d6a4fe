/*
 * Sends one week invoice to the web service's AcceptWeekInvoice call off the main thread and hands
 * the outcome to an AsyncResponse listener. doInBackground builds a new service binding and reads
 * the stored login name, password and auth token from GlobalVariables. It wraps either the
 * response or any thrown exception in an AsyncTaskResult, and onPostExecute passes that result to
 * the delegate on the main thread.
 */
package com.priletia.jdmobile.expense.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.AcceptWeekInvoiceResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AcceptWeekInvoiceAsyncTask  extends AsyncTask<Void, Void, AsyncTaskResult<AcceptWeekInvoiceResponse>> {
    private AsyncResponse delegate = null;
    private WeekInvoice weekInvoice;

    public AcceptWeekInvoiceAsyncTask(WeekInvoice weekInvoice, AsyncResponse asyncResponse)
    {
        this.weekInvoice = weekInvoice;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AcceptWeekInvoiceResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            AcceptWeekInvoiceResponse response = jdws.AcceptWeekInvoice(userName,password,authtoken,weekInvoice);
            return new AsyncTaskResult<AcceptWeekInvoiceResponse>(response);
        } catch (Exception e) {

            // Every exception is caught and returned as a result instead of thrown, so the
            // delegate must check the result for an error before using the response.
            return new AsyncTaskResult<AcceptWeekInvoiceResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AcceptWeekInvoiceResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
