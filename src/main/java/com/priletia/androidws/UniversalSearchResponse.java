/*
 * Holds a reply made of a status flag, a message and a list of result strings, and converts it
 * between a SOAP object, the indexed KvmSerializable view a ksoap2 serializer reads, and an
 * Android Parcel. loadFromSoap sends each incoming element to loadProperty; each repeated results
 * element adds one list entry, and unknown names go into any. Property indices shift with the
 * list: status and message, then one slot per result, then one per extra element, so getProperty,
 * getPropertyInfo and getPropertyCount must all compute the same boundaries.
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

public class UniversalSearchResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable{
    
	/**
	 * Defaults to false, so a reply without a status element reads as false.
	 */
	public Boolean status = false;
	
	public String message;
	
	public ArrayList<String> results = new ArrayList<String>();
  
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * Kept only for getOriginalXmlSource; transient and not parceled.
     */
    private transient Object __source;
    
    public UniversalSearchResponse()
    {
    	
    }
    
    
    @SuppressWarnings("unchecked")
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
    	// Null input changes nothing; input that is not an AttributeContainer throws
    	// ClassCastException at the cast.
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
        	    // Neither results nor any is cleared first, so loading into an already filled
        	    // object appends to both.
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
        boolean used = true;
        Object obj;
        
        obj = info.getValue();
        if (info.name.equals("status")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            // Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes"
		            // yield false.
		            this.status = Boolean.valueOf(j.toString());
		        }
		     } else if (obj instanceof Boolean){     
	        	this.status = (Boolean)obj;
	        }
        }
        }
        else if (info.name.equals("message")) { 
        	if (obj != null) {
		    if (obj.getClass().equals(SoapPrimitive.class)){                
		       SoapPrimitive j =(SoapPrimitive) obj;
		    	if (j != null && j.toString() != null) {
		            this.message = j.toString();
		        }
		     } else if (obj instanceof String){     
	        	this.message = (String)obj;
	        }
        }
        }
        else if (info.name.equals("results")) { 
        	if (obj != null) {
		    // The list can be null after a Parcel round trip of a null list, so it is recreated
		    // before adding.
		    if (this.results == null) {
                this.results = new ArrayList<String>();
            }
    	    Object j = obj;
	    	// Each element value is stored as its toString text; three results elements give three
	    	// entries in arrival order.
	    	String s = j.toString();
            this.results.add(s);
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

    public Object getProperty(int propertyIndex) {
           if (propertyIndex==0) {
               return this.status;
           }
           if (propertyIndex==1) {
        	   if (this.message != null){
 		         return this.message;
 	       	   } else {
 		         return SoapPrimitive.NullSkip;
 	       	   }
           }
           // With 3 results and 1 extra element, indices 2 to 4 are results, index 5 is any.get(5
           // - (3 + 2)) = any.get(0), and index 6 returns null. A null entry comes back as
           // SoapPrimitive.NullNilElement, whereas a null message gives NullSkip.
           if (propertyIndex >= 2 && propertyIndex < this.results.size() + 2) {
		   final String k = this.results.get(propertyIndex - 2);
		   if (k == null) {
                      return SoapPrimitive.NullNilElement;
                   }
                   return k;
	   }
           if (propertyIndex >= this.results.size() + 2 && propertyIndex < this.results.size() + 2 + this.any.size()) {
		return this.any.get(propertyIndex - (this.results.size() + 2)).getValue();
	   }
                return null;
    }

    public int getPropertyCount() {
		// results must be non-null here, as its size is read directly; the same holds for
		// getProperty and getPropertyInfo.
		return 2 + this.results.size() + this.any.size();
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
          if (propertyIndex==0) {
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "status";
                info.namespace= "";
          }
          if (propertyIndex==1) {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "message";
                info.namespace= "";
          }
          // Every result slot reports the same name, so the list goes out as repeated results
          // elements.
          if (propertyIndex >= 2 && propertyIndex < this.results.size() + 2) {
              info.type = PropertyInfo.STRING_CLASS;
              info.name = "results";
              info.namespace= "";
          }
          if (propertyIndex >= this.results.size() + 2 && propertyIndex < this.results.size() + 2 + this.any.size()) {
              PropertyInfo _info = this.any.get(propertyIndex - (this.results.size() + 2));
              info.type = _info.type;
              info.name = _info.name;
              info.namespace = _info.namespace;
          }
    }

    public void setProperty(int arg0, Object arg1) {
    }
    
    public int describeContents() {
        return 0;
    }

    protected UniversalSearchResponse(Parcel parcel){
       this.status = (Boolean)parcel.readValue(null);
       this.message = (String)parcel.readValue(null);
          // A null array, written for a null list, leaves results null; otherwise entries are
          // appended to the list in their written order.
          Object[] input = parcel.readArray(this.getClass().getClassLoader());

          if (input != null) {
              if (this.results == null) {
                  this.results = new ArrayList<String>();
              }

              for (Object k : input) {
            	  String s = (String)k;
                  this.results.add(s); 
              }
          } else {
              this.results = null;
          }
    }

    public void writeToParcel(Parcel parcel, int flags) {
       parcel.writeValue(this.status);
       parcel.writeValue(this.message);
         // results goes last as an array so the constructor's readArray can rebuild it; any is not
         // written.
         Object[] output = this.results != null ? this.results.toArray() : null;
         parcel.writeArray(output);    
    }          

    public static final Parcelable.Creator<UniversalSearchResponse> CREATOR = new Parcelable.Creator<UniversalSearchResponse>() {
        public UniversalSearchResponse createFromParcel(Parcel parcel) {
            return new UniversalSearchResponse(parcel);
        }
        
        public UniversalSearchResponse[] newArray(int size) {
            return new UniversalSearchResponse[size];
        }
    };     
}
