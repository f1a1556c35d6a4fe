package com.priletia.jdmobile.timesheet;

import static com.priletia.jdmobile.testsupport.Screens.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.testsupport.StandIn;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Screen steps shared by the timesheet and expense tests. */
public final class ApprovalScreens {

    private ApprovalScreens() {
    }

    /** The list of the screen on top (the current fragment's recyclerView). */
    public static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** The rows of the screen on top, once the list holds at least one. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(Activity activity) {
        StandIn.await(() -> list(activity) != null && list(activity).getAdapter() != null
                && !((BaseQuickAdapter<?>) list(activity).getAdapter()).getData().isEmpty());
        return (List<T>) ((BaseQuickAdapter<?>) list(activity).getAdapter()).getData();
    }

    /** Taps the row at that adapter position of a list, scrolling it into view first. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Types into the list's search box, as the menu's SearchView does. */
    public static void filter(Activity activity, String query) {
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        searchView.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item at that position of the bottom sheet on top. */
    public static void chooseInSheet(int position) {
        GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the search form's search, as its menu item does. */
    public static void search(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
    }

    /** On the search form, picks a custom range whose Date To is a week ago, then searches. */
    public static void searchReversedRange(Activity activity) {
        tap(list(activity), 1);
        chooseInSheet(4);
        tap((RecyclerView) activity.findViewById(R.id.dateRecyclerView), 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate weekAgo = LocalDate.now().minusWeeks(1);
        picker.updateDate(weekAgo.getYear(), weekAgo.getMonthValue() - 1, weekAgo.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        search(activity);
    }

    /** Waits for an alert whose message contains the text; returns that message. */
    public static String awaitAlert(String text) {
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Approves (after the certify message) or rejects the week on screen with that comment. */
    public static void decide(Activity activity, boolean approve, String comment) {
        activity.findViewById(approve ? R.id.btn_approve : R.id.btn_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (approve) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.support.v7.app.AlertDialog comments = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) comments.findViewById(R.id.et_comments)).setText(comment);
        comments.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
