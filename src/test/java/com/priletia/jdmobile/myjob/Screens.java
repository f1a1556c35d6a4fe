package com.priletia.jdmobile.myjob;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priletia.jdmobile.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the job and dashboard tests look at and tap on the screens and their dialogs. */
public final class Screens {

    private Screens() {
    }

    /** The fragment shown in the host's fragment_placeholder. */
    public static Fragment shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** The texts of every shown TextView under root, laid out first. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        find(root, null, texts);
        return texts;
    }

    private static View find(View view, String wanted, List<String> texts) {
        if (wanted == null && view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(wanted)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted, texts);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view holding the text. */
    public static void tap(View root, String text) {
        tapIn(root, text, text);
    }

    /** Taps the text "action" in the row that shows rowText (the smallest part holding both). */
    public static void tapIn(View root, String rowText, String action) {
        texts(root);
        View view = find(root, rowText, new ArrayList<String>());
        if (view == null) fail("No \"" + rowText + "\" in " + texts(root));
        View target = find(view, action, new ArrayList<String>());
        while (target == null) {
            view = (View) view.getParent();
            target = find(view, action, new ArrayList<String>());
        }
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
    }

    /** Taps the items of those labels in the list of the dialog shown last. */
    public static void choose(String... items) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (String item : items) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(list.getAdapter().getItem(i).toString())) position = i;
            }
            if (position < 0) fail("No dialog item " + item);
            list.performItemClick(null, position, list.getAdapter().getItemId(position));
        }
    }

    /** Presses OK in the dialog shown last. */
    public static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of that title in the bottom sheet shown last. */
    public static void tapSheet(String title) {
        GridView grid = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        fail("No sheet item " + title);
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
