/*
 * Screen for writing a free-text note and sending it to the web service. The note is attached to a
 * candidate, contact, company or job according to an integer note type in the arguments: 0
 * candidate, 1 contact, 2 company, 3 job, as saveNote dispatches. Candidate and contact notes also
 * let the user pick an action type fetched from the server, a related job and a related person;
 * the job and person are chosen on other screens that report back through onActivityResult, while
 * company and job notes hide those rows. Picks are held in fields of the fragment rather than in
 * the views, so onCreateView can write them back into the rows when the view is rebuilt on return
 * from a picker. Save checks the text, builds a Note, runs one async task and closes the screen on
 * success.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.AddCandidateNoteResponse;
import com.priletia.androidws.AddCompanyNoteResponse;
import com.priletia.androidws.AddContactNoteResponse;
import com.priletia.androidws.AddJobNoteResponse;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Contact;
import com.priletia.androidws.GetNoteTypesResponse;
import com.priletia.androidws.Job;
import com.priletia.androidws.Note;
import com.priletia.androidws.NoteType;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.myjob.AsyncTask.AddCandidateNoteTask;
import com.priletia.jdmobile.myjob.AsyncTask.AddCompanyNoteTask;
import com.priletia.jdmobile.myjob.AsyncTask.AddContactNoteTask;
import com.priletia.jdmobile.myjob.AsyncTask.AddJobNoteTask;
import com.priletia.jdmobile.myjob.AsyncTask.GetNoteTypesTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

/**
 * Holds one note in progress; a new instance must get its arguments through setArguments before it
 * is attached, because onCreate reads getArguments without a null check.
 */
public class AddNoteFragment extends Fragment {
    /**
     * Argument keys read once in onCreate; ARG_NOTE_TYPE selects the entity and each ID key
     * carries that entity's identifier as a string.
     */
    public static final String ARG_NOTE_TYPE = "note_type";
    public static final String ARG_CANDIDATE_ID = "candidate_id";
    public static final String ARG_CONTACT_ID = "contact_id";
    public static final String ARG_COMPANY_ID = "company_id";
    public static final String ARG_JOB_ID = "job_id";

    /**
     * Defaults to 0, so a missing note type argument behaves as a candidate note.
     */
    private int mNote_type;
    private String mCandidate_id;
    private String mContact_id;
    private String mCompany_id;
    private String mJob_id;

    private EditText mEditTextNoteContent;
    private CardView mCardViewActionType;
    private CardView mCardViewRelatedJob;
    private CardView mCardViewRelatedPerson;

    private TextView mTextViewActionTypeHint;
    private TextView mTextViewActionTypeValue;
    private TextView mTextViewRelatedJobHint;
    private TextView mTextViewRelatedJobValue;
    private TextView mTextViewRelatedPersonHint;
    private TextView mTextViewRelatedPersonValue;

    /**
     * Choices made in the dialog or on picker screens; kept on the fragment so they outlive the
     * view and are shown again by onCreateView when the back stack returns here.
     */
    private Job mSelectedJob;
    private ArrayList<NoteType> mNoteTypes = new ArrayList<>();
    /**
     * 0 means no action type chosen; a value n greater than 0 refers to mNoteTypes.get(n - 1),
     * because the dialog list has a blank entry at position 0.
     */
    private Integer mActionTypeIndex = 0;
    /**
     * At most one of these is read per note: candidate notes use mPickedContact and contact notes
     * use mPickedCandidate.
     */
    private Candidate mPickedCandidate;
    private Contact mPickedContact;

    /**
     * Latest task of each kind, kept so its callback can test isCancelled and onDestroy can cancel
     * it; starting another fetch or save replaces the reference.
     */
    private AddCandidateNoteTask mAddCandidateNoteTask;
    private GetNoteTypesTask mGetNoteTypesTask;
    private AddContactNoteTask mAddContactNoteTask;
    private AddCompanyNoteTask mAddCompanyNoteTask;
    private AddJobNoteTask mAddJobNoteTask;

    public AddNoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host call onCreateOptionsMenu here, which adds the save action to the toolbar.
        setHasOptionsMenu(true);

        // Keys that are absent keep their defaults, so the IDs that do not apply to the note type
        // stay null.
        if (getArguments().containsKey(ARG_NOTE_TYPE)) {
            mNote_type = getArguments().getInt(ARG_NOTE_TYPE);
        }
        if (getArguments().containsKey(ARG_CANDIDATE_ID)) {
            mCandidate_id = getArguments().getString(ARG_CANDIDATE_ID);
        }
        if (getArguments().containsKey(ARG_CONTACT_ID)) {
            mContact_id = getArguments().getString(ARG_CONTACT_ID);
        }
        if (getArguments().containsKey(ARG_COMPANY_ID)) {
            mCompany_id = getArguments().getString(ARG_COMPANY_ID);
        }
        if (getArguments().containsKey(ARG_JOB_ID)) {
            mJob_id = getArguments().getString(ARG_JOB_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_note, container, false);

        // toolbar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Requires the host to be an AppCompatActivity; the layout's own toolbar becomes the
        // action bar, with an up arrow and a custom title view in place of the built-in title.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("Add Note");

        //container
        mEditTextNoteContent = (EditText) rootView.findViewById(R.id.et_note_content);
        mCardViewActionType = (CardView)rootView.findViewById(R.id.layout_actiontype);
        mCardViewRelatedJob = (CardView)rootView.findViewById(R.id.layout_relatedjob);
        mCardViewRelatedPerson = (CardView)rootView.findViewById(R.id.layout_relatedPerson);

        // Only types 0 and 1 get the three option rows; each row is a CardView that reuses a
        // layout with tv_row_title and tv_row_subtitle, so the lookups go through each card.
        if(mNote_type == 0 || mNote_type == 1) {    // if candidate and contact note
            mTextViewActionTypeHint = (TextView)mCardViewActionType.findViewById(R.id.tv_row_title);
            mTextViewActionTypeValue = (TextView)mCardViewActionType.findViewById(R.id.tv_row_subtitle);
            mTextViewRelatedJobHint = (TextView)mCardViewRelatedJob.findViewById(R.id.tv_row_title);
            mTextViewRelatedJobValue = (TextView)mCardViewRelatedJob.findViewById(R.id.tv_row_subtitle);
            mTextViewRelatedPersonHint = (TextView)mCardViewRelatedPerson.findViewById(R.id.tv_row_title);
            mTextViewRelatedPersonValue = (TextView)mCardViewRelatedPerson.findViewById(R.id.tv_row_subtitle);

            mTextViewActionTypeHint.setText("Action (Optional)");
            mTextViewRelatedJobHint.setText("Related Job (Optional)");
            // The person row picks the other kind of record: a contact note (1) links a candidate
            // and a candidate note (0) links a contact, as JumpToSelectPersonFragment also does.
            if(mNote_type == 1) {
                mTextViewRelatedPersonHint.setText("Related Candidate (Optional)");
            } else {
                mTextViewRelatedPersonHint.setText("Related Contact (Optional)");
            }

            // Restores earlier choices when the view is rebuilt after a picker screen is popped;
            // on first creation these are all empty and the rows show only their hints.
            if(mActionTypeIndex > 0 ) {
                mTextViewActionTypeValue.setText(mNoteTypes.get(mActionTypeIndex-1).name);
            }
            if(mSelectedJob != null) {
                mTextViewRelatedJobValue.setText(mSelectedJob.title);
            }
            // If both are set the candidate is shown; the name is the first and last name joined
            // by one space.
            if(mPickedCandidate != null || mPickedContact != null) {
                String strName = "";
                if(mPickedCandidate != null) {
                    strName = mPickedCandidate.firstname + " " + mPickedCandidate.lastname;
                } else {
                    strName = mPickedContact.firstname + " " + mPickedContact.lastname;
                }
                mTextViewRelatedPersonValue.setText(strName);
            }

            // Each tap on the action row fetches the note types from the server again before the
            // dialog opens.
            mCardViewActionType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNoteTypes();
                }
            });

            mCardViewRelatedJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpToSelectJobFragment();
                }
            });
            mCardViewRelatedPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpToSelectPersonFragment();
                }
            });
        } else {    // no child layouts for job note and company note
            // Company and job notes carry only text, so the rows are removed from the layout and
            // their TextView fields stay null.
            mCardViewActionType.setVisibility(View.GONE);
            mCardViewRelatedJob.setVisibility(View.GONE);
            mCardViewRelatedPerson.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Asks the server for note types, passing 1 for contact notes and 2 for every other type. On
     * success the list replaces mNoteTypes and the selection dialog opens; a transport error shows
     * the connection alert, and a reply with status false shows the server's message.
     */
    void getNoteTypes() {
        int nType = 0;
        if(mNote_type == 1) {
            nType = 1;
        } else {
            nType = 2;
        }

        mGetNoteTypesTask = new GetNoteTypesTask(nType, new AsyncResponse() {
            public void processFinish(Object result) {
                // A reply that arrives after the task was cancelled does nothing, so no alert or
                // dialog is opened on a closed screen.
                if (!mGetNoteTypesTask.isCancelled()) {
                    AsyncTaskResult<GetNoteTypesResponse> taskResult = (AsyncTaskResult<GetNoteTypesResponse>) result;
                    if (taskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!taskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), taskResult.getResult().message);
                    } else {
                        mNoteTypes = taskResult.getResult().noteTypes;
                        selectActionType();
                    }
                }
            }
        });

        mGetNoteTypesTask.execute();
    }

    /**
     * Shows a single-choice dialog over the cached mNoteTypes with mActionTypeIndex preselected.
     * Example: types [Call, Email] become ["", Call, Email]; tapping Email sets pendingIndex to 2,
     * OK stores 2, and the row shows mNoteTypes.get(1), which is Email.
     */
    void selectActionType() {
        // index 0 is the empty choice, so note types are shifted by one
        ArrayList<String> strNoteTypes = new ArrayList<>();
        for(NoteType nt : mNoteTypes) {
            strNoteTypes.add(nt.name);
        }
        strNoteTypes.add(0, "");
        // A one-element array lets the anonymous listeners change the value, since captured locals
        // must be effectively final; Cancel leaves mActionTypeIndex as it was.
        final int[] pendingIndex = {mActionTypeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Note Type")
                .setSingleChoiceItems(strNoteTypes.toArray(new String[strNoteTypes.size()]), mActionTypeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is kept aside on each tap; OK stores it.
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mActionTypeIndex = pendingIndex[0];
                        if(mActionTypeIndex > 0) {
                            mTextViewActionTypeValue.setText(mNoteTypes.get(mActionTypeIndex-1).name);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.i("MY_TAG", "NO. it was a mistake.");
                    }
                })
                .show();
    }

    /**
     * Opens SelectJobFragment in place of this screen with this fragment as its target, so the
     * picked job comes back through onActivityResult under REQUEST_CODE_SELECT_JOB; addToBackStack
     * lets the back action return here.
     */
    void JumpToSelectJobFragment() {
        Bundle args = new Bundle();
        args.putInt("jump_from", 3);   // if called from this fragment
        SelectJobFragment selectJobFragment = new SelectJobFragment();
        selectJobFragment.setTargetFragment(AddNoteFragment.this, SelectJobFragment.REQUEST_CODE_SELECT_JOB);
        selectJobFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, selectJobFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Opens a candidate or contact search with this fragment as its target, using each list
     * fragment's REQUEST_CODE so onActivityResult can tell the replies apart; note types other
     * than 0 and 1 open nothing.
     */
    void JumpToSelectPersonFragment() {
        if(mNote_type == 1) {   // contact note: pick a related candidate
            Bundle args = new Bundle();
            args.putInt("jump_from", 4);   // if called from this fragment
            SearchCandidateFragment selectCandidateFragment = new SearchCandidateFragment();
            selectCandidateFragment.setTargetFragment(AddNoteFragment.this, CandidatesListFragment.REQUEST_CODE);
            selectCandidateFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_placeholder, selectCandidateFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        } else if(mNote_type == 0) {    // candidate note: pick a related contact
            Bundle args = new Bundle();
            args.putInt("jump_from", 4);   // if called from this fragment
            SearchContactFragment selectContactFragment = new SearchContactFragment();
            selectContactFragment.setTargetFragment(AddNoteFragment.this, ContactsListFragment.REQUEST_CODE);
            selectContactFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_placeholder, selectContactFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mGetNoteTypesTask != null) mGetNoteTypesTask.cancel(true);
        if (mAddCandidateNoteTask != null) mAddCandidateNoteTask.cancel(true);
        if (mAddContactNoteTask != null) mAddContactNoteTask.cancel(true);
        if (mAddCompanyNoteTask != null) mAddCompanyNoteTask.cancel(true);
        if (mAddJobNoteTask != null) mAddJobNoteTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_save supplies the action_save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true tells the host the item was handled here; unknown items fall through to the
        // superclass and use its answer.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.action_save:
                // an empty note is not saved
                if(mEditTextNoteContent.getText().toString().trim().length() == 0) {
                    // Because the text is trimmed first, a note made only of spaces or line breaks
                    // is rejected too, and nothing is sent.
                    JDAlertMessage.showAlertMessage(getActivity(), "Message", "Please enter a note to save.");
                    result = true;
                    break;
                }

                // save
                saveNote();

                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Dispatches on the note type; a value outside 0 to 3 sends nothing and the screen stays open.
     */
    private void saveNote() {
        // check type
        switch (mNote_type) {
            case 0: // candidate
                saveCandidateNote();
                break;
            case 1: // contact
                saveContactNote();
                break;
            case 2: // company
                saveCompanyNote();
                break;
            case 3: // job
                saveJobNote();
                break;
        }
    }

    /**
     * Builds a candidate note stamped with the current time and the signed-in recruiter from
     * GlobalVariables, plus any chosen job, action type and contact, then posts it for
     * mCandidate_id. jobid is 0 when no job is picked; a picked job whose jobid string is not a
     * number makes parseLong throw.
     */
    private void saveCandidateNote() {
        Note note = new com.priletia.androidws.Note();
        note.date = new DateTime();
        note.content = mEditTextNoteContent.getText().toString();
        note.jobid = (mSelectedJob == null) ? 0 : Long.parseLong(mSelectedJob.jobid);
        if(mActionTypeIndex > 0) {
            note.noteType = mNoteTypes.get(mActionTypeIndex-1);
        }
        if(mPickedContact != null) {
            note.contactid = mPickedContact.contactid;
        }
        note.recruitername = GlobalVariables.firstName + " " + GlobalVariables.lastName;
        note.recruiterid = GlobalVariables.userID;

        // Every save method handles its reply in the same three ways: a transport error shows the
        // connection alert, status false shows the server's message, and success hides the
        // keyboard and goes back.
        mAddCandidateNoteTask = new AddCandidateNoteTask(mCandidate_id, note, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {
                if (!mAddCandidateNoteTask.isCancelled()) {
                    AsyncTaskResult<AddCandidateNoteResponse> taskResult = (AsyncTaskResult<AddCandidateNoteResponse>) result;
                    if (taskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!taskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), taskResult.getResult().message);
                    } else {
                        // hide keyboard and go back
                        CommonUseUtility.dismissKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        mAddCandidateNoteTask.execute();
    }

    /**
     * Same steps as the candidate note, except that the linked person is the picked candidate,
     * whose candid is written into the note's contactid field, and the note is posted for
     * mContact_id.
     */
    private void saveContactNote() {
        Note note = new com.priletia.androidws.Note();
        note.date = new DateTime();
        note.content = mEditTextNoteContent.getText().toString();
        note.jobid = (mSelectedJob == null) ? 0 : Long.parseLong(mSelectedJob.jobid);
        if(mActionTypeIndex > 0) {
            note.noteType = mNoteTypes.get(mActionTypeIndex-1);
        }
        if(mPickedCandidate != null) {
            note.contactid = mPickedCandidate.candid;
        }
        note.recruitername = GlobalVariables.firstName + " " + GlobalVariables.lastName;
        note.recruiterid = GlobalVariables.userID;

        mAddContactNoteTask = new AddContactNoteTask(mContact_id, note, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {
                if (!mAddContactNoteTask.isCancelled()) {
                    AsyncTaskResult<AddContactNoteResponse> taskResult = (AsyncTaskResult<AddContactNoteResponse>) result;
                    if (taskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!taskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), taskResult.getResult().message);
                    } else {
                        // hide keyboard and go back
                        CommonUseUtility.dismissKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        mAddContactNoteTask.execute();
    }

    /**
     * Company notes send only the time and the text; no job, action type, recruiter or linked
     * person is set.
     */
    private void saveCompanyNote() {
        Note note = new com.priletia.androidws.Note();
        note.date = new DateTime();
        note.content = mEditTextNoteContent.getText().toString();

        mAddCompanyNoteTask = new AddCompanyNoteTask(mCompany_id, note, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {
                if (!mAddCompanyNoteTask.isCancelled()) {
                    AsyncTaskResult<AddCompanyNoteResponse> taskResult = (AsyncTaskResult<AddCompanyNoteResponse>) result;
                    if (taskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!taskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), taskResult.getResult().message);
                    } else {
                        // hide keyboard and go back
                        CommonUseUtility.dismissKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        mAddCompanyNoteTask.execute();
    }

    /**
     * Job notes take their job from the arguments, so mJob_id must be a numeric string; parseLong
     * throws on null or other text. The same ID is stored in the note and passed to the task.
     */
    private void saveJobNote() {
        Note note = new com.priletia.androidws.Note();
        note.date = new DateTime();
        note.content = mEditTextNoteContent.getText().toString();
        note.jobid = Long.parseLong(mJob_id);

        mAddJobNoteTask = new AddJobNoteTask(mJob_id, note, new AsyncResponse() {
            @Override
            public void processFinish(Object result) {
                if (!mAddJobNoteTask.isCancelled()) {
                    AsyncTaskResult<AddJobNoteResponse> taskResult = (AsyncTaskResult<AddJobNoteResponse>) result;
                    if (taskResult.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!taskResult.getResult().status) {
                        JDAlertMessage.showAlertMessage(getActivity(), taskResult.getResult().message);
                    } else {
                        // hide keyboard and go back
                        CommonUseUtility.dismissKeyboard(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        mAddJobNoteTask.execute();
    }


    /**
     * Receives picks from the screens this fragment opened, matching request code and result code
     * as a pair. Each reply carries a Bundle under the extra named bundle that holds the
     * Serializable item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SelectJobFragment.REQUEST_CODE_SELECT_JOB && resultCode == SelectJobFragment.RESULT_CODE) {
            // result from SelectJobFragment
            Bundle bundle = data.getBundleExtra("bundle");
            Job item = (Job) bundle.getSerializable("item_job");
            mSelectedJob = item;
            // The job row text is set here as soon as the pick arrives.
            mTextViewRelatedJobValue.setText(mSelectedJob.title);

        } else if (requestCode == CandidatesListFragment.REQUEST_CODE &&
                resultCode == CandidatesListFragment.RESULT_CODE) {
            // result from candidate search
            Bundle bundle = data.getBundleExtra("bundle");
            // Candidate and contact picks only update the fields; onCreateView shows them in the
            // person row when this view is built again.
            mPickedCandidate = (Candidate) bundle.getSerializable("candidate_item");

            Log.e("priletia", "candidate onActivityResult..." + mPickedCandidate.lastname);

        } else if (requestCode == ContactsListFragment.REQUEST_CODE &&
                resultCode == ContactsListFragment.RESULT_CODE) {
            // result from contact search
            Bundle bundle = data.getBundleExtra("bundle");
            mPickedContact = (Contact) bundle.getSerializable("contact_item");

            Log.e("priletia", "contact onActivityResult..." + mPickedContact.lastname);

        }
    }
}
