// Stand-in of the app's web service (development and tests only): the operations of the contacts area
// (contacts and their notes, on the seed.xml tables contacts and contactNotes) and the REST calendar
// call of com.priletia.RESTFul.ApiClient, answered from the events table.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ContactOperations {

    static final String[] CONTACT_FIELDS = {"contactid", "firstname", "lastname", "company", "companyid", "title",
            "address1", "address2", "city", "state", "zipcode", "country", "phoneCell", "phoneHome", "phoneWork",
            "phoneFax", "email", "emailAlter"};
    private static final List<String> EVENT_TEXTS = Arrays.asList("eventId", "subject", "activityId", "description",
            "dateType", "candidateName", "ownerName", "timezone", "location", "eventTypeName");
    private static final List<String> EVENT_NUMBERS = Arrays.asList("duration", "candidateId", "contactNumber",
            "leadTime", "lagTime", "reminder", "reminderRepeat", "eventType");
    private static final List<String> EVENT_FLAGS = Arrays.asList("private", "isWholeDayEvent");
    private static final List<String> EVENT_DATES = Arrays.asList("eventDate", "endDate");

    private ContactOperations() {
    }

    static void register(Map<String, Operation> operations) {
        operations.put("SearchContactsRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            String phone = request.text("phone") == null ? "" : request.text("phone").replaceAll("\\D+", "");
            boolean mine = Boolean.TRUE.equals(request.booleanValue("onlyMyContacts"));
            List<Record> found = store.filter("contacts", c -> c.matches("firstname", request.text("firstname"))
                    && c.matches("lastname", request.text("lastname")) && c.matches("email", request.text("email"))
                    && c.matches("company", request.text("company")) && c.matches("city", request.text("city"))
                    && c.matches("state", request.text("state")) && (phone.isEmpty() || hasPhone(c, phone))
                    && (!mine || user.id().equals(c.get("owner"))));
            response.status(true, null);
            for (Record contact : found) {
                response.child("contacts").fields(contact, CONTACT_FIELDS);
            }
        });
        operations.put("GetContactById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record contact = store.find("contacts", request.text("contactid"));
            response.status(contact != null, contact == null ? "No such contact." : null);
            if (contact != null) response.child("contact").fields(contact, CONTACT_FIELDS);
        });
        operations.put("GetContactNotesRequest", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            CompanyOperations.addNotes(response, store.filter("contactNotes",
                    n -> Objects.equals(n.get("ofContact"), request.text("contactid"))));
        });
        operations.put("AddContactNoteRequest", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Record contact = store.find("contacts", request.text("contactid"));
            if (contact == null) {
                response.status(false, "No such contact.");
                return;
            }
            Map<String, String> note = CompanyOperations.note(request.child("note"), user);
            note.put("ofContact", contact.id());
            store.add("contactNotes", note);
            response.status(true, null);
        });
        // A person's one text attribute, by type (1 contact, 2 candidate) and person id.
        operations.put("GetAttribute", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record attribute = attribute(request, store);
            response.status(true, null).add("content", attribute == null ? null : attribute.get("content"));
        });
        operations.put("SaveAttribute", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record attribute = attribute(request, store);
            if (attribute == null) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("type", request.text("type"));
                fields.put("personId", request.text("personId"));
                attribute = store.add("attributes", fields);
            }
            attribute.set("content", request.text("content"));
            response.status(true, null);
        });
        operations.put("AddContact", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Map<String, String> contact = CompanyOperations.filled(request.child("contact"), CONTACT_FIELDS);
            if (contact.get("firstname") == null && contact.get("lastname") == null) {
                response.status(false, "Please enter the contact's first or last name.");
                return;
            }
            // A contact named with a company's name, and no company id, belongs to that company.
            if (contact.get("companyid") == null && contact.get("company") != null) {
                for (Record company : store.all("companies")) {
                    if (contact.get("company").equalsIgnoreCase(company.get("name"))) {
                        contact.put("companyid", company.id());
                        break;
                    }
                }
            }
            contact.put("owner", user.id());
            Record added = store.add("contacts", contact);
            response.status(true, null).child("contact").fields(added, CONTACT_FIELDS);
        });
    }

    private static Record attribute(RequestXml request, Store store) {
        List<Record> found = store.filter("attributes", a -> Objects.equals(a.get("type"), request.text("type"))
                && Objects.equals(a.get("personId"), request.text("personId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean hasPhone(Record contact, String digits) {
        for (String field : new String[] {"phoneCell", "phoneHome", "phoneWork", "phoneFax"}) {
            String value = contact.get(field);
            if (value != null && value.replaceAll("\\D+", "").contains(digits)) return true;
        }
        return false;
    }

    /** GET (REST) paths by prefix, e.g. the calendar call of com.priletia.RESTFul.ApiClient. */
    static void registerRest(Map<String, RestHandler> restHandlers) {
        // /calendar/contactEvents?accessToken=&contactId=&from=&to= (epoch ms) → {"events": [...]}, the
        // events of that contact starting in the range; an unknown access token answers 404.
        restHandlers.put("/calendar/contactEvents", (exchange, query, store) -> {
            if (query.get("accessToken") == null || store.first("users", "accessToken", query.get("accessToken")) == null) {
                return null;
            }
            long from = Long.parseLong(query.get("from"));
            long to = Long.parseLong(query.get("to"));
            JsonArray events = new JsonArray();
            for (Record event : EventOperations.events(store).all("events")) {
                String start = event.get("eventDate");
                String contacts = event.get("contacts");
                if (start == null || contacts == null
                        || !Arrays.asList(contacts.trim().split("\\s+")).contains(query.get("contactId"))) {
                    continue;
                }
                long startMillis = OffsetDateTime.parse(start).toInstant().toEpochMilli();
                if (startMillis < from || startMillis > to) continue;
                JsonObject json = new JsonObject();
                for (Map.Entry<String, String> field : event.fields().entrySet()) {
                    String name = field.getKey();
                    if (EVENT_TEXTS.contains(name)) json.addProperty(name, field.getValue());
                    if (EVENT_NUMBERS.contains(name)) json.addProperty(name, Long.parseLong(field.getValue()));
                    if (EVENT_FLAGS.contains(name)) json.addProperty(name, Boolean.parseBoolean(field.getValue()));
                    if (EVENT_DATES.contains(name)) {
                        json.addProperty(name, OffsetDateTime.parse(field.getValue()).toInstant().toEpochMilli());
                    }
                }
                events.add(json);
            }
            JsonObject answer = new JsonObject();
            answer.add("events", events);
            return answer.toString();
        });
    }
}
