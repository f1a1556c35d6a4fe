/*
 * Runs the GetTimeSheetById web service call on a background thread. It uses the week-ending date,
 * candidate id and billing record id given to the constructor, plus the logged-in credentials from
 * GlobalVariables. The response or the caught Exception is wrapped in an AsyncTaskResult and
 * passed to the delegate on the UI thread.
 */
package com.priletia.jdmobile.timesheet.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.GetTimeSheetByIdResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

/**
 * This class will send request to the webservice to get record by id which is from the web service
 */
public class GetTimeSheetByIdAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetTimeSheetByIdResponse>> {

    private AsyncResponse delegate = null;

    private DateTime weekendingDate;
    private Long candidateid;
    /**
     * Kept as Integer, unlike the Long candidate id, and passed to the service unchanged.
     */
    private Integer billingRecId;

    public GetTimeSheetByIdAsyncTask(DateTime weekendingDate, Long candidateid, Integer billingRecId, AsyncResponse asyncResponse) {
        this.weekendingDate = weekendingDate;
        this.candidateid = candidateid;
        this.billingRecId = billingRecId;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetTimeSheetByIdResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            // Credentials are read at execution time, so a login change between construction and
            // execution is picked up.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            GetTimeSheetByIdResponse getTimeSheetByIdResponse = jdws.GetTimeSheetById(userName, password, authtoken, weekendingDate, candidateid, billingRecId);

            return new AsyncTaskResult<>(getTimeSheetByIdResponse);

        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetTimeSheetByIdResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Empty, so cancelling the task leaves the delegate without any callback.
     */
    @Override
    protected void onCancelled() {

    }
}
