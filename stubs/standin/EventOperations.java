// Stand-in of the app's web service (development and tests only): the operations of the events area.
package standin;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EventOperations {

    private EventOperations() {
    }

    /** The Event bean's simple fields (the stored "contacts" ids are not one: Event.contacts holds Contact objects). */
    private static final String[] EVENT_FIELDS = {"subject", "eventId", "activityId", "description", "dateType", "eventDate",
            "endDate", "duration", "private", "priority", "candidateId", "candidateName", "ownerName", "contactNumber",
            "leadTime", "lagTime", "isWholeDayEvent", "timezone", "location", "reminder", "reminderRepeat", "eventType",
            "eventTypeName", "isOptional", "isFloating", "rRule", "rDate", "exDate", "exRule", "rSeq", "rID"};

    static void register(Map<String, Operation> operations) {
        // Events starting from eventDate to eventEndDate, earliest first, each with its attendees (users).
        operations.put("SearchEvent", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            OffsetDateTime from = request.date("eventDate");
            OffsetDateTime to = request.date("eventEndDate");
            List<Record> found = events(store).filter("events", event -> {
                OffsetDateTime start = OffsetDateTime.parse(event.get("eventDate"));
                return (from == null || !start.isBefore(from)) && (to == null || !start.isAfter(to));
            });
            found.sort((a, b) -> OffsetDateTime.parse(a.get("eventDate")).compareTo(OffsetDateTime.parse(b.get("eventDate"))));
            response.status(true, null);
            for (Record event : found) {
                ResponseXml element = response.child("Events").fields(event, EVENT_FIELDS);
                for (Record user : store.filter("eventUsers", u -> event.id().equals(u.get("eventId")))) {
                    element.child("users").fields(user, "userid", "firstname", "lastname");
                }
            }
        });
        // The contacts (contacts table) whose ids the event's "contacts" field lists.
        operations.put("SearchEventContact", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record event = store.find("events", request.text("eventId"));
            response.status(event != null, event == null ? "The event no longer exists." : null);
            for (String id : event == null || event.get("contacts") == null ? new String[0] : event.get("contacts").trim().split("\\s+")) {
                Record contact = store.find("contacts", id);
                if (contact != null) response.child("contacts").fields(contact, "contactid", "firstname", "lastname", "company", "email");
            }
        });
        operations.put("GetEventTypes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null).add("eventTypes", store.all("eventTypes"));
        });
        // Stores the event (owner: the signed-in user; contacts: their ids) and its attendees.
        operations.put("CreateEvent", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            RequestXml event = request.child("event");
            Map<String, String> fields = new LinkedHashMap<>(event.fields());
            fields.put("ownerName", user.get("firstname") + " " + user.get("lastname"));
            StringBuilder contacts = new StringBuilder();
            for (RequestXml contact : event.children("contacts")) {
                contacts.append(contact.text("contactid")).append(' ');
            }
            fields.put("contacts", contacts.toString().trim());
            Record stored = store.add("events", fields);
            for (RequestXml attendee : event.children("users")) {
                Map<String, String> attendeeFields = new LinkedHashMap<>(attendee.fields());
                attendeeFields.put("eventId", stored.id());
                store.add("eventUsers", attendeeFields);
            }
            response.status(true, null).add("eventId", stored.id());
        });
    }

    /**
     * Turns seeded "inDays" (days from today), "at" (HH:mm) and "minutes" into eventDate, endDate and duration
     * in the event's time zone, once.
     */
    static Store events(Store store) {
        for (Record event : store.filter("events", event -> event.get("inDays") != null)) {
            ZoneId zone = ZoneId.of(event.get("timezone"));
            OffsetDateTime start = LocalDate.now(zone).plusDays(Long.parseLong(event.get("inDays")))
                    .atTime(LocalTime.parse(event.get("at"))).atZone(zone).toOffsetDateTime();
            event.set("eventDate", ResponseXml.date(start))
                    .set("endDate", ResponseXml.date(start.plusMinutes(Long.parseLong(event.get("minutes")))))
                    .set("duration", event.get("minutes")).set("inDays", null).set("at", null).set("minutes", null);
        }
        return store;
    }
}
