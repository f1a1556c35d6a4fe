/*
 * Posts one Note against a candidate id through the web service binding on a background thread,
 * then reports back through an AsyncResponse delegate. doInBackground reads the shared login name,
 * password and auth token from GlobalVariables when the task runs. The values current at that
 * moment are sent, not those in place when the task was built.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddCandidateNoteResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddCandidateNoteTask extends AsyncTask<Void, Void, AsyncTaskResult<AddCandidateNoteResponse>> {

    public AsyncResponse delegate = null;
    private String candid;
    private Note mNote;

    public AddCandidateNoteTask(String candid, Note note, AsyncResponse asyncResponse) {
        this.candid = candid;
        this.mNote = note;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddCandidateNoteResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            AddCandidateNoteResponse response = jdws.AddCandidateNote(userName, password, authtoken, candid, mNote);
            return new AsyncTaskResult<AddCandidateNoteResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddCandidateNoteResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddCandidateNoteResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
