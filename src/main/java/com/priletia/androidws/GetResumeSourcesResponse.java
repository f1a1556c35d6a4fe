/*
 * Holds a SOAP reply with a status flag, a message, a repeated list of resume sources and any
 * elements it does not recognise. loadFromSoap feeds each property of an incoming SoapObject to
 * loadProperty, which fills status, message or resumeSources, or returns false so the element is
 * kept in any. For output, getPropertyCount, getProperty and getPropertyInfo share one index
 * order: status, message, each resume source, then each extra element. The Parcelable code copies
 * status, message and resumeSources in a fixed order that writer and reader must match.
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

public class GetResumeSourcesResponse extends AttributeContainer
  implements KvmSerializable, Serializable, Parcelable
{
  /**
   * False by default, so a reply without a status element reads as false.
   */
  public Boolean status=false;
  public String message;
  public ArrayList<ResumeSource> resumeSources=new ArrayList<ResumeSource>();
  /**
   * Unrecognised elements, in arrival order, exposed after the resume sources.
   */
  public ArrayList<PropertyInfo> any = new ArrayList();
  /**
   * Returned by getOriginalXmlSource; transient and not written to a Parcel.
   */
  private transient Object source = null;

  public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
  {
    if (paramObj==null)
      return;
    
    // A non-null value that is not an AttributeContainer throws ClassCastException; a container
    // that is not a SoapObject sets source but no fields.
    AttributeContainer inObj=(AttributeContainer)paramObj;
    source = inObj;
    
    if (inObj instanceof SoapObject)
    {
      SoapObject soapObject=(SoapObject)inObj;
      int size=soapObject.getPropertyCount();

      for (int i0=0;i0<size;i0++)
      {
        PropertyInfo info=soapObject.getPropertyInfo(i0);
        // Lists are not cleared first, so repeated loads into one instance accumulate entries.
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
		  // Yields true only for "true" in any letter case; any other text yields false.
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
    else if (info.name.equals("resumeSources"))
    {
      if (obj != null) {
	// Rebuilds the list when it is null, as after unparcelling a null array.
	if (resumeSources==null) resumeSources=new ArrayList<ResumeSource>();
	  Object j=obj;
	  // Each repeated resumeSources element becomes one converted entry, kept in element order.
	  ResumeSource j1 = (ResumeSource) envelope.get(j, ResumeSource.class, false);
	  resumeSources.add(j1);
      }
    }
    else
    {
      // false tells loadFromSoap to store the element in any.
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
    // A null message comes back as NullSkip instead of null.
    if (propertyIndex==1)
      return message!=null?message:SoapPrimitive.NullSkip;
    // With 3 resume sources and 2 extras, indices 2 to 4 give sources 0 to 2, 5 and 6 give the
    // values of any 0 and 1, and other indices return null; a null source becomes NullNilElement.
    if ((propertyIndex>=2) && (propertyIndex<2+resumeSources.size())) {
      Object j=resumeSources.get(propertyIndex-2);
      if (j==null) { j= SoapPrimitive.NullNilElement; }
      return j;
    }
    if ((propertyIndex>=2+resumeSources.size()) && (propertyIndex<2+resumeSources.size()+any.size())){
      return any.get(propertyIndex-2-resumeSources.size()).getValue();
    }
    return null;
  }
  
  public int getPropertyCount()
  {
    // The two fixed slots for status and message are always counted.
    return 2 +resumeSources.size() + any.size();
  }
  
  /**
   * Uses getProperty's index ranges; an index outside them leaves info as it was.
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
    if ((propertyIndex>=2) && (propertyIndex<2+resumeSources.size()))
    {
      info.type = ResumeSource.class;
      info.name = "resumeSources";
      info.namespace= "";
    }
    if ((propertyIndex>=2+resumeSources.size()) && (propertyIndex<2+resumeSources.size()+any.size())){
      PropertyInfo info1 = any.get(propertyIndex-2-resumeSources.size());
      info.type = info1.type;
      info.name = info1.name;
      info.namespace= info1.namespace;
    } 
  }

  /**
   * Empty; fields change only through loadFromSoap, the Parcel constructor or direct assignment.
   */
  public void setProperty(int arg0, Object arg1)
  {
  }

  public int describeContents() {
    return 0;
  }
  public GetResumeSourcesResponse(){}
  
  protected GetResumeSourcesResponse(Parcel in){
    // Reads status, message, then resumeSources, matching writeToParcel; any starts empty and
    // source stays null.
    status = (Boolean)in.readValue(null);
    message = (String)in.readValue(null);
    // The class's own loader lets readArray recreate elements of app-defined classes.
    Object[] tempArray = in.readArray(this.getClass().getClassLoader());
    if (tempArray != null){ 
      if (resumeSources == null) resumeSources=new ArrayList<ResumeSource>();
      if(tempArray != null)
	for (Object val : tempArray)
	  resumeSources.add((ResumeSource)val);
    } else {
      resumeSources=null;
    }
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(status);
	  dest.writeValue(message);
	  // A null list is written as a null array and read back as a null field.
	  dest.writeArray(resumeSources!=null?resumeSources.toArray():null);
  	
  }
  
  public static final Creator<GetResumeSourcesResponse> CREATOR = new Creator<GetResumeSourcesResponse>() {
	    @Override
	    public GetResumeSourcesResponse createFromParcel(Parcel in) {
	      return new GetResumeSourcesResponse(in);
	    }

	    @Override
	    public GetResumeSourcesResponse[] newArray(int size) {
	      return new GetResumeSourcesResponse[size];
	    }
	};
}
