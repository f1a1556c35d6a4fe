/*
 * Loads the list of task types from the web service in the background; it needs no input beyond
 * the credentials and token in GlobalVariables. The response or any exception is wrapped in an
 * AsyncTaskResult and passed to the delegate on the main thread.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetTaskTypesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetTaskTypesAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetTaskTypesResponse>> {
	
	private AsyncResponse delegate = null;
	
	
	public GetTaskTypesAsyncTask(AsyncResponse responseFragment){
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<GetTaskTypesResponse> doInBackground(Void... params) {
		AsyncTaskResult<GetTaskTypesResponse> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			

			// Credentials are read at run time, so a login must have filled GlobalVariables before
			// execute is called.
			GetTaskTypesResponse getTaskTypeResponse = jdws.GetTaskTypes(userName, password, authtoken);
			
			result = new AsyncTaskResult<GetTaskTypesResponse>(getTaskTypeResponse);
		} catch (Exception e) {
			// Every exception is caught here, so doInBackground always returns a result object.
			result = new AsyncTaskResult<GetTaskTypesResponse>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<GetTaskTypesResponse> result) {
		delegate.processFinish(result);
	}

	/**
	 * If cancelled, the delegate receives nothing, since onPostExecute does not run.
	 */
	@Override
	protected void onCancelled() {
	}

}
