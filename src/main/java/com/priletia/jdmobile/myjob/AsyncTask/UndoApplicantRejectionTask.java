/*
 * Reverses a candidate's rejection for a job through the web service, off the UI thread. The
 * candidate and job ids are stored as public Long fields and sent as they are when doInBackground
 * runs. The login name, password and auth token are read from GlobalVariables at that point. The
 * delegate receives one AsyncTaskResult holding either the response or the Exception that was
 * thrown.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UndoApplicantRejectionResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UndoApplicantRejectionTask extends AsyncTask<Void, Void, AsyncTaskResult<UndoApplicantRejectionResponse>> {
    public AsyncResponse delegate = null;
    public Long candidateId;
    public Long jobId;

    public UndoApplicantRejectionTask(Long candidateId, Long jobId, AsyncResponse delegate){
        this.candidateId = candidateId;
        this.jobId = jobId;
        this.delegate = delegate;
    }

    @Override
    protected AsyncTaskResult<UndoApplicantRejectionResponse> doInBackground(Void... ints) {
        AsyncTaskResult<UndoApplicantRejectionResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // A new binding is created on each run, so separate tasks share no connection object,
            // only the static credentials.
            UndoApplicantRejectionResponse resp = jdws.UndoApplicantRejection(userName, password, authtoken, this.candidateId, this.jobId);
            ret = new AsyncTaskResult<>(resp);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * An AsyncTask instance can execute only once, so each undo needs a new task, and
     * processFinish fires once per task.
     */
    @Override
    protected void onPostExecute(AsyncTaskResult<UndoApplicantRejectionResponse> result) { delegate.processFinish(result); }
}
