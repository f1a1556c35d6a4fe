/*
 * Checks the expense approval screens under Robolectric with the ApprovalScreens helpers, after
 * each test signs in. Tests open the pending list, the search form or a single week, read the row
 * models back through rows, and act through filter, tap, search and decide. Week screens open as
 * the push route opens them: the invoice is fetched by id from PrileTiaAppWSBinding and passed as
 * a serialized extra. Approval and rejection are confirmed both on screen and by asking the
 * service again directly.
 */
package com.priletia.jdmobile.expense;

import static com.priletia.jdmobile.timesheet.ApprovalScreens.awaitAlert;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.chooseInSheet;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.decide;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.filter;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.layout;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.list;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.rows;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.search;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.searchReversedRange;
import static com.priletia.jdmobile.timesheet.ApprovalScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.WeekInvoice;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.expense.adapter.ExpenseListAdapter;
import com.priletia.jdmobile.expense.activity.ExpenseInAWeekActivity;
import com.priletia.jdmobile.expense.activity.ExpenseListActivity;
import com.priletia.jdmobile.expense.activity.SearchExpenseActivity;
import com.priletia.jdmobile.expense.fragment.ExpenseInAWeekFragment;
import com.priletia.jdmobile.expense.model.WeekInvoiceRowModel;
import com.priletia.jdmobile.testsupport.Screens;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.timesheet.ApprovalScreens;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekSection;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    /**
     * Signs in before each test; the direct service calls below pass the GlobalVariables login
     * fields and token.
     */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void pendingWeeksListAndFilterByName() {
        Activity activity = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        DateTime threeMonthsAgo = new DateTime().minusMonths(3);
        // Every pending row must be unapproved, with approved 0, and must have a week ending later
        // than three months ago.
        for (WeekInvoiceRowModel row : ApprovalScreens.<WeekInvoiceRowModel>rows(activity)) {
            assertEquals(0, (int) row.getWeekInvoice().approved);
            assertTrue(row.getWeekInvoice().weekEnding.isAfter(threeMonthsAgo));
        }
        // Filtering by the lowercase name leaves two rows, the first at 89.99; the float is
        // compared within 0.001.
        filter(activity, "priya");
        List<WeekInvoiceRowModel> rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals(89.99f, rows.get(0).getWeekInvoice().amount, 0.001f);
    }

    @Test
    public void searchListsMatchesOrShowsTheMessages() {
        Activity activity = Robolectric.buildActivity(SearchExpenseActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_time_sheet_first_name)).setText("Nobody");
        // A first name with no match gives the no-results alert.
        search(activity);
        awaitAlert("No Expense matches the criteria.");

        ((EditText) activity.findViewById(R.id.et_search_time_sheet_first_name)).setText("");
        // With the name cleared, a reversed date range is refused with its own alert.
        searchReversedRange(activity);
        awaitAlert("Date To should be later than Date From.");

        // Taps the first two rows of the form's list and picks entries 0 and 3 from the sheet each
        // one opens, before the last name Silva is added.
        tap(list(activity), 0);
        chooseInSheet(0);
        tap(list(activity), 1);
        chooseInSheet(3);
        ((EditText) activity.findViewById(R.id.et_search_time_sheet_last_name)).setText("Silva");
        search(activity);
        // Results show once the adapter becomes ExpenseListAdapter: two matches, the second
        // approved with value 1.
        StandIn.await(() -> list(activity).getAdapter() instanceof ExpenseListAdapter);
        List<WeekInvoiceRowModel> rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals("Marco Silva", rows.get(1).getWeekInvoice().customerRefNoSub);
        assertEquals(1, (int) rows.get(1).getWeekInvoice().approved);
    }

    @Test
    public void weekFromThePushRouteShowsTotalsAndRejectionComments() throws Exception {
        Activity activity = openWeek(5L);
        List<TimeSheetInAWeekSection> rows = rows(activity);
        // Section rows are read by index: the first row's info is the rejection comment, and the
        // rows at 1 and 3 + 5 both hold 25.0.
        assertEquals("The taxi receipt is missing.", rows.get(0).t.getInfo());
        assertEquals("25.0", rows.get(1).t.getInfo());
        assertEquals("25.0", rows.get(3 + 5).t.getInfo());
    }

    @Test
    public void approvedWeekShowsItsStatusAndLeavesThePendingList() throws Exception {
        Activity activity = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        // Reads the rows once before filtering to Marco.
        rows(activity);
        filter(activity, "Marco");
        // Keeps the row's own WeekInvoice object; after approval it must read approved 1 without
        // being fetched again.
        WeekInvoice invoice = ApprovalScreens.<WeekInvoiceRowModel>rows(activity).get(0).getWeekInvoice();
        tap(list(activity), 0);
        rows(activity);
        // Approves with a comment and awaits the alert for is Approved.
        decide(activity, true, "All receipts present");
        awaitAlert("is Approved.");
        activity.onBackPressed();
        // Calls layout on the list before a view holder is looked up by position.
        layout(list(activity));
        assertEquals(1, (int) invoice.approved);
        ImageView status = (ImageView) list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_row_timesheet_status);
        // The status icon must be created from the approved_48 drawable.
        assertEquals(R.drawable.approved_48, shadowOf(status.getDrawable()).getCreatedFromResId());

        // A fresh pending list no longer shows Marco, while a direct SearchExpenses for Marco with
        // 1 in that argument still finds the same entryId.
        Activity again = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        rows(again);
        filter(again, "Marco");
        assertEquals(0, ((BaseQuickAdapter<?>) list(again).getAdapter()).getData().size());
        List<WeekInvoice> approved = new PrileTiaAppWSBinding().SearchExpenses(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, 1, null, null, "Marco", null, null, null).invoices;
        assertTrue(approved.stream().anyMatch(found -> found.entryId.equals(invoice.entryId)));
    }

    @Test
    public void rejectedWeekKeepsItsComment() throws Exception {
        Activity activity = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();
        rows(activity);
        // Rejects Lena's second row with a comment; fetching that invoice by id then shows
        // approved 2 and the stored comment.
        filter(activity, "Lena");
        tap(list(activity), 1);
        rows(activity);
        decide(activity, false, "Fuel is not billable");
        awaitAlert("is Rejected.");
        WeekInvoice stored = new PrileTiaAppWSBinding().GetWeekInvoiceById(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, 2L, 301L).weekInvoice;
        assertEquals(2, (int) stored.approved);
        assertEquals("Fuel is not billable", stored.comments);
    }

    @Test
    public void dayListsItsItemsWithTheirAmounts() throws Exception {
        Activity activity = openWeek(1L);
        // Opens the day row sixth from the end of the week's rows; that day must list Hotel at
        // 120.5 and Meals at 30.25.
        tap(list(activity), rows(activity).size() - 6);
        List<RowModel> day = rows(activity);
        assertEquals(2, day.size());
        assertEquals("Hotel", day.get(0).getTitle());
        assertEquals("120.5", day.get(0).getInfo());
        assertEquals("Meals", day.get(1).getTitle());
        assertEquals("30.25", day.get(1).getInfo());
    }

    @Test
    public void attachmentOpensAsAnImage() throws Exception {
        Activity activity = openWeek(1L);
        List<TimeSheetInAWeekSection> rows = rows(activity);
        // Row 1 is the attachments row with one file; tapping it and then its only entry opens the
        // image viewer.
        assertEquals("Attachments (1)", rows.get(1).t.getTitle());
        tap(list(activity), 1);
        tap(list(activity), 0);
        ImageView image = (ImageView) activity.findViewById(R.id.img_image_viewer);
        // Awaits the bitmap load before checking its width of 24 pixels.
        StandIn.await(() -> image.getDrawable() != null);
        assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theListAndAWeekClosedBeforeTheirRefusalsComeAreNotTouchedByThem() throws Exception {
        // Runs the shared Screens check for the list screen and for the week screen, the week
        // getting the same extra that the push route uses.
        Screens.closeBeforeTheRefusals(ExpenseListActivity.class, new Intent());
        Screens.closeBeforeTheRefusals(ExpenseInAWeekActivity.class, weekIntent(5L));
    }

    /** The week screen as the push route opens it: the invoice fetched by id, passed as extra. */
    private static Activity openWeek(long invoiceId) throws Exception {
        return Robolectric.buildActivity(ExpenseInAWeekActivity.class, weekIntent(invoiceId)).setup().get();
    }

    /**
     * Fetches the invoice with GetWeekInvoiceById and puts it under ARG_WEEKINVOICE; the cast
     * selects the Serializable overload of putExtra.
     */
    private static Intent weekIntent(long invoiceId) throws Exception {
        WeekInvoice invoice = new PrileTiaAppWSBinding().GetWeekInvoiceById(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, invoiceId, 301L).weekInvoice;
        return new Intent().putExtra(ExpenseInAWeekFragment.ARG_WEEKINVOICE, (Serializable) invoice);
    }
}
