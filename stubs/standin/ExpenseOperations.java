// Stand-in of the app's web service (development and tests only): the operations of the expenses area
// (week invoices to approve and their expense records; their attachments are answered by
// TimesheetOperations' GetAttachmentByID).
package standin;

import java.time.OffsetDateTime;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ExpenseOperations {

    private ExpenseOperations() {
    }

    static void register(Map<String, Operation> operations) {
        operations.put("SearchExpenses", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Integer status = request.intValue("status");
            OffsetDateTime from = request.date("startDate");
            OffsetDateTime to = request.date("endDate");
            List<Record> invoices = store.filter("weekInvoices", invoice -> (status == null || status == -100 || status.toString().equals(invoice.get("approved")))
                    && TimesheetOperations.between(weekEnding(invoice), from, to)
                    && invoice.matches("firstname", request.text("firstname")) && invoice.matches("lastname", request.text("lastname"))
                    && invoice.matches("companyName", request.text("companyname")) && invoice.matches("managername", request.text("managername")));
            invoices.sort(Comparator.comparing((Record invoice) -> weekEnding(invoice)).reversed());
            response.status(true, null);
            for (Record invoice : invoices) {
                weekInvoice(response.child("invoices"), invoice, store);
            }
        });
        operations.put("GetExpensesInOneWeek", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            RequestXml sent = request.child("weekInvoice");
            Record invoice = sent == null ? null : store.find("weekInvoices", sent.text("entryId"));
            if (invoice == null) {
                response.status(false, "No such expense week.");
                return;
            }
            response.status(true, null);
            LocalDate saturday = weekEnding(invoice).atZoneSameInstant(TimesheetOperations.ZONE).toLocalDate();
            for (Record expense : expenses(store, invoice)) {
                response.child("expenses").fields(expense, "expenseId").add("invoiceId", invoice.id()).fields(expense, "item", "amount")
                        .add("expenseDate", TimesheetOperations.day(saturday, expense).atTime(12, 0).atZone(TimesheetOperations.ZONE))
                        .fields(expense, "comments").add("approved", invoice.get("approved"));
            }
        });
        operations.put("AcceptWeekInvoice", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) {
                return;
            }
            RequestXml sent = request.child("weekInvoice");
            Record invoice = sent == null ? null : store.find("weekInvoices", sent.text("entryId"));
            if (invoice == null) {
                response.status(false, "No such expense week.");
                return;
            }
            invoice.set("approved", sent.text("approved")).set("comments", sent.text("comments"))
                    .set("approverId", user.get("userid")).set("approverName", sent.text("approverName"))
                    .set("approvedDate", ResponseXml.date(OffsetDateTime.now(TimesheetOperations.ZONE)));
            response.status(true, "Expense updated.");
        });
        operations.put("GetWeekInvoiceById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) {
                return;
            }
            Record invoice = store.find("weekInvoices", request.text("invoiceId"));
            if (invoice == null || !invoice.get("employeeId").equals(request.text("candidateid"))) {
                response.status(false, "No such expense week.");
                return;
            }
            weekInvoice(response.status(true, null).child("weekInvoice"), invoice, store);
        });
    }

    private static OffsetDateTime weekEnding(Record invoice) {
        return TimesheetOperations.weekending(invoice, "weekEnding");
    }

    private static List<Record> expenses(Store store, Record invoice) {
        return store.filter("expenseRecords", r -> invoice.id().equals(r.get("invoice")));
    }

    /** A WeekInvoice; its amount is the sum of its expense records. */
    private static void weekInvoice(ResponseXml xml, Record invoice, Store store) {
        double amount = 0;
        for (Record expense : expenses(store, invoice)) {
            amount += Double.parseDouble(expense.get("amount"));
        }
        xml.fields(invoice, "entryId", "teamid").add("weekEnding", weekEnding(invoice)).fields(invoice, "employeeId").add("amount", (float) amount)
                .fields(invoice, "approved", "approverId", "approvedDate", "comments", "approverName", "companyName", "jobTitle", "jobRefNo",
                        "billingRecordId", "jobId", "customerRefNo", "customerRefNoSub");
        for (Record attachment : store.filter("timesheetAttachments", r -> invoice.id().equals(r.get("invoice")))) {
            xml.child("attachments").fields(attachment, "attachmentId", "filename");
        }
    }
}
