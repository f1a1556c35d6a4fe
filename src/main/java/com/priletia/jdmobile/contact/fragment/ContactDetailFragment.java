/*
 * Displays one contact, found by the id in the fragment arguments, as a sectioned pull-to-refresh
 * list, and routes taps on its rows to note, attribute, task and event screens or to calling and
 * texting. Loading is a chain: the contact is fetched, then its notes, and only then are tasks and
 * calendar events requested side by side, because both requests read the id from mContact. Each of
 * those two replies rebuilds every section from mContact, mTasks and mEvents and installs a fresh
 * adapter, so whichever arrives last shows both counts. The options menu opens other fragments
 * that add notes, tasks and events.
 */
package com.priletia.jdmobile.contact.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priletia.RESTFul.ApiClient;
import com.priletia.RESTFul.service.CalendarAPIService;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.Contact;
import com.priletia.androidws.Event;
import com.priletia.androidws.GetContactByIdResponse;
import com.priletia.androidws.GetContactNotesResponse;
import com.priletia.androidws.SearchTasksResponse;
import com.priletia.androidws.Task;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.asynctask.GetContactByIdTask;
import com.priletia.jdmobile.contact.asynctask.GetContactNotesTask;
import com.priletia.jdmobile.event.fragment.ContactEventsFragment;
import com.priletia.jdmobile.event.fragment.CreateEventFragment;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.myjob.fragment.AddNoteFragment;
import com.priletia.jdmobile.myjob.fragment.AttributeFragment;
import com.priletia.jdmobile.myjob.fragment.NotesFragment;
import com.priletia.jdmobile.myjob.model.RowModelWithAutoLink;
import com.priletia.jdmobile.myjob.view.CommonRowModelViewWithAutoLink;
import com.priletia.jdmobile.task.asynctask.SearchTasksAsyncTask;
import com.priletia.jdmobile.task.fragment.CreateTaskFragment;
import com.priletia.jdmobile.task.fragment.TasksInAWeekFragment;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects ARG_CONTACT_ID in its arguments and a host AppCompatActivity that has a
 * fragment_placeholder container, because every navigation from here replaces that container.
 */
public class ContactDetailFragment extends Fragment {
    /**
     * Callers store the contact id under this key as a string; clickAttributesItem later parses it
     * as a long, so it must hold a decimal number.
     */
    public static final String ARG_CONTACT_ID = "contact_id";

    private RecyclerView mRecyclerView;
    private String mContactId;
    /**
     * Built by createContactDetailsData as a new list on each rebuild, which is why each load
     * installs a new adapter instead of notifying the old one.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;
    /**
     * Assigned only after both the contact and its notes have loaded, and null before that;
     * createContactDetailsData builds nothing while it is null.
     */
    private Contact mContact;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Task handles are kept so onDestroyView can cancel them and so each callback can test
     * isCancelled on its own task before touching views.
     */
    private GetContactByIdTask mGetContactByIdTask;
    private GetContactNotesTask mGetContactNotesTask;
    private SearchTasksAsyncTask mSearchTasksAsyncTask;
    /**
     * Both lists start empty, so the Tasks and Events rows show a count of 0 until their replies
     * arrive; each is replaced as a whole, never appended to.
     */
    private ArrayList<Task>      mTasks = new ArrayList<>();
    private ArrayList<Event>     mEvents = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the framework never invokes onCreateOptionsMenu for this fragment, and
        // the add action would not appear.
        setHasOptionsMenu(true);

        // getArguments must be non-null here; if the key is absent, mContactId stays null and that
        // null is what GetContactByIdTask and GetContactNotesTask receive.
        if (getArguments().containsKey(ARG_CONTACT_ID)) {
            mContactId = getArguments().getString(ARG_CONTACT_ID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The layout brings its own toolbar, which becomes the activity's action bar; the up arrow
        // enabled here reaches onOptionsItemSelected as android.R.id.home.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)view.findViewById(R.id.toolbar_title)).setText("Contact Details");

        // usertype is compared as a double against three permission levels, and a match shows an
        // alert and navigates back; a null usertype skips the check.
        if (GlobalVariables.usertype != null && (GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_CANDIDATE_ONLY ||
                GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY ||
                GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_CANDIDATE_ONLY_WITH_MY_JOBS)) {
            JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "You don't have permission to access this part");
            getActivity().onBackPressed();
        }

        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // ItemClickListenner is handed to every adapter this class creates, so row taps behave the
        // same after each reload.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(),mRecyclerViewData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new ItemClickListenner()));

        // init the swipeRefreshableSheetView
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // A pull reruns the whole chain from the contact fetch, so notes, tasks and events are all
        // requested again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContactDetails();
            }
        });

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);


        // Posting delays the first load until the layout has been attached, so the refresh
        // indicator switched on in loadContactDetails actually shows.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadContactDetails();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling marks the tasks, and each callback tests isCancelled first, so a reply that
        // arrives after the view is gone leaves the views alone.
        if (mGetContactByIdTask != null) mGetContactByIdTask.cancel(true);
        if (mGetContactNotesTask != null) mGetContactNotesTask.cancel(true);
        if (mSearchTasksAsyncTask != null) mSearchTasksAsyncTask.cancel(true);
        super.onDestroyView();
    }

    void loadContactDetails()
    {
        // The indicator is switched off by any error branch in the chain or by the tasks success
        // branch; the events reply never changes it.
        mSwipeRefreshLayout.setRefreshing(true);

        mGetContactByIdTask = new GetContactByIdTask(mContactId, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // A cancelled task means the view was destroyed, so its result is ignored.
                if (!mGetContactByIdTask.isCancelled()) {
                    AsyncTaskResult<GetContactByIdResponse> result = (AsyncTaskResult<GetContactByIdResponse>) output;
                    // There are two kinds of failure: a transport error (getError non-null) gives
                    // a generic connection alert, and a reply whose status is false shows the
                    // server's message. Both stop the indicator and end the chain, so mContact
                    // keeps its previous value.
                    if (result.getError() != null)
                    {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    }
                    else if (!result.getResult().status) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        // The new contact replaces mContact only once its notes have arrived.
                        final Contact contact = result.getResult().contact;

                        // Notes are requested with mContactId, the same id the contact was fetched
                        // with, and not with an id read from the returned contact.
                        mGetContactNotesTask = new GetContactNotesTask(mContactId, new AsyncResponse() {
                            @Override
                            public void processFinish(Object output) {
                                if (!mGetContactNotesTask.isCancelled()) {
                                    AsyncTaskResult<GetContactNotesResponse> result = (AsyncTaskResult<GetContactNotesResponse>) output;
                                    if (result.getError() != null)
                                    {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                                    }
                                    else if (!result.getResult().status) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                                    } else {
                                        // The notes are attached to the freshly loaded contact
                                        // before it is published, so the Notes row count always
                                        // matches this reply.
                                        contact.notes = result.getResult().notes;
                                        mContact = contact;
                                        // Both follow-ups start at once and neither waits for the
                                        // other; each needs mContact set just above, because each
                                        // parses mContact.contactid.
                                        loadTasks();
                                        loadContactEvents();
                                    }
                                }
                            }
                        });
                        mGetContactNotesTask.execute();
                    }
                }
            }
        });

        mGetContactByIdTask.execute();
    }

    private void loadTasks() {

        // The window runs from three months before now to one day after now; for example, at noon
        // on the 10th it spans noon three months earlier to noon on the 11th.
        DateTime fromDate = new DateTime().minusMonths(3);
        DateTime toDate = new DateTime();
        toDate = toDate.plusDays(1);

        // SearchTasksAsyncTask takes its arguments by position; here only the two dates, the true
        // flag and the contact id carry values, and the rest are null or -1. The id is parsed from
        // mContact.contactid with Long.parseLong, so it must be numeric.
        mSearchTasksAsyncTask = new SearchTasksAsyncTask(new DateTime(fromDate), new DateTime(toDate), true, null, null, null, null, null, Long.parseLong(mContact.contactid), -1L, -1, null, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {

                if (!mSearchTasksAsyncTask.isCancelled()) {

                    AsyncTaskResult<SearchTasksResponse> result = (AsyncTaskResult<SearchTasksResponse>) output;
                    // Transport errors here use showConnectionErrorDialog, not the
                    // title-and-message alert used by the contact and notes steps.
                    if (result.getError() != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else if (!result.getResult().status) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {

                        // Only this success path turns the indicator off. A new adapter is
                        // installed because createContactDetailsData replaces mRecyclerViewData
                        // with a new list object.
                        mTasks = result.getResult().tasks;
                        mSwipeRefreshLayout.setRefreshing(false);
                        createContactDetailsData();
                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(),mRecyclerViewData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new ItemClickListenner()));
                    }
                }
            }
        });

        mSearchTasksAsyncTask.execute();
    }

    private void loadContactEvents() {

        // The window runs from six months before now to six months after, converted to epoch
        // milliseconds for the query parameters.
        DateTime fromDate = new DateTime().minusMonths(6);
        DateTime toDate = new DateTime();
        toDate = toDate.plusMonths(6);

        long eventDate = fromDate.getMillis();
        long eventEndDate = toDate.getMillis();

        // The client is chosen by the isUK flag, and the access token is sent with each call.
        CalendarAPIService calendarAPIService = ApiClient.getClient(GlobalVariables.isUK).create(CalendarAPIService.class);
        Call<JsonObject> call = calendarAPIService.getContactEvents(GlobalVariables.accessToken, Long.parseLong(mContact.contactid), eventDate, eventEndDate);
        // Retrofit runs the request off the main thread and delivers onResponse or onFailure on
        // the Android main thread, so the callbacks may touch views.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Gson gson = new Gson();
                ArrayList<Event> events = new ArrayList<>();
                // A missing body skips all parsing. isJsonNull filters out an explicit JSON null
                // in the events member.
                if (response.body() != null && !response.body().get("events").isJsonNull())
                {
                    JsonArray strEvents = (JsonArray) response.body().get("events");
                    // An empty array leaves mEvents and the list untouched, so events from an
                    // earlier load stay shown.
                    if (strEvents != null && strEvents.size() != 0) {

                        for (int i=0; i<strEvents.size(); i++)
                        {
                            JsonObject jsonObject = (JsonObject) strEvents.get(i);
                            // Parsing into an untyped Map makes Gson turn every JSON number into a
                            // Double, which is why the numeric fields below are cast to double and
                            // rounded; for example, a duration of 45 arrives as 45.0 and
                            // Math.round gives 45.
                            Map<String, Object> map = gson.fromJson(jsonObject, Map.class);

                            Event event = new Event();
                            // eventId and subject are read without a presence check; every other
                            // field is copied only when its key is present, so absent ones keep
                            // Event's defaults.
                            event.eventId = map.get("eventId").toString();
                            event.subject = map.get("subject").toString();
                            if (map.get("activityId") != null) {
                                event.activityId = map.get("activityId").toString();
                            }
                            if (map.get("description") != null)
                                event.description = map.get("description").toString();
                            if (map.get("dateType") != null)
                                event.dateType = map.get("dateType").toString();
                            if (map.get("eventDate") != null) {
                                // eventDate and endDate arrive as epoch milliseconds in a double;
                                // rounding to long restores the exact instant for DateTime.
                                event.eventDate = new DateTime((long) Math.round((double) map.get("eventDate")));
                            }
                            if (map.get("endDate") != null) {
                                event.endDate = new DateTime((long) Math.round((double) map.get("endDate")));
                            }
                            if (map.get("duration") != null) {
                                event.duration = (int) Math.round((double) map.get("duration"));
                            }
                            if (map.get("private") != null) {
                                // Gson yields a Boolean here; converting it with toString and then
                                // parseBoolean gives the same value, and a "true" string would
                                // parse too.
                                event._private = Boolean.parseBoolean(map.get("private").toString());
                            }
                            if (map.get("candidateId") != null) {
                                event.candidateId = (long) Math.round((double) map.get("candidateId"));
                            }
                            if (map.get("candidateName") != null)
                                event.candidateName = map.get("candidateName").toString();
                            if (map.get("ownerName") != null)
                                event.ownerName = map.get("ownerName").toString();
                            if (map.get("contactNumber") != null)
                                event.contactNumber = (int) Math.round((double) map.get("contactNumber"));
                            if (map.get("leadTime") != null) {
                                event.leadTime = (int) Math.round((double) map.get("leadTime"));
                            }
                            if (map.get("lagTime") != null) {
                                event.lagTime = (int) Math.round((double) map.get("lagTime"));
                            }
                            if (map.get("isWholeDayEvent") != null) {
                                event.isWholeDayEvent = Boolean.parseBoolean(map.get("isWholeDayEvent").toString());
                            }
                            if (map.get("timezone") != null)
                                event.timezone = map.get("timezone").toString();
                            if (map.get("location") != null)
                                event.location = map.get("location").toString();
                            if (map.get("reminder") != null)
                                event.reminder = (int) Math.round((double) map.get("reminder"));
                            if (map.get("reminderRepeat") != null)
                                event.reminderRepeat = (int) Math.round((double) map.get("reminderRepeat"));
                            if (map.get("eventType") != null)
                                event.eventType = (int) Math.round((double) map.get("eventType"));
                            if (map.get("eventTypeName") != null)
                                event.eventTypeName = map.get("eventTypeName").toString();

                            events.add(event);

                        }

                        // The list is assigned only after the whole array has been converted, so
                        // createContactDetailsData never sees a half-built list.
                        mEvents = events;

                        createContactDetailsData();
                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new ItemClickListenner()));

                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Priletia", "get events fail");
            }
        });
    }

    public void createContactDetailsData()
    {
        // Does nothing until a contact has loaded, leaving mRecyclerViewData as it was.
        if (mContact != null)
        {
            mRecyclerViewData = new ArrayList<>();

            // Section - 1
            RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");

            // The first address line joins whichever of address1 and address2 are present with a
            // space; for example, "12 High St" and "Flat 3" give "12 High St Flat 3", and if both
            // are absent the line stays "".
            String addr1 = "";
            if ( ! GlobalVariables.isNull(mContact.address1)) {
                if ( ! GlobalVariables.isNull(mContact.address2)) {
                    addr1 = mContact.address1 + " " + mContact.address2;
                } else {
                    addr1 = mContact.address1;
                }
            } else {
                if ( ! GlobalVariables.isNull(mContact.address2)) {
                    addr1 = mContact.address2;
                }
            }

            // The second line follows "city, state zip" and drops whatever is missing:
            // Springfield, IL, 62701 gives "Springfield, IL 62701"; with no state it gives
            // "Springfield 62701"; with no city it gives "IL 62701".
            String addr2 = "";
            if ( ! GlobalVariables.isNull(mContact.city)) {
                if ( ! GlobalVariables.isNull(mContact.state)) {
                    if ( ! GlobalVariables.isNull(mContact.zipcode)) {
                        addr2 = mContact.city + ", " + mContact.state + " " + mContact.zipcode;
                    } else {
                        addr2 = mContact.city + ", " + mContact.state;
                    }
                } else {
                    if ( ! GlobalVariables.isNull(mContact.zipcode)) {
                        addr2 = mContact.city + " " + mContact.zipcode;
                    } else {
                        addr2 = mContact.city;
                    }
                }
            } else {
                if ( ! GlobalVariables.isNull(mContact.state)) {
                    if ( ! GlobalVariables.isNull(mContact.zipcode)) {
                        addr2 = mContact.state + " " + mContact.zipcode;
                    } else {
                        addr2 = mContact.state;
                    }
                } else {
                    if ( ! GlobalVariables.isNull(mContact.zipcode)) {
                        addr2 = mContact.zipcode;
                    }
                }
            }

            // A newline is added only when both lines are non-empty, so "12 High St" with an empty
            // second line gives "12 High St" and no trailing newline.
            String fullAddress = addr1 + ((addr1.length()>0 && addr2.length()>0)?"\n":"") + addr2;

            // The last argument is the row tag handled in ItemClickListenner
            ArrayList<RowModel> singleItems = new ArrayList<>();
            // The name row is always first, with last name before first name, and it has an empty
            // value.
            singleItems.add(new RowModelWithAutoLink(mContact.lastname + " " + mContact.firstname, ""));
            if (! GlobalVariables.isNull(mContact.title)) {
                singleItems.add(new RowModelWithAutoLink("Title", mContact.title ));
            }
            if (! GlobalVariables.isNull(mContact.company)) {
                singleItems.add(new RowModelWithAutoLink("Company", mContact.company ));
            }
            // The Address row is added even when fullAddress is empty, unlike the optional rows
            // around it.
            singleItems.add(new RowModelWithAutoLink("Address", fullAddress, 3));

            // Tag 4 (home, work and fax) goes straight to a call confirmation, while tag 3 (cell)
            // opens the call-or-text sheet; in both cases the number used is the row's info value.
            if (! GlobalVariables.isNull(mContact.phoneHome)) {
                singleItems.add(new RowModelWithAutoLink("Phone(home)", mContact.phoneHome, true, 4));
            }
            if (! GlobalVariables.isNull(mContact.phoneWork)) {
                singleItems.add(new RowModelWithAutoLink("Phone(work)", mContact.phoneWork, true, 4));
            }
            if (! GlobalVariables.isNull(mContact.phoneCell)) {
                singleItems.add(new RowModelWithAutoLink("Phone(cell)", mContact.phoneCell, true, 3));
            }
            if (! GlobalVariables.isNull(mContact.phoneFax)) {
                singleItems.add(new RowModelWithAutoLink("Phone(fax)", mContact.phoneFax, true, 4));
            }

            if (! GlobalVariables.isNull(mContact.email)) {
                singleItems.add(new RowModelWithAutoLink("Email", mContact.email, 2));
            }

            sectionDataModel.setAllItemsInSection(singleItems);

            mRecyclerViewData.add(sectionDataModel);

            // Section - 2
            sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");

            singleItems = new ArrayList<>();
            // Tags 0 and 1 send taps to clickNotesItem and clickAttributesItem; the notes count
            // comes from the list attached in loadContactDetails.
            singleItems.add(new RowModelWithAutoLink("Notes (" + mContact.notes.size() + ")", "", true, 0));
            singleItems.add(new RowModelWithAutoLink("Attributes", "", true, 1));
            sectionDataModel.setAllItemsInSection(singleItems);
            mRecyclerViewData.add(sectionDataModel);

            // Section - 3
            sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");
            singleItems = new ArrayList<>();
            // Tasks (tag 2) and Events (tag 5) each sit in their own section, and their counts
            // come from mTasks and mEvents at the time of the rebuild.
            singleItems.add(new RowModelWithAutoLink("Tasks (" + mTasks.size() + ")", "", true, 2));
            sectionDataModel.setAllItemsInSection(singleItems);
            mRecyclerViewData.add(sectionDataModel);

            // Section - 4
            sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle("");
            singleItems = new ArrayList<>();
            singleItems.add(new RowModelWithAutoLink("Events (" + mEvents.size() + ")", "", true, 5));
            sectionDataModel.setAllItemsInSection(singleItems);
            mRecyclerViewData.add(sectionDataModel);

        }
    }

    /**
     * The request code is passed to requestPermissions to identify the CALL_PHONE request in the
     * permission result callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    private void clickPhoneItem(final String phone)
    {
        // Each sheet entry is registered with a menu item id, and that id comes back as which in
        // the listener.
        new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select One").sheet(R.id.menu_item_phonecall, "Call " + phone).sheet(R.id.menu_item_text, "Text " + phone).listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch(which) {
                    case R.id.menu_item_phonecall:
                        // Without CALL_PHONE this tap only asks for the permission; the call is
                        // placed on a later tap once it has been granted.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            executeCall(phone);
                        }
                        return;
                    case R.id.menu_item_text:
                        // Texting depends on a global setting. The extras carry the number, the
                        // display name in the same last-then-first order, the numeric contact id
                        // and the contact receiver type.
                        if (GlobalVariables.showTextMessage) {
                            Intent intent = new Intent(getActivity(), PhoneNumbersActivity.class);
                            intent.putExtra(PhoneNumbersActivity.ARG_TONUMBER, phone);
                            intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERNAME, mContact.lastname + " " + mContact.firstname);
                            intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERID, Long.parseLong(mContact.contactid));
                            intent.putExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, GlobalVariables.UserType_Contact);
                            startActivity(intent);
                        }
                        else
                        {
                            JDAlertMessage.showAlertMessage(getActivity(), "Please enable texting on the setting.");
                        }
                        return;
                }
            }
        }).show();
    }

    private void executeCall(final String phone)
    {
        // Runs the dial intent on the UI thread; when this is called from a dialog listener, which
        // is already on that thread, the intent starts at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_CALL dials without a further prompt and needs CALL_PHONE, which both
                // callers check before they get here.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }
    private void clickNotesItem()
    {
        Bundle arguments = new Bundle();
        // mContact is set whenever a Notes row exists, because that row is only built from a
        // loaded contact.
        arguments.putSerializable("notes", mContact.notes);
        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(arguments);

        // Replacing the container destroys this fragment's view, which cancels pending tasks in
        // onDestroyView. The back stack entry brings the fragment back, and onCreateView then
        // reloads everything.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickAttributesItem() {
        Bundle arguments = new Bundle();
        // Type 1 and the person id, parsed from mContactId, tell AttributeFragment what to show.
        arguments.putInt("type", 1);
        arguments.putLong("person_id", Long.parseLong(mContactId));
        AttributeFragment fragment = new AttributeFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickTasksItem()
    {
        Bundle arguments = new Bundle();
        // Passes the tasks from the last successful three-month search.
        arguments.putSerializable("tasks", mTasks);
        TasksInAWeekFragment fragment = new TasksInAWeekFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void clickEventsItem()
    {
        Bundle arguments = new Bundle();
        // Events are passed under the key "ARG_EVENTS", unlike the lowercase keys used for notes
        // and tasks.
        arguments.putSerializable("ARG_EVENTS", mEvents);
        ContactEventsFragment fragment = new ContactEventsFragment();
        fragment.setArguments(arguments);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Turns row taps into actions by the integer tag each row was built with in
     * createContactDetailsData.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int eventType, final RowModel rowModel, int pos, View itemView) {
            // 1006 is the row click event
            if (eventType == 1006) {

                // Tags not listed in the switch are ignored.
                int itemTag = rowModel.getTag();
                switch (itemTag)
                {
                    case 0:
                        clickNotesItem();
                        break;
                    case 1:
                        clickAttributesItem();
                        break;
                    case 2:
                        clickTasksItem();
                        break;
                    case 3:
                        // The row's info value, the number, is shown in the sheet and used for the
                        // call or text.
                        clickPhoneItem(rowModel.getInfo());
                        break;
                    case 4:
                        // The permission is checked before the confirmation dialog; if it is
                        // missing, this tap only asks for it, as in clickPhoneItem.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("PrileTia");
                            alertDialogBuilder.setMessage("Call " + rowModel.getInfo() + "?")
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        // Cancel needs no action, because an AlertDialog button
                                        // dismisses the dialog by itself.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            executeCall(rowModel.getInfo());
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();

                        }
                        break;
                    case 5:
                        clickEventsItem();
                        break;
                }

            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu,inflater);
        // menu_add supplies the action_add item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as consumed; ids not matched here fall through to super.
        boolean ret = true;
        switch (item.getItemId()){
            case R.id.action_add:
                // The sheet's entries come from a menu resource, and which is the id of the chosen
                // item.
                new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select Operations").sheet(R.menu.contactdetails_plus_action).listener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch(which)
                        {
                            case R.id.contact_details_add_note:
                                JumpToAddNoteFragment();
                                break;
                            case R.id.contact_details_new_task:
                                JumpToNewTaskFragment();
                                break;
                            case R.id.contact_details_new_event:
                                JumpToNewEventFragment();
                                break;
                        }
                    }
                }).show();
                break;
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;

        }
        return ret;
    }

    /**
     * AddNoteFragment receives note type 1 and the contact id as the original string from the
     * arguments.
     */
    void JumpToAddNoteFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt("note_type", 1);
        arguments.putString("contact_id", mContactId);

        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    void JumpToNewTaskFragment() {
        Bundle arguments = new Bundle();
        // mContact is serialised into the arguments; until the first load finishes it is null, and
        // null is what CreateTaskFragment receives.
        arguments.putInt("fragment_type", 1);
        arguments.putSerializable("contact", mContact);

        CreateTaskFragment fragment = new CreateTaskFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    void JumpToNewEventFragment() {

        Bundle arguments = new Bundle();
        // As with new tasks, the contact passed here is whatever mContact holds at the moment the
        // action is chosen.
        arguments.putSerializable("contact", mContact);

        CreateEventFragment fragment = new CreateEventFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
