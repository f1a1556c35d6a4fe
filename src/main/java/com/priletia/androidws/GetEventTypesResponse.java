/*
 * Holds a SOAP response made of a status flag, a message and a list of EventType entries.
 * loadFromSoap walks the child properties of a SoapObject and hands each one to loadProperty,
 * which fills the matching field. Properties it does not recognise are kept in any. For output,
 * getPropertyCount, getProperty and getPropertyInfo share one flat index layout: status, then
 * message, then one slot per list entry, then the unknown properties. writeToParcel and the Parcel
 * constructor copy the object between Android components, but they carry only status, message and
 * the list.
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

public class GetEventTypesResponse
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * Starts as false, so a response with no status element reads as false.
     */
    public Boolean status = false;
    public ArrayList<EventType> eventTypes = new ArrayList<EventType>();
    /**
     * Unrecognised child properties, in arrival order, as returned by envelope.getAny. Their
     * values fill the last indexes of getProperty.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;
    private transient Object source;//Soap source object if this object was deserialized from a soap object

    public GetEventTypesResponse() {
    }

    /**
     * paramObj must be an AttributeContainer, or the cast throws ClassCastException. Null is
     * ignored. A container that is not a SoapObject is stored as source, but no fields are loaded
     * from it.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
        if (paramObj!=null){
            AttributeContainer inObj = (AttributeContainer)paramObj;
            source = inObj;
            if (inObj instanceof SoapObject)
            {
                SoapObject soapObject = (SoapObject)inObj;
                int size = soapObject.getPropertyCount();
                for (int i0=0;i0< size;i0++)
                {
                    PropertyInfo info = soapObject.getPropertyInfo(i0);
                    if (!loadProperty(info,soapObject,envelope)){
                        info = envelope.getAny(info);
                        any.add(info);
                    }
                }
            }
        }
    }

    /**
     * Returns true for the names status, message and eventTypes even when the value is null. That
     * way a known but empty element is skipped rather than added to any.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
        boolean handled = false;
        Object obj = info.getValue();
        if (info.name.equals("status")){
            handled = true;
        if (obj!=null) {
            if (obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if(j.toString() !=null){
                    // new Boolean(String) is true only for a case-insensitive "true", so a value
                    // such as "1" gives false.
                    this.status = new Boolean(j.toString());
                }
                }
                else if (obj instanceof Boolean){
                    this.status = (Boolean)obj; 
                }
            }
        }
        else if (info.name.equals("message")){
            handled = true;
        if (obj!=null) {
            if (obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if(j.toString() !=null){
                    this.message = j.toString();
                }
                }
                else if (obj instanceof String){
                    this.message = (String)obj; 
                }
            }
        }
        else if (info.name.equals("eventTypes")){
            handled = true;
        if (obj != null) {
            // The list is null after the Parcel constructor has read a null array, so it is
            // recreated before the add.
            if (this.eventTypes == null) {
                this.eventTypes = new ArrayList<EventType>();
            }
             // Each eventTypes element appends one entry, so repeated elements build the list in
             // document order.
             EventType j = (EventType)envelope.get(obj, EventType.class,false);
             this.eventTypes.add(j);
            }
        }
        return handled;
    }

    public Object getOriginalXmlSource(){
        return this.source;
    }
    
    /**
     * Example with 3 event types and 1 unknown property: index 0 is status, 1 is message, 2 to 4
     * are the event types and 5 is any.get(0). Index 6 or beyond returns null.
     */
    public Object getProperty(int arg0) {
        Object result = null;
        if (arg0 == 0) {
            result = status;
        }
        else if (arg0 == 1) {
            // A null message is returned as the SoapPrimitive.NullSkip marker. A null list entry,
            // handled below, becomes NullNilElement instead.
            result = (message!=null)?message:SoapPrimitive.NullSkip;
        }
        else if ((arg0 >= 2)&&(arg0 < eventTypes.size()+2)) {
            int index = arg0-2;
            result = eventTypes.get(index);
            if (result == null){
                result = SoapPrimitive.NullNilElement;
            }
        }
        else if ((arg0 >= eventTypes.size()+2)&&(arg0 < eventTypes.size()+2+any.size())) {
                int index = arg0-(eventTypes.size()+2);
                result = any.get(index).getValue();
        }
        return result;
    }

    public int getPropertyCount() {
        // Two fixed slots plus one per list entry and one per unknown property. With 3 event types
        // and 1 unknown property this gives 6.
        return 2+eventTypes.size()+any.size();
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * The index ranges do not overlap, so at most one branch writes arg2. Any other index leaves
     * arg2 unchanged, and arg1 is not used.
     */
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        if (arg0 == 0) {
            arg2.type = PropertyInfo.BOOLEAN_CLASS;
            arg2.name = "status";
            arg2.namespace= "";
        }
        if (arg0 == 1) {
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "message";
            arg2.namespace= "";
        }
        if ((arg0 >= 2)&&(arg0 < eventTypes.size()+2)) {
            arg2.type = EventType.class;
            arg2.name = "eventTypes";
            arg2.namespace= "";
        }
        if ((arg0 >= eventTypes.size()+2)&&(arg0 < eventTypes.size()+2+any.size())) {
            int index = arg0-(eventTypes.size()+2);
            PropertyInfo pi = any.get(index);
            arg2.type = pi.getType();
            arg2.name = pi.getName();
            arg2.namespace= pi.getNamespace();
        }
    }

    @Override
    public int describeContents() { return 0; }    

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor. any and source
            // are not written, so a parcelled copy has an empty any and a null source.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(eventTypes!=null?eventTypes.toArray():null);
    }

    protected GetEventTypesResponse(Parcel in) {
            this.status = (Boolean)in.readValue(null);
            this.message = (String)in.readValue(null);
            Object[] val = in.readArray(getClass().getClassLoader());
            if (val != null){
                if (this.eventTypes == null){
                    this.eventTypes = new ArrayList<EventType>(); 
                }
                for (Object j:val){
                    this.eventTypes.add((EventType)j);
                }
            }
            else{
                // A null array from writeToParcel comes back as a null list, not an empty one.
                this.eventTypes = null;
            }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GetEventTypesResponse> CREATOR = new Parcelable.Creator<GetEventTypesResponse>() {
        @Override
        public GetEventTypesResponse createFromParcel(Parcel source) {
            return new GetEventTypesResponse(source);
        }

        @Override
        public GetEventTypesResponse[] newArray(int size) {
            return new GetEventTypesResponse[size];
        }
    };

}
