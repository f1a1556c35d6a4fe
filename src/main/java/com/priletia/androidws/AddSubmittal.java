/*
 * Carries an add-submittal request: credentials, an auth token, a JobActivity and two optional
 * email flags. It converts between the SOAP library's property model and Android parcels.
 * loadFromSoap feeds each child of an incoming SoapObject to loadProperty and collects unclaimed
 * children in the any list. getPropertyCount, getPropertyInfo and getProperty publish the six
 * named fields at indexes 0 to 5 and the extras after them. Parceling covers only the six named
 * fields, written and read in one fixed order.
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

public class AddSubmittal
extends AttributeContainer
implements KvmSerializable, java.io.Serializable, android.os.Parcelable
{

    public String username;
    public String password;
    public String authtoken;
    /**
     * The nested activity. It is converted through the envelope on load and parceled as a single
     * value.
     */
    public JobActivity submittal;
    /**
     * The two email flags are Boolean objects rather than primitives, so null can mean "not
     * given", and getProperty then leaves them out through NullSkip.
     */
    public Boolean sendCandidateEmail;
    public Boolean sendManagerEmail;

    /**
     * The element this object was loaded from. It is transient and never parceled, so copies carry
     * null.
     */
    private transient Object __source;

    /**
     * Unrecognised children in arrival order, exposed from property index 6 on. The list is not
     * parceled, so a parcel-restored instance has an empty list.
     */
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    public AddSubmittal()
    {
        super();
    }

    // Restores the fields from a parcel
    protected AddSubmittal(android.os.Parcel parcel)
    {
        // The read order must match writeToParcel: the three strings, submittal, then the two
        // flags.
        username = (String)parcel.readValue(null);
        password = (String)parcel.readValue(null);
        authtoken = (String)parcel.readValue(null);
        // The class's own loader is passed so that the nested value's class can be resolved when
        // it is unmarshalled.
        submittal = (JobActivity)parcel.readValue((getClass().getClassLoader()));
        sendCandidateEmail = (Boolean)parcel.readValue(null);
        sendManagerEmail = (Boolean)parcel.readValue(null);
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
        // A non-AttributeContainer input fails this cast. A container that is not a SoapObject is
        // only recorded as the source, and no field changes.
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
                    // Each refused child is wrapped by envelope.getAny and appended. Two unknown
                    // children therefore become property indexes 6 and 7.
                    any.add(envelope.getAny(info));
                }
            }
        }
    }

    /**
     * Claims a child by exact name match and returns true for every known name, even when its
     * value is null or unusable. Only unknown names return false and end up in any. A value is
     * taken from a String or Boolean instance, or from an object whose class is exactly
     * SoapPrimitive, by way of its text.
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
        if (info.name.equals("submittal"))
        {
            if (obj != null)
            {
                // A null value keeps the previous submittal. Otherwise the envelope builds a
                // JobActivity from the nested element.
                this.submittal = (JobActivity)envelope.get(obj, JobActivity.class, false);
            }
        }
        else
        if (info.name.equals("sendCandidateEmail"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // new Boolean(String) yields true only for "true" in any letter case. For
                        // example, "TRUE" gives true, while "1" or "yes" give false.
                        this.sendCandidateEmail = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    this.sendCandidateEmail = (Boolean) obj;
                }
            }
        }
        else
        if (info.name.equals("sendManagerEmail"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // Parsed the same way as sendCandidateEmail, so only the text "true",
                        // ignoring case, sets the flag.
                        this.sendManagerEmail = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    this.sendManagerEmail = (Boolean) obj;
                }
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
     * Layout shared with getPropertyInfo: 0 username, 1 password, 2 authtoken, 3 submittal, 4
     * sendCandidateEmail, 5 sendManagerEmail, then any[i] at 6+i. An index past 5+any.size()
     * returns null.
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
            // authtoken and the two flags turn null into the SoapPrimitive.NullSkip marker.
            // username, password and submittal are returned even when null.
            return authtoken != null ?authtoken: SoapPrimitive.NullSkip;
        }
        if (propertyIndex==3)
        {
            return submittal;
        }
        if (propertyIndex==4)
        {
            return sendCandidateEmail != null ?sendCandidateEmail: SoapPrimitive.NullSkip;
        }
        if (propertyIndex==5)
        {
            return sendManagerEmail != null ?sendManagerEmail: SoapPrimitive.NullSkip;
        }
        if ((propertyIndex >= 6) && (propertyIndex < any.size()+6))
        {
            // For example, with three extras, index 8 maps to any.get(2) and returns its stored
            // value.
            return any.get(propertyIndex-6).getValue();
        }
        return null;
    }

    /**
     * Six named fields plus one entry per extra. For example, two extras give 8, which bounds the
     * indexes the other accessors accept.
     */
    public int getPropertyCount()
    {
        return 6 + any.size();
    }

    /**
     * Writes type, name and an empty namespace into the caller's info for the same layout. arg1 is
     * unused, and an index beyond the extras leaves info unchanged.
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
            info.name = "submittal";
            info.namespace= "";
        }
        if (propertyIndex==4)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "sendCandidateEmail";
            info.namespace= "";
        }
        if (propertyIndex==5)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "sendManagerEmail";
            info.namespace= "";
        }
        if ((propertyIndex >= 6) && (propertyIndex < any.size()+6))
        {
            // An extra is described with the type, name and namespace recorded when it was
            // captured.
            PropertyInfo res = any.get(propertyIndex-6);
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
        // Nothing in the parcel is a file descriptor, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int arg1)
    {
        // The six values are written in the order the parcel constructor reads them. Changing one
        // side alone shifts every later field.
        parcel.writeValue(username);
        parcel.writeValue(password);
        parcel.writeValue(authtoken);
        parcel.writeValue(submittal);
        parcel.writeValue(sendCandidateEmail);
        parcel.writeValue(sendManagerEmail);
    }

    /**
     * The static creator that Android requires for Parcelable types. It rebuilds through the
     * protected parcel constructor and sizes arrays on request.
     */
    public static final Parcelable.Creator<AddSubmittal> CREATOR = new Parcelable.Creator<AddSubmittal>()
    {

        @Override
        public AddSubmittal createFromParcel(Parcel in) {
            return new AddSubmittal(in);
        }

        @Override
        public AddSubmittal[] newArray(int size) {
            return new AddSubmittal[size];
        }
    };
}
