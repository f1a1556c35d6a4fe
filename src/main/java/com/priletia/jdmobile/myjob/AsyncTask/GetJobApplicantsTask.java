/*
 * Loads the applicants for one job and runs a pull-to-refresh spinner around the request.
 * onPreExecute turns the SwipeRefreshLayout spinner on. doInBackground calls GetJobApplicants with
 * the credentials from GlobalVariables and the job id converted to a long. onPostExecute passes
 * the wrapped result to the delegate and then turns the spinner off. Both spinner calls happen on
 * the UI thread, because AsyncTask runs onPreExecute and onPostExecute there.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.GetJobApplicantsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobApplicantsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobApplicantsResponse>> {
    public AsyncResponse delegate=null;
    /**
     * Held as text and parsed only inside doInBackground. A value such as "42" becomes 42L, while
     * "abc" or null makes Long.parseLong throw, and the task reports that as an error result.
     */
    private String mJob_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The layout must be non-null, because both UI hooks call it without a check.
     */
    public GetJobApplicantsTask(SwipeRefreshLayout swipeRefreshLayout, String mJob_id, AsyncResponse asyncResponse)
    {
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.mJob_id = mJob_id;
        this.delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected AsyncTaskResult<GetJobApplicantsResponse> doInBackground(Void... params) {
        AsyncTaskResult<GetJobApplicantsResponse> result;
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetJobApplicantsResponse response=jdws.GetJobApplicants(userName,password,authtoken,Long.parseLong(mJob_id));
            result=new AsyncTaskResult<GetJobApplicantsResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobApplicantsResponse>(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobApplicantsResponse> result)
    {
        delegate.processFinish(result);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Empty, so a cancelled task neither notifies the delegate nor turns the spinner off.
     */
    @Override
    protected void onCancelled() {

    }
}
