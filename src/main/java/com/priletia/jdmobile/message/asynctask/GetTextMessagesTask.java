/*
 * Loads the text messages of a conversation, named by a receiver id and type plus two phone
 * numbers, through the web service on a worker thread. doInBackground joins the stored query with
 * the credentials in GlobalVariables and wraps either the reply or the exception in an
 * AsyncTaskResult. onPostExecute forwards that wrapper to the AsyncResponse on the UI thread.
 * Unlike GetIncrementalMessagesTask, it sends no timestamp.
 */
package com.priletia.jdmobile.message.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.GetJDTextMessagesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetTextMessagesTask extends
        AsyncTask<Void, Void, AsyncTaskResult<GetJDTextMessagesResponse>> {
    public AsyncResponse delegate = null;
    public Integer type;
    public Long relatedid;
    public String myphonenumber;
    public String relatedphonenumber;

    public GetTextMessagesTask(Integer type, Long relatedid, String myphonenumber, String relatedphonenumber, AsyncResponse asyncResponse) {
        this.type = type;
        this.relatedid = relatedid;
        delegate = asyncResponse;
        this.myphonenumber = myphonenumber;
        this.relatedphonenumber = relatedphonenumber;

    }

    @Override
    protected AsyncTaskResult<GetJDTextMessagesResponse> doInBackground(Void... params) {
        GetJDTextMessagesResponse result = null;
        AsyncTaskResult<GetJDTextMessagesResponse> asyncTaskResult;
        try {
            // Create PrileTia web service binding.
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Create input parameters required for web service.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken =  GlobalVariables.authToken;
            // The stored type and related id are sent as the receiver type and receiver id; note
            // that the service call takes the id before the type.
            Integer receivertype = type;
            Long receiverid = relatedid;
            result = jdws.GetJDTextMessages(userName, password, authtoken, receiverid, receivertype, myphonenumber, relatedphonenumber
                    );

            asyncTaskResult = new AsyncTaskResult<>(result);

        } catch (Exception ex) {
            // The caught exception goes to the delegate like a normal result.
            asyncTaskResult = new AsyncTaskResult<>(ex);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetJDTextMessagesResponse> result) {
        delegate.processFinish(result);
    }

    /**
     * A cancelled task never reaches onPostExecute, so no callback is made.
     */
    @Override
    protected void onCancelled() {
    }


}
