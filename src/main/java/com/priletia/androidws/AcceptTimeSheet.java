/*
 * Converts a timesheet-acceptance request between a ksoap2 SoapObject, an ordered KvmSerializable
 * property list and an Android Parcel. On input, loadFromSoap walks each child property and passes
 * it to loadProperty. Any property that loadProperty does not claim goes through envelope.getAny
 * into the any list. On output, getPropertyCount, getPropertyInfo and getProperty must agree on
 * one index layout: three credential strings, then one slot per week-ending record, then one slot
 * per extra element. The Parcel constructor reads values in the order writeToParcel writes them.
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

public class AcceptTimeSheet
		extends AttributeContainer
		implements KvmSerializable, Parcelable, Serializable {

	/**
	 * Kept only so getOriginalXmlSource can return it. It is transient, so Java serialization
	 * drops it, and writeToParcel does not write it either.
	 */
	private transient Object source;
	public String username;
	public String password;
	public String authtoken;
	/**
	 * Repeated element: each incoming weekEndings property appends one record, so document order
	 * is kept.
	 */
	public ArrayList<WeekEndingRecord> weekEndings = new ArrayList<WeekEndingRecord>();
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public AcceptTimeSheet() {
	}

	/**
	 * Returns true for the four known names, even when the value is null and nothing is assigned.
	 * Returns false for any other name, which sends that property to the any list.
	 */
	protected boolean loadProperty(PropertyInfo pi, SoapObject so, ExtendedSoapSerializationEnvelope envelope) {
		boolean fFound = true;
		Object o = pi.getValue();
		if (pi.name.equals("username")) {
			if (o != null) {
				// The class must be exactly SoapPrimitive, so a subclass fails this test and also
				// fails the String test, leaving the field unchanged.
				if (o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive sp = (SoapPrimitive) o;
					if (sp.toString() != null) {
						this.username = sp.toString();
					}
				} else if (o instanceof String) {
					this.username = (String) o;
				}
			}
		} else if (pi.name.equals("password")) {
			if (o != null) {
				if (o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive sp = (SoapPrimitive) o;
					if (sp.toString() != null) {
						this.password = sp.toString();
					}
				} else if (o instanceof String) {
					this.password = (String) o;
				}
			}
		} else if (pi.name.equals("authtoken")) {
			if (o != null) {
				if (o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive sp = (SoapPrimitive) o;
					if (sp.toString() != null) {
						this.authtoken = sp.toString();
					}
				} else if (o instanceof String) {
					this.authtoken = (String) o;
				}
			}
		} else if (pi.name.equals("weekEndings")) {
			if (o != null) {
				Object o0 = (Object) o;
				WeekEndingRecord j = (WeekEndingRecord) envelope.get(o0, WeekEndingRecord.class, false);
				// The list can be null here after the Parcel constructor read a null array.
				if (weekEndings == null) weekEndings = new ArrayList<WeekEndingRecord>();
				weekEndings.add(j);
			}
		} else {
			fFound = false;
		}
		return fFound;
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj == null)
			return;
		// An argument that is not an AttributeContainer throws ClassCastException here. Only a
		// SoapObject has its properties walked.
		AttributeContainer obj = (AttributeContainer) paramObj;
		source = (Object) obj;
		if (paramObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) paramObj;
			int size = soapObject.getPropertyCount();
			for (int j0 = 0; j0 < size; j0++) {
				PropertyInfo pi = soapObject.getPropertyInfo(j0);
				// Calling loadFromSoap again on the same instance appends to weekEndings and any a
				// second time.
				if (!loadProperty(pi, soapObject, envelope)) {
					pi = envelope.getAny(pi);
					this.any.add(pi);
				}
			}
		}

	}

	public Object getOriginalXmlSource() {
		return source;
	}

	@Override
	public Object getProperty(int arg0) {

		Object ret = null;
		if (arg0 == 0) {
			ret = this.username;
		} else if (arg0 == 1) {
			ret = this.password;
		} else if (arg0 == 2) {
			// A null authtoken yields the SoapPrimitive.NullSkip marker rather than null, unlike
			// username and password, which are returned as plain null.
			ret = this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip;
		} else if (arg0 >= 3 && arg0 < 3 + this.weekEndings.size()) {
			ret = this.weekEndings.get(arg0 - 3);
			if (ret == null) ret = SoapPrimitive.NullNilElement;
		} else if (arg0 >= 3 + this.weekEndings.size() && arg0 < 3 + this.weekEndings.size() + this.any.size()) {
			ret = this.any.get(arg0 - (3 + this.weekEndings.size())).getValue();
		}
		return ret;
	}

	@Override
	public int getPropertyCount() {
		// Must match the index ranges used in getProperty and getPropertyInfo. For the example
		// above it gives 3 + 2 + 1 = 6.
		return 3 + this.weekEndings.size() + this.any.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// These are independent ifs over disjoint ranges, so an index outside every range leaves
		// info untouched.
		if (index == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "username";
			info.namespace = "";
		}
		if (index == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "password";
			info.namespace = "";
		}
		if (index == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "authtoken";
			info.namespace = "";
		}
		if (index >= 3 && index < 3 + this.weekEndings.size()) {
			info.type = WeekEndingRecord.class;
			info.name = "weekEndings";
			info.namespace = "";
		}
		if (index >= 3 + this.weekEndings.size() && index < 3 + this.weekEndings.size() + this.any.size()) {
			PropertyInfo jany = this.any.get(index - (3 + this.weekEndings.size()));
			info.type = jany.type;
			info.name = jany.name;
			info.namespace = jany.namespace;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
	}

	protected AcceptTimeSheet(Parcel in) {
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		// The class loader lets the WeekEndingRecord entries be recreated. A null array written by
		// writeToParcel becomes a null list rather than an empty one.
		Object[] array = in.readArray(getClass().getClassLoader());
		if (array != null) {
			int len = array.length;
			if (weekEndings == null) weekEndings = new ArrayList<WeekEndingRecord>();
			for (int j = 0; j < len; j++)
				weekEndings.add((WeekEndingRecord) array[j]);
		} else
			weekEndings = null;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.username);
		dest.writeValue(this.password);
		dest.writeValue(this.authtoken);
		dest.writeArray(weekEndings != null ? this.weekEndings.toArray() : null);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AcceptTimeSheet> CREATOR = new Parcelable.Creator<AcceptTimeSheet>() {
		@Override
		public AcceptTimeSheet createFromParcel(Parcel in) {
			return new AcceptTimeSheet(in);
		}

		@Override
		public AcceptTimeSheet[] newArray(int size) {
			return new AcceptTimeSheet[size];
		}
	};

}
