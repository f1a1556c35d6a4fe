/*
 * Adds one Note to a company, identified by the string id given at construction, through the web
 * service binding and returns the outcome to an AsyncResponse delegate. The work runs in
 * doInBackground on a worker thread, using the credentials and auth token held in GlobalVariables.
 * onPostExecute then runs on the UI thread and forwards the wrapped result to processFinish.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.AddCompanyNoteResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.Note;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddCompanyNoteTask extends AsyncTask<Void, Void, AsyncTaskResult<AddCompanyNoteResponse>> {

    public AsyncResponse delegate = null;
    private String companyid;
    private Note mNote;

    public AddCompanyNoteTask(String companyid, Note note, AsyncResponse asyncResponse) {
        this.companyid = companyid;
        this.mNote = note;
        this.delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<AddCompanyNoteResponse> doInBackground(Void... params) {
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            AddCompanyNoteResponse response = jdws.AddCompanyNote(userName, password, authtoken, companyid, mNote);
            return new AsyncTaskResult<AddCompanyNoteResponse>(response);
        } catch (Exception e) {
            return new AsyncTaskResult<AddCompanyNoteResponse>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AddCompanyNoteResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * Left empty: a cancelled AsyncTask skips onPostExecute, so the delegate is not called at all
     * in that case.
     */
    @Override
    protected void onCancelled() {
    }
}
