/*
 * Holds a username, password, auth token, company id and a Note, and moves them between ksoap2
 * property lists, Android Parcels and Java serialization. loadFromSoap walks the children of a
 * parsed SoapObject, lets loadProperty fill the matching field, and keeps every child it does not
 * recognise in the any list. For writing back out, getPropertyCount, getPropertyInfo and
 * getProperty expose the five known fields at indices 0 to 4, followed by the kept extras.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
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

public class AddCompanyNote extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Raw node last passed to loadFromSoap, returned by getOriginalXmlSource; it is transient, so
     * Java serialization drops it, and it is never written to a Parcel either.
     */
    private transient Object __source;
	public 
    String username;public 
    String password;public 
    String authtoken;public 
    String companyid;public 
    Note note; 
    /**
     * Children that loadFromSoap could not match to a named field, in document order; they occupy
     * property indices 5 onward. Each loadFromSoap call appends without clearing, so loading twice
     * keeps both sets.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public AddCompanyNote() {
    }

	/**
	 * Reads back exactly what writeToParcel wrote, in the same order. The strings need no class
	 * loader, but the Note is read with this class's loader so its type can be resolved. The any
	 * list and the source node are not restored.
	 */
	protected AddCompanyNote(Parcel in) {
	 super ();
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		this.companyid = (String) in.readValue(null);
		this.note=(Note)in.readValue(getClass().getClassLoader());
	
    }
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
        // A non-null input that is not an AttributeContainer throws ClassCastException here; a
        // container that is not a SoapObject is only stored as the source.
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
                // Unmatched children are converted by the envelope before being kept, so
                // getProperty later returns the converted value, not the raw node.
                info = envelope.getAny(info);
                any.add(info);

            }
        }
    }
    /**
     * Returns true whenever the element name is one of the five known fields, even if a null or
     * unexpected value left the field unchanged; false sends the element to the any list.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        
                boolean found = false;
        Object obj = info.getValue();
        if (info.name.equals("username"))
        {
        			if (obj != null)
            		{
                	// Exact class match: a SoapPrimitive subclass skips this branch and, not being
                	// a String, is ignored. A text node's toString gives its text, while a plain
                	// String value is taken as is.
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
        else if (info.name.equals("companyid"))
        {
        			if (obj != null)
            		{
                	if(obj.getClass().equals(SoapPrimitive.class))
                    {
 					    SoapPrimitive j =(SoapPrimitive) obj;

                       if(j.toString()!=null)
                       this.companyid = j.toString();
                    }
                    else if (obj instanceof String)
                    {
                       this.companyid  = (String)obj;}}
            found =true;
        }
        else if (info.name.equals("note"))
        {
        			if (obj != null)
            		{
                	obj = (Object) obj;
                // The envelope builds a Note from the nested node; a null value leaves the
                // existing note in place.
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
         // Index 2 returns SoapPrimitive.NullSkip rather than null when authtoken is unset, while
         // the other known fields return plain null. Extras map by offset: with two extras,
         // indices 5 and 6 read any[0] and any[1], and index 7 or a negative index gives null.
         return propertyIndex==0?username:propertyIndex==1?password:propertyIndex==2?authtoken != null?authtoken:SoapPrimitive.NullSkip:propertyIndex==3?companyid:propertyIndex==4?note:(propertyIndex>=5 && propertyIndex<any.size()+5)?any.get(propertyIndex-5).getValue():null;

    }

    public int getPropertyCount()
    {
        // Five fixed fields plus the extras, matching the index ranges used by getProperty and
        // getPropertyInfo.
        return 5+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
    {
        // Each known index is described as an unqualified element with an empty namespace; an
        // index outside the valid range leaves info untouched.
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
            info.name = "companyid";
            info.namespace= "";
        }
        if (propertyIndex==4) {
            info.type = Note.class;
            info.name = "note";
            info.namespace= "";
        }
        // Extras reuse the type, name and namespace they were read with, so they are written back
        // under their original element names.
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
    	// The write order must match the read order in the Parcel constructor; a new field has to
    	// be added to both at the same position.
    	out.writeValue(this.username);
		out.writeValue(this.password);
		out.writeValue(this.authtoken);
		out.writeValue(this.companyid);
		out.writeValue(this.note);
	
    	
}
	/**
	 * Parcelable requires this; Android rebuilds instances through it and the Parcel constructor.
	 */
	public static final Creator<AddCompanyNote> CREATOR = new Creator<AddCompanyNote>() {
        @Override
        public AddCompanyNote createFromParcel(Parcel in) {
            return new AddCompanyNote(in);
        }

        @Override
        public AddCompanyNote[] newArray(int size) {
            return new AddCompanyNote[size];
        }
    };
	
 @Override
	   public int describeContents() {
	      return 0;
     }


}
