/*
 * Sends one Contact to the web service's AddContact call off the main thread and passes the
 * outcome to a callback. doInBackground creates a binding, reads the login username, password and
 * auth token from GlobalVariables, and makes the call. onPostExecute hands the wrapped result to
 * the delegate on the main thread. Those globals must be set before execute runs.
 */
package com.priletia.jdmobile.contact.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.AddContactResponse;
import com.priletia.androidws.Contact;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class AddContactTask extends AsyncTask<Void, Void, AsyncTaskResult<AddContactResponse>> {

    /**
     * Set by the constructor and called exactly once, from onPostExecute.
     */
    private AsyncResponse delegate = null;

    private Contact contact;

    public AddContactTask(Contact contact, AsyncResponse delegate) {
        this.contact=contact;
        this.delegate = delegate;
    }

    protected AsyncTaskResult<AddContactResponse> doInBackground(Void... voids) {
        AsyncTaskResult<AddContactResponse> result;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            AddContactResponse addContactResponse= jdws.AddContact(userName,password,authtoken,contact);
            result = new AsyncTaskResult<AddContactResponse>(addContactResponse);
        } catch (Exception e) {
            result = new AsyncTaskResult<AddContactResponse>(e);
        }
        return result;
    }

    protected void onPostExecute(AsyncTaskResult<AddContactResponse> addContactResponseAsyncTaskResult) {
        delegate.processFinish(addContactResponseAsyncTaskResult);
    }

    /**
     * AsyncTask skips onPostExecute after cancellation, so a cancelled task never calls the
     * delegate.
     */
    protected void onCancelled() {

    }
}
