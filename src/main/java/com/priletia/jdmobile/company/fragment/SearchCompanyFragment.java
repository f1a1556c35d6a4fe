/*
 * Collects company search criteria from seven text fields, runs SearchCompanyTask in the
 * background and, when matches come back, opens CompanysListFragment with them. initializeViews
 * binds the fields and builds the progress dialog that searchCompanys later shows, so a search
 * depends on the view having been created first. The search starts from the toolbar menu. The
 * task's callback dismisses the dialog and either shows an alert (for a connection error, a failed
 * status or no matches) or replaces this screen with the list and adds it to the back stack.
 */
package com.priletia.jdmobile.company.fragment;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import com.priletia.androidws.Company;
import com.priletia.androidws.SearchCompanyResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.asynctask.SearchCompanyTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class SearchCompanyFragment extends Fragment {

	private EditText etName;
	private EditText etParentCo;
	private EditText etPhone;
	private EditText etCity;
	private EditText etState;
	private EditText etZipcode;
	private EditText etCountry;
	/**
	 * Created once per view and reused for every search; it is shown before the task starts and
	 * dismissed in the callback's result branches.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Held so the callback can check whether the task was cancelled before it touches the UI.
	 */
	private SearchCompanyTask mSearchCompanyTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_search_company, container, false);
		initializeViews(rootView);
		return rootView;
	}

	/**
	 * Must run before any search, because searchCompanys reads the fields set here.
	 */
	public void initializeViews(View view) {
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

		TextView centerTitle = (TextView) view.findViewById(R.id.toolbar_title);
		centerTitle.setText("Search Company");

		etName = (EditText) view.findViewById(R.id.et_search_company_name);
		etParentCo = (EditText) view.findViewById(R.id.et_search_company_parentco);
		etPhone = (EditText) view.findViewById(R.id.et_search_company_phone);
		etCity = (EditText) view.findViewById(R.id.et_search_company_city);
		etState = (EditText) view.findViewById(R.id.et_search_company_state);
		etZipcode = (EditText) view.findViewById(R.id.et_search_company_zipcode);
		etCountry = (EditText) view.findViewById(R.id.et_search_company_country);
		
		mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Searching, please wait!\nHint: More specific criteria will reduce searching time.");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Reuses the candidate-search menu, whose action_search_candidate item triggers the
		// company search.
		inflater.inflate(R.menu.menu_search_candidate, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled here return true; any other item is passed to the superclass.
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The keyboard is hidden both before leaving and before searching, so it does not stay
			// open over the next screen.
			CommonUseUtility.dismissKeyboard(getActivity());
			getActivity().onBackPressed();
			break;
		case R.id.action_search_candidate:
			CommonUseUtility.dismissKeyboard(getActivity());
			searchCompanys();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}


	private void searchCompanys(){
		// Every field is trimmed, so input made only of spaces counts as empty.
		String strName = etName.getText().toString().trim();
		String strParentCo = etParentCo.getText().toString().trim();
		String strPhone = etPhone.getText().toString().trim();
		String strCity = etCity.getText().toString().trim();
		String strState = etState.getText().toString().trim();
		String strZipcode = etZipcode.getText().toString().trim();
		String strCountry = etCountry.getText().toString().trim();
		
		// A search needs at least one non-empty field; when all seven are blank, only an alert is
		// shown and no task starts.
		if (strName.length() == 0
				&& strParentCo.length() == 0
				&& strPhone.length() == 0
				&& strCity.length() == 0
				&& strState.length() == 0
				&& strZipcode.length() == 0
				&& strCountry.length() == 0) {
			JDAlertMessage.showAlertMessage(getActivity(),
					"Search Criteria Required",
					"Please include at least one search criteria.");
		} else {
			mProgressDialog.show();
			// The constructor's argument order differs from the form: name, parent company, a
			// fixed 0, city, state, country, zipcode, then phone.
			mSearchCompanyTask = new SearchCompanyTask(strName, strParentCo, 0, strCity,
					strState, strCountry, strZipcode, strPhone, new AsyncResponse() {
						@Override
						public void processFinish(Object output) {
							// Results that arrive after the task was cancelled, or after the
							// fragment lost its activity, are dropped, since getActivity and
							// getString need an attached fragment.
							if (!mSearchCompanyTask.isCancelled() && getActivity() != null){
								AsyncTaskResult<SearchCompanyResponse> mRespone = (AsyncTaskResult<SearchCompanyResponse>) output;

								// A non-null error means the call itself failed, so a generic
								// connection message is shown rather than any server text.
								if (mRespone.getError() != null) {
									mProgressDialog.dismiss();
									JDAlertMessage
											.showAlertMessage(
													getActivity(),
													getString(R.string.title_connection_problem),
													getString(R.string.err_connection_problem));
								} else if (!mRespone.getResult().status) {
									mProgressDialog.dismiss();
									JDAlertMessage.showAlertMessage(
											getActivity(),
											mRespone.getResult().message);
								} else {
									mProgressDialog.dismiss();
									ArrayList<Company> companies = mRespone.getResult().company;
									// A successful search with no matches stays on this screen and
									// shows an alert.
									if (companies.size() == 0) {
										JDAlertMessage.showAlertMessage(
												getActivity(),
												"No companys matches the criteria.");
									} else {
										CommonUseUtility.dismissKeyboard(getActivity());
										Bundle args = new Bundle();
										// The whole company list goes into the arguments under
										// CompanysListFragment's key, and that fragment does its
										// own paging.
										args.putSerializable(CompanysListFragment.ARG_COMPANIES, companies);
										
										CompanysListFragment companyListFragment = new CompanysListFragment();
										companyListFragment.setArguments(args);
										
										FragmentTransaction xfragment = getActivity().getSupportFragmentManager().beginTransaction();
										xfragment.replace(R.id.fragment_placeholder, companyListFragment);
										xfragment.addToBackStack(null);
										// commitAllowingStateLoss avoids the IllegalStateException
										// that commit throws if the result arrives after the
										// activity has saved its state.
										xfragment.commitAllowingStateLoss();
									}
								}
							}
						}
					});
			// execute starts the task, and its result comes back through processFinish above.
			mSearchCompanyTask.execute();
		}

	}

}
