/*
 * Holds the search criteria for a job search as a SOAP request body and moves it between three
 * forms: ksoap2 properties, an incoming SoapObject, and an Android Parcel. To send it, the
 * serializer calls getPropertyCount and then getPropertyInfo and getProperty for each index.
 * Indices 0 to 20 are the named fields in a fixed order, and higher indices are the extra entries
 * in any. To receive it, loadFromSoap walks the SoapObject's children and hands each to
 * loadProperty, which fills the matching field or reports the child unknown so it is kept in any.
 * The Parcel constructor and writeToParcel must read and write the same 21 fields in the same
 * order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class SearchJobsRequest extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
	/**
	 * The 21 public fields below are the request's named properties, and their declaration order
	 * is the index order used by getProperty, getPropertyInfo and the two parcel methods. A new
	 * field must go in at the same position in all of them.
	 */
	public String username;
	public String password;
	public String authtoken;
	public String jobtitle;
	public String reference_no;
	public String rfqno_team;
	public String company;
	public String contact;
	/**
	 * Boxed types let each flag or number stay null, meaning not set; from index 2 on, getProperty
	 * sends SoapPrimitive.NullSkip instead of a null value.
	 */
	public Boolean isprimary;
	public Boolean ismyjob;
	public Boolean isuniversalsearch;
	public String fromdate;
	public String todate;
	public Integer jobstatus;
	public Integer division;
	public String city;
	public String state;
	public String country;
	public String recruiter;
	public String skill;
	public String anotherSkill;

	/**
	 * Children of an incoming SoapObject that loadProperty did not recognise, in arrival order,
	 * each replaced by what the envelope's getAny returns. They are served back as properties 21
	 * and up.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * Leaves every criterion null and any empty; callers fill the public fields directly.
     */
    public SearchJobsRequest()
    {
    }

    /**
     * Rebuilds a request from a Parcel written by writeToParcel, reading fields in exactly the
     * order they were written. Parcel values carry no names, so swapping two lines puts data in
     * the wrong field or fails the cast. A null class loader is enough because only String,
     * Boolean and Integer values are read. Only the 21 named fields travel, so any comes back
     * empty and source null.
     */
    protected SearchJobsRequest(Parcel in) {
		username = (String) in.readValue(null);
		password = (String) in.readValue(null);
		authtoken = (String) in.readValue(null);
		jobtitle = (String) in.readValue(null);
		reference_no = (String) in.readValue(null);
		rfqno_team = (String) in.readValue(null);
		company = (String) in.readValue(null);
		contact = (String) in.readValue(null);
		isprimary = (Boolean) in.readValue(null);
		ismyjob = (Boolean) in.readValue(null);
		isuniversalsearch = (Boolean) in.readValue(null);
		fromdate = (String) in.readValue(null);
		todate = (String) in.readValue(null);
		jobstatus = (Integer) in.readValue(null);
		division = (Integer) in.readValue(null);
		city = (String) in.readValue(null);
		state = (String) in.readValue(null);
		country = (String) in.readValue(null);
		recruiter = (String) in.readValue(null);
		skill = (String) in.readValue(null);
		anotherSkill = (String) in.readValue(null);

    }



    /**
     * Copies one incoming child into the field whose name it carries, matched exactly and
     * case-sensitively. It returns false when no name matches, which tells loadFromSoap to keep
     * the child in any. Each branch accepts either a SoapPrimitive, whose text is used, or a value
     * already of the field's Java type. A null value, or a value of any other type, leaves the
     * field as it was and still counts as found.
     */
    protected boolean loadProperty(PropertyInfo pi, SoapObject so, ExtendedSoapSerializationEnvelope __envelope)
	{
		Object __value = pi.getValue();
		boolean found = true;
		if (pi.name.equals("username"))
		{

			if (__value!=null)
			{
				// An exact class test, so an instance of a SoapPrimitive subclass matches neither
				// branch and is ignored.
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) username = j.toString();
				}
				else if (__value instanceof String){
					username = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("password"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) password = j.toString();
				}
				else if (__value instanceof String){
					password = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("authtoken"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) authtoken = j.toString();
				}
				else if (__value instanceof String){
					authtoken = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("jobtitle"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) jobtitle = j.toString();
				}
				else if (__value instanceof String){
					jobtitle = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("reference_no"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) reference_no = j.toString();
				}
				else if (__value instanceof String){
					reference_no = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("rfqno_team"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) rfqno_team = j.toString();
				}
				else if (__value instanceof String){
					rfqno_team = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("company"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) company = j.toString();
				}
				else if (__value instanceof String){
					company = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("contact"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) contact = j.toString();
				}
				else if (__value instanceof String){
					contact = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("isprimary"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					// Boolean's String constructor gives true only for the text true in any letter
					// case, so 1, yes or empty text all give false rather than null.
					if (j.toString()!=null) isprimary = new Boolean(j.toString());
				}
				else if (__value instanceof Boolean){
					isprimary = (Boolean)__value;
				}
			}
		}
		else
		if (pi.name.equals("ismyjob"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) ismyjob = new Boolean(j.toString());
				}
				else if (__value instanceof Boolean){
					ismyjob = (Boolean)__value;
				}
			}
		}
		else
		if (pi.name.equals("isuniversalsearch"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) isuniversalsearch = new Boolean(j.toString());
				}
				else if (__value instanceof Boolean){
					isuniversalsearch = (Boolean)__value;
				}
			}
		}
		else
		if (pi.name.equals("fromdate"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) fromdate = j.toString();
				}
				else if (__value instanceof String){
					fromdate = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("todate"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) todate = j.toString();
				}
				else if (__value instanceof String){
					todate = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("jobstatus"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					// parseInt turns 42 into 42 but throws NumberFormatException on text such as
					// 3.0, blank text or a number beyond int range. The exception propagates out
					// of loadProperty and loadFromSoap.
					if (j.toString()!=null) jobstatus = Integer.parseInt(j.toString());
				}
				else if (__value instanceof Integer){
					jobstatus = (Integer)__value;
				}
			}
		}
		else
		if (pi.name.equals("division"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) division = Integer.parseInt(j.toString());
				}
				else if (__value instanceof Integer){
					division = (Integer)__value;
				}
			}
		}
		else
		if (pi.name.equals("city"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) city = j.toString();
				}
				else if (__value instanceof String){
					city = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("state"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) state = j.toString();
				}
				else if (__value instanceof String){
					state = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("country"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) country = j.toString();
				}
				else if (__value instanceof String){
					country = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("recruiter"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) recruiter = j.toString();
				}
				else if (__value instanceof String){
					recruiter = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("skill"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) skill = j.toString();
				}
				else if (__value instanceof String){
					skill = (String)__value;
				}
			}
		}
		else
		if (pi.name.equals("anotherSkill"))
		{

			if (__value!=null)
			{
				if(__value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) __value;
					if (j.toString()!=null) anotherSkill = j.toString();
				}
				else if (__value instanceof String){
					anotherSkill = (String)__value;
				}
			}
		}
		else
		{
			// Unknown name: loadFromSoap stores this child in any instead.
			found = false;
		}
		return found;
	}


	/**
	 * Fills this request from a parsed SOAP element. A null argument is ignored, and an argument
	 * that is not an AttributeContainer makes the cast throw ClassCastException. The element is
	 * kept as source, but its children are read only when it is a SoapObject. any is appended to
	 * and never cleared, so loading twice into one object repeats the unknown children.
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
	{
		if (paramObj==null)
			return;
		AttributeContainer inObj=(AttributeContainer)paramObj;

		source = inObj;

		if (inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int cnt=soapObject.getPropertyCount();
			for (int i=0;i<cnt;i++)
			{
				PropertyInfo pi=soapObject.getPropertyInfo(i);
				if (!loadProperty(pi, soapObject, __envelope)){
					// The envelope's getAny result replaces the child before it is stored.
					// getPropertyInfo later copies its type, name and namespace back out.
					pi = __envelope.getAny(pi);
					any.add(pi);
				}
			}
		}
	}


    /**
     * The element last given to loadFromSoap, returned by getOriginalXmlSource. It is transient,
     * so Java serialization drops it, and writeToParcel does not write it either.
     */
    private transient Object source;

	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Returns the value to send for an index from 0 to 20+any.size(). username and password are
	 * returned as they are, even when null, while fields 2 to 20 return SoapPrimitive.NullSkip
	 * when null. A negative index or one past the end returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex)
	{
		if(propertyIndex==0)
		{
			return username;
		}
		if(propertyIndex==1)
		{
			return password;
		}
		if(propertyIndex==2)
		{
			return authtoken!=null?authtoken:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==3)
		{
			return jobtitle!=null?jobtitle:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==4)
		{
			return reference_no!=null?reference_no:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==5)
		{
			return rfqno_team!=null?rfqno_team:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==6)
		{
			return company!=null?company:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==7)
		{
			return contact!=null?contact:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==8)
		{
			return isprimary!=null?isprimary:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==9)
		{
			return ismyjob!=null?ismyjob:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==10)
		{
			return isuniversalsearch!=null?isuniversalsearch:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==11)
		{
			return fromdate!=null?fromdate:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==12)
		{
			return todate!=null?todate:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==13)
		{
			return jobstatus!=null?jobstatus:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==14)
		{
			return division!=null?division:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==15)
		{
			return city!=null?city:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==16)
		{
			return state!=null?state:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==17)
		{
			return country!=null?country:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==18)
		{
			return recruiter!=null?recruiter:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==19)
		{
			return skill!=null?skill:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==20)
		{
			return anotherSkill!=null?anotherSkill:SoapPrimitive.NullSkip;
		}
		// Extras follow the named properties: with two entries in any, getPropertyCount is 23 and
		// index 22 gives any.get(1).getValue().
		if (propertyIndex>=21  && propertyIndex < 21+any.size()) {
			return any.get(propertyIndex - 21).getValue();
		}


		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// 21 named properties plus the extras; this count bounds the indices the serializer
		// requests.
		return 21+any.size();
	}

	/**
	 * Describes the property at an index by filling the caller's PropertyInfo; the Hashtable
	 * argument is not read. Types and names match the fields getProperty returns at the same
	 * index. An out-of-range index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "username";
			info.namespace= "";
		}
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "password";
			info.namespace= "";
		}
		if(propertyIndex==2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authtoken";
			info.namespace= "";
		}
		if(propertyIndex==3)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "jobtitle";
			info.namespace= "";
		}
		if(propertyIndex==4)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reference_no";
			info.namespace= "";
		}
		if(propertyIndex==5)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rfqno_team";
			info.namespace= "";
		}
		if(propertyIndex==6)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "company";
			info.namespace= "";
		}
		if(propertyIndex==7)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "contact";
			info.namespace= "";
		}
		if(propertyIndex==8)
		{
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isprimary";
			info.namespace= "";
		}
		if(propertyIndex==9)
		{
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ismyjob";
			info.namespace= "";
		}
		if(propertyIndex==10)
		{
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isuniversalsearch";
			info.namespace= "";
		}
		if(propertyIndex==11)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fromdate";
			info.namespace= "";
		}
		if(propertyIndex==12)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "todate";
			info.namespace= "";
		}
		if(propertyIndex==13)
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "jobstatus";
			info.namespace= "";
		}
		if(propertyIndex==14)
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "division";
			info.namespace= "";
		}
		if(propertyIndex==15)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "city";
			info.namespace= "";
		}
		if(propertyIndex==16)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "state";
			info.namespace= "";
		}
		if(propertyIndex==17)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "country";
			info.namespace= "";
		}
		if(propertyIndex==18)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recruiter";
			info.namespace= "";
		}
		if(propertyIndex==19)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "skill";
			info.namespace= "";
		}
		if(propertyIndex==20)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "anotherSkill";
			info.namespace= "";
		}

		// Extras report the type, name and namespace they arrived with, so they are written back
		// under their incoming element names.
		if (propertyIndex>=21  && propertyIndex < 21+any.size()) {
			PropertyInfo pi = any.get(propertyIndex-21);
			info.type = pi.type;
			info.name = pi.name;
			info.namespace = pi.namespace;
		}

	}

	/**
	 * Values come in through loadFromSoap and the public fields, not by index, so this does
	 * nothing with its arguments.
	 */
	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 21 named fields with writeValue, which tags each value with its type and accepts
	 * null. The order must match the Parcel constructor. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(username);
        parcel.writeValue(password);
        parcel.writeValue(authtoken);
        parcel.writeValue(jobtitle);
        parcel.writeValue(reference_no);
        parcel.writeValue(rfqno_team);
        parcel.writeValue(company);
        parcel.writeValue(contact);
        parcel.writeValue(isprimary);
        parcel.writeValue(ismyjob);
        parcel.writeValue(isuniversalsearch);
        parcel.writeValue(fromdate);
        parcel.writeValue(todate);
        parcel.writeValue(jobstatus);
        parcel.writeValue(division);
        parcel.writeValue(city);
        parcel.writeValue(state);
        parcel.writeValue(country);
        parcel.writeValue(recruiter);
        parcel.writeValue(skill);
        parcel.writeValue(anotherSkill);
	}

    /**
     * Android uses this to recreate requests through the protected Parcel constructor and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<SearchJobsRequest> CREATOR = new Parcelable.Creator<SearchJobsRequest>() {
        @Override
        public SearchJobsRequest createFromParcel(Parcel in) {
            return new SearchJobsRequest(in);
        }

        @Override
        public SearchJobsRequest[] newArray(int size) {
            return new SearchJobsRequest[size];
        }
    };


}
