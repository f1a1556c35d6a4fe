/*
 * Requests the owners of the company with the given id from the web service on a background
 * thread. The username, password and auth token are read from GlobalVariables at run time. The
 * response or any exception is wrapped in an AsyncTaskResult, and onPostExecute passes it to the
 * delegate on the UI thread.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCompanyOwnersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCompanyOwnersTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCompanyOwnersResponse>> {

    public AsyncResponse delegate = null;//Call back interface
    private String companyid;

    public GetCompanyOwnersTask(String aCompanyid ,AsyncResponse asyncResponse) {
        companyid = aCompanyid;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCompanyOwnersResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<GetCompanyOwnersResponse> asyncTaskResult = null;
        try {

            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            GetCompanyOwnersResponse parseResponse = binding.GetCompanyOwners(username, password, authToken, companyid);

            asyncTaskResult = new AsyncTaskResult<GetCompanyOwnersResponse>(parseResponse);
        } catch (Exception e) {
            // Wrapping the exception here means processFinish is reached on both outcomes, and the
            // caller inspects the result to tell which one it is.
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCompanyOwnersResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
