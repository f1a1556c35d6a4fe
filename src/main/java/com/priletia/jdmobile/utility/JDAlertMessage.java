package com.priletia.jdmobile.utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.priletia.jdmobile.R;

/**
 * Alerts and progress indicators shared by every screen. Each alert has one OK button that only
 * closes it.
 */
public class JDAlertMessage {

    /** A blocking wait indicator, created hidden; callers show() and dismiss() it. */
    public static KProgressHUD createProgressHUD(Context context) {
        return KProgressHUD.create(context)
                .setLabel(context.getString(R.string.progress_please_wait));
    }

    /** A blocking progress dialog, created hidden; callers show() and dismiss() it. */
    public static ProgressDialog createProgressDialog(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void showAlertMessage(Context context, String message) {
        showAlertMessage(context, context.getString(R.string.alert_title), message);
    }

    public static void showAlertMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Shown when a request could not reach the service or failed on the way. */
    public static void showConnectionErrorDialog(Context context) {
        showAlertMessage(context, context.getString(R.string.title_connection_problem),
                context.getString(R.string.err_connection_problem));
    }
}
