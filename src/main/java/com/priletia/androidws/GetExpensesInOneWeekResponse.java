/*
 * Holds a SOAP response made of a status flag, a message and a list of ExpenseRecord entries.
 * loadFromSoap sends each child property of a SoapObject through loadProperty, and keeps any
 * property it does not recognise in any. getPropertyCount, getProperty and getPropertyInfo present
 * the data as one flat sequence: status, message, the expense entries, then the unknown
 * properties. writeToParcel and the Parcel constructor move status, message and the list across
 * Android component boundaries.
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

public class GetExpensesInOneWeekResponse
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * Defaults to false until a status element is loaded.
     */
    public Boolean status = false;
    /**
     * One entry per expenses element read. Loading a second SoapObject appends to the existing
     * list rather than replacing it.
     */
    public ArrayList<ExpenseRecord> expenses = new ArrayList<ExpenseRecord>();
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;
    /**
     * Transient, so Java serialization drops it. The Parcel constructor does not set it, so it is
     * null in a copy.
     */
    private transient Object source;//Soap source object if this object was deserialized from a soap object

    public GetExpensesInOneWeekResponse() {
    }

    /**
     * paramObj must be an AttributeContainer, or the cast fails with ClassCastException. A
     * container that is not a SoapObject is stored as source but yields no fields.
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
                    // Unmatched properties are kept in any so their values stay reachable through
                    // getProperty.
                    if (!loadProperty(info,soapObject,envelope)){
                        info = envelope.getAny(info);
                        any.add(info);
                    }
                }
            }
        }
    }

    /**
     * Reports true for status, message and expenses even when the value is null, so a known empty
     * element does not end up in any.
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
                    // new Boolean(String) is true only when the text equals "true", ignoring case;
                    // "1" or "yes" give false.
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
        else if (info.name.equals("expenses")){
            handled = true;
        if (obj != null) {
            // The list is null after the Parcel constructor has read a null array, so it is
            // recreated here.
            if (this.expenses == null) {
                this.expenses = new ArrayList<ExpenseRecord>();
            }
             // The envelope converts the raw value into an ExpenseRecord, which is then appended.
             ExpenseRecord j = (ExpenseRecord)envelope.get(obj, ExpenseRecord.class,false);
             this.expenses.add(j);
            }
        }
        return handled;
    }

    public Object getOriginalXmlSource(){
        return this.source;
    }
    
    /**
     * Example with 2 expenses and 2 unknown properties: index 2 and 3 are the expenses, 4 is
     * any.get(0), 5 is any.get(1), and 6 returns null.
     */
    public Object getProperty(int arg0) {
        Object result = null;
        if (arg0 == 0) {
            result = status;
        }
        else if (arg0 == 1) {
            // A null message becomes the SoapPrimitive.NullSkip marker. A null expense entry,
            // handled below, becomes NullNilElement instead.
            result = (message!=null)?message:SoapPrimitive.NullSkip;
        }
        else if ((arg0 >= 2)&&(arg0 < expenses.size()+2)) {
            int index = arg0-2;
            result = expenses.get(index);
            if (result == null){
                result = SoapPrimitive.NullNilElement;
            }
        }
        else if ((arg0 >= expenses.size()+2)&&(arg0 < expenses.size()+2+any.size())) {
                int index = arg0-(expenses.size()+2);
                result = any.get(index).getValue();
        }
        return result;
    }

    public int getPropertyCount() {
        // With 2 expenses and 2 unknown properties this gives 6.
        return 2+expenses.size()+any.size();
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Sets the type and name for the same index layout as getProperty. An out-of-range index
     * leaves arg2 unchanged, and arg1 is not used.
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
        if ((arg0 >= 2)&&(arg0 < expenses.size()+2)) {
            arg2.type = ExpenseRecord.class;
            arg2.name = "expenses";
            arg2.namespace= "";
        }
        // Unknown properties report the type, name and namespace they were read with.
        if ((arg0 >= expenses.size()+2)&&(arg0 < expenses.size()+2+any.size())) {
            int index = arg0-(expenses.size()+2);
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
            // are not written, so a parcelled copy lacks them.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(expenses!=null?expenses.toArray():null);
    }

    protected GetExpensesInOneWeekResponse(Parcel in) {
            this.status = (Boolean)in.readValue(null);
            this.message = (String)in.readValue(null);
            // This class's loader is passed so the ExpenseRecord elements can be resolved when the
            // array is rebuilt.
            Object[] val = in.readArray(getClass().getClassLoader());
            if (val != null){
                if (this.expenses == null){
                    this.expenses = new ArrayList<ExpenseRecord>(); 
                }
                for (Object j:val){
                    this.expenses.add((ExpenseRecord)j);
                }
            }
            else{
                // A null array written by writeToParcel comes back as a null list, not an empty
                // one.
                this.expenses = null;
            }
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GetExpensesInOneWeekResponse> CREATOR = new Parcelable.Creator<GetExpensesInOneWeekResponse>() {
        @Override
        public GetExpensesInOneWeekResponse createFromParcel(Parcel source) {
            return new GetExpensesInOneWeekResponse(source);
        }

        @Override
        public GetExpensesInOneWeekResponse[] newArray(int size) {
            return new GetExpensesInOneWeekResponse[size];
        }
    };

}
