/*
 * Fetches dashboard jobs for one category from the web service on a background thread and hands
 * the outcome to a callback. doInBackground reads the login name, password and token from the
 * shared GlobalVariables statics when it runs, so they must be set before execute. The response or
 * the thrown exception is wrapped in an AsyncTaskResult, which onPostExecute passes to the
 * delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetDashboardJobsInOneCategoryResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetDashboardInOneCategoryTask extends AsyncTask<Void, Void, AsyncTaskResult<GetDashboardJobsInOneCategoryResponse>> {
    private AsyncResponse delegate = null;


    private Integer category;

    public GetDashboardInOneCategoryTask(Integer category, AsyncResponse asyncResponse) {
        this.category = category;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetDashboardJobsInOneCategoryResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetDashboardJobsInOneCategoryResponse response =
                    jdws.GetDashboardJobsInOneCategory(userName, password, authtoken, category);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Any Exception, including one from constructing the binding, becomes a result, so the
            // delegate sees errors through the same callback.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetDashboardJobsInOneCategoryResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Left empty; once cancelled, AsyncTask skips onPostExecute, so the delegate gets no result.
     */
    @Override
    protected void onCancelled() {
    }
}
