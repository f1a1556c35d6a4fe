/*
 * Carries three string values plus a nested JobActivity and converts them between a SOAP object,
 * the indexed KvmSerializable view a ksoap2 serializer reads, and an Android Parcel. loadFromSoap
 * passes each incoming element to loadProperty, and names other than the four it knows go into
 * any, which follows the fixed properties at index 4 and up. getProperty and getPropertyInfo share
 * one index layout, and the Parcel constructor reads in writeToParcel's order.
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

public class UndoRejection extends AttributeContainer implements KvmSerializable, Serializable, Parcelable{
    
	public String username;
	
	public String password;
	
	public String authtoken;
	
	public JobActivity rejection;
  
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    private transient Object __source;
    
    public UndoRejection()
    {
    	
    }
    
    
    @SuppressWarnings("unchecked")
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
    	// Null input changes nothing; input that is not an AttributeContainer throws
    	// ClassCastException at the cast below.
    	if (paramObj == null)
    		return;
    	final AttributeContainer inObj = (AttributeContainer)paramObj;

        this.__source = inObj;

        
        if(inObj instanceof SoapObject)
        {
        	SoapObject soapObject=(SoapObject)inObj;
        	int size = soapObject.getPropertyCount();
        	for (int i0=0;i0< size;i0++)
        	{
        	    PropertyInfo info=soapObject.getPropertyInfo(i0);
        	    // Unclaimed elements are appended to any without clearing it, so a second load
        	    // adds to the first.
        	    if (!this.loadProperty(info, soapObject, __envelope))
        	    {	        	    
	        	    info = __envelope.getAny(info);
	        	    this.any.add(info);
    	    	    continue;
        	    }
        	}
        }
    }

    /**
     * @return true if the property be correctly used
     */
    @SuppressWarnings("unchecked")
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        // Starts false and each of the four known names sets it true, even when the value is null
        // or of another type and the field is left as it was.
        boolean used = false;
        Object obj;
        
        obj = info.getValue();
        if (info.name.equals("username")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.username = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.username = (String)obj;
	        }
        }
            used = true;
        }
        else if (info.name.equals("password")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.password = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.password = (String)obj;
	        }
        }
            used = true;
        }
        else if (info.name.equals("authtoken")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.authtoken = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.authtoken = (String)obj;
	        }
        }
            used = true;
        }
        else if (info.name.equals("rejection")) { 
        	if (obj != null) {
		    Object j = obj;
		    // The envelope's get is asked for a JobActivity built from the raw value; the result
		    // is cast, so anything else it returns throws ClassCastException.
		    this.rejection = (JobActivity)__envelope.get(j, JobActivity.class, false);
                }
            used = true;
        }
        
        return used;
    }
    
    public Object getOriginalXmlSource() {
        return __source;
    }

    /**
     * username, password and rejection are returned even when null; only authtoken falls back to
     * SoapPrimitive.NullSkip. Index 4 onward maps to any, e.g. index 5 to any.get(1), and past the
     * end gives null.
     */
    public Object getProperty(int propertyIndex) {
           if (propertyIndex==0) {
               return this.username;
           }
           if (propertyIndex==1) {
               return this.password;
           }
           if (propertyIndex==2) {
        	   if (this.authtoken != null){
 		         return this.authtoken;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           if (propertyIndex==3) {
               return this.rejection;
           }
           if (propertyIndex >= 4 && propertyIndex < this.any.size() + 4) {
		return this.any.get(propertyIndex - 4).getValue();
	   }
                return null;
    }

    public int getPropertyCount() {
		return 4 + this.any.size();
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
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
                // The nested slot's type is the JobActivity class itself rather than one of the
                // PropertyInfo constants.
                info.type = JobActivity.class;
                info.name = "rejection";
                info.namespace= "";
          }
          if (propertyIndex >= 4 && propertyIndex < this.any.size() + 4) {
              PropertyInfo _info = this.any.get(propertyIndex - 4);
              info.type = _info.type;
              info.name = _info.name;
              info.namespace = _info.namespace;
          }
    }

    /**
     * Ignored; fields change only through loadProperty, the Parcel constructor or direct
     * assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }
    
    public int describeContents() {
        return 0;
    }

    protected UndoRejection(Parcel parcel){
       this.username = (String)parcel.readValue(null);
       this.password = (String)parcel.readValue(null);
       this.authtoken = (String)parcel.readValue(null);
       // rejection is read with this class's loader so readValue can find JobActivity, while the
       // three strings before it read with null. any and the source object are not parceled.
       this.rejection = (JobActivity)parcel.readValue(this.getClass().getClassLoader());
    }

    /**
     * Must keep the same order as the Parcel constructor, or values land in the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
       parcel.writeValue(this.username);
       parcel.writeValue(this.password);
       parcel.writeValue(this.authtoken);
       parcel.writeValue(this.rejection);
    }          

    public static final Parcelable.Creator<UndoRejection> CREATOR = new Parcelable.Creator<UndoRejection>() {
        public UndoRejection createFromParcel(Parcel parcel) {
            return new UndoRejection(parcel);
        }
        
        public UndoRejection[] newArray(int size) {
            return new UndoRejection[size];
        }
    };     
}
