/*
 * Runs the Login web call off the UI thread. It wraps either the response or the thrown exception
 * in an AsyncTaskResult, which onPostExecute passes to the delegate. Callers check getError before
 * getResult.
 */
package com.priletia.jdmobile.login.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.LoginResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;

/**
 * Signs in with the given user name and password and hands the wrapped result to the delegate on
 * the UI thread.
 */
public class LoginTask extends AsyncTask<Void, Void, AsyncTaskResult<LoginResponse>> {
    public AsyncResponse delegate = null;
    public String username;
    public String password;

    public LoginTask(String username, String password, AsyncResponse asyncResponse) {
        this.username = username;
        this.password = password;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<LoginResponse> doInBackground(final Void... unused) {
        AsyncTaskResult<LoginResponse> result = null;
        try {
            // A new binding is made for each call. Any exception, from building the binding or
            // from Login, is caught and becomes the error of the result instead of escaping the
            // task.
            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            result = new AsyncTaskResult<LoginResponse>(binding.Login(username, password));
        } catch (final Exception e) {
            result = new AsyncTaskResult<LoginResponse>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<LoginResponse> result) {
        // Runs on the UI thread after doInBackground, so the delegate can touch views.
        delegate.processFinish(result);
    }
}
