/*
 * Loads the expenses of one week invoice through the web service's GetExpensesInOneWeek call off
 * the main thread. doInBackground creates a fresh binding for this single call and sends the
 * stored credentials and token together with the invoice. It wraps the response or any exception
 * in an AsyncTaskResult, which onPostExecute delivers to the AsyncResponse delegate.
 */
package com.priletia.jdmobile.expense.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetExpensesInOneWeekResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetExpenseInOneWeekAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetExpensesInOneWeekResponse>> {
    private AsyncResponse delegate = null;
    private WeekInvoice weekInvoice;

    public GetExpenseInOneWeekAsyncTask(WeekInvoice weekInvoice, AsyncResponse asyncResponse)
    {
        this.weekInvoice = weekInvoice;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetExpensesInOneWeekResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetExpensesInOneWeekResponse response = jdws.GetExpensesInOneWeek(userName,password,authtoken, weekInvoice);
            return new AsyncTaskResult<GetExpensesInOneWeekResponse>(response);
        } catch (Exception e) {

            return new AsyncTaskResult<GetExpensesInOneWeekResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetExpensesInOneWeekResponse> result) {
        // Runs on the main thread after doInBackground. If the task is cancelled, AsyncTask calls
        // onCancelled instead, which does nothing here, so the delegate then receives no result.
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
