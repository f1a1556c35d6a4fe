/*
 * Requests the internal rejections for one job id from the web service off the main thread.
 * doInBackground pulls the login name, password and token from GlobalVariables, calls the binding,
 * and wraps the response or the exception in an AsyncTaskResult. onPostExecute then passes that
 * result to the delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetInternalRejectionsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    /**
     * Passed to the service as given; it is not checked here.
     */
    private String jobid;

    public GetInternalRejectionsTask(String jobid,AsyncResponse asyncResponse) {
        this.jobid = jobid;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetJobDashboardActivityDetailResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetJobDashboardActivityDetailResponse response =
                    jdws.GetInternalRejections(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Converting exceptions to a result lets the caller handle errors through its single
            // callback.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Does nothing, so a cancelled request leaves the delegate without a callback.
     */
    @Override
    protected void onCancelled() {
    }
}
