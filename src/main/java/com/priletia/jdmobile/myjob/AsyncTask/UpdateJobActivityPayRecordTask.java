/*
 * Updates the pay details of one job activity through the web service on a background thread. The
 * constructor stores the activity id, a pay rate, its currency and unit, and a corp-to-corp flag.
 * doInBackground sends these with the login name, password and auth token read from
 * GlobalVariables when it starts. The response, or any Exception thrown, is wrapped in an
 * AsyncTaskResult and passed to delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UpdateJobActivityPayRecordResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class UpdateJobActivityPayRecordTask extends AsyncTask<Void, Void, AsyncTaskResult<UpdateJobActivityPayRecordResponse>> {
    public AsyncResponse delegate = null;
    private String activityid;
    private Float payRate;
    private String payRateCurrency;
    private String payRateUnit;
    /**
     * This is a boxed Boolean, so it can also be null, and it is forwarded unchanged along with
     * the other fields.
     */
    private Boolean isCorp2Corp;

    public UpdateJobActivityPayRecordTask(String activityid, Float payRate, String payRateCurrency, String payRateUnit, Boolean isCorp2Corp, AsyncResponse delegate){
        this.activityid = activityid;
        this.payRate = payRate;
        this.payRateCurrency = payRateCurrency;
        this.payRateUnit = payRateUnit;
        this.isCorp2Corp = isCorp2Corp;
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<UpdateJobActivityPayRecordResponse> doInBackground(Void... ints) {
        AsyncTaskResult<UpdateJobActivityPayRecordResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // All pay fields go in one call, so changing one of them means resending the rest with
            // their current values.
            UpdateJobActivityPayRecordResponse res = jdws.UpdateJobActivityPayRecord(userName, password, authtoken, this.activityid, this.payRate, this.payRateCurrency, this.payRateUnit, this.isCorp2Corp);
            ret = new AsyncTaskResult<>(res);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    /**
     * Empty, so a cancelled task never reaches the delegate.
     */
    @Override
    protected void onCancelled() {
    }

    /**
     * Called once on the UI thread after a run that was not cancelled. The delegate must check the
     * result for an exception before using the response.
     */
    @Override
    protected void onPostExecute(AsyncTaskResult<UpdateJobActivityPayRecordResponse> result) { delegate.processFinish(result);}
}
