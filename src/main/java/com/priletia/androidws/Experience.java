/*
 * Holds no fields. Loading ignores its input, and the KvmSerializable methods report zero
 * properties, so no element data is kept or written.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A work experience entry of a candidate. The app reads none of its elements.
 */
public class Experience extends AttributeContainer implements KvmSerializable, Serializable {

	public Experience() {
	}

	/**
	 * Accepts any argument, including null, and changes nothing.
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}

	public Object getProperty(int propertyIndex) {
		return null;
	}

	/**
	 * With a count of zero, getProperty and getPropertyInfo are not reached through the property
	 * count.
	 */
	public int getPropertyCount() {
		return 0;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
