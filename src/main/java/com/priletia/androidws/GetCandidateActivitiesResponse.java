/*
 * Holds the reply to a request for a candidate's activities: a status flag, an optional message, a
 * list of Activity items and a list of unmatched elements. loadFromSoap reads each child of a
 * parsed SOAP object through loadProperty, and any child with an unknown name is kept in any. For
 * writing, getPropertyCount, getProperty and getPropertyInfo share one index layout: status at 0,
 * message at 1, the activities, then the extras. Parcel support carries status, message and
 * activities only, written and read in the same order.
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

public class GetCandidateActivitiesResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Default false stands when no status element arrives.
     */
    public Boolean status = false;
    /**
     * Each child named activities adds one entry, so the list follows repeated sibling elements.
     */
    public ArrayList<Activity> activities = new ArrayList();
    /**
     * Unmatched children, indexed after all activities.
     */
    public ArrayList<PropertyInfo> any = new ArrayList();
    
    public String message;
    

    public GetCandidateActivitiesResponse() {}
    
    /**
     * Must read in the order writeToParcel writes: status, message, activity array. A null array
     * leaves activities null; loadProperty recreates the list on the next activity.
     */
    protected GetCandidateActivitiesResponse(Parcel in) {
    	status = (Boolean) in.readValue(null);
		message = (String) in.readValue(null);
		Object[] tmp_activity = in.readArray(this.getClass().getClassLoader());
		if (tmp_activity != null) {
			activities = new ArrayList<Activity>();
			for (Object anObj : tmp_activity) {
				activities.add((Activity) anObj);
			}
		} else {
			activities = null;
		}
	}
    
    /**
     * Returned by getOriginalXmlSource; transient, so Java serialization skips it, and it is not
     * parcelled.
     */
    private transient Object __source;
    
    /**
     * Returns at once for null; a non-AttributeContainer input fails the cast. Children are read
     * only from a SoapObject. Nothing is cleared first, so a second load into the same instance
     * appends again.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope)
    {
        if (paramObj == null)
            return;
        
        AttributeContainer inObj=(AttributeContainer)paramObj; 
        __source = inObj;
        if (inObj instanceof SoapObject)
        {
            
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0=0;i0<size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                // Unknown children go through the envelope's getAny and are appended in the order
                // they appear.
                if (!loadProperty(info,soapObject,paramExtendedSoapSerializationEnvelope)) {
                    info=paramExtendedSoapSerializationEnvelope.getAny(info);
                    this.any.add(info);
                }
            }
        }
    }

    /**
     * True for status, message or activities, even when the value is null and no field changes;
     * false only for any other name, compared case sensitively.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) { 
        boolean numberHandled = true;
        Object obj=info.getValue (); 
        if (info.name.equals("status")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString() != null){
                        // Boolean(String) is true only for the text true, ignoring case; any other
                        // text, such as 1, gives false.
                        this.status = new Boolean(j.toString());
                    }
                } else if (obj instanceof Boolean){
                    this.status = (Boolean)obj;
                }
            }
        } else if (info.name.equals("message")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    
                    if(j.toString() != null){
                        this.message = j.toString();
                    }
                } else if (obj instanceof String){
                    this.message = (String)obj;
                }
            }
        } else if (info.name.equals("activities")){
        	if (obj!=null) {
      		   		// Covers the null list left by the Parcel constructor.
      		   		if(activities == null){
      		   		  activities = new ArrayList();
      		   		}
      		   		
      		   		Object j=(Object) obj; 
      		    	// The envelope turns the raw child into an Activity; a null result is still
      		    	// added and later reported as NullNilElement.
      		    	Activity j0 = (Activity)paramExtendedSoapSerializationEnvelope.get(j,Activity.class, false);
      		    	activities.add(j0);
      		   }
        } else {
                numberHandled = false;
        }  
        return numberHandled;
    }
    
    public Object getOriginalXmlSource(){
        return this.__source;
    }
    /**
     * With 2 activities and 1 extra, index 2 gives activities.get(0), index 4 gives any.get(0),
     * and index 5 returns null.
     */
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.status;
        }
        if(propertyIndex==1)
        {
        	// Missing message yields the NullSkip marker rather than null.
        	return this.message != null ? this.message : SoapPrimitive.NullSkip;
        }
        int i0 = propertyIndex-(2);
        if(i0>=0 && i0<activities.size()){
            Object j = this.activities.get(i0);
            return j == null?SoapPrimitive.NullNilElement:j;
        }
        
        // any is last element!!!
        i0 = propertyIndex-(2+activities.size());
        if(i0 >= 0 && i0 < this.any.size())
        {
            return this.any.get(i0).getValue();
        }
        
        // wrong property ID
        return null;
    }

    
    public int getPropertyCount() {
        // Must agree with getProperty and getPropertyInfo, e.g. 2 + 2 activities + 1 extra gives
        // 5.
        return 2 + this.activities.size() + this.any.size();
    }

    /**
     * Same layout as getProperty; indexes past the count leave info as given. All activity indexes
     * report the name activities. The Hashtable is unused.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace= "";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace= "";
        }
        if(propertyIndex>=2 && propertyIndex<activities.size()+2){
            info.type = com.priletia.androidws.Activity.class;
            info.name = "activities";
            info.namespace= "";
        }
        // any is last element!!!
        int i0=propertyIndex-(2+activities.size());
        if(i0>=0 && i0<any.size())
        {
            // An extra keeps the name, namespace and type it was loaded with.
            PropertyInfo temp=any.get(i0);
            info.type = temp.type;
            info.name = temp.name;
            info.namespace= temp.namespace;
        }
    }

    public void setProperty(int index, Object arg1) {
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mirrors the Parcel constructor's read order; any and the source are left out, so they
		// come back empty and null.
		dest.writeValue(status);
		dest.writeValue(message);
		dest.writeArray(activities != null ? activities.toArray() : null);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel via the protected constructor.
	 */
	public static final Parcelable.Creator<GetCandidateActivitiesResponse> CREATOR = new Parcelable.Creator<GetCandidateActivitiesResponse>() {
		public GetCandidateActivitiesResponse createFromParcel(Parcel in) {
			return new GetCandidateActivitiesResponse(in);
		}

		public GetCandidateActivitiesResponse[] newArray(int size) {
			return new GetCandidateActivitiesResponse[size];
		}
	};
	
}
