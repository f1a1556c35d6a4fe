/*
 * Carries the four clock times of one timesheet day as DateTime fields and converts them to and
 * from SOAP. loadFromSoap hands each child of a SoapObject to loadProperty, which matches TimeIn,
 * TimeOut, LunchIn and LunchOut exactly, capitals included. loadProperty then turns the text into
 * a DateTime with Helper.ConvertFromWebService. On the way out, each time becomes its toString
 * text, declared as STRING_CLASS, at indexes 0 to 3 in that same order.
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
 * Time in, time out and lunch break of one day of a timesheet.
 */
public class titoRecord extends AttributeContainer implements KvmSerializable, Serializable {

	/**
	 * Element names are capitalised and compared case-sensitively, so a child named timeIn would
	 * be ignored.
	 */
	public DateTime TimeIn;
	public DateTime TimeOut;
	public DateTime LunchIn;
	public DateTime LunchOut;

	public titoRecord() {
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
		if (info.name.equals("TimeIn")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Conversion, and any failure on unreadable text, is up to
				// Helper.ConvertFromWebService; a DateTime that is already built is taken as it is
				// in the next branch.
				TimeIn = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				TimeIn = (DateTime) obj;
			}
		}
		else if (info.name.equals("TimeOut")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				TimeOut = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				TimeOut = (DateTime) obj;
			}
		}
		else if (info.name.equals("LunchIn")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				LunchIn = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				LunchIn = (DateTime) obj;
			}
		}
		else if (info.name.equals("LunchOut")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				LunchOut = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				LunchOut = (DateTime) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// Joda's DateTime.toString gives ISO 8601 text with the offset, and an unset time
			// returns NullSkip so no element is written for it.
			return TimeIn != null ? TimeIn.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return TimeOut != null ? TimeOut.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return LunchIn != null ? LunchIn.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return LunchOut != null ? LunchOut.toString() : SoapPrimitive.NullSkip;
		}
		// Indexes outside 0 to 3 return null.
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TimeIn";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TimeOut";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LunchIn";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LunchOut";
			info.namespace = "";
		}
	}

	/**
	 * Ignores its arguments, so setting a field by index has no effect.
	 */
	public void setProperty(int arg0, Object arg1) {
	}
}
