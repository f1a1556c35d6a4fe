/*
 * Fetches the list of event types from the web service on a background thread, using the login
 * name, password and token held in GlobalVariables. It passes either the response or the caught
 * exception, wrapped in an AsyncTaskResult, to the delegate on the UI thread.
 */
package com.priletia.jdmobile.event.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetEventTypesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetEventTypesAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetEventTypesResponse>> {

    private AsyncResponse delegate = null;

    public GetEventTypesAsyncTask(AsyncResponse asyncResponse) {

        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetEventTypesResponse> doInBackground(Void... voids) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            GetEventTypesResponse response = jdws.GetEventTypes(userName, password, authtoken);

            return new AsyncTaskResult<>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<>(e);
        }
    }

    /**
     * Cancelling skips onPostExecute, so the delegate gets no callback.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetEventTypesResponse> result) {
        delegate.processFinish(result);
    }
}
