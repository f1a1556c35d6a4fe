/*
 * Fetches one week invoice by id for a given candidate through GetWeekInvoiceById on a background
 * thread. Both ids are stored at construction. doInBackground reads the login name, password and
 * auth token from GlobalVariables, calls a newly created binding, and returns the response or the
 * caught exception inside an AsyncTaskResult. onPostExecute forwards that result to the
 * AsyncResponse delegate on the main thread.
 */
package com.priletia.jdmobile.expense.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetWeekInvoiceByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetWeekInvoiceByIdAsyncTask  extends AsyncTask<Void, Void, AsyncTaskResult<GetWeekInvoiceByIdResponse>> {
    /**
     * Set once by the constructor. onPostExecute calls it without a null check, so a non-null
     * listener must be passed.
     */
    private AsyncResponse delegate = null;
    private Long invoiceId;
    private Long  candidateid;

    public GetWeekInvoiceByIdAsyncTask(Long invoiceId, Long  candidateid, AsyncResponse asyncResponse)
    {
        this.invoiceId = invoiceId;
        this.candidateid =  candidateid;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetWeekInvoiceByIdResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetWeekInvoiceByIdResponse response = jdws.GetWeekInvoiceById(userName,password,authtoken, invoiceId, candidateid);
            return new AsyncTaskResult<GetWeekInvoiceByIdResponse>(response);
        } catch (Exception e) {

            return new AsyncTaskResult<GetWeekInvoiceByIdResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetWeekInvoiceByIdResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
