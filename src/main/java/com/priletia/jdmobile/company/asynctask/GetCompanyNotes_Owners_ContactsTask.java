/*
 * Gathers a company's notes, owners and contacts in one background task. It makes three web
 * service calls in turn, each using the same credentials and the company's companyid, and packs
 * the three lists into one Company_Notes_Owners_Contacts. The combined object, or the first
 * exception raised, is wrapped in an AsyncTaskResult. onPostExecute hands that result to the
 * delegate on the UI thread.
 */
package com.priletia.jdmobile.company.asynctask;

import android.os.AsyncTask;

import com.priletia.androidws.Company;
import com.priletia.androidws.GetCompanyContactsResponse;
import com.priletia.androidws.GetCompanyNotesResponse;
import com.priletia.androidws.GetCompanyOwnersResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.company.model.Company_Notes_Owners_Contacts;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;

public class GetCompanyNotes_Owners_ContactsTask extends AsyncTask<Void, Void, AsyncTaskResult<Company_Notes_Owners_Contacts>> {

    private AsyncResponse delegate = null;//Call back interface
    private Company company;

    public GetCompanyNotes_Owners_ContactsTask(Company aCompany ,AsyncResponse asyncResponse) {
        company = aCompany;
        delegate = asyncResponse;
    }

    @Override
    protected AsyncTaskResult<Company_Notes_Owners_Contacts> doInBackground(Void... aVoid) {
        AsyncTaskResult<Company_Notes_Owners_Contacts> asyncTaskResult = null;
        try {

            PrileTiaAppWSBinding binding = new PrileTiaAppWSBinding();
            String username =  GlobalVariables.login_username;
            String password =  GlobalVariables.login_password;
            String authToken = GlobalVariables.authToken;

            Company_Notes_Owners_Contacts returnObject = new Company_Notes_Owners_Contacts();

            // The calls run one after another, so if the notes or owners call throws, the later
            // calls are skipped and no partial object reaches the delegate.
            GetCompanyNotesResponse parseResponseNotes = binding.GetCompanyNotes(username, password, authToken, company.companyid);
            returnObject.setNotes(parseResponseNotes.notes);

            GetCompanyOwnersResponse parseResponseOwners = binding.GetCompanyOwners(username, password, authToken, company.companyid);
            returnObject.setOwners(parseResponseOwners.owners);

            GetCompanyContactsResponse parseResponseContacts = binding.GetCompanyContacts(username, password, authToken, company.companyid);
            returnObject.setContacts(parseResponseContacts.contacts);

            // Status and message are copied only from the contacts response, so they describe the
            // last of the three calls rather than the notes or owners replies.
            returnObject.setStatus(parseResponseContacts.status);
            returnObject.setMessage(parseResponseContacts.message);

            asyncTaskResult = new AsyncTaskResult<Company_Notes_Owners_Contacts>(returnObject);
        } catch (Exception e) {
            asyncTaskResult = new AsyncTaskResult<>(e);
        }
        return asyncTaskResult;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<Company_Notes_Owners_Contacts> aResult) {
        delegate.processFinish(aResult);
    }
}
