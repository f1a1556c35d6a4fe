/*
 * Fetches the rejection reasons from the web service on a background thread and hands the outcome
 * to an AsyncResponse callback. doInBackground creates a new binding, passes the login name,
 * password and auth token held in GlobalVariables, and wraps either the response or any thrown
 * Exception in an AsyncTaskResult. onPostExecute then passes that one object to
 * delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetRejectionReasonsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetRejectionReasonsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetRejectionReasonsResponse>> {
    public AsyncResponse delegate = null;

    public GetRejectionReasonsTask(AsyncResponse delegate){
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<GetRejectionReasonsResponse> doInBackground(Void... arg0) {
        AsyncTaskResult<GetRejectionReasonsResponse> resp = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding( );
            GetRejectionReasonsResponse res = jdws.GetRejectionReasons(GlobalVariables.login_username, GlobalVariables.login_password, GlobalVariables.authToken);
            resp = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            resp = new AsyncTaskResult<>(e);
        }
        return resp;
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, and this override is empty, so after cancellation
     * the delegate is never called.
     */
    @Override
    protected void onCancelled() {}

    @Override
    protected void onPostExecute(AsyncTaskResult<GetRejectionReasonsResponse> result) { delegate.processFinish(result); }
}
