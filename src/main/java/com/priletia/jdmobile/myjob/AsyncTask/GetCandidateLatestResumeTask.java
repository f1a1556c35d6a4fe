/*
 * Fetches one candidate's latest resume from the web service off the UI thread and hands the
 * outcome to a callback. The constructor stores the candidate id and the callback. doInBackground
 * reads the login name, password and auth token from GlobalVariables when it runs, so these must
 * be set before execute is called. onPostExecute then passes the wrapped result to
 * delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCandidateLatestResumeResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCandidateLatestResumeTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCandidateLatestResumeResponse>>
{
    /**
     * Callback that receives the result. It is public and not final, so it can be reassigned
     * before the task finishes.
     */
    public AsyncResponse delegate = null;
    private String candid;

    public GetCandidateLatestResumeTask(String candid,AsyncResponse asyncResponse)
    {
        this.candid=candid;
        delegate=asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCandidateLatestResumeResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetCandidateLatestResumeResponse> result;
        // Any exception from creating the binding or making the call is caught and wrapped, so the
        // delegate gets a result object for both success and failure and must check which one it
        // holds.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            GetCandidateLatestResumeResponse response=jdws.GetCandidateLatestResume(GlobalVariables.login_username,GlobalVariables.login_password,GlobalVariables.authToken,this.candid);
            result=new AsyncTaskResult<GetCandidateLatestResumeResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetCandidateLatestResumeResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetCandidateLatestResumeResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty. When the task is cancelled, Android skips onPostExecute, so the delegate is never
     * called.
     */
    @Override
    protected void onCancelled()
    {
            
    }
}
