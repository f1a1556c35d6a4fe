package com.priletia.jdmobile.expense.fragment;

import android.support.v7.widget.RecyclerView;

import com.priletia.jdmobile.timesheet.adapter.RowModelAdapter;
import com.priletia.jdmobile.timesheet.fragment.TimeSheetInADayFragment;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import java.util.ArrayList;

/**
 * One day of an expense week: its expense items with their amounts. Arguments: "date" (the day, shown in the toolbar) and "row_models".
 */
public class ExpenseInADayFragment extends TimeSheetInADayFragment {

    @Override
    protected RecyclerView.Adapter adapter(ArrayList<RowModel> rows) {
        return new RowModelAdapter(rows);
    }
}
