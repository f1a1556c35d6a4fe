/*
 * Runs a keyword search through the web service's UniversalSearch on a worker thread. It passes
 * the wrapped reply, or the exception raised, to an AsyncResponse on the UI thread. Keywords and
 * search type are fixed at construction, while credentials are read from GlobalVariables only when
 * the task runs.
 */
package com.priletia.jdmobile.message.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UniversalSearchResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchUserTask extends
        AsyncTask<Void, Void, AsyncTaskResult<UniversalSearchResponse>> {
    public AsyncResponse delegate = null;
    public String keywords = null;
    /**
     * Sent to the service as given; a null value is not replaced by any default.
     */
    public Integer searchtype = null;

    public SearchUserTask(String keywords, Integer searchtype, AsyncResponse asyncResponse) {
        this.keywords = keywords;
        this.searchtype = searchtype;
        delegate = asyncResponse;

    }

    @Override
    protected AsyncTaskResult<UniversalSearchResponse> doInBackground(Void... params) {
        UniversalSearchResponse result = null;
        AsyncTaskResult<UniversalSearchResponse> asyncTaskResult;
        try {
            // Create PrileTia web service binding.
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Create input parameters required for web service.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
           result = jdws.UniversalSearch(userName, password, authtoken, keywords, searchtype
                    );
            asyncTaskResult = new AsyncTaskResult<>(result);

        } catch (Exception ex) {
            // A failed search is reported to the delegate instead of ending the worker thread with
            // an uncaught exception.
            asyncTaskResult = new AsyncTaskResult<>(ex);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<UniversalSearchResponse> result) {
        // Requires a non-null delegate; the wrapper may hold an exception instead of a reply.
        delegate.processFinish(result);
    }

    /**
     * Cancelling suppresses onPostExecute, leaving the delegate without a result.
     */
    @Override
    protected void onCancelled() {
    }


}
