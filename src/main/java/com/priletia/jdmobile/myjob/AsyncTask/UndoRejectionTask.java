/*
 * Asks the web service to undo a rejection, described by a whole JobActivity object, on a
 * background thread. The activity is held from construction and passed to the binding alongside
 * the GlobalVariables credentials. Either the response or any Exception is wrapped in an
 * AsyncTaskResult and sent to delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.JobActivity;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UndoRejectionResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UndoRejectionTask extends AsyncTask<Void, Void, AsyncTaskResult<UndoRejectionResponse>> {
    public AsyncResponse delegate = null;
    private JobActivity mRejection;

    public UndoRejectionTask(JobActivity rejection, AsyncResponse delegate) {
        mRejection = rejection;
        this.delegate = delegate;
    }

    @Override
    protected AsyncTaskResult<UndoRejectionResponse> doInBackground(Void... params) {
        AsyncTaskResult<UndoRejectionResponse> resp = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding( );
            // The JobActivity is sent as the caller built it. If the caller edits that object
            // before this runs, the edited state is what gets sent.
            UndoRejectionResponse res = jdws.UndoRejection(GlobalVariables.login_username, GlobalVariables.login_password, GlobalVariables.authToken, mRejection);
            resp = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            resp = new AsyncTaskResult<>(e);
        }
        return resp;
    }

    /**
     * Empty, so the delegate gets no callback when the task is cancelled.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UndoRejectionResponse> result) { delegate.processFinish(result); }
}
