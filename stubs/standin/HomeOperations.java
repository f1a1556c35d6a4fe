// Stand-in of the app's web service (development and tests only): the operations of the home area
// (notifications, app settings, push settings, push sign-out).
package standin;

import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeOperations {

    /** The user's push settings fields, indexed by the setting id the app sends in a ConfigPair. */
    private static final String[] SETTINGS = {"pn_assign", "pn_unassign", "pn_interview", "pn_submittal",
            "pn_start", "pn_start_cancel", "pn_status", "pn_timesheet", "pn_task"};

    private HomeOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // <GetUserNotifications> → the user's notifications, newest first
        operations.put("GetUserNotifications", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            List<Record> notifications = store.filter("notifications", n -> user.id().equals(n.get("userid")));
            notifications.sort(Comparator.comparing((Record n) -> OffsetDateTime.parse(n.get("date"))).reversed());
            response.status(true, null);
            for (Record notification : notifications) {
                response.child("notifications").fields(notification, "id", "type", "date", "content");
            }
        });

        // <DeleteUserNotification> notificationid → removes one of the user's notifications
        operations.put("DeleteUserNotification", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Record notification = store.find("notifications", request.text("notificationid"));
            if (notification == null || !user.id().equals(notification.get("userid"))) {
                response.status(false, "The notification no longer exists.");
                return;
            }
            store.delete("notifications", notification.id());
            response.status(true, null);
        });

        // <GetAppSettingsRequest> → the user's push settings: the job ones as fields, timesheet and task as configs
        operations.put("GetAppSettingsRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Record settings = settings(store, user);
            response.status(true, null);
            for (int id = 0; id < 7; id++) {
                response.add(SETTINGS[id], settings.get(SETTINGS[id]));
            }
            for (int id = 7; id < SETTINGS.length; id++) {
                response.child("configs").add("settingId", id).add("turnedOn", settings.get(SETTINGS[id])).add("message", SETTINGS[id]);
            }
        });

        // <ConfigurePushNotificationRequest> configrations (settingId, turnedOn, message)* → stores each setting
        operations.put("ConfigurePushNotificationRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Record settings = settings(store, user);
            for (RequestXml pair : request.children("configrations")) {
                Integer id = pair.intValue("settingId");
                if (id == null || id < 0 || id >= SETTINGS.length || pair.booleanValue("turnedOn") == null) {
                    response.status(false, "Unknown push notification setting.");
                    return;
                }
                settings.set(SETTINGS[id], pair.booleanValue("turnedOn").toString());
            }
            response.status(true, null);
        });

        // <UnregisterForPushNotification> deviceid, registrationToken, platform, appVersion → the device gets no
        // more pushes for the user (the stand-in sends none, so there is nothing more to drop)
        operations.put("UnregisterForPushNotification", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null);
        });
    }

    /** The user's settings record; a user without one starts with every push setting on. */
    private static Record settings(Store store, Record user) {
        Record settings = store.first("appsettings", "userid", user.id());
        if (settings == null) {
            Map<String, String> fields = new HashMap<>();
            fields.put("userid", user.id());
            for (String setting : SETTINGS) {
                fields.put(setting, "true");
            }
            settings = store.add("appsettings", fields);
        }
        return settings;
    }
}
