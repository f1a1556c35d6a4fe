// Stand-in of the app's web service (development and tests only): the operations of the messages area
// (text messages between the user's numbers and candidates or contacts, opt-outs, the people search).
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageOperations {

    /** Person types as the app numbers them (GlobalVariables.UserType_*). */
    private static final String RECRUITER = "1";
    private static final String CANDIDATE = "2";
    private static final String CONTACT = "3";

    private static final String[] MESSAGE_FIELDS = {"text", "createddate", "sentdate", "senderid", "sendername",
            "receiverid", "receivername", "sendertype", "receivertype", "status"};

    private MessageOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // <GetJDTextMessages> receiverid, receivertype, myphonenumber, relatedphonenumber →
        // - both numbers: that conversation, oldest first;
        // - only relatedphonenumber: per recruiter-side number, the latest message with that number, written
        //   with fromnumber = the recruiter-side number; newest first;
        // - neither: the user's inbox, the latest message of each of the user's conversations; newest first.
        operations.put("GetJDTextMessages", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            String mine = request.text("myphonenumber");
            String related = request.text("relatedphonenumber");
            List<Record> messages = byDate(store.all("textMessages"));
            response.status(true, null);
            if (mine != null) {
                for (Record message : messages) {
                    if (same(ours(message), mine) && same(theirs(message), related)) {
                        write(response, message, message.get("fromnumber"), message.get("tonumber"));
                    }
                }
                return;
            }
            Map<String, Record> latest = new LinkedHashMap<>();
            for (Record message : messages) {
                if (related != null ? same(theirs(message), related) : isUsers(message, user)) {
                    String conversation = digits(ours(message)) + (related != null ? "" : " " + digits(theirs(message)));
                    latest.remove(conversation);
                    latest.put(conversation, message);
                }
            }
            List<Record> rows = new ArrayList<>(latest.values());
            Collections.reverse(rows);
            for (Record row : rows) {
                if (related != null) {
                    write(response, row, ours(row), theirs(row));
                } else {
                    write(response, row, row.get("fromnumber"), row.get("tonumber"));
                }
            }
        });

        // <GetIncrementalJDTextMessages> relatedid, type, lastTimestamp, fromnumber, tonumber → the messages sent
        // from fromnumber to tonumber after lastTimestamp, oldest first
        operations.put("GetIncrementalJDTextMessages", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            OffsetDateTime since = request.date("lastTimestamp");
            response.status(true, null);
            for (Record message : byDate(store.all("textMessages"))) {
                if (same(message.get("fromnumber"), request.text("fromnumber")) && same(message.get("tonumber"), request.text("tonumber"))
                        && (since == null || OffsetDateTime.parse(message.get("createddate")).isAfter(since))) {
                    write(response, message, message.get("fromnumber"), message.get("tonumber"));
                }
            }
        });

        // <SendJDTextMessage> tonumber, fromnumber, content, fullname, receiverid, receivertype → stores the message
        // from the user; refused when tonumber has opted out
        operations.put("SendJDTextMessage", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            String to = request.text("tonumber");
            if (optedOut(store, to)) {
                response.status(false, "The owner of this number asked to receive no more messages.");
                return;
            }
            String now = ResponseXml.date(OffsetDateTime.now());
            Map<String, String> message = new LinkedHashMap<>();
            message.put("fromnumber", request.text("fromnumber"));
            message.put("tonumber", to);
            message.put("text", request.text("content"));
            message.put("createddate", now);
            message.put("sentdate", now);
            message.put("senderid", user.id());
            message.put("sendername", request.text("fullname"));
            message.put("sendertype", RECRUITER);
            message.put("receiverid", request.text("receiverid"));
            message.put("receivername", name(store, request.text("receiverid"), request.text("receivertype"), to));
            message.put("receivertype", request.text("receivertype"));
            store.add("textMessages", message);
            response.status(true, null);
        });

        // <isOptedOut> rnumber, cnumber → whether cnumber asked to receive no more messages
        operations.put("isOptedOut", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null).add("isOptedOut", optedOut(store, request.text("cnumber")));
        });

        // <UniversalSearch> keywords, searchtype → candidates and contacts whose name, phone or e-mail holds the
        // keywords, each as a JSON string {userid, name, phone, email, type}
        operations.put("UniversalSearch", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            String keywords = request.text("keywords") == null ? "" : request.text("keywords").trim();
            List<String> results = new ArrayList<>();
            for (String type : new String[] {CANDIDATE, CONTACT}) {
                for (Record person : store.all(type.equals(CANDIDATE) ? "candidates" : "contacts")) {
                    String name = fullName(person);
                    String phone = phone(person);
                    String email = person.get("email") == null ? "" : person.get("email");
                    if (name.toLowerCase().contains(keywords.toLowerCase()) || email.toLowerCase().contains(keywords.toLowerCase())
                            || (!digits(keywords).isEmpty() && digits(phone).contains(digits(keywords)))) {
                        results.add("{\"userid\":" + person.id() + ",\"name\":" + json(name) + ",\"phone\":" + json(phone)
                                + ",\"email\":" + json(email) + ",\"type\":" + type + "}");
                    }
                }
            }
            response.status(true, null).add("results", results);
        });
    }

    private static void write(ResponseXml response, Record message, String from, String to) {
        response.child("messages").add("fromnumber", from).add("tonumber", to).fields(message, MESSAGE_FIELDS);
    }

    /** Oldest first. */
    private static List<Record> byDate(List<Record> messages) {
        messages.sort(Comparator.comparing((Record m) -> OffsetDateTime.parse(m.get("createddate"))));
        return messages;
    }

    /** The recruiter side's number of a message. */
    private static String ours(Record message) {
        return RECRUITER.equals(message.get("sendertype")) ? message.get("fromnumber") : message.get("tonumber");
    }

    /** The candidate's or contact's number of a message. */
    private static String theirs(Record message) {
        return RECRUITER.equals(message.get("sendertype")) ? message.get("tonumber") : message.get("fromnumber");
    }

    /** True when the user is the recruiter side: by id, or by one of the user's own numbers. */
    private static boolean isUsers(Record message, Record user) {
        if ((RECRUITER.equals(message.get("sendertype")) && user.id().equals(message.get("senderid")))
                || (RECRUITER.equals(message.get("receivertype")) && user.id().equals(message.get("receiverid")))) {
            return true;
        }
        String numbers = user.get("phoneNumbers") == null ? "" : user.get("phoneNumbers").trim();
        for (String number : numbers.split("\\s+")) {
            if (!number.isEmpty() && same(number, ours(message))) {
                return true;
            }
        }
        return false;
    }

    private static boolean optedOut(Store store, String number) {
        return !store.filter("textOptouts", optout -> same(optout.get("cnumber"), number)).isEmpty();
    }

    /** The receiver's name: from the candidates or contacts, else from an earlier message with that number. */
    private static String name(Store store, String id, String type, String number) {
        Record person = CANDIDATE.equals(type) ? store.find("candidates", id) : CONTACT.equals(type) ? store.find("contacts", id) : null;
        if (person != null) {
            return fullName(person);
        }
        for (Record message : store.all("textMessages")) {
            if (same(theirs(message), number)) {
                return RECRUITER.equals(message.get("sendertype")) ? message.get("receivername") : message.get("sendername");
            }
        }
        return null;
    }

    private static String fullName(Record person) {
        String first = person.get("firstname") == null ? "" : person.get("firstname");
        String last = person.get("lastname") == null ? "" : person.get("lastname");
        return (first + " " + last).trim();
    }

    private static String phone(Record person) {
        for (String field : new String[] {"phoneCell", "phoneWork", "phoneHome"}) {
            if (person.get(field) != null && !person.get(field).isEmpty()) {
                return person.get(field);
            }
        }
        return "";
    }

    /** Two numbers are the same when their digits are, a leading 1 of an 11-digit number left out. */
    private static boolean same(String a, String b) {
        return a != null && b != null && digits(a).equals(digits(b));
    }

    private static String digits(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() == 11 && digits.startsWith("1") ? digits.substring(1) : digits;
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
