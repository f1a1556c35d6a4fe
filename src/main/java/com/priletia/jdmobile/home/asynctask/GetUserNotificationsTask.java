/*
 * Retrieves the logged-in user's notifications from the web service off the main thread and passes
 * the wrapped response or caught exception to the delegate on the UI thread. The caller decides
 * what to do with an error.
 */
package com.priletia.jdmobile.home.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetUserNotificationsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetUserNotificationsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetUserNotificationsResponse>> {

    public AsyncResponse delegate = null;

    public GetUserNotificationsTask(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
	protected AsyncTaskResult<GetUserNotificationsResponse> doInBackground(
			final Void... unused) {
		AsyncTaskResult<GetUserNotificationsResponse> result = null;
		try {
			// Creating the binding inside the try means a constructor failure also reaches the
			// delegate as an error.
			PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
			// The credentials and token come from GlobalVariables when the task runs, not when it
			// is created.
			result = new AsyncTaskResult<GetUserNotificationsResponse>(binding.GetUserNotifications(GlobalVariables.login_username, GlobalVariables.login_password, 
					GlobalVariables.authToken));
		} catch (final Exception e) {
			result = new AsyncTaskResult<GetUserNotificationsResponse>(e);
        }
        return result;
	}

    @Override
    protected void onPostExecute(AsyncTaskResult<GetUserNotificationsResponse> result) {
        delegate.processFinish(result);
    }
    /**
     * Nothing is reported if the task is cancelled.
     */
    @Override
    protected void onCancelled() {

    }
}
