/*
 * Carries a username, password, auth token, contact id and a Note through ksoap2 property lists,
 * Android Parcels and Java serialization. loadFromSoap reads a parsed SoapObject child by child,
 * passes each child to loadProperty, and holds anything unmatched in the any list. The serializer
 * walks the object by index through getPropertyCount, getPropertyInfo and getProperty: the five
 * named fields are at 0 to 4 and the extras follow. The Parcel constructor reads the fields in the
 * order writeToParcel writes them.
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

public class AddContactNoteRequest extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Last node handed to loadFromSoap, returned by getOriginalXmlSource. Marked transient and
     * left out of the Parcel, so it is lost in either kind of copy.
     */
    private transient Object __source;
	public 
    String username;public 
    String password;public 
    String authtoken;public 
    String contactid;public 
    Note note; 
    /**
     * Unmatched children, kept in document order and exposed from index 5. Calling loadFromSoap
     * again appends to the list without clearing it.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public AddContactNoteRequest() {
    }

	/**
	 * Mirrors writeToParcel: four strings, then the Note, read with this class's loader so its
	 * type resolves. The any list and the source node start out empty.
	 */
	protected AddContactNoteRequest(Parcel in) {
	 super ();
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		this.contactid = (String) in.readValue(null);
		this.note=(Note)in.readValue(getClass().getClassLoader());
	
    }
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
        // A non-null input of any other type throws ClassCastException here; a container that is
        // not a SoapObject is stored as the source and nothing more.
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
                // Extras pass through the envelope's conversion first, so getProperty returns the
                // converted value.
                info = envelope.getAny(info);
                any.add(info);

            }
        }
    }
    /**
     * A known name returns true even when a null or unexpected value leaves the field untouched;
     * only an unknown name returns false and ends up in any.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        
                boolean found = false;
        Object obj = info.getValue();
        if (info.name.equals("username"))
        {
        			if (obj != null)
            		{
                	// Requires exactly SoapPrimitive, whose toString yields the element text. A
                	// subclass fails both tests and is ignored, while a plain String is stored
                	// directly.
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
        else if (info.name.equals("contactid"))
        {
        			if (obj != null)
            		{
                	if(obj.getClass().equals(SoapPrimitive.class))
                    {
 					    SoapPrimitive j =(SoapPrimitive) obj;

                       if(j.toString()!=null)
                       this.contactid = j.toString();
                    }
                    else if (obj instanceof String)
                    {
                       this.contactid  = (String)obj;}}
            found =true;
        }
        else if (info.name.equals("note"))
        {
        			if (obj != null)
            		{
                	obj = (Object) obj;
                // The envelope deserializes the nested node as a Note; a null value keeps the
                // previous note.
                note =
           	     (Note) envelope.get(obj, Note.class,false);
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
         // When authtoken is null, index 2 yields SoapPrimitive.NullSkip, while the other fields
         // yield plain null. Extras start at 5: with one extra, index 5 reads any[0], and index 6
         // gives null.
         return propertyIndex==0?username:propertyIndex==1?password:propertyIndex==2?authtoken != null?authtoken:SoapPrimitive.NullSkip:propertyIndex==3?contactid:propertyIndex==4?note:(propertyIndex>=5 && propertyIndex<any.size()+5)?any.get(propertyIndex-5).getValue():null;

    }

    public int getPropertyCount()
    {
        // The five named fields plus one slot per extra, the same range that getProperty and
        // getPropertyInfo accept.
        return 5+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
    {
        // Known fields are unqualified elements with an empty namespace; an unknown index leaves
        // info unchanged.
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
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "contactid";
            info.namespace= "";
        }
        if (propertyIndex==4) {
            info.type = Note.class;
            info.name = "note";
            info.namespace= "";
        }
        // Extras are described with the type, name and namespace captured when they were read, so
        // they serialize back under their original element names.
        if (propertyIndex>=5 && propertyIndex<any.size()+5) {
            PropertyInfo spi0 = (PropertyInfo)any.get(propertyIndex-5);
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
    	// Must stay in the same order as the reads in the Parcel constructor; a new field goes
    	// into both at the same position.
    	out.writeValue(this.username);
		out.writeValue(this.password);
		out.writeValue(this.authtoken);
		out.writeValue(this.contactid);
		out.writeValue(this.note);
	
    	
}
	/**
	 * Static creator that Android requires to rebuild instances from a Parcel.
	 */
	public static final Creator<AddContactNoteRequest> CREATOR = new Creator<AddContactNoteRequest>() {
        @Override
        public AddContactNoteRequest createFromParcel(Parcel in) {
            return new AddContactNoteRequest(in);
        }

        @Override
        public AddContactNoteRequest[] newArray(int size) {
            return new AddContactNoteRequest[size];
        }
    };
	
 /**
  * Nothing special such as a file descriptor is written, so the contents flags are zero.
  */
 @Override
	   public int describeContents() {
	      return 0;
     }


}
