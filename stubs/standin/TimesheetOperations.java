// Stand-in of the app's web service (development and tests only): the operations of the timesheets area
// (weeks to approve, their time and TITO records, hour types, certify messages, attachments).
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers the timesheet operations by name, and each handler checks credentials first. A week in
 * the weekEndings table is found by candidate, billing record and the calendar day of its
 * weekending in America/New_York. Time, TITO and attachment records point to their week by its id
 * in the field "week". A seeded week carries weeksAgo and gets a fixed weekending date the first
 * time weekending reads it, so the results depend on the current date. SearchTimeSheets returns
 * the newest weeks first, and weekEndingRecord sums hours only from time records whose hourType is
 * not negative. AcceptTimeSheet changes weeks one at a time, so a week that is not found ends the
 * call after the earlier weeks are already updated.
 */
final class TimesheetOperations {

    /** The zone the service keeps its dates in. */
    static final ZoneId ZONE = ZoneId.of("America/New_York");

    private TimesheetOperations() {
    }

    static void register(Map<String, Operation> operations) {
        operations.put("SearchTimeSheets", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Integer status = request.intValue("timesheetStatus");
            OffsetDateTime from = request.date("startDate");
            OffsetDateTime to = request.date("endDate");
            List<Record> weeks = store.filter("weekEndings", week -> (status == null || status == -100 || status.toString().equals(week.get("approved")))
                    && between(weekending(week), from, to)
                    && week.matches("firstname", request.text("firstname")) && week.matches("lastname", request.text("lastname"))
                    && week.matches("companyname", request.text("companyname")) && week.matches("managername", request.text("managername")));
            weeks.sort(Comparator.comparing((Record week) -> weekending(week)).reversed());
            response.status(true, null);
            for (Record week : weeks) {
                weekEndingRecord(response.child("weekEndings"), week, store);
            }
        });
        operations.put("GetOneTimeSheet", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Record week = findWeek(store, request.child("weekEnding"));
            if (week == null) {
                response.status(false, "No such timesheet week.");
                return;
            }
            // A rejected week answers its rejection comment as the message.
            response.status(true, "2".equals(week.get("approved")) ? week.get("rejectionComments") : "Success");
            for (Record time : store.filter("timeRecords", r -> week.id().equals(r.get("week")))) {
                response.child("timeRecords").add("date", day(week, time).atTime(12, 0).atZone(ZONE))
                        .fields(time, "hourType", "hoursWorked", "overtimeHours", "doubletimeHours");
            }
            for (Record tito : store.filter("titoRecords", r -> week.id().equals(r.get("week")))) {
                ResponseXml record = response.child("titoRecords");
                for (String field : new String[] {"TimeIn", "TimeOut", "LunchIn", "LunchOut"}) {
                    record.add(field, tito.get(field) == null ? null : day(week, tito).atTime(LocalTime.parse(tito.get(field))).atZone(ZONE));
                }
            }
        });
        operations.put("GetHourTypes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            response.status(true, null);
            for (Record type : store.filter("hourTypes", r -> r.get("billingRecordId").equals(request.text("billingRecordId")))) {
                response.child("hourTypes").fields(type, "id", "name");
            }
        });
        operations.put("GetCertifyMessage", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Record message = store.find("certifyMessages", Boolean.TRUE.equals(request.booleanValue("isTimeSheet")) ? "timesheet" : "expense");
            response.status(true, null).add("certifyMessage", message.get("text"));
        });
        operations.put("AcceptTimeSheet", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) {
                return;
            }
            List<Record> weeks = new ArrayList<>();
            for (RequestXml sent : request.children("weekEndings")) {
                Record week = findWeek(store, sent);
                if (week == null) {
                    response.status(false, "No such timesheet week.");
                    return;
                }
                weeks.add(week.set("approved", sent.text("approved")));
                week.set("2".equals(sent.text("approved")) ? "rejectionComments" : "approvalComments", sent.text("comments"));
                week.set("approvedBy", user.get("userid")).set("approvedOn", ResponseXml.date(OffsetDateTime.now(ZONE)));
            }
            response.status(true, weeks.size() + " timesheet(s) updated.");
        });
        operations.put("GetTimeSheetById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Record week = findWeek(store, request.date("weekending"), request.text("candidateid"), request.text("billingRecordId"));
            if (week == null) {
                response.status(false, "No such timesheet week.");
                return;
            }
            weekEndingRecord(response.status(true, null).child("weekending"), week, store);
        });
        operations.put("GetAttachmentByID", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Record attachment = store.find("timesheetAttachments", request.text("attachId"));
            String invoiceId = request.text("invoiceId");
            boolean owned = attachment != null && (Boolean.TRUE.equals(request.booleanValue("isTimesheet"))
                    ? attachment.get("week") != null && store.find("weekEndings", attachment.get("week")).get("billingRecordId").equals(invoiceId)
                    : attachment.get("invoice") != null && attachment.get("invoice").equals(invoiceId));
            if (!owned) {
                response.status(false, "No such attachment.");
                return;
            }
            response.status(true, null).child("data").fields(attachment, "attachmentId", "filename", "fileData");
        });
    }

    /**
     * Seeded weeks give weeksAgo instead of a date: the week ends on the Saturday that many weeks
     * before this week's Saturday, at noon in the service's zone. The date is fixed on first use.
     */
    static OffsetDateTime weekending(Record week, String field) {
        if (week.get(field) == null) {
            LocalDate saturday = LocalDate.now(ZONE).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
                    .minusWeeks(Long.parseLong(week.get("weeksAgo")));
            week.set(field, ResponseXml.date(saturday.atTime(12, 0).atZone(ZONE).toOffsetDateTime()));
        }
        return OffsetDateTime.parse(week.get(field));
    }

    private static OffsetDateTime weekending(Record week) {
        return weekending(week, "weekending");
    }

    static boolean between(OffsetDateTime date, OffsetDateTime from, OffsetDateTime to) {
        return (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
    }

    /** The date of a record kept as day (0 Sunday to 6 Saturday) of its week. */
    static LocalDate day(LocalDate saturday, Record record) {
        return saturday.minusDays(6 - Long.parseLong(record.get("day")));
    }

    private static LocalDate day(Record week, Record record) {
        return day(weekending(week).atZoneSameInstant(ZONE).toLocalDate(), record);
    }

    private static Record findWeek(Store store, RequestXml sent) {
        return sent == null ? null : findWeek(store, sent.date("weekending"), sent.text("candidateid"), sent.text("billingRecordId"));
    }

    /** The week of that placement and candidate whose weekending falls on the same day. */
    private static Record findWeek(Store store, OffsetDateTime weekending, String candidateid, String billingRecordId) {
        if (weekending == null) {
            return null;
        }
        LocalDate date = weekending.atZoneSameInstant(ZONE).toLocalDate();
        for (Record week : store.filter("weekEndings", r -> r.get("candidateid").equals(candidateid) && r.get("billingRecordId").equals(billingRecordId))) {
            if (weekending(week).atZoneSameInstant(ZONE).toLocalDate().equals(date)) {
                return week;
            }
        }
        return null;
    }

    /**
     * A WeekEndingRecord as the list shows it: comments "company%%employee", workingState
     * "job title%%job number", remark "regular%%overtime%%total" hours of the week.
     */
    private static void weekEndingRecord(ResponseXml record, Record week, Store store) {
        double total = 0;
        double overtime = 0;
        for (Record time : store.filter("timeRecords", r -> week.id().equals(r.get("week")))) {
            if (Integer.parseInt(time.get("hourType")) >= 0) {
                total += Double.parseDouble(time.get("hoursWorked"));
                overtime += time.get("overtimeHours") == null ? 0 : Double.parseDouble(time.get("overtimeHours"));
            }
        }
        record.fields(week, "candidateid", "teamid").add("weekending", weekending(week)).fields(week, "billingRecordId", "approved", "approvedBy", "approvedOn")
                .add("comments", week.get("companyname") + "%%" + week.get("firstname") + " " + week.get("lastname"))
                .add("remark", (total - overtime) + "%%" + overtime + "%%" + total)
                .add("hoursworked", total)
                .add("workingState", week.get("jobTitle") + "%%" + week.get("jobNumber"))
                .fields(week, "entryFormat", "billRateUnit");
        for (Record attachment : store.filter("timesheetAttachments", r -> week.id().equals(r.get("week")))) {
            record.child("attachments").fields(attachment, "attachmentId", "filename");
        }
    }
}
