/*
 * Builds the profile settings screen, which holds a greeting with the user's name and app version,
 * a logout entry, a keep-login checkbox and a set of push-notification checkboxes.
 * initSettingViews looks up the checkboxes and drops those the user's permission bits don't allow.
 * It then fetches the current push settings from the server and checks the boxes to match.
 * Keep-login and event-alert changes are stored only in the local userinfo preferences, while each
 * of the other six alert checkboxes sends its own ConfigPair list to the server through a
 * CPreferenceChangeListener tagged 0 to 5. Logout sends an unregister request in the background
 * and goes to the login screen at once.
 */
package com.priletia.jdmobile.home.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletia.androidws.ConfigPair;
import com.priletia.androidws.ConfigurePushNotificationRequest;
import com.priletia.androidws.GetAppSettingsResponse;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.androidws.UnregisterForPushNotificationResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.asynctask.ConfigPushNotificationTask;
import com.priletia.jdmobile.home.asynctask.GetAppSettingsTask;
import com.priletia.jdmobile.login.LoginActivity;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import java.util.ArrayList;

public class ProfilePreferenceFragment extends PreferenceFragment {

    private Preference mPref_profile_welcome;
    private Preference mPreference_Logout;
    private CheckBoxPreference account_keeplogin;
    private CheckBoxPreference notifications_job_assignment_alert;
    private CheckBoxPreference notifications_job_status_alert;
    private CheckBoxPreference notifications_submittal_and_interview_alert;
    private CheckBoxPreference notifications_job_hire_alert;
    private CheckBoxPreference notifications_task_alert;
    private CheckBoxPreference notifications_event_alert;
    private CheckBoxPreference notifications_timesheet_alert;
    private PreferenceCategory mPreferenceCategory;
    /**
     * Local preferences file named by R.string.sp_userinfo; it holds the keep-login and
     * event-alert flags.
     */
    private SharedPreferences userinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_profile);
        mPref_profile_welcome = (Preference) findPreference("pref_profile_welcome");
        mPreference_Logout = (Preference) findPreference("pref_profile_logout");

        // Opened before initSettingViews runs, because that method reads the keep-login flag from
        // it; mode 0 is the private mode.
        userinfo = getActivity().getSharedPreferences(getResources().getString(R.string.sp_userinfo), 0);

        // initiate setting views
        initSettingViews();

        // get app version
        String versionName = "";
        // If the package info can't be read, the greeting summary is shown without a version.
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPref_profile_welcome.setTitle("Hello, " + GlobalVariables.firstName + " " + GlobalVariables.lastName);
        mPref_profile_welcome.setSummary("Welcome to PrileTia Version " + versionName);

        // add click listenner to logout preference element
        mPreference_Logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                logout();
                return false;
            }
        });

        // add Preference Change Listener for all check box changing control
        account_keeplogin.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // The new value is applied by hand: the box is checked and the flag committed
                // synchronously to userinfo. Returning false keeps the framework from applying the
                // change itself.
                Boolean obj = (Boolean)o;
                account_keeplogin.setChecked(obj);
                userinfo.edit().putBoolean(getResources().getString(R.string.sp_keeplogin), obj).commit();

                return false;
            }
        });
        notifications_event_alert.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                Boolean obj = (Boolean)o;
                notifications_event_alert.setChecked(obj);
                // Event alerts are saved only locally; unlike the six alerts below, no request
                // goes to the server.
                userinfo.edit().putBoolean(getResources().getString(R.string.sp_eventsnotification), obj).commit();

                return false;
            }
        });
        // The tag passed to each listener selects which server settings its change sends.
        notifications_job_assignment_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(0));
        notifications_job_status_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(1));
        notifications_submittal_and_interview_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(2));
        notifications_job_hire_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(3));
        notifications_task_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(4));
        notifications_timesheet_alert.setOnPreferenceChangeListener(new CPreferenceChangeListener(5));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(android.R.color.white));
        return view;
    }

    // Note Logout button click
    private void logout() {
        // The unregister call runs on a background thread and no onPostExecute is defined, so its
        // result is dropped; the login screen below is started without waiting for it.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    PrileTiaAppWSBinding jdws = new PrileTiaAppWSBinding();
                    // get unregister push notification to server
                    UnregisterForPushNotificationResponse jdwsResponse = jdws.UnregisterForPushNotification(GlobalVariables.login_username, GlobalVariables.login_password,  GlobalVariables.authToken, GlobalVariables.deviceID, null, null, null);
                    boolean bRet;
                    // A missing response counts as failure, as does any exception thrown during
                    // the call.
                    if(null==jdwsResponse){
                       bRet=false;
                    }
                    else {
                        bRet=jdwsResponse.status;
                    }
                    return bRet;
                } catch (Exception e) {
                    if (GlobalVariables.isDebug) e.printStackTrace(System.out);
                    return false;
                }
            }
        }.execute((Void) null);
        Intent mainIntent = new Intent(getActivity(), LoginActivity.class);
        // Together these flags clear the existing task so the login screen starts in a fresh one,
        // and Back can't return to the profile.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }


    // Initiate Setting Views with default setting info from  PrileTia Server
    void initSettingViews() {

        account_keeplogin = (CheckBoxPreference) findPreference("account_keeplogin");
        mPreferenceCategory=(PreferenceCategory)findPreference("notifications");
        notifications_job_assignment_alert = (CheckBoxPreference) findPreference("notifications_job_assignment_alert");
        notifications_job_status_alert = (CheckBoxPreference) findPreference("notifications_job_status_alert");
        notifications_submittal_and_interview_alert = (CheckBoxPreference) findPreference("notifications_submittal_and_interview_alert");
        notifications_job_hire_alert = (CheckBoxPreference) findPreference("notifications_job_hire_alert");
        notifications_task_alert = (CheckBoxPreference) findPreference("notifications_task_alert");
        notifications_timesheet_alert =(CheckBoxPreference) findPreference("notifications_timesheet_alert");
        notifications_event_alert =(CheckBoxPreference) findPreference("notifications_event_alert");

        // Remove notifications the user has no permission for
        if((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_SUPER)<=0&&(GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY)<=0)
        {
            mPreferenceCategory.removePreference(notifications_timesheet_alert);
        }
        // Candidate-only users lose the four job-related alerts but keep the task alert.
        if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_CANDIDATE_ONLY)>0){
            mPreferenceCategory.removePreference(notifications_job_assignment_alert);
            mPreferenceCategory.removePreference(notifications_job_status_alert);
            mPreferenceCategory.removePreference(notifications_submittal_and_interview_alert);
            mPreferenceCategory.removePreference(notifications_job_hire_alert);
        }
        else {
            // Without the candidate-only bit, a user who lacks the with-my-jobs bit but holds
            // timesheet-only loses the job alerts and the task alert as well.
            if ((GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_CANDIDATE_ONLY_WITH_MY_JOBS)<=0&&(GlobalVariables.usertype.intValue() & GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY)>0) {
                mPreferenceCategory.removePreference(notifications_job_assignment_alert);
                mPreferenceCategory.removePreference(notifications_job_status_alert);
                mPreferenceCategory.removePreference(notifications_submittal_and_interview_alert);
                mPreferenceCategory.removePreference(notifications_job_hire_alert);
                mPreferenceCategory.removePreference(notifications_task_alert);
            }
        }
        // The box defaults to unchecked when no keep-login flag has been stored.
        account_keeplogin.setChecked(userinfo.getBoolean(getResources().getString(R.string.sp_keeplogin), false));

        // get Push notification settings from server
        GetAppSettingsTask getAppSettingsTask = new GetAppSettingsTask(new AsyncResponse() {
            @Override
            public void processFinish(Object response) {
                AsyncTaskResult<GetAppSettingsResponse> result = (AsyncTaskResult<GetAppSettingsResponse>) response;
                // The fragment may have been detached while the request ran; with no activity
                // there is nothing to alert through and no strings to read, so the result is
                // ignored.
                if (getActivity() == null) {
                    return;
                }
                if (result.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getActivity().getString(R.string.error_server));
                } else if (!result.getResult().status) {
                    JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                } else {
                    // Four alerts come from fixed response fields. The timesheet and task alerts
                    // come from the configs list, matched case-insensitively by message, so
                    // "PN_Task" still matches "pn_task"; a box with no matching pair keeps its
                    // current state.
                    notifications_job_assignment_alert.setChecked(result.getResult().pn_assign);
                    notifications_job_status_alert.setChecked(result.getResult().pn_status);
                    notifications_submittal_and_interview_alert.setChecked(result.getResult().pn_interview);
                    notifications_job_hire_alert.setChecked(result.getResult().pn_start);

                    ArrayList<ConfigPair> configPairs = result.getResult().configs;
                    for (ConfigPair configPair : configPairs ) {
                        if( configPair.message.toLowerCase().equals("pn_timesheet")){
                            notifications_timesheet_alert.setChecked(configPair.turnedOn);
                        }
                        else if( configPair.message.toLowerCase().equals("pn_task")){
                            notifications_task_alert.setChecked(configPair.turnedOn);
                        }
                    }
                }
            }
        });
        getAppSettingsTask.execute();
    }

    // Preference Change Listenner for setting preference change
    private class CPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

        /**
         * Selects which server settings are sent; onCreate assigns the values 0 to 5.
         */
        private  int tag;
        public  CPreferenceChangeListener(int tag){
            this.tag = tag;
        }
        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
              // Only checkbox preferences are handled; anything else returns false without sending
              // a request.
              if(preference instanceof CheckBoxPreference) {
                CheckBoxPreference obj = (CheckBoxPreference) preference;
                Boolean setValue = (Boolean) o;
                obj.setChecked(setValue);
                  ArrayList<ConfigPair> configrations = new ArrayList<>();
                  boolean onOff = (boolean) o;

                  // Each tag maps to one or two ConfigPair entries carrying the new on/off value.
                  // Tag 0 sends settings 0 and 1, tag 1 sends 6, tag 2 sends 2 and 3, tag 3 sends
                  // 4 and 5, tag 4 sends 8 and tag 5 sends 7; any other tag sends an empty list.
                  switch (tag) {
                      case 0:
                          ConfigPair cp = new ConfigPair();
                          cp.settingId = 0;
                          cp.turnedOn = onOff;
                          cp.message = "Assigned";
                          configrations.add(cp);
                          ConfigPair cp1 = new ConfigPair();
                          cp1.settingId = 1;
                          cp1.turnedOn = onOff;
                          cp1.message = "Unassigned";
                          configrations.add(cp1);
                          break;
                      case 1:
                          ConfigPair cp2 = new ConfigPair();
                          cp2.settingId = 6;
                          cp2.turnedOn = onOff;
                          cp2.message = "Status_changed";
                          configrations.add(cp2);
                          break;
                      case 2:
                          ConfigPair cp3 = new ConfigPair();
                          cp3.settingId = 2;
                          cp3.turnedOn = onOff;
                          cp3.message = "Interview";
                          configrations.add(cp3);
                          ConfigPair cp4 = new ConfigPair();
                          cp4.settingId = 3;
                          cp4.turnedOn = onOff;
                          cp4.message = "Submittal";
                          configrations.add(cp4);
                          break;
                      case 3:
                          ConfigPair cp5 = new ConfigPair();
                          cp5.settingId = 4;
                          cp5.turnedOn = onOff;
                          cp5.message = "Start";
                          configrations.add(cp5);
                          ConfigPair cp6 = new ConfigPair();
                          cp6.settingId = 5;
                          cp6.turnedOn = onOff;
                          cp6.message = "Start_cancelled";
                          configrations.add(cp6);
                          break;
                      case 4:
                          ConfigPair cp7 = new ConfigPair();
                          cp7.settingId = 8;
                          cp7.turnedOn = onOff;
                          cp7.message = "Task";
                          configrations.add(cp7);
                          break;
                      case 5:
                          ConfigPair cp8 = new ConfigPair();
                          cp8.settingId = 7;
                          cp8.turnedOn = onOff;
                          cp8.message = "TimeSheet";
                          configrations.add(cp8);
                          break;
                      default:
                          break;
                  }
                  // Credentials and the auth token come from GlobalVariables, and every tag uses
                  // the same request shape.
                  ConfigurePushNotificationRequest r = new ConfigurePushNotificationRequest();
                  r.username = GlobalVariables.login_username;
                  r.password = GlobalVariables.login_password;
                  r.authtoken = GlobalVariables.authToken;
                  r.configrations = configrations;

                  // The callback does nothing with the response, so the checkbox keeps the value
                  // set above whatever the server replies.
                  ConfigPushNotificationTask configPushNotificationTask = new ConfigPushNotificationTask(getActivity(), r, new AsyncResponse() {
                      @Override
                      public void processFinish(Object response) {

                      }
                  });
                  configPushNotificationTask.execute((Void) null);
        }
      // As in the other listeners, returning false keeps the framework from applying the value
      // itself, since setChecked has already done so.
      return false;
    }
 }
}
