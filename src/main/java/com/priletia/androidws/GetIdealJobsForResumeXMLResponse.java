/*
 * Carries a SOAP reply made of a status flag, an optional message and a list of Job entries,
 * loaded from a ksoap2 SoapObject and transferable as an Android Parcelable. loadFromSoap feeds
 * each incoming property to loadProperty, which fills the known fields and reports the rest so
 * they are kept in any. getPropertyCount, getProperty and getPropertyInfo expose one shared index
 * order for serialization: status, message, each job, then each any entry.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetIdealJobsForResumeXMLResponse extends AttributeContainer
		implements KvmSerializable, Serializable, Parcelable

{

	/**
	 * Creates instances from a Parcel via the protected constructor; newArray just allocates an
	 * empty array of the given length.
	 */
	public static final Parcelable.Creator<GetIdealJobsForResumeXMLResponse> CREATOR = new Parcelable.Creator<GetIdealJobsForResumeXMLResponse>() {
		public GetIdealJobsForResumeXMLResponse createFromParcel(Parcel paramAnonymousParcel) {
			return new GetIdealJobsForResumeXMLResponse(paramAnonymousParcel);
		}

		public GetIdealJobsForResumeXMLResponse[] newArray(int paramAnonymousInt) {
			return new GetIdealJobsForResumeXMLResponse[paramAnonymousInt];
		}
	};

	/**
	 * Starts false, so a reply without a usable status element stays false.
	 */
	public Boolean status = false;

	/**
	 * Gets one entry per "jobs" element, in document order.
	 */
	public ArrayList<Job> jobs = new ArrayList<Job>();

	/**
	 * Holds properties loadProperty did not recognize; they follow the jobs in the index order and
	 * are not parcelled.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public String message;

	/**
	 * Transient and not parcelled, so it is null after Java serialization or a Parcel round trip.
	 */
	private transient Object source;

	public GetIdealJobsForResumeXMLResponse() {
	}

	/**
	 * Must read in writeToParcel's order: status, message, then the jobs array; reordering one
	 * side alone misreads every later value. A null array leaves jobs null, not empty.
	 */
	protected GetIdealJobsForResumeXMLResponse(Parcel parcel) {
		status = (Boolean) parcel.readValue(null);
		message = (String) parcel.readValue(null);
		// This class's loader lets the Job elements be resolved; items are cast to Job without a
		// check.
		Object[] data = parcel.readArray(getClass().getClassLoader());
		if (data != null) {
			if (jobs == null) {
				jobs = new ArrayList<Job>();
			}
			for (Object item : data) {
				jobs.add((Job) item);
			}
		} else {
			jobs = null;
		}
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj != null) {
			// Throws ClassCastException for anything other than an AttributeContainer; a container
			// that is not a SoapObject is stored as source but fills nothing.
			AttributeContainer inObj = (AttributeContainer) paramObj;
			source = inObj;

			if (inObj instanceof SoapObject) {
				SoapObject soapObject = (SoapObject) inObj;
				int size = soapObject.getPropertyCount();

				// For example, status, message, two jobs and one unknown element yield two Job
				// entries and one any entry.
				for (int i = 0; i < size; i++) {
					PropertyInfo info = soapObject.getPropertyInfo(i);
					// properties not known to this class are kept in "any"
					if (!loadProperty(info, soapObject, envelope)) {
						info = envelope.getAny(info);
						any.add(info);
					}
				}
			}
		}
	}

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,
			ExtendedSoapSerializationEnvelope envelope) {
		boolean retVal = true;

		Object obj = info.getValue();

		if (info.name.equals("status")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						// new Boolean(String) is true only for "true" in any letter case; other
						// text such as "1" gives false.
						status = new Boolean(j.toString());
					}

				} else if (obj instanceof Boolean) {
					status = (Boolean) obj;
				}
			}

		} else if (info.name.equals("message")) {
			// message keeps its previous value when the value is null or neither a SoapPrimitive
			// nor a String.
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						message = j.toString();
					}
				} else if (obj instanceof String) {
					message = (String) obj;
				}
			}

		} else if (info.name.equals("jobs")) {
			// Each "jobs" property carries a single job, converted by envelope.get and appended,
			// so repeated elements accumulate; null values add nothing.
			if (obj != null) {
				if (jobs == null) {
					jobs = new ArrayList<Job>();
				}
				Object jobs2add = obj;

				Job job = (Job) envelope.get(jobs2add, Job.class, false);
				jobs.add(job);
			}

		} else {

			// Returning false sends the property into any.
			retVal = false;
		}

		return retVal;
	}

	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Index 0 is status, 1 is message, 2 through jobs.size()+1 are jobs, then the any entries;
	 * with 2 jobs and 2 extras, index 4 maps to any.get(0). Other indexes return null.
	 */
	@Override
	public Object getProperty(int index) {

		if (0 == index) {
			return status;
		} else if (1 == index) {

			// A missing message or job is returned as a NullSkip or NullNilElement marker rather
			// than plain null.
			return message == null ? SoapPrimitive.NullSkip : message;
		} else if (2 <= index && index < jobs.size() + 2) {
			Object elem = jobs.get(index - 2);
			return elem == null ? SoapPrimitive.NullNilElement : elem;
		} else if (2 + jobs.size() <= index && index < 2 + jobs.size() + any.size()) {
			return any.get(index - (2 + jobs.size())).getValue();
		} else {
			return null;
		}

	}

	@Override
	public int getPropertyCount() {
		// Must agree with the ranges used by getProperty and getPropertyInfo; 2 jobs and 2 extras
		// give 6.
		return 2 + jobs.size() + any.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// The ranges never overlap, so at most one block fills info, and an out-of-range index
		// leaves it untouched. The Hashtable is not read.
		if (0 == index) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "status";
			info.namespace = "";
		}
		if (1 == index) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "message";
			info.namespace = "";
		}
		if (2 <= index && index < jobs.size() + 2) {
			info.type = Job.class;
			info.name = "jobs";
			info.namespace = "";
		}
		if (2 + jobs.size() <= index && index < 2 + jobs.size() + any.size()) {
			// Copying the stored entry's type, name and namespace lets the unknown element be
			// written back under its own name.
			PropertyInfo tmp = any.get(index - (2 + jobs.size()));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace = tmp.namespace;
		}

	}

	/**
	 * Ignores writes, so this setter cannot change any field.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(status);
		dest.writeValue(message);
		// A null jobs list travels as a null array and comes back as a null list.
		dest.writeArray(jobs != null ? jobs.toArray() : null);

	}
}
