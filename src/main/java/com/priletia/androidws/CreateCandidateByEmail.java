/*
 * Request object holding a username, password, authtoken and a list of binary emails, read from
 * and written to SOAP by index. loadFromSoap sends each property to loadProperty. Every repeated
 * "emails" element adds one byte array, and unclaimed names go through getAny into any. On output,
 * indices 0 to 2 are the strings, then one slot per email as Base64 text, then the any entries.
 * Parcel transport keeps the strings and emails but not any or the transient __source.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.kobjects.base64.Base64;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class CreateCandidateByEmail
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    public String username;
    public String password;
    public String authtoken;

    /**
     * One entry per "emails" element, in document order. The Parcel constructor can set this to
     * null. getProperty, getPropertyCount and getPropertyInfo call emails.size(), so they need it
     * non-null.
     */
    public ArrayList < byte[] > emails = new ArrayList < byte[] >();

    public CreateCandidateByEmail() {
    }

    /**
     * Returns on null input. Only a SoapObject has its properties walked; unclaimed ones are
     * appended to any, which is never cleared, so repeated calls accumulate entries.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        int i;
        if (paramObj == null) {
            return;
        }

        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;

        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (i = 0;i != size;i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);
                if (!loadProperty(info, soapObject, __envelope)) {
                    info = __envelope.getAny(info);
                    any.add(info);
                }
            }
        }
    }

    /**
     * handled starts true, and only the final else turns it false. Every known name is consumed
     * even when its value is null or of an unhandled type.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean handled = true;
    Object obj = info.getValue();
        if (info.name.equals("username")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString()!=null){
                        username = j.toString();
                    }
                }else if (obj instanceof String){
                    username = (String) obj;
                }
            }
        }
        else if (info.name.equals("password")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString()!=null){
                        password = j.toString();
                    }
                }else if (obj instanceof String){
                    password = (String) obj;
                }
            }
        }
        else if (info.name.equals("authtoken")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString()!=null){
                        authtoken = j.toString();
                    }
                }else if (obj instanceof String){
                    authtoken = (String) obj;
                }
            }
        }
        else if (info.name.equals("emails")) {
            if (obj!=null) {
                // Recreates the list when a Parcel read has set it to null, so the add below has a
                // target.
                if (emails == null){
                    emails = new ArrayList < byte[] >();
                }
                final Object obj2 = obj ;
                // Helper.getBinary turns the element's value into bytes, and each element appends
                // one entry.
                emails.add(Helper.getBinary(obj2, false));
            }
        }
        else {
            handled = false;
        }

        return handled;
    }

    private transient Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }
    public ArrayList < PropertyInfo > any = new ArrayList < PropertyInfo > ();

    /**
     * Example with two emails and one any entry: index 3 is Base64 of emails.get(0) and index 4 is
     * Base64 of emails.get(1). Index 5 is any.get(0).getValue(), and index 6 gives null. A null
     * email entry is sent as SoapPrimitive.NullNilElement.
     */
    public Object getProperty(int propertyIndex) {
        return
            ((propertyIndex==0)?username:
            (propertyIndex==1)?password:
            (propertyIndex==2)?
            (authtoken!=null?authtoken:SoapPrimitive.NullSkip):
            (propertyIndex>=3 && propertyIndex < emails.size()+3)?
                    ((emails.get(propertyIndex-3)!=null)?Base64.encode(emails.get(propertyIndex-3)):SoapPrimitive.NullNilElement):
                    (propertyIndex>=emails.size()+3 && propertyIndex < emails.size()+3+any.size())?any.get(propertyIndex-(emails.size()+3)).getValue():null);
    }

    /**
     * Example: two emails and one any entry give 3+2+1 = 6.
     */
    public int getPropertyCount() {
        return 3 + emails.size() + any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable namespaces, PropertyInfo info) {
        if (propertyIndex==0){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "username";
            info.namespace= "";
        }
        if (propertyIndex==1){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "password";
            info.namespace= "";
        }
        if (propertyIndex==2){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "authtoken";
            info.namespace= "";
        }
        if (propertyIndex >= 3 && propertyIndex < emails.size() + 3){
            // Typed as a string because getProperty hands each email over as Base64 text, not raw
            // bytes.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "emails";
            info.namespace= "";
        }
        // The any slots start after the email slots, so this offset moves whenever emails grows or
        // shrinks.
        if (propertyIndex>=emails.size()+3 && propertyIndex < emails.size()+3+any.size()) {
            PropertyInfo e = (PropertyInfo)any.get(propertyIndex-(emails.size()+3));
            info.type = e.type;
            info.name = e.name;
            info.namespace = e.namespace;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A null emails list is written as a null array. The constructor reads that back as a null
     * list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeArray((emails != null)?emails.toArray():null);
    }

    protected CreateCandidateByEmail(Parcel source) {
        username = (String) source.readValue(null);
        password = (String) source.readValue(null);
        authtoken = (String) source.readValue(null);

        // Entries are appended to the empty list made by the field initializer. A null array sets
        // emails to null, which the size-based methods then cannot handle.
        Object[] _emailsItems = (Object[])source.readArray(getClass().getClassLoader());
        if (_emailsItems != null){
            if (emails == null){
                emails = new ArrayList < byte[] >();
            }
            for (Object obj : _emailsItems){
                emails.add((byte[]) obj);
            }
        } else {
            emails = null;
        }
    }

    public static final Parcelable.Creator<CreateCandidateByEmail> CREATOR = new Parcelable.Creator<CreateCandidateByEmail>()
    {
        public CreateCandidateByEmail createFromParcel(Parcel in) {
            return new CreateCandidateByEmail(in);
        }

        public CreateCandidateByEmail[] newArray(int size) {
            return new CreateCandidateByEmail[size];
        }
    };

}
