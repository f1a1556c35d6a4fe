/*
 * Fetches one attachment through the web service's GetAttachmentByID call on a background thread
 * and reports the result to an AsyncResponse listener. The constructor stores the invoice, expense
 * and attachment ids, the timesheet flag and the week-ending string. doInBackground sends these
 * with the login credentials and auth token from GlobalVariables, and wraps the response or any
 * exception in an AsyncTaskResult that onPostExecute passes to the delegate on the main thread.
 */
package com.priletia.jdmobile.expense.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetAttachmentByIDResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetAttachmentByIDAsyncTask  extends AsyncTask<Void, Void, AsyncTaskResult<GetAttachmentByIDResponse>> {
    private AsyncResponse delegate = null;
    /**
     * The boxed Long and Boolean fields go to the binding unchanged; this class checks none of
     * them for null.
     */
    private Long invoiceId;
    private Long expenseId;
    private Long attachId;
    private Boolean isTimesheet;
    private String  weekending;

    public GetAttachmentByIDAsyncTask(Long invoiceId, Long expenseId, Long attachId, Boolean isTimesheet, String  weekending, AsyncResponse asyncResponse)
    {
        this.invoiceId = invoiceId;
        this.expenseId = expenseId;
        this.attachId = attachId;
        this.isTimesheet = isTimesheet;
        this.weekending =  weekending;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetAttachmentByIDResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Credentials are read when the task runs, not when it is built, so a login change
            // made between construction and execution is picked up.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetAttachmentByIDResponse response = jdws.GetAttachmentByID(userName,password,authtoken, invoiceId, expenseId, attachId, isTimesheet, weekending);
            return new AsyncTaskResult<GetAttachmentByIDResponse>(response);
        } catch (Exception e) {

            return new AsyncTaskResult<GetAttachmentByIDResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetAttachmentByIDResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
