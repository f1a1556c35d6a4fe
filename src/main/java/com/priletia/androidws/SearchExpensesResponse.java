/*
 * Holds the result of an expense search: a success flag, a message and a list of WeekInvoice
 * records, plus any properties that were not recognised. loadFromSoap feeds each incoming property
 * to loadProperty. There, each invoices element adds one WeekInvoice, so a repeated element builds
 * the list in arrival order. For output, index 0 is status, 1 is message, the next invoices.size()
 * indices are the invoices and the rest are the any entries. Only status, message and invoices go
 * into a parcel.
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

public class SearchExpensesResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

    /**
     * Defaults to false, so a response without a status element reads as false.
     */
    public Boolean status = false;
    public String message;
    public ArrayList<WeekInvoice> invoices = new ArrayList<WeekInvoice>();

    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public SearchExpensesResponse() {
    }

    /**
     * Reads in the order writeToParcel writes. The invoices field initializer has already run, so
     * elements are appended to that fresh list. A null array written by writeToParcel comes back
     * as a null list.
     */
    protected SearchExpensesResponse(Parcel in) {
        status = (Boolean) in.readValue(null);
        message = (String) in.readValue(null);
        Object[] temp = in.readArray(getClass().getClassLoader());
        if (temp != null) {
            if (invoices == null)
                invoices = new ArrayList<>();
            for(Object o : temp){
                invoices.add((WeekInvoice) o);
            }
        } else invoices = null;
    }

    private transient Object	source;

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject __soapObject = (SoapObject) inObj;
            int size = __soapObject.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                PropertyInfo __info = __soapObject.getPropertyInfo(i0);
                if (loadProperty(__info, __soapObject, __envelope)) continue;
                __info = __envelope.getAny(__info);
                any.add(__info);
            }
        }
        return;
    }

    protected boolean loadProperty(PropertyInfo __info, SoapObject __soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean retVal = true;
        Object propObj = __info.getValue();
        if (__info.name.equals("status")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        // new Boolean(String) gives true only for "true" in any letter case, so
                        // "1" or "yes" becomes false.
                        this.status = new Boolean(j.toString());
                    }

                } else if (propObj instanceof Boolean) {
                    this.status = (Boolean) propObj;
                }

            }

        } else if (__info.name.equals("message")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.message = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.message = (String) propObj;
                }

            }

        } else if (__info.name.equals("invoices")) {

            // Each invoices property holds one invoice, which the envelope converts into a
            // WeekInvoice that is then appended. A null value adds nothing.
            if (propObj != null) {
                if (this.invoices == null) {
                    this.invoices = new ArrayList<WeekInvoice>();
                }
                WeekInvoice j = (WeekInvoice) __envelope.get(propObj, WeekInvoice.class, false);
                this.invoices.add(j);
            }
        } else {
            retVal = false;
        }
        return retVal;
    }

    public Object getOriginalXmlSource() {

        return source;
    }

    @Override
    public Object getProperty(int propertyIndex) {

        if (propertyIndex == 0) {
            return this.status;
        } else if (propertyIndex == 1) {
            return (this.message != null ? this.message : SoapPrimitive.NullSkip);
        }

        // The invoices block starts at 2 and its length varies, so the any block shifts with it.
        // With 3 invoices and 1 extra property the count is 6, and index 5 returns any.get(0). A
        // null list entry is returned as SoapPrimitive.NullNilElement rather than null.
        if (propertyIndex >= (2) && propertyIndex < (this.invoices.size() + 2)) {
            Object j = this.invoices.get(propertyIndex - (2));
            if (j == null) {
                return SoapPrimitive.NullNilElement;
            }
            return j;
        } else if (propertyIndex >= (this.invoices.size() + 2) && propertyIndex < (this.invoices.size() + 2 + any.size())) {
            return any.get(propertyIndex - (this.invoices.size() + 2)).getValue();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return (2 + this.invoices.size() + any.size());
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace = "";
        }
        if (propertyIndex == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace = "";
        }


        // Every invoice index reports the same name, invoices, so the list is written as repeated
        // elements of that name.
        if (propertyIndex >= 2 && propertyIndex < (2 + this.invoices.size())) {
            info.type = WeekInvoice.class;
            info.name = "invoices";
            info.namespace = "";
        }
        if (propertyIndex >= (2+ this.invoices.size()) && propertyIndex < (2 + this.invoices.size() + any.size())) {
            PropertyInfo wsPropertyInfo = any.get(propertyIndex - (2 + this.invoices.size()));
            info.type = wsPropertyInfo.type;
            info.name = wsPropertyInfo.name;
            info.namespace = wsPropertyInfo.namespace;
        }
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        // Invoices are written as an Object array, and the Parcel constructor casts each element
        // back to WeekInvoice.
        dest.writeArray(invoices != null ? invoices.toArray() : null);
    }

    public static final Creator<SearchExpensesResponse> CREATOR = new Creator<SearchExpensesResponse>() {
        public SearchExpensesResponse createFromParcel(android.os.Parcel in) {
            return new SearchExpensesResponse(in);
        }

        public SearchExpensesResponse[] newArray(int size) {
            return new SearchExpensesResponse[size];
        }
    };
}
