/*
 * Carries the fields of a resume upload (username, password, auth token, file name, resume bytes
 * or text, and a Long option) between three forms: a ksoap2 SoapObject tree, the KvmSerializable
 * indexed-property view used when writing, and an Android Parcel. loadFromSoap walks each child of
 * the incoming SoapObject and passes it to loadProperty, which copies a recognised name into its
 * field; any other child is resolved by the envelope and kept in the any list. getPropertyCount,
 * getProperty and getPropertyInfo share one index layout: seven fixed slots 0–6, then the any
 * entries. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.kobjects.base64.Base64;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class GetCandidateObjectFromResume extends AttributeContainer implements KvmSerializable,Serializable,Parcelable {

	/**
	 * Holds the object last passed to loadFromSoap so getOriginalXmlSource can return it; being
	 * transient, Java serialization skips it, and the Parcel methods do not carry it either.
	 */
	private transient Object __source;    
    public String username;
    public String password;
    public String authtoken;
    public String filename;
    public byte[] resume;
    public String resumeText;
    public Long parseOption;
    /**
     * Children whose names loadProperty does not recognise, in arrival order; they take property
     * indexes from 7 upward, so their order in this list decides their index.
     */
    public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();

    public void loadFromSoap(Object obj,ExtendedSoapSerializationEnvelope envelope) {
		if (obj==null) return;
		// A non-null argument that is not an AttributeContainer throws ClassCastException here; an
		// AttributeContainer that is not a SoapObject is only recorded as the source and loads no
		// fields.
		AttributeContainer inObj=(AttributeContainer)obj;
		__source=inObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject=(SoapObject)inObj;
       		int size=soapObject.getPropertyCount();
       		for (int i0=0;i0<size;i0++) {
       			PropertyInfo info=soapObject.getPropertyInfo(i0);
       			// A false return means the name matched none of the seven known fields, so the
       			// child is kept rather than dropped.
       			if (!loadProperty(info,soapObject,envelope)) {
       				//any
       				info=envelope.getAny(info);
       				any.add(info);
       			}
       		}
       	}
    }
     
	/**
	 * A null value leaves the field unchanged but still counts as found. Text fields accept a
	 * SoapPrimitive, whose text is taken, or a plain String; a value of any other type is ignored
	 * without error.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
		Object obj=info.getValue();
		boolean found=true;
		if (info.name.equals("username")) {
			if (obj!=null) {
       			// This is an exact class test, so a subclass of SoapPrimitive falls through to the
       			// String check and is not stored.
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					username =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				username = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("password")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					password =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				password = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("authtoken")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					authtoken =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				authtoken = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("filename")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					filename =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				filename = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("resume")) {
			if (obj!=null) {
       			// Unlike the text fields, the value is handed to Helper.getBinary whatever its
       			// type, and the result replaces any earlier bytes.
       			resume=Helper.getBinary(obj,false);
			}
		}
		else if (info.name.equals("resumeText")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					resumeText =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				resumeText = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("parseOption")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					// The text is parsed as a decimal long, e.g. "3" gives 3L; non-numeric or
       					// out-of-range text throws NumberFormatException out through loadFromSoap.
       					parseOption = new Long (j .toString());
       				}
       			}
       			else if (obj instanceof Long){
       				parseOption = (Long)obj ;
       			}
			}
		}		
		else found=false;
		return found;
	}
    
    public Object getOriginalXmlSource() {
    	return __source;
    }
    
    /**
     * Slots 0 and 1 return their field even when null, while slots 2–6 substitute
     * SoapPrimitive.NullSkip for null. The bytes go out Base64-encoded, which is why
     * getPropertyInfo declares slot 4 as a String. Example: with two extra entries, index 8
     * returns any.get(1).getValue(); index 9 or above, or a negative index, returns null.
     */
    public Object getProperty(int propertyIndex) {     	    	
    	if(propertyIndex==0){    		
    		return username;
    	}
    	if(propertyIndex==1){    		
    		return password;
    	}
    	if(propertyIndex==2){    		
    		return (authtoken!=null?authtoken:SoapPrimitive.NullSkip);
    	}
    	if(propertyIndex==3){    		
    		return (filename!=null?filename:SoapPrimitive.NullSkip);
    	}
    	if(propertyIndex==4){    		
    		return (resume!=null?Base64.encode((byte[])resume):SoapPrimitive.NullSkip);
    	}
    	if(propertyIndex==5){    		
    		return (resumeText!=null?resumeText:SoapPrimitive.NullSkip);
    	}
    	if(propertyIndex==6){    		
    		return (parseOption!=null?parseOption:SoapPrimitive.NullSkip);
    	}
    	if (propertyIndex>=7 && propertyIndex<any.size()+7)
    		return any.get(propertyIndex-7).getValue();
    	return null;
    }

    /**
     * Must stay in step with the index ranges checked in getProperty and getPropertyInfo.
     */
    public int getPropertyCount() {
    	return 7+any.size();
    }

    /**
     * Fills the caller's info with type, name and an empty namespace; an index outside 0 to
     * 6+any.size() leaves info unchanged. The table argument is not read.
     */
    public void getPropertyInfo(int propertyIndex,@SuppressWarnings("rawtypes") Hashtable table,PropertyInfo info) {
        if(propertyIndex==0){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "username";
    		info.namespace="";
    	}
        if(propertyIndex==1){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "password";
    		info.namespace="";
    	}
        if(propertyIndex==2){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "authtoken";
    		info.namespace="";
    	}
        if(propertyIndex==3){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "filename";
    		info.namespace="";
    	}
        if(propertyIndex==4){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "resume";
    		info.namespace="";
    	}
        if(propertyIndex==5){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "resumeText";
    		info.namespace="";
    	}
        if(propertyIndex==6){
    		info.type = PropertyInfo.LONG_CLASS;
    		info.name = "parseOption";
    		info.namespace="";
    	}
        if (propertyIndex>=7 && propertyIndex<any.size()+7){
        	PropertyInfo ainfo=any.get(propertyIndex-7);
        	info.type = ainfo.type;
    		info.name = ainfo.name;
    		info.namespace=ainfo.namespace;
    	}
    }

    public void setProperty(int arg0, Object arg1) {

    }
    
	/**
	 * Reads the seven values in the exact order writeToParcel wrote them; any and __source are not
	 * restored, so any stays an empty list.
	 */
	protected GetCandidateObjectFromResume (Parcel in) {
		     username=(String) in.readValue(null);
		     password=(String) in.readValue(null);
		     authtoken=(String) in.readValue(null);
		     filename=(String) in.readValue(null);
		     resume=(byte[]) in.readValue(null);
		     resumeText=(String) in.readValue(null);
		     parseOption=(Long) in.readValue(null);
		}

		public GetCandidateObjectFromResume () {
		}

		public static final Parcelable.Creator<GetCandidateObjectFromResume> CREATOR = 
		    new Parcelable.Creator<GetCandidateObjectFromResume>() {
			
				     public GetCandidateObjectFromResume createFromParcel(Parcel in) {
					      return new GetCandidateObjectFromResume(in);
					}
			        public GetCandidateObjectFromResume[] newArray(int size) {
					     return new GetCandidateObjectFromResume[size];
				}
				};

			    @Override
				public int describeContents() {
					return 0;
				}

		    	@Override
				public void writeToParcel(Parcel out, int flags) {
		   		     // Parcel.writeValue tags each value with its type and accepts null, so null
		   		     // fields come back as null in the constructor.
		   		     out.writeValue(username);
		   		     out.writeValue(password);
		   		     out.writeValue(authtoken);
		   		     out.writeValue(filename);
		   		     out.writeValue(resume);
		   		     out.writeValue(resumeText);
		   		     out.writeValue(parseOption);
				 }
    
}
