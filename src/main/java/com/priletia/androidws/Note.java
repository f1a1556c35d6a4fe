/*
 * Carries one note: its text, date, type, related job id, contact id, and the recruiter's id and
 * name. loadFromSoap passes each child of a received SoapObject to loadProperty, which fills
 * fields by element name and hands the nested noteType child back to the envelope to build a
 * NoteType. For writing, the seven fields keep indices 0 to 6 in declaration order across
 * getProperty, getPropertyInfo and getPropertyCount.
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
 * A note on a candidate, contact, company, job or job activity.
 */
public class Note extends AttributeContainer implements KvmSerializable, Serializable {

	public String content;
	public DateTime date;
	public NoteType noteType;
	public Long jobid;
	public String contactid;
	public String recruiterid;
	public String recruitername;

	public Note() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// Input that is not an AttributeContainer throws ClassCastException; a container other
		// than SoapObject loads nothing.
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
		if (info.name.equals("content")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				content = obj.toString();
			} else if (obj instanceof String) {
				content = (String) obj;
			}
		}
		else if (info.name.equals("date")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Date text goes through Helper.ConvertFromWebService; a DateTime object is stored
				// directly.
				date = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				date = (DateTime) obj;
			}
		}
		else if (info.name.equals("noteType")) {
			// Unlike the other fields, noteType is not checked for SoapPrimitive. The envelope
			// converts obj and the cast assumes the result is a NoteType, so loadFromSoap needs a
			// non-null envelope whenever a noteType child is present.
			noteType = (NoteType) __envelope.get(obj, NoteType.class, false);
		}
		else if (info.name.equals("jobid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// jobid is held as a Long here, while some binding operations pass a job id as a
				// String.
				jobid = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				jobid = (Long) obj;
			}
		}
		else if (info.name.equals("contactid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				contactid = obj.toString();
			} else if (obj instanceof String) {
				contactid = (String) obj;
			}
		}
		else if (info.name.equals("recruiterid")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				recruiterid = obj.toString();
			} else if (obj instanceof String) {
				recruiterid = (String) obj;
			}
		}
		else if (info.name.equals("recruitername")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				recruitername = obj.toString();
			} else if (obj instanceof String) {
				recruitername = (String) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return content != null ? content : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			// The date goes out as DateTime.toString text, matching the STRING_CLASS given for
			// index 1 in getPropertyInfo.
			return date != null ? date.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			// noteType is returned as the NoteType object itself, so its own name child is written
			// inside this element.
			return noteType != null ? noteType : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return jobid != null ? jobid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return contactid != null ? contactid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return recruiterid != null ? recruiterid : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return recruitername != null ? recruitername : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 7;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "date";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			// Index 2 is described by the NoteType class rather than by a primitive type constant,
			// matching the object that getProperty returns there.
			info.type = NoteType.class;
			info.name = "noteType";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "jobid";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "contactid";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recruiterid";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recruitername";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
