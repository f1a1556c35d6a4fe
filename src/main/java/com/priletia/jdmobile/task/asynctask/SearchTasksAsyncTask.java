/*
 * Runs a task search on the web service in the background and hands the response to the delegate.
 * The constructor only stores the filter values. doInBackground passes them unchanged, together
 * with the credentials and token from GlobalVariables, to SearchTasks. It wraps the response or
 * any exception in an AsyncTaskResult for onPostExecute to deliver on the main thread.
 */
package com.priletia.jdmobile.task.asynctask;

import android.os.AsyncTask;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchTasksResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchTasksAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchTasksResponse>>{
	
	/**
	 * Public, unlike the other fields, so callers can also set it after construction; it must be
	 * non-null when the task finishes.
	 */
	public AsyncResponse delegate = null;

	/**
	 * Filter values are kept as given, nulls included, and forwarded as they are; this class
	 * applies no defaults.
	 */
	private DateTime fromdate;
	private DateTime todate;
	private Boolean isSearchTask;
	private String contactname;
	private String candidatename;
	private String company;
	private String creator;
	private String recruiter;
	private Long contactId;
	private Long candidateId;
	private Integer taskType;
	private String subject;
	
	public SearchTasksAsyncTask(DateTime fromdate, DateTime todate,
			Boolean isSearchTask, String contactname, String candidatename,
			String company, String creator, String recruiter, Long contactId, Long candidateId,
			Integer taskType, String subject, AsyncResponse responseFragment){
		this.fromdate = fromdate;
		this.todate = todate;
		this.isSearchTask = isSearchTask;
		this.contactname = contactname;
		this.candidatename = candidatename;
		this.company = company;
		this.creator = creator;
		this.recruiter = recruiter;
		this.contactId = contactId;
		this.candidateId = candidateId;
		this.taskType = taskType;
		this.subject = subject;
		this.delegate = responseFragment;
	}

	@Override
	protected AsyncTaskResult<SearchTasksResponse> doInBackground(Void... params) {
		AsyncTaskResult<SearchTasksResponse> result;
		try {
			
			PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
			String userName = GlobalVariables.login_username;
			String password = GlobalVariables.login_password;
			String authtoken = GlobalVariables.authToken;
			
			

			// The argument order must match the service method's parameter list: date range, flag,
			// names, company, creator, recruiter, ids, type, then subject.
			SearchTasksResponse searchTasksResponse = jdws.SearchTasks(userName, password, authtoken,
					fromdate, todate,
					isSearchTask, contactname, candidatename,
					company, creator, recruiter, contactId, candidateId,
					taskType, subject);
			
			result = new AsyncTaskResult<SearchTasksResponse>(searchTasksResponse);
		} catch (Exception e) {
			// Any thrown exception becomes the result, so the caller always gets a callback unless
			// the task is cancelled.
			result = new AsyncTaskResult<SearchTasksResponse>(e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(AsyncTaskResult<SearchTasksResponse> result) {
		delegate.processFinish(result);
	}

	/**
	 * On cancellation AsyncTask calls this instead of onPostExecute, leaving the delegate
	 * uninformed.
	 */
	@Override
	protected void onCancelled() {
	}
	
}
