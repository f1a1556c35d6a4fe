/*
 * Holds a SOAP reply made of a status flag, a message, a list of Currency items and a list of
 * RateUnit items, and can travel as an Android Parcel. loadFromSoap reads the children of the
 * parsed reply in order. For each child, loadProperty sets status or message or appends to one of
 * the two lists, and any child it does not know is kept in the any list. For serialization, the
 * fields are laid out as one index range in this order: status, message, currencies, rateUnits,
 * any. Because each later block starts after the earlier lists, resizing currencies shifts the
 * indices of rateUnits and any. The Parcel methods write and read the same fields in the same
 * order.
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

public class GetCurrencyAndUnitResponse
	extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * The raw reply kept by loadFromSoap. It is transient, so Java serialization drops it, and
     * writeToParcel does not write it either.
     */
    private transient Object source;
    /**
     * Stays false when the reply has no status child or its value is of a type not handled below.
     */
    public Boolean status = false;
    public ArrayList<Currency> currencies = new ArrayList<Currency>();
    public ArrayList<RateUnit> rateUnits = new ArrayList<RateUnit>();
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;

    public GetCurrencyAndUnitResponse()
    {
    }

    /**
     * Returns false only for names other than status, message, currencies and rateUnits, which
     * tells loadFromSoap to keep that child in any. A known name with a null value or an unhandled
     * value type returns true and changes nothing.
     */
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObj, ExtendedSoapSerializationEnvelope envelope)
    {
        boolean propertyWasLoaded = true;
        Object obj = propertyInfo.getValue();
        if (propertyInfo.name.equals("status"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null)
                    {
                        // Boolean(String) is true only for "true" in any letter case, so "True"
                        // gives true and "1" gives false.
                        status = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean)
                {
                    status = (Boolean) obj;
                }
            }
        }
        else
        {
            if (propertyInfo.name.equals("message"))
            {
                if (obj != null)
                {
                    if (obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        if (j.toString() != null)
                        {
                            message = j.toString();
                        }
                    }
                    else if (obj instanceof String)
                    {
                        message = (String) obj;
                    }
                }
            }
            else
            {
                // Each list item is a separate child with the same name, so every match appends
                // exactly one element, and the list keeps the order of the document.
                if (propertyInfo.name.equals("currencies"))
                {
                    if (obj != null)
                    {
                        if (currencies == null)
                        {
                            currencies = new ArrayList<Currency>();
                        }
                        // The envelope turns the raw value into a Currency instance; the RateUnit
                        // branch below does the same for its own type.
                        Currency j = (Currency)envelope.get(obj, Currency.class, false);
                        currencies.add(j);
                    }
                }
                else
                {
                    if (propertyInfo.name.equals("rateUnits"))
                    {
                        if (obj != null)
                        {
                            if (rateUnits == null)
                            {
                                rateUnits = new ArrayList<RateUnit>();
                            }
                            RateUnit j = (RateUnit)envelope.get(obj, RateUnit.class, false);
                            rateUnits.add(j);
                        }
                    }
                    else
                    {
                        propertyWasLoaded = false;
                    }
                }
            }
        }
        return propertyWasLoaded;
    }

    /**
     * A null argument returns at once. The argument must be an AttributeContainer or the cast
     * throws, and only a SoapObject has its children read.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
        {
            return;
        }
        AttributeContainer soapObject = (AttributeContainer) paramObj;

        // Stored before the children are read, so getOriginalXmlSource works even for a reply with
        // no children.
        this.source = soapObject;
        if (soapObject instanceof SoapObject)
        {
            SoapObject soap = (SoapObject) soapObject;
            int size = soap.getPropertyCount();
            for (int cnt = 0; cnt < size; cnt++)
            {

                    PropertyInfo propertyInfo = soap.getPropertyInfo(cnt);
                    if (!loadProperty(propertyInfo, soap, envelope))
                    {
                        // Unknown property, just add it to the "any" list.
                        PropertyInfo pp = envelope.getAny(propertyInfo);
                        any.add(pp);
                    }
            }
        }
    }

    public Object getOriginalXmlSource()
    {
        return source;
    }

    /**
     * With 2 currencies, 3 rate units and 1 any entry, index 0 is status and index 1 is message.
     * Indices 2 and 3 are currencies. Indices 4 to 6 are rate units, so index 5 gives
     * rateUnits.get(5 - 4). Index 7 gives any.get(7 - 7). Any larger index returns null.
     */
    public Object getProperty(int index)
    {
        Object result = null;
        if (index == 0)
        {
            result = status;
        }
        else
        {
            if (index == 1)
            {
                // A null message or a null list element is returned as a SoapPrimitive marker
                // rather than as null.
                result = message != null ? message : SoapPrimitive.NullSkip;
            }
            else
            {
                if ((index >= 2) && (index < currencies.size() + 2))
                {
                    result = currencies.get(index-2);
                    if(result == null) {result = SoapPrimitive.NullNilElement;}
                 }
                else if ((index >= currencies.size() + 2) && (index<currencies.size() + 2+ rateUnits.size()))
                {
                    result = rateUnits.get(index-(currencies.size() + 2));
                    if(result == null) {result = SoapPrimitive.NullNilElement;}
                }
                 else
                 {
                    // The start of the any block is the sum of 2 and both list sizes, the same
                    // offset that getPropertyInfo subtracts.
                    if ((index >= currencies.size() + 2 + rateUnits.size()) && (index<currencies.size() + 2+ rateUnits.size() + any.size()))
                    {
                        PropertyInfo propertyInfo = any.get(index-(currencies.size() + 2+ rateUnits.size()));
                        result = propertyInfo.getValue();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Two fixed slots plus the sizes of currencies, rateUnits and any. For 2, 3 and 1 that gives
     * 8.
     */
    public int getPropertyCount()
    {
        return (2 + 1 * currencies.size() + rateUnits.size() + any.size());
    }

    /**
     * Follows the same layout as getProperty. The separate if blocks cover ranges that do not
     * overlap, so only one fills info, and an index outside every range leaves info untouched.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
    {
        if (index == 0)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace = "";
        }
        if (index == 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace = "";
        }
        if ((index >= 2) && (index < currencies.size() + 2))
        {
            info.type = Currency.class;
            info.name = "currencies";
            info.namespace = "";
        }

        if ((index >= currencies.size() + 2) && (index < currencies.size() + 2+ rateUnits.size()))
        {
            info.type = RateUnit.class;
            info.name = "rateUnits";
            info.namespace = "";
        }
        if ((index >= currencies.size() + 2 + rateUnits.size()) && (index < currencies.size() + 2+ rateUnits.size() + any.size()))
        {
            // Entries in any report the type, name and namespace they were parsed with.
            PropertyInfo propertyInfo = any.get(index-(currencies.size() + 2 + rateUnits.size()));
            info.type = propertyInfo.type;
            info.name =  propertyInfo.name;
            info.namespace =  propertyInfo.namespace;
       }
  }

    public void setProperty(int index, Object value)
    {
    }

    @Override
    public int describeContents()
    {
            // Returns 0 because no file descriptors are written.
            return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
            // Written in the order status, message, currencies, rateUnits, which the Parcel
            // constructor reads back in the same order. The any list and source are left out, so a
            // rebuilt copy has an empty any list and no source.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(currencies != null?currencies.toArray():null);
            dest.writeArray(rateUnits != null?rateUnits.toArray():null);

    }

    protected GetCurrencyAndUnitResponse(Parcel in) {
            status = (Boolean)in.readValue(null);
            message = (String)in.readValue(null);
            // The class loader lets the parcelled Currency and RateUnit objects be rebuilt. A list
            // written as null comes back as a null array and is set to null.
            Object pCnt[] = in.readArray(getClass().getClassLoader());
            if (pCnt != null) {
             if (currencies == null) currencies = new ArrayList<Currency>();
             for (Object p:pCnt){
            	 currencies.add((Currency)p);
             }
            } else {
              currencies = null;
            }
            // The same local variable is reused for the second array, which must be read after
            // currencies to match the write order.
            pCnt = in.readArray(getClass().getClassLoader());
            if (pCnt != null) {
             if (rateUnits == null) rateUnits = new ArrayList<RateUnit>();
             for (Object p:pCnt){
            	 rateUnits.add((RateUnit)p);
             }
            } else {
              rateUnits = null;
            }

    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Creator<GetCurrencyAndUnitResponse> CREATOR = new Creator<GetCurrencyAndUnitResponse>() {

    @Override
    public GetCurrencyAndUnitResponse createFromParcel(Parcel source) {
            return new GetCurrencyAndUnitResponse(source);
    }

    @Override
    public GetCurrencyAndUnitResponse[] newArray(int size) {
            return new GetCurrencyAndUnitResponse[size];
    }

    };

}
