/*
 * Holds a Boolean status, a message and a list of Activity objects read from a SOAP reply, and
 * moves them between a ksoap2 SoapObject, the KvmSerializable indexed-property view and an Android
 * Parcel. loadFromSoap passes each child of the incoming SoapObject to loadProperty, which fills
 * status and message and appends one Activity per activities child; children with other names go
 * through the envelope into any. The indexes used by getProperty and getPropertyInfo are status 0,
 * message 1, then one slot per activity, then the any entries, with getPropertyCount giving the
 * total.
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
public class GetCompanyActivitiesResponse extends AttributeContainer implements KvmSerializable,Serializable,Parcelable {

	private transient Object __source;    
    /**
     * Starts as false, so a missing or nil status child still leaves a non-null false.
     */
    public Boolean status=false;
    public String message;
    public ArrayList<Activity> activities=new ArrayList<Activity>();
    public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();

    public void loadFromSoap(Object obj,ExtendedSoapSerializationEnvelope envelope) {
		if (obj==null) return;
		AttributeContainer inObj=(AttributeContainer)obj;
		// Recorded even when the argument is not a SoapObject, in which case no fields are loaded.
		__source=inObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject=(SoapObject)inObj;
       		int size=soapObject.getPropertyCount();
       		for (int i0=0;i0<size;i0++) {
       			PropertyInfo info=soapObject.getPropertyInfo(i0);
       			// Unrecognised children are resolved by the envelope and appended to any in
       			// document order instead of being discarded.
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
       					// Parsing is lenient: only "true" in any case gives true, and every other
       					// text, including "yes" or "1", gives false.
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
		else if (info.name.equals("activities")) {
			if (obj!=null) {		
       			// The list may be null after unparcelling a null array, so it is recreated before
       			// the append.
       			if (activities==null) {
       				activities=new ArrayList<Activity>();
       			}
       			// Each activities child becomes one appended element, in document order; a result
       			// of another type makes the cast throw.
       			Activity NewObj=(Activity)envelope.get(obj,Activity.class,false);
       			activities.add(NewObj);
			}
		}
		else found=false;
		return found;
	}
    
    public Object getOriginalXmlSource() {
    	return __source;
    }
    
    public Object getProperty(int propertyIndex) {     	    	
    	if(propertyIndex==0){    		
    		return status;
    	}
    	if(propertyIndex==1){    		
    		return (message!=null?message:SoapPrimitive.NullSkip);
    	}
    	// Example: with two activities and two extra entries, indexes 2 and 3 return
    	// activities.get(0) and get(1), 4 and 5 return the extras' values, and 6 returns null. A
    	// null element is replaced by NullNilElement.
    	if (propertyIndex>=2 && propertyIndex< activities.size()+2){
    		Object resO = activities.get(propertyIndex-2);
    		if (resO == null) resO = SoapPrimitive.NullNilElement;
    		return resO;
    	}
    	if (propertyIndex>=activities.size()+2 && propertyIndex<activities.size()+2+any.size())
    		return any.get(propertyIndex-(activities.size()+2)).getValue();
    	return null;
    }

    public int getPropertyCount() {
    	// Must match the ranges tested in getProperty and getPropertyInfo, which both rely on the
    	// list sizes at the time of the call.
    	return 2+ activities.size()+any.size();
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
        if (propertyIndex>=2 && propertyIndex< activities.size()+2){
        	info.type = Activity.class;
        	// All activity slots share one element name, so the list is written as repeated
        	// siblings.
        	info.name = "activities";
       		info.namespace="";
       	}
        // The extra entry's own type, name and namespace are copied, so it is written back as it
        // was read.
        if (propertyIndex>=activities.size()+2 && propertyIndex<activities.size()+2+any.size()){
        	PropertyInfo ainfo=any.get(propertyIndex-(activities.size()+2));
        	info.type = ainfo.type;
    		info.name = ainfo.name;
    		info.namespace=ainfo.namespace;
    	}
    }

    public void setProperty(int arg0, Object arg1) {

    }
    
	protected GetCompanyActivitiesResponse (Parcel in) {
		     status=(Boolean) in.readValue(null);
		     message=(String) in.readValue(null);
		     // Fields are read in the order writeToParcel wrote them; a null array sets activities
		     // to null instead of leaving the empty list.
		     Object[] rawArray=in.readArray(getClass().getClassLoader());
		     if (rawArray!=null) {
		    	 if (activities==null) activities=new ArrayList<Activity>();
			     for (Object  obj:rawArray) {
		    		  activities.add((Activity)obj);
		    	}
		     }
		     else {
				activities=null; 
			 }
		}

		public GetCompanyActivitiesResponse () {
		}

		public static final Parcelable.Creator<GetCompanyActivitiesResponse> CREATOR = 
		    new Parcelable.Creator<GetCompanyActivitiesResponse>() {
			
				     public GetCompanyActivitiesResponse createFromParcel(Parcel in) {
					      return new GetCompanyActivitiesResponse(in);
					}
			        public GetCompanyActivitiesResponse[] newArray(int size) {
					     return new GetCompanyActivitiesResponse[size];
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
		   		     // Order must match the Parcel constructor: status, message, then the list as
		   		     // an array or null.
		   		     out.writeArray(activities!=null?activities.toArray():null);
				 }
    
}
