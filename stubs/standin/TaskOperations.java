// Stand-in of the app's web service (development and tests only): the operations of the tasks area.
package standin;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * Registers the task operations by name in the given map, and each handler checks credentials
 * through LoginOperations.checkUser first, writing nothing more when that gives null. Handlers for
 * one task find it by the request's "taskid" and answer status false with a message when it is
 * absent. Searches, lookups and creation go through tasks(store), which first turns any seeded
 * dueInDays into a dueday at noon in the system zone. SearchTasks compares due dates by calendar
 * day, in the offset of fromdate or else todate, or else the system zone. It ignores id and type
 * filters that are null or not positive, and leaves out another user's private tasks.
 */
final class TaskOperations {

    private TaskOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // fromdate..todate (by day, in the request's offset), text fields (contains), ids and type when > 0;
        // another user's private task is left out.
        operations.put("SearchTasks", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            OffsetDateTime from = request.date("fromdate");
            OffsetDateTime to = request.date("todate");
            Long contactId = request.longValue("contactId");
            Long candidateId = request.longValue("candidateId");
            Integer taskType = request.intValue("taskType");
            ZoneId zone = from != null ? from.getOffset() : to != null ? to.getOffset() : ZoneId.systemDefault();
            List<Record> found = tasks(store).filter("tasks", task -> {
                LocalDate due = task.get("dueday") == null ? null : OffsetDateTime.parse(task.get("dueday")).atZoneSameInstant(zone).toLocalDate();
                return (from == null || due != null && !due.isBefore(from.atZoneSameInstant(zone).toLocalDate()))
                        && (to == null || due != null && !due.isAfter(to.atZoneSameInstant(zone).toLocalDate()))
                        && (contactId == null || contactId <= 0 || String.valueOf(contactId).equals(task.get("contactId")))
                        && (candidateId == null || candidateId <= 0 || String.valueOf(candidateId).equals(task.get("candidateId")))
                        && (taskType == null || taskType <= 0 || String.valueOf(taskType).equals(task.get("taskType")))
                        && task.matches("title", request.text("subject")) && task.matches("contact", request.text("contactname"))
                        && task.matches("candidate", request.text("candidatename")) && task.matches("company", request.text("company"))
                        && task.matches("creator", request.text("creator")) && task.matches("recruiter", request.text("recruiter"))
                        && (!"true".equals(task.get("isPrivate")) || user.id().equals(task.get("recruiterId"))
                        || user.id().equals(task.get("creatorId")));
            });
            response.status(true, null).add("tasks", found);
        });
        operations.put("GetTaskTypes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null).add("taskTypes", store.all("taskTypes"));
        });
        operations.put("GetTaskNote", (request, response, store) -> {
            Record task = task(request, response, store);
            if (task != null) response.status(true, null).add("note", task.get("note"));
        });
        operations.put("CreateTask", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null).add("taskid", tasks(store).add("tasks", request.child("task").fields()).id());
        });
        operations.put("DeleteTask", (request, response, store) -> {
            Record task = task(request, response, store);
            if (task != null) response.status(store.delete("tasks", task.id()), null);
        });
        change(operations, "ChangeTaskTitle", "title", "title");
        change(operations, "ChangeTaskIsPrivate", "isPrivate", "isPrivate");
        change(operations, "ChangeTaskPercentage", "completedPercentage", "completedPercentage");
        change(operations, "ChangeTaskDueDay", "dueday", "dueday");
        change(operations, "ChangeTaskType", "taskType", "taskType");
        change(operations, "ChangeTaskNote", "note", "note");
        change(operations, "ChangeTaskCandidate", "candidateId", "candidateId", "candidateName", "candidate");
        operations.put("ChangeTaskRecruiter", (request, response, store) -> {
            Record task = task(request, response, store);
            if (task == null) return;
            Record recruiter = store.find("users", request.text("recruiterId"));
            task.set("recruiterId", request.text("recruiterId"))
                    .set("recruiter", recruiter == null ? null : recruiter.get("firstname") + " " + recruiter.get("lastname"));
            response.status(true, null);
        });
        operations.put("ChangeTaskContact", (request, response, store) -> {
            Record task = task(request, response, store);
            if (task == null) return;
            Record contact = store.first("contacts", "contactid", request.text("contactId"));
            task.set("contactId", request.text("contactId"))
                    .set("contact", contact == null ? null : contact.get("firstname") + " " + contact.get("lastname"));
            response.status(true, null);
        });
    }

    /** An operation that copies request children (name, field pairs) onto the task "taskid"; a null value clears. */
    private static void change(Map<String, Operation> operations, String name, String... childrenAndFields) {
        operations.put(name, (request, response, store) -> {
            Record task = task(request, response, store);
            if (task == null) return;
            for (int i = 0; i < childrenAndFields.length; i += 2) {
                task.set(childrenAndFields[i + 1], request.text(childrenAndFields[i]));
            }
            response.status(true, null);
        });
    }

    /** The request's task (child "taskid") after the credentials check; null with status false written otherwise. */
    private static Record task(RequestXml request, ResponseXml response, Store store) {
        if (LoginOperations.checkUser(request, response, store) == null) return null;
        Record task = tasks(store).find("tasks", request.text("taskid"));
        if (task == null) response.status(false, "The task no longer exists.");
        return task;
    }

    /** Turns seeded "dueInDays" (days from today, due at noon here) into dueday dates, once. */
    private static Store tasks(Store store) {
        for (Record task : store.filter("tasks", task -> task.get("dueInDays") != null)) {
            task.set("dueday", ResponseXml.date(LocalDate.now().plusDays(Long.parseLong(task.get("dueInDays")))
                    .atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime())).set("dueInDays", null);
        }
        return store;
    }
}
