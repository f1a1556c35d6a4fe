/*
 * Holds an event type's id and name. loadFromSoap feeds each child element of a SoapObject to
 * loadProperty in document order, and that method picks the field by name and parses id as an
 * Integer. getProperty and getPropertyInfo expose id at index 0 and name at index 1, and
 * getPropertyCount reports 2. setProperty ignores its arguments.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A type of calendar event.
 */
public class EventType extends AttributeContainer implements KvmSerializable, Serializable {

	public Integer id;
	public String name;

	public EventType() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// Throws ClassCastException for a non-AttributeContainer argument. A container that is not
		// a SoapObject loads nothing.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				// A duplicated element name overwrites the field with the later value.
				loadProperty(soapObject.getPropertyInfo(i0), __envelope);
			}
		}
	}

	/**
	 * Null values, empty elements and unknown names leave the fields unchanged.
	 */
	protected void loadProperty(PropertyInfo info, ExtendedSoapSerializationEnvelope __envelope) {
		Object obj = info.getValue();
		if (obj == null) {
			return;
		}
		if (info.name.equals("id")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Text like 7 parses to 7. Text like seven throws NumberFormatException and stops
				// the load.
				id = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				id = (Integer) obj;
			}
		}
		else if (info.name.equals("name")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				name = obj.toString();
			} else if (obj instanceof String) {
				name = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// Null fields become SoapPrimitive.NullSkip. Index 2 or higher returns null.
			return id != null ? id : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return name != null ? name : SoapPrimitive.NullSkip;
		}
		return null;
	}

	/**
	 * Must equal the number of indexes handled in getProperty and getPropertyInfo.
	 */
	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
