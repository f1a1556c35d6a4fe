/*
 * Sends a rejection of one candidate for one job, with a chosen reason id, to the web service off
 * the UI thread. The three ids given to the constructor are stored in fields and read only when
 * doInBackground runs. It adds the GlobalVariables credentials and makes the call on a fresh
 * binding. Success and failure both come back through a single delegate.processFinish call as an
 * AsyncTaskResult.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.RejectApplicantResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class RejectApplicantTask extends AsyncTask<Void, Void, AsyncTaskResult<RejectApplicantResponse>> {
    public AsyncResponse delegate = null;
    /**
     * These ids are public and read at execution time, so a change made after construction but
     * before the background work starts is the value that gets sent.
     */
    public Long candidateId;
    public Long jobId;
    public Long reasonId;

    public RejectApplicantTask(Long candidateId, Long jobId, Long reasonId, AsyncResponse delegate){
        this.candidateId = candidateId;
        this.jobId = jobId;
        this.reasonId = reasonId;
        this.delegate = delegate;
    }

    @Override
    protected AsyncTaskResult<RejectApplicantResponse> doInBackground(Void... ints) {
        AsyncTaskResult<RejectApplicantResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            RejectApplicantResponse resp = jdws.RejectApplicant(userName, password, authtoken, this.candidateId, this.jobId, this.reasonId);
            ret = new AsyncTaskResult<>(resp);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<RejectApplicantResponse> result) { delegate.processFinish(result); }
}
