/*
 * Holds the reply to a SOAP call: a status flag, an optional message and a list of Job entries. It
 * is filled from a ksoap2 SoapObject and can also be passed between Android components as a
 * Parcelable. loadFromSoap walks each incoming property and hands it to loadProperty, which fills
 * the known fields; anything unrecognized is kept in any. Serialization reads through
 * getPropertyCount, getProperty and getPropertyInfo, which share one flat index layout: status,
 * message, each job, then each any entry.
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

public class GetIdealJobsForCandidateResponse extends AttributeContainer
		implements KvmSerializable, Serializable, Parcelable

{

	/**
	 * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
	 * empty array of the requested length.
	 */
	public static final Parcelable.Creator<GetIdealJobsForCandidateResponse> CREATOR = new Parcelable.Creator<GetIdealJobsForCandidateResponse>() {
		public GetIdealJobsForCandidateResponse createFromParcel(Parcel paramAnonymousParcel) {
			return new GetIdealJobsForCandidateResponse(paramAnonymousParcel);
		}

		public GetIdealJobsForCandidateResponse[] newArray(int paramAnonymousInt) {
			return new GetIdealJobsForCandidateResponse[paramAnonymousInt];
		}
	};

	/**
	 * Defaults to false, so a reply with no usable status element stays false.
	 */
	public Boolean status = false;

	/**
	 * One entry per "jobs" element; repeated elements accumulate here in document order.
	 */
	public ArrayList<Job> jobs = new ArrayList<Job>();

	/**
	 * Properties loadProperty did not recognize, in arrival order; they come after the jobs in the
	 * index layout and are not written to a Parcel.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public String message;

	/**
	 * Transient and never parcelled, so it is null after either a Java serialization or a Parcel
	 * round trip.
	 */
	private transient Object source;

	public GetIdealJobsForCandidateResponse() {
	}

	/**
	 * Reads in the order writeToParcel writes (status, message, then the jobs array); changing one
	 * side alone misaligns every later value. A null array leaves jobs null rather than empty.
	 */
	protected GetIdealJobsForCandidateResponse(Parcel parcel) {
		status = (Boolean) parcel.readValue(null);
		message = (String) parcel.readValue(null);
		// This class's loader is passed so the Job elements can be resolved; each item is cast to
		// Job unchecked.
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
			// Throws ClassCastException unless an AttributeContainer is passed; a container that
			// is not a SoapObject is only remembered as source and fills no fields.
			AttributeContainer inObj = (AttributeContainer) paramObj;
			source = inObj;

			if (inObj instanceof SoapObject) {
				SoapObject soapObject = (SoapObject) inObj;
				int size = soapObject.getPropertyCount();

				// For example, a reply with status, message, two jobs and one unknown element
				// leaves two Job entries and one any entry.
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
						// new Boolean(String) gives true only for the text "true", ignoring case,
						// so "1" or "yes" become false.
						status = new Boolean(j.toString());
					}

				} else if (obj instanceof Boolean) {
					status = (Boolean) obj;
				}
			}

		} else if (info.name.equals("message")) {
			// A null value, or one that is neither a SoapPrimitive nor a String, leaves message at
			// its previous value.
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
			// Each "jobs" property holds one job, converted by envelope.get and appended, so three
			// repeated elements give three entries; null values are skipped.
			if (obj != null) {
				if (jobs == null) {
					jobs = new ArrayList<Job>();
				}
				Object jobs2add = obj;

				Job job = (Job) envelope.get(jobs2add, Job.class, false);
				jobs.add(job);
			}

		} else {

			// False makes loadFromSoap keep the property in any.
			retVal = false;
		}

		return retVal;
	}

	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Index 0 is status, 1 is message, 2 through jobs.size()+1 are jobs, then the any entries;
	 * with 3 jobs and 1 extra, index 5 maps to any.get(5 - 5). Other indexes give null.
	 */
	@Override
	public Object getProperty(int index) {

		if (0 == index) {
			return status;
		} else if (1 == index) {

			// Absent values are returned as the NullSkip or NullNilElement markers instead of
			// plain null.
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

	/**
	 * Must match the ranges in getProperty and getPropertyInfo; 3 jobs and 1 extra entry give 6.
	 */
	@Override
	public int getPropertyCount() {
		return 2 + jobs.size() + any.size();
	}

	/**
	 * The ranges are disjoint, so at most one block fills info; an index past the end leaves it
	 * untouched. The Hashtable is unused.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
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
			// Copies the stored entry's type, name and namespace so the unknown element keeps its
			// own name on output.
			PropertyInfo tmp = any.get(index - (2 + jobs.size()));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace = tmp.namespace;
		}

	}

	/**
	 * Writes through this setter are ignored; fields change only via loadFromSoap, the Parcel
	 * constructor or direct assignment.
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
		// A null list is written as a null array, which the Parcel constructor turns back into a
		// null list.
		dest.writeArray(jobs != null ? jobs.toArray() : null);

	}
}
