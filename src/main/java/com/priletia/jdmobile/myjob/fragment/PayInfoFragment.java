/*
 * Screen for entering or editing a job activity's pay and bill rates, working in one of three
 * modes chosen by the jump_from argument: submitting a candidate to a job with a new pay record,
 * editing an existing pay rate, or editing an existing bill rate. onCreate reads the arguments,
 * and onCreateView binds the widgets and starts a background load of currencies and rate units.
 * That load's callback fills the spinners and, in the edit modes, preselects the stored values.
 * The Save menu action calls one of three save methods by mode; each starts its own background web
 * call and pops the back stack on success. Edits go back to the target fragment through
 * sendResult, while a new submittal opens the detail screen for the created activity instead.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.AddSubmittalResponse;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Currency;
import com.priletia.androidws.GetCurrencyAndUnitResponse;
import com.priletia.androidws.Job;
import com.priletia.androidws.JobActivity;
import com.priletia.androidws.Note;
import com.priletia.androidws.RateUnit;
import com.priletia.androidws.UpdateJobActivityBillRecordResponse;
import com.priletia.androidws.UpdateJobActivityPayRecordResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.AddSubmittalTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetCurrencyAndUnitTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateJobActivityBillRecordTask;
import com.priletia.jdmobile.myjob.AsyncTask.UpdateJobActivityPayRecordTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class PayInfoFragment extends Fragment {

	/**
	 * Argument key for an int that is compared with 1 after a successful submittal.
	 */
	public static final String ARG_SUMMIT_FROM = "submit_from";
	public static final String ARG_CANDIDATE = "candidate";
	public static final String ARG_JOB = "job";
	public static final String ARG_SELECTED_USER = "selected_user";
	
	/**
	 * Argument key selecting the mode; its value should be one of the three JUMP_FROM constants
	 * below. Any other value leaves the screen with no title, no preselection and a Save action
	 * that does nothing.
	 */
	public static final String ARG_JUMP_FROM = "jump_from";
	
	/**
	 * Key for the JobActivity argument in the edit modes; sendResult reuses it as the bundle key.
	 */
	public static final String ARG_JOB_ACTIVITY = "jobactivity";
	/**
	 * Intent extra key under which sendResult nests that bundle.
	 */
	public static final String ARG_BUNDLE = "bundle";
	
	public static final int JUMP_FROM_JOBSUBMITUSERS_FRAGMENT = 1;
	public static final int JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_PAYRATE = 2;
	public static final int JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_BILLRATE = 3;
	
	/**
	 * Mode set in onCreate; it decides the title, which rows are shown and which save method runs.
	 * It stays 0 when the argument is absent.
	 */
	private int mJump_from;
	
	private Candidate mCandidate;
	private Job mJob;
	/**
	 * Set only in submit mode, where it becomes the new activity's customer.
	 */
	private User mSelectedUser = null;
	/**
	 * Set only in the two edit modes; it is changed in place after a successful save and passed
	 * back whole.
	 */
	private JobActivity mJobActivity = null;

	private AddSubmittalTask mAddSubmittalTask;
	private ProgressDialog mProgressDialog;

	private GetCurrencyAndUnitTask mGetCurrencyAndUnitTask;
	private UpdateJobActivityPayRecordTask mUpdateJobActivityPayRecordTask = null;
	private UpdateJobActivityBillRecordTask mUpdateJobActivityBillRecordTask = null;
	
	/**
	 * Full currency records from the server, kept in the same order as mStrCurrencies so one
	 * spinner position indexes both lists.
	 */
	private ArrayList<Currency> mCurrencies = new ArrayList<Currency>();
	private ArrayList<RateUnit> mPayRateUnits = new ArrayList<RateUnit>();
	private ArrayList<RateUnit> mBillRateUnits = new ArrayList<RateUnit>();

	/**
	 * Spinner labels, built as the symbol followed by the name in parentheses, such as "$ (USD)".
	 * The save code relies on the " (" separator to get the symbol back.
	 */
	private ArrayList<String> mStrCurrencies = new ArrayList<String>();
	/**
	 * Unit names split by isBillRate; the pay and bill unit spinners each show one of these lists.
	 */
	private ArrayList<String> mStrPayRateUnits = new ArrayList<String>();
	private ArrayList<String> mStrBillRateUnits = new ArrayList<String>();

	
	/**
	 * Submit-mode source marker: a value of 1 makes a successful submittal pop four back-stack
	 * entries instead of three.
	 */
	private int mSubmit_from;

	
	private EditText et_payinfo_payrate;
	private Spinner sp_payinfo_paycurrency;
	private Spinner sp_payinfo_payunit;
	private CheckBox cb_payinfo_corp2corp;
	private Button btn_payinfo_billrate;

	private EditText et_payinfo_quotedrate;
	private EditText et_payinfo_billrate;
	private Spinner sp_payinfo_billcurrency;
	private Spinner sp_payinfo_billunit;
	private View billrategroup;
	private View layoutPayRate;
	private EditText et_payinfo_note;

	/**
	 * Result code that sendResult passes to the target fragment's onActivityResult.
	 */
	public static int RESULT_CODE = 1000;

	public static final int REQUESTCODE_EDIT_PAYRATE = 1001;
	public static final int REQUESTCODE_EDIT_BILLRATE = 1002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// getArguments() must be non-null. Each key is checked before it is read, so a missing key
		// leaves the field at its default.
		if (getArguments().containsKey(ARG_SUMMIT_FROM)) {
			mSubmit_from = getArguments().getInt(ARG_SUMMIT_FROM);
		}

		if (getArguments().containsKey(ARG_JUMP_FROM)) {
			mJump_from = getArguments().getInt(ARG_JUMP_FROM);
			// Submit mode reads candidate, job and selected user. savePayInfos reads mJob without
			// a null check, so the job argument must be present in this mode.
			if (mJump_from == JUMP_FROM_JOBSUBMITUSERS_FRAGMENT) {
				mCandidate = (Candidate) getArguments().get(ARG_CANDIDATE);
				mJob = (Job) getArguments().get(ARG_JOB);
				mSelectedUser = (User) getArguments().get(ARG_SELECTED_USER);
			} else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_PAYRATE){
				mJobActivity = (JobActivity) getArguments().get(ARG_JOB_ACTIVITY);
			} else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_BILLRATE){
				mJobActivity = (JobActivity) getArguments().get(ARG_JOB_ACTIVITY);

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pay_info, container,
				false);

		initializeViews(view);

		return view;
	}

	/**
	 * Sets up Toolbar and initializes member variables.
	 */
	public void initializeViews(View view) {
		// Show back button and set title
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		// The host must be an AppCompatActivity, because the cast and the support action bar calls
		// depend on it.
		AppCompatActivity activity = (AppCompatActivity) getActivity();

		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView tvToolBarTitle = (TextView) view
				.findViewById(R.id.toolbar_title);
		if (mJump_from == JUMP_FROM_JOBSUBMITUSERS_FRAGMENT)
			tvToolBarTitle.setText("Last Step: Enter Pay Info");
		else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_PAYRATE)
			tvToolBarTitle.setText("Pay Rate");
		else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_BILLRATE)
			tvToolBarTitle.setText("Bill Rate");


		// Set the text edit fields/spinners etc...
		et_payinfo_payrate = (EditText) view
				.findViewById(R.id.et_payinfo_payrate);
		sp_payinfo_paycurrency = (Spinner) view
				.findViewById(R.id.sp_payinfo_paycurrency);
		sp_payinfo_payunit = (Spinner) view.findViewById(R.id.sp_payinfo_payunit);
		cb_payinfo_corp2corp = (CheckBox) view.findViewById(R.id.cb_payinfo_corp2corp);
		btn_payinfo_billrate = (Button) view.findViewById(R.id.btn_payinfo_billrate);
		layoutPayRate = view.findViewById(R.id.layout_Pay_rate);
		billrategroup = (View) view.findViewById(R.id.billrategroup);
		
		et_payinfo_quotedrate = (EditText) view
				.findViewById(R.id.et_payinfo_quotedrate);
		et_payinfo_billrate = (EditText) view
				.findViewById(R.id.et_payinfo_billrate);
		sp_payinfo_billcurrency = (Spinner) view
				.findViewById(R.id.sp_payinfo_billcurrency);
		sp_payinfo_billunit = (Spinner) view
				.findViewById(R.id.sp_payinfo_billunit);
		et_payinfo_note = (EditText) view.findViewById(R.id.et_payinfo_note);

		// Created once here and shown only by savePayInfos while the submittal runs.
		mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(),
				"PrileTia", "loading...");

		// The height is read once, now, and reused as the slide distance every time the group is
		// shown.
		final int billrateGroupHeight = billrategroup.getHeight();
		btn_payinfo_billrate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle: a hidden group becomes visible and fades in while sliding by that
				// height. A visible group fades out and slides back to 0, and becomes GONE only
				// when that animation ends.
				if (billrategroup.getVisibility() == View.GONE) {
					// The view's animator keeps its listener between animations, so the show path
					// clears it with setListener(null). Otherwise the hide listener left from the
					// previous toggle would set the group back to GONE when the fade-in ends.
					billrategroup.setVisibility(View.VISIBLE);

					// Start from completely transparent...
					billrategroup.setAlpha(0f);

					// Animate to the height of the layout...
					billrategroup
							.animate()
							.translationY(billrateGroupHeight)
							.alpha(1f)
							.setListener(null);
				} else {
					// Animate to completely transparent...
					billrategroup
							.animate()
							.translationY(0)
							.alpha(0f)
							.setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									// Hide the group once the fade-out has finished
									billrategroup.setVisibility(View.GONE);
								}
							});
				}
			}
		});

		// This callback runs when the load completes and is the only caller of initializeValues,
		// so the spinners have no adapters until the load succeeds. onOptionsItemSelected checks
		// for that.
		mGetCurrencyAndUnitTask = new GetCurrencyAndUnitTask(new AsyncResponse() {
			@Override
			public void processFinish(Object output) {
				

				@SuppressWarnings("unchecked")
				AsyncTaskResult<GetCurrencyAndUnitResponse> result = (AsyncTaskResult<GetCurrencyAndUnitResponse>) output;

				// A transport error and a server refusal (status false) both just show an alert
				// and leave the spinners empty.
				if (result.getError() != null) {
					JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));				
				} else {
					if (result.getResult().status == false) {
						JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);					
					} else {
						mCurrencies = result.getResult().currencies;
						ArrayList<RateUnit> rateUnits = result.getResult().rateUnits;					
						// A missing or empty currency list is replaced by a single USD entry, so
						// the currency spinners always have at least one item.
						if (mCurrencies == null || mCurrencies.size() == 0) {
							if (mCurrencies == null) {
								mCurrencies = new ArrayList<Currency>();
							}
							Currency cu = new Currency();
							cu.id = 1;
							cu.name = "USD";
							cu.symbol = "$";
							mCurrencies.add(cu);
						}
						
						// Labels are appended in list order, which keeps index i of mStrCurrencies
						// aligned with index i of mCurrencies for the save methods.
						for (Currency cu : mCurrencies) {
							mStrCurrencies.add(cu.symbol+" ("+cu.name+")");
						}
						
						// When the server sends no units, one "Hour" unit is added for bill rates
						// and one for pay rates so both unit spinners get an entry.
						if (rateUnits == null || rateUnits.size() == 0) {
							if (rateUnits == null) {
								rateUnits = new ArrayList<RateUnit>();
							}
							RateUnit rateUnit = new RateUnit();
							rateUnit.symbol = "h";
							rateUnit.name = "Hour";
							rateUnit.isBillRate = true;
							rateUnits.add(rateUnit);
							
							rateUnit = new RateUnit();
							rateUnit.symbol = "h";
							rateUnit.name = "Hour";
							rateUnit.isBillRate = false;
							rateUnits.add(rateUnit);
						}
						
						// Each unit goes to exactly one side according to its isBillRate flag; the
						// record and its name are added together so their positions line up.
						for (RateUnit ru : rateUnits) {
							if (ru.isBillRate) {
								mBillRateUnits.add(ru);
								mStrBillRateUnits.add(ru.name);
							}
							else {
								mPayRateUnits.add(ru);
								mStrPayRateUnits.add(ru.name);
							}
						}
						
						initializeValues();
					}
				}				
			}
		});
		mGetCurrencyAndUnitTask.execute();
		
	}
	
	/**
	 * Binds the loaded lists to the four spinners. In the edit modes it also shows only the
	 * relevant section and preselects the stored values. The two currency spinners share one
	 * adapter.
	 */
	private void initializeValues() {
		SpinnerAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mStrCurrencies);
		sp_payinfo_paycurrency.setAdapter(adapter);
		sp_payinfo_billcurrency.setAdapter(adapter);
		
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mStrPayRateUnits);
		sp_payinfo_payunit.setAdapter(adapter);

		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mStrBillRateUnits);
		sp_payinfo_billunit.setAdapter(adapter);
		
		// Pay edit mode shows layoutPayRate and hides the bill toggle button and the note.
		if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_PAYRATE) {
			
			layoutPayRate.setVisibility(View.VISIBLE);
			btn_payinfo_billrate.setVisibility(View.GONE);
			et_payinfo_note.setVisibility(View.GONE);
			
			int position = -1;
			
			// The stored currency is matched by substring against the labels, and the first hit
			// wins: "$" selects "$ (USD)". A null stored value selects 0. A value found nowhere
			// leaves -1, which setSelection below maps to 0.
			if (mJobActivity.payRateCurrency != null) {
				for (int i=0; i < mStrCurrencies.size(); i++) {
					if (mStrCurrencies.get(i).contains(mJobActivity.payRateCurrency)) {
						position = i;
						break;
					}
				}
			} else {
				position = 0; 			
			}
			sp_payinfo_paycurrency.setSelection(position < 0 ? 0 : position);
			
			// A missing stored rate is shown as "0" rather than left blank, so Save passes the
			// empty check.
			if (mJobActivity.payRate != null) {
				et_payinfo_payrate.setText(mJobActivity.payRate.toString());
			} else {
				et_payinfo_payrate.setText("0");
			}
			
			position = -1;
			// Same substring lookup for the unit, this time against unit names such as "Hour".
			if (mJobActivity.payRateUnit != null) {
				for (int i=0; i < mStrPayRateUnits.size(); i++) {
					if (mStrPayRateUnits.get(i).contains(mJobActivity.payRateUnit)) {
						position = i;
						break;
					}
				}
			} else {
				position = 0; 			
			}
			sp_payinfo_payunit.setSelection(position < 0 ? 0 : position);
			
			// Boolean.TRUE.equals treats a null flag as unchecked.
			cb_payinfo_corp2corp.setChecked(Boolean.TRUE.equals(mJobActivity.isCorp2Corp));
			
		} else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_BILLRATE) {
			
			// Bill edit mode shows the bill group directly, without the toggle, and hides the pay
			// section and the note.
			btn_payinfo_billrate.setVisibility(View.GONE);
			billrategroup.setVisibility(View.VISIBLE);
			layoutPayRate.setVisibility(View.GONE);
			et_payinfo_note.setVisibility(View.GONE);
			
			if (mJobActivity.quotedBillRate != null) {
				et_payinfo_quotedrate.setText(mJobActivity.quotedBillRate.toString());
			} else {
				et_payinfo_quotedrate.setText("0");
			}
			
			if (mJobActivity.billRate != null) {
				et_payinfo_billrate.setText(mJobActivity.billRate.toString());
			} else {
				et_payinfo_billrate.setText("0");
			}
			

			int position = -1;
			
			// Currency and unit preselection follow the same rule as in pay mode: substring match,
			// with a fallback to position 0.
			if (mJobActivity.billRateCurrency != null) {
				for (int i=0; i < mStrCurrencies.size(); i++) {
					if (mStrCurrencies.get(i).contains(mJobActivity.billRateCurrency)) {
						position = i;
						break;
					}
				}
			} else {
				position = 0; 			
			}
			sp_payinfo_billcurrency.setSelection(position < 0 ? 0 : position);
			
			position = -1;
			if (mJobActivity.billRateUnit != null) {
				for (int i=0; i < mStrBillRateUnits.size(); i++) {
					if (mStrBillRateUnits.get(i).contains(mJobActivity.billRateUnit)) {
						position = i;
						break;
					}
				}
			} else {
				position = 0; 			
			}
			sp_payinfo_billunit.setSelection(position < 0 ? 0 : position);
			
		}
	}
	
	@Override
	public void onDestroy() {
		// Cancels any outstanding web calls. The pay and bill update callbacks check isCancelled,
		// so their results are dropped if they arrive after this.
		if (mGetCurrencyAndUnitTask != null)
			mGetCurrencyAndUnitTask.cancel(true);
		if (mUpdateJobActivityPayRecordTask != null)
			mUpdateJobActivityPayRecordTask.cancel(true);
		if (mUpdateJobActivityBillRecordTask != null)
			mUpdateJobActivityBillRecordTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Adds the Save action, which is handled below as R.id.action_save.
		inflater.inflate(R.menu.menu_save, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The Up arrow hides the keyboard and then acts like the back button.
		case android.R.id.home:
			CommonUseUtility.dismissKeyboard(getActivity());
			getActivity().onBackPressed();
			break;
		case R.id.action_save:
			CommonUseUtility.dismissKeyboard(getActivity());
			// A null adapter means the currency and unit load has not succeeded, so the spinners
			// hold nothing to save. The connection alert is shown instead.
			if (sp_payinfo_paycurrency.getAdapter() == null) {
				JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
				break;
			}
			// Dispatch by mode. With an unknown mode nothing is saved, but the item still counts
			// as handled.
			if (mJump_from == JUMP_FROM_JOBSUBMITUSERS_FRAGMENT)
				savePayInfos();
			else if(mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_PAYRATE)
				updatePayRateInfos();
			else if (mJump_from == JUMP_FROM_JOBACTIVITYDETAILS_FRAGMENT_BILLRATE)
				updateBillRateInfos();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Checks that a pay rate was entered, compares the form with the stored values, and calls the
	 * server only when something differs.
	 */
	private void updatePayRateInfos() {
		String strPayRate = et_payinfo_payrate.getText().toString().trim();
		if (strPayRate.length() == 0){
			JDAlertMessage.showAlertMessage(getActivity(), "Message", "Please enter pay rate rate before saving");
			return;
		}
		
		// The currency is saved as the symbol from mCurrencies at the spinner's position, which
		// the aligned lists make valid. The unit is saved as the displayed name.
		final Float newPayRate = Float.parseFloat(strPayRate);
		final String newPayCurrency = mCurrencies.get(sp_payinfo_paycurrency.getSelectedItemPosition()).symbol;	
		final String newPayUnit = sp_payinfo_payunit.getSelectedItem().toString();
		
		final boolean isCorp2Corp = cb_payinfo_corp2corp.isChecked();
		// Any null stored field counts as a change. Example: stored 25.0, "$", "Hour", not
		// corp-to-corp. Typing "25.00" with the same choices gives Float.compare(25.0, 25.0) == 0
		// and matching strings, so the "didn't change" message appears and no call is made.
		if (mJobActivity.payRate == null || Float.compare(newPayRate, mJobActivity.payRate) != 0
				|| mJobActivity.payRateCurrency == null || !newPayCurrency.endsWith(mJobActivity.payRateCurrency)
				|| mJobActivity.payRateUnit == null || !newPayUnit.endsWith(mJobActivity.payRateUnit)
				|| mJobActivity.isCorp2Corp == null || isCorp2Corp != mJobActivity.isCorp2Corp.booleanValue()) {			
			// The new values are written into mJobActivity on success. sendResult then
			// hands this same object back to the target fragment.
			mUpdateJobActivityPayRecordTask = new UpdateJobActivityPayRecordTask(mJobActivity.id, newPayRate, newPayCurrency, newPayUnit, isCorp2Corp, new AsyncResponse() {
				@SuppressWarnings("unchecked")
				@Override
				public void processFinish(Object output) {
					
					// Drops the result once onDestroy has cancelled the task.
					if (mUpdateJobActivityPayRecordTask.isCancelled())
						return;
					
					AsyncTaskResult<UpdateJobActivityPayRecordResponse> result = (AsyncTaskResult<UpdateJobActivityPayRecordResponse>) output;
					
					if (result.getError() != null) {
						JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));				
					} else {
						if (result.getResult().status == false) {
							JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);					
						} else {
							
							mJobActivity.payRate = newPayRate;
							mJobActivity.payRateCurrency = newPayCurrency;
							mJobActivity.payRateUnit = newPayUnit;
							mJobActivity.isCorp2Corp = isCorp2Corp;
							sendResult(mJobActivity);
							// The host is captured before onBackPressed pops this fragment,
							// because getActivity() can return null once the fragment is detached.
							// The confirmation is then shown on that host.
							FragmentActivity host = getActivity();
							host.onBackPressed();
							JDAlertMessage.showAlertMessage(host, "Pay Rate Information has been updated!");
						}
					}
				}
			});
			mUpdateJobActivityPayRecordTask.execute();
		} else {
			JDAlertMessage.showAlertMessage(getActivity(), "Message", "You didn't change anything.");
		}
	}
	
	/**
	 * Bill-rate counterpart of updatePayRateInfos: either rate may be left blank, but not both,
	 * and no corp-to-corp flag is involved.
	 */
	private void updateBillRateInfos() {
		String strBillRate = et_payinfo_billrate.getText().toString().trim();
		String strQuoteRate = et_payinfo_quotedrate.getText().toString().trim();
		if (strBillRate.length() == 0 && strQuoteRate.length() == 0){
			JDAlertMessage.showAlertMessage(getActivity(), "Message", "Please enter at least one rate before saving.");
			return;
		}
		
		// A blank rate counts as 0 since only one of them is required
		final Float newBillRate = strBillRate.length() == 0 ? 0f : Float.parseFloat(strBillRate);
		final Float newQuoteRate = strQuoteRate.length() == 0 ? 0f : Float.parseFloat(strQuoteRate);
		final String newBillCurrency = mCurrencies.get(sp_payinfo_billcurrency.getSelectedItemPosition()).symbol;	
		final String newBillUnit = sp_payinfo_billunit.getSelectedItem().toString();
		
		// The originals are copied into locals for the comparison; a null in any of them forces
		// the update. Example: stored billRate 0 and quote 40. Leaving the bill rate blank and
		// typing 40 gives 0 vs 0 and 40 vs 40, so with the same currency and unit nothing is sent.
		Float originalBillRate = mJobActivity.billRate;
		Float originalQuoteRate = mJobActivity.quotedBillRate;
		String originalBillCurrency = mJobActivity.billRateCurrency;
		String originalBillUnit = mJobActivity.billRateUnit;
		
		if (originalBillRate == null || Float.compare(newBillRate, originalBillRate) != 0
				|| originalQuoteRate == null || Float.compare(newQuoteRate, originalQuoteRate) != 0
				|| originalBillCurrency == null || !newBillCurrency.endsWith(originalBillCurrency)
				|| originalBillUnit == null || !newBillUnit.endsWith(originalBillUnit)) {
			
			// mJobActivity takes the new values only once the server confirms them.
			
			mUpdateJobActivityBillRecordTask = new UpdateJobActivityBillRecordTask(mJobActivity.id, newQuoteRate, newBillRate, newBillCurrency, newBillUnit, new AsyncResponse() {

				@SuppressWarnings({ "unchecked" })
				@Override
				public void processFinish(Object output) {
					
					// Drops the result once onDestroy has cancelled the task.
					if (mUpdateJobActivityBillRecordTask.isCancelled())
						return;
					
					AsyncTaskResult<UpdateJobActivityBillRecordResponse> result = (AsyncTaskResult<UpdateJobActivityBillRecordResponse>) output;
					
					if (result.getError() != null) {
						JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));				
					} else {
						if (result.getResult().status == false) {
							JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);					
						} else {
							mJobActivity.billRate = newBillRate;
							mJobActivity.quotedBillRate = newQuoteRate;
							mJobActivity.billRateCurrency = newBillCurrency;
							mJobActivity.billRateUnit = newBillUnit;
							sendResult(mJobActivity);
							// Host captured before popping, for the same reason as in the pay
							// update.
							FragmentActivity host = getActivity();
							host.onBackPressed();
							JDAlertMessage.showAlertMessage(host, "Bill Rate Information has been updated!");
						}
					}
				}
			});
			mUpdateJobActivityBillRecordTask.execute();
		} else {
			JDAlertMessage.showAlertMessage(getActivity(), "Message", "You didn't change anything.");
		}
	}
	
	void test() {
		getActivity().onBackPressed();
		getActivity().onBackPressed();
		getActivity().onBackPressed();
		getActivity().onBackPressed();
	}
	
	/**
	 * Builds a new JobActivity from the form for the candidate and job passed in, attaches the
	 * note and submits it while the progress dialog shows. On success it pops back and opens the
	 * detail screen for the created record.
	 */
	private void savePayInfos() {
		String strPayRate = et_payinfo_payrate.getText().toString().trim();
		if (strPayRate.length() == 0){
			JDAlertMessage.showAlertMessage(getActivity(), "Message", "Pay rate is required.");
			return;
		}
		
		JobActivity job_activity = new JobActivity();
		job_activity.id = "-1";
		job_activity.jobid = mJob.jobid;
		job_activity.customer = mSelectedUser;
		job_activity.positionType = mJob.contract;
		// The rate text was already checked to be non-empty above.
		job_activity.payRate = et_payinfo_payrate.getText() != null ? Float.parseFloat(et_payinfo_payrate.getText().toString().trim()) : 0;
		
		job_activity.payRateUnit = sp_payinfo_payunit.getSelectedItem().toString();
		
		job_activity.payRateCurrency = sp_payinfo_paycurrency.getSelectedItem().toString();
		// Keeps the text before " (", turning "$ (USD)" into "$". Every label contains that
		// separator because of how the labels were built.
		job_activity.payRateCurrency = job_activity.payRateCurrency.substring(0, job_activity.payRateCurrency.indexOf(" ("));
		
		job_activity.isCorp2Corp = cb_payinfo_corp2corp.isChecked();
		
		// Bill fields are filled only while the bill group is shown; otherwise they stay unset. A
		// blank bill or quoted rate becomes 0.
		if (billrategroup.getVisibility() != View.GONE) {

			job_activity.quotedBillRate = et_payinfo_quotedrate.getText().toString().trim().length() > 0 ? Float.parseFloat(et_payinfo_quotedrate.getText().toString().trim()) : 0;
			job_activity.billRate = et_payinfo_billrate.getText().toString().trim().length() > 0 ? Float.parseFloat(et_payinfo_billrate.getText().toString().trim()) : 0;
			
			job_activity.billRateCurrency = sp_payinfo_billcurrency.getSelectedItem().toString();
			job_activity.billRateCurrency = job_activity.billRateCurrency.substring(0, job_activity.billRateCurrency.indexOf(" ("));
			
			job_activity.billRateUnit = sp_payinfo_billunit.getSelectedItem().toString();
		}
		
		job_activity.candidate = mCandidate;		
		// The note is always attached, even when it is empty, and is stamped with the current
		// time.
		Note _note = new Note();
		_note.content = et_payinfo_note.getText().toString().trim();
		_note.date = new DateTime();
		job_activity.note = _note;
		mProgressDialog.show();
		
		
		mAddSubmittalTask = new AddSubmittalTask(job_activity, new AsyncResponse() {
			@SuppressWarnings("unchecked")
			@Override
			public void processFinish(Object output) {						
				if (mAddSubmittalTask.isCancelled())
					return;
				
				AsyncTaskResult<AddSubmittalResponse> result = (AsyncTaskResult<AddSubmittalResponse>) output;

				// Dismissed before the result is examined, so the dialog closes on success and on
				// both kinds of failure.
				mProgressDialog.dismiss();

				if (result.getError() != null) {
					JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));				
				} else {
					if (result.getResult().status == false) {
						JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);					
					} else {
						// Host captured before popping, as in the update methods.
						FragmentActivity host = getActivity();
						JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Candidate has been submitted");
						// Pops four back-stack entries when mSubmit_from is 1 and three otherwise,
						// then pushes the detail screen for the new activity, keyed by the id the
						// server returned.
						if (mSubmit_from == 1) {
							host.onBackPressed();
							host.onBackPressed();
							host.onBackPressed();
							host.onBackPressed();
						} else {
							host.onBackPressed();
							host.onBackPressed();
							host.onBackPressed();
						}
						
						
						Bundle bundle = new Bundle();
						bundle.putString("job_activity_id", result.getResult().jobActivityId);
						
						JobActivityDetailFragment jobActivityDetailFragment = new JobActivityDetailFragment();
						jobActivityDetailFragment.setArguments(bundle);
						FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
						transaction.replace(R.id.fragment_placeholder, jobActivityDetailFragment);
						// Added to the back stack so that going back from the detail screen
						// returns to the entries left after the pops.
						transaction.addToBackStack(null);
						transaction.commit();
					}
				}
			}
		});
		mAddSubmittalTask.execute();
	}

	// Passes the updated job activity back to the target fragment
	public void sendResult(JobActivity jobActivity) {
		// Does nothing when no target fragment was set. Otherwise it calls the target's
		// onActivityResult directly with the request code the caller registered, RESULT_CODE, and
		// an Intent whose ARG_BUNDLE extra holds the JobActivity under ARG_JOB_ACTIVITY.
		if (getTargetFragment() != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(ARG_JOB_ACTIVITY, jobActivity);
			
			Intent i = new Intent();
			i.putExtra(ARG_BUNDLE, bundle);
			getTargetFragment().onActivityResult(getTargetRequestCode(),
					RESULT_CODE, i);
		}
	}

}
