package com.priletia.jdmobile.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.home.model.HomeMenuItem;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests look at and tap on the screens. */
public final class Screens {

    private Screens() {
    }

    /** Taps the home grid item of that title and starts the activity it asks for. */
    public static <T extends Activity> T fromHome(Class<T> type, String title) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.gv_home_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((HomeMenuItem) grid.getAdapter().getItem(i)).getMenuTitle())) grid.performItemClick(null, i, 0);
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen and closes it before its requests are answered, with refusals. */
    public static void closeBeforeTheRefusals(Class<? extends Activity> screen, Intent intent) {
        String token = GlobalVariables.authToken;
        GlobalVariables.authToken = "expired";
        StandIn.holdReplies();
        Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
        StandIn.releaseReplies();
        StandIn.awaitIdle();
        GlobalVariables.authToken = token;
    }

    /** The fragment shown in the host's fragment_placeholder. */
    public static Fragment shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** The texts of every TextView under root, laid out first. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first TextView under view (itself included) showing exactly that text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable parent) showing that text. */
    public static void tap(View root, String text) {
        texts(root);
        View view = withText(root, text);
        if (view == null) fail("No \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The message of the alert shown last. */
    public static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Taps the item of that title in the bottom sheet shown last. */
    public static void tapSheet(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        fail("No sheet item " + title);
    }

    /** Taps the text "action" in the row that shows rowText (the smallest part holding both). */
    public static void tapIn(View root, String rowText, String action) {
        texts(root);
        View view = withText(root, rowText);
        if (view == null) fail("No \"" + rowText + "\" in " + texts(root));
        View target = withText(view, action);
        while (target == null) {
            view = (View) view.getParent();
            target = withText(view, action);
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

    /** The first view of that type under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
