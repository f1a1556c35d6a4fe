/*
 * Holds the reply to a request for an expense's attachments: a status flag, an optional message, a
 * list of Attachment items and a list of unmatched elements. loadFromSoap walks a parsed SOAP
 * object and hands each child to loadProperty, which either fills the matching field or reports
 * the child so it is kept in any. getPropertyCount, getProperty and getPropertyInfo give the same
 * data back to the serializer as one flat index space: status, message, each attachment, then each
 * extra element. The Parcel constructor and writeToParcel carry status, message and attachments in
 * one fixed order.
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

public class GetAttachmentsForExpenseResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Starts as false, so a reply with no status element reads as false.
     */
    public Boolean status = false;
    /**
     * Gets one entry per child element named attachments, so repeated sibling elements build the
     * list.
     */
    public ArrayList<Attachment> attachments = new ArrayList();
    /**
     * Collects children whose names loadProperty does not match; they sit after the attachments in
     * the property index space.
     */
    public ArrayList<PropertyInfo> any = new ArrayList();
    
    public String message;

    public GetAttachmentsForExpenseResponse() {}
    
    /**
     * Reads in the order writeToParcel wrote: status, message, then the attachment array, so both
     * sides must change together. A null array leaves attachments null until loadProperty
     * recreates the list.
     */
    protected GetAttachmentsForExpenseResponse(Parcel in) {
    	status = (Boolean) in.readValue(null);
		message = (String) in.readValue(null);
		Object[] tmp_attachments = in.readArray(this.getClass().getClassLoader());
		if (tmp_attachments != null) {
			attachments = new ArrayList<Attachment>();
			for (Object anObj : tmp_attachments) {
				attachments.add((Attachment) anObj);
			}
		} else {
			attachments = null;
		}
	}
    
    /**
     * Keeps the object last passed to loadFromSoap for getOriginalXmlSource; transient keeps it
     * out of Java serialization, and writeToParcel does not write it either.
     */
    private transient Object __source;
    
    /**
     * A null input changes nothing, and a value that is not an AttributeContainer fails the cast.
     * Only a SoapObject has its children read. Fields are appended to, not reset, so loading twice
     * into one instance adds the attachments and extras a second time.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope)
    {
        if (paramObj == null)
            return;
        
        AttributeContainer inObj=(AttributeContainer)paramObj; 
        __source = inObj;
        if (inObj instanceof SoapObject)
        {
            
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0=0;i0<size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                // A child loadProperty rejects is passed through the envelope's getAny and
                // appended to any, keeping document order among unmatched children.
                if (!loadProperty(info,soapObject,paramExtendedSoapSerializationEnvelope)) {
                    info=paramExtendedSoapSerializationEnvelope.getAny(info);
                    this.any.add(info);
                }
            }
        }
    }

    /**
     * Returns true for the names status, message and attachments even when the value is null and
     * nothing is set; only other names return false. Matching is exact and case sensitive.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) { 
        boolean numberHandled = true;
        Object obj=info.getValue (); 
        if (info.name.equals("status")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString() != null){
                        // Boolean(String) gives true only for the text true in any letter case, so
                        // a value such as 1 becomes false.
                        this.status = new Boolean(j.toString());
                    }
                } else if (obj instanceof Boolean){
                    this.status = (Boolean)obj;
                }
            }
        } else if (info.name.equals("message")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    
                    if(j.toString() != null){
                        this.message = j.toString();
                    }
                } else if (obj instanceof String){
                    this.message = (String)obj;
                }
            }
        } else if (info.name.equals("attachments")){
      		   	if (obj!=null) {
      		   		// Recreates the list when the Parcel constructor left it null.
      		   		if(attachments == null){
      		   			attachments = new ArrayList();
      		   		}
      		   		
      		   		Object j=(Object) obj; 
      		    	// The envelope converts the raw child into an Attachment; the result is added
      		    	// even when null, and getProperty then reports that slot as NullNilElement.
      		    	Attachment j0 = (Attachment)paramExtendedSoapSerializationEnvelope.get(j,Attachment.class, false);
      		    	attachments.add(j0);
      		   }
        } else {
                numberHandled = false;
        }  
        return numberHandled;
    }
    
    public Object getOriginalXmlSource(){
        return this.__source;
    }
    /**
     * With 3 attachments and 2 extras, index 4 gives attachments.get(2), index 5 gives any.get(0),
     * and index 7 or above falls through to null.
     */
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.status;
        }
        if(propertyIndex==1)
        {
        	// A null message yields the NullSkip marker instead of null.
        	return this.message != null ? this.message : SoapPrimitive.NullSkip;
        }
        

        int i0 = propertyIndex-(2);
        if(i0>=0 && i0<attachments.size()){
            Object j = this.attachments.get(i0);
            return j == null?SoapPrimitive.NullNilElement:j;
        }

        // any is last element!!!
        i0 = propertyIndex-(2+attachments.size());
        if(i0 >= 0 && i0 < this.any.size())
        {
            return this.any.get(i0).getValue();
        }

        // wrong property ID
        return null;
    }

    
    public int getPropertyCount() {
        // Must match the indexes getProperty and getPropertyInfo answer, e.g. 2 + 3 attachments +
        // 2 extras gives 7.
        return 2 + this.attachments.size() + this.any.size();
    }

    /**
     * Uses the same index layout as getProperty; an index past the count leaves info untouched.
     * Every attachment index reports the same name, attachments. The Hashtable argument is not
     * read.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace= "";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace= "";
        }
        if(propertyIndex>=2 && propertyIndex<attachments.size()+2){
            info.type = com.priletia.androidws.Attachment.class;
            info.name = "attachments";
            info.namespace= "";
        }

        // any is last element!!!
        int i0=propertyIndex-(2+attachments.size());
        if(i0>=0 && i0<any.size())
        {
            // Extras reuse the name, namespace and type recorded when they were loaded.
            PropertyInfo temp=any.get(i0);
            info.type = temp.type;
            info.name = temp.name;
            info.namespace= temp.namespace;
        }
    }

    public void setProperty(int index, Object arg1) {
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor; any and the source object are not written, so a
		// rebuilt instance has an empty any and a null source.
		dest.writeValue(status);
		dest.writeValue(message);
		dest.writeArray(attachments != null ? attachments.toArray() : null);
	}

	/**
	 * Lets Android rebuild instances from a Parcel through the protected constructor.
	 */
	public static final Parcelable.Creator<GetAttachmentsForExpenseResponse> CREATOR = new Parcelable.Creator<GetAttachmentsForExpenseResponse>() {
		public GetAttachmentsForExpenseResponse createFromParcel(Parcel in) {
			return new GetAttachmentsForExpenseResponse(in);
		}

		public GetAttachmentsForExpenseResponse[] newArray(int size) {
			return new GetAttachmentsForExpenseResponse[size];
		}
	};
	
}
