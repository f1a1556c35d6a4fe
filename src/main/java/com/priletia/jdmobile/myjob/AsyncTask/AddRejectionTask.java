/*
 * Records a rejection, given as a JobActivity, through the web service binding and returns the
 * outcome to an AsyncResponse delegate. Unlike AddHireTask, this service call takes no trailing
 * flags. The credentials and auth token are taken straight from GlobalVariables at the moment
 * doInBackground runs.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddRejectionResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddRejectionTask extends AsyncTask<Void, Void, AsyncTaskResult<AddRejectionResponse>> {

    public AsyncResponse delegate = null;
    private JobActivity mRejection;

    public AddRejectionTask(JobActivity rejection, AsyncResponse asyncResponse) {
        this.mRejection = rejection;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddRejectionResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            AddRejectionResponse response = jdws.AddRejection(GlobalVariables.login_username
                    , GlobalVariables.login_password
                    , GlobalVariables.authToken
                    , mRejection);
            return new AsyncTaskResult<AddRejectionResponse>(response);
        } catch (Exception e) {
            // An error result here carries the exception in place of a response.
            return new AsyncTaskResult<AddRejectionResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddRejectionResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Cancelling the task suppresses onPostExecute, so no result is delivered after a cancel.
     */
    @Override
    protected void onCancelled() {
    }
}
