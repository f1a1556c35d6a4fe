/*
 * Loads the activities for one candidate id from the web service on a background thread and passes
 * them to an AsyncResponse delegate. The login name, password and auth token come from
 * GlobalVariables at run time, and a new binding is built for each run.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCandidateActivitiesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCandidateActivitiesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCandidateActivitiesResponse>> {

    public AsyncResponse delegate = null;
    private String candid;

    public GetCandidateActivitiesTask(String candid, AsyncResponse asyncResponse) {
        this.candid = candid;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCandidateActivitiesResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetCandidateActivitiesResponse Response = jdws.GetCandidateActivities(userName, password, authtoken, candid);
            return new AsyncTaskResult<GetCandidateActivitiesResponse>(Response);
        } catch (Exception e) {
            return new AsyncTaskResult<GetCandidateActivitiesResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCandidateActivitiesResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * There is no cleanup or callback on cancel, so the delegate hears nothing from a cancelled
     * task.
     */
    @Override
    protected void onCancelled() {
    }
}
