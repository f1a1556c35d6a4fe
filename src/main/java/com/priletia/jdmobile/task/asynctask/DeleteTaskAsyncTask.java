/*
 * Deletes the task with the given id on the web service in the background and reports back through
 * the delegate. The service call uses the credentials and token current in GlobalVariables at run
 * time. Success and failure both arrive at processFinish as one AsyncTaskResult, holding either
 * the response or the exception.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.DeleteTaskResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class DeleteTaskAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<DeleteTaskResponse>> {
	
	private AsyncResponse delegate = null;
	
	private Long taskid;
	
	public DeleteTaskAsyncTask(Long taskid, AsyncResponse responseFragment){
		this.taskid = taskid;
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<DeleteTaskResponse> doInBackground(Void... params) {
		AsyncTaskResult<DeleteTaskResponse> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			
			

			DeleteTaskResponse deleteTaskResponse = jdws.DeleteTask(userName, password, authtoken,taskid);
			
			result = new AsyncTaskResult<DeleteTaskResponse>(deleteTaskResponse);
		} catch (Exception e) {
			// Any failure, including network errors, reaches the delegate as the wrapped exception
			// instead of being thrown.
			result = new AsyncTaskResult<DeleteTaskResponse>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<DeleteTaskResponse> result) {
		// Runs on the main thread, so the delegate may touch views; it must be non-null here.
		delegate.processFinish(result);
	}

	/**
	 * A cancelled task skips onPostExecute, so the delegate is never told.
	 */
	@Override
	protected void onCancelled() {
	}

}
