/*
 * Holds a SOAP reply carrying a status flag, a message, a repeated timeRecords list, a repeated
 * titoRecords list and any elements it does not recognise. loadFromSoap walks the properties of an
 * incoming SoapObject and hands each one to loadProperty. loadProperty either fills the matching
 * field or returns false, in which case the element is kept in any. For writing, getPropertyCount,
 * getProperty and getPropertyInfo share one flat index space: status, message, each timeRecord,
 * each titoRecord, then each extra element. The Parcelable members copy status, message and both
 * lists, in an order the writer and reader must share.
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

public class GetOneTimeSheetResponse extends AttributeContainer
  implements KvmSerializable, Serializable, Parcelable
{
  /**
   * Defaults to false, so a reply without a status element reads as false.
   */
  public Boolean status=false;
  public String message;
  public ArrayList<timeRecord> timeRecords=new ArrayList<timeRecord>();
  public ArrayList<titoRecord> titoRecords=new ArrayList<titoRecord>();
  /**
   * Unrecognised elements in arrival order, as returned by envelope.getAny; they are exposed after
   * all known fields.
   */
  public ArrayList<PropertyInfo> any = new ArrayList();
  /**
   * Returned by getOriginalXmlSource; transient, so Java serialization skips it, and writeToParcel
   * does not write it either.
   */
  private transient Object source = null;

  public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
  {
    if (paramObj==null)
      return;
    
    // The cast throws ClassCastException for a non-null value that is not an AttributeContainer; a
    // container that is not a SoapObject is stored as source but fills no fields.
    AttributeContainer inObj=(AttributeContainer)paramObj;
    source = inObj;
    
    if (inObj instanceof SoapObject)
    {
      SoapObject soapObject=(SoapObject)inObj;
      int size=soapObject.getPropertyCount();

      for (int i0=0;i0<size;i0++)
      {
        PropertyInfo info=soapObject.getPropertyInfo(i0);
        // Nothing is cleared beforehand, so loading a second reply into the same instance appends
        // its records to those already held.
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
		  // new Boolean(String) gives true only for "true" in any letter case; "1" or "yes" give
		  // false.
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
    else if (info.name.equals("timeRecords"))
    {
      if (obj != null) {
	// Rebuilds the list if it is null, which the Parcel constructor leaves when it read a null
	// array.
	if (timeRecords==null) timeRecords=new ArrayList<timeRecord>();
	  Object j=obj;
	  // Each repeated timeRecords element adds one converted entry, so list order follows element
	  // order.
	  timeRecord j1 = (timeRecord) envelope.get(j, timeRecord.class, false);
	  timeRecords.add(j1);
      }
    }
    else if (info.name.equals("titoRecords"))
    {
      if (obj != null) {
	if (titoRecords==null) titoRecords=new ArrayList<titoRecord>();
	  Object j=obj;
	  titoRecord j1 = (titoRecord) envelope.get(j, titoRecord.class, false);
	  titoRecords.add(j1);
      }
    }
    else
    {
      // Returning false makes loadFromSoap store the element in any instead.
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
    if (propertyIndex==0)
      return status;
    if (propertyIndex==1)
      return message!=null?message:SoapPrimitive.NullSkip;
    // With 3 timeRecords, 2 titoRecords and 1 extra element, indices 2 to 4 are timeRecords 0 to
    // 2, 5 and 6 are titoRecords 0 and 1, and 7 is any 0; any other index returns null.
    if ((propertyIndex>=2) && (propertyIndex<2+timeRecords.size())) {
      Object j= timeRecords.get(propertyIndex-2);
      if (j==null) { j= SoapPrimitive.NullNilElement; }
      return j;
    }
    if ((propertyIndex>=2+timeRecords.size()) && (propertyIndex<2+timeRecords.size()+titoRecords.size())) {
      Object j=titoRecords.get(propertyIndex-2-timeRecords.size());
      if (j==null) { j= SoapPrimitive.NullNilElement; }
      return j;
    }
    if ((propertyIndex>=2+timeRecords.size()+titoRecords.size()) && (propertyIndex<2+timeRecords.size()+titoRecords.size()+any.size())){
      return any.get(propertyIndex-2-timeRecords.size()-titoRecords.size()).getValue();
    }
    return null;
  }
  
  public int getPropertyCount()
  {
    // Status and message are always counted, even when message is null.
    return 2 +timeRecords.size() +titoRecords.size() + any.size();
  }
  
  /**
   * Uses the same index ranges as getProperty; an index outside every range leaves info unchanged.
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
    if ((propertyIndex>=2) && (propertyIndex<2+timeRecords.size()))
    {
      info.type = timeRecord.class;
      info.name = "timeRecords";
      info.namespace= "";
    }
    if ((propertyIndex>=2+timeRecords.size()) && (propertyIndex<2+timeRecords.size()+titoRecords.size()))
    {
      info.type = titoRecord.class;
      info.name = "titoRecords";
      info.namespace= "";
    }
    if ((propertyIndex>=2+timeRecords.size()+titoRecords.size()) && (propertyIndex<2+timeRecords.size()+titoRecords.size()+any.size())){
      PropertyInfo info1 = any.get(propertyIndex-2-timeRecords.size()-titoRecords.size());
      info.type = info1.type;
      info.name = info1.name;
      info.namespace= info1.namespace;
    } 
  }

  /**
   * Does nothing; fields change only through loadFromSoap, the Parcel constructor or direct
   * assignment.
   */
  public void setProperty(int arg0, Object arg1)
  {
  }

  public int describeContents() {
    return 0;
  }
  public GetOneTimeSheetResponse(){}

  /**
   * Reads in the exact order writeToParcel writes: status, message, timeRecords, titoRecords. any
   * starts empty and source stays null.
   */
  protected GetOneTimeSheetResponse(Parcel in){
    status = (Boolean) in.readValue(null);
    message = (String) in.readValue(null);
    // The class's own loader lets readArray rebuild elements whose classes belong to this app.
    Object[] tempArray = in.readArray(this.getClass().getClassLoader());
    if (tempArray != null){ 
      if (timeRecords == null) timeRecords=new ArrayList<timeRecord>();
      if(tempArray != null)
	for (Object val : tempArray)
	  timeRecords.add((timeRecord)val);
    } else {
      timeRecords=null;
    }
    tempArray = in.readArray(this.getClass().getClassLoader());
    if (tempArray != null){ 
      if (titoRecords == null) titoRecords=new ArrayList<titoRecord>();
      if(tempArray != null)
	for (Object val : tempArray)
	  titoRecords.add((titoRecord)val);
    } else {
      titoRecords=null;
    }
  } 
  
  @Override public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(status);
	  dest.writeValue(message);
	  // A null list is written as a null array, and the Parcel constructor turns that back into a
	  // null field.
	  dest.writeArray(timeRecords!=null?timeRecords.toArray():null);
	  dest.writeArray(titoRecords!=null?titoRecords.toArray():null);
  	
  }
  public static final Creator<GetOneTimeSheetResponse> CREATOR = new Creator<GetOneTimeSheetResponse>() {
	    @Override
	    public GetOneTimeSheetResponse createFromParcel(Parcel in) {
	      return new GetOneTimeSheetResponse(in);
	    }

	    @Override
	    public GetOneTimeSheetResponse[] newArray(int size) {
	      return new GetOneTimeSheetResponse[size];
	    }
	};
}
