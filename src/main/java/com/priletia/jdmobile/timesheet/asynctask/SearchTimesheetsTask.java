/*
 * Searches timesheets through the web service in the background. The status, start and end dates,
 * and name, company and manager text are all fixed at construction. The stored credentials and
 * token from GlobalVariables are added at run time, and the response or any caught Exception
 * reaches the delegate on the UI thread as an AsyncTaskResult.
 */
package com.priletia.jdmobile.timesheet.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchTimeSheetsResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

/**
 * This class is intended to provide background process for SearchTimeSheets webmethod
 * from PrileTiaAppWS and return generated classes correspondingly
 */
public class SearchTimesheetsTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchTimeSheetsResponse>> {

    private AsyncResponse delegate = null;

    /**
     * Filter values are set once in the constructor and never changed. An AsyncTask instance can
     * be executed only once, so each new search needs a new task.
     */
    private Integer timesheetStatus;
    private DateTime startDate;
    private DateTime endDate;
    private String firstname;
    private String lastname;
    private String companyname;
    private String managername;

    public SearchTimesheetsTask(Integer timesheetStatus, DateTime startDate, DateTime endDate, String firstname, String lastname, String companyname, String managername, AsyncResponse asyncResponse) {

        this.timesheetStatus = timesheetStatus;
        this.startDate = startDate;
        this.endDate = endDate;
        this.firstname = firstname;
        this.lastname = lastname;
        this.companyname = companyname;
        this.managername = managername;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<SearchTimeSheetsResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            // Arguments go to SearchTimeSheets in this fixed order after the credentials. Swapping
            // two of the String filters would still compile but would send values to the wrong
            // search fields.
            SearchTimeSheetsResponse searchTimeSheetsResponse = jdws.SearchTimeSheets(userName, password, authtoken, timesheetStatus, startDate, endDate, firstname, lastname, companyname, managername);

            return new AsyncTaskResult<>(searchTimeSheetsResponse);

        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SearchTimeSheetsResponse> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {

    }
}
