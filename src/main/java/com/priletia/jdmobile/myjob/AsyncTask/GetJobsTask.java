/*
 * Runs an unfiltered job search against the web service in the background and passes the result to
 * an AsyncResponse callback. The two constructors choose the mode. One takes a Context; the other
 * takes a SwipeRefreshLayout whose spinner onPreExecute turns on and onPostExecute turns off after
 * the delegate has been called. With the Context constructor the layout stays null, and both hooks
 * skip it. The search uses the credentials from GlobalVariables and passes null or false for every
 * other criterion.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchJobsResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.kaopiz.kprogresshud.KProgressHUD;

public class GetJobsTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchJobsResponse>>
{

    /**
     * Private, unlike the other tasks' delegates, so it can only be set through a constructor.
     */
    private AsyncResponse delegate = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private KProgressHUD progressDialog;
    private Context context;

    /**
     * Leaves swipeRefreshLayout null, so this mode shows no spinner.
     */
    public GetJobsTask(Context ctx,AsyncResponse asyncResponse)
    {
        this.context=ctx;
        delegate = asyncResponse;
    }

    /**
     * Leaves context null. Only the refresh layout and the callback are set.
     */
    public GetJobsTask(SwipeRefreshLayout swipeRefreshLayout, AsyncResponse asyncResponse)
    {
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.delegate = asyncResponse;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The Context constructor leaves no refresh layout to update
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected AsyncTaskResult<SearchJobsResponse> doInBackground(Void... voids)
    {

        AsyncTaskResult<SearchJobsResponse> result;
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            // Every search criterion after the auth token is null, and three flags are fixed to
            // false, so the request sets no filter of its own.
            SearchJobsResponse r=jdws.SearchJobs(GlobalVariables.login_username,GlobalVariables.login_password, GlobalVariables.authToken,
                  null,
                  null,
                  null,
                  null,
                  null,
                  false,
                  false,
                  false,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null);
            result=new AsyncTaskResult<SearchJobsResponse>(r);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<SearchJobsResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<SearchJobsResponse> result)
    {
        delegate.processFinish(result);
        // Same null check as in onPreExecute, since only the SwipeRefreshLayout constructor sets
        // this field.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Empty, so a cancelled search neither reaches the delegate nor stops a running spinner.
     */
    @Override
    protected void onCancelled()
    {

    }

}
