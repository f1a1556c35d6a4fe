/*
 * Records a hire, described by a JobActivity, through the web service binding and reports the
 * outcome to an AsyncResponse delegate. doInBackground uses the login credentials and auth token
 * from GlobalVariables. onPostExecute then forwards the wrapped response or exception to
 * processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddHireResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddHireTask extends AsyncTask<Void, Void, AsyncTaskResult<AddHireResponse>> {

    public AsyncResponse delegate = null;
    /**
     * Held by reference until doInBackground passes it to the service.
     */
    private JobActivity hire;

    public AddHireTask(JobActivity hire, AsyncResponse asyncResponse) {
        this.hire = hire;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddHireResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // The two trailing flags are always passed as true here, and callers of this task
            // cannot change them.
            AddHireResponse response = jdws.AddHire(userName, password, authtoken, hire, true, true);
            return new AsyncTaskResult<AddHireResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddHireResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddHireResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
