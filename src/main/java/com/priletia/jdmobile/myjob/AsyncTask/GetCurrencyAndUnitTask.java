/*
 * Requests the currency and unit data from the web service in the background and delivers it
 * through an AsyncResponse callback. It takes no parameters besides the callback. The request is
 * built only from the login name, password and auth token in GlobalVariables, which must already
 * be filled in when execute runs. onPostExecute forwards the wrapped response or exception to
 * delegate.processFinish on the UI thread.
 */
package com.priletia.jdmobile.myjob.AsyncTask;

import android.os.AsyncTask;

import com.priletia.androidws.GetCurrencyAndUnitResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCurrencyAndUnitTask extends AsyncTask<Void, Void, AsyncTaskResult<GetCurrencyAndUnitResponse>>
{
    public AsyncResponse delegate = null;

    public GetCurrencyAndUnitTask(AsyncResponse asyncResponse)
    {
        delegate=asyncResponse;
    }

    @Override
    protected AsyncTaskResult<GetCurrencyAndUnitResponse> doInBackground(Void... voids)
    {
        AsyncTaskResult<GetCurrencyAndUnitResponse> result;
        // A thrown exception becomes an error result, so the caller learns of a failure through
        // the same processFinish call that reports success.
        try
        {
            PrileTiaAppWSBinding jdws=new PrileTiaAppWSBinding();
            GetCurrencyAndUnitResponse response=jdws.GetCurrencyAndUnit(GlobalVariables.login_username,GlobalVariables.login_password, GlobalVariables.authToken);
            result=new AsyncTaskResult<GetCurrencyAndUnitResponse>(response);
        }
        catch (Exception e)
        {
            result=new AsyncTaskResult<GetCurrencyAndUnitResponse>(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<GetCurrencyAndUnitResponse> result)
    {
        delegate.processFinish(result);
    }

    /**
     * Empty. A cancelled run calls neither onPostExecute nor the delegate.
     */
    @Override
    protected void onCancelled()
    {

    }
}
