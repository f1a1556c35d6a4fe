/*
 * Shows a form for a new contact under a toolbar with an up arrow and a save item, with the
 * company field filled in from the fragment's arguments. Save reads every field, trimmed, into a
 * Contact and sends it with AddContactTask. The reply leads to one of three things: a connection
 * alert, the server's message, or closing the form. The running task is kept in a field, so
 * onDestroy can cancel it and the callback can check whether it was cancelled.
 */
package com.priletia.jdmobile.contact.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.androidws.AddContactResponse;
import com.priletia.androidws.Contact;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.asynctask.AddContactTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

/**
 * Form of a new contact's fields, saved through AddContactTask. ARG_COMPANYNAME, when given,
 * fills in the company. After a save the screen closes.
 */
public class NewContactFragment extends Fragment {

    /**
     * Key of the argument that onCreateView reads to fill the company field.
     */
    public static final String ARG_COMPANYNAME = "ARG_COMPANYNAME";

    /**
     * Root of the inflated layout. text() looks fields up in it, so saveContact only works after
     * onCreateView has run.
     */
    private View mView;
    /**
     * The last save request started. Each save replaces it. Its own callback reads it to check for
     * cancellation, and onDestroy cancels it.
     */
    private AddContactTask mAddContactTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_contact, container, false);
        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar from this layout becomes the activity's action bar, so the up arrow and the
        // save item appear on it. The built-in title is hidden in favour of the toolbar_title text
        // view.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) mView.findViewById(R.id.toolbar_title)).setText("New Contact");
        ((EditText) mView.findViewById(R.id.et_new_contact_company)).setText(getArguments().getString(ARG_COMPANYNAME));
        return mView;
    }

    @Override
    public void onDestroy() {
        // The callback needs the activity, so a reply that comes after the screen is gone is dropped.
        if (mAddContactTask != null) mAddContactTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Reads the field with the given id with leading and trailing whitespace removed, so a field
     * holding only spaces gives an empty string.
     */
    private String text(int id) {
        return ((EditText) mView.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the save item whose id, action_save, onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // For the up arrow, the keyboard is hidden first so it does not stay open over the
            // previous screen, then back navigation closes this form.
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                return true;
            case R.id.action_save:
                saveContact();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the Contact from all fifteen fields and starts the request. Fields are not checked
     * here, and empty ones are sent as empty strings. A save the server refuses comes back with
     * status false and a message, which is shown.
     */
    private void saveContact() {
        Contact contact = new Contact();
        contact.firstname = text(R.id.et_new_contact_first_name);
        contact.lastname = text(R.id.et_new_contact_last_name);
        contact.title = text(R.id.et_new_contact_title);
        contact.company = text(R.id.et_new_contact_company);
        contact.address1 = text(R.id.et_new_contact_address1);
        contact.address2 = text(R.id.et_new_contact_address2);
        contact.city = text(R.id.et_new_contact_city);
        contact.state = text(R.id.et_new_contact_state);
        contact.zipcode = text(R.id.et_new_contact_zipcode);
        contact.country = text(R.id.et_new_contact_country);
        contact.phoneCell = text(R.id.et_new_contact_phone_cell);
        contact.phoneHome = text(R.id.et_new_contact_phone_home);
        contact.phoneWork = text(R.id.et_new_contact_phone_work);
        contact.phoneFax = text(R.id.et_new_contact_phone_fax);
        contact.email = text(R.id.et_new_contact_email);

        mAddContactTask = new AddContactTask(contact, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // Skips all UI work once onDestroy has cancelled the task.
                if (!mAddContactTask.isCancelled()) {
                    AsyncTaskResult<AddContactResponse> result = (AsyncTaskResult<AddContactResponse>) output;
                    // An exception in the task gives the generic connection alert. Status false
                    // shows the server's own message. Success closes the form the same way as the
                    // up arrow.
                    if (result.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!result.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        CommonUseUtility.dismissKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        // Runs asynchronously. A second save before the reply starts another request, and the
        // field then refers only to the newer one.
        mAddContactTask.execute();
    }
}
