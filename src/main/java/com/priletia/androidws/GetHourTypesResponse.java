/*
 * Holds a SOAP response made of a status flag, a message and a list of HourType entries.
 * loadFromSoap steps through the child properties of a SoapObject and lets loadProperty fill the
 * matching field. Names that loadProperty does not handle go into any. getPropertyCount,
 * getProperty and getPropertyInfo serve the data through one index sequence: status, message, each
 * hour type, then each unknown property. The Parcel constructor and writeToParcel copy status,
 * message and the list, in that order.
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

public class GetHourTypesResponse
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * False unless a status element sets it.
     */
    public Boolean status = false;
    public ArrayList<HourType> hourTypes = new ArrayList<HourType>();
    /**
     * Extra child properties in the order they arrived, after envelope.getAny. They occupy the
     * indexes after the hour types.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;
    private transient Object source;//Soap source object if this object was deserialized from a soap object

    public GetHourTypesResponse() {
    }

    /**
     * paramObj must be an AttributeContainer, or the cast throws ClassCastException. Null input is
     * ignored, and a non-SoapObject container only sets source.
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
                    // A false return means no known field matched, so the property goes to any
                    // rather than being dropped.
                    if (!loadProperty(info,soapObject,envelope)){
                        info = envelope.getAny(info);
                        any.add(info);
                    }
                }
            }
        }
    }

    /**
     * Returns true for status, message and hourTypes whatever the value, so a null-valued known
     * element is consumed and not kept in any.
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
                    // new Boolean(String) yields true only for "true" in any letter case; other
                    // text such as "1" yields false.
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
        else if (info.name.equals("hourTypes")){
            handled = true;
        if (obj != null) {
            // After the Parcel constructor reads a null array the list is null, so it is created
            // again before adding.
            if (this.hourTypes == null) {
                this.hourTypes = new ArrayList<HourType>();
            }
             // Each hourTypes element adds one converted HourType, so repeated elements form the
             // list in document order.
             HourType j = (HourType)envelope.get(obj, HourType.class,false);
             this.hourTypes.add(j);
            }
        }
        return handled;
    }

    public Object getOriginalXmlSource(){
        return this.source;
    }
    
    /**
     * Example with 1 hour type and 2 unknown properties: index 2 is the hour type, 3 is
     * any.get(0), 4 is any.get(1), and 5 returns null.
     */
    public Object getProperty(int arg0) {
        Object result = null;
        if (arg0 == 0) {
            result = status;
        }
        else if (arg0 == 1) {
            // A null message is returned as the SoapPrimitive.NullSkip marker. A null list entry,
            // handled below, is returned as NullNilElement.
            result = (message!=null)?message:SoapPrimitive.NullSkip;
        }
        else if ((arg0 >= 2)&&(arg0 < hourTypes.size()+2)) {
            int index = arg0-2;
            result = hourTypes.get(index);
            if (result == null){
                result = SoapPrimitive.NullNilElement;
            }
        }
        else if ((arg0 >= hourTypes.size()+2)&&(arg0 < hourTypes.size()+2+any.size())) {
                int index = arg0-(hourTypes.size()+2);
                result = any.get(index).getValue();
        }
        return result;
    }

    public int getPropertyCount() {
        // With 1 hour type and 2 unknown properties this gives 5.
        return 2+hourTypes.size()+any.size();
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Only one of the non-overlapping ranges can match. An index outside all of them leaves arg2
     * as it was, and arg1 is not used.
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
        if ((arg0 >= 2)&&(arg0 < hourTypes.size()+2)) {
            arg2.type = HourType.class;
            arg2.name = "hourTypes";
            arg2.namespace= "";
        }
        if ((arg0 >= hourTypes.size()+2)&&(arg0 < hourTypes.size()+2+any.size())) {
            int index = arg0-(hourTypes.size()+2);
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
            // are not written.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(hourTypes!=null?hourTypes.toArray():null);
    }

    protected GetHourTypesResponse(Parcel in) {
            this.status = (Boolean)in.readValue(null);
            this.message = (String)in.readValue(null);
            // This class's loader is passed so the HourType elements can be resolved when the
            // array is rebuilt.
            Object[] val = in.readArray(getClass().getClassLoader());
            if (val != null){
                if (this.hourTypes == null){
                    this.hourTypes = new ArrayList<HourType>(); 
                }
                for (Object j:val){
                    this.hourTypes.add((HourType)j);
                }
            }
            else{
                // A null array from writeToParcel leaves the list null rather than empty.
                this.hourTypes = null;
            }
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GetHourTypesResponse> CREATOR = new Parcelable.Creator<GetHourTypesResponse>() {
        @Override
        public GetHourTypesResponse createFromParcel(Parcel source) {
            return new GetHourTypesResponse(source);
        }

        @Override
        public GetHourTypesResponse[] newArray(int size) {
            return new GetHourTypesResponse[size];
        }
    };

}
