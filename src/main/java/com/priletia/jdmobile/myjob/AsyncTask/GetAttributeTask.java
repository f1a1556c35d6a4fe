/*
 * Fetches attribute data from the web service by passing an integer type and a person id, then
 * returns the response to an AsyncResponse delegate. doInBackground reads the credentials and auth
 * token from GlobalVariables. It wraps either the response or the thrown exception in an
 * AsyncTaskResult.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetAttributeResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetAttributeTask extends AsyncTask<Void, Void, AsyncTaskResult<GetAttributeResponse>> {

    public AsyncResponse delegate = null;
    /**
     * Kept boxed; the constructor accepts null for either value and does no checking.
     */
    private Integer type;
    private Long personId;

    public GetAttributeTask(Integer type, Long personId, AsyncResponse asyncResponse) {
        this.type = type;
        this.personId = personId;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetAttributeResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetAttributeResponse response = jdws.GetAttribute(userName, password, authtoken, type, personId);
            return new AsyncTaskResult<GetAttributeResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<GetAttributeResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetAttributeResponse> result) {
        // Called on the UI thread with the wrapped result once doInBackground finishes.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
