/*
 * Sends a Note for one contact id to the web service and delivers the result to an AsyncResponse
 * delegate. doInBackground builds a fresh binding for each run and passes it the GlobalVariables
 * login name, password and auth token along with the contact id and note. It then wraps the
 * response in an AsyncTaskResult.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddContactNoteResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddContactNoteTask extends AsyncTask<Void, Void, AsyncTaskResult<AddContactNoteResponse>> {

    public AsyncResponse delegate = null;
    private String contactid;
    private Note mNote;

    public AddContactNoteTask(String contactid, Note note, AsyncResponse asyncResponse) {
        this.contactid = contactid;
        this.mNote = note;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddContactNoteResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            AddContactNoteResponse response = jdws.AddContactNote(userName, password, authtoken, contactid, mNote);
            return new AsyncTaskResult<AddContactNoteResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddContactNoteResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddContactNoteResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
