/*
 * Shows a form that either creates a new task or displays and edits an existing one, depending on
 * the fragment type argument (1 for create, 2 for detail). onCreate reads the arguments into
 * mTask, mContact and mCandidate. initializeViews wires up the widgets and starts loadTaskTypes.
 * When the task types arrive, create mode builds the rows at once, while detail mode first fetches
 * the note and then fills the form. Row taps go through ItemClickListenner to a dialog or to a
 * picker fragment, and each picker answers through onActivityResult. Save runs createNewTask,
 * which sends either a new task or a change record, and on success it hands the task to the target
 * fragment and goes back.
 */
package com.priletia.jdmobile.task.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Contact;
import com.priletia.androidws.CreateTaskResponse;
import com.priletia.androidws.GetTaskNoteResponse;
import com.priletia.androidws.GetTaskTypesResponse;
import com.priletia.androidws.Task;
import com.priletia.androidws.TaskType;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.fragment.ContactDetailFragment;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.myjob.fragment.CandidateDetailFragment;
import com.priletia.jdmobile.myjob.fragment.CandidatesListFragment;
import com.priletia.jdmobile.myjob.fragment.SearchCandidateFragment;
import com.priletia.jdmobile.myjob.fragment.SelectTeamUserFragment;
import com.priletia.jdmobile.task.asynctask.CreateTaskAsyncTask;
import com.priletia.jdmobile.task.asynctask.GetTaskNoteAsyncTask;
import com.priletia.jdmobile.task.asynctask.GetTaskTypesAsyncTask;
import com.priletia.jdmobile.task.asynctask.ModifyTaskDetailAsyncTask;
import com.priletia.jdmobile.task.model.TaskChangeRecord;
import com.priletia.jdmobile.task.view.RowModelView_Task;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Calendar;

public class CreateTaskFragment extends Fragment {
    /**
     * Argument keys read in onCreate; the task, contact and candidate values are cast to their
     * types, so the caller must store those types under these keys.
     */
    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_FRAGMENT_TYPE = "fragment_type";
    public static final String ARG_TASK = "task";
    public static final String ARG_CANDIDATE = "candidate";
    public static final String ARG_CONTACT = "contact";
    public static int REQUEST_CODE_CREATE_TASK = 1010;
    public static int REQUEST_CODE_MODIFY_TASK = 1011;
    /**
     * Result code that sendResult passes to the target fragment after a successful create or
     * update.
     */
    public static int RESULT_CODE = 1012;
    // Local vars to record task
    private Task mTask;
    /**
     * Linked contact, taken either from the arguments or from the contact search result; mTask
     * only takes it when the task is saved.
     */
    private Contact mContact;
    /**
     * Linked candidate, set the same way as mContact and applied to mTask only on save.
     */
    private Candidate mCandidate;
    // View items
    private TextView tvSubject;
    private EditText etSubject;
    private TextView tvCompletePercentage;
    private EditText etNote;
    private KProgressHUD progressHUD;
    private Switch switchIsPrivate;
    private SeekBar seekBarCompletePercentage;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Rows of the list; rows with tags 0 to 4 open an editor when tapped, and detail mode also
     * adds Creator and Company rows.
     */
    private ArrayList<RowModel> mRecyclerViewData;
    /**
     * Names shown in the task type dialog; index 0 is an empty entry meaning no type, so index i
     * stands for mTaskTypes.get(i - 1).
     */
    private ArrayList<String> mStrTaskTypeNames;
    /**
     * Index into mStrTaskTypeNames, where 0 means no type; it is set by findTaskById when loading,
     * by the dialog's OK button, and read on save.
     */
    private int mCurrentTaskTypeIndex = 0;
    private ModifyTaskDetailAsyncTask mModifyTaskDetailAsyncTask;
    // The changes of an update that failed to reach the server. mTask already holds them, so the
    // next save starts from this record and sends them again.
    private TaskChangeRecord mUnsentTaskChangeRecord;
    private CreateTaskAsyncTask mCreateTaskAsyncTask;
    private GetTaskNoteAsyncTask mGetTaskNoteAsyncTask;
    private GetTaskTypesAsyncTask mGetTaskTypesAsyncTask;
    /**
     * User picked in the team user picker; null means no pick was made, which keeps the recruiter
     * in detail mode and defaults it to the current user in create mode.
     */
    private User mAssignToUser;
    private ScrollView scrollView;
    public ArrayList<TaskType> mTaskTypes = new ArrayList<TaskType>();

    private View rootView;
    /**
     * Row view that was tapped before a picker fragment opened, kept so onActivityResult can write
     * the picked name into that row's subtitle.
     */
    private View currentItemView;
    /**
     * 1 selects create mode and 2 selects detail mode; any other value leaves the title blank and
     * never fills the form.
     */
    private int mFragment_type;
    private Calendar dueDateCalendar;
    /**
     * Set only by the date dialog; in detail mode it tells a picked date apart from the default
     * current time when the task had no due date.
     */
    private boolean dueDatePicked;

    /**
     * mTask starts as an empty Task and is replaced when the arguments carry one.
     */
    public CreateTaskFragment() {
        // Required empty public constructor
        mTask = new Task();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle.
        if (getArguments().containsKey(ARG_FRAGMENT_TYPE)) {
            mFragment_type = getArguments().getInt(ARG_FRAGMENT_TYPE);
        }

        if (getArguments().containsKey(ARG_TASK)) {
            mTask = (Task) getArguments().get(ARG_TASK);
        }
        if (getArguments().containsKey(ARG_CONTACT)) {
            // 1. Pass contact from parent fragment
            mContact = (Contact) getArguments().get(ARG_CONTACT);
            // The contact's name and id are copied into mTask straight away; parseLong throws
            // NumberFormatException if contactid is not a number.
            mTask.contact = mContact.firstname + " " + mContact.lastname;
            mTask.contactId = Long.parseLong(mContact.contactid);
        }
        if (getArguments().containsKey(ARG_CANDIDATE)) {
            // 2. Pass candidate from parent fragment
            mCandidate = (Candidate) getArguments().get(ARG_CANDIDATE);
            mTask.candidate = mCandidate.firstname + " " + mCandidate.lastname;
            mTask.candidateId = Long.parseLong(mCandidate.candid);
        }

        // Created here for the first host activity; onCreateView creates it again when a retained
        // instance gets a new view.
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, together with rootView and the form state, across configuration
        // changes, which is why onCreateView can reuse rootView.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        if (mCreateTaskAsyncTask != null) {
            mCreateTaskAsyncTask.cancel(true);
        }
        if (mModifyTaskDetailAsyncTask != null) {
            mModifyTaskDetailAsyncTask.cancel(true);
        }
        if (mGetTaskNoteAsyncTask != null) {
            mGetTaskNoteAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and wired only once per instance, so the loaded data and the
        // user's edits survive when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_create_task, container, false);
            initializeViews(rootView);
        } else {
            // The HUD and the toolbar are bound to the activity that now hosts this fragment.
            progressHUD = JDAlertMessage.createProgressHUD(getActivity());
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar((Toolbar) rootView.findViewById(R.id.toolbar));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // A retained rootView can still be attached to the old container, and a view may have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Binds the widgets, installs the toolbar on the host activity, sets up the list, and starts
     * the chain of loads that fills the form.
     */
    public void initializeViews(final View view) {
        // Set Toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);

        tvSubject = (TextView) view.findViewById(R.id.tv_new_task_subject);
        tvSubject.setText(Html.fromHtml(CreateTaskFragment.this.getString(R.string.new_task_subject_html)));
        etSubject = (EditText) view.findViewById(R.id.et_new_task_subject);
        switchIsPrivate = (Switch) view.findViewById(R.id.switch_new_task_is_private);

        seekBarCompletePercentage = (SeekBar) view.findViewById(R.id.seekbar_new_task);
        seekBarCompletePercentage.setOnSeekBarChangeListener(new SeekBarListener());
        tvCompletePercentage = (TextView) view.findViewById(R.id.tv_new_task_complete_percentage);

        etNote = (EditText) view.findViewById(R.id.et_new_task_note);

        // Used for the smart adapter
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // set a LinearLayoutManager with default vertical orientation
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Attaches an empty adapter so the list has one before any data arrives; each
        // initialize*ViewData method replaces it with one holding the rows.
        SmartAdapter.empty()
                .map(RowModel.class, RowModelView_Task.class)
                .listener(new ItemClickListenner())
                .into(mRecyclerView);
        // Starts the load chain: loadTaskTypes, then in detail mode loadTaskNote, then the method
        // that builds the rows and shows the form.
        loadTaskTypes();

        if (mFragment_type == 1)
            tvToolBarTitle.setText("Create Task");
        else if (mFragment_type == 2)
            tvToolBarTitle.setText("Task Detail");

        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // A down event while the keyboard is accepting text hides the keyboard. Every event is
        // passed on to the ScrollView.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Hide the keyboard when the user touches outside the input fields
                    if (inputMethodManager.isAcceptingText()) {
                        etSubject.clearFocus();
                        CommonUseUtility.dismissKeyboard(getActivity());
                        return false;
                    }
                }
                return false;
            }
        });

        // The form stays hidden until the rows are built, so if a load fails it never becomes
        // visible.
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Builds the create-mode rows with tags 0 to 4, which ItemClickListenner uses to choose a
     * handler; the due date defaults to today.
     */
    private void initializeCreateTaskViewData() {
        // Add task credentials
        mRecyclerViewData = new ArrayList<RowModel>();
        dueDateCalendar = Calendar.getInstance();
        mRecyclerViewData.add(new RowModel("Due Date", CommonUseUtility.getDateStringWithDayOfWeek(dueDateCalendar.getTime()), true, 0));
        mRecyclerViewData.add(new RowModel("Task Type", "", true, 1));
        mRecyclerViewData.add(new RowModel("Assigned To", "", true, 2));
        // 1. Pass contact from parent fragment
        if (mContact != null) {
            mRecyclerViewData.add(new RowModel("Linked Contact", mContact.firstname + " " + mContact.lastname, false, 3));
        } else {
            mRecyclerViewData.add(new RowModel("Linked Contact", "", true, 3));
        }

        // 2. Pass candidate from parent fragment
        if (mCandidate != null) {
            mRecyclerViewData.add(new RowModel("Linked Candidate", mCandidate.firstname + " " + mCandidate.lastname, false, 4));
        } else {
            mRecyclerViewData.add(new RowModel("Linked Candidate", "", true, 4));
        }
        SmartAdapter.items(mRecyclerViewData)
                .map(RowModel.class, RowModelView_Task.class)
                .listener(new ItemClickListenner())
                .into(mRecyclerView);

        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the loaded task into the widgets and builds the detail rows, then locks the form
     * unless the current user is the task's recruiter.
     */
    private void initializeTaskDetailViewData() {
        // Fill the credentials
        etSubject.setText(mTask.title);
        switchIsPrivate.setChecked(mTask.isPrivate);
        seekBarCompletePercentage.setProgress(mTask.completedPercentage);
        tvCompletePercentage.setText(mTask.completedPercentage + "%");

        etNote.setText(mTask.note);

        // Add task credentials
        mRecyclerViewData = new ArrayList<RowModel>();
        // With no due date the calendar still holds the current time, which saving sends only once
        // a date is picked.
        dueDateCalendar = Calendar.getInstance();
        if (mTask.dueday == null) {
            mRecyclerViewData.add(new RowModel("Due Date", "", true, 0));
        } else {
            dueDateCalendar.setTime(mTask.dueday.toDate());
            mRecyclerViewData.add(new RowModel("Due Date", CommonUseUtility.getDateStringWithDayOfWeek(dueDateCalendar.getTime()), true, 0));
        }
        // findTaskById also sets mCurrentTaskTypeIndex, so the type dialog opens on the stored
        // type and createNewTask sees no change unless the user picks another one.
        if (mTask.taskType == null || mTask.taskType <= 0) {
            mRecyclerViewData.add(new RowModel("Task Type", "", true, 1));
        } else {
            TaskType taskType = findTaskById(mTask.taskType);
            if (taskType != null) {
                mRecyclerViewData.add(new RowModel("Task Type", taskType.name, true, 1));
            } else {
                mRecyclerViewData.add(new RowModel("Task Type", "", true, 1));
            }
        }

        if (mTask.recruiter == null) {
            mRecyclerViewData.add(new RowModel("Assigned To", "", true, 2));
        } else {
            mRecyclerViewData.add(new RowModel("Assigned To", mTask.recruiter, true, 2));
        }

        if (mTask.contact == null) {
            mRecyclerViewData.add(new RowModel("Linked Contact", "", true, 3));
        } else {
            mRecyclerViewData.add(new RowModel("Linked Contact", mTask.contact, true, 3));
        }
        if (mTask.candidate == null) {
            mRecyclerViewData.add(new RowModel("Linked Candidate", "", true, 4));
        } else {
            mRecyclerViewData.add(new RowModel("Linked Candidate", mTask.candidate, true, 4));
        }
        mRecyclerViewData.add(new RowModel("Creator", mTask.creator));
        if (mTask.company != null)
            mRecyclerViewData.add(new RowModel("Company", mTask.company));
        SmartAdapter.items(mRecyclerViewData)
                .map(RowModel.class, RowModelView_Task.class)
                .listener(new ItemClickListenner())
                .into(mRecyclerView);

        scrollView.setVisibility(View.VISIBLE);

        // check if current user is the task recruiter
        String currentUserName = GlobalVariables.firstName + " " + GlobalVariables.lastName;
        String assignUserName = mTask.recruiter;
        if (!currentUserName.equals(assignUserName)) {
            setContentUnClickable();
        }
    }

    /**
     * Disables the editable fields and rebuilds the adapter with no listener, so tapping a row
     * does nothing.
     */
    private void setContentUnClickable() {
        etSubject.setEnabled(false);
        etNote.setEnabled(false);
        switchIsPrivate.setEnabled(false);
        seekBarCompletePercentage.setEnabled(false);
        SmartAdapter.items(mRecyclerViewData)
                .map(RowModel.class, RowModelView_Task.class)
                .listener(null)
                .into(mRecyclerView);
    }

    //find out the task type by id
    private TaskType findTaskById(int taskId) {
        TaskType targetTaskType = null;
        if (mTaskTypes == null || mTaskTypes.size() == 0)
            return targetTaskType;

        for (int i = 0; i < mTaskTypes.size(); i++) {
            TaskType tempTaskType = mTaskTypes.get(i);
            if (tempTaskType.id == taskId) {
                targetTaskType = tempTaskType;
                mCurrentTaskTypeIndex = i + 1;
                break;
            }
        }
        return targetTaskType;
    }

    /**
     * Opens a date dialog on the current calendar date. On confirm, only year, month and day are
     * changed, so the time of day is kept, and the tapped row's subtitle shows the new date. Both
     * Calendar and DatePicker number months from 0, so no shift is needed.
     */
    private void clickDueDateItem(final View itemView) {
        int year = dueDateCalendar.get(Calendar.YEAR);
        int month = dueDateCalendar.get(Calendar.MONTH);
        int day = dueDateCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                dueDateCalendar.set(Calendar.YEAR, year);
                dueDateCalendar.set(Calendar.MONTH, monthOfYear);
                dueDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dueDatePicked = true;
                String date = CommonUseUtility.getDateStringWithDayOfWeek(dueDateCalendar.getTime());
                textView.setText(date);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Shows the HUD and fetches the task types. A connection error or a false status shows a
     * dialog and ends the chain, leaving the form hidden.
     */
    private void loadTaskTypes() {
        progressHUD.show();
        mGetTaskTypesAsyncTask = new GetTaskTypesAsyncTask(new AsyncResponse() {
            @Override
            public void processFinish(Object outputObj) {
                progressHUD.dismiss();
                // Results are ignored if the task was cancelled.
                if (!mGetTaskTypesAsyncTask.isCancelled()) {
                    AsyncTaskResult<GetTaskTypesResponse> result = (AsyncTaskResult<GetTaskTypesResponse>) outputObj;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(CreateTaskFragment.this.getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            mTaskTypes = result.getResult().taskTypes;
                            mStrTaskTypeNames = new ArrayList<String>();
                            // The blank entry at index 0 is what lets mCurrentTaskTypeIndex = 0
                            // mean no type.
                            mStrTaskTypeNames.add("");
                            for (TaskType tempTaskType : mTaskTypes) {
                                mStrTaskTypeNames.add(tempTaskType.name);
                            }

                            if (mFragment_type == 1) // create task
                                initializeCreateTaskViewData();
                            else if (mFragment_type == 2) { // task detail
                                loadTaskNote();
                            }
                        }
                    }
                }
            }
        });
        mGetTaskTypesAsyncTask.execute();
    }

    /**
     * Fetches the note for mTask.id, stores it in mTask.note, and only then builds the detail
     * rows, so etNote shows the server's note.
     */
    private void loadTaskNote() {
        mGetTaskNoteAsyncTask = new GetTaskNoteAsyncTask(mTask.id, new AsyncResponse() {
            @Override
            public void processFinish(Object outputObj) {
                progressHUD.dismiss();
                if (!mGetTaskNoteAsyncTask.isCancelled()) {
                    AsyncTaskResult<GetTaskNoteResponse> result = (AsyncTaskResult<GetTaskNoteResponse>) outputObj;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(CreateTaskFragment.this.getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            mTask.note = result.getResult().note;
                            initializeTaskDetailViewData();
                        }
                    }
                }
            }
        });
        mGetTaskNoteAsyncTask.execute();
    }

    final private void clickTaskTypeItem(final View itemView) {
        // The one-element array lets the anonymous listeners share a changeable value. A tap in
        // the list only updates pendingIndex, and OK copies it into mCurrentTaskTypeIndex, so
        // Cancel or dismissing the dialog keeps the earlier choice. For example, picking index 2
        // and then pressing Cancel leaves the index at its old value.
        final int[] pendingIndex = {mCurrentTaskTypeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Task Type")
                .setSingleChoiceItems(mStrTaskTypeNames.toArray(new String[mStrTaskTypeNames.size()]),
                        mCurrentTaskTypeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pendingIndex[0] = which;
                            }
                        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentTaskTypeIndex = pendingIndex[0];
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        textView.setText(mStrTaskTypeNames.get(mCurrentTaskTypeIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("MY_TAG", "NO. it was a mistake.");
                    }
                })
                .show();
    }

    /**
     * Opens the team user picker with this fragment as its target under
     * SelectTeamUserFragment.REQUEST_CODE, so the picked user comes back through onActivityResult.
     */
    final private void clickAssignToItem(View itemView) {
        // Get current item view
        currentItemView = itemView;
        Bundle bundle = new Bundle();
        bundle.putString("item_job_id", "-1");
        SelectTeamUserFragment fragment = new SelectTeamUserFragment();
        fragment.setTargetFragment(this, SelectTeamUserFragment.REQUEST_CODE);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_placeholder, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    final private void clickLinkedContactItem(final View itemView) {
        // In create mode, or when the task has no contact yet, the search opens directly.
        // Otherwise a bottom sheet offers changing the contact or opening its detail using
        // mTask.contactId.
        if (mFragment_type == 1 || (mFragment_type == 2 && mTask.contact == null)) modifyContact(itemView);
        else if (mFragment_type == 2) {
            new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog)
                    .title("Select one").sheet(R.menu.menu_linked_contact).listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Fragment fragment;
                    Bundle bundle;
                    FragmentTransaction ft;
                    switch (which) {
                        case R.id.menu_item_modify_contact:
                            modifyContact(itemView);
                            break;
                        case R.id.menu_item_view_contact:
                            bundle = new Bundle();
                            bundle.putString("contact_id", mTask.contactId.toString());
                            fragment = new ContactDetailFragment();
                            fragment.setArguments(bundle);
                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.fragment_placeholder, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Opens the contact search with this fragment as its target under
     * ContactsListFragment.REQUEST_CODE, which is the code onActivityResult checks for a picked
     * contact.
     */
    final private void modifyContact(View itemView) {
        // Get current item view
        currentItemView = itemView;
        Bundle bundle = new Bundle();
        bundle.putInt("jump_from", 2);
        SearchContactFragment fragment = new SearchContactFragment();
        fragment.setTargetFragment(this, ContactsListFragment.REQUEST_CODE);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_placeholder, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    final private void clickLinkedCandidateItem(final View itemView) {
        // Works like clickLinkedContactItem for the candidate: a direct search when there is
        // nothing linked, otherwise a sheet to change the candidate or view it by
        // mTask.candidateId.
        if (mFragment_type == 1 || (mFragment_type == 2 && mTask.candidate == null)) modifyCandidate(itemView);
        else if (mFragment_type == 2) {
            new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog)
                    .title("Select one").sheet(R.menu.menu_linked_candidate).listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Fragment fragment;
                    Bundle bundle;
                    FragmentTransaction ft;
                    switch (which) {
                        case R.id.menu_item_modify_candidate:
                            modifyCandidate(itemView);
                            break;
                        case R.id.menu_item_view_candidate:
                            bundle = new Bundle();
                            bundle.putString("item_candid", mTask.candidateId.toString());
                            fragment = new CandidateDetailFragment();
                            fragment.setArguments(bundle);
                            ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.fragment_placeholder, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Opens the candidate search under CandidatesListFragment.REQUEST_CODE, which onActivityResult
     * matches for a picked candidate.
     */
    final private void modifyCandidate(View itemView) {
        // Get current item view
        currentItemView = itemView;
        Bundle bundle = new Bundle();
        bundle.putInt("jump_from", 2);
        SearchCandidateFragment fragment = new SearchCandidateFragment();
        fragment.setTargetFragment(this, CandidatesListFragment.REQUEST_CODE);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_placeholder, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both actions hide the keyboard first; home goes back without saving, and save runs
        // createNewTask.
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(CreateTaskFragment.this.getActivity());
                // Do Activity menu item action
                getActivity().onBackPressed();
                return true;
            case R.id.action_save:
                CommonUseUtility.dismissKeyboard(CreateTaskFragment.this.getActivity());
                createNewTask();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectTeamUserFragment.REQUEST_CODE && resultCode == SelectTeamUserFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            User user = (User) bundle.getSerializable("selected_user");
            // Change item content value
            if (user != null) {
                TextView textView = (TextView) currentItemView.findViewById(R.id.tv_row_subtitle);
                textView.setText(user.firstname + " " + user.lastname);
                mAssignToUser = user;
            }
        } else if (requestCode == CandidatesListFragment.REQUEST_CODE && resultCode == CandidatesListFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            Candidate candidate = (Candidate) bundle.getSerializable("candidate_item");
            if (candidate != null) {
                TextView textView = (TextView) currentItemView.findViewById(R.id.tv_row_subtitle);
                textView.setText(candidate.firstname + " " + candidate.lastname);
                mCandidate = candidate;
            }
        } else if (requestCode == ContactsListFragment.REQUEST_CODE && resultCode == ContactsListFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            Contact contact = (Contact) bundle.getSerializable("contact_item");
            if (contact != null) {
                TextView textView = (TextView) currentItemView.findViewById(R.id.tv_row_subtitle);
                textView.setText(contact.firstname + " " + contact.lastname);
                mContact = contact;
            }
        }
    }

    /**
     * Snaps the completion bar to steps of 25: the snapped value is worked out on each change and
     * applied when the finger lifts.
     */
    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        int step = 25;
        int processValue;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Snap the progress to a multiple of the step
            processValue = (progress + 18) / step * step;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Setting the progress here calls onProgressChanged again, and the snapped value maps
            // to itself, so processValue does not change.
            seekBar.setProgress(processValue);
            tvCompletePercentage.setText(processValue + "%");
        }
    }

    /**
     * Reads the form, requires a non-empty trimmed subject, and then either sends the changed
     * fields of an existing task or fills mTask and creates a new one.
     */
    private void createNewTask() {
        // Get information
        String strSubject = etSubject.getText().toString().trim();
        Boolean isPrivate = switchIsPrivate.isChecked();
        int completedPercentage = seekBarCompletePercentage.getProgress();
        // Always built from the calendar, so in create mode the default is today at the time the
        // form was built.
        DateTime dueDate = new DateTime(dueDateCalendar.getTime());
        String strNote = etNote.getText().toString().trim();

        // Error check
        if (strSubject.length() == 0) {
            JDAlertMessage.showAlertMessage(getActivity(), "Subject Required", "Subject field is required for Tasks");
        } else {
            if (mFragment_type == 2) { // Task Detail
                // Starting from the unsent record keeps changes that mTask already holds from a
                // failed update, since comparing against mTask would no longer detect them.
                final TaskChangeRecord taskChangeRecord = mUnsentTaskChangeRecord != null ? mUnsentTaskChangeRecord : new TaskChangeRecord();
                taskChangeRecord.setTaskId(mTask.id);

                if (!strSubject.equals(mTask.title)) {
                    mTask.title = strSubject;
                    // For change record
                    taskChangeRecord.setTitleChanged(true);
                    taskChangeRecord.setTitle(strSubject);
                }
                // The two flags are compared through their text form.
                Boolean isPrivateNoChange = isPrivate.toString().equals(mTask.isPrivate.toString());
                if (!isPrivateNoChange) {
                    mTask.isPrivate = isPrivate;
                    // For change record
                    taskChangeRecord.setPrivateChanged(true);
                    taskChangeRecord.setPrivate(isPrivate);
                }
                if (completedPercentage != mTask.completedPercentage) {
                    mTask.completedPercentage = completedPercentage;
                    // For change record
                    taskChangeRecord.setCompletedPercentageChanged(true);
                    taskChangeRecord.setCompletedPercentage(completedPercentage);
                }
                // A task that had no due date and no picked date is skipped, so the default
                // current time is never sent; otherwise the date counts as changed only if the
                // instant differs.
                if ((mTask.dueday != null || dueDatePicked) && !dueDate.isEqual(mTask.dueday)) {
                    mTask.dueday = dueDate;
                    // For change record
                    taskChangeRecord.setDuedayChanged(true);
                    taskChangeRecord.setDueday(dueDate);
                }
                // A null stored note with an empty field counts as unchanged, so a blank field
                // does not turn null into an empty note.
                if (mTask.note != null || !strNote.equals("")) {
                    if (!strNote.equals(mTask.note)) {
                        mTask.note = strNote;
                        // For change record
                        taskChangeRecord.setNoteChanged(true);
                        taskChangeRecord.setNote(strNote);
                    }
                }
                // Index 0 clears a stored type; any other index is compared by id with
                // mTaskTypes.get(index - 1) and recorded only if it differs.
                if (mCurrentTaskTypeIndex == 0) {
                    if (mTask.taskType != null) { // pre value is not null, so has difference
                        mTask.taskType = null;
                        // For change record
                        taskChangeRecord.setTaskTypeChanged(true);
                        taskChangeRecord.setTaskType(null);
                    }
                } else if (mTask.taskType == null
                        ? mTaskTypes.get(mCurrentTaskTypeIndex - 1).id != null
                        : !mTask.taskType.equals(mTaskTypes.get(mCurrentTaskTypeIndex - 1).id)) {
                    mTask.taskType = mTaskTypes.get(mCurrentTaskTypeIndex - 1).id;
                    // For change record
                    taskChangeRecord.setTaskTypeChanged(true);
                    taskChangeRecord.setTaskType(mTaskTypes.get(mCurrentTaskTypeIndex - 1).id);
                }

                // The recruiter counts as changed only when a user was picked whose parsed id
                // differs from the stored one.
                if (mAssignToUser != null && mTask.recruiterId != Long.parseLong(mAssignToUser.userid)) {
                    mTask.recruiterId = Long.parseLong(mAssignToUser.userid);
                    mTask.recruiter = mAssignToUser.firstname + " " + mAssignToUser.lastname;
                    // For change record
                    taskChangeRecord.setRecruiterIdChanged(true);
                    taskChangeRecord.setRecruiter(mAssignToUser);
                }

                // A candidate counts as changed when the task had none or when the ids differ; it
                // covers both one passed in the arguments and one picked in the search.
                if (mCandidate != null) {
                    if (mTask.candidateId == null || (mTask.candidateId != null && mTask.candidateId != Long.parseLong(mCandidate.candid))) {
                        mTask.candidateId = Long.parseLong(mCandidate.candid);
                        mTask.candidate = mCandidate.firstname + " " + mCandidate.lastname;
                        // For change record
                        taskChangeRecord.setCandidateIdChanged(true);
                        taskChangeRecord.setCandidate(mCandidate);
                    }
                }
                if (mContact != null) {
                    if (mTask.contactId == null || (mTask.contactId != null && mTask.contactId != Long.parseLong(mContact.contactid))) {
                        mTask.contactId = Long.parseLong(mContact.contactid);
                        mTask.contact = mContact.firstname + " " + mContact.lastname;
                        // For change record
                        taskChangeRecord.setContactIdChanged(true);
                        taskChangeRecord.setContact(mContact);
                    }
                }

                // The record is sent whether or not any change flag is set. On a connection error
                // it is kept for the next save; on success the server's message is shown, the
                // updated task goes to the target fragment, and the screen closes.
                mModifyTaskDetailAsyncTask = new ModifyTaskDetailAsyncTask(taskChangeRecord, new AsyncResponse() {
                    @Override
                    public void processFinish(Object outputObj) {
                        progressHUD.dismiss();
                        if (!mModifyTaskDetailAsyncTask.isCancelled()) {
                            AsyncTaskResult<String> result = (AsyncTaskResult<String>) outputObj;
                            if (result.getError() != null) {
                                mUnsentTaskChangeRecord = taskChangeRecord;
                                JDAlertMessage.showConnectionErrorDialog(CreateTaskFragment.this.getActivity());
                            } else {
                                JDAlertMessage.showAlertMessage(getActivity(), result.getResult());
                                sendResult(RESULT_CODE, mTask);
                                getActivity().onBackPressed();
                            }
                        }
                    }
                });
                mModifyTaskDetailAsyncTask.execute();
            } else if (mFragment_type == 1) { // Create Task
                // Set value to mTask
                mTask.title = strSubject;
                mTask.isPrivate = isPrivate;
                mTask.completedPercentage = completedPercentage;
                mTask.dueday = dueDate;
                mTask.note = strNote;
                mTask.creatorId = Long.parseLong(GlobalVariables.userID);
                mTask.creator = GlobalVariables.firstName + " " + GlobalVariables.lastName;
                // Index 0 leaves taskType as it was, so a new task with no chosen type keeps
                // whatever the passed-in task held.
                if (mCurrentTaskTypeIndex != 0)
                    mTask.taskType = mTaskTypes.get(mCurrentTaskTypeIndex - 1).id;

                // With no user picked, the task is assigned to the current user.
                if (mAssignToUser != null) {
                    mTask.recruiter = mAssignToUser.firstname + " " + mAssignToUser.lastname;
                    mTask.recruiterId  = Long.parseLong(mAssignToUser.userid);
                } else {
                    mTask.recruiter = GlobalVariables.firstName + " " + GlobalVariables.lastName;
                    mTask.recruiterId  = Long.parseLong(GlobalVariables.userID);
                }

                if (mCandidate != null) {
                    mTask.candidate = mCandidate.firstname + " " + mCandidate.lastname;
                    mTask.candidateId = Long.parseLong(mCandidate.candid);
                }
                if (mContact != null) {
                    mTask.contact = mContact.firstname + " " + mContact.lastname;
                    mTask.contactId = Long.parseLong(mContact.contactid);
                }

                // On success the server's task id is stored in mTask before sendResult, so the
                // target receives the task with its id.
                mCreateTaskAsyncTask = new CreateTaskAsyncTask(mTask, new AsyncResponse() {
                    @Override
                    public void processFinish(Object outputObj) {
                        if (!mCreateTaskAsyncTask.isCancelled()) {
                            AsyncTaskResult<CreateTaskResponse> result = (AsyncTaskResult<CreateTaskResponse>) outputObj;
                            if (result.getError() != null) {
                                JDAlertMessage.showConnectionErrorDialog(CreateTaskFragment.this.getActivity());
                            } else {
                                if (!result.getResult().status) {
                                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                } else {
                                    mTask.id = result.getResult().taskid;
                                    sendResult(RESULT_CODE, mTask);
                                    getActivity().onBackPressed();
                                }
                            }
                        }
                    }
                });
                mCreateTaskAsyncTask.execute();
            }
        }
    }

    /**
     * Hands the task to the target fragment by calling its onActivityResult directly, with the
     * task stored under "task" inside a bundle extra named "bundle". It does nothing when there is
     * no target fragment.
     */
    public void sendResult(int resultCode, Task task) {
        if (getTargetFragment() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }

    /**
     * Inner Classes
     */

    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int eventId, RowModel rowModel, int position, View view) {
            // Only this event id is handled; any other event is ignored.
            switch (eventId) {
                case 1006: // item selected
                    // To hide key board when user click the item
                    CommonUseUtility.dismissKeyboard(CreateTaskFragment.this.getActivity());
                    etSubject.clearFocus();
                    final View rowView = view;
                    // The tag set when the row was built picks the handler; rows with any other
                    // tag do nothing.
                    switch (rowModel.getTag()) {
                        case 0:
                            clickDueDateItem(rowView);
                            break;
                        case 1:
                            clickTaskTypeItem(rowView);
                            break;
                        case 2:
                            clickAssignToItem(rowView);
                            break;
                        case 3:
                            clickLinkedContactItem(rowView);
                            break;
                        case 4:
                            clickLinkedCandidateItem(rowView);
                            break;
                    }
                    break;
            }
        }
    }
}
