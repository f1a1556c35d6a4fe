/*
 * Loads the contacts of the company with the given id from the web service, off the UI thread. The
 * credentials and token come from GlobalVariables at execution time, so a login that completes
 * after construction but before execute() is still used. Success and failure both travel as an
 * AsyncTaskResult to delegate.processFinish in onPostExecute, which AsyncTask runs on the main
 * thread.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCompanyContactsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCompanyContactsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCompanyContactsResponse>> {

    public AsyncResponse delegate = null;//Call back interface
    private String companyid;

    public GetCompanyContactsTask(String aCompanyid ,AsyncResponse asyncResponse) {
        companyid = aCompanyid;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCompanyContactsResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<GetCompanyContactsResponse> asyncTaskResult = null;
        try {

            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            GetCompanyContactsResponse parseResponse = binding.GetCompanyContacts(username, password, authToken, companyid);

            asyncTaskResult = new AsyncTaskResult<GetCompanyContactsResponse>(parseResponse);
        } catch (Exception e) {
            // Anything the binding throws is kept here for the delegate, so the worker thread
            // returns normally instead of crashing.
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCompanyContactsResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
