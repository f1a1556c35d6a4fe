/*
 * Holds four request values, username, password, authtoken and a WeekInvoice, and maps them to and
 * from SOAP and Android Parcels. loadFromSoap passes each child property of a SoapObject to
 * loadProperty, and keeps any property that matches no field in the any list. getPropertyCount,
 * getProperty and getPropertyInfo expose the four fields at fixed indexes 0 to 3, followed by the
 * unmatched properties. writeToParcel and the Parcel constructor carry only the four named fields.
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

public class GetExpensesInOneWeek
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    public String username;
    public String password;
    public String authtoken;
    /**
     * Holds a single invoice. If the SOAP input repeats the weekInvoice element, the last one read
     * replaces the earlier ones.
     */
    public WeekInvoice weekInvoice;
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    /**
     * Transient, so Java serialization drops it. The Parcel constructor does not set it either, so
     * it is null in a copy.
     */
    private transient Object source;//Soap source object if this object was deserialized from a soap object

    public GetExpensesInOneWeek() {
    }

    /**
     * paramObj must be an AttributeContainer, or the cast throws ClassCastException. A null
     * paramObj leaves the object unchanged.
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
                    // A false return means the name matched none of the four fields, so the
                    // property is kept rather than lost.
                    if (!loadProperty(info,soapObject,envelope)){
                        info = envelope.getAny(info);
                        any.add(info);
                    }
                }
            }
        }
    }

    /**
     * Returns true for the four known names even when the value is null. A present but empty
     * element therefore never lands in any.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
        boolean handled = false;
        Object obj = info.getValue();
        if (info.name.equals("username")){
            handled = true;
        if (obj!=null) {
            if (obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if(j.toString() !=null){
                    this.username = j.toString();
                }
                }
                else if (obj instanceof String){
                    this.username = (String)obj; 
                }
            }
        }
        else if (info.name.equals("password")){
            handled = true;
        if (obj!=null) {
            if (obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if(j.toString() !=null){
                    this.password = j.toString();
                }
                }
                else if (obj instanceof String){
                    this.password = (String)obj; 
                }
            }
        }
        else if (info.name.equals("authtoken")){
            handled = true;
        if (obj!=null) {
            if (obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                if(j.toString() !=null){
                    this.authtoken = j.toString();
                }
                }
                else if (obj instanceof String){
                    this.authtoken = (String)obj; 
                }
            }
        }
        else if (info.name.equals("weekInvoice")){
            handled = true;
        if (obj != null) {
            // The envelope converts the raw value into a WeekInvoice before it replaces the
            // current field.
            WeekInvoice j = (WeekInvoice)envelope.get(obj, WeekInvoice.class,false);
            this.weekInvoice = j;
        }
        }
        return handled;
    }

    public Object getOriginalXmlSource(){
        return this.source;
    }
    
    /**
     * Only authtoken is swapped for SoapPrimitive.NullSkip when null; a null username, password or
     * weekInvoice is returned as plain null. With 2 unknown properties, index 4 gives any.get(0),
     * index 5 gives any.get(1), and index 6 gives null.
     */
    public Object getProperty(int arg0) {
        return arg0==0? username:arg0==1? password:arg0==2? (authtoken!=null?authtoken:SoapPrimitive.NullSkip):arg0==3?weekInvoice:(arg0>=4)&&(arg0< any.size()+4)? any.get(arg0-4).getValue():null;
    }

    public int getPropertyCount() {
        // The four fixed slots always count, even when their fields are null. With 2 unknown
        // properties this gives 6.
        return 4+any.size();
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Uses the same index layout as getProperty. An index past the last any slot leaves arg2
     * untouched, and arg1 is not used.
     */
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        if (arg0 == 0) {
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "username";
            arg2.namespace= "";
        }
        if (arg0 == 1) {
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "password";
            arg2.namespace= "";
        }
        if (arg0 == 2) {
            arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "authtoken";
            arg2.namespace= "";
        }
        if (arg0 == 3) {
            arg2.type = WeekInvoice.class;
            arg2.name = "weekInvoice";
            arg2.namespace= "";
        }
        if ((arg0 >= 4)&&(arg0 < any.size()+4)) {
            int index = (arg0-4);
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
            // The write order must match the read order in the Parcel constructor. The any list is
            // not written, so a parcelled copy starts with it empty.
            dest.writeValue(username);
            dest.writeValue(password);
            dest.writeValue(authtoken);
            dest.writeValue(weekInvoice);
    }

    protected GetExpensesInOneWeek(Parcel in) {
            this.username = (String)in.readValue(null);
            this.password = (String)in.readValue(null);
            this.authtoken = (String)in.readValue(null);
            // This class's loader is passed so that the WeekInvoice class can be resolved when the
            // value is read back.
            this.weekInvoice = (WeekInvoice)in.readValue(getClass().getClassLoader());
    }

    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GetExpensesInOneWeek> CREATOR = new Parcelable.Creator<GetExpensesInOneWeek>() {
        @Override
        public GetExpensesInOneWeek createFromParcel(Parcel source) {
            return new GetExpensesInOneWeek(source);
        }

        @Override
        public GetExpensesInOneWeek[] newArray(int size) {
            return new GetExpensesInOneWeek[size];
        }
    };

}
