/*
 * Fetches the note types for a given category from the web service on a background thread and
 * returns them through an AsyncResponse callback. The category from the constructor and the
 * credentials in GlobalVariables go into GetNoteTypes. The response, or any exception, is wrapped
 * in an AsyncTaskResult that onPostExecute passes to delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetNoteTypesResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetNoteTypesTask extends AsyncTask<Void, Void, AsyncTaskResult<GetNoteTypesResponse>> {
    public AsyncResponse delegate=null;
    /**
     * A boxed Integer, so it may be null. It is passed to GetNoteTypes as it is, with no range
     * check here.
     */
    private Integer category;
    public GetNoteTypesTask(Integer category, AsyncResponse asyncResponse)
    {
        this.category=category;
        delegate=asyncResponse;
    }


    @Override
    protected AsyncTaskResult<GetNoteTypesResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetNoteTypesResponse> result;
        // Failures are wrapped, so the delegate receives them instead of the task throwing on the
        // worker thread.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            String userName=GlobalVariables.login_username;
            String password=GlobalVariables.login_password;
            String authtoken=GlobalVariables.authToken;
            GetNoteTypesResponse response=jdws.GetNoteTypes(userName,password,authtoken,category);
            result=new AsyncTaskResult<GetNoteTypesResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetNoteTypesResponse>(e);
        }
        return result;
    }


    @Override
    protected void onPostExecute(AsyncTaskResult<GetNoteTypesResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty. Cancellation skips onPostExecute and the delegate.
     */
    @Override
    protected void onCancelled()
    {

    }
}
