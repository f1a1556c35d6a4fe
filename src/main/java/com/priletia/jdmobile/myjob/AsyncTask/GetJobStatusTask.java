/*
 * Retrieves the job statuses from the web service in the background and reports them through an
 * AsyncResponse callback. The only inputs are the login name, password and auth token, read from
 * GlobalVariables when doInBackground runs. The response or any exception is wrapped in an
 * AsyncTaskResult and passed by onPostExecute to delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobStatusesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobStatusTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobStatusesResponse>>
{
    public AsyncResponse delegate=null;

    public GetJobStatusTask(AsyncResponse asyncResponse)
    {
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetJobStatusesResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetJobStatusesResponse> result;
        // A failed request becomes an error result, so the delegate is called whether or not the
        // call succeeds.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetJobStatusesResponse response=jdws.GetJobStatuses(userName,password,authtoken);
            result=new AsyncTaskResult<GetJobStatusesResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobStatusesResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobStatusesResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty. A cancelled task never reaches the delegate.
     */
    @Override
    protected void onCancelled()
    {

    }
}
