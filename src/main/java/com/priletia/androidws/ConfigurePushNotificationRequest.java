/*
 * Holds three string fields and a list of ConfigPair items, and moves them between SOAP objects
 * and Android Parcels. loadFromSoap walks a SoapObject's properties and passes each to
 * loadProperty, which fills a matching field or reports a miss so the property is kept in any. For
 * writing, getPropertyCount, getProperty and getPropertyInfo share one flat index space: indexes 0
 * to 2 are the strings, then one index per ConfigPair, then one per any entry. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them.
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

@SuppressWarnings("serial")
public class ConfigurePushNotificationRequest extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	public String username;
	public String password;
	public String authtoken;
	/**
	 * Each element is exposed as a separate repeated property named "configrations". The Parcel
	 * constructor sets this list to null when the parcel held no array.
	 */
	public ArrayList<ConfigPair> configrations = new ArrayList<ConfigPair>();

	/**
	 * Properties that loadProperty did not recognise, as resolved by the envelope; they are
	 * indexed after all configrations entries.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * The container last passed to loadFromSoap. Being transient, it is left out of Java
	 * serialization, and writeToParcel does not write it either.
	 */
	private transient Object source;

	public ConfigurePushNotificationRequest() {
		super();
	}

	protected ConfigurePushNotificationRequest(Parcel in) {
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		// The array is read after the three strings because writeToParcel writes it after them.
		Object[] arrConfigrations = (Object[]) in.readArray(getClass().getClassLoader());
		if (arrConfigrations != null) {
			if (this.configrations == null) {
				this.configrations = new ArrayList<ConfigPair>();
			}
			for (Object object : arrConfigrations) {
				this.configrations.add((ConfigPair) object);
			}
		} else {
			this.configrations = null;
		}
	}

	@SuppressWarnings("rawtypes")
	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope __envelope)	{
		 if (obj != null) {
			  AttributeContainer soap = (AttributeContainer) obj;
			  source = soap;
			     // Other AttributeContainer types are only stored as source; none of their
			     // properties are read.
			     if(soap instanceof SoapObject)
			     {
			         SoapObject soapObject = (SoapObject)soap;

			         int size = soapObject.getPropertyCount();
			         for (int i0=0;i0< size;i0++)
			         {
			             PropertyInfo info = soapObject.getPropertyInfo(i0);
			             // A false result means the name matched no known field.
			             if(!loadProperty(info, soapObject, __envelope)) {
			                 info = __envelope.getAny(info);
			                 any.add(info);
			            }
			     }
			  }
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected boolean loadProperty(PropertyInfo __info, SoapObject __soapObject, ExtendedSoapSerializationEnvelope __envelope)
	{
		boolean retVal = true;
		Object obj = __info.getValue();

		if (__info.name.equals("username")) {
			if (obj != null) {
			 // Each string field accepts either a SoapPrimitive, read through toString, or a plain
			 // String; any other value type leaves the field unchanged.
			 if(obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
			        if(j.toString() != null) {
			         this.username = j.toString();
			        }
			     } else if (obj instanceof String){
			    	 this.username = (String) obj;
			     }
			 }
		} else	if (__info.name.equals("password")) {
			if (obj != null) {
			 if(obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
			        if(j.toString() != null) {
			         this.password = j.toString();
			        }
			     } else if (obj instanceof String){
			    	 this.password = (String) obj;
			     }
			 }
		} else	if (__info.name.equals("authtoken")) {
			if (obj != null) {
			 if(obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
			        if(j.toString() != null) {
			         this.authtoken = j.toString();
			        }
			     } else if (obj instanceof String){
			    	 this.authtoken = (String) obj;
			     }
			 }
		} else	if (__info.name.equals("configrations")) {
			if (obj != null) {
			     if (this.configrations == null) {
			         this.configrations = new ArrayList<ConfigPair>();
			     }
			     obj = __info.getValue();
			     // Each "configrations" element appends one ConfigPair and the list is never
			     // cleared, so calling loadFromSoap twice on the same object adds the entries
			     // again.
			     ConfigPair mn = (ConfigPair)__envelope.get(obj,ConfigPair.class,false);
			     this.configrations.add(mn);
			 }
		}
		else {
			retVal = false;
		}
		return retVal;
	}

	public Object getOriginalXmlSource() {
		return source;
	}

	public Object getProperty(int __index) {

		Object obj = null;

		if (__index == 0)
		{
			obj = this.username;
		}
		else if (__index == 1)
		{
			obj =  this.password;
		}
		else if (__index == 2)
		{
			// Only authtoken maps null to SoapPrimitive.NullSkip; a null username or password is
			// returned as plain null.
			obj =  this.authtoken == null ? SoapPrimitive.NullSkip : this.authtoken;
		}
		else if (__index >= 3 && __index < this.configrations.size() + 3)
		{
			obj =  this.configrations.get(__index - 3) == null ? SoapPrimitive.NullNilElement : this.configrations.get(__index - 3);
		}
		else if(__index >= this.configrations.size() + 3 && __index < this.configrations.size() + 3 + any.size()) {
		   obj = any.get(__index -  (this.configrations.size() + 3)).getValue();
		 }

		return obj;
	}

	public int getPropertyCount() {
		// The fixed 3 covers the three string fields; the count must cover the same ranges that
		// getProperty and getPropertyInfo use.
		return 3 + this.configrations.size() + any.size();
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable __table, PropertyInfo info) {

		if (index == 0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "username";
			info.namespace= "";
		}
		if (index == 1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "password";
			info.namespace= "";
		}
		if (index == 2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authtoken";
			info.namespace= "";
		}
		// These if blocks are not chained, but their ranges do not overlap, so at most one runs;
		// an index outside every range leaves info unchanged.
		if (index >= 3 && index < this.configrations.size() + 3)
		{
			info.type = ConfigPair.class;
			info.name = "configrations";
			info.namespace= "";
		}
		if(index >= 3 + this.configrations.size() && index < 3 + this.configrations.size() + any.size()) {
		   PropertyInfo current = any.get(index - ( 3 + this.configrations.size()));
		   info.type = current.type;
		   info.name = current.name;
		   info.namespace = current.namespace;
		 }
	}

	public void setProperty(int arg0, Object arg1) {
		// write not implemented!!
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(this.username);
		out.writeValue(this.password);
		out.writeValue(this.authtoken);
		// Only the three strings and the list are written; any and source do not survive a Parcel
		// round trip.
		out.writeArray(this.configrations != null ? this.configrations.toArray() : null);
	}

	public static final Parcelable.Creator<ConfigurePushNotificationRequest> CREATOR = new Parcelable.Creator<ConfigurePushNotificationRequest>() {
		// Builds each instance through the protected Parcel constructor, so field order follows
		// writeToParcel.
		public ConfigurePushNotificationRequest createFromParcel(Parcel in) {
			return new ConfigurePushNotificationRequest(in);
		}

		public ConfigurePushNotificationRequest[] newArray(int size) {
			return new ConfigurePushNotificationRequest[size];
		}
	};

}
