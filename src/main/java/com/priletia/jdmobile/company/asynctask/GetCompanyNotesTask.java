/*
 * Retrieves the notes for a company id from the web service on a background thread. The username,
 * password and auth token are read from GlobalVariables only when doInBackground runs. The
 * GetCompanyNotesResponse, or the exception that prevented it, is wrapped in an AsyncTaskResult
 * and delivered through delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCompanyNotesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCompanyNotesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCompanyNotesResponse>> {

    public AsyncResponse delegate = null;//Call back interface
    private String companyid;

    public GetCompanyNotesTask(String aCompanyid ,AsyncResponse asyncResponse) {
        companyid = aCompanyid;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCompanyNotesResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<GetCompanyNotesResponse> asyncTaskResult = null;
        try {


            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            GetCompanyNotesResponse parseResponse = binding.GetCompanyNotes(username, password, authToken, companyid);

            asyncTaskResult = new AsyncTaskResult<GetCompanyNotesResponse>(parseResponse);
        } catch (Exception e) {
            // With the exception wrapped, the caller gets a callback even on failure and can show
            // an error rather than waiting forever.
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCompanyNotesResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
