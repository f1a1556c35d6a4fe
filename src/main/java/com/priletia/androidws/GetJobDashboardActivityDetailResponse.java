/*
 * Maps a SOAP reply with a status flag, an optional message and repeated Activity elements onto
 * public fields, and exposes them again by index. loadFromSoap walks the children of a parsed
 * SoapObject and lets loadProperty match each one by name. Any child loadProperty does not match
 * is stored in any. The property accessors present status, message, each activity and then those
 * stored children in one index order. Parceling writes and reads status, message and the list in
 * that same sequence.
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

public class GetJobDashboardActivityDetailResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	public Boolean status = false;
	public String message;
	/**
	 * Gets one Activity per activities element during loading and is not cleared first, so
	 * repeated loads append.
	 */
	public ArrayList<Activity> activities = new ArrayList<Activity>();

    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public GetJobDashboardActivityDetailResponse() {
        super();
     }

    /**
     * Reads status, message and the array in the order writeToParcel wrote them; a null array
     * leaves activities null rather than empty.
     */
    protected GetJobDashboardActivityDetailResponse(Parcel parcel) {
        status = (Boolean)parcel.readValue(null);
        message = (String)parcel.readValue(null);
Object[] activitiesItems = (Object[])parcel.readArray(this.getClass().getClassLoader());
if (activitiesItems != null) {
    if (activities == null) {
        activities = new ArrayList<Activity>();
    }
    for (Object obj : activitiesItems) {
        activities.add((Activity)obj);
    }
} else {
    activities = null;
}
    }
    

/**
 * Holds the object last passed to loadFromSoap; it is transient, so neither Java serialization nor
 * the parcel keeps it.
 */
private transient Object source;

public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope parent) {
	// A null input returns at once and leaves every field as it was.
	if (paramObj==null) return;
	AttributeContainer inObj=null;
	inObj=(AttributeContainer)paramObj;

    source = inObj;

	if (inObj instanceof SoapObject) {
		SoapObject soapObject=(SoapObject)inObj;
		int size = soapObject.getPropertyCount();
		for (int i0=0;i0<size;i0++)
		{
		    PropertyInfo info=(PropertyInfo)soapObject.getPropertyInfo(i0);
		    if (!loadProperty(info, soapObject, parent))
		    {
		        any.add(parent.getAny(info));
		    }
		}
	}
}

/**
 * Chooses the field by element name; a known name returns true even when its value is null and
 * nothing is set.
 */
protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope parent) {
	boolean found = true;
	Object obj = info.getValue();

		if (info.name.equals("status")) {
	if (obj!=null) {
		if (obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			if(j.toString() != null) {
				// Boolean parses without regard to letter case: "True" sets true, while "1" or
				// "yes" sets false.
				status = new Boolean(j.toString());
			}
		}
		else if (obj instanceof Boolean){
			status = (Boolean)obj;
		}
	}
	}
		else if (info.name.equals("message")) {
	if (obj!=null) {
		if (obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			if(j.toString() != null) {
				message = j.toString();
			}
		}
		else if (obj instanceof String){
			message = (String)obj;
		}
	}
	}
	else if (info.name.equals("activities")) {
	if (obj!=null) {
	Object j = (Object)obj;
	if (activities == null) {
		activities = new ArrayList<Activity>();
	}
	// The element value goes through parent.get, and the result is cast to Activity before being
	// appended.
	Activity j1 = (Activity)parent.get(j, Activity.class, false);
	activities.add( j1);
	}
	}
	else {
	found = false;
	}
return found;
}

public Object getOriginalXmlSource() {
	return source;
}

	@Override
	public Object getProperty(int propertyIndex) {
		// 0: status, 1: message, then one index per activity, then the unknown elements
		if(propertyIndex==0) {
			return status;
		}
		if(propertyIndex==1) {
			return message != null ? message : SoapPrimitive.NullSkip;
		}
		if(propertyIndex>=2 && propertyIndex<activities.size()+2) {
			Object o = activities.get(propertyIndex-2);
			if(o == null) {
				return SoapPrimitive.NullNilElement;
			}
			return o;
		}
		// Example: with 2 activities and 1 unknown element, getPropertyCount gives 5 and index 4
		// reads any.get(0).
		if(propertyIndex>=2+activities.size() && propertyIndex < 2 + activities.size()+any.size()) {
			return ((PropertyInfo)any.get(propertyIndex-(2 + activities.size()))).getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Two fixed slots, plus one per list item, plus one per unknown element.
		return 2+activities.size()+any.size();
	}

	@Override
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
		// All list indexes share the name activities, so the items go out as repeated elements.
		if(propertyIndex>=2 && propertyIndex<activities.size()+2)
    	{
    		info.type = Activity.class;
    		info.name = "activities";
    		info.namespace= "";
    }
	if(propertyIndex >= 2+activities.size() && propertyIndex < 2 + activities.size()+any.size())
	{
		PropertyInfo nfo = ((PropertyInfo)any.get(propertyIndex-(2 + activities.size())));
		info.type = nfo.type;
		info.name = nfo.name;
		info.namespace= nfo.namespace;
	}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(status);
        parcel.writeValue(message);
        // A null list is written as a null array, which the Parcel constructor reads back as a
        // null list.
        parcel.writeArray(activities != null ? activities.toArray() : null);
    }

    public static final Parcelable.Creator<GetJobDashboardActivityDetailResponse> CREATOR = new Parcelable.Creator<GetJobDashboardActivityDetailResponse>() {
        @Override
        public GetJobDashboardActivityDetailResponse createFromParcel(Parcel parcel) {
            return new GetJobDashboardActivityDetailResponse(parcel);
        }

        @Override
        public GetJobDashboardActivityDetailResponse[] newArray(int i) {
            return new GetJobDashboardActivityDetailResponse[i];
        }
    };
    

}
