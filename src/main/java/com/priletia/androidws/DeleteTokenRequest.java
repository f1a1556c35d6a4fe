/*
 * Request object holding one string su and a list of token strings, read from and written to SOAP
 * by index. loadFromSoap passes each property to loadProperty, which sets su, appends one token
 * per "tokens" element, and declines other names. Declined names go through the envelope's getAny
 * into any. Serialization exposes su at index 0, then one slot per token, then the any entries. A
 * Parcel carries su and tokens only.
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

public class DeleteTokenRequest
    extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    public String su;

    /**
     * Each "tokens" element adds one string, in document order. The Parcel constructor can leave
     * this null, while the index-based methods call tokens.size().
     */
    public ArrayList < String > tokens = new ArrayList < String >();

    public DeleteTokenRequest() {
    }

    /**
     * Null input returns at once. Unclaimed properties are appended to any without clearing it, so
     * calling this twice repeats them.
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
     * Every name except su and tokens returns false. A known name with a null value is still
     * reported as handled and changes nothing.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean handled = true;
    Object obj = info.getValue();
        if (info.name.equals("su")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString()!=null){
                        su = j.toString();
                    }
                }else if (obj instanceof String){
                    su = (String) obj;
                }
            }
        }
        else if (info.name.equals("tokens")) {
            if (obj!=null) {
                if (tokens == null){
                    tokens = new ArrayList < String >();
                }
                final Object obj2 = obj ;
                // The token is taken from the value's toString, so a SoapPrimitive and a plain
                // String both yield their text.
                tokens.add(obj2.toString());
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
     * A null su is returned as plain null, while a null token entry becomes
     * SoapPrimitive.NullNilElement. With three tokens and one any entry, indices 1 to 3 are
     * tokens, index 4 is any.get(0).getValue(), and index 5 is null.
     */
    public Object getProperty(int propertyIndex) {
        return
            ((propertyIndex==0)?su:
            (propertyIndex>=1 && propertyIndex < tokens.size()+1)?(tokens.get(propertyIndex-1)!=null)?tokens.get(propertyIndex-1):SoapPrimitive.NullNilElement:
            (propertyIndex>=tokens.size()+1 && propertyIndex < tokens.size()+1+any.size())?any.get(propertyIndex-(tokens.size()+1)).getValue():null);
    }

    /**
     * Example: three tokens and two any entries give 1+3+2 = 6.
     */
    public int getPropertyCount() {
        return 1 + tokens.size() + any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable namespaces, PropertyInfo info) {
        if (propertyIndex==0){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "su";
            info.namespace= "";
        }
        if (propertyIndex >= 1 && propertyIndex < tokens.size() + 1){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "tokens";
            info.namespace= "";
        }
        // The any range starts right after the last token, so its offset follows tokens.size().
        if (propertyIndex >= tokens.size() + 1 && propertyIndex < tokens.size() + 1 + any.size()) {
            PropertyInfo e = (PropertyInfo)any.get(propertyIndex-(tokens.size() + 1));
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
     * su must be written before the tokens array, because the constructor reads them in that
     * order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(su);
        dest.writeArray((tokens != null)?tokens.toArray():null);
    }

    protected DeleteTokenRequest(Parcel source) {
        su = (String) source.readValue(null);

        // A null array leaves tokens null. Otherwise each element is cast back to String and
        // appended to the initializer's empty list.
        Object[] _tokensItems = (Object[])source.readArray(getClass().getClassLoader());
        if (_tokensItems != null){
            if (tokens == null){
                tokens = new ArrayList < String >();
            }
            for (Object obj : _tokensItems){
                tokens.add((String) obj);
            }
        } else {
            tokens = null;
        }
    }

    public static final Parcelable.Creator<DeleteTokenRequest> CREATOR = new Parcelable.Creator<DeleteTokenRequest>()
    {
        public DeleteTokenRequest createFromParcel(Parcel in) {
            return new DeleteTokenRequest(in);
        }

        public DeleteTokenRequest[] newArray(int size) {
            return new DeleteTokenRequest[size];
        }
    };

}
