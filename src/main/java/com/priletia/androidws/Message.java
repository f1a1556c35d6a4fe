/*
 * Carries one text message: creation and send times, the two phone numbers, sender and receiver
 * ids, names and type codes, a status code and the body text. loadFromSoap feeds each child of a
 * received SoapObject to loadProperty, which matches on element name and converts text to the
 * field's type, with dates going through Helper.ConvertFromWebService. For writing, the twelve
 * fields sit at fixed indices 0 to 11 in declaration order, and getProperty, getPropertyInfo and
 * getPropertyCount must keep that shared numbering.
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
 * A text message. status 404 marks a message that failed to send.
 */
public class Message extends AttributeContainer implements KvmSerializable, Serializable {

	public DateTime createddate;
	public DateTime sentdate;
	public String fromnumber;
	public String tonumber;
	public Long senderid;
	public String sendername;
	public Integer sendertype;
	public Long receiverid;
	public String receivername;
	public Integer receivertype;
	public Integer status;
	public String text;

	public Message() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// A non-container throws ClassCastException here; a container that is not a SoapObject
		// leaves every field unchanged.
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
		if (info.name.equals("createddate")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Date text is handed to Helper.ConvertFromWebService; a child that already holds
				// a DateTime object is taken as it is.
				createddate = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				createddate = (DateTime) obj;
			}
		}
		else if (info.name.equals("sentdate")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				sentdate = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				sentdate = (DateTime) obj;
			}
		}
		else if (info.name.equals("fromnumber")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				fromnumber = obj.toString();
			} else if (obj instanceof String) {
				fromnumber = (String) obj;
			}
		}
		else if (info.name.equals("tonumber")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				tonumber = obj.toString();
			} else if (obj instanceof String) {
				tonumber = (String) obj;
			}
		}
		else if (info.name.equals("senderid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Ids are parsed as long, so a value above the int range such as "3000000000"
				// still fits; a value object of another number type, for example Integer, is
				// ignored.
				senderid = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				senderid = (Long) obj;
			}
		}
		else if (info.name.equals("sendername")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				sendername = obj.toString();
			} else if (obj instanceof String) {
				sendername = (String) obj;
			}
		}
		else if (info.name.equals("sendertype")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Type codes are parsed as int; non-numeric text throws NumberFormatException and
				// stops loadFromSoap's loop.
				sendertype = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				sendertype = (Integer) obj;
			}
		}
		else if (info.name.equals("receiverid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				receiverid = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				receiverid = (Long) obj;
			}
		}
		else if (info.name.equals("receivername")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				receivername = obj.toString();
			} else if (obj instanceof String) {
				receivername = (String) obj;
			}
		}
		else if (info.name.equals("receivertype")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				receivertype = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				receivertype = (Integer) obj;
			}
		}
		else if (info.name.equals("status")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// The status code is stored as parsed, with no check against any set of known
				// codes.
				status = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				status = (Integer) obj;
			}
		}
		else if (info.name.equals("text")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				text = obj.toString();
			} else if (obj instanceof String) {
				text = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// Dates go out as DateTime.toString text, which is why getPropertyInfo types indices 0
			// and 1 as strings and not as DateTime.
			return createddate != null ? createddate.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return sentdate != null ? sentdate.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return fromnumber != null ? fromnumber : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return tonumber != null ? tonumber : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			// Numeric wrappers are returned as objects for the serializer to write; a null id
			// becomes NullSkip.
			return senderid != null ? senderid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return sendername != null ? sendername : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return sendertype != null ? sendertype : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return receiverid != null ? receiverid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return receivername != null ? receivername : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9) {
			return receivertype != null ? receivertype : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10) {
			return status != null ? status : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 11) {
			return text != null ? text : SoapPrimitive.NullSkip;
		}
		// Indices outside 0..11 give null.
		return null;
	}

	public int getPropertyCount() {
		// Fixed at 12. Adding a field means raising this count and giving the field the same new
		// index in both getProperty and getPropertyInfo.
		return 12;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			// STRING_CLASS matches the string that getProperty produces for this date.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "createddate";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sentdate";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fromnumber";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "tonumber";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			// senderid and receiverid are described as LONG_CLASS, matching their Long fields.
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "senderid";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sendername";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "sendertype";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "receiverid";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "receivername";
			info.namespace = "";
		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "receivertype";
			info.namespace = "";
		}
		if (propertyIndex == 10) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "status";
			info.namespace = "";
		}
		if (propertyIndex == 11) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "text";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
