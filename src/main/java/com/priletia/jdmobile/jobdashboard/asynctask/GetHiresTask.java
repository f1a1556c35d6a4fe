/*
 * Loads the hires recorded for one job id from the web service on a background thread and reports
 * back through a callback. The credentials and token are read from GlobalVariables at execution
 * time. Success and failure both travel as an AsyncTaskResult to the delegate's processFinish on
 * the UI thread.
 */
package com.priletia.jdmobile.jobdashboard.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDashboardActivityDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetHiresTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDashboardActivityDetailResponse>> {
    private AsyncResponse delegate = null;


    private String jobid;

    public GetHiresTask(String jobid,AsyncResponse asyncResponse) {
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
            // Same credential arguments as the sibling tasks, with the job id last.
            GetJobDashboardActivityDetailResponse response =
                    jdws.GetHires(userName, password, authtoken, jobid);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            // Any Exception is kept in the result instead of propagating out of the worker thread.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDashboardActivityDetailResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Empty; AsyncTask skips onPostExecute after cancellation, so no result is delivered.
     */
    @Override
    protected void onCancelled() {
    }
}
