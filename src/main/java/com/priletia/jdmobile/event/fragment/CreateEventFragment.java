/*
 * Collects the fields of a new calendar event and submits them to the server through an async
 * task. On first view creation, initializeViews sets up the widgets and the option lists, then
 * starts two loads, one for event types and one for attendees. When event types arrive, the form
 * rows are built with tags 0 to 11, and ItemClickListenner sends each tag to a picker, a dialog or
 * a child selection fragment. Each of these writes back into the m*Selected* fields. Child
 * fragments report back through onActivityResult, routed by mCurrentSelectUserType. Saving reads
 * all those fields in createNewEvent and, on success, reports the event to the target fragment.
 */
package com.priletia.jdmobile.event.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.Switch;
import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.joda.time.Minutes;
import com.priletia.androidws.Candidate;
import com.priletia.androidws.Contact;
import com.priletia.androidws.CreateEventResponse;
import com.priletia.androidws.Event;
import com.priletia.androidws.EventType;
import com.priletia.androidws.GetEventTypesResponse;
import com.priletia.androidws.GetJobUsersResponse;
import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.fragment.SearchContactFragment;
import com.priletia.jdmobile.event.asynctask.CreateEventAsyncTask;
import com.priletia.jdmobile.event.asynctask.GetAttendeesTask;
import com.priletia.jdmobile.event.asynctask.GetEventTypesAsyncTask;
import com.priletia.jdmobile.myjob.fragment.SearchCandidateFragment;
import com.priletia.jdmobile.task.view.RowModelView_Task;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;


/**
 * Form state is held as parallel label and value lists, each with a selected index. Rows are found
 * again by their section position and row position in the nested recyclers, so the row order built
 * in initializeCreateEventViewData must stay in step with every lookup.
 */
@SuppressWarnings("unused")
public class CreateEventFragment extends Fragment {

    /**
     * Argument key read in onCreate; a Candidate stored under it becomes the one preselected
     * candidate shown in the Candidate row and sent with the event.
     */
    public static final String ARG_CANDIDATE = "candidate";
    /**
     * Argument key read in onCreate; a Contact stored under it becomes the one preselected contact
     * shown in the Contacts row and sent with the event.
     */
    public static final String ARG_CONTACT = "contact";
    /**
     * Key under which sendResult nests its Bundle inside the result Intent, so a receiver must
     * first read this bundle extra.
     */
    public static final String ARG_BUNDLE = "bundle";
    /**
     * Key of the created Event inside the nested result bundle.
     */
    public static final String ARG_EVENT = "ARG_EVENT";
    public static int REQUEST_CODE_CREATE_EVENT = 1010;
    /**
     * Result code that createNewEvent passes to sendResult after the server confirms the event.
     */
    public static int RESULT_CODE = 1100;


    /**
     * Kept across onCreateView calls so that a retained instance reuses the same form views
     * instead of inflating and initializing again.
     */
    private View rootView;
    private EditText etSubject;
    private Switch switchPrivate;
    private Switch switchAllday;
    private Switch switchParticipationOptional;
    private EditText etLocation;
    private RecyclerView mRecyclerView;
    private EditText etNote;
    private NestedScrollView scrollView;
    /**
     * Start and end are held as picked, in device-local time. They are converted to the selected
     * time zone only in createNewEvent. Both are set to today's 9:00 and 10:00 when the form is
     * built, or to today's midnight when all-day is switched on.
     */
    private DateTime mStartsDateTime;
    private DateTime mEndsDateTime;
    /**
     * Besides laying out the outer list, it is used to reach the section views at positions 0 to 2
     * when a row's subtitle must be rewritten.
     */
    private LinearLayoutManager mLayoutManager;
    public ArrayList<EventType> mEventTypes = new ArrayList<>();


    /**
     * Display labels and zone ids come from one split of each timezone resource entry, so the same
     * index in both lists refers to the same zone.
     */
    private ArrayList<String> mTimeZonePrefix;
    private ArrayList<String> mTimeZoneID;
    /**
     * Index into mTimeZonePrefix and mTimeZoneID. It stays 2 unless splitTimeZoneString finds an
     * entry that matches the local GMT offset.
     */
    private int mSelectedTimeZoneIndex = 2;
    /**
     * Minute values, aligned by index with mLeadTimeOptions; createNewEvent reads the value at
     * mSelectedLeadTimeIndex.
     */
    private ArrayList<Integer> mLeadTimeValues;
    private ArrayList<String> mLeadTimeOptions;
    private int mSelectedLeadTimeIndex = 0;

    /**
     * Minute values, aligned by index with mLagTimeOptions, in the same way as the lead time
     * lists.
     */
    private ArrayList<Integer> mLagTimeValues;
    private ArrayList<String> mLagTimeOptions;
    private int mSelectedLagTimeIndex = 0;

    /**
     * Reminder minute values, aligned with their labels. The reminder index also limits which
     * repeat choices exist, as clickReminder rebuilds the repeat lists from the entries below it.
     */
    private ArrayList<Integer> mReminderValues;
    private ArrayList<String> mReminderOptions;
    private int mSelectedReminderIndex = 0;

    /**
     * Starts with only the zero "No repeat" entry and is rebuilt whenever a reminder is confirmed,
     * so its length depends on mSelectedReminderIndex.
     */
    private ArrayList<Integer> mRepeatValues;
    private ArrayList<String> mRepeatOptions;
    private int mSelectedRepeatIndex = 0;

    /**
     * Priority values run from 0 for Highest to 4 for Lowest; initOptionDatas sets the default
     * index to 2, Normal.
     */
    private ArrayList<Integer> mPriorityValues;
    private ArrayList<String> mPriorityOptions;
    private int mSelectedPriorityIndex = 0;

    /**
     * Values 0 and 1 belong to the two fixed types and the rest are server type ids. Both lists
     * stay null until loadEventTypes succeeds.
     */
    private ArrayList<Integer> mEventTypeValues;
    private ArrayList<String> mEventTypeOptions;
    private int mSelectedEventTypeIndex = 0;


    /**
     * Null until event types have loaded. createNewEvent checks it to tell whether the rows, dates
     * and type lists exist yet.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;
    /**
     * Records which child selection screen was opened last: 0 contacts, 1 candidates, 2 attendees.
     * All three children reply with the same request code, so this field alone decides how
     * onActivityResult reads the reply.
     */
    private int mCurrentSelectUserType = 0;
    /**
     * The three selected lists are passed to child screens as the current choice and replaced
     * wholesale by onActivityResult. createNewEvent assigns them to the event by reference.
     */
    private ArrayList<Contact> mSelectedContacts = new ArrayList<>();
    private ArrayList<Candidate> mSelectedCandidates = new ArrayList<>();
    private ArrayList<User> mSelectedAttendees = new ArrayList<>();
    /**
     * Every user offered in the attendee picker. It stays empty until loadAttendees succeeds.
     */
    private ArrayList<User> mTotalAttendees = new ArrayList<>();
    /**
     * Task references are kept so that each completion callback can check whether its own task was
     * cancelled before touching the form.
     */
    private GetAttendeesTask mGetAttendeesTask = null;
    private GetEventTypesAsyncTask mGetEventTypesAsyncTask = null;
    private CreateEventAsyncTask mCreateEventAsyncTask;

    /**
     * Both loads call show on this same HUD object, and each completion callback calls dismiss on
     * it.
     */
    private KProgressHUD progressHUD;
    /**
     * Modal dialog shown from the start of a save until the create callback runs.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Becomes true only after the server confirms a created event; it is public so the host can
     * read it.
     */
    public boolean isDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required so onCreateOptionsMenu is called and the save action appears in the toolbar.
        setHasOptionsMenu(true);
        // Both dialogs are bound to the current activity. onCreateView builds them again when a
        // retained instance is shown in a new activity.
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());
        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Saving...");

        // Arguments are optional. A contact or a candidate found in them is added as the first
        // entry of its selected list, which prefills its row.
        Bundle parcelableBundle = this.getArguments();
        if (parcelableBundle != null) {
            if (parcelableBundle.containsKey(ARG_CONTACT)) {
                Contact contact = (Contact) parcelableBundle.get(ARG_CONTACT);
                mSelectedContacts.add(contact);
            }
            if (parcelableBundle.containsKey(ARG_CANDIDATE)) {
                Candidate candidate = (Candidate) parcelableBundle.get(ARG_CANDIDATE);
                mSelectedCandidates.add(candidate);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True reports the item as handled; only unknown items fall through to the superclass
        // result.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.e("priletia", "Home");
                // Focus is cleared from every text field before the keyboard is dismissed and the
                // screen is left without saving, so nothing is sent to the target fragment.
                etSubject.clearFocus();
                etLocation.clearFocus();
                etNote.clearFocus();
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.action_save:
                CommonUseUtility.dismissKeyboard(getActivity());
                // All validation and submission happen in createNewEvent; it may stop early with
                // an alert and stay on the form.
                createNewEvent();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    private void createNewEvent() {
        // The form rows, dates and event types exist only after event types have loaded.
        if (mRecyclerViewData == null) {
            JDAlertMessage.showAlertMessage(getContext(), "Event types are not loaded.");
            return;
        }
        // The event is filled from the widget states and from the value lists at their selected
        // indices, then sent once validation passes.
        final Event event = new Event();
        event.subject = etSubject.getText().toString().trim();
        // A subject that is blank after trimming is replaced by a placeholder instead of blocking
        // the save.
        if (event.subject.length() == 0) {
            event.subject = "(No Subject)";
        }
        event.location = etLocation.getText().toString().trim();
        event._private = switchPrivate.isChecked();
        event.isOptional = switchParticipationOptional.isChecked();
        event.isWholeDayEvent = switchAllday.isChecked();
        // The zone id taken from the selected index is stored on the event and also drives the
        // conversion of both dates below.
        event.timezone = mTimeZoneID.get(mSelectedTimeZoneIndex);

        event.eventDate = CommonUseUtility.convertDateTimeWithTimeZone(mStartsDateTime, event.timezone);
        event.endDate = CommonUseUtility.convertDateTimeWithTimeZone(mEndsDateTime, event.timezone);
        // An all-day event ends at the start of the following day
        if (event.isWholeDayEvent) {
            event.endDate = event.endDate.plusDays(1);
        }

        // Checks that the end is not earlier than the start. A timed event needs an end at least
        // one minute after its start: 9:00 to 9:00 gives 9:01 after 9:00 and is rejected, while
        // 9:00 to 9:01 passes. An all-day event compares the start with the end, which has already
        // been moved one day on, so the same start and end day passes.
        DateTime tempStartDate;
        if (event.isWholeDayEvent) {
            tempStartDate = event.eventDate;
        } else {
            tempStartDate = event.eventDate.plusMinutes(1);
        }
        if (tempStartDate.isAfter(event.endDate)) {
            JDAlertMessage.showAlertMessage(getContext(), "The end time must larger than the start time.");
            return;
        }
        // Whole minutes between the converted dates. For example, 9:00 to 10:00 gives 60, and a
        // one-day all-day event gives 1440 outside a clock change.
        event.duration = Minutes.minutesBetween(event.eventDate, event.endDate).getMinutes();
        // Each numeric field is read from its value list at the index confirmed in its dialog, so
        // every list must stay as long as its label list.
        event.leadTime = mLeadTimeValues.get(mSelectedLeadTimeIndex);
        event.lagTime = mLagTimeValues.get(mSelectedLagTimeIndex);
        event.reminder = mReminderValues.get(mSelectedReminderIndex);
        event.reminderRepeat = mRepeatValues.get(mSelectedRepeatIndex);
        event.priority = mPriorityValues.get(mSelectedPriorityIndex);
        // Id and name come from the same index, so they always describe the same entry, whether a
        // fixed type or a server type.
        event.eventType = mEventTypeValues.get(mSelectedEventTypeIndex);
        event.eventTypeName = mEventTypeOptions.get(mSelectedEventTypeIndex);
        // Only the first selected candidate is sent, even when the picker returned several.
        // Long.parseLong throws NumberFormatException if candid is not a decimal number.
        if (mSelectedCandidates.size() > 0) {
            Candidate candidate = mSelectedCandidates.get(0);
            event.candidateId = Long.parseLong(candidate.candid);
            event.candidateName = candidate.firstname + " " + candidate.lastname;
        }
        // contactNumber is the count at save time; later changes to the list through the shared
        // reference do not update it.
        event.contacts = mSelectedContacts;
        event.contactNumber = mSelectedContacts.size();
        event.users = mSelectedAttendees;

        event.description = etNote.getText().toString().trim();

        mProgressDialog.show();
        mCreateEventAsyncTask = new CreateEventAsyncTask(event, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                mProgressDialog.dismiss();
                // A cancelled task's output is ignored. Otherwise an error means the call itself
                // failed, a false status shows the server's message, and anything else counts as
                // success.
                if (mCreateEventAsyncTask.isCancelled() == false) {
                    @SuppressWarnings("unchecked")
                    AsyncTaskResult<CreateEventResponse> result = (AsyncTaskResult<CreateEventResponse>) output;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (result.getResult().status == false) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        // The numeric id from the server is stored as a string by concatenating it
                        // with an empty string.
                        event.eventId = result.getResult().eventId + "";
                        isDone = true;
                        // The event is added to the shared global list before the result is sent
                        // and the screen closes.
                        GlobalVariables.events.add(event);

                        // The result is delivered before going back, while the target fragment is
                        // still set on this one.
                        sendResult(RESULT_CODE, event);
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        mCreateEventAsyncTask.execute();
    }

    /**
     * Sends the result by calling the target fragment's onActivityResult directly, with the
     * request code given to setTargetFragment. The event goes into a Bundle under ARG_EVENT, and
     * that Bundle goes into the Intent under ARG_BUNDLE. With no target set, nothing is delivered.
     */
    public void sendResult(int resultCode, Event event) {
        if (getTargetFragment() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_EVENT, event);
        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);

        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps every field, including rootView and the selections, when
        // the activity is recreated; onCreateView depends on this to reuse rootView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and initializes, and so starts the two server loads. Later
        // calls reuse the same views and only rebind the activity-owned parts.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_create_event, container, false);
            initializeViews(rootView);
        } else {
            // The dialogs and the toolbar are bound to the activity that now hosts this fragment.
            progressHUD = JDAlertMessage.createProgressHUD(getActivity());
            mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Saving...");
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar((Toolbar) rootView.findViewById(R.id.toolbar));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // A view can only have one parent, so a reused rootView is detached from its old container
        // before it is returned; adding it while still attached would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void initializeViews(View view) {

        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        // The raw offset is in milliseconds and is logged as whole hours. For example, 19800000 ms
        // converts to 5 because the half hour is truncated.
        int mGMTOffset = tz.getRawOffset();
        System.out.println(TimeUnit.HOURS.convert(mGMTOffset, TimeUnit.MILLISECONDS));

        Log.e("priletia", TimeUnit.HOURS.convert(mGMTOffset, TimeUnit.MILLISECONDS) + "");

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Making this toolbar the action bar with home enabled is what sends the android.R.id.home
        // item to onOptionsItemSelected.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Create Event");


        etSubject = (EditText) view.findViewById(R.id.et_new_event_subject);
        etSubject.requestFocus();
        switchPrivate = (Switch) view.findViewById(R.id.switch_new_event_private);
        switchAllday = (Switch) view.findViewById(R.id.switch_new_event_allday);
        // The listener only acts once the form rows exist; before event types load it returns at
        // once.
        switchAllday.setOnCheckedChangeListener(new AllDayOnCheckedChangeListener());

        switchParticipationOptional = (Switch) view.findViewById(R.id.switch_new_event_participation_optional);
        etLocation = (EditText) view.findViewById(R.id.et_new_event_location);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        etNote = (EditText) view.findViewById(R.id.et_new_event_note);
        // The scroller, scrollbar and movement method together let a long note scroll inside its
        // own field.
        etNote.setScroller(new Scroller(getActivity()));
        etNote.setVerticalScrollBarEnabled(true);
        etNote.setMovementMethod(new ScrollingMovementMethod());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mLayoutManager = new YZLinearLayoutManager(getActivity(), YZLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The first adapter gets mRecyclerViewData while it is still null.
        // initializeCreateEventViewData replaces this adapter once event types arrive.
        RecyclerView.Adapter mAdapter = new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class, RowModelView_Task.class, new ItemClickListenner());
        mRecyclerView.setAdapter(mAdapter);
        // The zone and option lists must exist before loadEventTypes finishes, because
        // initializeCreateEventViewData reads labels from all of them.
        splitTimeZoneString();
        initOptionDatas();


        // The two loads run on their own. Only the event-type result builds the form, and the
        // attendee result only fills mTotalAttendees.
        loadEventTypes();
        loadAttendees();

        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        // Touching the scroll area while the keyboard is open closes the keyboard
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean event_status = true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // isAcceptingText stands in for "the keyboard is open", since the input
                        // method manager gives no direct flag for that.
                        boolean isKeyboradOpen = inputMethodManager.isAcceptingText();
                        if (isKeyboradOpen) {
                            v.requestFocusFromTouch();
                            // Returning false for this down event leaves it to the scroll view's
                            // own handling; every other event returns true.
                            event_status = false;
                            CommonUseUtility.dismissKeyboard(getActivity());
                        }
                }
                return event_status;
            }
        });


    }

    /**
     * Always reports the back press as not handled, so the caller goes on with its default back
     * behaviour.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void loadEventTypes() {
        // The HUD stays until this load's callback dismisses it.
        progressHUD.show();

        mGetEventTypesAsyncTask = new GetEventTypesAsyncTask(new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                progressHUD.dismiss();
                if (mGetEventTypesAsyncTask.isCancelled() == false) {
                    @SuppressWarnings("unchecked")
                    AsyncTaskResult<GetEventTypesResponse> result = (AsyncTaskResult<GetEventTypesResponse>) output;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (result.getResult().status == false) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        // The type lists are rebuilt from scratch on each successful load, with
                        // two fixed entries first. For example, one server type with id 5 named
                        // Interview gives labels Appointment, Reminder, Interview and values 0, 1,
                        // 5.
                        mEventTypes = result.getResult().eventTypes;
                        mEventTypeOptions = new ArrayList<>();
                        mEventTypeValues = new ArrayList<>();

                        mEventTypeOptions.add("Appointment");
                        mEventTypeOptions.add("Reminder");
                        mEventTypeValues.add(0);
                        mEventTypeValues.add(1);

                        for (EventType eventType : mEventTypes) {
                            mEventTypeOptions.add(eventType.name);
                            mEventTypeValues.add(eventType.id);
                        }
                        // The form is built only on success. After an error the rows never appear
                        // and createNewEvent refuses to save.
                        initializeCreateEventViewData();
                    }
                }
            }
        });
        mGetEventTypesAsyncTask.execute();
    }

    private void loadAttendees() {
        progressHUD.show();
        // The completion callback follows the same order as the other tasks: dismiss the HUD, skip
        // a cancelled task, then tell error, server failure and success apart.
        mGetAttendeesTask = new GetAttendeesTask("0", new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                progressHUD.dismiss();
                if (mGetAttendeesTask.isCancelled() == false) {
                    @SuppressWarnings("unchecked")
                    AsyncTaskResult<GetJobUsersResponse> result = (AsyncTaskResult<GetJobUsersResponse>) output;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (result.getResult().status == false) {
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        // On success the whole list is replaced. If the attendee picker opens
                        // before this arrives, it receives the initial empty list.
                        mTotalAttendees = result.getResult().users;
                    }
                }
            }
        });
        mGetAttendeesTask.execute();
    }

    private void initializeCreateEventViewData() {
        // Builds three sections whose rows carry tags 0 to 11 for ItemClickListenner.
        // AllDayOnCheckedChangeListener, clickReminder and onActivityResult look rows up by their
        // position here, so reordering rows breaks those updates.
        mRecyclerViewData = new ArrayList<>();

        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");

        ArrayList<RowModel> singleItem = new ArrayList<>();
        // Start and end are reset to today at 9:00 and 10:00 local time with seconds zeroed,
        // whatever was picked before.
        mStartsDateTime = new DateTime().withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0);
        mEndsDateTime = new DateTime().withHourOfDay(10).withMinuteOfHour(0).withSecondOfMinute(0);
        singleItem.add(new RowModel("Starts", CommonUseUtility.getDateTimeString(mStartsDateTime, null), true, 0));
        singleItem.add(new RowModel("Ends", CommonUseUtility.getDateTimeString(mEndsDateTime, null), true, 1));
        // Shows the zone chosen in splitTimeZoneString, or entry 2 when the local offset matched
        // no entry.
        singleItem.add(new RowModel("Time Zone", mTimeZonePrefix.get(mSelectedTimeZoneIndex), true, 2));
        sectionDataModel.setAllItemsInSection(singleItem);

        mRecyclerViewData.add(sectionDataModel);

        RecyclerViewSectionModel sectionDataModel1 = new RecyclerViewSectionModel();
        sectionDataModel1.setHeaderTitle("");
        ArrayList<RowModel> singleItem1 = new ArrayList<>();
        singleItem1.add(new RowModel("Lead time", mLeadTimeOptions.get(mSelectedLeadTimeIndex), true, 3));
        singleItem1.add(new RowModel("Lag time", mLagTimeOptions.get(mSelectedLagTimeIndex), true, 4));
        singleItem1.add(new RowModel("Reminder", mReminderOptions.get(mSelectedReminderIndex), true, 5));
        singleItem1.add(new RowModel("Repeat", mRepeatOptions.get(mSelectedRepeatIndex), true, 6));
        singleItem1.add(new RowModel("Priority", mPriorityOptions.get(mSelectedPriorityIndex), true, 7));
        // Shows the label at the current event-type index; it starts at 0, the fixed Appointment
        // entry.
        singleItem1.add(new RowModel("Event Type", mEventTypeOptions.get(mSelectedEventTypeIndex), true, 8));
        sectionDataModel1.setAllItemsInSection(singleItem1);

        mRecyclerViewData.add(sectionDataModel1);


        RecyclerViewSectionModel sectionDataModel2 = new RecyclerViewSectionModel();
        sectionDataModel2.setHeaderTitle("");
        ArrayList<RowModel> singleItem2 = new ArrayList<>();

        // Shows the first preselected candidate, if any; when a picker returns several,
        // onActivityResult shows all their names.
        if (mSelectedCandidates.size() == 0) {
            singleItem2.add(new RowModel("Candidate", "", true, 9));
        } else {
            Candidate candidate = mSelectedCandidates.get(0);
            singleItem2.add(new RowModel("Candidate", candidate.firstname + " " + candidate.lastname, true, 9));
        }

        // Shows the first preselected contact, if any, using the same rule as the candidate row.
        if (mSelectedContacts.size() == 0) {
            singleItem2.add(new RowModel("Contacts", "", true, 10));
        } else {
            Contact contact = mSelectedContacts.get(0);
            singleItem2.add(new RowModel("Contacts", contact.firstname + " " + contact.lastname, true, 10));
        }


        // The attendee row always starts empty; its text is filled only from the attendee picker's
        // result.
        singleItem2.add(new RowModel("Attendees", "", true, 11));
        sectionDataModel2.setAllItemsInSection(singleItem2);

        mRecyclerViewData.add(sectionDataModel2);

        // A new adapter replaces the one set in initializeViews, because that one was built before
        // this data existed.
        RecyclerView.Adapter mAdapter = new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModel.class, RowModelView_Task.class, new ItemClickListenner());
        mRecyclerView.setAdapter(mAdapter);
    }


    // Each entry is "<display prefix>$<time zone id>"; preselects the one matching the local GMT offset
    private void splitTimeZoneString() {
        mTimeZonePrefix = new ArrayList<>();
        mTimeZoneID = new ArrayList<>();

        // Every entry must contain a '$'. The part before it is the label and the part after it is
        // the zone id; an entry without '$' makes resultItem[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] timeZoneArray = getResources().getStringArray(R.array.timezone);
        String currentTimezoneWithGMT = CommonUseUtility.getLocalTimeZoneWithGMT();
        for (int i = 0; i < timeZoneArray.length; i++) {
            String[] resultItem = timeZoneArray[i].split("\\$");
            mTimeZonePrefix.add(resultItem[0]);
            mTimeZoneID.add(resultItem[1]);

            // Only the first space-separated word of the label is compared with the local GMT
            // string: for a label "X Y", only "X" is compared. When several entries match, the
            // last one wins.
            String[] prefix = resultItem[0].split(" ");
            if (prefix[0].equals(currentTimezoneWithGMT)) {
                mSelectedTimeZoneIndex = i;
            }
        }
    }

    /**
     * Linear search over zone ids. A null id or an unknown id gives index 2, the same default as
     * mSelectedTimeZoneIndex.
     */
    private int findIndexOfTimeZone(String timezoneID) {
        if (timezoneID != null) {
            for (int i = 0; i < mTimeZoneID.size(); i++) {
                if (timezoneID.equals(mTimeZoneID.get(i))) {
                    return i;
                }
            }
        }
        return 2;
    }

    private void initOptionDatas() {
        // Each label list and its value list have the same length and order; the values are
        // minutes, so "1 hour" pairs with 60 and "2 hours" with 120.
        mLeadTimeOptions = new ArrayList<>(Arrays.asList("No Lead", "15 mins", "30 mins", "45 mins", "1 hour", "75 mins", "90 mins", "105 mins", "2 hours"));
        mLeadTimeValues = new ArrayList<>(Arrays.asList(0, 15, 30, 45, 60, 75, 90, 105, 120));

        mLagTimeOptions = new ArrayList<>(Arrays.asList("No Lag", "15 mins", "30 mins", "45 mins", "1 hour", "75 mins", "90 mins", "105 mins", "2 hours"));
        mLagTimeValues = new ArrayList<>(Arrays.asList(0, 15, 30, 45, 60, 75, 90, 105, 120));

        mReminderOptions = new ArrayList<>(Arrays.asList("No reminder", "5 mins", "10 mins", "15 mins", "30 mins", "45 mins", "1 hour", "2 hours", "3 hours", "12 hours", "1 day", "2 days", "1 week"));
        mReminderValues = new ArrayList<>(Arrays.asList(0, 5, 10, 15, 30, 45, 60, 120, 180, 720, 1440, 2880, 10080));

        // Repeat starts with only its zero entry, matching reminder index 0; clickReminder
        // rebuilds it.
        mRepeatOptions = new ArrayList<>(Arrays.asList("No repeat"));
        mRepeatValues = new ArrayList<>(Arrays.asList(0));

        mPriorityOptions = new ArrayList<>(Arrays.asList("Highest", "High", "Normal", "Low", "Lowest"));
        mPriorityValues = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
        // Priority defaults to Normal, the entry at index 2.
        mSelectedPriorityIndex = 2;
    }

    private void clickStarts(int tag, View itemView) {
        Calendar instance = Calendar.getInstance();
        SlideDateTimeListener listener = new CustomSlideDateTimeListener(tag, itemView);
        // The picker opens at the current start. The listener carries tag 0 and the row view so
        // that it can update both mStartsDateTime and the row text.
        new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(mStartsDateTime.toDate())
                .build()
                .show();

        Log.e("priletia", "");
    }

    private void clickEnds(int tag, View itemView) {
        // Same as clickStarts but for the end: tag 1 makes the listener write mEndsDateTime.
        SlideDateTimeListener listener = new CustomSlideDateTimeListener(tag, itemView);
        new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(mEndsDateTime.toDate())
                .build()
                .show();
    }

    private void clickTimeZone(int tag, final View itemView) {
        // A one-element array can be changed from inside the anonymous listeners. It holds the
        // tentative choice so that Cancel leaves the saved index as it was.
        final int[] pendingIndex = {mSelectedTimeZoneIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select TimeZone")
                .setSingleChoiceItems(mTimeZonePrefix.toArray(new String[mTimeZonePrefix.size()]), mSelectedTimeZoneIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is kept aside on each tap. OK stores it and refreshes
                        // the row text.
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedTimeZoneIndex = pendingIndex[0];
                        TextView tvtimezone = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvtimezone.setText(mTimeZonePrefix.get(mSelectedTimeZoneIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only logs; the pending choice is dropped with the dialog.
                        Log.e("priletia", "click by mistake");
                    }
                })
                .show();
    }

    private void clickLeadTime(int tag, final View itemView) {
        // Same dialog pattern as the time zone picker: taps update a pending index, and only OK
        // stores it and rewrites the row subtitle.
        final int[] pendingIndex = {mSelectedLeadTimeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Lead time")
                .setSingleChoiceItems(mLeadTimeOptions.toArray(new String[mLeadTimeOptions.size()]), mSelectedLeadTimeIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedLeadTimeIndex = pendingIndex[0];
                        TextView tvLeadTime = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvLeadTime.setText(mLeadTimeOptions.get(mSelectedLeadTimeIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void clickLagTime(int tag, final View itemView) {
        // Same pending-index dialog as lead time, for the lag time lists.
        final int[] pendingIndex = {mSelectedLagTimeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Lag time")
                .setSingleChoiceItems(mLagTimeOptions.toArray(new String[mLagTimeOptions.size()]), mSelectedLagTimeIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedLagTimeIndex = pendingIndex[0];
                        TextView tvLagTime = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvLagTime.setText(mLagTimeOptions.get(mSelectedLagTimeIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void clickReminder(int tag, final View itemView) {
        // Besides storing the reminder, OK rebuilds the repeat lists, because repeat choices
        // depend on the reminder chosen.
        final int[] pendingIndex = {mSelectedReminderIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Reminder")
                .setSingleChoiceItems(mReminderOptions.toArray(new String[mReminderOptions.size()]), mSelectedReminderIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedReminderIndex = pendingIndex[0];
                        TextView tvReminder = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvReminder.setText(mReminderOptions.get(mSelectedReminderIndex));
                        // Repeat intervals are limited to those shorter than the chosen reminder
                        mRepeatOptions = new ArrayList<>(Arrays.asList("No repeat"));
                        mRepeatValues = new ArrayList<>(Arrays.asList(0));

                        // Copies every reminder entry below the chosen one, skipping index 0. For
                        // example, reminder index 4 ("30 mins") gives repeat choices No repeat, 5,
                        // 10 and 15 mins. Reminder index 0 or 1 leaves only No repeat.
                        for (int i = 1; i < mSelectedReminderIndex; i++) {
                            mRepeatOptions.add(mReminderOptions.get(i));
                            mRepeatValues.add(mReminderValues.get(i));
                        }
                        // The new repeat list holds indices 0 to reminder index minus 1, so a
                        // repeat index at or above the reminder index would point past its end.
                        // For example, repeat index 3 with new reminder index 3 resets to 0.
                        // Reminder index 0 with repeat index 0 also meets the condition.
                        if (mSelectedReminderIndex <= mSelectedRepeatIndex) {
                            mSelectedRepeatIndex = 0;
                            // The Repeat row is row 3 of the second section, which is outer
                            // position 1.
                            View sectionView = mLayoutManager.findViewByPosition(1);
                            RecyclerView mRecyclerViewInSecond = (RecyclerView) sectionView.findViewById(R.id.rv_section_list);
                            RecyclerView.ViewHolder viewHolder = mRecyclerViewInSecond.findViewHolderForAdapterPosition(3);
                            View rowViewRepeat = viewHolder.itemView;
                            TextView tvRepeat = (TextView) rowViewRepeat.findViewById(R.id.tv_row_subtitle);
                            tvRepeat.setText(mRepeatOptions.get(mSelectedRepeatIndex));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    private void clickRepeat(int tag, final View itemView) {
        // Offers only the entries clickReminder last built, with the current repeat index checked.
        final int[] pendingIndex = {mSelectedRepeatIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Repeat")
                .setSingleChoiceItems(mRepeatOptions.toArray(new String[mRepeatOptions.size()]), mSelectedRepeatIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedRepeatIndex = pendingIndex[0];
                        TextView tvRepeat = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvRepeat.setText(mRepeatOptions.get(mSelectedRepeatIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void clickPriority(int tag, final View itemView) {
        // Same pending-index dialog for priority; the stored index later selects a value from 0 to
        // 4.
        final int[] pendingIndex = {mSelectedPriorityIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Priority")
                .setSingleChoiceItems(mPriorityOptions.toArray(new String[mPriorityOptions.size()]), mSelectedPriorityIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedPriorityIndex = pendingIndex[0];
                        TextView tvPriority = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvPriority.setText(mPriorityOptions.get(mSelectedPriorityIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void clickEventType(int tag, final View itemView) {
        // The type lists are filled by loadEventTypes, and this row only exists after that load,
        // so the lists are set by the time it can be tapped.
        final int[] pendingIndex = {mSelectedEventTypeIndex};
        new AlertDialog.Builder(getActivity())
                .setTitle("Select Event Type")
                .setSingleChoiceItems(mEventTypeOptions.toArray(new String[mEventTypeOptions.size()]), mSelectedEventTypeIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingIndex[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedEventTypeIndex = pendingIndex[0];
                        TextView tvEventType = (TextView) itemView.findViewById(R.id.tv_row_subtitle);
                        tvEventType.setText(mEventTypeOptions.get(mSelectedEventTypeIndex));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    private void clickCandidate(int tag, final View itemView) {
        // The selection type must be set before the child opens, because onActivityResult reads it
        // to know which key and which row to use.
        mCurrentSelectUserType = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("jump_from", 5);
        // The current list is passed so the child can show what is already chosen.
        bundle.putSerializable("ARG_SELECTED_CANDIDATES", mSelectedCandidates);
        Fragment newFragment = new SearchCandidateFragment();
        // All three children use UserListFragment.REQUEST_CODE, so the request code alone cannot
        // tell their replies apart.
        newFragment.setTargetFragment(this, UserListFragment.REQUEST_CODE);
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replacing into the shared placeholder with a back-stack entry means that going back
        // restores this fragment, and onCreateView then reuses rootView.
        transaction.replace(R.id.fragment_placeholder, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    private void clickContacts(int tag, final View itemView) {
        // Contacts use type 0 and the key ARG_SELECTED_CONTACTS; otherwise the flow is the same as
        // clickCandidate.
        mCurrentSelectUserType = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("jump_from", 5);
        bundle.putSerializable("ARG_SELECTED_CONTACTS", mSelectedContacts);
        Fragment newFragment = new SearchContactFragment();
        newFragment.setTargetFragment(this, UserListFragment.REQUEST_CODE);
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickAttendees(int tag, final View itemView) {

        // The attendee list receives both the full user list and the current selection, under type
        // 2.
        mCurrentSelectUserType = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_USERTYPE", 2);
        bundle.putSerializable("ARG_ATTENDEES", mTotalAttendees);
        bundle.putSerializable("ARG_SELECTED_ATTENDEES", mSelectedAttendees);
        Fragment newFragment = new UserListFragment();
        newFragment.setTargetFragment(this, UserListFragment.REQUEST_CODE);
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch accepts only the shared request code and RESULT_CODE, replaces the matching
        // list with the child's reply and joins the names for the row. For example, two picks give
        // "A B, C D", with no comma after the last.
        if (mCurrentSelectUserType == 0) {
            if ((requestCode == UserListFragment.REQUEST_CODE) && (resultCode == UserListFragment.RESULT_CODE)) {
                Bundle bundle = data.getBundleExtra("ARG_BUNDLE");
                @SuppressWarnings("unchecked")
                ArrayList<Contact> contacts = (ArrayList<Contact>) bundle.getSerializable("ARG_CONTACTS");
                mSelectedContacts = contacts;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelectedContacts.size(); i++) {
                    Contact contact = mSelectedContacts.get(i);
                    sb.append(contact.firstname + " " + contact.lastname);
                    if (i != mSelectedContacts.size() - 1) {
                        sb.append(", ");
                    }
                }
                // The Contacts row is row 1 of the third section, which is outer position 2.
                View sectionView = mLayoutManager.findViewByPosition(2);
                RecyclerView mRecyclerViewInThird = (RecyclerView) sectionView.findViewById(R.id.rv_section_list);
                RecyclerView.ViewHolder viewHolder = mRecyclerViewInThird.findViewHolderForAdapterPosition(1);
                View rowViewContact = viewHolder.itemView;
                TextView tvContact = (TextView) rowViewContact.findViewById(R.id.tv_row_subtitle);
                tvContact.setText(sb.toString());
            }
        } else if (mCurrentSelectUserType == 1) {
            if ((requestCode == UserListFragment.REQUEST_CODE) && (resultCode == UserListFragment.RESULT_CODE)) {
                Bundle bundle = data.getBundleExtra("ARG_BUNDLE");
                @SuppressWarnings("unchecked")
                ArrayList<Candidate> candidates = (ArrayList<Candidate>) bundle.getSerializable("ARG_CANDIDATES");
                mSelectedCandidates = candidates;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelectedCandidates.size(); i++) {
                    Candidate candidate = mSelectedCandidates.get(i);
                    sb.append(candidate.firstname + " " + candidate.lastname);
                    if (i != mSelectedCandidates.size() - 1) {
                        sb.append(", ");
                    }
                }
                View sectionView = mLayoutManager.findViewByPosition(2);
                RecyclerView mRecyclerViewInThird = (RecyclerView) sectionView.findViewById(R.id.rv_section_list);
                // The Candidate row is row 0 of the third section.
                RecyclerView.ViewHolder viewHolder = mRecyclerViewInThird.findViewHolderForAdapterPosition(0);
                View rowViewContact = viewHolder.itemView;
                TextView tvContact = (TextView) rowViewContact.findViewById(R.id.tv_row_subtitle);
                tvContact.setText(sb.toString());
            }
        } else if (mCurrentSelectUserType == 2) {
            if ((requestCode == UserListFragment.REQUEST_CODE) && (resultCode == UserListFragment.RESULT_CODE)) {
                Bundle bundle = data.getBundleExtra("ARG_BUNDLE");
                @SuppressWarnings("unchecked")
                ArrayList<User> attendees = (ArrayList<User>) bundle.getSerializable("ARG_ATTENDEES");
                mSelectedAttendees = attendees;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelectedAttendees.size(); i++) {
                    User attendee = mSelectedAttendees.get(i);
                    sb.append(attendee.firstname + " " + attendee.lastname);
                    if (i != mSelectedAttendees.size() - 1) {
                        sb.append(", ");
                    }
                }
                View sectionView = mLayoutManager.findViewByPosition(2);
                RecyclerView mRecyclerViewInThird = (RecyclerView) sectionView.findViewById(R.id.rv_section_list);
                // The Attendees row is row 2 of the third section.
                RecyclerView.ViewHolder viewHolder = mRecyclerViewInThird.findViewHolderForAdapterPosition(2);
                View rowViewAttendee = viewHolder.itemView;
                TextView tvAttendee = (TextView) rowViewAttendee.findViewById(R.id.tv_row_subtitle);
                tvAttendee.setText(sb.toString());
            }
        }
    }



    /**
     * Toggling all-day resets both dates instead of converting them, so any earlier pick is lost.
     * The rows switch between date-only and date-time text.
     */
    private class AllDayOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            View sectionView = mLayoutManager.findViewByPosition(0);
            // The rows do not exist until event types have loaded.
            if (sectionView == null) {
                return;
            }
            RecyclerView mRecyclerViewInFirst = (RecyclerView) sectionView.findViewById(R.id.rv_section_list);
            RecyclerView.ViewHolder viewHolderStarts = mRecyclerViewInFirst.findViewHolderForAdapterPosition(0);
            View rowViewStarts = viewHolderStarts.itemView;
            TextView tvStarts = (TextView) rowViewStarts.findViewById(R.id.tv_row_subtitle);
            RecyclerView.ViewHolder viewHolderEnds = mRecyclerViewInFirst.findViewHolderForAdapterPosition(1);
            View rowViewEnds = viewHolderEnds.itemView;
            TextView tvEnds = (TextView) rowViewEnds.findViewById(R.id.tv_row_subtitle);

            if (isChecked) {
                // Start and end are both set to today's midnight; createNewEvent adds one day to
                // the end, so by default this is a one-day event.
                mStartsDateTime = new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
                mEndsDateTime = new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);

                tvStarts.setText(CommonUseUtility.getDateStringWithDayOfWeek(mStartsDateTime.toDate()));
                tvEnds.setText(CommonUseUtility.getDateStringWithDayOfWeek(mEndsDateTime.toDate()));
            } else {
                mStartsDateTime = new DateTime().withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0);
                mEndsDateTime = new DateTime().withHourOfDay(10).withMinuteOfHour(0).withSecondOfMinute(0);

                tvStarts.setText(CommonUseUtility.getDateTimeString(mStartsDateTime, null));
                tvEnds.setText(CommonUseUtility.getDateTimeString(mEndsDateTime, null));
            }
        }
    }

    /**
     * Receives a picked date for one row: tag 0 writes the start and tag 1 writes the end. The
     * view is the tapped row, whose subtitle is updated.
     */
    private class CustomSlideDateTimeListener extends SlideDateTimeListener {

        private View view;
        private int tag;

        CustomSlideDateTimeListener(int tag, View view) {
            this.tag = tag;
            this.view = view;
        }

        @Override
        public void onDateTimeSet(Date date) {
            TextView tvDate = (TextView) view.findViewById(R.id.tv_row_subtitle);
            // In all-day mode the picked time is cut to midnight with Date's own setters, in the
            // device zone, and only the date is shown.
            if (switchAllday.isChecked()) {
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                if (tag == 0) {
                    mStartsDateTime = new DateTime(date);
                    tvDate.setText(CommonUseUtility.getDateStringWithDayOfWeek(mStartsDateTime.toDate()));
                } else if (tag == 1) {
                    mEndsDateTime = new DateTime(date);
                    tvDate.setText(CommonUseUtility.getDateStringWithDayOfWeek(mEndsDateTime.toDate()));
                }
            } else {
                // In timed mode the full picked date and time are kept, and the row shows both.
                if (tag == 0) {
                    mStartsDateTime = new DateTime(date);
                    tvDate.setText(CommonUseUtility.getDateTimeString(mStartsDateTime, null));
                } else if (tag == 1) {
                    mEndsDateTime = new DateTime(date);
                    tvDate.setText(CommonUseUtility.getDateTimeString(mEndsDateTime, null));
                }
            }
        }

        /**
         * Cancelling the picker leaves the stored dates and the row text unchanged.
         */
        @Override
        public void onDateTimeCancel() {

        }
    }

    /**
     * Sends row clicks to a picker method by the row's tag, which initializeCreateEventViewData
     * assigned from 0 to 11.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int i, RowModel rowModel, int sectionPosition, View view) {
            // 1006 is the row click action
            if (i == 1006) {
                // The keyboard is dismissed before any dialog or child screen opens above the
                // form.
                CommonUseUtility.dismissKeyboard(getActivity());
                View clickedView = view;
                // The tag decides the action, not the row's position, so rows can be found by tag
                // whatever section they sit in.
                int tag = rowModel.getTag();
                switch (tag) {
                    case 0:
                        clickStarts(tag, clickedView);
                        break;
                    case 1:
                        clickEnds(tag, clickedView);
                        break;
                    case 2:
                        clickTimeZone(tag, clickedView);
                        break;
                    case 3:
                        clickLeadTime(tag, clickedView);
                        break;
                    case 4:
                        clickLagTime(tag, clickedView);
                        break;
                    case 5:
                        clickReminder(tag, clickedView);
                        break;
                    case 6:
                        clickRepeat(tag, clickedView);
                        break;
                    case 7:
                        clickPriority(tag, clickedView);
                        break;
                    case 8:
                        clickEventType(tag, clickedView);
                        break;
                    case 9:
                        clickCandidate(tag, clickedView);
                        break;
                    case 10:
                        clickContacts(tag, clickedView);
                        break;
                    case 11:
                        clickAttendees(tag, clickedView);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Vertical scrolling is left to the enclosing NestedScrollView
    class YZLinearLayoutManager extends LinearLayoutManager {
        public YZLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Returning false for every call means the recycler never handles vertical drags itself.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }

    }
}
