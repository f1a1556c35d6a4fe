/*
 * Loads the detail of one job from the web service without blocking the UI thread. The job id is
 * kept as the String given to the constructor. The stored credentials from GlobalVariables are
 * added when the background work starts, and the response or the caught Exception is wrapped in an
 * AsyncTaskResult. The delegate receives that result on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJobDetailResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class RequestJobDetailTask extends AsyncTask<Void, Void, AsyncTaskResult<GetJobDetailResponse>> {
    public AsyncResponse delegate = null;
    private String mJob_id;

    public RequestJobDetailTask(String job_id, AsyncResponse delegate){
        this.mJob_id = job_id;
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<GetJobDetailResponse> doInBackground(Void... params) {
        AsyncTaskResult<GetJobDetailResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // The id is sent unchanged as text. It is not parsed here, so a null or non-numeric id
            // reaches the service as given.
            String jobid = this.mJob_id;
            GetJobDetailResponse res = jdws.GetJobDetail(userName, password, authtoken, jobid);
            ret = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {}

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJobDetailResponse> result) { delegate.processFinish(result);}
}
