/*
 * Asks the web service, on a worker thread, whether the given pair of numbers is opted out, and
 * returns the outcome to an AsyncResponse on the UI thread. The login values in GlobalVariables
 * are read only when doInBackground runs. The reply, or any exception it raised, is wrapped in a
 * single AsyncTaskResult for the delegate.
 */
package com.priletia.jdmobile.message.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.isOptedOutResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetOptoutStatusTask extends
        AsyncTask<Void, Void, AsyncTaskResult<isOptedOutResponse>> {
    public AsyncResponse delegate = null;
    public String rnumber;
    public String cnumber;

    public GetOptoutStatusTask(String rnumber, String cnumber, AsyncResponse asyncResponse) {
        this.rnumber = rnumber;
        this.cnumber = cnumber;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<com.priletia.androidws.isOptedOutResponse> doInBackground(Void... params) {
        isOptedOutResponse result = null;
        AsyncTaskResult<isOptedOutResponse> asyncTaskResult;
        try {
            // Create PrileTia web service binding.
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Create input parameters required for web service.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // rnumber and cnumber are both plain Strings, so swapping them at the call site would
            // compile and change the query.
            result = jdws.isOptedOut(userName, password, authtoken, rnumber,cnumber
            );

            asyncTaskResult = new AsyncTaskResult<>(result);

        } catch (Exception ex) {
            // Errors reach the delegate as a result instead of being thrown from the worker
            // thread.
            asyncTaskResult = new AsyncTaskResult<>(ex);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<isOptedOutResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * After cancel, onPostExecute does not run, so the delegate is never told.
     */
    @Override
    protected void onCancelled() {
    }


}
