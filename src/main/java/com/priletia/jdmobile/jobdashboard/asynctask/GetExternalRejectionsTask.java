/*
 * Asks the web service for the external rejections of one job id on a background thread and
 * returns them through a callback. Credentials and token come from GlobalVariables when
 * doInBackground runs. The response, or any exception, is wrapped in an AsyncTaskResult and passed
 * to processFinish on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetExternalRejectionsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    private String jobid;

    public GetExternalRejectionsTask(String jobid,AsyncResponse asyncResponse) {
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
                    jdws.GetExternalRejections(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Catching every Exception keeps failures from ending the task abnormally; they reach
            // the delegate as results instead.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Empty, so a cancelled task never calls the delegate.
     */
    @Override
    protected void onCancelled() {
    }
}
