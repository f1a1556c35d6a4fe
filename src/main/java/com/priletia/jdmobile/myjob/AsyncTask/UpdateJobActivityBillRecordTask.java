/*
 * Updates the billing figures of one job activity through the web service on a background thread.
 * The constructor keeps the activity id, a quoted bill rate, an actual bill rate, and the currency
 * and unit strings. doInBackground adds the login name, password and auth token from
 * GlobalVariables and sends all of them in one call on a new binding. The response, or any
 * Exception raised along the way, is wrapped in an AsyncTaskResult, which onPostExecute hands to
 * the delegate on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UpdateJobActivityBillRecordResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateJobActivityBillRecordTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateJobActivityBillRecordResponse>> {
    public AsyncResponse delegate = null;
    private String activityid;
    /**
     * The rates are boxed Floats, so null is accepted here and forwarded unchanged. No range or
     * format check is made on any value before sending.
     */
    private Float quotedBillRate;
    private Float billRate;
    private String billRateCurrency;
    private String billRateUnit;

    public UpdateJobActivityBillRecordTask(String activityid, Float quotedBillRate, Float billRate, String billRateCurrency, String billRateUnit, AsyncResponse delegate){
        this.activityid = activityid;
        this.quotedBillRate = quotedBillRate;
        this.billRate = billRate;
        this.billRateCurrency = billRateCurrency;
        this.billRateUnit = billRateUnit;
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<UpdateJobActivityBillRecordResponse> doInBackground(Void... ints) {
        AsyncTaskResult<UpdateJobActivityBillRecordResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Both rates go out in a single request, so neither can be updated without also
            // sending the other.
            UpdateJobActivityBillRecordResponse res = jdws.UpdateJobActivityBillRecord(userName, password, authtoken, this.activityid, this.quotedBillRate, this.billRate, this.billRateCurrency, this.billRateUnit);
            ret = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * delegate is dereferenced without a check, so a null delegate throws here on the UI thread.
     */
    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateJobActivityBillRecordResponse> result) { delegate.processFinish(result);}
}
