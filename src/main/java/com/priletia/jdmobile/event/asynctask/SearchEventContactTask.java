/*
 * Asks the web service for the contacts of one event, identified by an id string, on a background
 * thread. The response, or any exception, is wrapped in an AsyncTaskResult and given to the
 * delegate's processFinish on the UI thread.
 */
package com.priletia.jdmobile.event.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchEventContactResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchEventContactTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchEventContactResponse>> {

    /**
     * onPostExecute calls this without a null check, so it must hold a listener by the time the
     * task finishes.
     */
    public AsyncResponse delegate = null;
    private String eventId;

    public SearchEventContactTask(String eventId, AsyncResponse asyncResponse) {
        this.eventId = eventId;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<SearchEventContactResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // The id string is passed on unparsed, together with the login values read from
            // GlobalVariables at this moment.
            SearchEventContactResponse response = jdws.SearchEventContact(userName, password, authtoken, eventId);

            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SearchEventContactResponse> result) {
        delegate.processFinish(result);
    }
}
