/*
 * Sends a change of a user's role on a job to the web service in the background and reports the
 * wrapped response or exception to a callback. Unlike the priority and status tasks, it takes no
 * SwipeRefreshLayout and shows no progress.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UpdateUserRoleOfJobResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateUserRoleOfJobTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateUserRoleOfJobResponse>> {

    private String mJob_id;
    private String mNewRole;
    private User mUser;

    public AsyncResponse delegate = null;

    public UpdateUserRoleOfJobTask(String job_id, String newRole,
                                   User user, AsyncResponse asyncResponse) {
        mJob_id = job_id;
        mNewRole = newRole;
        mUser = user;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<UpdateUserRoleOfJobResponse> doInBackground(Void... params) {
        AsyncTaskResult result;
        // Both the job id and the user's userid string are parsed to long values. A null user, or
        // an id such as "7x", raises an exception that the catch below turns into an error result
        // for the delegate.
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            UpdateUserRoleOfJobResponse response =
                    jdws.UpdateUserRoleOfJob(userName, password, authtoken,
                            Long.parseLong(mJob_id), Long.parseLong(mUser.userid), mNewRole);
            result = new AsyncTaskResult<>(response);
        } catch (Exception e) {
            result = new AsyncTaskResult<>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateUserRoleOfJobResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
