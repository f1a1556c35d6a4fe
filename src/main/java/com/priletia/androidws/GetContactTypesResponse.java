/*
 * Holds a SOAP reply made of a status flag, a message and a list of TypeEntry items, and lets
 * Android components pass it around as a Parcel. loadFromSoap walks the children of the parsed
 * reply in order and hands each one to loadProperty, which fills status, message or types.
 * Children it does not recognise are kept in the any list. getPropertyCount, getProperty and
 * getPropertyInfo expose everything as one flat index range: status, message, each types entry,
 * then each any entry. writeToParcel and the Parcel constructor must keep the same field order.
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

public class GetContactTypesResponse
	extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * The raw reply stored by loadFromSoap. It is transient, so Java serialization skips it, and
     * writeToParcel does not write it either.
     */
    private transient Object source;
    /**
     * Stays false when the reply has no status child or its value is of a type not handled below.
     */
    public Boolean status = false;
    public ArrayList<TypeEntry> types = new ArrayList<TypeEntry>();
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;

    public GetContactTypesResponse()
    {
    }

    /**
     * Copies one child into the matching field. Returns false only when the name is none of
     * status, message or types, so the caller can keep that child in any. A known name whose value
     * is null or of an unhandled type still returns true and leaves the field unchanged.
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
                        // Boolean(String) gives true only for "true" in any letter case, so "TRUE"
                        // gives true while "1" or "yes" give false.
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
                // Each types item arrives as its own child, so every match appends one entry:
                // three types children give a list of three, in document order.
                if (propertyInfo.name.equals("types"))
                {
                    if (obj != null)
                    {
                        if (types == null)
                        {
                            types = new ArrayList<TypeEntry>();
                        }
                        TypeEntry j = (TypeEntry)envelope.get(obj, TypeEntry.class, false);
                        types.add(j);
                    }
                }
                else
                {
                    propertyWasLoaded = false;
                }
            }
        }
        return propertyWasLoaded;
    }

    /**
     * A null argument leaves the object untouched. The argument must be an AttributeContainer or
     * the cast throws, and children are read only when it is a SoapObject.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
        {
            return;
        }
        AttributeContainer soapObject = (AttributeContainer) paramObj;

        // Stored before parsing, so getOriginalXmlSource returns the reply even when it has no
        // children.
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
     * Index 0 is status, index 1 is message, then come types and then any. With 3 types and 1 any
     * entry, indices 2 to 4 return types 0 to 2, and index 5 returns any.get(5 - 5). An index past
     * the end returns null.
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
                // A null message or a null list entry is returned as a SoapPrimitive marker rather
                // than as null.
                result = message != null ? message : SoapPrimitive.NullSkip;
            }
            else
            {
                if ((index >= 2) && (index < types.size() + 2))
                {
                    result = types.get(index-2);
                    if(result == null) {result = SoapPrimitive.NullNilElement;}
                 }
                 else
                 {
                    if ((index >= types.size() + 2) && (index<types.size() + 2+ any.size()))
                    {
                        PropertyInfo propertyInfo = any.get(index-(types.size() + 2));
                        result = propertyInfo.getValue();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Two fixed slots plus one slot per types entry and one per any entry. This must match the
     * ranges in getProperty and getPropertyInfo.
     */
    public int getPropertyCount()
    {
        return (2 + 1 * types.size() + any.size());
    }

    /**
     * Uses the same index layout as getProperty. The ranges do not overlap, so at most one branch
     * runs, and an out-of-range index leaves info as it was.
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
        if ((index >= 2) && (index < types.size() + 2))
        {
            info.type = TypeEntry.class;
            info.name = "types";
            info.namespace = "";
        }
        if ((index >= types.size() + 2) && (index < types.size() + 2+ any.size()))
        {
            // Entries in any keep the type, name and namespace they arrived with.
            PropertyInfo propertyInfo = any.get(index-(types.size() +  2));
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
            return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
            // Written in the order status, message, types, which the Parcel constructor reads back
            // in the same order. Because any and source are not written, an unparcelled copy has
            // an empty any list and a null source.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(types != null?types.toArray():null);

    }

    protected GetContactTypesResponse(Parcel in) {
            status = (Boolean)in.readValue(null);
            message = (String)in.readValue(null);
            // This class's loader is passed so the TypeEntry objects can be rebuilt. If a null
            // list was written, the array comes back null and types becomes null.
            Object pCnt[] = in.readArray(getClass().getClassLoader());
            if (pCnt != null) {
             if (types == null) types = new ArrayList<TypeEntry>();
             for (Object p:pCnt){
            	 types.add((TypeEntry)p);
             }
            } else {
              types = null;
            }

    }

    /**
     * Android finds this field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<GetContactTypesResponse> CREATOR = new Creator<GetContactTypesResponse>() {

    @Override
    public GetContactTypesResponse createFromParcel(Parcel source) {
            return new GetContactTypesResponse(source);
    }

    @Override
    public GetContactTypesResponse[] newArray(int size) {
            return new GetContactTypesResponse[size];
    }

    };

}
