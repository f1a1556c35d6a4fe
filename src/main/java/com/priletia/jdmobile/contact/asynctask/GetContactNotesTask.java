/*
 * Loads the notes for one contact id from the web service on a background thread and reports the
 * outcome to a callback. doInBackground reads the login username, password and auth token from
 * GlobalVariables, creates a binding and calls GetContactNotes. onPostExecute then gives the
 * wrapped response or exception to the delegate.
 */
package com.priletia.jdmobile.contact.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetContactNotesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetContactNotesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetContactNotesResponse>> {

    /**
     * This field is public, so a caller can replace the callback after construction. Replacing it
     * only has an effect before onPostExecute runs.
     */
    public AsyncResponse delegate = null;

    private String contactid;

    public GetContactNotesTask(String contactid, AsyncResponse delegate) {
        this.contactid = contactid;
        this.delegate = delegate;
    }

    protected AsyncTaskResult<GetContactNotesResponse> doInBackground(Void... voids) {
        AsyncTaskResult<GetContactNotesResponse> result;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            GetContactNotesResponse getContactNotesResponse= jdws.GetContactNotes(userName,password,authtoken,contactid);
            result = new AsyncTaskResult<GetContactNotesResponse>(getContactNotesResponse);
        } catch (Exception e) {
            result = new AsyncTaskResult<GetContactNotesResponse>(e);
        }
        return result;
    }

    protected void onPostExecute(AsyncTaskResult<GetContactNotesResponse> getContactNotesResponseAsyncTaskResult) {
        delegate.processFinish(getContactNotesResponseAsyncTaskResult);
    }

    /**
     * When the task is cancelled, onPostExecute is skipped and the delegate is not notified.
     */
    protected void onCancelled() {

    }
}
