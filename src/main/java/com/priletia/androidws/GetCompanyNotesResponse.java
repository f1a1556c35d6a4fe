/*
 * Maps a SOAP response holding a status flag, a message and a repeated list of Note elements onto
 * public fields, and exposes them again as indexed KvmSerializable properties. loadFromSoap
 * iterates the incoming SoapObject and gives each property to loadProperty, keeping unmatched ones
 * in any. getPropertyCount, getProperty and getPropertyInfo all derive slots from the current
 * sizes of notes and any, so they must agree. Parcel transfer carries status, message and notes
 * only.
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

public  class GetCompanyNotesResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
	
	/**
	 * Not carried by Java serialization or by the Parcel; it is the raw object most recently
	 * passed to loadFromSoap.
	 */
	private transient Object source;

	public Boolean status = false;

	public String message;

	public ArrayList<Note> notes = new ArrayList<Note>();

	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public GetCompanyNotesResponse() {
		
	}
	/**
	 * Field order matches writeToParcel exactly. If the written array was null, notes ends up null
	 * instead of an empty list; any and source are not carried.
	 */
	protected GetCompanyNotesResponse(Parcel in) {
		status = (java.lang.Boolean)in.readValue(null);
		message = (java.lang.String)in.readValue(null);
		Object[] tmpNotes = in.readArray(this.getClass().getClassLoader());
		if(tmpNotes != null) {
			if(notes == null) notes = new ArrayList<Note>();
			for(Object obj: tmpNotes) {
				notes.add((Note)obj);
			}
		} else {
			notes = null;
		}
		
	}
	
	/**
	 * Returns early on null. A non-SoapObject input is recorded as source but no fields are
	 * filled. Nothing is cleared first, so repeated calls accumulate notes and extras.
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
				// An unmatched name is converted by the envelope's getAny and stored so it can be
				// sent back out later.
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
					// The Boolean(String) constructor gives true only for "true" in any letter
					// case; text such as "yes" yields false.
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
		else if (propertyInfo.name.equals("notes")) {
			// Repeated notes elements each reach this branch, so two elements append two Note
			// entries in their document order.
			if (obj!=null) {
				if(notes == null)
					notes = new ArrayList<Note>();
				final Object obj2 = obj;
				Note j = (Note)__envelope.get(obj2, Note.class, false);
				notes.add(j);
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
	 * Slots: 0 status, 1 message, then notes, then any. With 2 notes and 1 extra the count is 5:
	 * index 3 is notes.get(1), index 4 is any.get(0), and 5 or more returns null.
	 */
	public Object getProperty(int paramInt) {
		Object obj = null;
		if (paramInt == 0) {
			obj= status;
		}
		else if (paramInt == 1) {
			// A null message is returned as the SoapPrimitive.NullSkip marker rather than null.
			obj=message != null ? message: SoapPrimitive.NullSkip;
		}
		else if (paramInt>=2 && paramInt<notes.size()+2) {
            obj = notes.get(paramInt - 2);
            if(obj==null)
                obj = SoapPrimitive.NullNilElement;
        }
		else if(paramInt>=2+notes.size() && paramInt<2+notes.size()+any.size() ){
			PropertyInfo info = any.get(paramInt-(2+notes.size()));
			obj = info.getValue();
		}
		return obj;
	}

	public int getPropertyCount() {
		return 2+notes.size()+any.size();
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
		if (paramInt>=2 && paramInt<notes.size()+2) {
			paramPropertyInfo.type = Note.class;
            paramPropertyInfo.name = "notes";
            paramPropertyInfo.namespace = "";
        }
        if(paramInt>=2+notes.size() && paramInt<2+notes.size()+any.size() ){
			PropertyInfo info = any.get(paramInt-(2+notes.size()));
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

	public static final Parcelable.Creator<GetCompanyNotesResponse> CREATOR
		= new Parcelable.Creator<GetCompanyNotesResponse>() {
		@Override
		public GetCompanyNotesResponse createFromParcel(Parcel in) {
			return new GetCompanyNotesResponse(in);
		}
		
		@Override
		public GetCompanyNotesResponse[] newArray(int size) {
			return new GetCompanyNotesResponse[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here and the read order in the Parcel constructor must match one for
		// one.
		dest.writeValue(status);
		dest.writeValue(message);
		dest.writeArray(notes!=null? notes.toArray(): null);
	}
}
