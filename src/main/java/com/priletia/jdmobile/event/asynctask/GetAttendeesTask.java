package com.priletia.jdmobile.event.asynctask;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.priletia.androidws.GetJobUsersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

/**
 * Fetches the users of the job given by id and reports them to the delegate.
 */
public class GetAttendeesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobUsersResponse>> {

    private String mJob_id;
    public AsyncResponse delegate = null;

    public GetAttendeesTask(String job_id, AsyncResponse asyncResponse) {
        mJob_id = job_id;
        delegate = asyncResponse;
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param voids The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected AsyncTaskResult<GetJobUsersResponse> doInBackground(Void... voids) {

        // Blocks this worker thread for one second before the request, so the result never arrives
        // sooner than that.
        SystemClock.sleep(1000);
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // The job id must be a decimal long. A null or non-numeric id throws
            // NumberFormatException, which is returned as a failed result like any service error.
            // The final false is passed straight to GetJobUsers.
            GetJobUsersResponse response = jdws.GetJobUsers(userName, password, authtoken, Long.parseLong(mJob_id), false);
            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    /**
     * Cancelling skips onPostExecute, so the delegate hears nothing.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobUsersResponse> result) {
        // The delegate must be set; it is public and may be replaced before the task finishes.
        delegate.processFinish(result);
    }
}
