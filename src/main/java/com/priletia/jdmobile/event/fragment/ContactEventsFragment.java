/*
 * Shows a list of events grouped into sections by day, newest first, on a screen with its own
 * toolbar and an up arrow. onCreate reads the events from the arguments and builds the section
 * list. onCreateView then hands that list to the adapter. Tapping a row opens EventDetailFragment
 * for that event, added to the back stack so that back returns to this list.
 */
package com.priletia.jdmobile.event.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.model.ContactEventsRowModel;
import com.priletia.jdmobile.event.view.ContactEeventsView;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactEventsFragment extends Fragment {

    /**
     * Argument key for a serializable ArrayList of Event; without it, no sections are built.
     */
    public static final String ARG_EVENTS = "ARG_EVENTS";

    private RecyclerView mRecyclerView;
    private ArrayList<RecyclerViewSectionModel> mTotalDatas;
    private ArrayList<Event> mEvents;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onOptionsItemSelected receives the toolbar's home button.
        setHasOptionsMenu(true);
        // The fragment must be given an arguments Bundle before it is created.
        if (getArguments().containsKey(ARG_EVENTS)) {
            mEvents = (ArrayList<Event>) getArguments().getSerializable(ARG_EVENTS);
            getContactEventsData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean return_response;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return_response = true;
                break;
            default:
                return_response = super.onOptionsItemSelected(item);
                break;
        }
        return return_response;
    }

    private void getContactEventsData() {

        mTotalDatas = new ArrayList<>();
        // Sorts the list in place, newest first, because it compares t1 to event. Events dated the
        // 5th, 3rd and 9th come out as 9th, 5th, 3rd.
        Collections.sort(mEvents, new Comparator<Event>() {
            @Override
            public int compare(Event event, Event t1) {
                return t1.eventDate.compareTo(event.eventDate);
            }
        });

        // LinkedHashMap keeps the keys in first-insertion order, so the sections follow the sorted
        // order.
        Map<String, List<Event>> map = new LinkedHashMap<>();

        for (Event event : mEvents) {

            // The key is the calendar day in the event's own time zone, so events at 09:00 and
            // 17:30 on the same local day share one section. If a key appears again after another
            // key, its event joins the earlier section.
            String dateString = CommonUseUtility.getDateStringWithPattern(event.eventDate, event.timezone, "MM/dd/yyyy");
            if (!map.containsKey(dateString)) {
                map.put(dateString, new ArrayList<Event>());
            }
            List<Event> list = map.get(dateString);
            list.add(event);
        }

        // Each key becomes one section, with the date string as its header and its events, still
        // newest first, as rows.
        for (String dateString : map.keySet()) {

            RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
            sectionDataModel.setHeaderTitle(dateString);
            ArrayList<RowModel> singleItems = new ArrayList<>();
            List<Event> eventList = map.get(dateString);
            for (Event event : eventList) {
                singleItems.add(new ContactEventsRowModel(event));
            }

            sectionDataModel.setAllItemsInSection(singleItems);

            mTotalDatas.add(sectionDataModel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout's own toolbar replaces the activity's action bar; the built-in title is
        // hidden in favour of toolbar_title.
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Contact Events");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter builds ContactEeventsView rows from the section list and forwards row events
        // to ItemClickListenner.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mTotalDatas, ContactEventsRowModel.class, ContactEeventsView.class, new ItemClickListenner()));

        return view;
    }

    /**
     * Only event code 1006, the row tap, is handled; all other codes are ignored.
     */
    private class ItemClickListenner implements ViewEventListener<ContactEventsRowModel> {

        @Override
        public void onViewEvent(int eventCode, ContactEventsRowModel model, final int position, View view) {

            switch (eventCode) {
                // item click event
                case 1006: {

                    Bundle bundle = new Bundle();
                    // The Event is cast to Serializable so the Bundle can carry it under the key
                    // item_event.
                    bundle.putSerializable("item_event", (Serializable) model.getEvent());
                    EventDetailFragment fragment = new EventDetailFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the fragment in fragment_placeholder; addToBackStack lets back
                    // restore this list.
                    transaction.replace(R.id.fragment_placeholder, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            }
        }
    }
}
