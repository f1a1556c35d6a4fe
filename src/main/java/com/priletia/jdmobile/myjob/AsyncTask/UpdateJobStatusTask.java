/*
 * Sends a job-status change, from an old status to a new one, to the web service off the main
 * thread and reports the outcome to a callback. onPreExecute turns on the SwipeRefreshLayout, and
 * doInBackground calls the service with the credentials from GlobalVariables. onPostExecute gives
 * the delegate either the response or the caught exception, then turns the indicator off.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UpdateJobStatusResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateJobStatusTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateJobStatusResponse>> {

    private String mJob_id;
    private Integer mOldJobStatus;
    private Integer mNewJobStatus;

    public AsyncResponse delegate = null;

    private SwipeRefreshLayout swipeRefreshLayout;

    public UpdateJobStatusTask(SwipeRefreshLayout swipeRefreshLayout, String job_id, Integer oldJobStatus,
                               Integer newJobStatus, AsyncResponse asyncResponse) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        mJob_id = job_id;
        mOldJobStatus = oldJobStatus;
        mNewJobStatus = newJobStatus;
        delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected AsyncTaskResult<UpdateJobStatusResponse> doInBackground(Void... params) {
        AsyncTaskResult result;
        // A job id that cannot be parsed as a long, and any exception from the service call, ends
        // up wrapped in the returned result.
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            // The service takes the new status before the old one, which is the reverse of the
            // constructor's order. A change from 1 to 2 passes 2, then 1.
            UpdateJobStatusResponse response = jdws.UpdateJobStatus(userName, password, authtoken, Long.parseLong(mJob_id), mNewJobStatus, mOldJobStatus);
            result = new AsyncTaskResult<>(response);
        } catch (Exception e) {
            result = new AsyncTaskResult<>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateJobStatusResponse> result) {
        delegate.processFinish(result);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCancelled() {
    }
}
