/*
 * Creates a task on the web service off the main thread and hands the outcome to a callback.
 * doInBackground builds a new service binding, sends the credentials and token held in
 * GlobalVariables along with the task, and wraps either the response or any thrown exception in an
 * AsyncTaskResult. onPostExecute then passes that result to the delegate on the main thread.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.CreateTaskResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Task;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class CreateTaskAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<CreateTaskResponse>> {
	
	private AsyncResponse delegate = null;
	
	private Task task;
	
	public CreateTaskAsyncTask(Task task, AsyncResponse responseFragment){
		this.task = task;
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<CreateTaskResponse> doInBackground(Void... params) {
		AsyncTaskResult<CreateTaskResponse> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			// Credentials are read when the task runs, not when it is constructed, so they must be
			// set before execute.
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			

			CreateTaskResponse createTaskResponse = jdws.CreateTask(userName, password, authtoken,task);
			
			result = new AsyncTaskResult<CreateTaskResponse>(createTaskResponse);
		} catch (Exception e) {
			result = new AsyncTaskResult<CreateTaskResponse>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<CreateTaskResponse> result) {
		delegate.processFinish(result);
	}

	/**
	 * If the task is cancelled, AsyncTask calls this instead of onPostExecute, so the delegate
	 * gets no result.
	 */
	@Override
	protected void onCancelled() {
	}

}
