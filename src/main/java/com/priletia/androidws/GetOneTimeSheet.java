/*
 * Holds three strings named username, password and authtoken plus a WeekEndingRecord, and exposes
 * them to ksoap2 as a property set with four fixed slots. loadFromSoap passes each child of a
 * SoapObject to loadProperty, which fills the matching field; unmatched children are kept in any
 * and reported after the fixed slots. getPropertyCount, getProperty and getPropertyInfo must keep
 * the same slot order. For Parcelable use, writeToParcel and the Parcel constructor move the four
 * fields in one fixed order.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetOneTimeSheet
    extends AttributeContainer
    implements KvmSerializable, Serializable, android.os.Parcelable
{

    public String username;
    public String password;
    public String authtoken;
    /**
     * Filled from a weekEnding child through the envelope, and replaced rather than added to if
     * that child repeats.
     */
    public WeekEndingRecord weekEnding;
    /**
     * Children whose names match none of the four fields, reported from index 4 onward.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public GetOneTimeSheet() {
    }

    /**
     * Null input returns with nothing changed, and a non-AttributeContainer argument throws
     * ClassCastException at the cast. Only a SoapObject has its children walked; any other
     * container is only stored as the source.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope paramEx)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;

        if (inObj instanceof SoapObject)
        {
           SoapObject soapObject = (SoapObject)inObj;
           int cnt       = soapObject.getPropertyCount();
           for (int i=0;i<cnt;i++)
           {
                PropertyInfo info  = soapObject.getPropertyInfo(i);
                if (!loadProperty(info,soapObject,paramEx)){
                    // Each unmatched child goes through the envelope's getAny before being
                    // appended.
                    info  = paramEx.getAny(info);
                    any.add(info);
                }
           }
            
       }
    }

    /**
     * Returns true for the four known names and false for anything else, sending that child to
     * any. A known child with a null value leaves its field as it was.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope paramEx)
    {
      // Starts false because there is no closing else here; each matching branch sets it to true
      // itself.
      boolean handled = false;
      Object j;

      j = info.getValue();
      if (info.name.equals("username") )
      {
            handled = true;
            if (j!=null)  {
                if (j.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j2 = (SoapPrimitive)j;
                    if(j2.toString() != null){
                        username = j2.toString();
                    }
                }
                else if (j instanceof String){
                    username = (String)j;
                }
            }
      }
      else if (info.name.equals("password") )
      {
            handled = true;
            if (j!=null)  {
                if (j.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j2 = (SoapPrimitive)j;
                    if(j2.toString() != null){
                        password = j2.toString();
                    }
                }
                else if (j instanceof String){
                    password = (String)j;
                }
            }
      }
      else if (info.name.equals("authtoken") )
      {
            handled = true;
            if (j!=null)  {
                if (j.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j2 = (SoapPrimitive)j;
                    if(j2.toString() != null){
                        authtoken = j2.toString();
                    }
                }
                else if (j instanceof String){
                    authtoken = (String)j;
                }
            }
      }
      else if (info.name.equals("weekEnding") )
      {
            handled = true;
            if (j!=null)  {
                Object obj  = (Object) j;
                // If weekEnding appears twice, the second child overwrites the first.
                WeekEndingRecord j2 = (WeekEndingRecord)paramEx.get(obj, WeekEndingRecord.class, false);
                weekEnding = j2;
            }
      }
      return handled;
    }

    // the original xml structure
    private transient Object source;

    /**
     * Returns the container from the last loadFromSoap call, or null before one; it is transient
     * and not written to a parcel.
     */
    public Object getOriginalXmlSource() { return source; }

    /**
     * Slots are 0 username, 1 password, 2 authtoken, 3 weekEnding, then extras from 4. With two
     * extras, index 5 returns any.get(1) and index 6 returns null.
     */
    public Object getProperty(int propertyIndex) {
        Object j;

        if (propertyIndex == 0)
        {
            // username, password and weekEnding are returned even when null; only authtoken is
            // swapped for NullSkip when unset.
            return username;
        }
        if (propertyIndex == 1)
        {
            return password;
        }
        if (propertyIndex == 2)
        {
            j = authtoken;
            if (j!=null)
                return j;
            else
                return SoapPrimitive.NullSkip;
        }
        if (propertyIndex == 3)
        {
            return weekEnding;
        }
        if (propertyIndex >= 4 && propertyIndex<4+any.size())
        {
            return ((PropertyInfo)any.get(propertyIndex-(4))).getValue();
        }
        return null;
    }

	@Override
    public int getPropertyCount() {
        // The four fixed slots are counted whether or not their fields are set, plus one per extra
        // child.
        return 4+any.size();
    }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0)
        {
            String name   = "username";
            Class  type   = PropertyInfo.STRING_CLASS;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex == 1)
        {
            String name = "password";
            Class  type = PropertyInfo.STRING_CLASS;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex == 2)
        {
            String name   = "authtoken";
            Class  type   = PropertyInfo.STRING_CLASS;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex == 3)
        {
            String name   = "weekEnding";
            Class  type   = WeekEndingRecord.class;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex >= 4 && propertyIndex<4+any.size())
        {
            // Copies the name, namespace and type saved when that extra child was loaded.
            PropertyInfo propMetadata = (PropertyInfo)any.get(propertyIndex-(4));
            info.type = propMetadata.type;
            info.name = propMetadata.name;
            info.namespace = propMetadata.namespace;
        }
    }

	@Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public void writeToParcel(android.os.Parcel out, int arg1) {
        out.writeValue(username);
        out.writeValue(password);
        out.writeValue(authtoken);
        out.writeValue(weekEnding);
    }
    @SuppressWarnings("rawtypes")
	public static final android.os.Parcelable.Creator<GetOneTimeSheet> CREATOR = new android.os.Parcelable.Creator<GetOneTimeSheet>() {
            public GetOneTimeSheet createFromParcel(android.os.Parcel in) {
                return new GetOneTimeSheet(in);
            }

            public GetOneTimeSheet[] newArray(int size) {
                return new GetOneTimeSheet[size];
            }
    };

    /** Used to create the object from a parcel (see CREATOR). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	protected GetOneTimeSheet(android.os.Parcel in) {
       username = (String)in.readValue(null);
       password = (String)in.readValue(null);
       authtoken = (String)in.readValue(null);
       // Reads in the order writeToParcel used, passing this class's loader so the
       // WeekEndingRecord value can be resolved.
       weekEnding = (WeekEndingRecord)in.readValue(getClass().getClassLoader());
   }
}
