/*
 * Shows the attendees passed in the "item_attendees" argument as a read-only vertical list with
 * dividers, under a toolbar titled Attendees whose up arrow goes back. Each User becomes one
 * RowModel titled with its first and last name. SmartAdapter draws each row with
 * RowModelView_Task.
 */
package com.priletia.jdmobile.event.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.task.view.RowModelView_Task;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.ArrayList;

/**
 * Read-only list of an event's attendees, passed as "item_attendees" (ArrayList of User).
 */
public class AttendeesFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("Attendees");
        ArrayList<RowModel> rows = new ArrayList<>();
        // If the bundle has no list under this key, the result is null and the screen shows an
        // empty list.
        ArrayList<User> users = (ArrayList<User>) getArguments().getSerializable("item_attendees");
        if (users != null) {
            for (User user : users) {
                // The name is the first name, a space, then the last name. The second text is
                // empty and the flag is false for every row.
                rows.add(new RowModel(user.firstname + " " + user.lastname, "", false));
            }
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // SmartAdapter binds each RowModel in rows to a RowModelView_Task view and sets the
        // resulting adapter on the recycler view.
        SmartAdapter.items(rows).map(RowModel.class, RowModelView_Task.class).into(recyclerView);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back. Other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
