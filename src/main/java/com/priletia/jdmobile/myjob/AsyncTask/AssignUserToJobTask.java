/*
 * Assigns a user to a job with a new role through the web service binding and hands the result to
 * an AsyncResponse delegate. The job id and the user's userid are kept as strings and are
 * converted to longs only inside doInBackground. As a result, a bad id surfaces as an error result
 * rather than at construction.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AssignUserToJobResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.User;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AssignUserToJobTask extends AsyncTask<Void, Void, AsyncTaskResult<AssignUserToJobResponse>> {

    public AsyncResponse delegate = null;

    private String mJob_id;
    private String mNewRole;
    private User mUser;

    public AssignUserToJobTask(String job_id, String newRole, User user, AsyncResponse asyncResponse) {
        this.mJob_id = job_id;
        this.mNewRole = newRole;
        this.mUser = user;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AssignUserToJobResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Long.parseLong turns "42" into 42L. A null or non-numeric id such as "42a" throws
            // NumberFormatException, as does a null user, and the catch below wraps the exception
            // for the delegate. The last argument is always 0.
            AssignUserToJobResponse response = jdws.AssignUserToJob(userName, password, authtoken, Long.parseLong(mJob_id), Long.parseLong(mUser.userid), mNewRole, 0);
            return new AsyncTaskResult<AssignUserToJobResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AssignUserToJobResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AssignUserToJobResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
