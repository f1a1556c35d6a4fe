/*
 * Base shape of a service reply, a success flag and a message, converted from a SOAP element by
 * loadFromSoap and loadProperty and written through the indexed KvmSerializable methods. The empty
 * response classes that extend it inherit all of this behaviour unchanged.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.Hashtable;

/**
 * Base type of the service's responses: status and message.
 */
public class AppResponseBase extends AttributeContainer implements KvmSerializable {

	/**
	 * Defaults to false, so a reply that never sends status, or sends it as null, is treated as
	 * unsuccessful.
	 */
	public Boolean status = false;
	public String message;

	public AppResponseBase() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				loadProperty(soapObject.getPropertyInfo(i0), __envelope);
			}
		}
	}

	/**
	 * Null values, empty elements and unknown names leave the fields unchanged.
	 */
	protected void loadProperty(PropertyInfo info, ExtendedSoapSerializationEnvelope __envelope) {
		// Names are compared case-sensitively, so an element named "Status" is ignored.
		Object obj = info.getValue();
		if (obj == null) {
			return;
		}
		if (info.name.equals("status")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// For example, "True" gives true and "1" gives false.
				status = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				status = (Boolean) obj;
			}
		}
		else if (info.name.equals("message")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				message = obj.toString();
			} else if (obj instanceof String) {
				message = (String) obj;
			}
		}
	}

	/**
	 * An unset message yields NullSkip and is left out when written. Indexes other than 0 and 1
	 * return null.
	 */
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return status != null ? status : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return message != null ? message : SoapPrimitive.NullSkip;
		}
		return null;
	}

	/**
	 * A subclass that adds fields has to raise this count together with both index methods.
	 */
	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "status";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "message";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
