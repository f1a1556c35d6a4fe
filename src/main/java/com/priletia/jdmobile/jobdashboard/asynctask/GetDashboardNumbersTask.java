/*
 * Fetches the dashboard figures for the logged-in user from the web service on a background
 * thread. The credentials and token are read from GlobalVariables at run time, not at
 * construction. The response, or the exception the call throws, is wrapped in an AsyncTaskResult
 * and given to the delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetDashboardNumbersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetDashboardNumbersTask extends AsyncTask<Void, Void, AsyncTaskResult<GetDashboardNumbersResponse>> {
    /**
     * Public, so it can be replaced after construction as long as that happens before
     * onPostExecute runs.
     */
    public AsyncResponse delegate = null;


    public GetDashboardNumbersTask(AsyncResponse asyncResponse) {
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetDashboardNumbersResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetDashboardNumbersResponse response = jdws.GetDashboardNumbers(userName, password, authtoken);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetDashboardNumbersResponse> result) {
        // Throws NullPointerException if the delegate is null.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
