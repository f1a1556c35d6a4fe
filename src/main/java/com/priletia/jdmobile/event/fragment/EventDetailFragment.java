/*
 * Shows one event's details as a two-section list in a recycler view. onCreate reads the
 * serialized event from the arguments, loads the time-zone table from a string-array resource and
 * builds the section data, so when onCreateView creates the adapter it receives the data already
 * prepared. Rows in the second section carry an integer tag that the click listener turns into a
 * navigation action: note, candidate, contacts (fetched over the network first) or attendees. Each
 * target screen replaces the shared placeholder container and is pushed on the back stack, so Back
 * returns here. The contact search task is cancelled in onDestroy, and its callback does nothing
 * once cancelled.
 */
package com.priletia.jdmobile.event.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.androidws.Event;
import com.priletia.androidws.SearchEventContactResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.event.asynctask.SearchEventContactTask;
import com.priletia.jdmobile.myjob.fragment.CandidateDetailFragment;
import com.priletia.jdmobile.myjob.fragment.ContentViewerFragment;
import com.priletia.jdmobile.myjob.view.CommonRowModelView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

/**
 * A fragment representing a single Event detail screen.
 */
public class EventDetailFragment extends Fragment {
    // The fragment argument holding the event to show.
    public static final String ARG_EVENT = "item_event";
    // The event this fragment is presenting.
    private Event mEvent;
    private RecyclerView mRecyclerView;
    /**
     * Holds the two sections built by getEventDetailData: plain fields first, then the tappable
     * rows.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;
    private KProgressHUD progressHUD;
    /**
     * Index-aligned with mTimeZoneID: the same index in both lists describes the same resource
     * entry.
     */
    private ArrayList<String> mTimeZonePrefix = new ArrayList<>();
    private ArrayList<String> mTimeZoneID = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel it and the callback can check whether it was cancelled.
     */
    private SearchEventContactTask mSearchEventContactTask;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EventDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Order matters here: splitTimeZoneString must fill both time-zone lists before
        // getEventDetailData looks up the event's zone in them.
        if (getArguments().containsKey(ARG_EVENT)) {
            mEvent = (Event) getArguments().getSerializable(ARG_EVENT);
            splitTimeZoneString();
            getEventDetailData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);
        initiateView(view);
        return view;
    }

    private void initiateView(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvToolBarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Event Details");
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        // Use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter is given ItemClickListenner, which receives the row events and dispatches
        // taps on the tagged rows.
        mRecyclerView.setLayoutManager(layoutManager);
        // Specify an adapter
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(),
                mRecyclerViewData, RowModel.class, CommonRowModelView.class, new ItemClickListenner()));
    }

    /**
     * Builds two sections with empty header titles. Optional rows are added only when their value
     * is present and non-empty or non-zero. In the second section the last constructor argument of
     * each RowModel is the tag that ItemClickListenner switches on: 0 note, 1 candidate, 2
     * contacts, 3 attendees.
     */
    private void getEventDetailData() {
        mRecyclerViewData = new ArrayList<>();
        RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        ArrayList<RowModel> singleItemModels = new ArrayList<>();
        singleItemModels.add(new RowModel("Subject", mEvent.subject));
        // A null end date gives a single "Event Time" row; otherwise both ends are shown, each
        // formatted in the event's own time zone.
        if (mEvent.endDate == null) {
            singleItemModels.add(new RowModel("Event Time", CommonUseUtility.getDateTimeString(mEvent.eventDate, mEvent.timezone)));
        } else {
            singleItemModels.add(new RowModel("Date From", CommonUseUtility.getDateTimeString(mEvent.eventDate, mEvent.timezone)));
            singleItemModels.add(new RowModel("Date To", CommonUseUtility.getDateTimeString(mEvent.endDate, mEvent.timezone)));

        }
        // The row shows the resource prefix, not the raw ID; an unknown or null zone falls back to
        // index 2 (see findIndexOfTimeZone).
        int indexOfTimeZone = findIndexOfTimeZone(mEvent.timezone);
        singleItemModels.add(new RowModel("Time Zone", mTimeZonePrefix.get(indexOfTimeZone)));
        if (mEvent.location != null && !mEvent.location.equals("")) {
            singleItemModels.add(new RowModel("Location", mEvent.location));
        }
        // The null check must come first, because comparing the boxed value with 0 unboxes it. A
        // lead time of 0 adds no row.
        if (mEvent.leadTime != null && mEvent.leadTime != 0) {
            singleItemModels.add(new RowModel("Lead Time", CommonUseUtility.convertMinuteToTimeStr(mEvent.leadTime)));
        }
        if (mEvent.lagTime != null && mEvent.lagTime != 0) {
            singleItemModels.add(new RowModel("Lag Time", CommonUseUtility.convertMinuteToTimeStr(mEvent.lagTime)));
        }
        // Codes 0 to 4 map from Highest to Lowest; any other value adds no Priority row.
        if (mEvent.priority != null) {
            switch (mEvent.priority) {
                case 0:
                    singleItemModels.add(new RowModel("Priority", "Highest"));
                    break;
                case 1:
                    singleItemModels.add(new RowModel("Priority", "High"));
                    break;
                case 2:
                    singleItemModels.add(new RowModel("Priority", "Normal"));
                    break;
                case 3:
                    singleItemModels.add(new RowModel("Priority", "Low"));
                    break;
                case 4:
                    singleItemModels.add(new RowModel("Priority", "Lowest"));
                    break;
            }
        }

        // Types 0 and 1 have fixed labels; every other type shows the event's own eventTypeName
        // text.
        if (mEvent.eventType != null) {
            if (mEvent.eventType == 0) {
                singleItemModels.add(new RowModel("Event Type", "Appointment"));
            } else if (mEvent.eventType == 1) {
                singleItemModels.add(new RowModel("Event Type", "Reminder"));
            } else {
                singleItemModels.add(new RowModel("Event Type", mEvent.eventTypeName));
            }

        }
        dm.setAllItemsInSection(singleItemModels);
        mRecyclerViewData.add(dm);
        dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        singleItemModels = new ArrayList<>();
        // The Note row has an empty value; the description text itself is shown only on the screen
        // opened by clickNotesItem.
        if (mEvent.description != null && mEvent.description.length() != 0)
            singleItemModels.add(new RowModel("Note", "", true, 0));
        if (mEvent.candidateName != null) {
            singleItemModels.add(new RowModel("Candidate", mEvent.candidateName, true, 1));
        }
        // The label carries the count, e.g. contactNumber 3 gives "Contacts(3)"; the contacts
        // themselves are fetched only when the row is tapped.
        if (mEvent.contactNumber != null && mEvent.contactNumber != 0)
            singleItemModels.add(new RowModel("Contacts(" + mEvent.contactNumber + ")", "", true, 2));
        if (mEvent.users != null && mEvent.users.size() != 0)
            singleItemModels.add(new RowModel("Attendees(" + mEvent.users.size() + ")", "", true, 3));
        dm.setAllItemsInSection(singleItemModels);
        mRecyclerViewData.add(dm);
    }

    /**
     * Receives the adapter's row events. Only event id 1006 triggers anything, and a tag outside 0
     * to 3 does nothing.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {

        @Override
        public void onViewEvent(int eventId, RowModel rowModel, int position, View view) {
            // 1006: the row's content was clicked
            if (eventId == 1006) {
                int tag = rowModel.getTag();
                switch (tag) {
                    case 0:
                        clickNotesItem();
                        break;
                    case 1:
                        clickCandidateItem();
                        break;
                    case 2:
                        clickContactItem();
                        break;
                    case 3:
                        clickAttendeesItem();
                        break;
                }
            }

        }
    }

    /**
     * Passes "title" and "content" arguments to ContentViewerFragment; a null description is sent
     * as an empty string.
     */
    private void clickNotesItem() {
        Bundle arguments = new Bundle();
        arguments.putString("title", "Note");
        arguments.putString("content", mEvent.description == null ? "" : mEvent.description);
        ContentViewerFragment fragment = new ContentViewerFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The candidate id is passed as a string under "item_candid".
     */
    private void clickCandidateItem() {
        Bundle arguments = new Bundle();
        arguments.putString("item_candid", mEvent.candidateId.toString());
        CandidateDetailFragment fragment = new CandidateDetailFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Shows the progress HUD and runs the contact search for this event's id; the HUD is dismissed
     * in the callback.
     */
    private void clickContactItem() {
        progressHUD.show();
        mSearchEventContactTask = new SearchEventContactTask(mEvent.eventId, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // Once onDestroy has cancelled the task, the result is dropped, so no dialog or
                // fragment transaction is started from a destroyed fragment.
                if (!mSearchEventContactTask.isCancelled()) {
                    progressHUD.dismiss();
                    AsyncTaskResult<SearchEventContactResponse> response = (AsyncTaskResult<SearchEventContactResponse>) output;
                    // A transport error shows the generic connection dialog; a response whose
                    // status is false shows the server's message; only a successful one opens the
                    // list.
                    if (response.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!response.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), response.getResult().message);
                        } else {
                            // The fetched contacts are stored on mEvent and then handed to
                            // ContactsListFragment with "jump_from" set to 1.
                            mEvent.contacts = response.getResult().contacts;
                            Bundle arguments = new Bundle();
                            arguments.putInt("jump_from", 1);
                            arguments.putSerializable("contacts", mEvent.contacts);
                            ContactsListFragment fragment = new ContactsListFragment();
                            fragment.setArguments(arguments);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_placeholder, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }

            }
        });
        mSearchEventContactTask.execute();
    }

    /**
     * Passes the event's users list to AttendeesFragment under "item_attendees".
     */
    private void clickAttendeesItem() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("item_attendees", mEvent.users);
        AttendeesFragment fragment = new AttendeesFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        // The cancel request interrupts the running task and makes isCancelled true, which the
        // callback checks.
        if (mSearchEventContactTask != null) {
            mSearchEventContactTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's Up arrow behaves like Back and pops this screen off the back stack.
            case android.R.id.home:
                getActivity().onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Each resource entry is split on '$': the text before the first '$' goes to mTimeZonePrefix
     * and the text after it, up to any next '$', goes to mTimeZoneID. For example, "A$B" adds "A"
     * and "B" at the same index of the two lists.
     */
    private void splitTimeZoneString() {
        String[] timezone = getResources().getStringArray(R.array.timezone);
        for (String item : timezone) {
            String[] splited = item.split("\\$");
            mTimeZonePrefix.add(splited[0]);
            mTimeZoneID.add(splited[1]);
        }
    }

    /**
     * Linear search by string equality over mTimeZoneID. A null zone or one not in the list
     * returns 2, so the row shows the third prefix in the resource.
     */
    private int findIndexOfTimeZone(String timeZone) {
        if (timeZone != null) {
            for (int i = 0; i < mTimeZoneID.size(); i++) {
                if (timeZone.equals(mTimeZoneID.get(i))) return i;
            }
        }
        return 2;
    }
}
