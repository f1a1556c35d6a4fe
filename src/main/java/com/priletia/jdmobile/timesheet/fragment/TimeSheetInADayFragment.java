/*
 * Shows one day's rows, received already built in the arguments, as a divided vertical list under
 * a toolbar naming the weekday and date. onCreateView reads both arguments, sets the toolbar as
 * the action bar and hands the rows to adapter(), which a subclass can override to draw the same
 * rows another way. The up arrow goes back as the back button would.
 */
package com.priletia.jdmobile.timesheet.fragment;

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

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.adapter.RowModelWithHourTypeAdapter;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

/**
 * One day of a timesheet week: the hours by hour type (or the TITO times), each row coloured by its textColor. Arguments: "date" (the day, shown in the toolbar) and "row_models".
 */
public class TimeSheetInADayFragment extends Fragment {

    public static final String ARG_DATE = "date";
    public static final String ARG_ROW_MODELS = "row_models";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // The date argument must be a serialized DateTime, or this cast throws ClassCastException.
        DateTime date = (DateTime) getArguments().getSerializable(ARG_DATE);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(CommonUseUtility.getWeekOfDate(date) + " " + CommonUseUtility.getDateString(date, null));

        // The cast is unchecked because the Bundle only knows it holds a Serializable, so the
        // caller must store an ArrayList of RowModel under row_models.
        @SuppressWarnings("unchecked")
        ArrayList<RowModel> rows = (ArrayList<RowModel>) getArguments().getSerializable(ARG_ROW_MODELS);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The decoration reserves space under each row and draws a line between visible rows.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter(rows));
        return view;
    }

    /**
     * Hook for subclasses: the rows arrive already built, so only the adapter decides how they
     * render. The default is RowModelWithHourTypeAdapter.
     */
    protected RecyclerView.Adapter adapter(ArrayList<RowModel> rows) {
        return new RowModelWithHourTypeAdapter(rows);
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
