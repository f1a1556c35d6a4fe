/*
 * Carries one job applicant between a SOAP element and public fields. loadFromSoap hands each
 * child property of a SoapObject to loadProperty, which converts text values into the Long,
 * Boolean or Integer each field needs. On the writing side, getPropertyCount, getPropertyInfo and
 * getProperty share the index order from candidateId to status, and the type declared for each
 * index matches the field's boxed type.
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
 * A candidate who applied to a job.
 */
public class Applicant extends AttributeContainer implements KvmSerializable, Serializable {

	/**
	 * Boxed types let a missing value stay null rather than zero or false.
	 */
	public Long candidateId;
	public String firstName;
	public String lastName;
	/**
	 * Held as the raw text the service sent. Nothing here parses it into a date.
	 */
	public String dateApplied;
	public Boolean matched;
	/**
	 * Text, not a flag, and its content is passed through unchanged.
	 */
	public String rejected;
	public String resumeSource;
	public Integer status;

	public Applicant() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			// Properties are applied in element order, so a repeated name keeps the last value
			// read.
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
		if (info.name.equals("candidateId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Long.valueOf accepts only an optional sign and decimal digits, so "42" gives 42.
				// "42.0" or text with spaces throws NumberFormatException, which ends loadFromSoap
				// and leaves later properties unloaded.
				candidateId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				// A value already converted to a Long is used as is. An Integer or any other
				// number type is not a Long and is ignored.
				candidateId = (Long) obj;
			}
		}
		else if (info.name.equals("firstName")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				firstName = obj.toString();
			} else if (obj instanceof String) {
				firstName = (String) obj;
			}
		}
		else if (info.name.equals("lastName")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				lastName = obj.toString();
			} else if (obj instanceof String) {
				lastName = (String) obj;
			}
		}
		else if (info.name.equals("dateApplied")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				dateApplied = obj.toString();
			} else if (obj instanceof String) {
				dateApplied = (String) obj;
			}
		}
		else if (info.name.equals("matched")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Only "true" in any case gives true, and "1" gives false.
				matched = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				matched = (Boolean) obj;
			}
		}
		else if (info.name.equals("rejected")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				rejected = obj.toString();
			} else if (obj instanceof String) {
				rejected = (String) obj;
			}
		}
		else if (info.name.equals("resumeSource")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				resumeSource = obj.toString();
			} else if (obj instanceof String) {
				resumeSource = (String) obj;
			}
		}
		else if (info.name.equals("status")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Integer.valueOf also throws for values beyond the int range, such as
				// "3000000000".
				status = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				status = (Integer) obj;
			}
		}
	}

	/**
	 * Each null field returns NullSkip so the writer omits it. Indexes past 7 return null.
	 */
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return candidateId != null ? candidateId : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return firstName != null ? firstName : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return lastName != null ? lastName : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return dateApplied != null ? dateApplied : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return matched != null ? matched : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return rejected != null ? rejected : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return resumeSource != null ? resumeSource : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return status != null ? status : SoapPrimitive.NullSkip;
		}
		return null;
	}

	/**
	 * Eight, one per field, matching indexes 0 to 7 in both index methods.
	 */
	public int getPropertyCount() {
		return 8;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "candidateId";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "firstName";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lastName";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "dateApplied";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "matched";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rejected";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "resumeSource";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			// Declared as INTEGER_CLASS to match the Integer field, while candidateId at index 0
			// is LONG_CLASS.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "status";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
