/*
 * Runs a contact search on the web service in the background with up to seven text filters and an
 * ownership flag, then hands the outcome to a callback. The constructor stores every filter, and
 * doInBackground adds the login username, password and token from GlobalVariables. It passes
 * everything to SearchContacts in a fixed order. onPostExecute gives the wrapped response or
 * exception to the delegate on the main thread.
 */
package com.priletia.jdmobile.contact.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.SearchContactsResponse;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class SearchContactsTask extends AsyncTask<Void, Void, AsyncTaskResult<SearchContactsResponse>> {

    /**
     * This field is public and can be reassigned before the task finishes; onPostExecute uses
     * whatever value it holds at that point.
     */
    public AsyncResponse delegate = null;

    private String firstname;
    private String lastname;
    private String email;
    private String phone;
    private String company;
    private String city;
    private String state;
    /**
     * Stored as a Boolean object, so null can reach the service call.
     */
    private Boolean onlyMyContacts;

    public SearchContactsTask(String firstname, String lastname, String email, String phone, String company, String city, String state, Boolean onlyMyContacts, AsyncResponse delegate) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.phone = phone;
        this.company = company;
        this.city = city;
        this.state = state;
        this.onlyMyContacts = onlyMyContacts;
        this.delegate = delegate;
    }

    protected AsyncTaskResult<SearchContactsResponse> doInBackground(Void... voids) {
        AsyncTaskResult<SearchContactsResponse> result;
        try {
            PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
            String userName = GlobalVariables.login_username;
            String password = GlobalVariables.login_password;
            String authtoken = GlobalVariables.authToken;

            // The arguments must follow the binding's parameter order: credentials first, then
            // firstname, lastname, email, phone, company, city, state and onlyMyContacts. Swapping
            // two String filters would still compile but would search the wrong fields.
            SearchContactsResponse searchContactsResponse= jdws.SearchContacts(userName,password,authtoken,firstname,lastname,email,phone,company,city,state,onlyMyContacts);
            result = new AsyncTaskResult<SearchContactsResponse>(searchContactsResponse);
        } catch (Exception e) {
            result = new AsyncTaskResult<SearchContactsResponse>(e);
        }
        return result;
    }

    protected void onPostExecute(AsyncTaskResult<SearchContactsResponse> searchContactsResponseAsyncTaskResult) {
        delegate.processFinish(searchContactsResponseAsyncTaskResult);
    }

    /**
     * Cancellation bypasses onPostExecute, so the delegate does not hear about a cancelled search.
     */
    protected void onCancelled() {

    }
}
