/*
 * Start screen that signs in through LoginTask behind a progress HUD. It uses the typed user name
 * and password, or the saved ones when keep-login is set. On success, startSession fills
 * GlobalVariables and the user-info preferences, starts HomeActivity with this activity's extras
 * forwarded, and finishes. On failure the screen stays, with a connection dialog or the server's
 * message.
 */
package com.priletia.jdmobile.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.priletia.androidws.LoginResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.login.asynctask.LoginTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.HashSet;

/**
 * The launcher. Signs in, keeps the session in GlobalVariables and in the user-info preferences
 * (read back by HomeActivity.handleNotification), then opens HomeActivity with the extras it was
 * started with (the push "bundle" and the redirect/id/tsdate/recid extras).
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etUsername;
    private EditText etPassword;
    private KProgressHUD progressHUD;
    /**
     * The user-info preferences file. It holds the keep-login flag, the saved credentials and the
     * session fields that startSession writes.
     */
    private SharedPreferences userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etUsername = (EditText) findViewById(R.id.et_login_username);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        progressHUD = JDAlertMessage.createProgressHUD(this);
        userinfo = getSharedPreferences(getResources().getString(R.string.sp_userinfo), MODE_PRIVATE);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed, but the password is taken exactly as typed, so spaces
                // in it are kept.
                login(etUsername.getText().toString().trim(), etPassword.getText().toString());
            }
        });

        // Keep-login signs in again with the saved credentials. Logout starts this screen with
        // FLAG_ACTIVITY_CLEAR_TASK, and that start is not signed in again.
        boolean keeplogin = userinfo.getBoolean(getResources().getString(R.string.sp_keeplogin), false);
        // Bitwise test of the launch flags. Saved credentials that are empty fall to the empty
        // check in login, which shows the empty-field alert.
        if (keeplogin && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
            login(userinfo.getString(getResources().getString(R.string.sp_email), ""),
                    userinfo.getString(getResources().getString(R.string.sp_password), ""));
        }
    }

    private void login(final String username, final String password) {
        // Guards both entry paths, the button and automatic sign-in, before the HUD is shown or
        // any request is made.
        if (username.isEmpty() || password.isEmpty()) {
            JDAlertMessage.showAlertMessage(this, getString(R.string.login_empty_field));
            return;
        }
        progressHUD.show();
        new LoginTask(username, password, new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                // The HUD is dismissed before any branch, so it never stays up over an alert or
                // the next screen.
                progressHUD.dismiss();
                AsyncTaskResult<LoginResponse> result = (AsyncTaskResult<LoginResponse>) response;
                if (result.getError() != null) {
                    JDAlertMessage.showConnectionErrorDialog(LoginActivity.this);
                } else if (!result.getResult().status) {
                    JDAlertMessage.showAlertMessage(LoginActivity.this, result.getResult().message);
                } else {
                    // The username and password captured by this callback are the ones saved, not
                    // the text in the fields when the reply arrives.
                    startSession(username, password, result.getResult());
                }
            }
        }).execute();
    }

    private void startSession(String username, String password, LoginResponse response) {
        GlobalVariables.login_username = username;
        GlobalVariables.login_password = password;
        GlobalVariables.authToken = response.authtoken;
        GlobalVariables.usertype = response.usertype;
        GlobalVariables.firstName = response.firstname;
        GlobalVariables.lastName = response.lastname;
        GlobalVariables.userID = response.userid;
        GlobalVariables.teamID = response.teamid;
        // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
        GlobalVariables.showTextMessage = Boolean.TRUE.equals(response.showTextMessage);
        // The phone numbers are copied into a new set, so later changes to the response's list do
        // not reach GlobalVariables.
        GlobalVariables.phoneNumbers = new HashSet<String>(response.phoneNumbers);
        GlobalVariables.accessToken = response.accessToken;
        GlobalVariables.isUK = Boolean.TRUE.equals(response.isUK);

        // commit writes synchronously, so these values are stored before HomeActivity starts. The
        // usertype is stored in its text form.
        userinfo.edit()
                .putString(getResources().getString(R.string.sp_email), username)
                .putString(getResources().getString(R.string.sp_password), password)
                .putString(getResources().getString(R.string.sp_env), response.authtoken)
                .putString(getResources().getString(R.string.sp_usertype), String.valueOf(response.usertype))
                .putString(getResources().getString(R.string.sp_firstname), response.firstname)
                .putString(getResources().getString(R.string.sp_lastname), response.lastname)
                .putString(getResources().getString(R.string.sp_userid), response.userid)
                .putString(getResources().getString(R.string.sp_teamid), response.teamid)
                .commit();

        Intent intent = new Intent(this, HomeActivity.class);
        // Forwarding the extras passes the push bundle and the redirect fields on to HomeActivity.
        // Without extras, the intent carries none.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the home screen does not
        // return to the login form.
        finish();
    }
}
