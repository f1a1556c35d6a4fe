/*
 * Wraps one WeekInvoice as a row for the custom recycler view. An adapter can then carry the
 * invoice along with the base row's accessory-view flag, and the setter can swap the invoice in
 * place.
 */
package com.priletia.jdmobile.expense.model;

import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

public class WeekInvoiceRowModel extends RowModel{

    protected WeekInvoice weekInvoice;

    /**
     * Leaves the accessory-view flag to whatever the RowModel no-argument constructor sets.
     */
    public WeekInvoiceRowModel(WeekInvoice weekInvoice) {
        this.weekInvoice = weekInvoice;
    }

    public WeekInvoiceRowModel(Boolean haveAccessoryView, WeekInvoice weekInvoice) {
        super(haveAccessoryView);
        this.weekInvoice = weekInvoice;
    }

    public WeekInvoice getWeekInvoice() { return weekInvoice; }
    public void setWeekInvoice(WeekInvoice weekInvoice) { this.weekInvoice = weekInvoice; }
}
