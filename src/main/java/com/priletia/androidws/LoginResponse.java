/*
 * Holds the service's reply to a sign-in: the outcome flag and message, the auth token, user
 * details, a permission value, texting settings, and a list of phone numbers. loadFromSoap walks
 * the reply's children and loadProperty copies each one by element name, appending every
 * phoneNumbers child to the list. For writing, indices 0 to 10 are the scalar fields and each
 * index from 11 up is one phone number, so getPropertyCount, getProperty and getPropertyInfo must
 * agree on that layout.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Sign-in answer, registered under the XML name AuthResponse. usertype holds the permission bits
 * of GlobalVariables; phoneNumbers repeats once per texting number of the user.
 */
public class LoginResponse extends AttributeContainer implements KvmSerializable {

	/**
	 * Starts as false, so a reply without a status child leaves false rather than null; the other
	 * Boolean fields stay null when absent.
	 */
	public Boolean status = false;
	public String message;
	public String authtoken;
	public String userid;
	public String firstname;
	public String lastname;
	public Double usertype;
	public String teamid;
	public Boolean showTextMessage;
	/**
	 * Created empty with the object and only appended to, so loading a second reply into the same
	 * instance keeps the first reply's numbers as well.
	 */
	public ArrayList<String> phoneNumbers = new ArrayList<String>();
	public String accessToken;
	public Boolean isUK;

	public LoginResponse() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// A non-container throws ClassCastException; a container that is not a SoapObject loads
		// nothing and leaves status at false.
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
		if (info.name.equals("status")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Boolean.valueOf gives true only for the text "true" in any letter case; "1" or
				// "yes" both give false.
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
		else if (info.name.equals("authtoken")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				authtoken = obj.toString();
			} else if (obj instanceof String) {
				authtoken = (String) obj;
			}
		}
		else if (info.name.equals("userid")) {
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
		else if (info.name.equals("usertype")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Parsed as a double, so the text "5" becomes 5.0; a value object that is an
				// Integer rather than a Double matches neither branch and leaves usertype
				// unchanged.
				usertype = Double.valueOf(obj.toString());
			} else if (obj instanceof Double) {
				usertype = (Double) obj;
			}
		}
		else if (info.name.equals("teamid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				teamid = obj.toString();
			} else if (obj instanceof String) {
				teamid = (String) obj;
			}
		}
		else if (info.name.equals("showTextMessage")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				showTextMessage = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				showTextMessage = (Boolean) obj;
			}
		}
		else if (info.name.equals("phoneNumbers")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Each phoneNumbers child adds one entry, so two such children give a list of two
				// in document order.
				phoneNumbers.add(obj.toString());
			} else if (obj instanceof String) {
				phoneNumbers.add((String) obj);
			}
		}
		else if (info.name.equals("accessToken")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				accessToken = obj.toString();
			} else if (obj instanceof String) {
				accessToken = (String) obj;
			}
		}
		else if (info.name.equals("isUK")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				isUK = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				isUK = (Boolean) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return status != null ? status : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return message != null ? message : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return authtoken != null ? authtoken : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return userid != null ? userid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return firstname != null ? firstname : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return lastname != null ? lastname : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return usertype != null ? usertype : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return teamid != null ? teamid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return showTextMessage != null ? showTextMessage : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9) {
			return accessToken != null ? accessToken : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10) {
			return isUK != null ? isUK : SoapPrimitive.NullSkip;
		}
		// With two numbers the count is 13: index 11 returns phoneNumbers.get(0), index 12 returns
		// get(1), and index 13 falls through to null.
		if (propertyIndex >= 11 && propertyIndex < 11 + phoneNumbers.size()) {
			Object item = phoneNumbers.get(propertyIndex - 11);
			// A null entry comes back as NullNilElement, not NullSkip, so the binding's add, which
			// filters only null and NullSkip, does not drop it.
			return item != null ? item : SoapPrimitive.NullNilElement;
		}
		return null;
	}

	public int getPropertyCount() {
		// Grows with the list; with no phone numbers the count is 11.
		return 11 + phoneNumbers.size();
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
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authtoken";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userid";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "firstname";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lastname";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			// Described by Double.class directly, which matches the Double that loadProperty
			// stores.
			info.type = Double.class;
			info.name = "usertype";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "teamid";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "showTextMessage";
			info.namespace = "";
		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "accessToken";
			info.namespace = "";
		}
		if (propertyIndex == 10) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isUK";
			info.namespace = "";
		}
		// Every list index reports the same element name, so the numbers are written as repeated
		// phoneNumbers siblings after isUK.
		if (propertyIndex >= 11 && propertyIndex < 11 + phoneNumbers.size()) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "phoneNumbers";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
