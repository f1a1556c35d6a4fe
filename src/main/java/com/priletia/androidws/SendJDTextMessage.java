/*
 * Carries nine named values (username, password, authtoken, two numbers, content, fullname, a
 * receiver id and a receiver type) and converts them between three forms: a SOAP object read by
 * loadFromSoap, the indexed KvmSerializable view that getPropertyCount, getPropertyInfo and
 * getProperty give a ksoap2 serializer, and an Android Parcel. loadFromSoap walks the incoming
 * elements and hands each to loadProperty, which sets the matching field. Elements it does not
 * recognise are kept in any and follow the nine fixed properties. getProperty and getPropertyInfo
 * must use the same index layout, and the Parcel constructor must read values in the order
 * writeToParcel writes them.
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

public class SendJDTextMessage extends AttributeContainer implements KvmSerializable, Serializable, Parcelable{
    
	public String username;
	
	public String password;
	
	public String authtoken;
	
	public String tonumber;
	
	public String fromnumber;
	
	public String content;
	
	public String fullname;
	
	public Long receiverid;
	
	public Integer receivertype;
  
    /**
     * Elements that loadProperty did not claim, kept in arrival order; they take property indices
     * 9 and up.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * The object last passed to loadFromSoap, returned by getOriginalXmlSource; transient, so Java
     * serialization skips it, and writeToParcel does not write it either.
     */
    private transient Object __source;
    
    public SendJDTextMessage()
    {
    	
    }
    
    
    @SuppressWarnings("unchecked")
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
    	// A null input leaves every field unchanged.
    	if (paramObj == null)
    		return;
    	// Input that is not an AttributeContainer fails here with ClassCastException.
    	final AttributeContainer inObj = (AttributeContainer)paramObj;
    	
        this.__source = inObj;

        
        // Other AttributeContainer kinds are only recorded as the source; no field is loaded from
        // them.
        if(inObj instanceof SoapObject)
        {
        	SoapObject soapObject=(SoapObject)inObj;
        	int size = soapObject.getPropertyCount();
        	for (int i0=0;i0< size;i0++)
        	{
        	    PropertyInfo info=soapObject.getPropertyInfo(i0);
        	    // Unknown element names make loadProperty return false, and they are kept so
        	    // getProperty still exposes them. Nothing clears any first, so loading twice into
        	    // one object appends.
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
        // Starts as true and only the final else for an unknown name clears it, so a known name
        // counts as used even when its value is null or of an unexpected type and the field stays
        // unchanged.
        boolean used = true;
        Object obj;
        
        obj = info.getValue();
        if (info.name.equals("username")) { 
        	if (obj != null) {
		    // getClass().equals matches SoapPrimitive exactly, not a subclass; a plain String is
		    // the other accepted form, and the same pattern repeats for each string field below.
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.username = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.username = (String)obj;
	        }
        }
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
        }
        else if (info.name.equals("tonumber")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.tonumber = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.tonumber = (String)obj;
	        }
        }
        }
        else if (info.name.equals("fromnumber")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.fromnumber = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.fromnumber = (String)obj;
	        }
        }
        }
        else if (info.name.equals("content")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.content = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.content = (String)obj;
	        }
        }
        }
        else if (info.name.equals("fullname")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.fullname = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.fullname = (String)obj;
	        }
        }
        }
        else if (info.name.equals("receiverid")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            // Long.valueOf throws NumberFormatException for text that is not a whole
		            // number, e.g. "12a"; "42" gives 42L.
		            this.receiverid = Long.valueOf(j.toString());
		        }
		     } else if (obj instanceof Long){     
	        	this.receiverid = (Long)obj;
	        }
        }
        }
        else if (info.name.equals("receivertype")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            // Integer.parseInt likewise throws on non-numeric text and on values outside
		            // the int range, such as "3000000000".
		            this.receivertype = Integer.parseInt(j.toString());
		        }
		     } else if (obj instanceof Integer){     
	        	this.receivertype = (Integer)obj;
	        }
        }
        }
        else
        {
        	used = false;
        }
        
        return used;
    }
    
    public Object getOriginalXmlSource() {
        return __source;
    }

    /**
     * Index order matches getPropertyInfo: 0 username through 8 receivertype, then any. username,
     * password and tonumber are returned even when null, while the other six fixed fields return
     * SoapPrimitive.NullSkip instead of null.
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
               return this.tonumber;
           }
           if (propertyIndex==4) {
        	   if (this.fromnumber != null){
 		         return this.fromnumber;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           if (propertyIndex==5) {
        	   if (this.content != null){
 		         return this.content;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           if (propertyIndex==6) {
        	   if (this.fullname != null){
 		         return this.fullname;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           if (propertyIndex==7) {
        	   if (this.receiverid != null){
 		         return this.receiverid;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           if (propertyIndex==8) {
        	   if (this.receivertype != null){
 		         return this.receivertype;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           // With two extra elements the count is 11 and index 10 maps to any.get(1); any index
           // past the end yields null.
           if (propertyIndex >= 9 && propertyIndex < this.any.size() + 9) {
		return this.any.get(propertyIndex - 9).getValue();
	   }
                return null;
    }

    /**
     * Nine fixed slots plus one per kept unknown element.
     */
    public int getPropertyCount() {
		return 9 + this.any.size();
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
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "tonumber";
                info.namespace= "";
          }
          if (propertyIndex==4) {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fromnumber";
                info.namespace= "";
          }
          if (propertyIndex==5) {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "content";
                info.namespace= "";
          }
          if (propertyIndex==6) {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fullname";
                info.namespace= "";
          }
          if (propertyIndex==7) {
                info.type = PropertyInfo.LONG_CLASS;
                info.name = "receiverid";
                info.namespace= "";
          }
          if (propertyIndex==8) {
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "receivertype";
                info.namespace= "";
          }
          if (propertyIndex >= 9 && propertyIndex < this.any.size() + 9) {
              PropertyInfo _info = this.any.get(propertyIndex - 9);
              info.type = _info.type;
              info.name = _info.name;
              info.namespace = _info.namespace;
          }
    }

    /**
     * Writes through this interface are ignored; fields change only through loadProperty, the
     * Parcel constructor or direct assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }
    
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the nine values in exactly the order writeToParcel writes them; any and the source
     * object are not restored, so a copy has an empty any list. A null class loader is enough here
     * because only String, Long and Integer values come back.
     */
    protected SendJDTextMessage(Parcel parcel){
       this.username = (String)parcel.readValue(null);
       this.password = (String)parcel.readValue(null);
       this.authtoken = (String)parcel.readValue(null);
       this.tonumber = (String)parcel.readValue(null);
       this.fromnumber = (String)parcel.readValue(null);
       this.content = (String)parcel.readValue(null);
       this.fullname = (String)parcel.readValue(null);
       this.receiverid = (Long)parcel.readValue(null);
       this.receivertype = (Integer)parcel.readValue(null);
    }

    /**
     * Adding, removing or reordering a field here needs the same change in the Parcel constructor,
     * or later values are read into the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
       parcel.writeValue(this.username);
       parcel.writeValue(this.password);
       parcel.writeValue(this.authtoken);
       parcel.writeValue(this.tonumber);
       parcel.writeValue(this.fromnumber);
       parcel.writeValue(this.content);
       parcel.writeValue(this.fullname);
       parcel.writeValue(this.receiverid);
       parcel.writeValue(this.receivertype);
    }          

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SendJDTextMessage> CREATOR = new Parcelable.Creator<SendJDTextMessage>() {
        public SendJDTextMessage createFromParcel(Parcel parcel) {
            return new SendJDTextMessage(parcel);
        }
        
        public SendJDTextMessage[] newArray(int size) {
            return new SendJDTextMessage[size];
        }
    };     
}
