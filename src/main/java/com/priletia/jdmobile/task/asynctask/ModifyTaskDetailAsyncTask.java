/*
 * Sends edits to one task to the web service, making one service call for each field the change
 * record marks as changed. The calls run in a fixed order on a background thread. If any call
 * throws, later calls are skipped, earlier ones stay applied, and the delegate receives the
 * exception. Otherwise the delegate gets a message that says whether any call was made.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.task.model.TaskChangeRecord;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class ModifyTaskDetailAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<String>> {
	
	private AsyncResponse delegate = null;
	
	
	private TaskChangeRecord taskChangeRecord;
	
	
	public ModifyTaskDetailAsyncTask( TaskChangeRecord taskChangeRecord,  AsyncResponse responseFragment){
		this.taskChangeRecord = taskChangeRecord;
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<String> doInBackground(Void... params) {
		AsyncTaskResult<String> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			// Set in every branch that sends a call, so it stays false only when no field is
			// marked changed.
			Boolean breakFlag = false;

			if (taskChangeRecord.getTitleChanged()) {
				breakFlag = true;
				jdws.ChangeTaskTitle(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getTitle());
			}
			
			if (taskChangeRecord.getPrivateChanged()) {
				breakFlag = true;
				jdws.ChangeTaskIsPrivate(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getPrivate());
			}
			
			if (taskChangeRecord.getCompletedPercentageChanged()) {
				breakFlag = true;
				jdws.ChangeTaskPercentage(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getCompletedPercentage());
			}
			
			if (taskChangeRecord.getDuedayChanged()) {
				breakFlag = true;
				jdws.ChangeTaskDueDay(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getDueday());
			}
			
			if (taskChangeRecord.getTaskTypeChanged()) {
				breakFlag = true;
				jdws.ChangeTaskType(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getTaskType());
			}
			
			if (taskChangeRecord.getRecruiterIdChanged()) {
				breakFlag = true;
				// parseLong throws NumberFormatException on a non-numeric id; the catch below
				// turns that into a failed result, after any earlier changes were already sent.
				jdws.ChangeTaskRecruiter(userName, password, authtoken, taskChangeRecord.getTaskId(), Long.parseLong(taskChangeRecord.getRecruiter().userid));
			}
			
			if (taskChangeRecord.getContactIdChanged()) {
				breakFlag = true;
				jdws.ChangeTaskContact(userName, password, authtoken, taskChangeRecord.getTaskId(), Long.parseLong(taskChangeRecord.getContact().contactid));
			}
			
			if (taskChangeRecord.getCandidateIdChanged()) {
				breakFlag = true;
				// The name sent is the first and last name joined by one space, so Ana and Lee
				// become "Ana Lee".
				jdws.ChangeTaskCandidate(userName, password, authtoken, taskChangeRecord.getTaskId(), Long.parseLong(taskChangeRecord.getCandidate().candid), taskChangeRecord.getCandidate().firstname+" "+taskChangeRecord.getCandidate().lastname);
			}
			
			if (taskChangeRecord.getNoteChanged()) {
				breakFlag = true;
				jdws.ChangeTaskNote(userName, password, authtoken, taskChangeRecord.getTaskId(), taskChangeRecord.getNote());
			}

				
				
			String message = null;
			
			// Either message counts as success; the return values of the change calls are not
			// inspected.
			if(breakFlag == false) {
				message = "You didn't change anything.";
			}else{
				message = "Task update success.";
			}
			result = new AsyncTaskResult<String>(message);
		} catch (Exception e) {
			result = new AsyncTaskResult<String>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<String> result) {
		delegate.processFinish(result);
	}

	/**
	 * A cancelled task never calls processFinish.
	 */
	@Override
	protected void onCancelled() {
	}

}
