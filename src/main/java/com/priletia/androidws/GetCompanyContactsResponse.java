/*
 * Maps a SOAP response holding a status flag, a message and a repeated list of Contact elements
 * onto public fields, then exposes them again through the indexed KvmSerializable property
 * interface. loadFromSoap walks the incoming SoapObject and hands each property to loadProperty;
 * names it does not match are kept in any. getPropertyCount, getProperty and getPropertyInfo share
 * one index layout built from the current sizes of contacts and any, so the three must change
 * together. The object can also cross an Android Parcel, which carries status, message and
 * contacts only.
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

public  class GetCompanyContactsResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
	
	/**
	 * Transient, so Java serialization drops it, and writeToParcel leaves it out too; it holds the
	 * raw SOAP object last given to loadFromSoap.
	 */
	private transient Object source;

	public Boolean status = false;

	public String message;

	public ArrayList<Contact> contacts = new ArrayList<Contact>();

	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public GetCompanyContactsResponse() {
		
	}
	/**
	 * Reads in the same order writeToParcel writes: status, message, then the contacts array. A
	 * null array leaves contacts null rather than empty, and any is not restored.
	 */
	protected GetCompanyContactsResponse(Parcel in) {
		status = (java.lang.Boolean)in.readValue(null);
		message = (java.lang.String)in.readValue(null);
		Object[] tmpContacts = in.readArray(this.getClass().getClassLoader());
		if(tmpContacts != null) {
			if(contacts == null) contacts = new ArrayList<Contact>();
			for(Object obj: tmpContacts) {
				contacts.add((Contact)obj);
			}
		} else {
			contacts = null;
		}
		
	}
	
	/**
	 * Null input changes nothing. A container that is not a SoapObject is still stored as source
	 * but loads no fields. Results are appended, so a second call adds to what the first loaded.
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		AttributeContainer inObj = (AttributeContainer)paramObj;
		source = inObj;
		if(inObj instanceof SoapObject) {
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0<size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				boolean cont = loadProperty(info, soapObject, __envelope);
				// False means the name matched no known field, so the property goes through the
				// envelope's getAny and is kept for re-exposure rather than dropped.
				if(!cont){
					info = __envelope.getAny(info);
					any.add(info);
				}
			}
		}
	}

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		final PropertyInfo propertyInfo = info;
		Object obj = info.getValue();
		boolean found = true;
		if (propertyInfo.name.equals("status")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					// Boolean(String) yields true only for the text "true", ignoring case, so "1"
					// sets status to false.
					if(j.toString() != null)
						status = new Boolean(j.toString());
				}
				else if (obj instanceof Boolean){
					status = (Boolean)obj;
				}
			}
		}
		else if (propertyInfo.name.equals("message")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null)
						message = j.toString();
				}
				else if (obj instanceof String){
					message = (String)obj;
				}
			}
		}
		else if (propertyInfo.name.equals("contacts")) {
			// Each contact arrives as its own property named contacts, so three such elements run
			// this branch three times and append in document order.
			if (obj!=null) {
				if(contacts == null)
					contacts = new ArrayList<Contact>();
				final Object obj2 = obj;
				Contact j = (Contact)__envelope.get(obj2, Contact.class, false);
				contacts.add(j);
			}
		}
		else{
			found = false;
		}
		return found;
	}
	

	public  Object getOriginalXmlSource(){
		return source;
	}

	/**
	 * Index 0 is status, 1 is message, then one slot per contact, then one per any entry. With 3
	 * contacts and 2 extras, index 4 is contacts.get(2), index 5 is any.get(0), and anything from
	 * 7 up returns null.
	 */
	public Object getProperty(int paramInt) {
		Object obj = null;
		if (paramInt == 0) {
			obj= status;
		}
		else if (paramInt == 1) {
			obj=message != null ? message: SoapPrimitive.NullSkip;
		}
		else if (paramInt>=2 && paramInt<contacts.size()+2) {
            obj = contacts.get(paramInt - 2);
            if(obj==null)
                obj = SoapPrimitive.NullNilElement;
        }
		else if(paramInt>=2+contacts.size() && paramInt<2+contacts.size()+any.size() ){
			PropertyInfo info = any.get(paramInt-(2+contacts.size()));
			obj = info.getValue();
		}
		return obj;
	}

	public int getPropertyCount() {
		return 2+contacts.size()+any.size();
	}

	public void getPropertyInfo(final int paramInt, final Hashtable paramHashtable, final PropertyInfo paramPropertyInfo) {
		if (paramInt==0) {
			paramPropertyInfo.type =PropertyInfo.BOOLEAN_CLASS;
			paramPropertyInfo.name="status";
			paramPropertyInfo.namespace="";
		}
		if (paramInt==1) {
			paramPropertyInfo.type =PropertyInfo.STRING_CLASS;
			paramPropertyInfo.name="message";
			paramPropertyInfo.namespace="";
		}
		if (paramInt>=2 && paramInt<contacts.size()+2) {
			paramPropertyInfo.type = Contact.class;
            paramPropertyInfo.name = "contacts";
            paramPropertyInfo.namespace = "";
        }
        if(paramInt>=2+contacts.size() && paramInt<2+contacts.size()+any.size() ){
			PropertyInfo info = any.get(paramInt-(2+contacts.size()));
			paramPropertyInfo.type = info.type;
			paramPropertyInfo.name = info.name;
			paramPropertyInfo.namespace = info.namespace;
		}
	}

	public void setProperty(final int paramInt, final Object paramObject) {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GetCompanyContactsResponse> CREATOR
		= new Parcelable.Creator<GetCompanyContactsResponse>() {
		@Override
		public GetCompanyContactsResponse createFromParcel(Parcel in) {
			return new GetCompanyContactsResponse(in);
		}
		
		@Override
		public GetCompanyContactsResponse[] newArray(int size) {
			return new GetCompanyContactsResponse[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in step with the Parcel constructor's read order; a null list is written as a
		// null array.
		dest.writeValue(status);
		dest.writeValue(message);
		dest.writeArray(contacts!=null? contacts.toArray(): null);
	}
}
