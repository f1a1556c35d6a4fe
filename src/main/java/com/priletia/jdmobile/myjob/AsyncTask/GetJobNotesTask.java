/*
 * Fetches the notes for one job from the web service while showing a SwipeRefreshLayout spinner.
 * The spinner is switched on in onPreExecute. The GetJobNotes request runs in doInBackground with
 * the credentials in GlobalVariables and the job id as given. onPostExecute forwards the wrapped
 * response or error to delegate.processFinish and then switches the spinner off. The layout must
 * be non-null, since both hooks call it without a check.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.GetJobNotesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobNotesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobNotesResponse>>
{
    public AsyncResponse delegate=null;
    /**
     * Sent to the service as a string, not parsed to a number as GetJobApplicantsTask does.
     */
    private String mJob_id;
    private SwipeRefreshLayout swipeRefreshLayout;

    public GetJobNotesTask(SwipeRefreshLayout swipeRefreshLayout, String mJob_id, AsyncResponse asyncResponse) {
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.mJob_id = mJob_id;
        this.delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the request starts, so the spinner is visible for the whole
        // network call.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected AsyncTaskResult<GetJobNotesResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetJobNotesResponse> result;
        // Errors are wrapped, so onPostExecute still runs and the spinner is still switched off
        // when the request fails.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetJobNotesResponse response=jdws.GetJobNotes(userName,password,authtoken,mJob_id);
            result=new AsyncTaskResult<GetJobNotesResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobNotesResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobNotesResponse> result)
    {
        delegate.processFinish(result);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Empty, so after cancellation the spinner stays in its refreshing state and the delegate is
     * not called.
     */
    @Override
    protected void onCancelled()
    {
            
    }
}
