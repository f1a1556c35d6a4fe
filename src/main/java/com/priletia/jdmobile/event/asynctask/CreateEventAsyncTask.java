/*
 * Sends one Event to the web service's CreateEvent call on a background thread and hands the
 * outcome to an AsyncResponse delegate on the UI thread. The response, or the exception thrown
 * while getting it, is wrapped in an AsyncTaskResult, so the delegate has to check which of the
 * two it received.
 */
package com.priletia.jdmobile.event.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.CreateEventResponse;
import com.priletia.androidws.Event;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class CreateEventAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<CreateEventResponse>> {

    private Event event;

    private AsyncResponse delegate = null;

    public CreateEventAsyncTask(Event event, AsyncResponse asyncResponse) {
        this.event = event;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<CreateEventResponse> doInBackground(Void... voids) {
        // Login name, password and token are read from GlobalVariables when the task runs, not
        // when it is constructed.
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            CreateEventResponse response = jdws.CreateEvent(userName, password, authtoken, event);

            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            e.printStackTrace();
            return new AsyncTaskResult<>(e);
        }
    }

    /**
     * Left empty; after a cancel AsyncTask skips onPostExecute, so the delegate gets no callback.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<CreateEventResponse> result) {
        delegate.processFinish(result);
    }
}
