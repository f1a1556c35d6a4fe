/*
 * Fetches the app settings for the logged-in user off the main thread and forwards the wrapped
 * response or error to the delegate unchanged on the UI thread.
 */
package com.priletia.jdmobile.home.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetAppSettingsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetAppSettingsTask extends AsyncTask<Void, Void, AsyncTaskResult<GetAppSettingsResponse>> {
    public AsyncResponse delegate = null;

    public GetAppSettingsTask(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
	protected AsyncTaskResult<GetAppSettingsResponse> doInBackground(
			final Void... unused) {
		AsyncTaskResult<GetAppSettingsResponse> result = null;
		// The binding is created before the try, so only exceptions from the service call are
		// turned into an error result.
		PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
		try {
			// The stored username, password and token are read at run time and must be set before
			// execute.
			result = new AsyncTaskResult<GetAppSettingsResponse>(binding.GetAppSettings(GlobalVariables.login_username, GlobalVariables.login_password, GlobalVariables.authToken));
		} catch (final Exception e) {
			result = new AsyncTaskResult<GetAppSettingsResponse>(e);
        }
        return result;
	}

    @Override
    protected void onPostExecute(AsyncTaskResult<GetAppSettingsResponse> result) {

        delegate.processFinish(result);

    }
    /**
     * Cancellation leaves the delegate uncalled.
     */
    @Override
    protected void onCancelled() {

    }
}
