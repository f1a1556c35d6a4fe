/*
 * Runs a candidate search on a background thread using a SearchCandidatesRequest built by the
 * caller. Unlike the other tasks, it reads nothing from GlobalVariables, and whatever the request
 * object holds is all that is sent. The response, or a caught Exception, is wrapped in an
 * AsyncTaskResult and passed to delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchCandidatesRequest;
import com.priletia.androidws.SearchCandidatesResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;

public class SearchCandidatesTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchCandidatesResponse>> {
    public AsyncResponse delegate = null;
    private SearchCandidatesRequest mSearchCandidatesRequest;

    public SearchCandidatesTask(SearchCandidatesRequest r, AsyncResponse delegate){
        this.mSearchCandidatesRequest = r;
        this.delegate = delegate;
    }
    @Override
    protected AsyncTaskResult<SearchCandidatesResponse> doInBackground(Void... ints) {
         AsyncTaskResult<SearchCandidatesResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // The same request object is passed by reference. Changing it from another thread
            // while this call runs could affect what is sent.
            SearchCandidatesResponse resp = jdws.SearchCandidates(this.mSearchCandidatesRequest);
            ret = new AsyncTaskResult<>(resp);
        } catch (Exception e) {
            // Only this task logs the stack trace before wrapping the exception. The delegate
            // still receives the exception in the result.
            e.printStackTrace();
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SearchCandidatesResponse> result) { delegate.processFinish(result);}
}
