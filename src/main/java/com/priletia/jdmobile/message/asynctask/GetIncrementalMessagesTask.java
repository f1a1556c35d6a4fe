/*
 * Fetches, off the UI thread, the text messages of one conversation newer than a given timestamp,
 * and hands the outcome to a caller-supplied AsyncResponse. The constructor only stores the query
 * values. execute() then runs doInBackground on a worker thread, which builds a fresh web service
 * binding, adds the login values held in GlobalVariables and calls GetIncrementalJDTextMessages.
 * The reply or any exception is wrapped in one AsyncTaskResult, which onPostExecute passes to the
 * delegate on the UI thread.
 */
package com.priletia.jdmobile.message.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.GetIncrementalJDTextMessagesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetIncrementalMessagesTask extends
        AsyncTask<Void, Void, AsyncTaskResult<GetIncrementalJDTextMessagesResponse>> {
    public AsyncResponse delegate = null;
    public Integer type;
    public Long relatedid;
    public String fromnumber;
    public String tonumber;
    /**
     * Passed to the service unchanged with the other query fields; the task never updates it, so a
     * caller fetching repeatedly must give each new task the newer value.
     */
    public DateTime lastTimestamp;

    public GetIncrementalMessagesTask(Integer type, Long relatedid, DateTime lastTimestamp, String fromnumber, String tonumber, AsyncResponse asyncResponse) {
        this.type = type;
        this.relatedid = relatedid;
        delegate = asyncResponse;
        this.lastTimestamp = lastTimestamp;
        this.fromnumber = fromnumber;
        this.tonumber = tonumber;

    }

    @Override
    protected AsyncTaskResult<com.priletia.androidws.GetIncrementalJDTextMessagesResponse> doInBackground(Void... params) {
        GetIncrementalJDTextMessagesResponse result = null;
        AsyncTaskResult<GetIncrementalJDTextMessagesResponse> asyncTaskResult;
        try {
            // Create PrileTia web service binding.
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Create input parameters required for web service.
            String userName = GlobalVariables.login_username;
            // Credentials are read here, when the task runs, not when it is built, so a login
            // change between construction and execution applies to this call.
            String password = GlobalVariables.login_password;
            String authtoken =  GlobalVariables.authToken;
            result = jdws.GetIncrementalJDTextMessages(userName, password, authtoken, relatedid, type, lastTimestamp, fromnumber, tonumber
                    );

            asyncTaskResult = new AsyncTaskResult<>(result);

        } catch (Exception ex) {
            asyncTaskResult = new AsyncTaskResult<>(ex);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetIncrementalJDTextMessagesResponse> result) {
        // The delegate must be non-null; a null one throws here on the UI thread.
        delegate.processFinish(result);
    }

    /**
     * A cancelled task skips onPostExecute, so the delegate gets no callback at all.
     */
    @Override
    protected void onCancelled() {
    }


}
