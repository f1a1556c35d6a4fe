/*
 * Holds one job order as public fields and converts it between SOAP elements and Android parcels.
 * loadFromSoap walks the properties of an incoming SoapObject and hands each one to loadProperty.
 * loadProperty matches the element by name, converts its text to String, Float, Integer or
 * DateTime, and appends nested elements to the contacts, notes, activities, users or applicants
 * lists. Names it does not match are passed through the envelope and kept in the any list. For
 * outgoing SOAP, getPropertyCount, getProperty and getPropertyInfo share one index layout: 52
 * fixed fields, then the five lists back to back, then the two agentSearch fields, then the any
 * entries, so the three must be changed together. writeToParcel and the Parcel constructor move
 * the same fields in the same order, and CREATOR rebuilds instances on the receiving side; the any
 * list and the retained source object are not parceled.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class containing information about Job
 */
public class Job extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
    /**
     * Keeps the object that loadFromSoap last read from, returned by getOriginalXmlSource. Being
     * transient, it is dropped by Java serialization, and it is not written to a Parcel, so a copy
     * made either way reports null here.
     */
    private transient Object __source;
    /**
     * Primary Key ID of the Job
     */
    public String jobid;
    /**
     * Status of the job
     */
    public String status;
    /**
     * Priority of the Job
     */
    public String priority;
    /**
     * Division of the Client/Vendor
     */
    public String division;
    /**
     * Flag for hiding the company information
     */
    public String private_client;
    /**
     * Flag for hiding the company address information
     */
    public String private_client_address;
    /**
     * Amount of Overtime for the job
     */
    public String overtime;
    /**
     * Whether job needs reference checks.
     */
    public String refcheck;
    /**
     * Amount of Travel required for the job Site.
     */
    public String travel;
    /**
     * Whether job needs drug test.
     */
    public String drugtest;
    /**
     * Whether job needs background checks.
     */
    public String backcheck;
    /**
     * Name of Security clearance
     */
    public String secclear;
    /**
     * Name of the Customer
     */
    public String customer;
    /**
     * ID of the customer
     */
    public String customerid;
    /**
     * ID of hiring company
     */
    public String companyid;
    /**
     * Name of the hiring company
     */
    public String company;
    /**
     * reference # of job order
     */
    public String reference_no;
    /**
     * Read from and written as the element named rfqno_team, which sits at fixed index 17 in the
     * outgoing property layout.
     */
    public String rfqno_team;
    /**
     * Title of the job order
     */
    public String title;
    /**
     * Address Line 1
     */
    public String address1;
    /**
     * Address Line 2
     */
    public String address2;
    /**
     * City where job is located
     */
    public String city;
    /**
     * State where job is located.
     */
    public String state;
    /**
     * Country where job is located.
     */
    public String country;
    /**
     * Zip code of the job location.
     */
    public String zipcode;
    /**
     * Minimum bill rate
     */
    public Float billmin;
    /**
     * Maximum bill rate
     */
    public Float billmax;
    /**
     * Unit and currency of the bill rate
     */
    public String billunitcurrency;
    /**
     * Minimum pay rate
     */
    public Float paymin;
    /**
     * Maximum pay rate
     */
    public Float paymax;
    /**
     * Unit and currency of the pay rate
     */
    public String payunitcurrency;
    /**
     * Issue date of the job
     */
    public DateTime issue_date;
    /**
     * Start date of the job
     */
    public DateTime start_date;
    /**
     * End date of the job
     */
    public DateTime end_date;
    /**
     * Any specific experience required for the job
     */
    public String experience;
    /**
     * Job Contract Type
     */
    public String contract;
    /**
     * Number of positions available
     */
    public Integer positions;
    /**
     * Number of positions already filled.
     */
    public Integer fills;
    /**
     * Number of maximum submissions
     */
    public Integer max_subs;
    /**
     * Description regarding the job
     */
    public String description;
    /**
     * Remarks added to the Job
     */
    public String remarks;
    /**
     * Description of sub instructions
     */
    public String sub_instructions;
    /**
     * Name of the hiring manager
     */
    public String hiring_manager;
    /**
     * Name of primary recruiter
     */
    public String primary_recruiter;
    /**
     * internal subs
     */
    public Integer int_subs;
    /**
     * internal rejects
     */
    public Integer int_rejs;
    /**
     * external submittals.
     */
    public Integer ext_subs;
    /**
     * external rejects
     */
    public Integer ext_rejs;
    /**
     * interviews
     */
    public Integer interviews;
    /**
     * hires
     */
    public Integer hires;
    /**
     * Pending submittals for the job
     */
    public Integer pending_subs;
    /**
     * Pending interviews for the job
     */
    public Integer pending_ints;
    /**
     * Each contacts element in a response adds one entry here, so the list grows with repeated
     * elements rather than being replaced. The getProperty, getPropertyInfo and getPropertyCount
     * methods call size() on this and the other lists, so they expect the lists to be non-null.
     */
    public ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Filled one element at a time from notes elements; in the outgoing layout its block starts
     * right after the contacts block.
     */
    public ArrayList<Note> notes = new ArrayList<Note>();
    /**
     * Filled from activities elements; its outgoing block follows the contacts and notes blocks,
     * so its start index moves whenever either of those lists changes length.
     */
    public ArrayList<Activity> activities = new ArrayList<Activity>();
    /**
     * Filled from users elements; placed after contacts, notes and activities in the outgoing
     * index layout.
     */
    public ArrayList<User> users = new ArrayList<User>();
    /**
     * Filled from applicants elements; the last list block before the two agentSearch fields in
     * the outgoing layout.
     */
    public ArrayList<Applicant> applicants = new ArrayList<Applicant>();
    /**
     * Collects properties that loadProperty did not recognise, as returned by the envelope's
     * getAny. They are written back after every named field, and they are not parceled.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    /**
     * Written at the first index after all five list blocks, so its index equals 52 plus the
     * combined list sizes.
     */
    public String agentSearch_criteria;
    /**
     * Written one index after agentSearch_criteria; like it, it is carried as plain text with no
     * date conversion.
     */
    public String agentSearch_availbleDate;

    /**
     * Leaves every scalar field null and the six lists empty, ready to be filled by loadFromSoap
     * or by direct field assignment.
     */
    public Job () {

    }

    /**
     * Fills this object from a parsed SOAP node. A null node leaves the object untouched. Fields
     * are overwritten only when a matching element carries a usable value, and list elements are
     * appended, so calling this twice on the same instance adds list entries twice.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null) {
            return;
        }

        // The cast throws ClassCastException if paramObj is not an AttributeContainer, before any
        // field is touched.
        AttributeContainer inObj = (AttributeContainer)paramObj;

        // The node is kept even when it is not a SoapObject, in which case no fields are loaded
        // from it.
        this.__source = inObj;

        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject)inObj;

           // Properties are read by position, so repeated child elements with the same name, such
           // as several contacts, arrive as separate entries and each one is handed to
           // loadProperty.
           int size = soapObject.getPropertyCount();

            for (int i = 0; i < size; ++i){
                PropertyInfo info = soapObject.getPropertyInfo(i);

                // A false result means the element name matched no known field. The envelope then
                // turns it into a PropertyInfo stored in any, so it can be sent back unchanged by
                // getProperty. An exception thrown by a numeric parse stops the loop, and later
                // properties are not loaded.
                if (!loadProperty(info, soapObject, __envelope)) {
                    info = __envelope.getAny(info);
                    any.add(info);
                }
            }
        }
    }

    /**
     * Matches one property by its exact, case-sensitive element name and returns true whenever the
     * name is known, even if the value was null or of a type that no branch accepts; in those
     * cases the field keeps its previous value. It returns false only for unknown names, which is
     * what routes an element into the any list.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {

        // The value is either a SoapPrimitive still holding raw text or an object the envelope has
        // already converted; each branch below handles both forms.
        Object obj = info.getValue();

        // String fields all follow this shape: raw primitive text or an already-built String is
        // copied, and anything else, including null, leaves the field as it was.
        if (info.name.equals("jobid")) {
            if (obj!= null) {
                // The exact-class test means only a plain SoapPrimitive takes this path; a
                // subclass of it would fall through to the instanceof branch and be ignored.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    // The text check keeps the field unchanged when the primitive carries no text,
                    // instead of storing null over an earlier value.
                    if(j.toString() != null)
                        jobid = j.toString();
                }
                else if (obj instanceof String){
                    jobid = (String)obj;
                }
            }
            // Returning true even when nothing was assigned stops a known but empty element from
            // being copied into any.
            return true;
        }
        else if (info.name.equals("status")) {
            // Maps the status element; it goes back out at index 1 and is skipped when null.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        status = j.toString();
                }
                else if (obj instanceof String){
                    status = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("priority")) {
            // Maps the priority element, written back at index 2.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        priority = j.toString();
                }
                else if (obj instanceof String){
                    priority = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("division")) {
            // Maps the division element, written back at index 3.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        division = j.toString();
                }
                else if (obj instanceof String){
                    division = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("private_client")) {
            // Maps the private_client element, written back at index 4; the flag is kept as text,
            // not converted to a boolean.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        private_client = j.toString();
                }
                else if (obj instanceof String){
                    private_client  = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("private_client_address")) {
            // Maps private_client_address, written back at index 5 and also kept as text.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        private_client_address = j.toString();
                }
                else if (obj instanceof String){
                    private_client_address = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("overtime")) {
            // Maps overtime, written back at index 6; it is stored as text, so no numeric check is
            // applied.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        overtime = j.toString();
                }
                else if (obj instanceof String){
                    overtime = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("refcheck")) {
            // Maps refcheck, written back at index 7.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        refcheck = j.toString();
                }
                else if (obj instanceof String){
                    refcheck = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("travel")) {
            // Maps travel, written back at index 8.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        travel = j.toString();
                }
                else if (obj instanceof String){
                    travel = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("drugtest")) {
            // Maps drugtest, written back at index 9.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        drugtest = j.toString();
                }
                else if (obj instanceof String){
                    drugtest = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("backcheck")) {
            // Maps backcheck, written back at index 10.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        backcheck = j.toString();
                }
                else if (obj instanceof String){
                    backcheck = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("secclear")) {
            // Maps secclear, written back at index 11.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        secclear = j.toString();
                }
                else if (obj instanceof String){
                    secclear = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("customer")) {
            // Maps customer, written back at index 12.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        customer = j.toString();
                }
                else if (obj instanceof String){
                    customer = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("customerid")) {
            // Maps customerid, written back at index 13; the ID stays text, so leading zeros are
            // kept.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        customerid = j.toString();
                }
                else if (obj instanceof String){
                    customerid = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("companyid")) {
            // Maps companyid, written back at index 14, as text like customerid.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        companyid = j.toString();
                }
                else if (obj instanceof String){
                    companyid = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("company")) {
            // Maps company, written back at index 15.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        company = j.toString();
                }
                else if (obj instanceof String){
                    company = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("reference_no")) {
            // Maps reference_no, written back at index 16.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        reference_no = j.toString();
                }
                else if (obj instanceof String){
                    reference_no = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("rfqno_team")) {
            // Maps rfqno_team, written back at index 17.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        rfqno_team = j.toString();
                }
                else if (obj instanceof String){
                    rfqno_team = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("title")) {
            // Maps title, written back at index 18.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        title = j.toString();
                }
                else if (obj instanceof String){
                    title = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("address1")) {
            // Maps address1, written back at index 19.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        address1 = j.toString();
                }
                else if (obj instanceof String){
                    address1 = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("address2")) {
            // Maps address2, written back at index 20.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        address2 = j.toString();
                }
                else if (obj instanceof String){
                    address2 = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("city")) {
            // Maps city, written back at index 21.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        city = j.toString();
                }
                else if (obj instanceof String){
                    city = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("state")) {
            // Maps state, written back at index 22.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        state = j.toString();
                }
                else if (obj instanceof String){
                    state = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("country")) {
            // Maps country, written back at index 23.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        country = j.toString();
                }
                else if (obj instanceof String){
                    country = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("zipcode")) {
            // Maps zipcode, written back at index 24; it stays text, so codes with letters or
            // leading zeros are kept intact.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        zipcode = j.toString();
                }
                else if (obj instanceof String){
                    zipcode = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("billmin")) {
            // Float fields parse primitive text with the Float constructor, so "12.5" becomes
            // 12.5f. Text that is not a number, including an empty string, throws
            // NumberFormatException, which ends the whole load. An already-converted value is
            // taken only if it is a Float; a Double, for example, is ignored.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        billmin = new java.lang.Float(j.toString());
                }
                else if (obj instanceof Float){
                    billmin = (Float)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("billmax")) {
            // Same parse as billmin; the value goes back out at index 26 as a Float.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        billmax = new java.lang.Float(j.toString());
                }
                else if (obj instanceof Float){
                    billmax = (Float)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("billunitcurrency")) {
            // Maps billunitcurrency as text; unit and currency are not split apart, and it is
            // written back at index 27.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        billunitcurrency = j.toString();
                }
                else if (obj instanceof String){
                    billunitcurrency = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("paymin")) {
            // Parsed as a Float the same way as billmin; written back at index 28.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        paymin = new java.lang.Float(j.toString());
                }
                else if (obj instanceof Float){
                    paymin = (Float)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("paymax")) {
            // Parsed as a Float; written back at index 29.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        paymax = new java.lang.Float(j.toString());
                }
                else if (obj instanceof Float){
                    paymax = (Float)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("payunitcurrency")) {
            // Maps payunitcurrency as text, written back at index 30.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        payunitcurrency = j.toString();
                }
                else if (obj instanceof String){
                    payunitcurrency = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("issue_date")) {
            // Date fields turn primitive text into a DateTime through
            // Helper.ConvertFromWebService; an already-built DateTime is taken as is. On the way
            // out getProperty sends DateTime.toString(), so the outgoing text format comes from
            // Joda and not from the helper.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        issue_date = Helper.ConvertFromWebService(j.toString());
                }
                else if (obj instanceof DateTime){
                    issue_date =(DateTime)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("start_date")) {
            // Converted the same way as issue_date and written back at index 32.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        start_date = Helper.ConvertFromWebService(j.toString());
                }
                else if (obj instanceof DateTime){
                    start_date = (DateTime)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("end_date")) {
            // Converted the same way as issue_date and written back at index 33.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        end_date = Helper.ConvertFromWebService(j.toString());
                }
                else if (obj instanceof DateTime){
                    end_date = (DateTime)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("experience")) {
            // Maps experience as free text, written back at index 34.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        experience = j.toString();
                }
                else if (obj instanceof String){
                    experience = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("contract")) {
            // Maps contract as text, written back at index 35.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        contract = j.toString();
                }
                else if (obj instanceof String){
                    contract = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("positions")) {
            // Integer fields parse primitive text with Integer.parseInt, so "3" becomes 3. Decimal
            // text such as "3.0", blank text, or a value beyond the int range throws
            // NumberFormatException and ends the whole load. Only an already-converted Integer is
            // accepted directly.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        positions = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    positions = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("fills")) {
            // Parsed as an Integer like positions; written back at index 37.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        fills = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    fills = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("max_subs")) {
            // Parsed as an Integer; written back at index 38.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        max_subs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    max_subs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("description")) {
            // Maps description as text, written back at index 39.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        description = j.toString();
                }
                else if (obj instanceof String){
                    description = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("remarks")) {
            // Maps remarks as text, written back at index 40.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        remarks = j.toString();
                }
                else if (obj instanceof String){
                    remarks = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("sub_instructions")) {
            // Maps sub_instructions as text, written back at index 41.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        sub_instructions = j.toString();
                }
                else if (obj instanceof String){
                    sub_instructions = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("hiring_manager")) {
            // Maps hiring_manager as text, written back at index 42.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        hiring_manager = j.toString();
                }
                else if (obj instanceof String){
                    hiring_manager = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("primary_recruiter")) {
            // Maps primary_recruiter as text, written back at index 43.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        primary_recruiter = j.toString();
                }
                else if (obj instanceof String){
                    primary_recruiter = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("int_subs")) {
            // Parsed as an Integer; written back at index 44.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        int_subs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    int_subs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("int_rejs")) {
            // Parsed as an Integer; written back at index 45.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        int_rejs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    int_rejs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ext_subs")) {
            // Parsed as an Integer; written back at index 46.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        ext_subs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    ext_subs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ext_rejs")) {
            // Parsed as an Integer; written back at index 47.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        ext_rejs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    ext_rejs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("interviews")) {
            // Parsed as an Integer; written back at index 48.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        interviews = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    interviews = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("hires")) {
            // Parsed as an Integer; written back at index 49.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        hires = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    hires = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("pending_subs")) {
            // Parsed as an Integer; written back at index 50.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        pending_subs = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    pending_subs = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("pending_ints")) {
            // Parsed as an Integer; written back at index 51, the last fixed index before the list
            // blocks.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        pending_ints = Integer.parseInt(j.toString());
                }
                else if (obj instanceof Integer){
                    pending_ints = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("contacts")) {
            // Each contacts element becomes one Contact appended to the list, so three contacts
            // elements yield three entries. A null value adds nothing. The list is recreated if it
            // was set to null.
            if (obj!= null) {
                if(this.contacts == null)
                    this.contacts = new ArrayList<Contact>();
                // The envelope builds the Contact from the element; the false argument is passed
                // unchanged, and the result is cast, so a value the envelope cannot turn into a
                // Contact fails here.
                Contact j =(Contact) __envelope.get(obj, Contact.class, false);
                this.contacts.add(j);
            }
            return true;
        }
        else if (info.name.equals("notes")) {
            // Same append pattern as contacts, producing Note entries.
            if (obj!= null) {
                if(this.notes == null)
                    this.notes = new ArrayList<Note>();
                Note j =(Note) __envelope.get(obj, Note.class, false);
                this.notes.add(j);
            }
            return true;
        }
        else if (info.name.equals("activities")) {
            // Same append pattern, producing Activity entries.
            if (obj!= null) {
                if(this.activities == null)
                    this.activities = new ArrayList<Activity>();
                Activity j =(Activity) __envelope.get(obj, Activity.class, false);
                this.activities.add(j);
            }
            return true;
        }
        else if (info.name.equals("users")) {
            // Same append pattern, producing User entries.
            if (obj!= null) {
                if(this.users == null)
                    this.users = new ArrayList<User>();
                User j =(User) __envelope.get(obj, User.class, false);
                this.users.add(j);
            }
            return true;
        }
        else if (info.name.equals("applicants")) {
            // Same append pattern, producing Applicant entries.
            if (obj!= null) {
                if(this.applicants == null)
                    this.applicants = new ArrayList<Applicant>();
                Applicant j =(Applicant) __envelope.get(obj, Applicant.class, false);
                this.applicants.add(j);
            }
            return true;
        }
        else if (info.name.equals("agentSearch_criteria")) {
            // Kept as text and written back at the first index after the list blocks.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        agentSearch_criteria = j.toString();
                }
                else if (obj instanceof String){
                    agentSearch_criteria = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("agentSearch_availbleDate")) {
            // Kept as text even though the name suggests a date; no DateTime conversion is
            // applied.
            if (obj!= null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                        agentSearch_availbleDate = j.toString();
                }
                else if (obj instanceof String){
                    agentSearch_availbleDate = (String)obj;
                }
            }
            return true;
        }
        // Reached only for element names matched by none of the branches above.
        return false;
    }

    /**
     * Gives callers the raw node the fields were read from, or null if loadFromSoap has not run or
     * got null.
     */
    public Object getOriginalXmlSource() {
        return __source;
    }

    /**
     * Returns the value for one slot of the outgoing layout. Indices 0 to 51 are fixed fields, and
     * the later blocks are placed by the current list sizes. Unset optional fields return
     * SoapPrimitive.NullSkip so the element is left out instead of sent empty, and an index past
     * the end returns null.
     */
    public Object getProperty(int propertyIndex) {

        // jobid returns its field directly, so an unset jobid comes back as null rather than
        // NullSkip.
        if(propertyIndex==0)
            return this.jobid;

        if(propertyIndex==1) {
            return this.status != null ? this.status : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==2) {
            return this.priority != null ? this.priority : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==3) {
            return this.division != null ? this.division : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==4) {
            return this.private_client != null ? this.private_client : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==5) {
            return this.private_client_address != null ? this.private_client_address : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==6) {
            return this.overtime != null ? this.overtime : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==7) {
            return this.refcheck != null ? this.refcheck : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==8) {
            return this.travel != null ? this.travel : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==9) {
            return this.drugtest != null ? this.drugtest : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==10) {
            return this.backcheck != null ? this.backcheck : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==11) {
            return this.secclear != null ? this.secclear : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==12) {
            return this.customer != null ? this.customer : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==13) {
            return this.customerid != null ? this.customerid : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==14) {
            return this.companyid != null ? this.companyid : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==15) {
            return this.company != null ? this.company : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==16) {
            return this.reference_no != null ? this.reference_no : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==17) {
            return this.rfqno_team != null ? this.rfqno_team : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==18) {
            return this.title != null ? this.title : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==19) {
            return this.address1 != null ? this.address1 : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==20) {
            return this.address2 != null ? this.address2 : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==21) {
            return this.city != null ? this.city : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==22) {
            return this.state != null ? this.state : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==23) {
            return this.country != null ? this.country : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==24) {
            return this.zipcode != null ? this.zipcode : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==25) {
            return this.billmin != null ? this.billmin : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==26) {
            return this.billmax != null ? this.billmax : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==27) {
            return this.billunitcurrency != null ? this.billunitcurrency : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==28) {
            return this.paymin != null ? this.paymin : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==29) {
            return this.paymax != null ? this.paymax : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==30) {
            return this.payunitcurrency != null ? this.payunitcurrency : SoapPrimitive.NullSkip;
        }

        // Dates go out as the DateTime's own string form, which is why getPropertyInfo declares
        // them as strings.
        if(propertyIndex==31) {
            return this.issue_date != null ? this.issue_date.toString() : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==32) {
            return this.start_date != null ? this.start_date.toString() : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==33) {
            return this.end_date != null ? this.end_date.toString() : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==34) {
            return this.experience != null ? this.experience : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==35) {
            return this.contract != null ? this.contract : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==36) {
            return this.positions != null ? this.positions : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==37) {
            return this.fills != null ? this.fills : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==38) {
            return this.max_subs != null ? this.max_subs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==39) {
            return this.description != null ? this.description : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==40) {
            return this.remarks != null ? this.remarks : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==41) {
            return this.sub_instructions != null ? this.sub_instructions : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==42) {
            return this.hiring_manager != null ? this.hiring_manager : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==43) {
            return this.primary_recruiter != null ? this.primary_recruiter : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==44) {
            return this.int_subs != null ? this.int_subs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==45) {
            return this.int_rejs != null ? this.int_rejs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==46) {
            return this.ext_subs != null ? this.ext_subs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==47) {
            return this.ext_rejs != null ? this.ext_rejs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==48) {
            return this.interviews != null ? this.interviews : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==49) {
            return this.hires != null ? this.hires : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==50) {
            return this.pending_subs != null ? this.pending_subs : SoapPrimitive.NullSkip;
        }

        if(propertyIndex==51) {
            return this.pending_ints != null ? this.pending_ints : SoapPrimitive.NullSkip;
        }

        // With 2 contacts, indices 52 and 53 select contacts.get(0) and contacts.get(1);
        // subtracting 52 gives the list position. An empty list makes this range empty.
        if(propertyIndex>=52 && propertyIndex < this.contacts.size()+52) {
            Object obj = this.contacts.get(propertyIndex-52);
            if(obj == null)
            {
                // A null entry inside the list is sent as an explicit nil element instead of being
                // skipped, so the element count still matches the list size.
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }

        // Notes start where contacts end. With 2 contacts and 1 note, index 54 gives notes.get(54
        // - 54), which is notes.get(0).
        if(propertyIndex>=this.contacts.size()+52 && propertyIndex < this.contacts.size()+52+this.notes.size()) {
            Object obj = this.notes.get(propertyIndex-(this.contacts.size()+52));
            if(obj == null)
            {
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }

        // Activities start after contacts and notes; the offset subtracted is the sum of
        // everything before them.
        if(propertyIndex>=this.contacts.size()+52+this.notes.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()) {
            Object obj = this.activities.get(propertyIndex-(this.contacts.size()+52+this.notes.size()));
            if(obj == null)
            {
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }

        // Users start after contacts, notes and activities.
        if(propertyIndex>=this.contacts.size()+52+this.notes.size()+this.activities.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()) {
            Object obj = this.users.get(propertyIndex-(this.contacts.size()+52+this.notes.size()+this.activities.size()));
            if(obj == null)
            {
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }

        // Applicants start after the other four lists. Continuing the example with no activities,
        // users or applicants, this range is empty and the next slot is 55.
        if(propertyIndex>=this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()) {
            Object obj = this.applicants.get(propertyIndex-(this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()));
            if(obj == null)
            {
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }

        // With 2 contacts and 1 note, this matches index 55, directly after the last list entry.
        if(propertyIndex==this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()) {
            return this.agentSearch_criteria != null ? this.agentSearch_criteria : SoapPrimitive.NullSkip;
        }

        // The constant 53 places this one slot after agentSearch_criteria; with the same example
        // it is index 56.
        if(propertyIndex==this.contacts.size()+53+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()) {
            return this.agentSearch_availbleDate != null ? this.agentSearch_availbleDate : SoapPrimitive.NullSkip;
        }

        // Unrecognised properties kept in any start two slots after the list blocks, at 57 in the
        // example, and are sent as their stored values.
        if(propertyIndex>=this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size() && propertyIndex < this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size() + this.any.size()) {
            return this.any.get(propertyIndex-(this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size())).getValue();
        }

        // Indices outside every range fall through to null, so callers must stay below
        // getPropertyCount.
        return null;
    }

    /**
     * The 54 counts the 52 fixed fields plus the two agentSearch fields. With 2 contacts, 1 note
     * and 1 any entry the count is 58, matching the highest getProperty index of 57.
     */
    public int getPropertyCount() {
        return 54 + this.contacts.size() + this.notes.size()+ this.activities.size()+ this.users.size()+ this.applicants.size() + this.any.size();
    }

    /**
     * Both arguments are ignored; fields change only through loadProperty, the Parcel constructor
     * or direct assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Describes the slot at the same index that getProperty uses, filling in its declared type,
     * element name and an empty namespace. The Hashtable argument is not read. For an index
     * outside every range, info keeps whatever it held before.
     */
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {

        // The conditions are separate ifs, not an else chain, but their ranges do not overlap, so
        // at most one block writes into info.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "jobid";
            info.namespace= "";
        }

        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "status";
            info.namespace= "";
        }

        if(propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "priority";
            info.namespace= "";
        }

        if(propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "division";
            info.namespace= "";
        }

        if(propertyIndex==4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "private_client";
            info.namespace= "";
        }

        if(propertyIndex==5)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "private_client_address";
            info.namespace= "";
        }

        if(propertyIndex==6)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "overtime";
            info.namespace= "";
        }

        if(propertyIndex==7)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "refcheck";
            info.namespace= "";
        }

        if(propertyIndex==8)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "travel";
            info.namespace= "";
        }

        if(propertyIndex==9)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "drugtest";
            info.namespace= "";
        }

        if(propertyIndex==10)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "backcheck";
            info.namespace= "";
        }

        if(propertyIndex==11)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "secclear";
            info.namespace= "";
        }

        if(propertyIndex==12)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "customer";
            info.namespace= "";
        }

        if(propertyIndex==13)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "customerid";
            info.namespace= "";
        }

        if(propertyIndex==14)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "companyid";
            info.namespace= "";
        }

        if(propertyIndex==15)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "company";
            info.namespace= "";
        }

        if(propertyIndex==16)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "reference_no";
            info.namespace= "";
        }

        if(propertyIndex==17)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "rfqno_team";
            info.namespace= "";
        }

        if(propertyIndex==18)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "title";
            info.namespace= "";
        }

        if(propertyIndex==19)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "address1";
            info.namespace= "";
        }

        if(propertyIndex==20)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "address2";
            info.namespace= "";
        }

        if(propertyIndex==21)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "city";
            info.namespace= "";
        }

        if(propertyIndex==22)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "state";
            info.namespace= "";
        }

        if(propertyIndex==23)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "country";
            info.namespace= "";
        }

        if(propertyIndex==24)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "zipcode";
            info.namespace= "";
        }

        if(propertyIndex==25)
        {
            // Float fields declare Float.class, while getProperty hands back a Float object for
            // them.
            info.type = Float.class;
            info.name = "billmin";
            info.namespace= "";
        }

        if(propertyIndex==26)
        {
            info.type = Float.class;
            info.name = "billmax";
            info.namespace= "";
        }

        if(propertyIndex==27)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "billunitcurrency";
            info.namespace= "";
        }

        if(propertyIndex==28)
        {
            info.type = Float.class;
            info.name = "paymin";
            info.namespace= "";
        }

        if(propertyIndex==29)
        {
            info.type = Float.class;
            info.name = "paymax";
            info.namespace= "";
        }

        if(propertyIndex==30)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "payunitcurrency";
            info.namespace= "";
        }

        if(propertyIndex==31)
        {
            // Declared as a string because getProperty sends the DateTime converted by toString.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "issue_date";
            info.namespace= "";
        }

        if(propertyIndex==32)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "start_date";
            info.namespace= "";
        }

        if(propertyIndex==33)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "end_date";
            info.namespace= "";
        }

        if(propertyIndex==34)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "experience";
            info.namespace= "";
        }

        if(propertyIndex==35)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "contract";
            info.namespace= "";
        }

        if(propertyIndex==36)
        {
            // Count fields declare the Integer type that matches the Integer objects getProperty
            // returns.
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "positions";
            info.namespace= "";
        }

        if(propertyIndex==37)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "fills";
            info.namespace= "";
        }

        if(propertyIndex==38)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "max_subs";
            info.namespace= "";
        }

        if(propertyIndex==39)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "description";
            info.namespace= "";
        }

        if(propertyIndex==40)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "remarks";
            info.namespace= "";
        }

        if(propertyIndex==41)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "sub_instructions";
            info.namespace= "";
        }

        if(propertyIndex==42)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "hiring_manager";
            info.namespace= "";
        }

        if(propertyIndex==43)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "primary_recruiter";
            info.namespace= "";
        }

        if(propertyIndex==44)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "int_subs";
            info.namespace= "";
        }

        if(propertyIndex==45)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "int_rejs";
            info.namespace= "";
        }

        if(propertyIndex==46)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ext_subs";
            info.namespace= "";
        }

        if(propertyIndex==47)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ext_rejs";
            info.namespace= "";
        }

        if(propertyIndex==48)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "interviews";
            info.namespace= "";
        }

        if(propertyIndex==49)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "hires";
            info.namespace= "";
        }

        if(propertyIndex==50)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "pending_subs";
            info.namespace= "";
        }

        if(propertyIndex==51)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "pending_ints";
            info.namespace= "";
        }

        // Every slot in this range shares the name contacts, so each list entry is written as its
        // own repeated contacts element.
        if(propertyIndex>=52 && propertyIndex < this.contacts.size()+52){
            info.type = Contact.class;
            info.name = "contacts";
            info.namespace= "";
        }

        if(propertyIndex>=this.contacts.size()+52 && propertyIndex < this.contacts.size()+52+this.notes.size()){
            info.type = Note.class;
            info.name = "notes";
            info.namespace= "";
        }

        if(propertyIndex>=this.contacts.size()+52+this.notes.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()){
            info.type = Activity.class;
            info.name = "activities";
            info.namespace= "";
        }

        if(propertyIndex>=this.contacts.size()+52+this.notes.size()+this.activities.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()){
            info.type = User.class;
            info.name = "users";
            info.namespace= "";
        }

        if(propertyIndex>=this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size() && propertyIndex < this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()){
            info.type = Applicant.class;
            info.name = "applicants";
            info.namespace= "";
        }

        // Uses the same offset as getProperty, so the two methods agree on which slot holds
        // agentSearch_criteria.
        if(propertyIndex==this.contacts.size()+52+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "agentSearch_criteria";
            info.namespace= "";
        }

        if(propertyIndex==this.contacts.size()+53+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "agentSearch_availbleDate";
            info.namespace= "";
        }

        // The range and offset mirror getProperty's any block; changing one without the other
        // would pair values with the wrong names.
        if(propertyIndex>=this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size() && propertyIndex < this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size() + this.any.size()){
            PropertyInfo propertyInfo = this.any.get(propertyIndex-(this.contacts.size()+54+this.notes.size()+this.activities.size()+this.users.size()+this.applicants.size()));
            // The type, name and namespace recorded when the element was read are reused, so the
            // element goes back out as it arrived.
            info.type = propertyInfo.type;
            info.name = propertyInfo.name;
            info.namespace = propertyInfo.namespace;
        }
    }

    /**
     * Rebuilds a Job by reading values in exactly the order writeToParcel wrote them; any
     * reordering on one side without the other shifts every later field into the wrong variable
     * and breaks the casts.
     */
    protected Job(Parcel in) {
        // Passing a null class loader to readValue relies on the default loader to resolve each
        // value.
        jobid = (String) in.readValue(null);
        status = (String) in.readValue(null);
        priority = (String) in.readValue(null);
        division = (String) in.readValue(null);
        private_client = (String) in.readValue(null);
        private_client_address = (String) in.readValue(null);
        overtime = (String) in.readValue(null);
        refcheck = (String) in.readValue(null);
        travel = (String) in.readValue(null);
        drugtest = (String) in.readValue(null);
        backcheck = (String) in.readValue(null);
        secclear = (String) in.readValue(null);
        customer = (String) in.readValue(null);
        customerid = (String) in.readValue(null);
        companyid = (String) in.readValue(null);
        company = (String) in.readValue(null);
        reference_no = (String) in.readValue(null);
        rfqno_team = (String) in.readValue(null);
        title = (String) in.readValue(null);
        address1 = (String) in.readValue(null);
        address2 = (String) in.readValue(null);
        city = (String) in.readValue(null);
        state = (String) in.readValue(null);
        country = (String) in.readValue(null);
        zipcode = (String) in.readValue(null);
        // The rates were written as Float or null, so the cast matches what writeToParcel stored.
        billmin = (Float) in.readValue(null);
        billmax = (Float) in.readValue(null);
        billunitcurrency = (String) in.readValue(null);
        paymin = (Float) in.readValue(null);
        paymax = (Float) in.readValue(null);
        payunitcurrency = (String) in.readValue(null);
        // The dates come back through readValue as the same DateTime objects writeToParcel wrote
        // with writeValue.
        issue_date = (DateTime) in.readValue(null);
        start_date = (DateTime) in.readValue(null);
        end_date = (DateTime) in.readValue(null);
        experience = (String) in.readValue(null);
        contract = (String) in.readValue(null);
        positions = (Integer) in.readValue(null);
        fills = (Integer) in.readValue(null);
        max_subs = (Integer) in.readValue(null);
        description = (String) in.readValue(null);
        remarks = (String) in.readValue(null);
        sub_instructions = (String) in.readValue(null);
        hiring_manager = (String) in.readValue(null);
        primary_recruiter = (String) in.readValue(null);
        int_subs = (Integer) in.readValue(null);
        int_rejs = (Integer) in.readValue(null);
        ext_subs = (Integer) in.readValue(null);
        ext_rejs = (Integer) in.readValue(null);
        interviews = (Integer) in.readValue(null);
        hires = (Integer) in.readValue(null);
        pending_subs = (Integer) in.readValue(null);
        pending_ints = (Integer) in.readValue(null);
        // Nested items are read with Job's own class loader so that the Contact, Note, Activity,
        // User and Applicant types can be resolved.
        Object[] _contactsItems = in.readArray(this.getClass().getClassLoader());
        if (_contactsItems != null) {
            if (contacts == null) {
                contacts = new ArrayList<Contact>();
            }
            for (Object _item : _contactsItems) {
                contacts.add((Contact) _item);
            }
        } else {
            // A null array on the wire means the sender's list was null, and the list is restored
            // as null rather than empty.
            contacts = null;
		}
        Object[] _notesItems = in.readArray(this.getClass().getClassLoader());
        if (_notesItems != null) {
            if (notes == null) {
                notes = new ArrayList<Note>();
            }
            for (Object _item : _notesItems) {
                notes.add((Note) _item);
            }
        } else {
            notes = null;
		}
        Object[] _activitiesItems = in.readArray(this.getClass().getClassLoader());
        if (_activitiesItems != null) {
            if (activities == null) {
                activities = new ArrayList<Activity>();
            }
            for (Object _item : _activitiesItems) {
                activities.add((Activity) _item);
            }
        } else {
            activities = null;
		}
        Object[] _usersItems = in.readArray(this.getClass().getClassLoader());
        if (_usersItems != null) {
            if (users == null) {
                users = new ArrayList<User>();
            }
            for (Object _item : _usersItems) {
                users.add((User) _item);
            }
        } else {
            users = null;
		}
        Object[] _applicantsItems = in.readArray(this.getClass().getClassLoader());
        if (_applicantsItems != null) {
            if (applicants == null) {
                applicants = new ArrayList<Applicant>();
            }
            for (Object _item : _applicantsItems) {
                applicants.add((Applicant) _item);
            }
        } else {
            applicants = null;
		}
        // The two agentSearch fields come last because writeToParcel writes them after the five
        // arrays.
        agentSearch_criteria = (String) in.readValue(null);
        agentSearch_availbleDate = (String) in.readValue(null);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every scalar field with writeValue, which also records nulls, so the reader gets
        // null back for an unset field.
        dest.writeValue(jobid);
        dest.writeValue(status);
        dest.writeValue(priority);
        dest.writeValue(division);
        dest.writeValue(private_client);
        dest.writeValue(private_client_address);
        dest.writeValue(overtime);
        dest.writeValue(refcheck);
        dest.writeValue(travel);
        dest.writeValue(drugtest);
        dest.writeValue(backcheck);
        dest.writeValue(secclear);
        dest.writeValue(customer);
        dest.writeValue(customerid);
        dest.writeValue(companyid);
        dest.writeValue(company);
        dest.writeValue(reference_no);
        dest.writeValue(rfqno_team);
        dest.writeValue(title);
        dest.writeValue(address1);
        dest.writeValue(address2);
        dest.writeValue(city);
        dest.writeValue(state);
        dest.writeValue(country);
        dest.writeValue(zipcode);
        dest.writeValue(billmin);
        dest.writeValue(billmax);
        dest.writeValue(billunitcurrency);
        dest.writeValue(paymin);
        dest.writeValue(paymax);
        dest.writeValue(payunitcurrency);
        dest.writeValue(issue_date);
        dest.writeValue(start_date);
        dest.writeValue(end_date);
        dest.writeValue(experience);
        dest.writeValue(contract);
        dest.writeValue(positions);
        dest.writeValue(fills);
        dest.writeValue(max_subs);
        dest.writeValue(description);
        dest.writeValue(remarks);
        dest.writeValue(sub_instructions);
        dest.writeValue(hiring_manager);
        dest.writeValue(primary_recruiter);
        dest.writeValue(int_subs);
        dest.writeValue(int_rejs);
        dest.writeValue(ext_subs);
        dest.writeValue(ext_rejs);
        dest.writeValue(interviews);
        dest.writeValue(hires);
        dest.writeValue(pending_subs);
        dest.writeValue(pending_ints);
        // Each list goes out as an array, or as null when the list itself is null; the any list
        // and the retained source node are not written.
        dest.writeArray(contacts != null ? contacts.toArray() : null);
        dest.writeArray(notes != null ? notes.toArray() : null);
        dest.writeArray(activities != null ? activities.toArray() : null);
        dest.writeArray(users != null ? users.toArray() : null);
        dest.writeArray(applicants != null ? applicants.toArray() : null);
        // Written after the arrays to match the read order in the Parcel constructor.
        dest.writeValue(agentSearch_criteria);
        dest.writeValue(agentSearch_availbleDate);
    }

    /**
     * Android's parceling looks for this public static CREATOR field by name to rebuild Job
     * objects from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in write
            // order.
            return new Job(in);
        }

        @Override
        public Job[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Job[size];
        }
    };
}
