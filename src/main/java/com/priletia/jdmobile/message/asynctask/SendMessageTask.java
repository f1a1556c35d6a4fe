/*
 * Sends one text message through the web service's SendJDTextMessage on a worker thread and
 * reports back to an AsyncResponse on the UI thread. The constructor stores the message fields.
 * doInBackground adds the GlobalVariables credentials, makes the call, and wraps the reply or any
 * exception in an AsyncTaskResult for onPostExecute. An AsyncTask can execute only once, so each
 * message needs a new task.
 */
package com.priletia.jdmobile.message.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SendJDTextMessageResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SendMessageTask extends
        AsyncTask<Void, Void, AsyncTaskResult<SendJDTextMessageResponse>> {
    public AsyncResponse delegate = null;
    public String tonumber;
    public String fromnumber;
    public String content;
    public String fullname;
    public Long receiverid;
    public Integer receivertype;

    public SendMessageTask(String tonumber, String fromnumber, String content, String fullname, Long receiverid, Integer receivertype, AsyncResponse asyncResponse) {
        this.tonumber = tonumber;
        this.fromnumber = fromnumber;
        this.content = content;
        this.fullname = fullname;
        this.receiverid = receiverid;
        this.receivertype = receivertype;
        delegate = asyncResponse;

    }

    @Override
    protected AsyncTaskResult<com.priletia.androidws.SendJDTextMessageResponse> doInBackground(Void... params) {
        SendJDTextMessageResponse result = null;
        AsyncTaskResult<SendJDTextMessageResponse> asyncTaskResult;
        try {
            // Create PrileTia web service binding.
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            // Create input parameters required for web service.
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;
            // tonumber comes before fromnumber here, and both are Strings, so swapping them would
            // compile and silently reverse the message direction.
            result = jdws.SendJDTextMessage(userName, password, authtoken, tonumber,                                       fromnumber, content, fullname, receiverid, receivertype
                    );

            asyncTaskResult = new AsyncTaskResult<>(result);

        } catch (Exception ex) {
            // A failed send is reported, not retried; the delegate receives the exception and
            // decides what follows.
            asyncTaskResult = new AsyncTaskResult<>(ex);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SendJDTextMessageResponse> result) {
        // The delegate must be non-null, or this throws on the UI thread.
        delegate.processFinish(result);
    }

    /**
     * A cancelled send produces no callback, so the caller cannot learn from the delegate whether
     * the message left.
     */
    @Override
    protected void onCancelled() {
    }


}
