/*
 * Fetches the certify message from the web service on a background thread, passing the isTimeSheet
 * flag straight through to the call. The response or any caught Exception is wrapped in an
 * AsyncTaskResult and handed to the delegate on the UI thread.
 */
package com.priletia.jdmobile.timesheet.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCertifyMessageResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCertifyMessageAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCertifyMessageResponse>> {

    private AsyncResponse delegate = null;

    private Boolean isTimeSheet;

    public GetCertifyMessageAsyncTask(Boolean isTimeSheet, AsyncResponse asyncResponse) {
        this.isTimeSheet = isTimeSheet;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCertifyMessageResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            // Credentials and token are read from GlobalVariables when the task runs, not when it
            // is constructed, so they reflect the values current at execution.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            GetCertifyMessageResponse getCertifyMessageResponse = jdws.GetCertifyMessage(userName, password, authtoken, isTimeSheet);

            return new AsyncTaskResult<>(getCertifyMessageResponse);

        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCertifyMessageResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Empty: a cancelled task does not notify the delegate at all.
     */
    @Override
    protected void onCancelled() {

    }
}
