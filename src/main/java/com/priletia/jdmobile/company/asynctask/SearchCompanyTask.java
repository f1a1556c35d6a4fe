/*
 * Runs a company search on the web service in the background. It sends eight filter values
 * captured at construction (name, parent name, type, city, state, country, zip code, phone),
 * together with the username, password and token read from GlobalVariables. The
 * SearchCompanyResponse, or any exception thrown, is wrapped in an AsyncTaskResult and delivered
 * to the delegate's processFinish on the UI thread.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchCompanyResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchCompanyTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchCompanyResponse>> {

    public AsyncResponse delegate = null;//Call back interface
    private String name;
    private String parentname;
    /**
     * Boxed Integer rather than int, so a null company type can be carried through to the service
     * call.
     */
    private Integer companytype;
    private String city;
    private String state;
    private String country;
    private String zipcode;
    private String phone;

    public SearchCompanyTask(String aName, String aParentName, Integer aCompanyType,
                             String aCity, String aState, String aCountry, String aZipCode, String aPhone, AsyncResponse asyncResponse) {
        name = aName;
        parentname = aParentName;
        companytype = aCompanyType;
        city = aCity;
        state = aState;
        country = aCountry;
        zipcode = aZipCode;
        phone = aPhone;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<SearchCompanyResponse> doInBackground(Void... aVoid) {
        AsyncTaskResult<SearchCompanyResponse> asyncTaskResult = null;
        try {


            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            // The filters are passed by position in the order SearchCompany takes them. Swapping
            // two String arguments would still compile but would search the wrong fields.
            SearchCompanyResponse parseResponse = binding.SearchCompany(username, password, authToken,name, parentname
                    , companytype, city, state, country, zipcode, phone);

            asyncTaskResult = new AsyncTaskResult<SearchCompanyResponse>(parseResponse);
        } catch (Exception e) {
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<SearchCompanyResponse> aResult) {
        delegate.processFinish(aResult);
    }
}
