/*
 * Carries one notification: its id and type as text, its date, and its content. loadFromSoap hands
 * each child of a received SoapObject to loadProperty, which matches by element name and converts
 * date text through Helper.ConvertFromWebService. For writing, id, type, date and content sit at
 * indices 0 to 3 across getProperty, getPropertyInfo and getPropertyCount.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A notification for the signed-in user.
 */
public class Notification extends AttributeContainer implements KvmSerializable, Serializable {

	public String id;
	public String type;
	public DateTime date;
	public String content;

	public Notification() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// A value that is not an AttributeContainer throws ClassCastException; a container that is
		// not a SoapObject leaves all four fields null.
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
		if (info.name.equals("id")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// The id is kept as text, unlike the numeric ids of HourType and JobStatus.
				id = obj.toString();
			} else if (obj instanceof String) {
				id = (String) obj;
			}
		}
		else if (info.name.equals("type")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				type = obj.toString();
			} else if (obj instanceof String) {
				type = (String) obj;
			}
		}
		else if (info.name.equals("date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Date text is converted by Helper.ConvertFromWebService; a DateTime object is
				// taken as it is.
				date = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				date = (DateTime) obj;
			}
		}
		else if (info.name.equals("content")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				content = obj.toString();
			} else if (obj instanceof String) {
				content = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return id != null ? id : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return type != null ? type : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			// Sent as DateTime.toString text, so getPropertyInfo describes index 2 as
			// STRING_CLASS.
			return date != null ? date.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return content != null ? content : SoapPrimitive.NullSkip;
		}
		// Indices other than 0 to 3 give null.
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "type";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "date";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
