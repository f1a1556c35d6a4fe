/*
 * Fetches the internal submittals for one job id from the web service on a background thread. The
 * credentials and token are taken from GlobalVariables each time doInBackground runs. The
 * response, or any exception thrown while building the binding or calling it, is wrapped in an
 * AsyncTaskResult and passed to the delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetInternalSubmittalsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    private String jobid;

    public GetInternalSubmittalsTask(String jobid,AsyncResponse asyncResponse) {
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
                    jdws.GetInternalSubmittals(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // The exception is stored rather than rethrown, so the delegate decides how to report
            // it.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Empty; when the task is cancelled, processFinish is never called.
     */
    @Override
    protected void onCancelled() {
    }
}
