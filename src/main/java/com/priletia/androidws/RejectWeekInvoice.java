/*
 * Holds a request made of username, password, authtoken and a nested WeekInvoice, and converts it
 * between ksoap2 SOAP trees and Android parcels. loadFromSoap walks each child of a SoapObject and
 * lets loadProperty set the field whose element name matches; children that match no field go to
 * the any list. For serialization, getPropertyCount, getProperty and getPropertyInfo describe one
 * fixed layout: the four named fields at indexes 0 to 3, followed by the any entries.
 * writeToParcel and the Parcel constructor use the same field order.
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
public class RejectWeekInvoice extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
	
// ----------- Elements 	
	public String username;
	public String password;
	public String authtoken;
	/**
	 * Filled through env.get on load. On output getProperty returns the object itself at index 3.
	 */
	public WeekInvoice weekInvoice;
// Array of Any
	public ArrayList<PropertyInfo> any = new  ArrayList<PropertyInfo>();
	// Original XML (as source of Any content) 
	private transient Object source;
	
// ----------- Constructor
	public RejectWeekInvoice() {
	}
	
	/**
	 * Reads values in writeToParcel order. The class loader is passed only for weekInvoice, the
	 * one value that belongs to an app class rather than String.
	 */
	protected RejectWeekInvoice(Parcel in)
	{
		username = (String) in.readValue(null);
		password = (String) in.readValue(null);
		authtoken = (String) in.readValue(null);
		weekInvoice = (WeekInvoice) in.readValue(getClass().getClassLoader());
	}

// ----------- Load from Xml 
	@SuppressWarnings("unchecked")
	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope env)
	{
		// A null argument returns at once and leaves source unset.
		if (obj == null) {
			return;
		}
		AttributeContainer soapObject = (AttributeContainer)obj;
		this.source = soapObject;
		if (soapObject instanceof SoapObject) {
			SoapObject root = (SoapObject)soapObject;
			PropertyInfo info = null;
			for (int i = 0, size = root.getPropertyCount(); i < size; i++) {
				info = root.getPropertyInfo(i);
				
				boolean handled = loadProperty(info, root, env);
				// Unmatched children are stored after env.getAny, and getProperty then emits them
				// after index 3.
				if (!handled) {
					info = env.getAny(info);
					any.add(info);
				}
			}
		}	
	}
	
	/**
	 * Dispatches on element name. A recognised name counts as handled even when its value is null,
	 * so that child is never copied into any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject root, ExtendedSoapSerializationEnvelope env)
	{
		boolean handled = false;
		Object obj = null;
		obj = info.getValue();
		if (info.name.equals("username")) {
			handled = true;
			if (obj!= null) {
				// A SoapPrimitive is read through its text and an already unwrapped String is
				// taken directly. Any other value type leaves the field as it was.
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						username = j.toString();
					}
				}
				else if (obj instanceof String){
					username = (String) obj;
				}
			}
		} else if (info.name.equals("password")) {
			handled = true;
			if (obj!= null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						password = j.toString();
					}
				}
				else if (obj instanceof String){
					password = (String) obj;
				}
			}
		} else if (info.name.equals("authtoken")) {
			handled = true;
			if (obj!= null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						authtoken = j.toString();
					}
				}
				else if (obj instanceof String){
					authtoken = (String) obj;
				}
			}
		} else if (info.name.equals("weekInvoice")) {
			handled = true;
			if (obj!= null) {
				// A later weekInvoice element replaces an earlier one, unlike the list fields of
				// other types.
				WeekInvoice j = (WeekInvoice)env.get(obj, WeekInvoice.class, false);
				weekInvoice = j;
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
		// A null username or password is returned as null, whereas a null authtoken becomes
		// SoapPrimitive.NullSkip.
		if(propertyIndex==0){
			return username;
		}
		if(propertyIndex==1){
			return password;
		}
		if(propertyIndex==2){
			return (authtoken != null? authtoken:SoapPrimitive.NullSkip);
		}
		if(propertyIndex==3){
			return weekInvoice;
		}
		// With two any entries, getPropertyCount is 6, and indexes 4 and 5 return the values of
		// any 0 and 1.
		if (propertyIndex >= 4 && propertyIndex < any.size() + 4) {
			return any.get(propertyIndex - 4).getValue();
		}
		return null;
	}
	
	public int getPropertyCount() {
		return 4 + any.size();
	}
	

	/**
	 * Fills the caller's PropertyInfo in place. An index outside 0 to getPropertyCount() - 1
	 * leaves it unchanged.
	 */
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "username";
			info.namespace= "";
		}			
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "password";
			info.namespace= "";
		}			
		if(propertyIndex==2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authtoken";
			info.namespace= "";
		}			
		if(propertyIndex==3)
		{
			info.type = WeekInvoice.class;
			info.name = "weekInvoice";
			info.namespace= "";
		}			
		if (propertyIndex >= 4 && propertyIndex < any.size() + 4) {
			PropertyInfo aInfo = any.get(propertyIndex - 4);
			info.type = aInfo.type;
			info.name = aInfo.name;
			info.namespace= aInfo.namespace;
		}
	} 
	
	/**
	 * The body is empty, so values set through the KvmSerializable interface are ignored. Fields
	 * are filled only by loadFromSoap, the Parcel constructor or direct assignment.
	 */
	public void setProperty(int arg0, Object arg1) {
	}
	
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// The order must match the Parcel constructor. The any list and source are not written.
		out.writeValue(username);
		out.writeValue(password);
		out.writeValue(authtoken);
		out.writeValue(weekInvoice);
	}
	
    /**
     * The Parcelable contract uses this to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<RejectWeekInvoice> CREATOR = new Parcelable.Creator<RejectWeekInvoice>(){
    	public RejectWeekInvoice createFromParcel(Parcel in) 
    	{
    		return new RejectWeekInvoice(in);
    	}
    	public RejectWeekInvoice[] newArray(int size) 
    	{
    		return new RejectWeekInvoice[size];
    	}
    };
    
}
