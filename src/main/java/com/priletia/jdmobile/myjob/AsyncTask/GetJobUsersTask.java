/*
 * Loads the users of one job behind a SwipeRefreshLayout spinner and then disables
 * pull-to-refresh. onPreExecute posts a runnable that starts the spinner. doInBackground waits one
 * second and then calls GetJobUsers with the GlobalVariables credentials and the job id parsed to
 * a long. onPostExecute hands the wrapped result to the delegate and then posts a runnable that
 * stops the spinner and disables the layout. After one run the user can no longer pull to refresh
 * this layout unless other code re-enables it.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.GetJobUsersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetJobUsersTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobUsersResponse>> {
    public AsyncResponse delegate=null;
    private String mJob_id;
    private SwipeRefreshLayout swipeRefreshLayout;

    public GetJobUsersTask(SwipeRefreshLayout swipeRefreshLayout, String mJob_id,AsyncResponse asyncResponse)
    {
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.mJob_id = mJob_id;
        this.delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // setRefreshing goes through post, so it runs from the layout's message queue after the
        // current UI work rather than immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

    }

    @Override
    protected AsyncTaskResult<GetJobUsersResponse> doInBackground(Void... voids)
    {
        // Blocks the worker thread for 1000 ms before the request, so every load takes at least
        // one second.
        SystemClock.sleep(1000);
        AsyncTaskResult<GetJobUsersResponse> result;
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            // The job id goes through Long.parseLong. A non-numeric or null id throws inside the
            // try and comes back as an error result instead of a request.
            GetJobUsersResponse response=jdws.GetJobUsers(userName,password,authtoken,Long.parseLong(mJob_id),false);
            result=new AsyncTaskResult<GetJobUsersResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetJobUsersResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobUsersResponse> result)
    {
        delegate.processFinish(result);
        // Posted after processFinish returns, so the spinner stops only after the delegate has
        // handled the result. setEnabled(false) then turns off the pull gesture.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
        });
    }

    /**
     * Empty. A cancelled task leaves the spinner running and the layout enabled.
     */
    @Override
    protected void onCancelled()
    {
            
    }
}
