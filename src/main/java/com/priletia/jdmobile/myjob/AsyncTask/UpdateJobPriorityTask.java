/*
 * Sends a job-priority change to the web service off the main thread and hands the outcome to a
 * callback supplied by the caller. onPreExecute turns on the given SwipeRefreshLayout.
 * doInBackground calls the service with the credentials held in GlobalVariables. onPostExecute
 * passes the wrapped response or exception to the delegate and then turns the indicator off. The
 * constructor fixes the request.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UpdateJobPriorityResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateJobPriorityTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateJobPriorityResponse>> {

    private String mJob_id;
    private Integer mPriority;

    public AsyncResponse delegate = null;

    private SwipeRefreshLayout swipeRefreshLayout;

    public UpdateJobPriorityTask(SwipeRefreshLayout swipeRefreshLayout, String job_id, Integer priority,
                                 AsyncResponse asyncResponse) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        mJob_id = job_id;
        mPriority = priority;
        delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected AsyncTaskResult<UpdateJobPriorityResponse> doInBackground(Void... params) {
        AsyncTaskResult result;
        // Any exception is caught and returned inside the result instead of being thrown. This
        // includes a job id that Long.parseLong rejects, such as null or "12a".
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            UpdateJobPriorityResponse response = jdws.UpdateJobPriority(userName, password, authtoken,
                    Long.parseLong(mJob_id), mPriority);
            result = new AsyncTaskResult<>(response);
        } catch (Exception e) {
            result = new AsyncTaskResult<>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateJobPriorityResponse> result) {
        delegate.processFinish(result);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCancelled() {
    }
}
