/*
 * Attaches one Note to a job, identified by the string id passed in, through the web service
 * binding and hands the outcome to an AsyncResponse delegate. The job id is sent as a string,
 * unlike AssignUserToJobTask, which parses its job id to a long.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddJobNoteResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddJobNoteTask extends AsyncTask<Void, Void, AsyncTaskResult<AddJobNoteResponse>> {

    /**
     * Public and set by the constructor, it receives processFinish once for each completed run.
     */
    public AsyncResponse delegate = null;
    private String mJob_id;
    private Note mNote;

    public AddJobNoteTask(String job_id, Note note, AsyncResponse asyncResponse) {
        this.mJob_id = job_id;
        this.mNote = note;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddJobNoteResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            AddJobNoteResponse response = jdws.AddJobNote(userName, password, authtoken, mJob_id, mNote);
            return new AsyncTaskResult<AddJobNoteResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddJobNoteResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddJobNoteResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
