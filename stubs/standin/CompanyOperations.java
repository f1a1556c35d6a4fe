// Stand-in of the app's web service (development and tests only): the operations of the companies area
// (companies, their notes, owners and contacts), on the seed.xml tables companies and companyNotes.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class CompanyOperations {

    /** The Company elements the service answers with (owners are answered by GetCompanyOwners). */
    static final String[] COMPANY_FIELDS = {"companyid", "name", "address1", "address2", "city", "state",
            "zipcode", "country", "phone", "fax", "email", "url", "parent"};
    static final String[] NOTE_FIELDS = {"content", "date", "jobid", "contactid", "recruiterid", "recruitername"};

    private CompanyOperations() {
    }

    static void register(Map<String, Operation> operations) {
        operations.put("SearchCompany", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Integer type = request.intValue("companytype");
            List<Record> found = store.filter("companies", c -> c.matches("name", request.text("name"))
                    && c.matches("parent", request.text("parentname")) && c.matches("city", request.text("city"))
                    && c.matches("state", request.text("state")) && c.matches("country", request.text("country"))
                    && c.matches("zipcode", request.text("zipcode")) && c.matches("phone", request.text("phone"))
                    && (type == null || type == 0 || String.valueOf(type).equals(c.get("companytype"))));
            response.status(true, null);
            for (Record company : found) {
                response.child("company").fields(company, COMPANY_FIELDS);
            }
        });
        operations.put("GetCompanyById", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record company = store.find("companies", request.text("companyid"));
            response.status(company != null, company == null ? "No such company." : null);
            if (company != null) response.child("company").fields(company, COMPANY_FIELDS);
        });
        operations.put("GetCompanyNotes", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            addNotes(response, store.filter("companyNotes", n -> Objects.equals(n.get("companyid"), request.text("companyid"))));
        });
        operations.put("GetCompanyOwners", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            Record company = store.find("companies", request.text("companyid"));
            response.status(company != null, company == null ? "No such company." : null);
            if (company != null && company.get("owners") != null) {
                for (String userid : company.get("owners").trim().split("\\s+")) {
                    Record user = store.find("users", userid);
                    if (user != null) response.child("owners").fields(user, "userid", "firstname", "lastname");
                }
            }
        });
        operations.put("GetCompanyContacts", (request, response, store) -> {
            if (LoginOperations.checkUser(request, response, store) == null) return;
            response.status(true, null);
            for (Record contact : store.filter("contacts", c -> Objects.equals(c.get("companyid"), request.text("companyid")))) {
                response.child("contacts").fields(contact, ContactOperations.CONTACT_FIELDS);
            }
        });
        operations.put("AddCompanyNote", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Record company = store.find("companies", request.text("companyid"));
            if (company == null) {
                response.status(false, "No such company.");
                return;
            }
            Map<String, String> note = note(request.child("note"), user);
            note.put("companyid", company.id());
            store.add("companyNotes", note);
            response.status(true, null);
        });
        operations.put("AddCompany", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            Map<String, String> company = filled(request.child("company"), COMPANY_FIELDS);
            if (company.get("name") == null) {
                response.status(false, "Please enter the company name.");
                return;
            }
            company.put("owners", user.id());
            Record added = store.add("companies", company);
            response.status(true, null).child("company").fields(added, COMPANY_FIELDS);
        });
    }

    /** The sent bean's non-blank simple fields among the names given. */
    static Map<String, String> filled(RequestXml bean, String... names) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (bean != null) {
            for (Map.Entry<String, String> field : bean.fields().entrySet()) {
                if (Arrays.asList(names).contains(field.getKey()) && !field.getValue().trim().isEmpty()) {
                    fields.put(field.getKey(), field.getValue().trim());
                }
            }
        }
        return fields;
    }

    /** A sent Note as a record's fields; the signed-in user is the recruiter when the note names none. */
    static Map<String, String> note(RequestXml note, Record user) {
        Map<String, String> fields = filled(note, NOTE_FIELDS);
        RequestXml type = note == null ? null : note.child("noteType");
        if (type != null && type.text("name") != null) fields.put("noteType", type.text("name"));
        if (fields.get("recruiterid") == null) fields.put("recruiterid", user.id());
        if (fields.get("recruitername") == null) fields.put("recruitername", user.get("firstname") + " " + user.get("lastname"));
        return fields;
    }

    /** Answers the note records as repeated Note elements ("notes"). */
    static void addNotes(ResponseXml response, List<Record> notes) {
        for (Record note : new ArrayList<>(notes)) {
            ResponseXml element = response.child("notes").fields(note, NOTE_FIELDS);
            if (note.get("noteType") != null) element.child("noteType").add("name", note.get("noteType"));
        }
    }
}
