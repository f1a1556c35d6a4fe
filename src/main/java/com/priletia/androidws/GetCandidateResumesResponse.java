/*
 * Holds a Boolean status, a message and a list of Resume objects read from a SOAP reply, and
 * exposes them through the ksoap2 KvmSerializable indexed-property view and as an Android
 * Parcelable. loadFromSoap feeds each child of the SoapObject to loadProperty; every child named
 * resumes appends one element, so repeated sibling elements build the list, and unknown children
 * are kept in any. The index layout shifts with the list: status at 0, message at 1, one slot per
 * resume, then the any entries.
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

@SuppressWarnings("rawtypes")
public class GetCandidateResumesResponse extends AttributeContainer implements KvmSerializable,Serializable,Parcelable {

	private transient Object __source;    
    /**
     * Defaults to false, so a reply with no status child, or with a nil one, reads as false.
     */
    public Boolean status=false;
    public String message;
    public ArrayList<Resume> resumes=new ArrayList<Resume>();
    public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();

    public void loadFromSoap(Object obj,ExtendedSoapSerializationEnvelope envelope) {
		if (obj==null) return;
		AttributeContainer inObj=(AttributeContainer)obj;
		__source=inObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject=(SoapObject)inObj;
       		int size=soapObject.getPropertyCount();
       		for (int i0=0;i0<size;i0++) {
       			PropertyInfo info=soapObject.getPropertyInfo(i0);
       			if (!loadProperty(info,soapObject,envelope)) {
       				//any
       				info=envelope.getAny(info);
       				any.add(info);
       			}
       		}
       	}
    }
     
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
		Object obj=info.getValue();
		boolean found=true;
		if (info.name.equals("status")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					// new Boolean(String) yields true only for "true" in any letter case;
       					// other text, such as "1", gives false.
       					status =new Boolean (j .toString());
       				}
       			}
       			else if (obj instanceof Boolean){
       				status = (Boolean)obj ;
       			}
			}
		}
		else if (info.name.equals("message")) {
			if (obj!=null) {
       			if (obj.getClass().equals(SoapPrimitive.class)){                
       				SoapPrimitive j =(SoapPrimitive) obj;
       				if(j.toString() != null){
       					message =j.toString();
       				}
       			}
       			else if (obj instanceof String){
       				message = (String)obj ;
       			}
			}
		}
		else if (info.name.equals("resumes")) {
			if (obj!=null) {		
       			// The list can be null after a Parcel round trip that carried no array, so it is
       			// recreated before appending.
       			if (resumes==null) {
       				resumes=new ArrayList<Resume>();
       			}
       			// The envelope converts the child into a Resume; the cast throws
       			// ClassCastException if it returns another type.
       			Resume NewObj=(Resume)envelope.get(obj,Resume.class,false);
       			resumes.add(NewObj);
			}
		}
		else found=false;
		return found;
	}
    
    public Object getOriginalXmlSource() {
    	return __source;
    }
    
    public Object getProperty(int propertyIndex) {     	    	
    	// Status is returned as is, even if null, unlike message, which is replaced by the
    	// NullSkip marker.
    	if(propertyIndex==0){    		
    		return status;
    	}
    	if(propertyIndex==1){    		
    		return (message!=null?message:SoapPrimitive.NullSkip);
    	}
    	// Example: with three resumes and one extra entry, index 4 returns resumes.get(2), index 5
    	// returns any.get(0).getValue(), and index 6 returns null. A null list element is returned
    	// as the NullNilElement marker.
    	if (propertyIndex>=2 && propertyIndex< resumes.size()+2){
    		Object resO = resumes.get(propertyIndex-2);
    		if (resO == null) resO = SoapPrimitive.NullNilElement;
    		return resO;
    	}
    	if (propertyIndex>=resumes.size()+2 && propertyIndex<resumes.size()+2+any.size())
    		return any.get(propertyIndex-(resumes.size()+2)).getValue();
    	return null;
    }

    public int getPropertyCount() {
    	// Grows with the list, so adding a resume moves every extra entry one index higher.
    	return 2+ resumes.size()+any.size();
    }

    public void getPropertyInfo(int propertyIndex,@SuppressWarnings("rawtypes") Hashtable table,PropertyInfo info) {
        if(propertyIndex==0){
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "status";
    		info.namespace="";
    	}
        if(propertyIndex==1){
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "message";
    		info.namespace="";
    	}
        if (propertyIndex>=2 && propertyIndex< resumes.size()+2){
        	info.type = Resume.class;
        	// Every resume slot carries the same name, so the list is written as repeated sibling
        	// elements rather than a wrapper.
        	info.name = "resumes";
       		info.namespace="";
       	}
        if (propertyIndex>=resumes.size()+2 && propertyIndex<resumes.size()+2+any.size()){
        	PropertyInfo ainfo=any.get(propertyIndex-(resumes.size()+2));
        	info.type = ainfo.type;
    		info.name = ainfo.name;
    		info.namespace=ainfo.namespace;
    	}
    }

    public void setProperty(int arg0, Object arg1) {

    }
    
	/**
	 * Restores status, message and the list in writeToParcel's order; elements are read with this
	 * class's loader, and a null array sets resumes to null. The any entries and __source are not
	 * carried.
	 */
	protected GetCandidateResumesResponse (Parcel in) {
		     status=(Boolean) in.readValue(null);
		     message=(String) in.readValue(null);
		     Object[] rawArray=in.readArray(getClass().getClassLoader());
		     if (rawArray!=null) {
		    	 if (resumes==null) resumes=new ArrayList<Resume>();
			     for (Object  obj:rawArray) {
		    		  resumes.add((Resume)obj);
		    	}
		     }
		     else {
				resumes=null; 
			 }
		}

		public GetCandidateResumesResponse () {
		}

		public static final Parcelable.Creator<GetCandidateResumesResponse> CREATOR = 
		    new Parcelable.Creator<GetCandidateResumesResponse>() {
			
				     public GetCandidateResumesResponse createFromParcel(Parcel in) {
					      return new GetCandidateResumesResponse(in);
					}
			        public GetCandidateResumesResponse[] newArray(int size) {
					     return new GetCandidateResumesResponse[size];
				}
				};

			    @Override
				public int describeContents() {
					return 0;
				}

		    	@Override
				public void writeToParcel(Parcel out, int flags) {
		   		     out.writeValue(status);
		   		     out.writeValue(message);
		   		     // A null list is written as a null array, which the Parcel constructor turns
		   		     // back into a null field.
		   		     out.writeArray(resumes!=null?resumes.toArray():null);
				 }
    
}
