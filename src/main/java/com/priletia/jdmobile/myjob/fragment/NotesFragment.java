/*
 * Builds, in onCreate, a single untitled section holding a NotesRowModel for each note in the
 * arguments. onCreateView then hands that section list to a CustomRecyclerViewAdapter, which pairs
 * each row model with a NotesView. The screen uses its own toolbar as the action bar, titled
 * Notes, and its up arrow goes back as the back button would.
 */
package com.priletia.jdmobile.myjob.fragment;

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

import com.priletia.androidws.Note;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.NotesRowModel;
import com.priletia.jdmobile.myjob.view.NotesView;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

/**
 * Lists the notes passed under "notes" (a job's, candidate's, company's or contact's), one row
 * each with the recruiter, the date and the text.
 */
public class NotesFragment extends Fragment {

    public static final String ARG_NOTES = "notes";

    /**
     * Built once in onCreate and kept while the fragment lives, so a view rebuilt after returning
     * from the back stack reuses the same rows.
     */
    private ArrayList<RecyclerViewSectionModel> mNotesModelData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ArrayList<RowModel> sectionItemsList = new ArrayList<>();
        // The notes argument must be present, since the loop dereferences it. An empty list yields
        // a section with no rows.
        for (Note note : (ArrayList<Note>) getArguments().getSerializable(ARG_NOTES)) {
            sectionItemsList.add(new NotesRowModel(false, note));
        }
        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        sectionDataModel.setAllItemsInSection(sectionItemsList);
        mNotesModelData = new ArrayList<>();
        mNotesModelData.add(sectionDataModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("Notes");

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row model and view classes are passed so the adapter can build a NotesView for each
        // NotesRowModel in the section.
        recyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mNotesModelData, NotesRowModel.class, NotesView.class, null));
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
