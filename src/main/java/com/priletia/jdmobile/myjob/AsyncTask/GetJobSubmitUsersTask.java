/*
 * Asks the web service for the submit users of one job on a background thread and returns the
 * result through an AsyncResponse callback. The job id given to the constructor is sent together
 * with the credentials in GlobalVariables to GetJobSubmitUsers. The response, or the exception if
 * the call fails, is wrapped in an AsyncTaskResult, and onPostExecute hands it to
 * delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobSubmitUsersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobSubmitUsersTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobSubmitUsersResponse>>
{
    public AsyncResponse delegate=null;
    /**
     * Passed to the service as a string, unlike GetJobUsersTask, which parses its id to a long.
     */
    private String mJob_id;

    public GetJobSubmitUsersTask (String mJob_id, AsyncResponse asyncResponse) {
        this.mJob_id = mJob_id;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetJobSubmitUsersResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetJobSubmitUsersResponse> result;
        // Any exception, including one from creating the binding, is turned into an error result
        // for the delegate.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetJobSubmitUsersResponse response=jdws.GetJobSubmitUsers(userName,password,authtoken,mJob_id);
            result=new AsyncTaskResult<GetJobSubmitUsersResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobSubmitUsersResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobSubmitUsersResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty, so cancellation leaves the delegate uncalled.
     */
    @Override
    protected void onCancelled()
    {

    }
}
