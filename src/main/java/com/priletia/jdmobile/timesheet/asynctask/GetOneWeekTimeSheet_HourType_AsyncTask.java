/*
 * Loads one week's timesheet and the hour types for it in a single background task. Both are
 * handed to the delegate together as a OneWeekTimeSheet_HourTypes wrapped in an AsyncTaskResult.
 * The two web service calls run one after the other with the same stored credentials, and the week
 * record drives both the timesheet query and the ids for the hour-type query.
 */
package com.priletia.jdmobile.timesheet.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetHourTypesResponse;
import com.priletia.androidws.GetOneTimeSheetResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.WeekEndingRecord;
import com.priletia.jdmobile.timesheet.model.OneWeekTimeSheet_HourTypes;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetOneWeekTimeSheet_HourType_AsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<OneWeekTimeSheet_HourTypes>> {

    private AsyncResponse delegate = null;

    private WeekEndingRecord weekEnding;

    public GetOneWeekTimeSheet_HourType_AsyncTask(WeekEndingRecord weekEnding, AsyncResponse asyncResponse) {
        this.weekEnding = weekEnding;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<OneWeekTimeSheet_HourTypes> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();

            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            GetOneTimeSheetResponse oneWeekTimeSheet = jdws.GetOneTimeSheet(userName, password, authtoken, weekEnding);
            // The hour-type lookup uses the candidate id and billing record id taken from the same
            // week record, so both results refer to that record.
            Long candidateid = weekEnding.candidateid;
            Long billingRecordId = weekEnding.billingRecordId;
            GetHourTypesResponse hourTypes = jdws.GetHourTypes(userName, password, authtoken, candidateid, billingRecordId);

            return new AsyncTaskResult<>(new OneWeekTimeSheet_HourTypes(oneWeekTimeSheet, hourTypes));

        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<OneWeekTimeSheet_HourTypes> result) {
        delegate.processFinish(result);
    }

    @Override
    protected void onCancelled() {

    }
}
