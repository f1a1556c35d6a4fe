/*
 * Turns each incoming GCM message into a system notification. onMessageReceived takes the
 * "message" and "title" strings from the payload and passes them, with the whole bundle, to
 * generateNotification. generateNotification reads the saved keep-login flag to choose the home or
 * the login screen as the tap target. The full payload rides in that intent under "bundle", where
 * HomeActivity reads it back to route to a job, timesheet, expense, task or chat screen. On API 26
 * and later the channel is registered before the notification is posted.
 */
package com.priletia.jdmobile.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.home.activity.HomeActivity;
import com.priletia.jdmobile.login.LoginActivity;

public class myGcmListenerService extends GcmListenerService {

    /**
     * The builder uses this ID and the API 26+ branch registers a channel with it; the two must
     * match for the notification to show on those versions.
     */
    private static String mChannelID = "PrileTiaChannelID";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Either string is null if the sender left its key out; the notification is still built
        // with that empty field.
        String message = data.getString("message");
        String title = data.getString("title");

        generateNotification(getApplicationContext(), message, title, data);

    }

    // Shows a notification that opens the home screen if the user stays logged in, otherwise the login screen
    private static void generateNotification(Context context, String message, String title, Bundle data) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Same preference file and keep-login key that HomeActivity uses, so the target screen
        // follows the last saved login choice.
        SharedPreferences userinfo = context.getSharedPreferences(context.getResources().getString(R.string.sp_userinfo), Context.MODE_PRIVATE);
        boolean keeplogin = userinfo.getBoolean(context.getResources().getString(R.string.sp_keeplogin), false);
        Intent notificationIntent;

        if (keeplogin)
        {
            notificationIntent = new Intent(context, HomeActivity.class);
        }
        else {
            notificationIntent = new Intent(context, LoginActivity.class);
        }

        // The "bundle" key equals HomeActivity.ARG_BUNDLE, which handleNotification reads to route
        // by the payload's "op" value.
        notificationIntent.putExtra("bundle", data);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK removes any existing task, so the chosen screen starts
        // as the new root.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message,
        // replacing its extras with the newest payload.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, mChannelID);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.colorControlNormal));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSmallIcon(R.mipmap.appicon);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        // Channels exist only from API 26. Registering the same ID again does not add a second
        // channel, so this runs on every message.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = "PrileTia Notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(mChannelID, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, mBuilder.build());
    }
}
