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
                ResponseXml element = response.child("Events").fields(event);
                for (Record user : store.filter("eventUsers", u -> event.id().equals(u.get("eventId")))) {
                    element.child("users").fields(user, "userid", "firstname", "lastname");
                }
            }
        });
        operations.put("SearchEventContact", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record contact : store.filter("eventContacts", c -> c.get("eventId").equals(request.text("eventId")))) {
                response.child("contacts").fields(contact, "contactid", "firstname", "lastname", "company", "email");
            }
        });
        operations.put("GetEventTypes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null).add("eventTypes", store.all("eventTypes"));
        });
        // Stores the event (owner: the signed-in user) and its contacts and attendees.
        operations.put("CreateEvent", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            RequestXml event = request.child("event");
            Map<String, String> fields = new LinkedHashMap<>(event.fields());
            fields.put("ownerName", user.get("firstname") + " " + user.get("lastname"));
            Record stored = store.add("events", fields);
            for (RequestXml contact : event.children("contacts")) {
                link(store, "eventContacts", stored, contact);
            }
            for (RequestXml attendee : event.children("users")) {
                link(store, "eventUsers", stored, attendee);
            }
            response.status(true, null).add("eventId", stored.id());
        });
    }

    private static void link(Store store, String table, Record event, RequestXml person) {
        Map<String, String> fields = new LinkedHashMap<>(person.fields());
        fields.put("eventId", event.id());
        store.add(table, fields);
    }

    /**
     * Turns seeded "inDays" (days from today), "at" (HH:mm) and "minutes" into eventDate, endDate and duration
     * in the event's time zone, once.
     */
    private static Store events(Store store) {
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
