/*
 * Retrieves the interviews for one job id from the web service off the main thread and returns
 * them through a callback. Credentials and token are read from GlobalVariables when the task runs.
 * The response, or the exception the call throws, is wrapped in an AsyncTaskResult that
 * onPostExecute gives to the delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetInterviewsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    /**
     * Only argument beyond the shared credentials; used as the last parameter of the call.
     */
    private String jobid;

    public GetInterviewsTask(String jobid,AsyncResponse asyncResponse) {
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
                    jdws.GetInterviews(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Any Exception ends up in the result, so the worker thread never ends abnormally
            // here.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Left empty, so the delegate hears nothing after a cancel.
     */
    @Override
    protected void onCancelled() {
    }
}
