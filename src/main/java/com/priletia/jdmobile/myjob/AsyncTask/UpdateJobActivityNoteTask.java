/*
 * Saves a Note against one job activity through the web service, off the UI thread. The activity
 * id string and the Note object are stored at construction and read only when doInBackground runs.
 * At that point the GlobalVariables credentials are added and the call is made on a fresh binding.
 * Success and failure both return through one AsyncTaskResult passed to delegate.processFinish.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Note;
import com.priletia.androidws.UpdateJobActivityNoteResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateJobActivityNoteTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateJobActivityNoteResponse>> {
    public AsyncResponse delegate = null;
    private String mActivity_id;
    /**
     * Only a reference to the caller's Note is kept, so edits the caller makes before execution
     * show up in the request.
     */
    private Note mNote;

    public UpdateJobActivityNoteTask(String activity_id, Note note, AsyncResponse delegate){
        this.mActivity_id = activity_id;
        this.mNote = note;
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<UpdateJobActivityNoteResponse> doInBackground(Void... ints) {
        AsyncTaskResult<UpdateJobActivityNoteResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Any Exception thrown here or by the binding constructor is caught below, so the
            // background thread never fails without reporting to the delegate.
            UpdateJobActivityNoteResponse res = jdws.UpdateJobActivityNote(userName, password, authtoken, this.mActivity_id, this.mNote);
            ret = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    /**
     * Cancellation bypasses onPostExecute, and this does nothing, so the delegate waits with no
     * result.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateJobActivityNoteResponse> result) { delegate.processFinish(result);}
}
