/*
 * Holds a request made of credentials, a raw email as bytes and a received time, and converts it
 * between ksoap2 SOAP trees and Android parcels. loadFromSoap walks the children of a SoapObject,
 * lets loadProperty fill the field whose element name matches, and keeps unmatched children in the
 * any list. On output the bytes travel as Base64 text. getPropertyCount, getProperty and
 * getPropertyInfo share one layout: five named fields at indexes 0 to 4, then the any entries.
 * writeToParcel and the Parcel constructor rely on the same field order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.kobjects.base64.Base64;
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
public class SaveEmail extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
	
// ----------- Elements 	
	public String username;
	public String password;
	public String authtoken;
	/**
	 * Kept as raw bytes in memory. getProperty turns them into Base64 text only when the object is
	 * serialized.
	 */
	public byte[] emailBytes;
	public String receivedTime;
// Array of Any
	public ArrayList<PropertyInfo> any = new  ArrayList<PropertyInfo>();
	// Original XML (as source of Any content) 
	private transient Object source;
	
// ----------- Constructor
	public SaveEmail() {
	}
	
	/**
	 * Reads values in writeToParcel order. readValue gives back the byte array written for
	 * emailBytes, or null if null was written.
	 */
	protected SaveEmail(Parcel in)
	{
		username = (String) in.readValue(null);
		password = (String) in.readValue(null);
		authtoken = (String) in.readValue(null);
		emailBytes = (byte[]) in.readValue(null);
		receivedTime = (String) in.readValue(null);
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
		if (soapObject instanceof SoapObject) {
			SoapObject root = (SoapObject)soapObject;
			PropertyInfo info = null;
			for (int i = 0, size = root.getPropertyCount(); i < size; i++) {
				info = root.getPropertyInfo(i);
				
				boolean handled = loadProperty(info, root, env);
				// Unclaimed children are passed through env.getAny and stored, so they are emitted
				// after index 4 on output.
				if (!handled) {
					info = env.getAny(info);
					any.add(info);
				}
			}
		}	
	}
	
	/**
	 * Matches on the element name only. A known name counts as handled even when its value is
	 * null, so that child is dropped instead of being added to any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject root, ExtendedSoapSerializationEnvelope env)
	{
		boolean handled = false;
		Object obj = null;
		obj = info.getValue();
		if (info.name.equals("username")) {
			handled = true;
			if (obj!= null) {
				// This is an exact class check. A SoapPrimitive is read through its text, a String
				// is taken directly, and any other value type leaves the field unchanged.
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
		} else if (info.name.equals("emailBytes")) {
			handled = true;
			if (obj!= null) {
				// Helper.getBinary converts the element value to bytes. A null value leaves
				// emailBytes unchanged.
				emailBytes = Helper.getBinary(obj, false);
			}
		} else if (info.name.equals("receivedTime")) {
			handled = true;
			if (obj!= null) {
				if (obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) obj;
					if(j.toString() != null){
						receivedTime = j.toString();
					}
				}
				else if (obj instanceof String){
					receivedTime = (String) obj;
				}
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
			return username;
		}
		if(propertyIndex==1){
			return password;
		}
		if(propertyIndex==2){
			return (authtoken != null? authtoken:SoapPrimitive.NullSkip);
		}
		if(propertyIndex==3){
			// The bytes are encoded on each call, so three bytes become four Base64 characters. A
			// null array yields SoapPrimitive.NullSkip.
			return (emailBytes != null? Base64.encode(emailBytes):SoapPrimitive.NullSkip);
		}
		if(propertyIndex==4){
			return (receivedTime != null? receivedTime:SoapPrimitive.NullSkip);
		}
		// With one any entry, getPropertyCount is 6 and index 5 returns the value of any 0.
		if (propertyIndex >= 5 && propertyIndex < any.size() + 5) {
			return any.get(propertyIndex - 5).getValue();
		}
		return null;
	}
	
	public int getPropertyCount() {
		return 5 + any.size();
	}
	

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
			// Declared as a string because getProperty supplies Base64 text, not the byte array.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "emailBytes";
			info.namespace= "";
		}			
		if(propertyIndex==4)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "receivedTime";
			info.namespace= "";
		}			
		if (propertyIndex >= 5 && propertyIndex < any.size() + 5) {
			PropertyInfo aInfo = any.get(propertyIndex - 5);
			info.type = aInfo.type;
			info.name = aInfo.name;
			info.namespace= aInfo.namespace;
		}
	} 
	
	/**
	 * The body is empty, so values set through the KvmSerializable interface never reach the
	 * fields.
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
		// The order must match the Parcel constructor. The raw bytes are written as they are, not
		// as Base64.
		out.writeValue(username);
		out.writeValue(password);
		out.writeValue(authtoken);
		out.writeValue(emailBytes);
		out.writeValue(receivedTime);
	}
	
    /**
     * The Parcelable contract uses this to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<SaveEmail> CREATOR = new Parcelable.Creator<SaveEmail>(){
    	public SaveEmail createFromParcel(Parcel in) 
    	{
    		return new SaveEmail(in);
    	}
    	public SaveEmail[] newArray(int size) 
    	{
    		return new SaveEmail[size];
    	}
    };
    
}
