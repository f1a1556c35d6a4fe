/*
 * Carries a username, password, auth token and a Contact between ksoap2 property lists, Android
 * Parcels and Java serialization. Parsing starts in loadFromSoap, which feeds each child of a
 * SoapObject to loadProperty and keeps every child that matches no field in the any list.
 * Serialization reads the object back through getPropertyCount, getPropertyInfo and getProperty,
 * which list the four known fields at indices 0 to 3 and then the extras. The Parcel constructor
 * must mirror writeToParcel field for field.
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

public class AddContact extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Node given to the last loadFromSoap call, exposed by getOriginalXmlSource. It is transient
     * and not parcelled, so a copy made either way loses it.
     */
    private transient Object __source;
	public 
    String username;public 
    String password;public 
    String authtoken;public 
    Contact contact; 
    /**
     * Unrecognised children in the order they appeared, served from property index 4 upward.
     * Nothing clears the list, so repeated loads accumulate entries.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public AddContact() {
    }

	/**
	 * Reads username, password, authtoken, then contact, matching writeToParcel. The Contact needs
	 * this class's loader to be resolved; extras and the source node are not carried.
	 */
	protected AddContact(Parcel in) {
	 super ();
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		this.contact=(Contact)in.readValue(getClass().getClassLoader());
	
    }
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
        // Non-null input that is not an AttributeContainer throws ClassCastException here; only a
        // SoapObject has its children read.
        AttributeContainer inObj = (AttributeContainer) paramObj;
        this.__source = inObj;
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0 = 0;i0 < size;i0++)
            {
                PropertyInfo info = (PropertyInfo)soapObject.getPropertyInfo(i0);
                if (this.loadProperty(info, soapObject, envelope))
                    continue;
                // The envelope converts each leftover child before it is stored.
                info = envelope.getAny(info);
                any.add(info);

            }
        }
    }
    /**
     * A name match counts as found even when the value is null or of another type and the field
     * stays unchanged, so such elements never reach the any list.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        
                boolean found = false;
        Object obj = info.getValue();
        if (info.name.equals("username"))
        {
        			if (obj != null)
            		{
                	// Only an exact SoapPrimitive is read through toString; a subclass falls
                	// through to the String test and is dropped.
                	if(obj.getClass().equals(SoapPrimitive.class))
                    {
 					    SoapPrimitive j =(SoapPrimitive) obj;

                       if(j.toString()!=null)
                       this.username = j.toString();
                    }
                    else if (obj instanceof String)
                    {
                       this.username  = (String)obj;}}
            found =true;
        }
        else if (info.name.equals("password"))
        {
        			if (obj != null)
            		{
                	if(obj.getClass().equals(SoapPrimitive.class))
                    {
 					    SoapPrimitive j =(SoapPrimitive) obj;

                       if(j.toString()!=null)
                       this.password = j.toString();
                    }
                    else if (obj instanceof String)
                    {
                       this.password  = (String)obj;}}
            found =true;
        }
        else if (info.name.equals("authtoken"))
        {
        			if (obj != null)
            		{
                	if(obj.getClass().equals(SoapPrimitive.class))
                    {
 					    SoapPrimitive j =(SoapPrimitive) obj;

                       if(j.toString()!=null)
                       this.authtoken = j.toString();
                    }
                    else if (obj instanceof String)
                    {
                       this.authtoken  = (String)obj;}}
            found =true;
        }
        else if (info.name.equals("contact"))
        {
        			if (obj != null)
            		{
                	obj = (Object) obj;
                // The nested node is deserialized into a Contact by the envelope; a null value
                // keeps the current contact.
                contact =
           	     (Contact) envelope.get(obj, Contact.class,false);
                }                     
                found = true;
        }  
        return found;
        
    }
    public Object getOriginalXmlSource()
    {
        return __source;
    }

    public Object getProperty(int propertyIndex)
    {
         // An unset authtoken is reported as SoapPrimitive.NullSkip, unlike the other fields,
         // which return null. With three extras, indices 4 to 6 give any[0] to any[2], and index 7
         // gives null.
         return propertyIndex==0?username:propertyIndex==1?password:propertyIndex==2?authtoken != null?authtoken:SoapPrimitive.NullSkip:propertyIndex==3?contact:(propertyIndex>=4 && propertyIndex<any.size()+4)?any.get(propertyIndex-4).getValue():null;

    }

    public int getPropertyCount()
    {
        // Four fixed fields plus the extras; getProperty and getPropertyInfo accept exactly this
        // range.
        return 4+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
    {
        // The namespace of every known field is empty; an index out of range leaves info as it
        // was.
        if (propertyIndex==0) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "username";
            info.namespace= "";
        }
        if (propertyIndex==1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "password";
            info.namespace= "";
        }
        if (propertyIndex==2) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "authtoken";
            info.namespace= "";
        }
        if (propertyIndex==3) {
            info.type = Contact.class;
            info.name = "contact";
            info.namespace= "";
        }
        // Extras keep the element name, type and namespace they were parsed with.
        if (propertyIndex>=4 && propertyIndex<any.size()+4) {
            PropertyInfo spi0 = (PropertyInfo)any.get(propertyIndex-4);
            info.type = spi0.type;
            info.name = spi0.name;
            info.namespace=spi0.namespace;
        }
    }

    public void setProperty(int arg0, Object arg1)
    {
       
    }
	
	   @Override
       public void writeToParcel(Parcel out, int paramInt) {
    	// The order must stay in step with the Parcel constructor, or fields will be read into the
    	// wrong slots.
    	out.writeValue(this.username);
		out.writeValue(this.password);
		out.writeValue(this.authtoken);
		out.writeValue(this.contact);
	
    	
}
	/**
	 * Android needs this static creator to unparcel instances.
	 */
	public static final Creator<AddContact> CREATOR = new Creator<AddContact>() {
        @Override
        public AddContact createFromParcel(Parcel in) {
            return new AddContact(in);
        }

        @Override
        public AddContact[] newArray(int size) {
            return new AddContact[size];
        }
    };
	
 @Override
	   public int describeContents() {
	      return 0;
     }


}
