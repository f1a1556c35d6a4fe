/*
 * Retrieves a single candidate by its string id from the web service and returns the response to
 * an AsyncResponse delegate. The credentials and auth token are read directly from GlobalVariables
 * inside the call. Either the response or the thrown exception is wrapped in an AsyncTaskResult
 * for onPostExecute.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCandidateByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCandidateByIdTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCandidateByIdResponse>> {

    public AsyncResponse delegate = null;
    private String candid;

    public GetCandidateByIdTask(String candid, AsyncResponse asyncResponse) {
        this.candid = candid;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCandidateByIdResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            GetCandidateByIdResponse Response = jdws.GetCandidateById(GlobalVariables.login_username,
                    GlobalVariables.login_password,
                    GlobalVariables.authToken,
                    candid);
            return new AsyncTaskResult<GetCandidateByIdResponse>(Response);
        } catch (Exception e) {
            return new AsyncTaskResult<GetCandidateByIdResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCandidateByIdResponse> result) {
        // Runs on the UI thread, so processFinish may touch views; both success and failure arrive
        // through this one call.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
