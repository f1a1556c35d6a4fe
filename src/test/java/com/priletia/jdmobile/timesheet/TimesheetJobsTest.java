package com.priletia.jdmobile.timesheet;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.AcceptTimeSheet;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.WeekEndingRecord;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.timesheet.adapter.TimesheetListAdapter;
import com.priletia.jdmobile.testsupport.Screens;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.timesheet.activity.SearchTimesheetActivity;
import com.priletia.jdmobile.timesheet.activity.TimesheetInAWeekActivity;
import com.priletia.jdmobile.timesheet.activity.TimesheetListActivity;
import com.priletia.jdmobile.timesheet.fragment.TimesheetInAWeekFragment;
import com.priletia.jdmobile.timesheet.model.TimeSheetInAWeekSection;
import com.priletia.jdmobile.timesheet.model.WeekEndingRecordRowModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimesheetJobsTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void pendingWeeksComeTenAPageWithLoadMoreFilterByNameAndRefresh() throws Exception {
        Activity activity = Robolectric.buildActivity(TimesheetListActivity.class).setup().get();
        List<WeekEndingRecordRowModel> rows = rows(activity);
        // The first load gives exactly one page of ten pending weeks.
        assertEquals(10, rows.size());
        // Scrolling to row 9 and laying out binds the last row of the page, which is what asks the
        // adapter for the next page.
        list(activity).scrollToPosition(9);
        layout(list(activity));
        // Moves the main looper's clock 100 ms past GlobalVariables.delayMillis, so any work the
        // screen posted with up to that delay comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalVariables.delayMillis + 100));
        rows = rows(activity);
        assertTrue(rows.size() > 10);
        DateTime threeMonthsAgo = new DateTime().minusMonths(3);
        for (WeekEndingRecordRowModel row : rows) {
            // Only pending weeks (approved 0) whose week ending falls within the last three months
            // are listed.
            assertEquals(0, (int) row.getWeekEndingRecord().approved);
            assertTrue(row.getWeekEndingRecord().weekending.isAfter(threeMonthsAgo));
        }

        // The lowercase query still matches "Marco Silva", so the name filter ignores case.
        filter(activity, "marco");
        rows = rows(activity);
        assertEquals(5, rows.size());
        for (WeekEndingRecordRowModel row : rows) {
            assertTrue(row.getWeekEndingRecord().comments.endsWith("Marco Silva"));
        }

        // Approves the first of Marco's weeks straight through the service rather than the screen,
        // so the screen's list is stale until it is refreshed.
        AcceptTimeSheet accept = new AcceptTimeSheet();
        accept.username = GlobalVariables.login_username;
        accept.password = GlobalVariables.login_password;
        accept.authtoken = GlobalVariables.authToken;
        accept.weekEndings.add(rows.get(0).getWeekEndingRecord());
        accept.weekEndings.get(0).approved = 1;
        assertTrue(new PrileTiaAppWSBinding().AcceptTimeSheet(accept).status);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called as a pull gesture would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(activity.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        // After the refresh the list drops back to a single first page of ten rows, so the test
        // polls until the count is ten again.
        StandIn.await(() -> ApprovalScreens.<WeekEndingRecordRowModel>rows(activity).size() == 10);
        filter(activity, "Marco");
        // There is one Marco week fewer than the five before, because the approved week is no
        // longer pending.
        assertEquals(4, rows(activity).size());
        filter(activity, "");
        assertEquals(10, rows(activity).size());
    }

    @Test
    public void searchListsMatchesOrShowsTheMessages() {
        Activity activity = Robolectric.buildActivity(SearchTimesheetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_time_sheet_first_name)).setText("Nobody");
        search(activity);
        awaitAlert("No Weekending matches the criteria.");

        ((EditText) activity.findViewById(R.id.et_search_time_sheet_first_name)).setText("");
        // Date To is set to a week ago through the form's custom range, and the form rejects it
        // before any results are shown.
        searchReversedRange(activity);
        awaitAlert("Date To should be later than Date From.");

        // Sets the form's first two rows from their bottom sheets (items 2 and 3), then adds the
        // last name.
        tap(list(activity), 0);
        chooseInSheet(2);
        tap(list(activity), 1);
        chooseInSheet(3);
        ((EditText) activity.findViewById(R.id.et_search_time_sheet_last_name)).setText("Ortiz");
        search(activity);
        // The search form's own rows share the recyclerView id, so rows() alone would return them
        // at once; the test waits until the results adapter has taken over.
        StandIn.await(() -> list(activity).getAdapter() instanceof TimesheetListAdapter);
        List<WeekEndingRecordRowModel> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals(1, (int) rows.get(0).getWeekEndingRecord().approved);
        assertTrue(rows.get(0).getWeekEndingRecord().comments.endsWith("Lena Ortiz"));
    }

    @Test
    public void weekFromThePushRouteShowsDaysTotalsAndRejectionComments() throws Exception {
        // Opens last-but-seven weeks' Saturday week for candidate 301 and billing record 501,
        // fetched by id and passed in as the push route does.
        Activity activity = openWeek(8, 301L, 501);
        List<TimeSheetInAWeekSection> rows = rows(activity);
        assertEquals("Rejection Comments", rows.get(0).t.getTitle());
        assertEquals("Friday hours are missing.", rows.get(0).t.getInfo());
        assertEquals("32.0", rows.get(1).t.getInfo());
        assertEquals(3 + 7, rows.size());
        assertEquals("8.0", rows.get(5).t.getInfo());
        // The buttons layout is hidden on this week.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_buttons).getVisibility());
    }

    @Test
    public void approvedWeekShowsItsStatusAndLeavesThePendingList() throws Exception {
        Activity activity = Robolectric.buildActivity(TimesheetListActivity.class).setup().get();
        rows(activity);
        filter(activity, "Priya");
        // The Priya count is taken before the approval, so the reopened list can be checked
        // against it.
        List<WeekEndingRecordRowModel> rows = rows(activity);
        int pending = rows.size();
        WeekEndingRecord week = rows.get(0).getWeekEndingRecord();
        tap(list(activity), 0);
        rows(activity);
        // Approving takes an empty comment; decide confirms the certify message first.
        decide(activity, true, "");
        awaitAlert("is Approved.");
        activity.onBackPressed();
        layout(list(activity));
        // The week object held by the list row was changed in place, so it reads as approved after
        // returning from the week screen, even before any reload.
        assertEquals(1, (int) week.approved);
        ImageView status = (ImageView) list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_row_timesheet_status);
        assertEquals(R.drawable.approved_48, shadowOf(status.getDrawable()).getCreatedFromResId());

        // A newly built list reloads from the service and leaves out the approved week.
        Activity again = Robolectric.buildActivity(TimesheetListActivity.class).setup().get();
        rows(again);
        filter(again, "Priya");
        assertEquals(pending - 1, rows(again).size());
        // A direct service search for Priya in a two-day window around last week's Saturday finds
        // exactly one week.
        List<WeekEndingRecord> approved = new PrileTiaAppWSBinding().SearchTimeSheets(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, 1, saturday(1).minusDays(1), saturday(1).plusDays(1), "Priya", null, null, null).weekEndings;
        assertEquals(1, approved.size());
    }

    @Test
    public void rejectionNeedsACommentAndTheWeekThenShowsIt() {
        Activity activity = Robolectric.buildActivity(TimesheetListActivity.class).setup().get();
        rows(activity);
        filter(activity, "Lena");
        rows(activity);
        tap(list(activity), 1);
        rows(activity);
        // A comment of blanks counts as empty: the field shows an error and the dialog stays open,
        // so the same dialog can be filled in and confirmed again.
        decide(activity, false, "  ");
        EditText comments = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comments);
        assertNotNull(comments.getError());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        comments.setText("Wrong job number");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAlert("is Rejected.");

        activity.onBackPressed();
        // Reopening the same row loads the week again, and it now leads with the comment just
        // entered.
        tap(list(activity), 1);
        List<TimeSheetInAWeekSection> rows = rows(activity);
        assertEquals("Rejection Comments", rows.get(0).t.getTitle());
        assertEquals("Wrong job number", rows.get(0).t.getInfo());
    }

    @Test
    public void dayShowsItsHoursByHourType() {
        Activity activity = openLenasLastWeek();
        List<TimeSheetInAWeekSection> rows = rows(activity);
        // The row tagged 14 in the week opens a day split into its hour types.
        tap(list(activity), position(rows, 14));
        List<RowModel> day = rows(activity);
        assertEquals(2, day.size());
        assertEquals("Regular", day.get(0).getTitle());
        assertEquals("8.0", day.get(0).getInfo());
        assertEquals("Overtime", day.get(1).getTitle());
        assertEquals("2.0", day.get(1).getInfo());
    }

    @Test
    public void attachmentOpensAsAnImage() {
        Activity activity = openLenasLastWeek();
        // The row tagged 4 leads to the attachments; tapping the first one opens the image viewer.
        tap(list(activity), position(rows(activity), 4));
        tap(list(activity), 0);
        ImageView image = (ImageView) activity.findViewById(R.id.img_image_viewer);
        // The drawable is set only once the image has arrived, so the test polls for it.
        StandIn.await(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The seeded attachment decodes to a bitmap 24 pixels wide.
        assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void timeInTimeOutDayShowsItsTimes() throws Exception {
        Activity activity = openWeek(1, 303L, 503);
        List<TimeSheetInAWeekSection> rows = rows(activity);
        // In this week, the row tagged 14 has no entry.
        assertEquals("No Entry", rows.get(position(rows, 14)).t.getInfo());
        assertTrue(rows.get(position(rows, 12)).t.getInfo().endsWith("(8.0)"));
        // The day title takes the form "Mon(M/D)", with one or two digits for the month and for
        // the day.
        assertTrue(rows.get(position(rows, 12)).t.getTitle().matches("Mon\\(\\d{1,2}/\\d{1,2}\\)"));
        tap(list(activity), position(rows, 12));
        List<RowModel> day = rows(activity);
        assertEquals("Time In", day.get(0).getTitle());
        // In this week a day shows its clock-in and clock-out times rather than hours by type.
        assertTrue(day.get(0).getInfo().startsWith("8:00"));
        assertEquals("Time Out", day.get(1).getTitle());
        assertTrue(day.get(1).getInfo().startsWith("4:30"));
    }

    @Test
    public void theListAndAWeekClosedBeforeTheirRefusalsComeAreNotTouchedByThem() throws Exception {
        // Runs the same shared check on the list screen and on the week screen opened with the
        // week from the push-route test.
        Screens.closeBeforeTheRefusals(TimesheetListActivity.class, new Intent());
        Screens.closeBeforeTheRefusals(TimesheetInAWeekActivity.class, weekIntent(8, 301L, 501));
    }

    /** The week screen as the push route opens it: the week fetched by id, passed as extra. */
    private static Activity openWeek(int weeksAgo, long candidateId, int billingRecordId) throws Exception {
        return Robolectric.buildActivity(TimesheetInAWeekActivity.class, weekIntent(weeksAgo, candidateId, billingRecordId)).setup().get();
    }

    private static Intent weekIntent(int weeksAgo, long candidateId, int billingRecordId) throws Exception {
        // The fetched week ending is the Saturday weeksAgo weeks back, so the intent carries the
        // record the service holds for that date, candidate and billing record.
        WeekEndingRecord week = new PrileTiaAppWSBinding().GetTimeSheetById(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, saturday(weeksAgo), candidateId, billingRecordId).weekending;
        // The cast picks putExtra's Serializable overload; without it the call would not resolve
        // to that overload.
        return new Intent().putExtra(TimesheetInAWeekFragment.ARG_WEEKENDING_RECORD, (Serializable) week);
    }

    private static Activity openLenasLastWeek() {
        Activity activity = Robolectric.buildActivity(TimesheetListActivity.class).setup().get();
        // Waits for the first page before typing the filter, and again for the filtered rows
        // before tapping the first one.
        rows(activity);
        filter(activity, "Lena");
        rows(activity);
        tap(list(activity), 0);
        return activity;
    }

    /** The adapter position of the week row with that tag. */
    private static int position(List<TimeSheetInAWeekSection> rows, int tag) {
        // Returns the first row whose section carries that tag, and skips rows whose t is null.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).t != null && rows.get(i).t.getTag() == tag) {
                return i;
            }
        }
        // A missing tag fails the test with the tag in its message rather than with an index of
        // -1.
        throw new AssertionError("no row tagged " + tag);
    }

    /** The Saturday ending the week that many weeks before this one, at midnight in New York. */
    static DateTime saturday(int weeksAgo) {
        // nextOrSame keeps today if it is Saturday; on a Wednesday it gives the Saturday three
        // days ahead, and weeksAgo 1 then gives the Saturday four days back.
        ZoneId newYork = ZoneId.of("America/New_York");
        // The New York midnight is turned into epoch milliseconds before being wrapped in the Joda
        // DateTime, so the instant does not depend on the JVM's time zone.
        return new DateTime(LocalDate.now(newYork).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)).minusWeeks(weeksAgo)
                .atStartOfDay(newYork).toInstant().toEpochMilli());
    }
}
