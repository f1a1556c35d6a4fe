/*
 * Asks the web service to delete one notification by its id, using the stored login credentials
 * and token, off the main thread. The whole AsyncTaskResult, error included, goes to the delegate,
 * so the caller must check getError itself.
 */
package com.priletia.jdmobile.home.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.DeleteUserNotificationResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class DeleteUserNotificationTask extends AsyncTask<Void, Void, AsyncTaskResult<DeleteUserNotificationResponse>> {
    public AsyncResponse delegate = null;
    public String notificationid;

    public DeleteUserNotificationTask(String notificationid, AsyncResponse asyncResponse) {
        delegate = asyncResponse;
        this.notificationid = notificationid;
    }

    @Override
	protected AsyncTaskResult<DeleteUserNotificationResponse> doInBackground(
			final Void... unused) {
		AsyncTaskResult<DeleteUserNotificationResponse> result = null;
		try {
			// The binding is created inside the try, so a failure while constructing it also
			// becomes an error result.
			PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
			// Credentials are read when the task runs, so login must have set them before execute
			// is called.
			result = new AsyncTaskResult<DeleteUserNotificationResponse>(binding.DeleteUserNotification(GlobalVariables.login_username, GlobalVariables.login_password, 
					GlobalVariables.authToken, notificationid));
		} catch (final Exception e) {
			result = new AsyncTaskResult<DeleteUserNotificationResponse>(e);
        }
        return result;
	}

    @Override
    protected void onPostExecute(AsyncTaskResult<DeleteUserNotificationResponse> result) {
        delegate.processFinish(result);
    }
    /**
     * A cancelled task never calls the delegate.
     */
    @Override
    protected void onCancelled() {

    }
}
