/*
 * Maps a task between ksoap2 SOAP data and sixteen public fields. loadFromSoap walks the child
 * properties of a SoapObject in order and passes each one to loadProperty, which picks the field
 * by element name and converts the text. For writing, getPropertyCount reports 16, and
 * getPropertyInfo and getProperty describe index 0 to 15 in the same order as the fields are
 * declared. The index order must match across getProperty and getPropertyInfo, because the
 * serializer pairs a name with the value of the same index. The due day is the only field whose
 * type changes on the way: it is read into a DateTime and written back as text.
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
 * A task with its due day, links and owners.
 */
public class Task extends AttributeContainer implements KvmSerializable, Serializable {

	public Long id;
	public String title;
	public Boolean isPrivate;
	/**
	 * Stored as received; no range is checked, so a value outside 0 to 100 is kept unchanged.
	 */
	public Integer completedPercentage;
	/**
	 * Filled by Helper.ConvertFromWebService when the element arrives as a SoapPrimitive, or taken
	 * as is when the value is already a DateTime.
	 */
	public DateTime dueday;
	public Integer taskType;
	public String note;
	/**
	 * Each name field and its id field, such as contact and contactId, is loaded from its own
	 * element. Nothing in this class keeps the two consistent.
	 */
	public String contact;
	public Long contactId;
	public String candidate;
	public Long candidateId;
	public String company;
	public String creator;
	public Long creatorId;
	public String recruiter;
	public Long recruiterId;

	public Task() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// The cast throws ClassCastException for input that is not an AttributeContainer. Any
		// non-SoapObject container leaves every field unchanged.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				// Later elements overwrite earlier ones with the same name. A field that has no
				// element keeps its previous value, including null.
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
				// Long.valueOf parses a signed decimal, so "1007" gives 1007. Non-numeric or empty
				// text throws NumberFormatException out of loadFromSoap, and the remaining
				// elements are then not loaded.
				id = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				id = (Long) obj;
			}
		}
		else if (info.name.equals("title")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				title = obj.toString();
			} else if (obj instanceof String) {
				title = (String) obj;
			}
		}
		else if (info.name.equals("isPrivate")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Only "true" in any letter case gives true. "1" gives false.
				isPrivate = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				isPrivate = (Boolean) obj;
			}
		}
		else if (info.name.equals("completedPercentage")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Integer.valueOf accepts whole numbers up to 2147483647. "75" gives 75, while
				// "75.5" or a larger number throws NumberFormatException.
				completedPercentage = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				completedPercentage = (Integer) obj;
			}
		}
		else if (info.name.equals("dueday")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// The raw element text goes to Helper.ConvertFromWebService, and whatever it
				// returns is stored, null included.
				dueday = Helper.ConvertFromWebService(obj.toString());
			} else if (obj instanceof DateTime) {
				dueday = (DateTime) obj;
			}
		}
		else if (info.name.equals("taskType")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				taskType = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				taskType = (Integer) obj;
			}
		}
		else if (info.name.equals("note")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				note = obj.toString();
			} else if (obj instanceof String) {
				note = (String) obj;
			}
		}
		else if (info.name.equals("contact")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				contact = obj.toString();
			} else if (obj instanceof String) {
				contact = (String) obj;
			}
		}
		else if (info.name.equals("contactId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				contactId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				contactId = (Long) obj;
			}
		}
		else if (info.name.equals("candidate")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				candidate = obj.toString();
			} else if (obj instanceof String) {
				candidate = (String) obj;
			}
		}
		else if (info.name.equals("candidateId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				candidateId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				candidateId = (Long) obj;
			}
		}
		else if (info.name.equals("company")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				company = obj.toString();
			} else if (obj instanceof String) {
				company = (String) obj;
			}
		}
		else if (info.name.equals("creator")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				creator = obj.toString();
			} else if (obj instanceof String) {
				creator = (String) obj;
			}
		}
		else if (info.name.equals("creatorId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				creatorId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				creatorId = (Long) obj;
			}
		}
		else if (info.name.equals("recruiter")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				recruiter = obj.toString();
			} else if (obj instanceof String) {
				recruiter = (String) obj;
			}
		}
		else if (info.name.equals("recruiterId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				recruiterId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				recruiterId = (Long) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// A field that is still null is reported as the NullSkip marker instead of null.
			return id != null ? id : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return title != null ? title : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return isPrivate != null ? isPrivate : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return completedPercentage != null ? completedPercentage : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			// A DateTime goes out through its own toString, which for this Joda type is ISO 8601
			// text with a time zone offset. That is why index 4 is declared as STRING_CLASS below.
			return dueday != null ? dueday.toString() : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return taskType != null ? taskType : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return note != null ? note : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return contact != null ? contact : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return contactId != null ? contactId : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9) {
			return candidate != null ? candidate : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10) {
			return candidateId != null ? candidateId : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 11) {
			return company != null ? company : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 12) {
			return creator != null ? creator : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 13) {
			return creatorId != null ? creatorId : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 14) {
			return recruiter != null ? recruiter : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 15) {
			return recruiterId != null ? recruiterId : SoapPrimitive.NullSkip;
		}
		// Indices outside 0 to 15 return null.
		return null;
	}

	public int getPropertyCount() {
		// Must equal the number of indices handled by getProperty and getPropertyInfo. Adding a
		// field means raising this count and adding a branch to both methods.
		return 16;
	}

	/**
	 * Each index sets the type, the element name and an empty namespace to match the value at the
	 * same index in getProperty. An index outside 0 to 15 leaves info untouched.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "id";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "title";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isPrivate";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "completedPercentage";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			// Declared as a string, not a date, because getProperty hands over dueday.toString().
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "dueday";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "taskType";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "note";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "contact";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "contactId";
			info.namespace = "";
		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "candidate";
			info.namespace = "";
		}
		if (propertyIndex == 10) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "candidateId";
			info.namespace = "";
		}
		if (propertyIndex == 11) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "company";
			info.namespace = "";
		}
		if (propertyIndex == 12) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "creator";
			info.namespace = "";
		}
		if (propertyIndex == 13) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "creatorId";
			info.namespace = "";
		}
		if (propertyIndex == 14) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "recruiter";
			info.namespace = "";
		}
		if (propertyIndex == 15) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "recruiterId";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
