/*
 * Maps a user element to four String fields and back. loadFromSoap accepts only a SoapObject and
 * passes each child, in document order, to loadProperty. loadProperty matches the child's name
 * case-sensitively, and if a name repeats, the later value wins. For writing, indexes 0 to 3 mean
 * userid, firstname, lastname and role in both getProperty and getPropertyInfo, and the 4 from
 * getPropertyCount bounds that range. Serializable lets a User be stored as a Serializable value,
 * such as in a Bundle.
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
 * A user of the service: id, name and role on a job.
 */
public class User extends AttributeContainer implements KvmSerializable, Serializable {

	public String userid;
	public String firstname;
	public String lastname;
	public String role;

	public User() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// A non-null input that is not an AttributeContainer throws ClassCastException here, and
		// an AttributeContainer that is not a SoapObject loads nothing.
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
		Object obj = info.getValue();
		if (obj == null) {
			return;
		}
		if (info.name.equals("userid")) {
			// This is an exact class check, so a subclass of SoapPrimitive falls to the instanceof
			// test below and, not being a String, is ignored.
			if (obj.getClass().equals(SoapPrimitive.class)) {
				userid = obj.toString();
			} else if (obj instanceof String) {
				userid = (String) obj;
			}
		}
		else if (info.name.equals("firstname")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				firstname = obj.toString();
			} else if (obj instanceof String) {
				firstname = (String) obj;
			}
		}
		else if (info.name.equals("lastname")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				lastname = obj.toString();
			} else if (obj instanceof String) {
				lastname = (String) obj;
			}
		}
		else if (info.name.equals("role")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				role = obj.toString();
			} else if (obj instanceof String) {
				role = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// An unset field yields NullSkip instead of null, which ksoap2 takes as a signal to
			// write no element for it.
			return userid != null ? userid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return firstname != null ? firstname : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return lastname != null ? lastname : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return role != null ? role : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userid";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "firstname";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lastname";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "role";
			info.namespace = "";
		}
	}

	/**
	 * Does nothing, so values reach the fields only through loadFromSoap or direct assignment.
	 */
	public void setProperty(int arg0, Object arg1) {
	}
}
