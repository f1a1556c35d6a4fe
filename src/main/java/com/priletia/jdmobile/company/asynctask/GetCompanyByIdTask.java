/*
 * Fetches one company by its id string from the web service on a background thread. The username,
 * password and auth token are read from GlobalVariables when the task runs, not when it is
 * constructed. The response or any exception becomes an AsyncTaskResult, which onPostExecute
 * passes to the delegate on the UI thread, so the caller checks that one result for success or
 * error.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCompanyByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCompanyByIdTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCompanyByIdResponse>> {

    private AsyncResponse delegate = null;//Call back interface
    private String companyid;

    public GetCompanyByIdTask(String aCompanyid ,AsyncResponse asyncResponse) {
        companyid = aCompanyid;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCompanyByIdResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<GetCompanyByIdResponse> asyncTaskResult = null;
        try {

            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            // The id is passed to the service exactly as given to the constructor, with no local
            // check for null or empty values.
            GetCompanyByIdResponse parseResponse = binding.GetCompanyById(username, password, authToken, companyid);

            asyncTaskResult = new AsyncTaskResult<GetCompanyByIdResponse>(parseResponse);
        } catch (Exception e) {
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCompanyByIdResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
