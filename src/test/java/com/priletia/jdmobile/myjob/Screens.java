package com.priletia.jdmobile.myjob;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Beside the company and contact tests' Screens: what the job tests tap in rows and dialogs. */
public final class Screens {

    private Screens() {
    }

    private static View find(View view, String wanted) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(wanted)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text "action" in the row that shows rowText (the smallest part holding both). */
    public static void tapIn(View root, String rowText, String action) {
        com.priletia.jdmobile.contact.Screens.texts(root);
        View view = find(root, rowText);
        if (view == null) fail("No \"" + rowText + "\" in " + com.priletia.jdmobile.contact.Screens.texts(root));
        View target = find(view, action);
        while (target == null) {
            view = (View) view.getParent();
            target = find(view, action);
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

    /** Taps the item of that title in the bottom sheet shown last (the candidates tests call it here). */
    public static void tapSheet(String title) {
        com.priletia.jdmobile.contact.Screens.tapSheet(title);
    }
}
