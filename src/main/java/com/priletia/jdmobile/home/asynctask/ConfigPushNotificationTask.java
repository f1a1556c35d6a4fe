/*
 * Sends a push-notification configuration request to the web service off the main thread and
 * reacts on the UI thread when it finishes. doInBackground wraps either the response or any thrown
 * exception in an AsyncTaskResult so nothing escapes the background thread. onPostExecute shows a
 * server-error alert for an error and calls the delegate only when the response status is true.
 * The context is used to show that alert after the task completes.
 */
package com.priletia.jdmobile.home.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.priletia.androidws.ConfigurePushNotificationRequest;
import com.priletia.androidws.ConfigurePushNotificationResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.JDAlertMessage;

public class ConfigPushNotificationTask extends AsyncTask<Void, Void, AsyncTaskResult<ConfigurePushNotificationResponse>> {
	private Context mContext;
	private ConfigurePushNotificationRequest mConfigurePushNotificationRequest;
    public AsyncResponse delegate = null;

	public ConfigPushNotificationTask(Context context, ConfigurePushNotificationRequest configurePushNotificationRequest, AsyncResponse asyncResponse) {
		mContext = context;
		mConfigurePushNotificationRequest = configurePushNotificationRequest;
        delegate = asyncResponse;
	}

    @Override
	protected AsyncTaskResult<ConfigurePushNotificationResponse> doInBackground(
			final Void... unused) {
		AsyncTaskResult<ConfigurePushNotificationResponse> result = null;
		PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
		try {
			result = new AsyncTaskResult<>(binding.ConfigurePushNotification(mConfigurePushNotificationRequest));
		} catch (final Exception e) {
			result = new AsyncTaskResult<>(e);
        }
        return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<ConfigurePushNotificationResponse> result) {
        if(result.getError()!=null){
			JDAlertMessage.showAlertMessage(mContext, mContext.getString(R.string.error_server));
        }
        else{
            // the delegate is only told about successful configurations
            if (result.getResult().status) {
                delegate.processFinish(result.getResult());
            }
        }
	}

    /**
     * With this empty, a cancelled task reports nothing to the delegate.
     */
    @Override
    protected void onCancelled() {

    }
}
