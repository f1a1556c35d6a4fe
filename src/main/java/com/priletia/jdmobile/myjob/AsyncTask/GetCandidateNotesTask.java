/*
 * Loads the notes of one candidate from the web service on a background thread and reports back
 * through an AsyncResponse callback. The candidate id from the constructor and the credentials
 * held in GlobalVariables go into a GetCandidateNotes call. doInBackground returns the result to
 * onPostExecute, which runs on the UI thread and forwards the wrapped response or error to the
 * delegate. The credentials are read when the background work starts, not when the task is
 * constructed.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCandidateNotesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCandidateNotesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCandidateNotesResponse>> {

    public AsyncResponse delegate=null;
    private String candid;

    public GetCandidateNotesTask(String candid,AsyncResponse asyncResponse)
    {
        this.candid=candid;
        delegate=asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCandidateNotesResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetCandidateNotesResponse> result;
        // Failures anywhere in the call become an error result instead of being thrown, so
        // onPostExecute gets a result object and the worker thread does not die with an exception.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetCandidateNotesResponse response=jdws.GetCandidateNotes(userName,password,authtoken,candid);
            result=new AsyncTaskResult<GetCandidateNotesResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetCandidateNotesResponse>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCandidateNotesResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty, so a cancelled task ends without notifying the delegate.
     */
    @Override
    protected void onCancelled()
    {

    }
}
