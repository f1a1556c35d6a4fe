/*
 * Adapter that shows week invoices in the timesheet list row layout and reuses its username,
 * company, job and total-hour views for invoice fields. For each WeekInvoiceRowModel, convert
 * writes the invoice's text fields into the row and picks a status icon from its approved code.
 */
package com.priletia.jdmobile.expense.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.model.WeekInvoiceRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import java.util.ArrayList;

public class ExpenseListAdapter extends BaseQuickAdapter<WeekInvoiceRowModel>{

    public ExpenseListAdapter(ArrayList<WeekInvoiceRowModel> data) {
        super(R.layout.fragment_timesheet_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekInvoiceRowModel item) {
        final WeekInvoice weekInvoice = item.getWeekInvoice();
        helper.setText(R.id.tv_row_timesheet_username,weekInvoice.customerRefNoSub);
        helper.setText(R.id.tv_row_timesheet_company,weekInvoice.companyName);
        helper.setText(R.id.tv_row_timesheet_job_title,weekInvoice.jobTitle);
        helper.setText(R.id.tv_row_timesheet_job_number,weekInvoice.jobRefNo);
        // Passes null as the second argument and leaves the formatting choice to getDateString.
        helper.setText(R.id.tv_row_timesheet_weekending,CommonUseUtility.getDateString(weekInvoice.weekEnding,null));
        // amount is an object reference whose toString becomes the text, so the row needs a
        // non-null amount.
        helper.setText(R.id.tv_row_timesheet_totalhour,weekInvoice.amount.toString());
        // Codes 0 to 3 map to the pending, approved, rejected and entered icons. Any other code
        // sets no image, so a recycled row keeps the icon from the item it showed before.
        switch (weekInvoice.approved){
            case 0:
                helper.setImageResource(R.id.img_row_timesheet_status, R.drawable.pending_96);
                break;
            case 1:
                helper.setImageResource(R.id.img_row_timesheet_status, R.drawable.approved_48);
                break;
            case 2:
                helper.setImageResource(R.id.img_row_timesheet_status, R.drawable.rejected_48);
                break;
            case 3:
                helper.setImageResource(R.id.img_row_timesheet_status, R.drawable.entered_48);
                break;
        }
    }

}
