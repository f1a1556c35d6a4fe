/*
 * Fetches a single contact by its id string from the web service in the background and delivers
 * the response to a callback. doInBackground creates a fresh binding, reads the stored login
 * username, password and token from GlobalVariables, and calls GetContactById. onPostExecute
 * passes the wrapped result to the delegate on the main thread.
 */
package com.priletia.jdmobile.contact.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetContactByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetContactByIdTask extends AsyncTask<Void, Void, AsyncTaskResult<GetContactByIdResponse>> {

    private AsyncResponse delegate = null;

    /**
     * The id is sent to the service exactly as the caller gave it.
     */
    private String contactid;

    public GetContactByIdTask(String contactid, AsyncResponse delegate) {
        this.contactid = contactid;
        this.delegate = delegate;
    }

    protected AsyncTaskResult<GetContactByIdResponse> doInBackground(Void... voids) {
        AsyncTaskResult<GetContactByIdResponse> result;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            GetContactByIdResponse getContactByIdResponse= jdws.GetContactById(userName,password,authtoken,contactid);
            result = new AsyncTaskResult<GetContactByIdResponse>(getContactByIdResponse);
        } catch (Exception e) {
            result = new AsyncTaskResult<GetContactByIdResponse>(e);
        }
        return result;
    }

    protected void onPostExecute(AsyncTaskResult<GetContactByIdResponse> getContactByIdResponseAsyncTaskResult) {
        delegate.processFinish(getContactByIdResponseAsyncTaskResult);
    }

    /**
     * A cancelled task skips onPostExecute, so the delegate gets no call.
     */
    protected void onCancelled() {

    }
}
