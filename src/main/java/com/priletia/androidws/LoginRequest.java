package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.Hashtable;

/**
 * Sign-in request.
 */
public class LoginRequest extends AttributeContainer implements KvmSerializable {

	public String username;
	public String password;

	public LoginRequest() {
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
		Object obj = info.getValue();
		if (obj == null) {
			return;
		}
		if (info.name.equals("username")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				username = obj.toString();
			} else if (obj instanceof String) {
				username = (String) obj;
			}
		}
		else if (info.name.equals("password")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				password = obj.toString();
			} else if (obj instanceof String) {
				password = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return username != null ? username : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return password != null ? password : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "username";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "password";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
