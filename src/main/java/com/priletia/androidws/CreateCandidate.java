/*
 * Request object that carries a username, password, authtoken and a Candidate between a SOAP
 * envelope and Android code. loadFromSoap passes each incoming property to loadProperty. Any name
 * it does not claim goes through the envelope's getAny into the any list. getPropertyCount,
 * getProperty and getPropertyInfo show the serializer four fixed slots (0 to 3), then the any
 * entries in the order they arrived. A Parcel round trip carries only the four named fields, so
 * any and the transient __source come back empty or null.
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

public class CreateCandidate
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    public String username;
    public String password;
    public String authtoken;
    public Candidate candidate;

    public CreateCandidate() {
    }

    /**
     * Returns at once on null. A non-null input that is not an AttributeContainer fails the cast
     * with ClassCastException. Only a SoapObject has its properties read; other containers only
     * set __source. Nothing clears any first, so a second call adds the unclaimed properties again
     * after the first call's entries.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        int i;
        if (paramObj == null) {
            return;
        }

        AttributeContainer inObj = (AttributeContainer)paramObj;
        // Kept so getOriginalXmlSource can return the exact object this instance was read from.
        __source = inObj;

        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (i = 0;i != size;i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);
                // The false return from loadProperty is the only route into any, so the four known
                // names never appear there.
                if (!loadProperty(info, soapObject, __envelope)) {
                    info = __envelope.getAny(info);
                    any.add(info);
                }
            }
        }
    }

    /**
     * Returns true for the four known names even when the value is null, so an empty element is
     * consumed and not kept in any. Names are matched case-sensitively. A SoapPrimitive must be
     * exactly that class; any other value that is not a String leaves the field unchanged.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean handled = false;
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
            handled = true;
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
            handled = true;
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
            handled = true;
        }
        else if (info.name.equals("candidate")) {
            if (obj!=null) {
                final Object obj2 = obj ;
                // The envelope builds the Candidate from the raw value, and the result is cast. A
                // null value skips this and leaves candidate as it was.
                candidate = (Candidate)__envelope.get(obj2,Candidate.class,false);
            }
            handled = true;
        }

        return handled;
    }

    /**
     * Transient, so Java serialization and the Parcel path both drop the source object.
     */
    private transient Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }
    /**
     * Extra elements with names this class does not recognize, in received order; they are exposed
     * from index 4 on.
     */
    public ArrayList < PropertyInfo > any = new ArrayList < PropertyInfo > ();

    /**
     * A null authtoken is given as SoapPrimitive.NullSkip, while a null username or password is
     * returned as plain null. With two any entries, index 5 gives any.get(1).getValue() and index
     * 6 gives null.
     */
    public Object getProperty(int propertyIndex) {
        return
            ((propertyIndex==0)?username:
            (propertyIndex==1)?password:
            (propertyIndex==2)?
            (authtoken!=null?authtoken:SoapPrimitive.NullSkip):
            (propertyIndex==3)?candidate:
            (propertyIndex>=4 && propertyIndex < any.size()+4)?any.get(propertyIndex-4).getValue():null);
    }

    public int getPropertyCount() {
        return 4 + any.size();
    }

    /**
     * Fills the caller's info in place; the namespaces table is not read. An index outside 0 to
     * 3+any.size() leaves info untouched.
     */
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
        if (propertyIndex==3){
            info.type = Candidate.class;
            info.name = "candidate";
            info.namespace= "";
        }
        if (propertyIndex>=4 && propertyIndex < any.size()+4) {
            PropertyInfo e = (PropertyInfo)any.get(propertyIndex-4);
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
     * Write order must match the Parcel constructor's read order. writeValue picks its encoding
     * from the runtime type of candidate.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(candidate);
    }

    /**
     * Strings are read with a null loader. Candidate is read with this class's loader so the
     * Parcel can resolve that class.
     */
    protected CreateCandidate(Parcel source) {
        username = (String) source.readValue(null);
        password = (String) source.readValue(null);
        authtoken = (String) source.readValue(null);
        candidate = (Candidate) source.readValue(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<CreateCandidate> CREATOR = new Parcelable.Creator<CreateCandidate>()
    {
        public CreateCandidate createFromParcel(Parcel in) {
            return new CreateCandidate(in);
        }

        public CreateCandidate[] newArray(int size) {
            return new CreateCandidate[size];
        }
    };

}
