/*
 * Converts a rate unit between ksoap2 SOAP data and three public fields. loadFromSoap walks the
 * child properties of an incoming SoapObject and passes each one to loadProperty, which fills the
 * field with the same element name. For writing, getPropertyCount, getPropertyInfo and getProperty
 * describe the same fields by index 0 to 2. The order isBillRate, name, symbol must stay the same
 * in getProperty and getPropertyInfo, because the serializer pairs them by index.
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
 * A unit for pay or bill rates.
 */
public class RateUnit extends AttributeContainer implements KvmSerializable, Serializable {

	public Boolean isBillRate;
	public String name;
	public String symbol;

	public RateUnit() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// The cast throws ClassCastException for input that is not an AttributeContainer. Only a
		// SoapObject has its properties read; any other container leaves the fields as they are.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				// Properties are applied in document order, so if an element name repeats, the
				// last value wins.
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
		if (info.name.equals("isBillRate")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Boolean.valueOf is true only for the text "true" in any letter case. So "TRUE"
				// gives true, while "1" or "yes" gives false.
				isBillRate = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				isBillRate = (Boolean) obj;
			}
		}
		else if (info.name.equals("name")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				name = obj.toString();
			} else if (obj instanceof String) {
				name = (String) obj;
			}
		}
		else if (info.name.equals("symbol")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				symbol = obj.toString();
			} else if (obj instanceof String) {
				symbol = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// A null field is reported as the NullSkip marker rather than as null.
			return isBillRate != null ? isBillRate : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return name != null ? name : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return symbol != null ? symbol : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isBillRate";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "symbol";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
