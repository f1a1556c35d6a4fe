/*
 * Shows a contact search form and, when the toolbar search action is chosen, reads the seven text
 * fields and the switch, rejects an empty query and otherwise runs SearchContactsTask behind a
 * progress dialog. The task's callback checks for a connection error, a false status and an empty
 * list before it replaces the placeholder with a list fragment and adds that step to the back
 * stack. The jump value read in onCreate picks the list fragment and whether this fragment becomes
 * its target, and onActivityResult uses the same value to decide which result to pass up through
 * sendResult. The task and dialog fields are shared with onDestroyView, which cancels and
 * dismisses them.
 */
package com.priletia.jdmobile.contact.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.priletia.androidws.Contact;
import com.priletia.androidws.SearchContactsResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.asynctask.SearchContactsTask;
import com.priletia.jdmobile.event.fragment.UserListFragment;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

/**
 * Must be created with an arguments Bundle, because onCreate reads its keys without first checking
 * that the Bundle exists.
 */
public class SearchContactFragment extends Fragment {

    /**
     * The value of ARG_JUMP_FROM equals the literal "jump_from" written into the next fragment's
     * arguments, so the destination reads the jump value under the same key; ARG_SELECTED_CONTACTS
     * is passed on under its own name in the same way.
     */
    public static final String ARG_JUMP_FROM = "jump_from",
            ARG_SELECTED_CONTACTS = "ARG_SELECTED_CONTACTS";

    /**
     * Created in initializeViews, shown just before the task starts, and dismissed either by the
     * task callback or by onDestroyView.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Replaced on every search; the callback reads it to see whether it was cancelled, and
     * onDestroyView cancels it.
     */
    private SearchContactsTask mSearchContactsTask;

    private EditText etFirstName,
            etLastName,
            etEmail,
            etPhone,
            etCompany,
            etCity,
            etState;

    private Switch switchMyContactOnly;

    /**
     * Stays null when the arguments lack ARG_SELECTED_CONTACTS; it is only forwarded when the jump
     * value is 5.
     */
    private ArrayList<Contact> mSelectedContacts;

    /**
     * Stays 0 when the arguments lack the key; 0 matches none of the 2, 4 or 5 branches, so the
     * list opens with no target and onActivityResult ignores any result.
     */
    private int mJump_from;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search action does not appear
        // in the toolbar.
        setHasOptionsMenu(true);

        if (getArguments().containsKey(ARG_JUMP_FROM)) {
            mJump_from = getArguments().getInt(ARG_JUMP_FROM);
        }

        if (getArguments().containsKey(ARG_SELECTED_CONTACTS)) {
            // Unchecked cast of whatever list the caller stored under this key.
            mSelectedContacts = (ArrayList<Contact>) getArguments().getSerializable(ARG_SELECTED_CONTACTS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_contact, container, false);

        // The fields are bound here, before the view is returned, so they are set by the time a
        // menu action calls searchContacts.
        initializeViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (mSearchContactsTask != null) {
            // Cancelling makes isCancelled() true, so the callback skips dismissing the dialog and
            // opening a fragment for a view that no longer exists.
            mSearchContactsTask.cancel(true);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Closes a dialog still open from a running search so it is not left on screen after
            // the view is destroyed.
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Casts the host to AppCompatActivity to install the layout's toolbar as its action bar, with
     * the up arrow on and the built-in title off, so only the custom title TextView shows.
     */
    public void initializeViews(View view){

        //Sets toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Search Contacts");

        //Instantiate views.
        etFirstName = (EditText) view.findViewById(R.id.et_search_contact_first_name);
        etLastName = (EditText) view.findViewById(R.id.et_search_contact_last_name);
        switchMyContactOnly = (Switch) view.findViewById(R.id.switch_search_contact_my_contact_only);
        etEmail = (EditText) view.findViewById(R.id.et_search_contact_email);
        etPhone = (EditText) view.findViewById(R.id.et_search_contact_phone);
        etCompany = (EditText) view.findViewById(R.id.et_search_contact_company);
        etCity = (EditText) view.findViewById(R.id.et_search_contact_city);
        etState = (EditText) view.findViewById(R.id.et_search_contact_state);

        // Built once per view but shown only when a search passes validation.
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Searching, please wait!\nHint: More specific criteria will reduce searching time.");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inflated menu supplies the action_search_candidate item handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_search_candidate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for the two items handled here; any other item is delegated to the
        // superclass.
        boolean state = true;
        switch (item.getItemId()){

            case android.R.id.home:
                // Hides the keyboard before the back press so it does not stay open over the
                // previous screen.
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.action_search_candidate:
                CommonUseUtility.dismissKeyboard(getActivity());
                searchContacts();
                break;

            default:
                state = super.onOptionsItemSelected(item);
                break;
        }

        return state;
    }

    /**
     * Builds the query from the current field values, validates it, and starts the task whose
     * callback does all further work.
     */
    private void searchContacts(){

        String strFirstName = etFirstName.getText().toString().trim();
        String strLastName = etLastName.getText().toString().trim();
        Boolean isMyContactOnly = switchMyContactOnly.isChecked();
        String strEmail = etEmail.getText().toString().trim();
        // Keeps only digits, so "(555) 123-4567" becomes "5551234567"; a phone entry made only of
        // punctuation becomes empty and counts as no criterion.
        String strPhone = etPhone.getText().toString().trim().replaceAll("\\D+","");
        String strCompany = etCompany.getText().toString().trim();
        String strCity = etCity.getText().toString().trim();
        String strState = etState.getText().toString().trim();

        //validation
        if( strFirstName.length() == 0 &&
                strLastName.length() == 0 &&
                strEmail.length() == 0 &&
                strPhone.length() == 0 &&
                strCompany.length() == 0 &&
                strCity.length() == 0 &&
                strState.length() == 0 &&
                !isMyContactOnly){

            // Reached only when every text field is empty after trimming and the switch is off;
            // turning the switch on by itself is enough to run a search.
            JDAlertMessage.showAlertMessage(getActivity(), "Search Criteria Required", "Please include at least one search criteria.");
        } else {

            // Shown before execute so it covers the whole request; only the callback of a task
            // that was not cancelled dismisses it.
            mProgressDialog.show();

            mSearchContactsTask = new SearchContactsTask(strFirstName, strLastName, strEmail, strPhone,
                    strCompany, strCity, strState, isMyContactOnly,
                    new AsyncResponse() {
                        @Override
                        public void processFinish(Object output) {
                            // A cancelled task's result is dropped, so nothing touches the UI
                            // after onDestroyView.
                            if (!mSearchContactsTask.isCancelled()) {
                                AsyncTaskResult<SearchContactsResponse> result = (AsyncTaskResult<SearchContactsResponse>) output;
                                mProgressDialog.dismiss();
                                // A transport error gives the connection alert, a false status
                                // shows the server's message, and only a true status goes on to
                                // the contact list.
                                if (result.getError() != null) {
                                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                                } else {
                                    if (!result.getResult().status) {
                                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                    } else {
                                        ArrayList<Contact> contacts = result.getResult().contacts;

                                        // An empty result keeps the user on the form with an
                                        // alert; only a non-empty list opens a list fragment.
                                        if (contacts.size() == 0) {
                                            JDAlertMessage.showAlertMessage(getActivity(), "No contacts matches the criteria.");
                                        } else {

                                            //dismiss keyboard
                                            CommonUseUtility.dismissKeyboard(getActivity());

                                            Fragment newFragment;

                                            //create and pass data
                                            Bundle args = new Bundle();
                                            // Every destination receives the jump value, whichever
                                            // list fragment is chosen below.
                                            args.putInt("jump_from", mJump_from);

                                            // Value 5 opens UserListFragment with user type 0, the
                                            // found contacts and the incoming selection, and sets
                                            // this fragment as its target so the chosen list comes
                                            // back through onActivityResult.
                                            if (mJump_from == 5) {

                                                //create fragment
                                                newFragment = new UserListFragment();
                                                args.putInt("ARG_USERTYPE", 0);
                                                args.putSerializable("ARG_CONTACTS", contacts);
                                                args.putSerializable(ARG_SELECTED_CONTACTS, mSelectedContacts);

                                                //sets this fragment as target and set request code
                                                newFragment.setTargetFragment(SearchContactFragment.this, UserListFragment.REQUEST_CODE);

                                            } else {

                                                //create fragment
                                                newFragment = new ContactsListFragment();
                                                // ContactsListFragment reads the found contacts
                                                // under the key "contacts", unlike the
                                                // "ARG_CONTACTS" key used for UserListFragment.
                                                args.putSerializable("contacts", contacts);

                                                // Only values 2 and 4 make this fragment the target;
                                                // for any other value no result is returned here.
                                                if (mJump_from == 2) {
                                                    //sets this fragment as target and set request code
                                                    newFragment.setTargetFragment(SearchContactFragment.this, ContactsListFragment.REQUEST_CODE);
                                                } else if (mJump_from == 4) {
                                                    //sets this fragment as target and set request code
                                                    newFragment.setTargetFragment(SearchContactFragment.this, ContactsListFragment.REQUEST_CODE);
                                                }
                                            }


                                            //sets data to destination
                                            newFragment.setArguments(args);

                                            //transact
                                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                                            // Replace whatever is in the fragment_placeholder view with this fragment,
                                            // and add the transaction to the back stack so the user can navigate back
                                            transaction.replace(R.id.fragment_placeholder, newFragment);
                                            // Adding to the back stack lets a back press,
                                            // including the one issued in onActivityResult, return
                                            // to this form instead of leaving the screen.
                                            transaction.addToBackStack(null);

                                            // Commit the transaction
                                            transaction.commitAllowingStateLoss();
                                        }
                                    }
                                }
                            }
                        }
                    }

            );
            mSearchContactsTask.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Which branch runs depends on the jump value, matching the target set when the list
        // fragment was opened.
        super.onActivityResult(requestCode, resultCode, data);

        if(mJump_from == 2 || mJump_from == 4){
            if (requestCode == ContactsListFragment.REQUEST_CODE && resultCode == ContactsListFragment.RESULT_CODE) {
                // The single chosen contact arrives in a Bundle under the extra "bundle" and the
                // key "contact_item", the same keys sendResult(int, Contact) writes.
                Bundle bundle = data.getBundleExtra("bundle");

                Contact item = (Contact) bundle.getSerializable("contact_item");

                // Passes the contact to this fragment's own target with the same result code, then
                // issues a back press on the host.
                sendResult(ContactsListFragment.RESULT_CODE, item);

                getActivity().onBackPressed();
            }
        } else if(mJump_from == 5){
            if (requestCode == UserListFragment.REQUEST_CODE && resultCode == UserListFragment.RESULT_CODE) {
                // For value 5 a list of contacts arrives under "ARG_BUNDLE" and "ARG_CONTACTS",
                // the same keys sendResult(int, ArrayList) writes.
                Bundle bundle = data.getBundleExtra("ARG_BUNDLE");

                ArrayList<Contact> contacts = (ArrayList<Contact>) bundle.getSerializable("ARG_CONTACTS");
                sendResult(UserListFragment.RESULT_CODE, contacts);

                getActivity().onBackPressed();
            }
        }

    }

    /**
     * Does nothing when no target was set; otherwise it calls the target's onActivityResult
     * directly with this fragment's target request code and the given result code.
     */
    public void sendResult(int RESULT_CODE, Contact item) {

        if (getTargetFragment() == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("contact_item", item);

        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, intent);
    }

    /**
     * Same as the single-contact form but for a list under "ARG_BUNDLE" and "ARG_CONTACTS", so a
     * chain of these fragments can pass a selection upward using the same keys at each step.
     */
    public void sendResult(int RESULT_CODE, ArrayList<Contact> resultList) {

        if (getTargetFragment() == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_CONTACTS", resultList);

        Intent intent = new Intent();
        intent.putExtra("ARG_BUNDLE", bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, intent);
    }

}
