/*
 * Adds a submittal, described by a JobActivity, through the web service binding on a worker thread
 * and reports the outcome to an AsyncResponse delegate. The call passes the GlobalVariables login
 * name, password and auth token, the submittal itself, and two flags fixed at true.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddSubmittalResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddSubmittalTask extends AsyncTask<Void, Void, AsyncTaskResult<AddSubmittalResponse>> {

    public AsyncResponse delegate = null;
    private JobActivity submittal;

    public AddSubmittalTask(JobActivity submittal, AsyncResponse asyncResponse) {
        this.submittal = submittal;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddSubmittalResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            AddSubmittalResponse response = jdws.AddSubmittal(GlobalVariables.login_username
                    , GlobalVariables.login_password
                    , GlobalVariables.authToken
                    , submittal, true, true);
            return new AsyncTaskResult<AddSubmittalResponse>(response);
        } catch (Exception e) {
            // Any failure, from building the binding through to the service call, is wrapped and
            // delivered rather than thrown.
            return new AsyncTaskResult<AddSubmittalResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddSubmittalResponse> result) {
        // processFinish is called on the UI thread once the background call has returned or
        // failed.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
