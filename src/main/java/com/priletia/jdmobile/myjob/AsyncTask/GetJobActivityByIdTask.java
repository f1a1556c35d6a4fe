/*
 * Fetches a single job activity from the web service on a background thread, using the id passed
 * to the constructor. The id and the shared credentials in GlobalVariables go into
 * GetJobActivityById. The response, or the exception if the call fails, is wrapped in an
 * AsyncTaskResult and passed from doInBackground to onPostExecute, which calls
 * delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobActivityByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobActivityByIdTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobActivityByIdResponse>> {
    public AsyncResponse delegate=null;
    /**
     * Passed to the service as a string, with no parsing or validation here.
     */
    private String mActivityId;

    public GetJobActivityByIdTask(String mActivityId, AsyncResponse asyncResponse) {
        this.mActivityId = mActivityId;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetJobActivityByIdResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetJobActivityByIdResponse> result;
        // Exceptions are wrapped rather than rethrown, so the delegate receives the error as data.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            GetJobActivityByIdResponse response=jdws.GetJobActivityById(GlobalVariables.login_username,GlobalVariables.login_password, GlobalVariables.authToken, mActivityId);
            result=new AsyncTaskResult<GetJobActivityByIdResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobActivityByIdResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobActivityByIdResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty, so cancellation skips the delegate entirely.
     */
    @Override
    protected void onCancelled()
    {

    }
}
