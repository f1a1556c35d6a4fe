/*
 * Holds a SOAP reply with a status flag, a message, a repeated list of rejection reasons and any
 * unrecognised elements. loadFromSoap passes each property of an incoming SoapObject to
 * loadProperty, which fills status, message or reasons, or returns false so the element goes into
 * any. getPropertyCount, getProperty and getPropertyInfo expose the fields in a flat order:
 * status, message, each reason, then each extra element. The Parcelable members copy status,
 * message and reasons, with writeToParcel and the Parcel constructor using the same field order.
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

public class GetRejectionReasonsResponse extends AttributeContainer
  implements KvmSerializable, Serializable, Parcelable
{
  /**
   * Starts as false, so a reply missing status reads as false.
   */
  public Boolean status=false;
  public String message;
  public ArrayList<RejectionReason> reasons=new ArrayList<RejectionReason>();
  /**
   * Extra elements in the order they arrived; written back after the reasons.
   */
  public ArrayList<PropertyInfo> any = new ArrayList();
  /**
   * Used only by getOriginalXmlSource; it is transient and not parcelled.
   */
  private transient Object source = null;

  public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
  {
    if (paramObj==null)
      return;
    
    // Throws ClassCastException if a non-null argument is not an AttributeContainer; a
    // non-SoapObject container is only remembered as source.
    AttributeContainer inObj=(AttributeContainer)paramObj;
    source = inObj;
    
    if (inObj instanceof SoapObject)
    {
      SoapObject soapObject=(SoapObject)inObj;
      int size=soapObject.getPropertyCount();

      for (int i0=0;i0<size;i0++)
      {
        PropertyInfo info=soapObject.getPropertyInfo(i0);
        // The reasons list is never emptied here, so a second load into the same instance appends
        // to the first.
        if (!loadProperty(info, soapObject, envelope))
        {
          info=envelope.getAny(info);
          any.add(info);
        }
      }
    }
  }

  protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
  {
    Object obj = info.getValue();
    if (info.name.equals("status"))
    { 
      if (obj!=null) {
	if (obj.getClass().equals(SoapPrimitive.class)) {
	  SoapPrimitive j =(SoapPrimitive) obj;
	  if (j.toString() != null) {
		  // Only "true" in any letter case yields true; other text such as "1" yields false.
		  status = new Boolean(j.toString()); 
	  }
	} else if (obj instanceof Boolean) {
	    	status = (Boolean) obj; 
	}
      }
    }
    else if (info.name.equals("message"))
    {
      if (obj!=null) {
	if (obj.getClass().equals(SoapPrimitive.class)) {
	  SoapPrimitive j =(SoapPrimitive) obj;
	  if (j.toString() != null) {
		  message = j.toString(); 
	  }
	} else if (obj instanceof String) {
	    	message = (String) obj; 
	}
      }
    }
    else if (info.name.equals("reasons"))
    {
      if (obj != null) {
	// Rebuilds the list if it is null, as after unparcelling a null array.
	if (reasons==null) reasons=new ArrayList<RejectionReason>();
	  Object j=obj;
	  // One entry per repeated reasons element, converted by the envelope and kept in element
	  // order.
	  RejectionReason j1 = (RejectionReason) envelope.get(j, RejectionReason.class, false);
	  reasons.add(j1);
      }
    }
    else
    {
      // false sends the element to any in loadFromSoap.
      return false;
    }
    return true;
  }
  
  public Object getOriginalXmlSource()
  {
    return source;
  }
  
  public Object getProperty(int propertyIndex)
  {
    // Stays null for an index past every range.
    Object out=null;
    if (propertyIndex==0)
      return this.status;
    if (propertyIndex==1)
      return message;
    // With 2 reasons and 1 extra element, indices 2 and 3 give reasons 0 and 1, and index 4 gives
    // the value of any 0; a null reason becomes NullNilElement.
    if ((propertyIndex>=2) && (propertyIndex<2+reasons.size())) {
      out= reasons.get(propertyIndex-2);
      if (out==null) { out= SoapPrimitive.NullNilElement; }
      return out;
    }
    if ((propertyIndex>=2+reasons.size()) && (propertyIndex<2+reasons.size()+any.size())){
	out = any.get(propertyIndex-2-reasons.size()).getValue();
    }
    return out;
  }
  
  public int getPropertyCount()
  {
    // Status and message always take the first two slots.
    return 2 +reasons.size() + any.size();
  }
  
  /**
   * Matches getProperty's ranges; an out-of-range index leaves info untouched.
   */
  public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
  {
    if (propertyIndex==0)
    {
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "status";
      info.namespace= "";
    }
    if (propertyIndex==1)
    {
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "message";
      info.namespace= "";
    }
    if ((propertyIndex>=2) && (propertyIndex<2+reasons.size()))
    {
      info.type = RejectionReason.class;
      info.name = "reasons";
      info.namespace= "";
    }
    if ((propertyIndex>=2+reasons.size()) && (propertyIndex<2+reasons.size()+any.size())){
      PropertyInfo info1 = any.get(propertyIndex-2-reasons.size());
      info.type = info1.type;
      info.name = info1.name;
      info.namespace= info1.namespace;
    } 
  }

  /**
   * Intentionally empty; values come from loadFromSoap, the Parcel constructor or direct field
   * access.
   */
  public void setProperty(int arg0, Object arg1)
  {
  }

  public int describeContents() {
    return 0;
  }
  public GetRejectionReasonsResponse(){}
  
  protected GetRejectionReasonsResponse(Parcel in){
    // Order must match writeToParcel: status, message, reasons. any starts empty and source stays
    // null.
    this.status = (Boolean) in.readValue(null);
    this.message = (String) in.readValue(null);
    Object[] tempArray = in.readArray(this.getClass().getClassLoader());
    if (tempArray != null){ 
      if (reasons == null) reasons=new ArrayList<RejectionReason>();
      if(tempArray != null)
	for (Object val : tempArray)
	  reasons.add((RejectionReason)val);
    } else {
      // A null array written for a null list restores a null list.
      reasons=null;
    }
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
 	  dest.writeValue(status);
 	  dest.writeValue(message);
 	  // Only these three fields are written; any is not.
 	  dest.writeArray(reasons!=null?reasons.toArray():null);
  	
  }
  
  public static final Creator<GetRejectionReasonsResponse> CREATOR = new Creator<GetRejectionReasonsResponse>() {
	    @Override
	    public GetRejectionReasonsResponse createFromParcel(Parcel in) {
	      return new GetRejectionReasonsResponse(in);
	    }

	    @Override
	    public GetRejectionReasonsResponse[] newArray(int size) {
	      return new GetRejectionReasonsResponse[size];
	    }
	};
}
