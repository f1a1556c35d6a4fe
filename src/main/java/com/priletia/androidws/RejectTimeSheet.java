/*
 * Holds a SOAP response made of a status flag, a message and a repeated weekEndings element, and
 * moves it between ksoap2 SOAP trees and Android parcels. loadFromSoap walks each child of a
 * SoapObject, lets loadProperty fill the matching field, and keeps any child it does not recognise
 * in the any list. For output, getPropertyCount, getProperty and getPropertyInfo share one flat
 * index layout: status, then message, then one slot per weekEndings entry, then the kept unknown
 * children. writeToParcel and the Parcel constructor must use the same field order.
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

/**
 * Simple manual implementation of KvmSerializable for SoapObject.addProperty.
 * 
 */
public class RejectTimeSheet extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
	
// ----------- Elements 	
	public Boolean status = false;
	/**
	 * Each list entry becomes its own weekEndings element on output, so the size of this list
	 * shifts the indexes at which the any entries appear.
	 */
	public ArrayList<WeekEndingRecord> weekEndings;
// Array of Any
	public ArrayList<PropertyInfo> any = new  ArrayList<PropertyInfo>();
	public String message;
	// Original XML (as source of Any content) 
	private transient Object source;
	
// ----------- Constructor
	public RejectTimeSheet() {
// ----------- Initialize optional elements 
		weekEndings = new ArrayList<WeekEndingRecord>();
	}
	
	/**
	 * Reads values in the order writeToParcel writes them. If the array read back is null,
	 * weekEndings stays null; otherwise a new list is created and each element is cast and copied
	 * in.
	 */
	protected RejectTimeSheet(Parcel in)
	{
		status = (Boolean) in.readValue(null);
		message = (String) in.readValue(null);
		Object[] elements = in.readArray(getClass().getClassLoader());
		if (elements != null) {
			if (weekEndings == null) {
				weekEndings = new ArrayList<WeekEndingRecord>();
			}
			for (Object o : elements) {
				weekEndings.add((WeekEndingRecord)o);
			}
		} else {
			weekEndings = null;
		}
	}

// ----------- Load from Xml 
	@SuppressWarnings("unchecked")
	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope env)
	{
		// A null argument leaves every field, including source, untouched.
		if (obj == null) {
			return;
		}
		AttributeContainer soapObject = (AttributeContainer)obj;
		this.source = soapObject;
		// Only a SoapObject has child elements to walk; any other AttributeContainer is just kept
		// as the source.
		if (soapObject instanceof SoapObject) {
			SoapObject root = (SoapObject)soapObject;
			PropertyInfo info = null;
			for (int i = 0, size = root.getPropertyCount(); i < size; i++) {
				info = root.getPropertyInfo(i);
				
				boolean handled = loadProperty(info, root, env);
				// Children that loadProperty does not claim are passed through env.getAny and
				// stored, so the KvmSerializable methods can write them back out.
				if (!handled) {
					info = env.getAny(info);
					any.add(info);
				}
			}
		}	
	}
	
	/**
	 * Matches on the element name only, not the namespace. Returns true for a known name even when
	 * its value is null, so such a child is dropped rather than added to any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject root, ExtendedSoapSerializationEnvelope env)
	{
		boolean handled = false;
		Object obj = null;
		obj = info.getValue();
		if (info.name.equals("status")) {
			handled = true;
			if (obj!= null) {
				// This is an exact class check. A SoapPrimitive is read through its text and an
				// already unwrapped Boolean is taken as is; any other value type leaves status
				// unchanged.
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						// The Boolean string constructor gives true only for "true" in any letter
						// case, so "1" or "yes" gives false.
						status = new Boolean(j.toString());
					}
				}
				else if (obj instanceof Boolean){
					status = (Boolean) obj;
				}
			}
		} else if (info.name.equals("message")) {
			handled = true;
			if (obj!= null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						message = j.toString();
					}
				}
				else if (obj instanceof String){
					message = (String) obj;
				}
			}
		} else if (info.name.equals("weekEndings")) {
			handled = true;
			if (obj!= null) {
				if (weekEndings == null) {
					weekEndings = new ArrayList<WeekEndingRecord>();
				}
				// Each weekEndings element is appended, so repeated elements build the list in
				// document order.
				WeekEndingRecord j = (WeekEndingRecord)env.get(obj, WeekEndingRecord.class, false);
				weekEndings.add(j);
			}
		}
		return handled;
	}

	public Object getOriginalXmlSource()
	{
		return source;
	}
	
// ----------- KvmSerializable Methods	
	public Object getProperty(int propertyIndex) {
		if(propertyIndex==0){
			return status;
		}
		if(propertyIndex==1){
			return (message != null? message:SoapPrimitive.NullSkip);
		}
		// With three weekEndings and two any entries, indexes 2 to 4 map to weekEndings 0 to 2,
		// and indexes 5 and 6 map to any 0 and 1. A null list entry is returned as
		// SoapPrimitive.NullNilElement.
		if (propertyIndex >= 2 && propertyIndex < this.weekEndings.size() + 2) {
			WeekEndingRecord j = this.weekEndings.get(propertyIndex - 2);
			return (j != null? j: SoapPrimitive.NullNilElement);
		}
		if (propertyIndex >= this.weekEndings.size() + 2 && propertyIndex < this.weekEndings.size() + 2 + any.size()) {
			return any.get(propertyIndex - (this.weekEndings.size() + 2)).getValue();
		}
		// Indexes at or past getPropertyCount() return null.
		return null;
	}
	
	public int getPropertyCount() {
		return 2 + weekEndings.size() + any.size();
	}
	

	@SuppressWarnings("unchecked")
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
		// Uses the same layout as getProperty, so every list entry is described with the same
		// name, weekEndings.
		if (propertyIndex >= 2 && propertyIndex < weekEndings.size() + 2) {
			info.type = WeekEndingRecord.class;
			info.name = "weekEndings";
			info.namespace= "";
		}
		if (propertyIndex >= weekEndings.size() + 2 && propertyIndex < weekEndings.size() + 2 + any.size()) {
			PropertyInfo aInfo = any.get(propertyIndex - (weekEndings.size() + 2));
			info.type = aInfo.type;
			info.name = aInfo.name;
			info.namespace= aInfo.namespace;
		}
	} 
	
	public void setProperty(int arg0, Object arg1) {
	}
	
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// Only these three values are written, in the order the Parcel constructor reads them
		// back.
		out.writeValue(status);
		out.writeValue(message);
		out.writeArray(weekEndings != null? weekEndings.toArray(): null);
	}
	
    /**
     * The Parcelable contract uses this to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<RejectTimeSheet> CREATOR = new Parcelable.Creator<RejectTimeSheet>(){
    	public RejectTimeSheet createFromParcel(Parcel in) 
    	{
    		return new RejectTimeSheet(in);
    	}
    	public RejectTimeSheet[] newArray(int size) 
    	{
    		return new RejectTimeSheet[size];
    	}
    };
    
}
