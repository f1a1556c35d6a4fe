/*
 * Adds an interview, given as a JobActivity, through the web service binding on a background
 * thread and returns the result to an AsyncResponse delegate. The credentials and auth token are
 * read from GlobalVariables when doInBackground runs. The response, or any exception thrown along
 * the way, is wrapped in an AsyncTaskResult.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddInterviewResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddInterviewTask extends AsyncTask<Void, Void, AsyncTaskResult<AddInterviewResponse>> {

    public AsyncResponse delegate = null;
    private JobActivity Interview;

    public AddInterviewTask(JobActivity Interview, AsyncResponse asyncResponse) {
        this.Interview = Interview;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddInterviewResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Both trailing flags are fixed at true, matching AddHireTask and AddSubmittalTask.
            AddInterviewResponse response = jdws.AddInterview(userName, password, authtoken, Interview, true, true);
            return new AsyncTaskResult<AddInterviewResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddInterviewResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddInterviewResponse> result) {
        // Runs on the UI thread, so the delegate can update views directly from processFinish.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
