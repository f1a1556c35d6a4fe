/*
 * Retrieves the external submittals of one job id from the web service off the main thread.
 * doInBackground builds a new binding on each run and reads the login name, password and token
 * from GlobalVariables. Either the response or the thrown exception is wrapped in an
 * AsyncTaskResult for the delegate on the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetExternalSubmittalsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    /**
     * Sent unchanged as the last argument of the service call.
     */
    private String jobid;

    public GetExternalSubmittalsTask(String jobid,AsyncResponse asyncResponse) {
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
                    jdws.GetExternalSubmittals(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Failures come back as results, so the delegate must check the AsyncTaskResult for an
            // error.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * No-op; after cancellation the delegate is not notified.
     */
    @Override
    protected void onCancelled() {
    }
}
