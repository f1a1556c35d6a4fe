package com.priletia.jdmobile.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.home.model.HomeMenuItem;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the company and contact tests look at and tap on the screens. */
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
        collect(root, texts, null);
        return texts;
    }

    private static View collect(View view, List<String> texts, String wanted) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            texts.add(text);
            if (text.equals(wanted)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable parent) showing that text. */
    public static void tap(View root, String text) {
        texts(root);
        View view = collect(root, new ArrayList<String>(), text);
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
        GridView grid = find(sheet.getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        fail("No sheet item " + title);
    }

    private static GridView find(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
