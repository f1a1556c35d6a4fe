/*
 * Removes a recruiter from a job through the web service without blocking the UI thread. The job
 * id arrives as a String and is converted to a long only inside doInBackground. Because the
 * conversion happens inside the try block, a bad id reaches the delegate as an error result rather
 * than crashing the task. The credentials come from GlobalVariables, and the result is delivered
 * through delegate.processFinish.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UnassignUserFromJobResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UnassignUserFromJobTask extends AsyncTask<Void, Void, AsyncTaskResult<UnassignUserFromJobResponse>> {
    public AsyncResponse delegate = null;
    private String mJob_id;
    private Long mRecruiterid;

    public UnassignUserFromJobTask(String job_id, Long recruiterid, AsyncResponse delegate){
        this.mJob_id = job_id;
        this.mRecruiterid = recruiterid;
        this.delegate = delegate;
    }
    /**
     * Removes a recruiter from a job through the web service without blocking the UI thread. The
     * job id arrives as a String and is converted to a long only inside doInBackground. Because
     * the conversion happens inside the try block, a bad id reaches the delegate as an error
     * result rather than crashing the task. The credentials come from GlobalVariables, and the
     * result is delivered through delegate.processFinish.
     */
    @Override
    protected AsyncTaskResult<UnassignUserFromJobResponse> doInBackground(Void... ints) {
        // No initial value is needed because both the try and the catch branch assign ret before
        // it is returned.
        AsyncTaskResult<UnassignUserFromJobResponse> ret;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Long.parseLong turns "42" into 42. For "abc" or a null id it throws
            // NumberFormatException, and the catch below turns that into an error result.
            UnassignUserFromJobResponse resp = jdws.UnassignUserFromJob(userName, password,authtoken, Long.parseLong(this.mJob_id), this.mRecruiterid);
            ret = new AsyncTaskResult<>(resp);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UnassignUserFromJobResponse> result) { delegate.processFinish(result); }
}
