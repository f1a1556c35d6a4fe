/*
 * Exercises LoginActivity against the service: a successful sign-in that stores the session and
 * forwards push extras to HomeActivity, refused and incomplete sign-ins shown as dialogs, and
 * keep-login. Keep-login signs in on start unless the intent carries FLAG_ACTIVITY_CLEAR_TASK.
 * setUp starts StandIn without signing in and clears the user type and token in GlobalVariables.
 * That way a token assertion cannot pass on a value left by another test.
 */
package com.priletia.jdmobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.home.model.HomeMenuItem;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Context context;
    private SharedPreferences userinfo;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        context = RuntimeEnvironment.getApplication();
        userinfo = context.getSharedPreferences(context.getString(R.string.sp_userinfo), Context.MODE_PRIVATE);
        GlobalVariables.usertype = null;
        GlobalVariables.authToken = null;
    }

    /**
     * Fills both fields and presses the button, then returns at once; callers wait for the outcome
     * themselves.
     */
    private LoginActivity signIn(Intent start, String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signInKeepsTheSessionAndOpensHomeWithThePushExtras() {
        Bundle push = new Bundle();
        // The bundle and redirect extras mimic a start from a push notification and must reach
        // HomeActivity unchanged.
        push.putString("op", "task");
        Intent start = new Intent(context, LoginActivity.class).putExtra("bundle", push).putExtra("redirect", "task");
        LoginActivity activity = signIn(start, "timesheets@example.com", "timesheet2");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("task", home.getBundleExtra("bundle").getString("op"));
        assertEquals("task", home.getStringExtra("redirect"));
        // The login screen finishes after forwarding, so back does not return to it.
        assertTrue(activity.isFinishing());
        assertEquals("token-timesheets-2", GlobalVariables.authToken);
        // The token is kept both in GlobalVariables and in the user-info preferences under the
        // sp_env key.
        assertEquals("token-timesheets-2", userinfo.getString(context.getString(R.string.sp_env), null));
        // The stored user type is parsed as a double and truncated, so "1" and "1.0" both give 1.
        assertEquals(1, (int) Double.parseDouble(userinfo.getString(context.getString(R.string.sp_usertype), null)));
        assertEquals("2", userinfo.getString(context.getString(R.string.sp_userid), null));

        // the timesheet-only account sees the four timesheet and expense items, and no texting
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup().get();
        GridView grid = (GridView) homeActivity.findViewById(R.id.gv_home_menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((HomeMenuItem) grid.getAdapter().getItem(i)).getMenuTitle());
        }
        // Exactly these four items, in this order.
        assertEquals("[Approve Timesheet, Manage Timesheet, Approve Expense, Manage Expense]", titles.toString());
    }

    @Test
    public void aRefusedOrIncompleteSignInShowsItsMessage() {
        LoginActivity activity = signIn(new Intent(context, LoginActivity.class), "recruiter@example.com", "wrong");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid user name or password.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Clears the recorded dialog so the next check reads the new one, not the refused
        // sign-in's.
        ShadowAlertDialog.reset();
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("");
        activity.findViewById(R.id.btn_login).performClick();
        // Empty-field validation happens on the click itself, so no wait is needed; the null check
        // below shows nothing was started.
        assertEquals(context.getString(R.string.login_empty_field), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keepLoginSignsInAgainOnStartButNotAfterLogout() {
        // commit() writes synchronously, so the activities built below read the saved flag and
        // credentials.
        userinfo.edit().putBoolean(context.getString(R.string.sp_keeplogin), true)
                .putString(context.getString(R.string.sp_email), "recruiter@example.com")
                .putString(context.getString(R.string.sp_password), "recruit1").commit();

        // FLAG_ACTIVITY_CLEAR_TASK is the flag the logout path adds, and it must stop the
        // automatic sign-in.
        Intent afterLogout = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivity loggedOut = Robolectric.buildActivity(LoginActivity.class, afterLogout).setup().get();
        // The condition holds at once; the check that matters is the following one, that no start
        // was queued.
        StandIn.await(() -> true);
        assertNull(shadowOf(loggedOut).getNextStartedActivity());

        // The same saved settings without the flag lead to HomeActivity and the stored account's
        // token.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("token-recruiter-1", GlobalVariables.authToken);
    }
}
