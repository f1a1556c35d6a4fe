/*
 * Searches expenses on the web service by status, date range, first name, last name, company and
 * manager name, running SearchExpenses on a background thread. The constructor stores every
 * filter, and doInBackground passes them to the binding unchanged with the credentials and auth
 * token read from GlobalVariables. The response, or any exception thrown while building the
 * binding or making the call, comes back in an AsyncTaskResult that onPostExecute hands to the
 * AsyncResponse delegate.
 */
package com.priletia.jdmobile.expense.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchExpensesResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchExpenseTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchExpensesResponse>> {
    private AsyncResponse delegate = null;
    /**
     * A boxed Integer; it and the date and name filters below are all references, so any of them
     * can reach SearchExpenses as null, since this class checks none of them.
     */
    private Integer status;
    private DateTime startDate;
    private DateTime endDate;
    private String firstname;
    private String lastname;
    private String companyname;
    private String managername;


    public SearchExpenseTask(Integer status, DateTime startDate, DateTime endDate, String firstname, String lastname, String companyname, String managername, AsyncResponse asyncResponse)
    {
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.firstname = firstname;
        this.lastname = lastname;
        this.companyname = companyname;
        this.managername = managername;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<SearchExpensesResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            SearchExpensesResponse response = jdws.SearchExpenses(userName,password,authtoken, status, startDate, endDate, firstname, lastname, companyname, managername);
            return new AsyncTaskResult<SearchExpensesResponse>(response);
        } catch (Exception e) {

            return new AsyncTaskResult<SearchExpensesResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SearchExpensesResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {
    }
}
