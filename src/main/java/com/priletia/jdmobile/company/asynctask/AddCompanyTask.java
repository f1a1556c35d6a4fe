/*
 * Sends a Company to the web service's AddCompany call off the main thread, using the username,
 * password and auth token read from GlobalVariables when the task runs. doInBackground wraps
 * either the response or any thrown exception in an AsyncTaskResult, so a failure does not escape
 * the worker thread. onPostExecute then hands that single result to the AsyncResponse delegate on
 * the UI thread. The global credentials need to be set before execute() is called.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.AddCompanyResponse;
import com.priletia.androidws.Company;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddCompanyTask extends AsyncTask<Void, Void, AsyncTaskResult<AddCompanyResponse>> {
    private Company company;
    public AsyncResponse delegate = null;//Call back interface

    public AddCompanyTask(Company aCompany, AsyncResponse asyncResponse) {
        company = aCompany;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddCompanyResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<AddCompanyResponse> asyncTaskResult = null;
        try {

            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            AddCompanyResponse parseResponse = binding.AddCompany(username, password, authToken, company);

            asyncTaskResult = new AsyncTaskResult<AddCompanyResponse>(parseResponse);
        } catch (Exception e) {
            // Catching Exception sends errors through the same delegate callback as successes,
            // leaving the caller to check which one the result holds.
            asyncTaskResult = new AsyncTaskResult<AddCompanyResponse>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddCompanyResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
