/*
 * Saves one attribute value for a person through the web service on a background thread. The
 * constructor stores an Integer type, the person id and the text content. doInBackground sends
 * these with the login name, password and auth token read from GlobalVariables at that moment. The
 * response, or any Exception from building the binding or making the call, is wrapped in an
 * AsyncTaskResult and delivered to delegate.processFinish.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SaveAttributeResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SaveAttributeTask extends AsyncTask<Void, Void, AsyncTaskResult<SaveAttributeResponse>> {
    public AsyncResponse delegate = null;
    private Integer type;
    private Long personId;
    private String content;

    public SaveAttributeTask(Integer type, Long personId, String content, AsyncResponse delegate){
        this.type = type;
        this.personId = personId;
        this.content = content;
        this.delegate = delegate;
    }

    @Override
    protected AsyncTaskResult<SaveAttributeResponse> doInBackground(Void... ints) {
        AsyncTaskResult<SaveAttributeResponse> ret = null;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // Nothing is checked before the call, so null arguments are passed through to the
            // binding. Any Exception this throws is turned into an error result instead of
            // escaping the background thread.
            SaveAttributeResponse resp = jdws.SaveAttribute(userName, password, authtoken, this.type, this.personId, this.content);
            ret = new AsyncTaskResult<>(resp);
        } catch (Exception e) {
            ret = new AsyncTaskResult<>(e);
        }
        return ret;
    }

    /**
     * Cancelling the task leaves the delegate uninformed, because this callback replaces
     * onPostExecute and does nothing.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SaveAttributeResponse> result) { delegate.processFinish(result);}
}
