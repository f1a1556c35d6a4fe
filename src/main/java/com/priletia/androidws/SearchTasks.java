/*
 * Holds the parameters of a task search request and moves them between SOAP messages, Android
 * Parcels and Java serialization. On input, loadFromSoap walks each child element of a SoapObject
 * and hands it to loadProperty. loadProperty matches the element by name and converts its text
 * into the typed field, and loadFromSoap keeps any element it does not recognise in the any list.
 * On output the SOAP serializer first asks getPropertyCount, then calls getPropertyInfo and
 * getProperty for each index: the fifteen fixed fields come at 0 to 14, followed by the any
 * entries, so the index checks in those methods must stay aligned. writeToParcel and the Parcel
 * constructor handle the same fifteen fields in the same order.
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

public 	class SearchTasks extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

		public String username;
		public String password;
		public String authtoken;
		public DateTime fromdate;
		public DateTime todate;
		/**
		 * Starts as false rather than null; unlike most fields, getProperty returns it at index 5
		 * with no NullSkip fallback.
		 */
		public Boolean isSearchTask	=false;
		public String contactname;
		public String candidatename;
		public String company;
		public String creator;
		public String recruiter;
		public Long contactId;
		public Long candidateId;
		public Integer taskType;
		public String subject;
		/**
		 * Elements from an incoming message that loadProperty did not recognise, kept in arrival
		 * order and exposed again as property indexes 15 and up.
		 */
		public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
		
		/**
		 * The object last passed to loadFromSoap, returned by getOriginalXmlSource; transient, so
		 * Java serialization skips it, and writeToParcel does not write it either.
		 */
		private transient Object __source;
		
		public SearchTasks() {super();}
		
		/**
		 * Reads the fields in exactly the order writeToParcel writes them, because Parcel values
		 * carry no names and a shifted order would break the casts with a ClassCastException. The
		 * any list and __source are not carried, so a restored object starts with an empty any
		 * list.
		 */
		protected SearchTasks(Parcel in) {
	        username = (String) in.readValue(null);
	        password = (String) in.readValue(null);
	        authtoken = (String) in.readValue(null);
	        fromdate = (DateTime) in.readValue(null);
	        todate = (DateTime) in.readValue(null);
	        isSearchTask = (Boolean) in.readValue(null);
	        contactname = (String) in.readValue(null);
	        candidatename = (String) in.readValue(null);
	        company = (String) in.readValue(null);
	        creator = (String) in.readValue(null);
	        recruiter = (String) in.readValue(null);
	        contactId = (Long) in.readValue(null);
	        candidateId = (Long) in.readValue(null);
	        taskType = (Integer) in.readValue(null);
	        subject = (String) in.readValue(null);
	    }
		
		/**
		 * Applies one child element by matching its name against the fifteen known fields. For a
		 * known name, a SoapPrimitive value is converted from its text, and a value already of the
		 * field's type is assigned directly. A null value, or a value of any other type, leaves
		 * the field unchanged. For example, a "contactId" primitive with text "42" sets contactId
		 * to 42L. Returns false only for an unknown name, which tells loadFromSoap to keep the
		 * element in any.
		 */
		protected boolean loadProperty(PropertyInfo property, SoapObject result, ExtendedSoapSerializationEnvelope __envelope)
		{
			boolean res=true;
			Object propertyValue=property.getValue();
			if(property.name.equals("username"))
			{ 
				if(propertyValue!=null)
				{
					// An exact class comparison, so a subclass of SoapPrimitive is not handled by
					// this branch and falls through to the instanceof test.
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.username = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.username = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("password"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.password = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.password = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("authtoken"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.authtoken = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.authtoken = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("fromdate"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				// The date text is handed to Helper.ConvertFromWebService, the same
		    				// conversion that todate uses below.
		    				this.fromdate = Helper.ConvertFromWebService(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof DateTime){
	    	    		this.fromdate = (DateTime)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("todate"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.todate = Helper.ConvertFromWebService(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof DateTime){
	    	    		this.todate = (DateTime)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("isSearchTask"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				// Boolean.valueOf gives true only for the text "true", ignoring case,
		    				// so text such as "1" or "yes" yields false.
		    				this.isSearchTask = Boolean.valueOf(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof Boolean){
	    	    		this.isSearchTask = (Boolean)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("contactname"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.contactname = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.contactname = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("candidatename"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.candidatename = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.candidatename = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("company"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.company = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.company = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("creator"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.creator = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.creator = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("recruiter"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.recruiter = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.recruiter = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("contactId"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				// Long.valueOf throws NumberFormatException for empty or non-integer
		    				// text such as "" or "12.0", and that exception leaves loadFromSoap
		    				// partway through the elements.
		    				this.contactId = Long.valueOf(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof Long){
	    	    		this.contactId = (Long)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("candidateId"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.candidateId = Long.valueOf(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof Long){
	    	    		this.candidateId = (Long)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("taskType"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				// Integer.parseInt throws NumberFormatException on non-numeric text
		    				// and also on values outside int range, such as "3000000000".
		    				this.taskType = Integer.parseInt(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof Integer){
	    	    		this.taskType = (Integer)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("subject"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.subject = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.subject = (String)propertyValue;
	    	    	}
				}
			}
			else
			{
				// An unrecognised name returns false; it is not an error.
				res=false;
			}
			return res;
		}
		/**
		 * Fills this object from a parsed response element. A null paramObj leaves everything
		 * untouched, and an argument that is not an AttributeContainer fails the cast. Only a
		 * SoapObject has children to walk, so any other container is just recorded as the source.
		 * Each unrecognised element goes through __envelope.getAny before it is stored. The any
		 * list is never cleared, so a second call appends its extras after those of the first
		 * call.
		 */
		public void loadFromSoap(Object paramObj,ExtendedSoapSerializationEnvelope __envelope)
 		{
 			if(paramObj!=null)
 			{
 				AttributeContainer inObj=(AttributeContainer)paramObj;
 				this.__source = inObj;
				if(inObj instanceof SoapObject)
				{
					SoapObject soapObject=(SoapObject)inObj;
					int size = soapObject.getPropertyCount();
					for (int cnt=0;cnt < size;cnt++)
					{
						PropertyInfo info=soapObject.getPropertyInfo(cnt);
	    	    	    boolean has = loadProperty(info,soapObject,__envelope);
	    	    	    if(!has)
	    	    	    {
	    	    	    	info = __envelope.getAny(info);
		    	    	    this.any.add(info);
	    	    	    }
					}
				}
 			}
 		}
        public Object getOriginalXmlSource() { return this.__source; }
        /**
         * Returns the outgoing value for a serializer index. Indexes 0, 1 and 5 return the field
         * as it is, even when null. The other fixed fields return SoapPrimitive.NullSkip when they
         * are null. Index 15+k returns the value of any[k]; with two extras, index 16 gives the
         * second one. Any index outside these ranges returns null.
         */
        public Object getProperty(int propertyIndex) {
        		if (propertyIndex==0)
				{
				  return this.username;
				}
        		if (propertyIndex==1)
				{
				  return this.password;
				}
        		if (propertyIndex==2)
				{
				  return this.authtoken != null? this.authtoken:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==3)
				{
				  // Dates go out as DateTime.toString text, which is Joda's ISO 8601 form; this
				  // matches the STRING_CLASS type that getPropertyInfo declares for index 3.
				  return this.fromdate != null? this.fromdate.toString():SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==4)
				{
				  return this.todate != null? this.todate.toString():SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==5)
				{
				  return this.isSearchTask;
				}
        		if (propertyIndex==6)
				{
				  return this.contactname != null? this.contactname:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==7)
				{
				  return this.candidatename != null? this.candidatename:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==8)
				{
				  return this.company != null? this.company:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==9)
				{
				  return this.creator != null? this.creator:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==10)
				{
				  return this.recruiter != null? this.recruiter:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==11)
				{
				  return this.contactId != null? this.contactId:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==12)
				{
				  return this.candidateId != null? this.candidateId:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==13)
				{
				  return this.taskType != null? this.taskType:SoapPrimitive.NullSkip;
				}
        		if (propertyIndex==14)
				{
				  return this.subject != null? this.subject:SoapPrimitive.NullSkip;
				}

        		// Extra elements follow the fifteen fixed indexes, offset by 15.
        		if (propertyIndex>=15 && propertyIndex<this.any.size()+15)
        		{
        			return this.any.get(propertyIndex-15).getValue();
        		}
			return null;
        }
	
        /**
         * Must agree with the ranges in getProperty and getPropertyInfo: 15 fixed fields plus one
         * index per extra element.
         */
        public int getPropertyCount() {
            return 15+any.size();
        }
        @SuppressWarnings("rawtypes")
		public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        	if (propertyIndex==0)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "username";
        		info.namespace= "";
            }
        	if (propertyIndex==1)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "password";
        		info.namespace= "";
            }
        	if (propertyIndex==2)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "authtoken";
        		info.namespace= "";
            }
        	if (propertyIndex==3)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "fromdate";
        		info.namespace= "";
            }
        	if (propertyIndex==4)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "todate";
        		info.namespace= "";
            }
        	if (propertyIndex==5)
            {
                info.type = PropertyInfo.BOOLEAN_CLASS;
	        	info.name = "isSearchTask";
        		info.namespace= "";
            }
        	if (propertyIndex==6)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "contactname";
        		info.namespace= "";
            }
        	if (propertyIndex==7)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "candidatename";
        		info.namespace= "";
            }
        	if (propertyIndex==8)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "company";
        		info.namespace= "";
            }
        	if (propertyIndex==9)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "creator";
        		info.namespace= "";
            }
        	if (propertyIndex==10)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "recruiter";
        		info.namespace= "";
            }
        	if (propertyIndex==11)
            {
                info.type = PropertyInfo.LONG_CLASS;
	        	info.name = "contactId";
        		info.namespace= "";
            }
        	if (propertyIndex==12)
            {
                info.type = PropertyInfo.LONG_CLASS;
	        	info.name = "candidateId";
        		info.namespace= "";
            }
        	if (propertyIndex==13)
            {
                info.type = PropertyInfo.INTEGER_CLASS;
	        	info.name = "taskType";
        		info.namespace= "";
            }
        	if (propertyIndex==14)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "subject";
        		info.namespace= "";
            }
        	// An extra element keeps the type, name and namespace it had when it was read.
        	if (propertyIndex>=15 && propertyIndex<15+any.size())
        	{
        		PropertyInfo pi=any.get(propertyIndex-15);
        		info.type=pi.type;
        		info.name=pi.name;
        		info.namespace=pi.namespace;
        	}
        }
        /**
         * Leaves the object unchanged; values arrive only through loadFromSoap, the Parcel
         * constructor or the public fields.
         */
        public void setProperty(int arg0, Object arg1) {
        }
		/**
		 * Zero means the Parcel contents hold no file descriptors.
		 */
		public int describeContents() {
			return 0;
		}
		/**
		 * The write order here is the contract that the Parcel constructor reads back; the any
		 * list and __source are not written.
		 */
		public void writeToParcel(Parcel dest, int flags) {
	       dest.writeValue(username);
	       dest.writeValue(password);
	       dest.writeValue(authtoken);
	       dest.writeValue(fromdate);
	       dest.writeValue(todate);
	       dest.writeValue(isSearchTask);
	       dest.writeValue(contactname);
	       dest.writeValue(candidatename);
	       dest.writeValue(company);
	       dest.writeValue(creator);
	       dest.writeValue(recruiter);
	       dest.writeValue(contactId);
	       dest.writeValue(candidateId);
	       dest.writeValue(taskType);
	       dest.writeValue(subject);
	    }
		/**
		 * Android uses this static field to rebuild instances, delegating to the protected Parcel
		 * constructor.
		 */
		public static final Parcelable.Creator<SearchTasks> CREATOR = new Parcelable.Creator<SearchTasks>() {
	        @Override
	        public SearchTasks createFromParcel(Parcel in) {
	            return new SearchTasks(in);
	        }
	        @Override
	        public SearchTasks[] newArray(int size) {
	            return new SearchTasks[size];
	        }
	    };
	}
