/*
 * Turns each method call into one SOAP request and returns the typed reply. A method builds its
 * request element in one of two ways: from the credentials plus alternating name and value
 * arguments, or by copying the arguments into a request bean whose own index order decides the
 * children. Both routes pass every value through add. call then posts the element with a fresh
 * envelope, using the namespace plus the element name as the SOAP action, and casts the built
 * body. Instances hold no state; the shared address is the static url, read on every call.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;
import com.priletia.android.soaplib.org.ksoap2.transport.HttpTransportSE;

/**
 * Client of the PrileTiaAppWS SOAP service: one method per operation. Each request is a body
 * element in the service namespace whose unqualified children are the credentials and then the
 * arguments; a null argument is left out and a DateTime is sent as its toString(). The reply's
 * body element is built through ExtendedSoapSerializationEnvelope; the transport throws a SOAP fault.
 * The service address is {@link #url}.
 */
public class PrileTiaAppWSBinding
{
    /**
     * Used both as the namespace of each request element and as the prefix of its SOAP action; for
     * GetJobStatuses the action is this value followed by "GetJobStatuses".
     */
    public static final String NAMESPACE = "http://ws.priletia.com/PrileTiaAppWS/";

    /** The service address, taken from the system property priletia.ws.url when it is set. */
    public static String url = System.getProperty("priletia.ws.url", "http://127.0.0.1:18080/PrileTiaAppWS");

    /** Connect and read timeout of each call, in milliseconds. */
    private static final int TIMEOUT = 20000;

    /**
     * Holds nothing, and every instance reaches the same address because url is static, so
     * changing url affects calls made through every instance.
     */
    public PrileTiaAppWSBinding() {
    }

    /** Builds a request element holding the credentials and then each name/value pair given. */
    private static SoapObject request(String name, String username, String password, String authtoken, Object... namesAndValues) {
        // Children appear in this order: username, password, authtoken, then each pair.
        // namesAndValues must alternate a String name and its value; an odd length throws
        // ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException. Example:
        // request("DeleteTask", "u", "p", null, "taskid", 5L) gives the children username,
        // password and taskid, with authtoken left out because it is null.
        SoapObject request = new SoapObject(NAMESPACE, name);
        add(request, "username", username);
        add(request, "password", password);
        add(request, "authtoken", authtoken);
        // Steps by two so that i always lands on a name and i + 1 on its value.
        for (int i = 0; i < namesAndValues.length; i += 2)
            add(request, (String) namesAndValues[i], namesAndValues[i + 1]);
        return request;
    }

    /** Builds a request element from an existing request bean, child by child in its own order. */
    private static SoapObject request(String name, KvmSerializable bean) {
        // The bean decides which children exist and in what order, including where its credential
        // fields fall; getPropertyCount is read again on each pass of the loop.
        SoapObject request = new SoapObject(NAMESPACE, name);
        for (int i = 0; i < bean.getPropertyCount(); i++) {
            // A fresh PropertyInfo for each index stops a name from one index from carrying over
            // to the next when a bean leaves an index undescribed.
            PropertyInfo info = new PropertyInfo();
            // Passes null for the Hashtable argument, so a bean must not need it to describe an
            // index.
            bean.getPropertyInfo(i, null, info);
            // add drops a NullSkip value, which the beans here return for null fields, so unset
            // fields send no element.
            add(request, info.name, bean.getProperty(i));
        }
        return request;
    }

    private static void add(SoapObject request, String name, Object value) {
        // Null and the shared NullSkip marker, compared by identity, both produce no child. Each
        // child gets an empty namespace and so is unqualified. A DateTime becomes its toString
        // text; any other value, including nested beans and NullNilElement, goes to addProperty
        // unchanged.
        if (value != null && value != SoapPrimitive.NullSkip)
            request.addProperty("", name, value instanceof DateTime ? value.toString() : value);
    }

    /** Posts the request and builds the reply's body element as responseType. */
    private <T> T call(SoapObject request, Class<T> responseType) throws Exception {
        // Each call gets a new envelope, so no request or reply object is shared between calls.
        ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope();
        envelope.setOutputSoapObject(request);
        // The SOAP action is NAMESPACE plus the element name, so Login posts with an action ending
        // in LoginRequest. TIMEOUT is 20000 ms. Network and XML parse errors thrown by the
        // transport reach the caller unchanged.
        new HttpTransportSE(url, TIMEOUT).call(NAMESPACE + request.getName(), envelope);
        // envelope.get builds bodyIn as responseType; cast throws ClassCastException if the result
        // is of another class and returns a null result as null.
        return responseType.cast(envelope.get(envelope.bodyIn, responseType, false));
    }

    /** Signs in: sends LoginRequest and receives AuthResponse. */
    public LoginResponse Login(String username, String password) throws Exception {
        // No auth token exists before sign-in, so authtoken is passed as null and only username
        // and password are sent, under the element LoginRequest.
        return call(request("LoginRequest", username, password, null), LoginResponse.class);
    }

    public AcceptTimeSheetResponse AcceptTimeSheet(AcceptTimeSheet acceptTimeSheet) throws Exception {
        // The caller builds the AcceptTimeSheet bean, credentials included; nothing is added to it
        // here.
        return call(request("AcceptTimeSheet", acceptTimeSheet), AcceptTimeSheetResponse.class);
    }

    public AcceptWeekInvoiceResponse AcceptWeekInvoice(String username, String password, String authtoken, WeekInvoice weekInvoice) throws Exception {
        // Bean-based operations copy the credentials and arguments into a request bean; the order
        // on the wire then follows that bean's indices, not this method's parameter order.
        AcceptWeekInvoice request = new AcceptWeekInvoice();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.weekInvoice = weekInvoice;
        return call(request("AcceptWeekInvoice", request), AcceptWeekInvoiceResponse.class);
    }

    public AddCandidateNoteResponse AddCandidateNote(String username, String password, String authtoken, String candid, Note note) throws Exception {
        AddCandidateNoteRequest request = new AddCandidateNoteRequest();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.candid = candid; request.note = note;
        // The string passed here becomes both the element name and the end of the action. It ends
        // in Request for this operation but not for AddCompanyNote or AddJobNote, so it cannot be
        // derived from the method name.
        return call(request("AddCandidateNoteRequest", request), AddCandidateNoteResponse.class);
    }

    public AddCompanyResponse AddCompany(String username, String password, String authtoken, Company company) throws Exception {
        AddCompany request = new AddCompany();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.company = company;
        return call(request("AddCompany", request), AddCompanyResponse.class);
    }

    public AddCompanyNoteResponse AddCompanyNote(String username, String password, String authtoken, String companyid, Note note) throws Exception {
        AddCompanyNote request = new AddCompanyNote();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.companyid = companyid; request.note = note;
        return call(request("AddCompanyNote", request), AddCompanyNoteResponse.class);
    }

    public AddContactResponse AddContact(String username, String password, String authtoken, Contact contact) throws Exception {
        AddContact request = new AddContact();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.contact = contact;
        return call(request("AddContact", request), AddContactResponse.class);
    }

    public AddContactNoteResponse AddContactNote(String username, String password, String authtoken, String contactid, Note note) throws Exception {
        AddContactNoteRequest request = new AddContactNoteRequest();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.contactid = contactid; request.note = note;
        return call(request("AddContactNoteRequest", request), AddContactNoteResponse.class);
    }

    public AddHireResponse AddHire(String username, String password, String authtoken, JobActivity hire, Boolean sendCandidateEmail, Boolean sendManagerEmail) throws Exception {
        AddHire request = new AddHire();
        request.username = username; request.password = password; request.authtoken = authtoken;
        // AddHire, AddInterview and AddSubmittal share this shape: one JobActivity plus two email
        // flags held as Boolean objects.
        request.hire = hire; request.sendCandidateEmail = sendCandidateEmail; request.sendManagerEmail = sendManagerEmail;
        return call(request("AddHire", request), AddHireResponse.class);
    }

    public AddInterviewResponse AddInterview(String username, String password, String authtoken, JobActivity interview, Boolean sendCandidateEmail, Boolean sendManagerEmail) throws Exception {
        AddInterview request = new AddInterview();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.Interview = interview; request.sendCandidateEmail = sendCandidateEmail; request.sendManagerEmail = sendManagerEmail;
        return call(request("AddInterview", request), AddInterviewResponse.class);
    }

    public AddJobNoteResponse AddJobNote(String username, String password, String authtoken, String jobid, Note note) throws Exception {
        AddJobNote request = new AddJobNote();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.jobid = jobid; request.note = note;
        return call(request("AddJobNote", request), AddJobNoteResponse.class);
    }

    public AddRejectionResponse AddRejection(String username, String password, String authtoken, JobActivity rejection) throws Exception {
        AddRejection request = new AddRejection();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.rejection = rejection;
        return call(request("AddRejection", request), AddRejectionResponse.class);
    }

    public AddSubmittalResponse AddSubmittal(String username, String password, String authtoken, JobActivity submittal, Boolean sendCandidateEmail, Boolean sendManagerEmail) throws Exception {
        AddSubmittal request = new AddSubmittal();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.submittal = submittal; request.sendCandidateEmail = sendCandidateEmail; request.sendManagerEmail = sendManagerEmail;
        return call(request("AddSubmittal", request), AddSubmittalResponse.class);
    }

    public AssignUserToJobResponse AssignUserToJob(String username, String password, String authtoken, Long jobid, Long userid, String role, Integer assignType) throws Exception {
        // Children follow the credentials in the order written here: jobid, userid, role,
        // assignType.
        return call(request("AssignUserToJob", username, password, authtoken, "jobid", jobid, "userid", userid, "role", role, "assignType", assignType), AssignUserToJobResponse.class);
    }

    public ChangeTaskCandidateResponse ChangeTaskCandidate(String username, String password, String authtoken, Long taskid, Long candidateId, String candidateName) throws Exception {
        return call(request("ChangeTaskCandidate", username, password, authtoken, "taskid", taskid, "candidateId", candidateId, "candidateName", candidateName), ChangeTaskCandidateResponse.class);
    }

    public ChangeTaskContactResponse ChangeTaskContact(String username, String password, String authtoken, Long taskid, Long contactId) throws Exception {
        return call(request("ChangeTaskContact", username, password, authtoken, "taskid", taskid, "contactId", contactId), ChangeTaskContactResponse.class);
    }

    public ChangeTaskDueDayResponse ChangeTaskDueDay(String username, String password, String authtoken, Long taskid, DateTime dueday) throws Exception {
        return call(request("ChangeTaskDueDay", username, password, authtoken, "taskid", taskid, "dueday", dueday), ChangeTaskDueDayResponse.class);
    }

    public ChangeTaskIsPrivateResponse ChangeTaskIsPrivate(String username, String password, String authtoken, Long taskid, Boolean isPrivate) throws Exception {
        return call(request("ChangeTaskIsPrivate", username, password, authtoken, "taskid", taskid, "isPrivate", isPrivate), ChangeTaskIsPrivateResponse.class);
    }

    public ChangeTaskNoteResponse ChangeTaskNote(String username, String password, String authtoken, Long taskid, String note) throws Exception {
        return call(request("ChangeTaskNote", username, password, authtoken, "taskid", taskid, "note", note), ChangeTaskNoteResponse.class);
    }

    public ChangeTaskPercentageResponse ChangeTaskPercentage(String username, String password, String authtoken, Long taskid, Integer completedPercentage) throws Exception {
        return call(request("ChangeTaskPercentage", username, password, authtoken, "taskid", taskid, "completedPercentage", completedPercentage), ChangeTaskPercentageResponse.class);
    }

    public ChangeTaskRecruiterResponse ChangeTaskRecruiter(String username, String password, String authtoken, Long taskid, Long recruiterId) throws Exception {
        return call(request("ChangeTaskRecruiter", username, password, authtoken, "taskid", taskid, "recruiterId", recruiterId), ChangeTaskRecruiterResponse.class);
    }

    public ChangeTaskTitleResponse ChangeTaskTitle(String username, String password, String authtoken, Long taskid, String title) throws Exception {
        return call(request("ChangeTaskTitle", username, password, authtoken, "taskid", taskid, "title", title), ChangeTaskTitleResponse.class);
    }

    public ChangeTaskTypeResponse ChangeTaskType(String username, String password, String authtoken, Long taskid, Integer taskType) throws Exception {
        return call(request("ChangeTaskType", username, password, authtoken, "taskid", taskid, "taskType", taskType), ChangeTaskTypeResponse.class);
    }

    public ConfigurePushNotificationResponse ConfigurePushNotification(ConfigurePushNotificationRequest configurePushNotificationRequest) throws Exception {
        // Sends a bean the caller has built, under the element ConfigurePushNotificationRequest.
        return call(request("ConfigurePushNotificationRequest", configurePushNotificationRequest), ConfigurePushNotificationResponse.class);
    }

    public CreateEventResponse CreateEvent(String username, String password, String authtoken, Event event) throws Exception {
        // event is not a DateTime, so add passes the Event object to addProperty unchanged and
        // leaves its serialization to the envelope; CreateTask does the same with its Task.
        return call(request("CreateEvent", username, password, authtoken, "event", event), CreateEventResponse.class);
    }

    public CreateTaskResponse CreateTask(String username, String password, String authtoken, Task task) throws Exception {
        return call(request("CreateTask", username, password, authtoken, "task", task), CreateTaskResponse.class);
    }

    public DeleteTaskResponse DeleteTask(String username, String password, String authtoken, Long taskid) throws Exception {
        return call(request("DeleteTask", username, password, authtoken, "taskid", taskid), DeleteTaskResponse.class);
    }

    public DeleteUserNotificationResponse DeleteUserNotification(String username, String password, String authtoken, String notificationid) throws Exception {
        return call(request("DeleteUserNotification", username, password, authtoken, "notificationid", notificationid), DeleteUserNotificationResponse.class);
    }

    public GetAppSettingsResponse GetAppSettings(String username, String password, String authtoken) throws Exception {
        // Only the credential children are sent, under the element GetAppSettingsRequest.
        return call(request("GetAppSettingsRequest", username, password, authtoken), GetAppSettingsResponse.class);
    }

    public GetAttachmentByIDResponse GetAttachmentByID(String username, String password, String authtoken, Long invoiceId, Long expenseId, Long attachId, Boolean isTimesheet, String weekending) throws Exception {
        GetAttachmentByID request = new GetAttachmentByID();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.invoiceId = invoiceId; request.expenseId = expenseId; request.attachId = attachId; request.isTimesheet = isTimesheet; request.weekending = weekending;
        // weekending is a String here, unlike the DateTime weekending of GetTimeSheetById, and is
        // stored in the bean exactly as the caller formats it.
        return call(request("GetAttachmentByID", request), GetAttachmentByIDResponse.class);
    }

    public GetAttributeResponse GetAttribute(String username, String password, String authtoken, Integer type, Long personId) throws Exception {
        return call(request("GetAttribute", username, password, authtoken, "type", type, "personId", personId), GetAttributeResponse.class);
    }

    public GetCandidateActivitiesResponse GetCandidateActivities(String username, String password, String authtoken, String candid) throws Exception {
        return call(request("GetCandidateActivitiesRequest", username, password, authtoken, "candid", candid), GetCandidateActivitiesResponse.class);
    }

    public GetCandidateByIdResponse GetCandidateById(String username, String password, String authtoken, String candid) throws Exception {
        return call(request("GetCandidateById", username, password, authtoken, "candid", candid), GetCandidateByIdResponse.class);
    }

    public GetCandidateLatestResumeResponse GetCandidateLatestResume(String username, String password, String authtoken, String candid) throws Exception {
        return call(request("GetCandidateLatestResumeRequest", username, password, authtoken, "candid", candid), GetCandidateLatestResumeResponse.class);
    }

    public GetCandidateNotesResponse GetCandidateNotes(String username, String password, String authtoken, String candid) throws Exception {
        return call(request("GetCandidateNotesRequest", username, password, authtoken, "candid", candid), GetCandidateNotesResponse.class);
    }

    public GetCertifyMessageResponse GetCertifyMessage(String username, String password, String authtoken, Boolean isTimeSheet) throws Exception {
        return call(request("GetCertifyMessage", username, password, authtoken, "isTimeSheet", isTimeSheet), GetCertifyMessageResponse.class);
    }

    public GetCompanyByIdResponse GetCompanyById(String username, String password, String authtoken, String companyid) throws Exception {
        return call(request("GetCompanyById", username, password, authtoken, "companyid", companyid), GetCompanyByIdResponse.class);
    }

    public GetCompanyContactsResponse GetCompanyContacts(String username, String password, String authtoken, String companyid) throws Exception {
        return call(request("GetCompanyContacts", username, password, authtoken, "companyid", companyid), GetCompanyContactsResponse.class);
    }

    public GetCompanyNotesResponse GetCompanyNotes(String username, String password, String authtoken, String companyid) throws Exception {
        return call(request("GetCompanyNotes", username, password, authtoken, "companyid", companyid), GetCompanyNotesResponse.class);
    }

    public GetCompanyOwnersResponse GetCompanyOwners(String username, String password, String authtoken, String companyid) throws Exception {
        return call(request("GetCompanyOwners", username, password, authtoken, "companyid", companyid), GetCompanyOwnersResponse.class);
    }

    public GetContactByIdResponse GetContactById(String username, String password, String authtoken, String contactid) throws Exception {
        return call(request("GetContactById", username, password, authtoken, "contactid", contactid), GetContactByIdResponse.class);
    }

    public GetContactNotesResponse GetContactNotes(String username, String password, String authtoken, String contactid) throws Exception {
        return call(request("GetContactNotesRequest", username, password, authtoken, "contactid", contactid), GetContactNotesResponse.class);
    }

    public GetCurrencyAndUnitResponse GetCurrencyAndUnit(String username, String password, String authtoken) throws Exception {
        return call(request("GetCurrencyAndUnit", username, password, authtoken), GetCurrencyAndUnitResponse.class);
    }

    public GetDashboardJobsInOneCategoryResponse GetDashboardJobsInOneCategory(String username, String password, String authtoken, Integer category) throws Exception {
        return call(request("GetDashboardJobsInOneCategoryRequest", username, password, authtoken, "category", category), GetDashboardJobsInOneCategoryResponse.class);
    }

    public GetDashboardNumbersResponse GetDashboardNumbers(String username, String password, String authtoken) throws Exception {
        return call(request("GetDashboardNumbersRequest", username, password, authtoken), GetDashboardNumbersResponse.class);
    }

    public GetEventTypesResponse GetEventTypes(String username, String password, String authtoken) throws Exception {
        return call(request("GetEventTypes", username, password, authtoken), GetEventTypesResponse.class);
    }

    public GetExpensesInOneWeekResponse GetExpensesInOneWeek(String username, String password, String authtoken, WeekInvoice weekInvoice) throws Exception {
        GetExpensesInOneWeek request = new GetExpensesInOneWeek();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.weekInvoice = weekInvoice;
        return call(request("GetExpensesInOneWeek", request), GetExpensesInOneWeekResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetExternalRejections(String username, String password, String authtoken, String jobid) throws Exception {
        // GetExternalRejections, GetExternalSubmittals, GetHires, GetInternalRejections,
        // GetInternalSubmittals and GetInterviews all return
        // GetJobDashboardActivityDetailResponse; they differ only in the element name, and
        // therefore in the SOAP action.
        return call(request("GetExternalRejections", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetExternalSubmittals(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetExternalSubmittals", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetHires(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetHires", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetHourTypesResponse GetHourTypes(String username, String password, String authtoken, Long candidateid, Long billingRecordId) throws Exception {
        // candidateid and billingRecordId are Long here, while GetTimeSheetById takes
        // billingRecordId as an Integer.
        return call(request("GetHourTypes", username, password, authtoken, "candidateid", candidateid, "billingRecordId", billingRecordId), GetHourTypesResponse.class);
    }

    public GetIncrementalJDTextMessagesResponse GetIncrementalJDTextMessages(String username, String password, String authtoken, Long relatedid, Integer type, DateTime lastTimestamp, String fromnumber, String tonumber) throws Exception {
        // lastTimestamp is turned into DateTime text by add; passing null omits the child
        // altogether rather than sending an empty one.
        return call(request("GetIncrementalJDTextMessages", username, password, authtoken, "relatedid", relatedid, "type", type, "lastTimestamp", lastTimestamp, "fromnumber", fromnumber, "tonumber", tonumber), GetIncrementalJDTextMessagesResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetInternalRejections(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetInternalRejections", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetInternalSubmittals(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetInternalSubmittals", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetJobDashboardActivityDetailResponse GetInterviews(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetInterviews", username, password, authtoken, "jobid", jobid), GetJobDashboardActivityDetailResponse.class);
    }

    public GetJDTextMessagesResponse GetJDTextMessages(String username, String password, String authtoken, Long receiverid, Integer receivertype, String myphonenumber, String relatedphonenumber) throws Exception {
        return call(request("GetJDTextMessages", username, password, authtoken, "receiverid", receiverid, "receivertype", receivertype, "myphonenumber", myphonenumber, "relatedphonenumber", relatedphonenumber), GetJDTextMessagesResponse.class);
    }

    public GetJobActivityByIdResponse GetJobActivityById(String username, String password, String authtoken, String activityid) throws Exception {
        return call(request("GetJobActivityById", username, password, authtoken, "activityid", activityid), GetJobActivityByIdResponse.class);
    }

    public GetJobApplicantsResponse GetJobApplicants(String username, String password, String authtoken, Long jobid) throws Exception {
        // jobid is a Long here but a String for GetJobDetail and GetJobNotes; each method keeps
        // the type it declares.
        return call(request("GetJobApplicants", username, password, authtoken, "jobid", jobid), GetJobApplicantsResponse.class);
    }

    public GetJobDetailResponse GetJobDetail(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetJobDetailRequest", username, password, authtoken, "jobid", jobid), GetJobDetailResponse.class);
    }

    public GetJobNotesResponse GetJobNotes(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetJobNotes", username, password, authtoken, "jobid", jobid), GetJobNotesResponse.class);
    }

    public GetJobStatusesResponse GetJobStatuses(String username, String password, String authtoken) throws Exception {
        return call(request("GetJobStatuses", username, password, authtoken), GetJobStatusesResponse.class);
    }

    public GetJobSubmitUsersResponse GetJobSubmitUsers(String username, String password, String authtoken, String jobid) throws Exception {
        return call(request("GetJobSubmitUsers", username, password, authtoken, "jobid", jobid), GetJobSubmitUsersResponse.class);
    }

    public GetJobUsersResponse GetJobUsers(String username, String password, String authtoken, Long jobid, Boolean includeInactive) throws Exception {
        // includeInactive is a Boolean object: null omits the child, which is not the same as
        // sending false.
        return call(request("GetJobUsers", username, password, authtoken, "jobid", jobid, "includeInactive", includeInactive), GetJobUsersResponse.class);
    }

    public GetNoteTypesResponse GetNoteTypes(String username, String password, String authtoken, Integer category) throws Exception {
        return call(request("GetNoteTypes", username, password, authtoken, "category", category), GetNoteTypesResponse.class);
    }

    public GetOneTimeSheetResponse GetOneTimeSheet(String username, String password, String authtoken, WeekEndingRecord weekEnding) throws Exception {
        GetOneTimeSheet request = new GetOneTimeSheet();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.weekEnding = weekEnding;
        // The WeekEndingRecord goes into the GetOneTimeSheet bean whole, as a single field.
        return call(request("GetOneTimeSheet", request), GetOneTimeSheetResponse.class);
    }

    public GetRejectionReasonsResponse GetRejectionReasons(String username, String password, String authtoken) throws Exception {
        return call(request("GetRejectionReasons", username, password, authtoken), GetRejectionReasonsResponse.class);
    }

    public GetTaskNoteResponse GetTaskNote(String username, String password, String authtoken, Long taskid) throws Exception {
        return call(request("GetTaskNote", username, password, authtoken, "taskid", taskid), GetTaskNoteResponse.class);
    }

    public GetTaskTypesResponse GetTaskTypes(String username, String password, String authtoken) throws Exception {
        return call(request("GetTaskTypes", username, password, authtoken), GetTaskTypesResponse.class);
    }

    public GetTimeSheetByIdResponse GetTimeSheetById(String username, String password, String authtoken, DateTime weekending, Long candidateid, Integer billingRecordId) throws Exception {
        // Mixes a DateTime, a Long and an Integer; of these, add turns only weekending into text.
        return call(request("GetTimeSheetById", username, password, authtoken, "weekending", weekending, "candidateid", candidateid, "billingRecordId", billingRecordId), GetTimeSheetByIdResponse.class);
    }

    public GetUserNotificationsResponse GetUserNotifications(String username, String password, String authtoken) throws Exception {
        return call(request("GetUserNotifications", username, password, authtoken), GetUserNotificationsResponse.class);
    }

    public GetWeekInvoiceByIdResponse GetWeekInvoiceById(String username, String password, String authtoken, Long invoiceId, Long candidateid) throws Exception {
        return call(request("GetWeekInvoiceById", username, password, authtoken, "invoiceId", invoiceId, "candidateid", candidateid), GetWeekInvoiceByIdResponse.class);
    }

    public isOptedOutResponse isOptedOut(String username, String password, String authtoken, String rnumber, String cnumber) throws Exception {
        // Both the operation name and the response class start in lower case; the element name is
        // isOptedOut.
        return call(request("isOptedOut", username, password, authtoken, "rnumber", rnumber, "cnumber", cnumber), isOptedOutResponse.class);
    }

    public RejectApplicantResponse RejectApplicant(String username, String password, String authtoken, Long candidateId, Long jobId, Long reasonId) throws Exception {
        return call(request("RejectApplicant", username, password, authtoken, "candidateId", candidateId, "jobId", jobId, "reasonId", reasonId), RejectApplicantResponse.class);
    }

    public SaveAttributeResponse SaveAttribute(String username, String password, String authtoken, Integer type, Long personId, String content) throws Exception {
        return call(request("SaveAttribute", username, password, authtoken, "type", type, "personId", personId, "content", content), SaveAttributeResponse.class);
    }

    public SearchCandidatesResponse SearchCandidates(SearchCandidatesRequest searchCandidatesRequest) throws Exception {
        // Sends a bean the caller has built, under the element SearchCandidatesRequest.
        return call(request("SearchCandidatesRequest", searchCandidatesRequest), SearchCandidatesResponse.class);
    }

    public SearchCompanyResponse SearchCompany(String username, String password, String authtoken, String name, String parentname, Integer companytype, String city, String state, String country, String zipcode, String phone) throws Exception {
        // Every filter is optional: only non-null criteria become children, so a call with only
        // name set sends the credentials and name alone.
        return call(request("SearchCompany", username, password, authtoken, "name", name, "parentname", parentname, "companytype", companytype, "city", city, "state", state, "country", country, "zipcode", zipcode, "phone", phone), SearchCompanyResponse.class);
    }

    public SearchContactsResponse SearchContacts(String username, String password, String authtoken, String firstname, String lastname, String email, String phone, String company, String city, String state, Boolean onlyMyContacts) throws Exception {
        // onlyMyContacts is the one Boolean filter; the element name is SearchContactsRequest.
        return call(request("SearchContactsRequest", username, password, authtoken, "firstname", firstname, "lastname", lastname, "email", email, "phone", phone, "company", company, "city", city, "state", state, "onlyMyContacts", onlyMyContacts), SearchContactsResponse.class);
    }

    public SearchEventResponse SearchEvent(String username, String password, String authtoken, DateTime eventDate, DateTime eventEndDate) throws Exception {
        // Either bound may be null, and the other is then sent alone.
        return call(request("SearchEvent", username, password, authtoken, "eventDate", eventDate, "eventEndDate", eventEndDate), SearchEventResponse.class);
    }

    public SearchEventContactResponse SearchEventContact(String username, String password, String authtoken, String eventId) throws Exception {
        return call(request("SearchEventContact", username, password, authtoken, "eventId", eventId), SearchEventContactResponse.class);
    }

    public SearchExpensesResponse SearchExpenses(String username, String password, String authtoken, Integer status, DateTime startDate, DateTime endDate, String firstname, String lastname, String companyname, String managername) throws Exception {
        SearchExpenses request = new SearchExpenses();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.status = status; request.startDate = startDate; request.endDate = endDate;
        request.firstname = firstname; request.lastname = lastname; request.companyname = companyname; request.managername = managername;
        // startDate and endDate are DateTime fields of the bean; add turns any DateTime the bean
        // returns into text.
        return call(request("SearchExpenses", request), SearchExpensesResponse.class);
    }

    public SearchJobsResponse SearchJobs(String username, String password, String authtoken, String jobtitle, String reference_no, String rfqno_team, String company, String contact, Boolean isprimary, Boolean ismyjob, Boolean isuniversalsearch, String fromdate, String todate, Integer jobstatus, Integer division, String city, String state, String country, String recruiter, String skill, String anotherSkill) throws Exception {
        SearchJobsRequest request = new SearchJobsRequest();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.jobtitle = jobtitle; request.reference_no = reference_no; request.rfqno_team = rfqno_team; request.company = company; request.contact = contact;
        request.isprimary = isprimary; request.ismyjob = ismyjob; request.isuniversalsearch = isuniversalsearch;
        request.fromdate = fromdate; request.todate = todate; request.jobstatus = jobstatus; request.division = division;
        request.city = city; request.state = state; request.country = country; request.recruiter = recruiter; request.skill = skill; request.anotherSkill = anotherSkill;
        // fromdate and todate are Strings here and are passed through as written, whereas
        // SearchTasks takes DateTime bounds.
        return call(request("SearchJobsRequest", request), SearchJobsResponse.class);
    }

    public SearchTasksResponse SearchTasks(String username, String password, String authtoken, DateTime fromdate, DateTime todate, Boolean isSearchTask, String contactname, String candidatename, String company, String creator, String recruiter, Long contactId, Long candidateId, Integer taskType, String subject) throws Exception {
        SearchTasks request = new SearchTasks();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.fromdate = fromdate; request.todate = todate; request.isSearchTask = isSearchTask;
        request.contactname = contactname; request.candidatename = candidatename; request.company = company; request.creator = creator; request.recruiter = recruiter;
        request.contactId = contactId; request.candidateId = candidateId; request.taskType = taskType; request.subject = subject;
        // Fifteen values go into one bean; the order on the wire is that of the SearchTasks bean,
        // not this parameter list.
        return call(request("SearchTasks", request), SearchTasksResponse.class);
    }

    public SearchTimeSheetsResponse SearchTimeSheets(String username, String password, String authtoken, Integer timesheetStatus, DateTime startDate, DateTime endDate, String firstname, String lastname, String companyname, String managername) throws Exception {
        SearchTimeSheets request = new SearchTimeSheets();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.timesheetStatus = timesheetStatus; request.startDate = startDate; request.endDate = endDate;
        request.firstname = firstname; request.lastname = lastname; request.companyname = companyname; request.managername = managername;
        // Same shape as SearchExpenses, except that the status field is named timesheetStatus.
        return call(request("SearchTimeSheets", request), SearchTimeSheetsResponse.class);
    }

    public SendJDTextMessageResponse SendJDTextMessage(String username, String password, String authtoken, String tonumber, String fromnumber, String content, String fullname, Long receiverid, Integer receivertype) throws Exception {
        SendJDTextMessage request = new SendJDTextMessage();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.tonumber = tonumber; request.fromnumber = fromnumber; request.content = content; request.fullname = fullname;
        request.receiverid = receiverid; request.receivertype = receivertype;
        return call(request("SendJDTextMessage", request), SendJDTextMessageResponse.class);
    }

    public UnassignUserFromJobResponse UnassignUserFromJob(String username, String password, String authtoken, Long jobid, Long recruiterid) throws Exception {
        // The assignee child is named recruiterid here, while AssignUserToJob and
        // UpdateUserRoleOfJob call it userid.
        return call(request("UnassignUserFromJob", username, password, authtoken, "jobid", jobid, "recruiterid", recruiterid), UnassignUserFromJobResponse.class);
    }

    public UndoApplicantRejectionResponse UndoApplicantRejection(String username, String password, String authtoken, Long candidateId, Long jobId) throws Exception {
        return call(request("UndoApplicantRejection", username, password, authtoken, "candidateId", candidateId, "jobId", jobId), UndoApplicantRejectionResponse.class);
    }

    public UndoRejectionResponse UndoRejection(String username, String password, String authtoken, JobActivity rejection) throws Exception {
        UndoRejection request = new UndoRejection();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.rejection = rejection;
        // Takes the same JobActivity argument as AddRejection, wrapped in an UndoRejection bean.
        return call(request("UndoRejection", request), UndoRejectionResponse.class);
    }

    public UniversalSearchResponse UniversalSearch(String username, String password, String authtoken, String keywords, Integer searchtype) throws Exception {
        // keywords and searchtype are the only children after the credentials.
        return call(request("UniversalSearch", username, password, authtoken, "keywords", keywords, "searchtype", searchtype), UniversalSearchResponse.class);
    }

    public UnregisterForPushNotificationResponse UnregisterForPushNotification(String username, String password, String authtoken, String deviceid, String registrationToken, String platform, String appVersion) throws Exception {
        // deviceid, registrationToken, platform and appVersion go out in that order after the
        // credentials.
        return call(request("UnregisterForPushNotification", username, password, authtoken, "deviceid", deviceid, "registrationToken", registrationToken, "platform", platform, "appVersion", appVersion), UnregisterForPushNotificationResponse.class);
    }

    public UpdateJobActivityBillRecordResponse UpdateJobActivityBillRecord(String username, String password, String authtoken, String activityid, Float quotedBillRate, Float billRate, String billRateCurrency, String billRateUnit) throws Exception {
        UpdateJobActivityBillRecord request = new UpdateJobActivityBillRecord();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.activityid = activityid; request.quotedBillRate = quotedBillRate; request.billRate = billRate; request.billRateCurrency = billRateCurrency; request.billRateUnit = billRateUnit;
        // Rates are Float objects; a null rate leaves that bean field unset.
        return call(request("UpdateJobActivityBillRecord", request), UpdateJobActivityBillRecordResponse.class);
    }

    public UpdateJobActivityNoteResponse UpdateJobActivityNote(String username, String password, String authtoken, String activityid, Note note) throws Exception {
        UpdateJobActivityNote request = new UpdateJobActivityNote();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.activityid = activityid; request.note = note;
        return call(request("UpdateJobActivityNote", request), UpdateJobActivityNoteResponse.class);
    }

    public UpdateJobActivityPayRecordResponse UpdateJobActivityPayRecord(String username, String password, String authtoken, String activityid, Float payRate, String payRateCurrency, String payRateUnit, Boolean isCorp2Corp) throws Exception {
        UpdateJobActivityPayRecord request = new UpdateJobActivityPayRecord();
        request.username = username; request.password = password; request.authtoken = authtoken;
        request.activityid = activityid; request.payRate = payRate; request.payRateCurrency = payRateCurrency; request.payRateUnit = payRateUnit; request.isCorp2Corp = isCorp2Corp;
        return call(request("UpdateJobActivityPayRecord", request), UpdateJobActivityPayRecordResponse.class);
    }

    public UpdateJobPriorityResponse UpdateJobPriority(String username, String password, String authtoken, Long jobid, Integer priority) throws Exception {
        return call(request("UpdateJobPriority", username, password, authtoken, "jobid", jobid, "priority", priority), UpdateJobPriorityResponse.class);
    }

    public UpdateJobStatusResponse UpdateJobStatus(String username, String password, String authtoken, Long jobid, Integer newStatus, Integer oldStatus) throws Exception {
        // Both newStatus and oldStatus are sent; if either is null, only that child is dropped.
        return call(request("UpdateJobStatus", username, password, authtoken, "jobid", jobid, "newStatus", newStatus, "oldStatus", oldStatus), UpdateJobStatusResponse.class);
    }

    public UpdateUserRoleOfJobResponse UpdateUserRoleOfJob(String username, String password, String authtoken, Long jobid, Long userid, String role) throws Exception {
        // role is the last child, after jobid and userid.
        return call(request("UpdateUserRoleOfJob", username, password, authtoken, "jobid", jobid, "userid", userid, "role", role), UpdateUserRoleOfJobResponse.class);
    }
}
