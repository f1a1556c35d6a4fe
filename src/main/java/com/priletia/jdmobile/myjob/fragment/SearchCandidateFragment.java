/*
 * Reads candidate search criteria from a form, checks them, and sends a SearchCandidatesRequest
 * through SearchCandidatesTask when the toolbar's search action is chosen. A successful, non-empty
 * result opens UserListFragment or CandidatesListFragment, picked by the mJump_from argument. For
 * some mJump_from values this fragment is set as the opened fragment's target. Results sent back
 * through this fragment's onActivityResult are passed on to this fragment's own target by
 * sendResult, and then the screen goes back. initializeViews must run before searchCandidates,
 * because searchCandidates reads the fields it assigns.
 */
package com.priletia.jdmobile.myjob.fragment;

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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.priletia.androidws.Candidate;
import com.priletia.androidws.Job;
import com.priletia.androidws.SearchCandidatesRequest;
import com.priletia.androidws.SearchCandidatesResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.fragment.UserListFragment;
import com.priletia.jdmobile.myjob.AsyncTask.SearchCandidatesTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class SearchCandidateFragment extends Fragment {

    /**
     * Argument keys read in onCreate. ARG_JUMP_FROM is also passed on to the fragment opened after
     * a search.
     */
    public static final String ARG_JUMP_FROM = "jump_from";
    public static final String ARG_JOB = "job";
    public static final String ARG_SELECTED_CANDIDATES = "ARG_SELECTED_CANDIDATES";

    private SearchCandidatesTask mSearchCandidatesTask;

    private EditText etFirstName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPhone;
    private Spinner spinnerFilterByEmployeeStatus;

    private EditText etAddress;
    private EditText etCity;
    private EditText etState;
    private EditText etZipCode;
    private EditText etCountry;

    private ProgressDialog mProgressDialog;

    private int mJump_from;
    private ArrayList<Candidate> mSelectedCandidates;
    private Job mJob = null;

    // fragment request code
    public static int REQUEST_CODE_SELECT_CANDIDATE = 1010;
    // fragment result code
    public static int RESULT_CODE = 1012;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is dereferenced, so callers must supply a Bundle, but each key is
        // optional. Without ARG_JUMP_FROM, mJump_from stays 0, which opens CandidatesListFragment
        // with no target, and onActivityResult then ignores every result.
        if(getArguments().containsKey(ARG_JUMP_FROM)){
            mJump_from = getArguments().getInt(ARG_JUMP_FROM);
        }
        if(getArguments().containsKey(ARG_SELECTED_CANDIDATES)){
            // Stays null when absent, and is passed on unchanged to UserListFragment.
            mSelectedCandidates = (ArrayList<Candidate>) getArguments().get(ARG_SELECTED_CANDIDATES);
        }
        if(getArguments().containsKey(ARG_JOB)){
            mJob = (Job) getArguments().get(ARG_JOB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are inflated afresh on every call, so the form fields and dialog are reassigned
        // each time.
        View rootView = inflater.inflate(R.layout.fragment_search_candidate, container, false);
        initializeViews(rootView);
        return rootView;
    }

    public void initializeViews(View v) {
        // Setup toolbar
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) v.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Search Candidates");

        etFirstName = (EditText) v.findViewById(R.id.et_search_candidate_first_name);
        etLastName = (EditText) v.findViewById(R.id.et_search_candidate_last_name);
        etEmail = (EditText) v.findViewById(R.id.et_search_candidate_email);
        etPhone = (EditText) v.findViewById(R.id.et_search_candidate_phone);
        spinnerFilterByEmployeeStatus = (Spinner) v.findViewById(R.id.spinner_search_candidate_filter_by_employee_status);

        // Entries come from a string array. Only the selected position is used, as a numeric code
        // in searchCandidates.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.employ_status_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFilterByEmployeeStatus.setAdapter(adapter);

        etAddress = (EditText) v.findViewById(R.id.et_search_candidate_address);
        etCity = (EditText) v.findViewById(R.id.et_search_candidate_city);
        etState = (EditText) v.findViewById(R.id.et_search_candidate_state);
        etZipCode = (EditText) v.findViewById(R.id.et_search_candidate_zipcode);
        etCountry = (EditText) v.findViewById(R.id.et_search_candidate_country);

        // Created once per view, shown when a request starts and dismissed first thing in the task
        // callback.
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(),
                "Acme Recruit",
                "Searching, please wait!\nHint: More specific criteria will reduce searching time.");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_candidate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item is left to super.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.action_search_candidate:
                CommonUseUtility.dismissKeyboard(getActivity());
                searchCandidates();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void searchCandidates() {
        String firstname = etFirstName.getText().toString().trim();
        String lastname = etLastName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // Every non-digit is removed, so "(12) 345-678" becomes "12345678". Input made only of
        // punctuation becomes empty and counts as no criterion.
        String phone = etPhone.getText().toString().trim().replaceAll("\\D+","");
        int searchEmployee = spinnerFilterByEmployeeStatus.getSelectedItemPosition();
        String address = etAddress.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String state = etState.getText().toString().trim();
        String zipcode = etZipCode.getText().toString().trim();
        String country = etCountry.getText().toString().trim();

        // At least one criterion is required: any non-empty text field, or a spinner position
        // other than 0.
        if (firstname.length() == 0 && lastname.length() == 0 && email.length() == 0 && phone.length() == 0 && searchEmployee == 0
                && address.length() == 0 && city.length() == 0 && state.length() == 0 && zipcode.length() == 0 && country.length() == 0) {
            JDAlertMessage.showAlertMessage(getActivity(), "Search Criteria Required", "Please include at least one search criteria.");
        } else {
            // State and country may be at most two characters, and empty values pass. A longer
            // value shows the abbreviation message and sends no request.
            if (state.length() <= 2 && country.length() <= 2) {
                mProgressDialog.show();
                SearchCandidatesRequest dat = new SearchCandidatesRequest();
                // Credentials and token come from GlobalVariables, not from this form.
                dat.username = GlobalVariables.login_username;
                dat.password = GlobalVariables.login_password;
                dat.authtoken = GlobalVariables.authToken;
                dat.firstname = firstname;
                dat.lastname = lastname;
                dat.email = email;
                dat.phone = phone;
                dat.address = address;
                dat.city = city;
                dat.state = state;
                dat.zipcode = zipcode;
                dat.country = country;

                // Position 0 turns the employee filter off. Position 1 adds types 1, 2 and 3
                // together, while any higher position n adds the single type n - 1, so position 2
                // gives 1 and position 4 gives 3.
                if (searchEmployee == 0) {
                    dat.searchEmployee = false;
                } else {
                    dat.searchEmployee = true;
                    if (searchEmployee == 1) {
                        dat.searchEmployeeType.add(1);
                        dat.searchEmployeeType.add(2);
                        dat.searchEmployeeType.add(3);
                    } else {
                        dat.searchEmployeeType.add(searchEmployee - 1);
                    }
                }
                mSearchCandidatesTask = new SearchCandidatesTask(dat, new AsyncResponse() {
                    public void processFinish(Object data) {
                        // Dismissed before the checks below, so the dialog closes even when the
                        // result is ignored.
                        mProgressDialog.dismiss();
                        // Nothing is shown if the task was cancelled or the fragment no longer has
                        // an activity.
                        if (!mSearchCandidatesTask.isCancelled() && getActivity() != null) {
                            AsyncTaskResult<SearchCandidatesResponse> output = (AsyncTaskResult<SearchCandidatesResponse>)data;
                            if (output.getError() != null) {
                                JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                            } else {
                                if (output.getResult().status == false) {
                                    JDAlertMessage.showAlertMessage(getActivity(), output.getResult().message);
                                } else {
                                    ArrayList<Candidate> candidates = output.getResult().candidates;
                                    // An empty match list shows a message and opens no fragment.
                                    if (candidates.size() == 0) {
                                        JDAlertMessage.showAlertMessage(getActivity(), "No Candidate matches the criteria.");
                                    } else {
                                        CommonUseUtility.dismissKeyboard(getActivity());

                                        Bundle arguments = new Bundle();
                                        // mJump_from is forwarded to the opened fragment.
                                        arguments.putInt(SearchCandidateFragment.ARG_JUMP_FROM, mJump_from);
                                        Fragment targetFragment;

                                        // When mJump_from is 5, UserListFragment gets ARG_USERTYPE
                                        // 1, the found candidates and the already selected ones.
                                        // It then reports back with UserListFragment.REQUEST_CODE.
                                        if (mJump_from == 5){
                                            targetFragment = new UserListFragment();
                                            arguments.putInt("ARG_USERTYPE", 1);
                                            arguments.putSerializable("ARG_CANDIDATES", candidates);
                                            arguments.putSerializable("ARG_SELECTED_CANDIDATES", mSelectedCandidates);
                                            targetFragment.setTargetFragment(SearchCandidateFragment.this, UserListFragment.REQUEST_CODE);
                                        }else{
                                            arguments.putSerializable(SearchCandidateFragment.ARG_JOB, mJob);
                                            arguments.putSerializable("candidates", candidates);
                                            targetFragment = new CandidatesListFragment();
                                            // Only values 2 and 4 set a target. Any other value
                                            // opens the list with no target, so nothing returns
                                            // here.
                                            if (mJump_from == 2){
                                                targetFragment.setTargetFragment(SearchCandidateFragment.this, CandidatesListFragment.REQUEST_CODE);
                                            }else if (mJump_from == 4){
                                                targetFragment.setTargetFragment(SearchCandidateFragment.this, CandidatesListFragment.REQUEST_CODE);
                                            }
                                        }
                                        targetFragment.setArguments(arguments);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        // commitAllowingStateLoss lets the transaction go through
                                        // even if the callback arrives after the activity saved
                                        // its state.
                                        transaction.replace(R.id.fragment_placeholder, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                                    }
                                }
                            }
                        }
                    }
                });
                mSearchCandidatesTask.execute();
            } else {
                JDAlertMessage.showAlertMessage(getActivity(), "Message", "Please use abbreviations for States(e.g. NY,CA,KS) and Countries(e.g. US,UK,AU)");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result's format depends on the mJump_from branch: a single Candidate under
        // "bundle"/"candidate_item", or a list under "ARG_BUNDLE"/"ARG_CANDIDATES". The same keys
        // that sendResult writes are read here.
        if (mJump_from == 2 || mJump_from == 4) {
            if (requestCode == CandidatesListFragment.REQUEST_CODE && resultCode == CandidatesListFragment.RESULT_CODE){
                Bundle bundle = data.getBundleExtra("bundle");
                Candidate candidate = (Candidate) bundle.getSerializable("candidate_item");
                // The candidate is sent to this fragment's own target before onBackPressed is
                // called.
                sendResult(CandidatesListFragment.RESULT_CODE, candidate);
                getActivity().onBackPressed();
            }

        }else if (mJump_from == 5){
            if (requestCode == UserListFragment.REQUEST_CODE && resultCode == UserListFragment.RESULT_CODE){
                Bundle bundle = data.getBundleExtra("ARG_BUNDLE");
                ArrayList<Candidate> selectedCandidates = (ArrayList<Candidate>)bundle.getSerializable("ARG_CANDIDATES");
                // Same hand-off for the list branch, using UserListFragment's result code.
                sendResult(UserListFragment.RESULT_CODE, selectedCandidates);
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Wraps one candidate as "candidate_item" inside the intent extra "bundle". It calls the
     * target's onActivityResult directly with the request code this fragment was given. Without a
     * target nothing is sent.
     */
    public void sendResult(int result_code, Candidate candidate) {
        Fragment target = getTargetFragment();
        if (target != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("candidate_item", candidate);
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            target.onActivityResult(getTargetRequestCode(), result_code, intent);
        }
    }

    /**
     * Overload for a candidate list, using the "ARG_BUNDLE"/"ARG_CANDIDATES" keys. The overload is
     * picked by the argument's static type.
     */
    public void sendResult(int result_code, ArrayList<Candidate> candidates) {
        Fragment target = getTargetFragment();
        if (target != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_CANDIDATES", candidates);
            Intent intent = new Intent();
            intent.putExtra("ARG_BUNDLE", bundle);
            target.onActivityResult(getTargetRequestCode(), result_code, intent);
        }
    }
}
