/*
 * Carries an add-rejection request (username, password, authtoken and a JobActivity) between the
 * SOAP library's property model and Android parcels. loadFromSoap walks the children of an
 * incoming SoapObject and hands each to loadProperty; any child it does not claim is kept in the
 * any list. getPropertyCount, getPropertyInfo and getProperty then expose the four named fields at
 * indexes 0 to 3, followed by those extras, through the KvmSerializable accessors that ksoap2
 * reads when writing. writeToParcel and the parcel constructor must handle the same four fields in
 * the same order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.Hashtable;

public class AddRejection
extends AttributeContainer
implements KvmSerializable, java.io.Serializable, android.os.Parcelable
{

    public String username;
    public String password;
    public String authtoken;
    public JobActivity rejection;

    /**
     * The element this object was last loaded from. It is transient, so Java serialization drops
     * it, and it is not parceled either, so it is null on any copy.
     */
    private transient Object __source;

    /**
     * Children of the source element that loadProperty did not claim, kept in arrival order and
     * exposed after the named fields from property index 4. This list is not parceled, and the
     * initializer also runs in the parcel constructor, so a restored instance starts with it
     * empty.
     */
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    public AddRejection()
    {
        super();
    }

    // Restores the fields from a parcel
    protected AddRejection(android.os.Parcel parcel)
    {
        // Reads must follow writeToParcel's order exactly: username, password, authtoken,
        // rejection. A null loader is enough for String values.
        username = (String)parcel.readValue(null);
        password = (String)parcel.readValue(null);
        authtoken = (String)parcel.readValue(null);
        // The class's own loader is passed so that the nested value's class can be resolved when
        // it is unmarshalled.
        rejection = (JobActivity)parcel.readValue((getClass().getClassLoader()));
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        // A null input leaves every field unchanged.
        if (paramObj == null)
            return;
        // The input must be an AttributeContainer or this cast throws. Only a SoapObject has
        // children to load, so any other container is only recorded as the source.
        AttributeContainer inObj = (AttributeContainer) paramObj;
        __source = inObj;

        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int propertyIndex = 0;propertyIndex < size;propertyIndex++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(propertyIndex);
                if (!loadProperty(info, soapObject, envelope))
                {
                    // A refused child is stored through envelope.getAny. For example, an unknown
                    // child that follows username becomes any[0] and later property index 4.
                    any.add(envelope.getAny(info));
                }
            }
        }
    }

    /**
     * Returns true whenever info's name is one of the four known fields, even when the value is
     * null or of an unexpected type, so such children are dropped rather than kept in any. A
     * String field accepts a plain String, or a value whose class is exactly SoapPrimitive, and
     * takes its text. SoapPrimitive subclasses match neither branch and are ignored.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        boolean found = true;
        Object obj = info.getValue();


        if (info.name.equals("username"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.username = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.username = (String) obj;
                }
            }
        }
        else
        if (info.name.equals("password"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.password = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.password = (String) obj;
                }
            }
        }
        else
        if (info.name.equals("authtoken"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.authtoken = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.authtoken = (String) obj;
                }
            }
        }
        else
        if (info.name.equals("rejection"))
        {
            if (obj != null)
            {
                // The nested element is converted through the envelope into a JobActivity. A null
                // value leaves the field as it was.
                this.rejection = (JobActivity)envelope.get(obj, JobActivity.class, false);
            }
        }
        else
        {
            found = false;
        }

        return found;
    }

    public Object getOriginalXmlSource()
    {
        return __source;
    }

    /**
     * Uses the same index layout as getPropertyInfo and getPropertyCount: 0 username, 1 password,
     * 2 authtoken, 3 rejection, then any[i] at 4+i. For example, with two extras, index 5 yields
     * the value of any.get(1). Indexes outside that range return null.
     */
    public Object getProperty(int propertyIndex)
    {
        if (propertyIndex==0)
        {
            return username;
        }
        if (propertyIndex==1)
        {
            return password;
        }
        if (propertyIndex==2)
        {
            // Only authtoken swaps a null for the SoapPrimitive.NullSkip marker. The other fields
            // are returned as they are, null included.
            return authtoken != null ?authtoken: SoapPrimitive.NullSkip;
        }
        if (propertyIndex==3)
        {
            return rejection;
        }
        if ((propertyIndex >= 4) && (propertyIndex < any.size()+4))
        {
            return any.get(propertyIndex-4).getValue();
        }
        return null;
    }

    public int getPropertyCount()
    {
        return 4 + any.size();
    }

    /**
     * Fills the caller's info in place with a type, a name and an empty namespace, following the
     * same layout. arg1 is not read, and an out-of-range index leaves info untouched.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        if (propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "username";
            info.namespace= "";
        }
        if (propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "password";
            info.namespace= "";
        }
        if (propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "authtoken";
            info.namespace= "";
        }
        if (propertyIndex==3)
        {
            info.type = JobActivity.class;
            info.name = "rejection";
            info.namespace= "";
        }
        if ((propertyIndex >= 4) && (propertyIndex < any.size()+4))
        {
            // An extra reports the type, name and namespace it was stored with, so it is described
            // as it arrived.
            PropertyInfo res = any.get(propertyIndex-4);
            info.type = res.type;
            info.name = res.name;
            info.namespace = res.namespace;
        }
    }

    public void setProperty(int index, Object arg1)
    {

    }
    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int arg1)
    {
        // This write order is the contract with the parcel constructor. A new field must go at the
        // same position in both.
        parcel.writeValue(username);
        parcel.writeValue(password);
        parcel.writeValue(authtoken);
        parcel.writeValue(rejection);
    }

    /**
     * Android's parcel machinery looks up this static field to rebuild instances, and it delegates
     * to the protected parcel constructor.
     */
    public static final Parcelable.Creator<AddRejection> CREATOR = new Parcelable.Creator<AddRejection>()
    {

        @Override
        public AddRejection createFromParcel(Parcel in) {
            return new AddRejection(in);
        }

        @Override
        public AddRejection[] newArray(int size) {
            return new AddRejection[size];
        }
    };
}
