/*
 * Lists a job's activities from the "activitiess" argument as one section with an empty header,
 * drawn by ActivitiesView through CustomRecyclerViewAdapter. A row click replaces this fragment in
 * fragment_placeholder with a JobActivityDetailFragment for that activity's id. The change goes on
 * the back stack, so back returns to this list. The toolbar's up arrow triggers back navigation.
 */
package com.priletia.jdmobile.myjob.fragment;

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

import com.priletia.androidws.Activity;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.ActivityRowModel;
import com.priletia.jdmobile.myjob.view.ActivitiesView;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

import io.nlopez.smartadapters.utils.ViewEventListener;

/**
 * Lists the activities of a job (argument "activitiess"); a tapped activity opens its details.
 */
public class ActivitiesFragment extends Fragment {

    /** The activities to list, from the arguments. */
    protected ArrayList<Activity> getActivities() {
        // Reads the list from the arguments on every call. The key is used exactly as spelled, so
        // a caller must put the list under "activitiess".
        return (ArrayList<Activity>) getArguments().getSerializable("activitiess");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the up arrow reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("Activities");

        ArrayList<RowModel> rows = new ArrayList<>();
        // With no list under that key, the section is empty instead of failing.
        if (getActivities() != null) {
            for (Activity item : getActivities()) {
                // Every row gets Boolean.TRUE as its accessory flag.
                rows.add(new ActivityRowModel(Boolean.TRUE, item));
            }
        }
        RecyclerViewSectionModel section = new RecyclerViewSectionModel();
        // All rows go into this one section, whose header title is empty.
        section.setHeaderTitle("");
        section.setAllItemsInSection(rows);
        ArrayList<RecyclerViewSectionModel> sections = new ArrayList<>();
        sections.add(section);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), sections, ActivityRowModel.class, ActivitiesView.class, new ViewEventListener<ActivityRowModel>() {
            @Override
            public void onViewEvent(int eventType, ActivityRowModel data, int position, View v) {
                // 1006: row click event
                if (eventType == 1006) {
                    Bundle arguments = new Bundle();
                    // Only the activity's id is passed, and the detail fragment receives it under
                    // "job_activity_id".
                    arguments.putSerializable("job_activity_id", data.getActivity().activityid);
                    JobActivityDetailFragment fragment = new JobActivityDetailFragment();
                    fragment.setArguments(arguments);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_placeholder, fragment);
                    // addToBackStack lets back restore this list instead of leaving the activity.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }));
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back, but the method still returns the default handling's result for
        // every item, home included.
        if (item.getItemId() == android.R.id.home)
            getActivity().onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
