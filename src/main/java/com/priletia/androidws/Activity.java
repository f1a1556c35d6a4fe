/*
 * Maps one job activity record between a ksoap2 SOAP element and plain public fields. Reading
 * starts in loadFromSoap, which walks each child property of a SoapObject in order and hands it to
 * loadProperty, which matches the element name and converts the value to the field's type. Writing
 * goes the other way through the KvmSerializable methods: the serializer asks getPropertyCount,
 * then for each index asks getPropertyInfo for the element name and type and getProperty for the
 * value. getProperty and getPropertyInfo must keep the same index order, or values are written
 * under the wrong element names.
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
 * A job activity row. Its dates are text in the form "yyyy-MM-dd HH:mm:ss".
 */
public class Activity extends AttributeContainer implements KvmSerializable, Serializable {

	public String activityid;
	public String candidateid;
	public String jobid;
	public String candidatename;
	public String customerid;
	/**
	 * Boxed rather than primitive, so an unset value stays null and is left out when written.
	 */
	public Boolean isInternal;
	public String submittal_date;
	public String interview_date;
	public String start_date;
	public String rejected_date;

	public Activity() {
	}

	/**
	 * A null argument is ignored, and anything that is not an AttributeContainer fails the cast
	 * with ClassCastException. An AttributeContainer that is not a SoapObject loads nothing.
	 * Properties are applied in element order, so a name repeated in the element keeps the last
	 * value.
	 */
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
		if (info.name.equals("activityid")) {
			// The test matches the exact class, so a subclass of SoapPrimitive falls through to
			// the instanceof test and, not being a String, is ignored.
			if (obj.getClass().equals(SoapPrimitive.class)) {
				activityid = obj.toString();
			} else if (obj instanceof String) {
				activityid = (String) obj;
			}
		}
		else if (info.name.equals("candidateid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				candidateid = obj.toString();
			} else if (obj instanceof String) {
				candidateid = (String) obj;
			}
		}
		else if (info.name.equals("jobid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				jobid = obj.toString();
			} else if (obj instanceof String) {
				jobid = (String) obj;
			}
		}
		else if (info.name.equals("candidatename")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				candidatename = obj.toString();
			} else if (obj instanceof String) {
				candidatename = (String) obj;
			}
		}
		else if (info.name.equals("customerid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				customerid = obj.toString();
			} else if (obj instanceof String) {
				customerid = (String) obj;
			}
		}
		else if (info.name.equals("isInternal")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Boolean.valueOf gives true only for the text "true" in any case, so "TRUE" gives
				// true while "1" or "yes" gives false rather than an error.
				isInternal = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				isInternal = (Boolean) obj;
			}
		}
		else if (info.name.equals("submittal_date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				submittal_date = obj.toString();
			} else if (obj instanceof String) {
				submittal_date = (String) obj;
			}
		}
		else if (info.name.equals("interview_date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				interview_date = obj.toString();
			} else if (obj instanceof String) {
				interview_date = (String) obj;
			}
		}
		else if (info.name.equals("start_date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				start_date = obj.toString();
			} else if (obj instanceof String) {
				start_date = (String) obj;
			}
		}
		else if (info.name.equals("rejected_date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				rejected_date = obj.toString();
			} else if (obj instanceof String) {
				rejected_date = (String) obj;
			}
		}
	}

	/**
	 * A null field yields SoapPrimitive.NullSkip, which the ksoap2 writer skips, so an unset field
	 * produces no element instead of an empty one. An index outside 0 to 8 returns null.
	 */
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return activityid != null ? activityid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return candidateid != null ? candidateid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return candidatename != null ? candidatename : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return customerid != null ? customerid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return isInternal != null ? isInternal : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return submittal_date != null ? submittal_date : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return interview_date != null ? interview_date : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return start_date != null ? start_date : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return rejected_date != null ? rejected_date : SoapPrimitive.NullSkip;
		}
		return null;
	}

	/**
	 * Must equal the number of indexes handled by getProperty and getPropertyInfo, since the
	 * writer asks for every index below it.
	 */
	public int getPropertyCount() {
		return 9;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		// Each index sets the element name, an empty namespace and the type the writer uses.
		// isInternal at index 4 is the only one declared as Boolean.
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "activityid";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "candidateid";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "candidatename";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "customerid";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isInternal";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "submittal_date";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "interview_date";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "start_date";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rejected_date";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
