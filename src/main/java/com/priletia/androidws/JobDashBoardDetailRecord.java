/*
 * Holds one job dashboard record and converts it between a ksoap2 SoapObject, ksoap2's indexed
 * property model and an Android Parcel. loadFromSoap walks the incoming object's children and
 * hands each to loadProperty, which fills the matching String or Integer field; children with
 * unrecognised names go to the any list. For outgoing SOAP, getPropertyCount, getPropertyInfo and
 * getProperty expose the twenty fields at fixed indexes 0–19, then the any entries from index 20.
 * writeToParcel and the Parcel constructor move the twenty fields in one fixed order that both
 * must keep.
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

public class JobDashBoardDetailRecord extends AttributeContainer 
		implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Properties that loadProperty did not recognise, in arrival order; entry k is exposed as SOAP
	 * property index 20 + k. It is neither written to nor read from the Parcel, so it is empty
	 * after unparcelling.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * The nine String fields map to SOAP indexes 0–8 in declaration order; null means the value
	 * was not received or not set.
	 */
	public String jobid;
	public String issue_date;
	public String rfqno_team;
	public String reference_no;
	public String jobtitle;
	public String company;
	public String hiring_manager;
	public String primary_recruiter;
	public String jobpriority;
	/**
	 * The eleven Integer fields map to SOAP indexes 9–19 in declaration order; they are boxed so a
	 * missing value stays null.
	 */
	public Integer positions;
	public Integer max_subs;
	public Integer int_subs;
	public Integer int_rejs;
	public Integer ext_subs;
	public Integer ext_rejs;
	public Integer interviews;
	public Integer hires;
	public Integer pending_subs;
	public Integer pending_ints;
	public Integer jobstate;

	/**
	 * Last input passed to loadFromSoap; transient so Java serialization skips it, and the Parcel
	 * methods do not carry it either.
	 */
	private transient Object __source;

	/**
	 * Leaves every field null and any empty until loadFromSoap, direct assignment or the Parcel
	 * constructor fills them.
	 */
	public JobDashBoardDetailRecord() {
	}

	/**
	 * A null input returns without changes; an input that is not an AttributeContainer throws
	 * ClassCastException. Nothing is cleared first, so a second call keeps fields the new input
	 * does not set and appends more entries to any.
	 */
	public void loadFromSoap(Object paramObj,
			ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null){
			return;
		}
		AttributeContainer inObj = (AttributeContainer) paramObj;
		// Stored before the SoapObject check, so getOriginalXmlSource returns the input even when
		// it is a non-SoapObject container whose properties are not read.
		__source = inObj;

		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				PropertyInfo info = soapObject.getPropertyInfo(i0);
				// True means the name matched a known field, even if its value was null or of an
				// unexpected type, so such children never reach any.
				if (loadProperty(info, soapObject, __envelope)) {
					continue;
				}
				// Unknown properties are kept in "any"
				info = __envelope.getAny(info);
				this.any.add(info);
			}
		}
	}

	/**
	 * Matches info.name case-sensitively against the twenty field names and returns whether one
	 * matched. A SoapPrimitive value is taken as text; otherwise a String (for text fields) or
	 * Integer (for number fields) is used as is, and any other value leaves the field unchanged
	 * while still returning true.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,
			ExtendedSoapSerializationEnvelope __envelope) {
		boolean shouldAdd = false;
		// Read once; every branch below inspects the same value.
		Object obj = info.getValue();
		if (info.name.equals("jobid")) {
			shouldAdd = true;
			if (obj != null) {
				// Exact class comparison: only SoapPrimitive itself takes this path, and a
				// subclass falls through to the String check instead.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// If the primitive's text is null, the field keeps whatever value it held
					// before.
					if (j.toString() != null) {
						this.jobid = j.toString();
					}
				} else if (obj instanceof String) {
					this.jobid = (String) obj;
				}
			}
		}

		if (info.name.equals("issue_date")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.issue_date = j.toString();
					}
				} else if (obj instanceof String) {
					this.issue_date = (String) obj;
				}
			}
		}

		if (info.name.equals("rfqno_team")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.rfqno_team = j.toString();
					}
				} else if (obj instanceof String) {
					this.rfqno_team = (String) obj;
				}
			}
		}

		if (info.name.equals("reference_no")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.reference_no = j.toString();
					}
				} else if (obj instanceof String) {
					this.reference_no = (String) obj;
				}
			}
		}

		if (info.name.equals("jobtitle")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.jobtitle = j.toString();
					}
				} else if (obj instanceof String) {
					this.jobtitle = (String) obj;
				}
			}
		}

		if (info.name.equals("company")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.company = j.toString();
					}
				} else if (obj instanceof String) {
					this.company = (String) obj;
				}
			}
		}

		if (info.name.equals("hiring_manager")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.hiring_manager = j.toString();
					}
				} else if (obj instanceof String) {
					this.hiring_manager = (String) obj;
				}
			}
		}

		if (info.name.equals("primary_recruiter")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.primary_recruiter = j.toString();
					}
				} else if (obj instanceof String) {
					this.primary_recruiter = (String) obj;
				}
			}
		}

		if (info.name.equals("jobpriority")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.jobpriority = j.toString();
					}
				} else if (obj instanceof String) {
					this.jobpriority = (String) obj;
				}
			}
		}

		// Integer fields parse the primitive's text: "7" sets positions to 7, but "", " 7", "7.5"
		// or a value beyond int range throws NumberFormatException, which escapes loadFromSoap and
		// leaves later children unprocessed.
		if (info.name.equals("positions")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.positions = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.positions = (Integer) obj;
				}
			}
		}

		if (info.name.equals("max_subs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.max_subs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.max_subs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("int_subs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.int_subs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.int_subs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("int_rejs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.int_rejs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.int_rejs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("ext_subs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.ext_subs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.ext_subs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("ext_rejs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.ext_rejs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.ext_rejs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("interviews")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.interviews = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.interviews = (Integer) obj;
				}
			}
		}

		if (info.name.equals("hires")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.hires = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.hires = (Integer) obj;
				}
			}
		}

		if (info.name.equals("pending_subs")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.pending_subs = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.pending_subs = (Integer) obj;
				}
			}
		}

		if (info.name.equals("pending_ints")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.pending_ints = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.pending_ints = (Integer) obj;
				}
			}
		}

		if (info.name.equals("jobstate")) {
			shouldAdd = true;
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.jobstate = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer) {
					this.jobstate = (Integer) obj;
				}
			}
		}

		// Property names are distinct, so at most one branch matches; false sends the child to
		// any.
		return shouldAdd;

	}

	/**
	 * Null until loadFromSoap receives a non-null input, and null again on an instance rebuilt
	 * from a Parcel.
	 */
	public Object getOriginalXmlSource() {
		return __source;
	}

	/**
	 * Index 0 returns jobid even when null, while indexes 1–19 replace null with the
	 * SoapPrimitive.NullSkip marker. Indexes from 20 read any, and negative or too-large indexes
	 * return null. Example: with two any entries the count is 22 and index 21 returns
	 * any.get(1).getValue().
	 */
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return jobid;
		}
		if (propertyIndex == 1) {
			return issue_date != null ? issue_date : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return rfqno_team != null ? rfqno_team : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return reference_no != null ? reference_no : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return jobtitle != null ? jobtitle : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return company != null ? company : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return hiring_manager != null ? hiring_manager : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return primary_recruiter != null ? primary_recruiter : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return jobpriority != null ? jobpriority : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9) {
			return positions != null ? positions : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10) {
			return max_subs != null ? max_subs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 11) {
			return int_subs != null ? int_subs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 12) {
			return int_rejs != null ? int_rejs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 13) {
			return ext_subs != null ? ext_subs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 14) {
			return ext_rejs != null ? ext_rejs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 15) {
			return interviews != null ? interviews : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 16) {
			return hires != null ? hires : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 17) {
			return pending_subs != null ? pending_subs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 18) {
			return pending_ints != null ? pending_ints : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 19) {
			return jobstate != null ? jobstate : SoapPrimitive.NullSkip;
		}

		// The upper bound guards any.get against IndexOutOfBoundsException; index 20 maps to the
		// first entry.
		if (propertyIndex >= 20 && propertyIndex < (20 + any.size())) {
			return any.get(propertyIndex - 20).getValue();
		}

		return null;
	}

	/**
	 * Must stay in step with the fixed index layout in getProperty and getPropertyInfo; adding a
	 * field means shifting the any offset of 20 in all three.
	 */
	public int getPropertyCount() {
		return 20 + any.size();
	}

	/**
	 * Fills the caller's info in place; the Hashtable argument is ignored. Names equal those
	 * loadProperty recognises, with an empty namespace. Indexes 0–8 are typed as strings, 9–19 as
	 * integers, and an out-of-range index leaves info untouched.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1,
			PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "jobid";
			info.namespace = "";

		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "issue_date";
			info.namespace = "";

		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "rfqno_team";
			info.namespace = "";

		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "reference_no";
			info.namespace = "";

		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "jobtitle";
			info.namespace = "";

		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "company";
			info.namespace = "";

		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "hiring_manager";
			info.namespace = "";

		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "primary_recruiter";
			info.namespace = "";

		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "jobpriority";
			info.namespace = "";

		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "positions";
			info.namespace = "";

		}
		if (propertyIndex == 10) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "max_subs";
			info.namespace = "";

		}
		if (propertyIndex == 11) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "int_subs";
			info.namespace = "";

		}
		if (propertyIndex == 12) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "int_rejs";
			info.namespace = "";

		}
		if (propertyIndex == 13) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ext_subs";
			info.namespace = "";

		}
		if (propertyIndex == 14) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ext_rejs";
			info.namespace = "";

		}
		if (propertyIndex == 15) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "interviews";
			info.namespace = "";

		}
		if (propertyIndex == 16) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "hires";
			info.namespace = "";

		}
		if (propertyIndex == 17) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pending_subs";
			info.namespace = "";

		}
		if (propertyIndex == 18) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pending_ints";
			info.namespace = "";

		}
		if (propertyIndex == 19) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "jobstate";
			info.namespace = "";

		}

		// Unknown properties are echoed back with the type, name and namespace they were stored
		// with.
		if (propertyIndex >= 20 && propertyIndex < (20 + any.size())) {
			PropertyInfo p = any.get(propertyIndex - 20);
			info.type = p.type;
			info.name = p.name;
			info.namespace = p.namespace;

		}
	}

	/**
	 * Ignores both arguments, so setting values by index has no effect on this object.
	 */
	public void setProperty(int arg0, Object arg1) {
	}

    @Override
    public int describeContents() {
        // Zero signals that the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each value with a type tag, so null fields are preserved and read
        // back as null. The write order here must match the read order in the Parcel constructor
        // exactly; any and the source object are not written.
        dest.writeValue(this.jobid);
        dest.writeValue(this.issue_date);
        dest.writeValue(this.rfqno_team);
        dest.writeValue(this.reference_no);
        dest.writeValue(this.jobtitle);
        dest.writeValue(this.company);
        dest.writeValue(this.hiring_manager);
        dest.writeValue(this.primary_recruiter);
        dest.writeValue(this.jobpriority);
        dest.writeValue(this.positions);
        dest.writeValue(this.max_subs);
        dest.writeValue(this.int_subs);
        dest.writeValue(this.int_rejs);
        dest.writeValue(this.ext_subs);
        dest.writeValue(this.ext_rejs);
        dest.writeValue(this.interviews);
        dest.writeValue(this.hires);
        dest.writeValue(this.pending_subs);
        dest.writeValue(this.pending_ints);
        dest.writeValue(this.jobstate);
    }

    /**
     * Reads the twenty values in the same order writeToParcel wrote them; a mismatch would make a
     * cast throw ClassCastException or silently shift values between fields. readValue with a null
     * loader is enough for String and Integer. any stays empty and the source object stays null.
     */
    protected JobDashBoardDetailRecord(Parcel in) {
        this.jobid = (String) in.readValue(null);
        this.issue_date = (String) in.readValue(null);
        this.rfqno_team = (String) in.readValue(null);
        this.reference_no = (String) in.readValue(null);
        this.jobtitle = (String) in.readValue(null);
        this.company = (String) in.readValue(null);
        this.hiring_manager = (String) in.readValue(null);
        this.primary_recruiter = (String) in.readValue(null);
        this.jobpriority = (String) in.readValue(null);
        this.positions = (Integer) in.readValue(null);
        this.max_subs = (Integer) in.readValue(null);
        this.int_subs = (Integer) in.readValue(null);
        this.int_rejs = (Integer) in.readValue(null);
        this.ext_subs = (Integer) in.readValue(null);
        this.ext_rejs = (Integer) in.readValue(null);
        this.interviews = (Integer) in.readValue(null);
        this.hires = (Integer) in.readValue(null);
        this.pending_subs = (Integer) in.readValue(null);
        this.pending_ints = (Integer) in.readValue(null);
        this.jobstate = (Integer) in.readValue(null);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<JobDashBoardDetailRecord> CREATOR = new Parcelable.Creator<JobDashBoardDetailRecord>() {
        @Override
        public JobDashBoardDetailRecord createFromParcel(Parcel source) {
            return new JobDashBoardDetailRecord(source);
        }

        @Override
        public JobDashBoardDetailRecord[] newArray(int size) {
            return new JobDashBoardDetailRecord[size];
        }
    };
}
