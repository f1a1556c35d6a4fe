/*
 * Searches the web service for events between a start and an end DateTime, off the UI thread. The
 * login name, password and token come from GlobalVariables when doInBackground runs. The response,
 * or the exception thrown, goes back to the delegate inside an AsyncTaskResult once the task
 * completes.
 */
package com.priletia.jdmobile.event.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchEventResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchEventTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchEventResponse>> {

    /**
     * Start and end of the search range, both passed unchanged to SearchEvent; this class does not
     * check their order.
     */
    private DateTime eventDate;
    private DateTime eventEndDate;
    public AsyncResponse delegate = null;

    public SearchEventTask(DateTime eventDate, DateTime eventEndDate, AsyncResponse listener) {
        this.eventDate = eventDate;
        this.eventEndDate = eventEndDate;
        this.delegate = listener;
    }

    @Override
    protected AsyncTaskResult<SearchEventResponse> doInBackground(Void... voids) {

        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            SearchEventResponse response = jdws.SearchEvent(userName, password, authtoken, eventDate, eventEndDate);

            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * Runs on the UI thread, so the delegate may touch views directly.
     */
    @Override
    protected void onPostExecute(AsyncTaskResult<SearchEventResponse> result) {
        delegate.processFinish(result);
    }
}
