/*
 * Fetches the note of one task from the web service on a background thread. The id given to the
 * constructor is sent with the credentials and token from GlobalVariables. The response, or the
 * exception if the call fails, is wrapped in an AsyncTaskResult and handed to the delegate on the
 * main thread.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetTaskNoteResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetTaskNoteAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<GetTaskNoteResponse>> {
	
	private AsyncResponse delegate = null;
	
	private Long taskid;
	
	public GetTaskNoteAsyncTask(Long taskid, AsyncResponse responseFragment){
		this.taskid = taskid;
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<GetTaskNoteResponse> doInBackground(Void... params) {
		AsyncTaskResult<GetTaskNoteResponse> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			

			// The id is passed through as given; this class does no check for null.
			GetTaskNoteResponse getTaskNoteResponse = jdws.GetTaskNote(userName, password, authtoken, taskid);
			
			result = new AsyncTaskResult<GetTaskNoteResponse>(getTaskNoteResponse);
		} catch (Exception e) {
			// Failures are returned as data, so callers must check the result for an error before
			// using the response.
			result = new AsyncTaskResult<GetTaskNoteResponse>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<GetTaskNoteResponse> result) {
		delegate.processFinish(result);
	}

	/**
	 * After cancellation onPostExecute is skipped, so processFinish is not called.
	 */
	@Override
	protected void onCancelled() {
	}

}
