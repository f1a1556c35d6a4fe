/*
 * Converts one timesheet line between a SOAP element and typed fields: a date, an integer hourType
 * and three Double hour counts. loadFromSoap passes each child of a SoapObject to loadProperty,
 * which parses the element's text by field. The date goes through Helper.ConvertFromWebService,
 * hourType through Integer.valueOf and the hours through Double.valueOf. For writing, getProperty
 * and getPropertyInfo share the index order date, hourType, hoursWorked, overtimeHours,
 * doubletimeHours, and the date goes out as text.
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
 * Hours of one type worked on one day of a timesheet.
 */
public class timeRecord extends AttributeContainer implements KvmSerializable, Serializable {

	/**
	 * Every field starts null, and a child absent from the reply leaves its field null.
	 */
	public DateTime date;
	public Integer hourType;
	public Double hoursWorked;
	public Double overtimeHours;
	public Double doubletimeHours;

	public timeRecord() {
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
		if (info.name.equals("date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Reading the date text is left entirely to Helper.ConvertFromWebService, while
				// the value written back out comes from DateTime.toString, an ISO 8601 string.
				date = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				date = (DateTime) obj;
			}
		}
		else if (info.name.equals("hourType")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Integer.valueOf throws NumberFormatException on text such as "2.0" or " 2", and
				// the exception leaves loadFromSoap with the fields read so far already set.
				hourType = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				hourType = (Integer) obj;
			}
		}
		else if (info.name.equals("hoursWorked")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Double.valueOf accepts "7.5", and "8" becomes 8.0; non-numeric text throws
				// NumberFormatException.
				hoursWorked = Double.valueOf(obj.toString());
			} else if (obj instanceof Double) {
				hoursWorked = (Double) obj;
			}
		}
		else if (info.name.equals("overtimeHours")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				overtimeHours = Double.valueOf(obj.toString());
			} else if (obj instanceof Double) {
				overtimeHours = (Double) obj;
			}
		}
		else if (info.name.equals("doubletimeHours")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				doubletimeHours = Double.valueOf(obj.toString());
			} else if (obj instanceof Double) {
				doubletimeHours = (Double) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// The date is sent as its toString text, which matches the STRING_CLASS type declared
			// for index 0 in getPropertyInfo.
			return date != null ? date.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return hourType != null ? hourType : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return hoursWorked != null ? hoursWorked : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return overtimeHours != null ? overtimeHours : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return doubletimeHours != null ? doubletimeHours : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 5;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "date";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "hourType";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			// The three hour counts are declared with Double.class, the same type getProperty
			// returns for them.
			info.type = Double.class;
			info.name = "hoursWorked";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = Double.class;
			info.name = "overtimeHours";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = Double.class;
			info.name = "doubletimeHours";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
