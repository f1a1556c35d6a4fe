/*
 * Carries a week-invoice acceptance request: three credential strings and one WeekInvoice. It is
 * read from a ksoap2 SoapObject and written out as a KvmSerializable property list or an Android
 * Parcel. loadFromSoap feeds each child property to loadProperty and stores, via envelope.getAny,
 * every property it rejects in the any list. getPropertyCount, getPropertyInfo and getProperty
 * share a fixed layout of indexes 0 to 3 followed by the any entries, so a change to one must be
 * made in all three.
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

public class AcceptWeekInvoice
		extends AttributeContainer
		implements KvmSerializable, Parcelable, Serializable {

	/**
	 * Set by loadFromSoap to the object it received and returned by getOriginalXmlSource. It is
	 * transient and never parcelled.
	 */
	private transient Object source;
	public String username;
	public String password;
	public String authtoken;
	public WeekInvoice weekInvoice;
	/**
	 * Holds unrecognised child elements in the order loadFromSoap meets them. writeToParcel does
	 * not write this list.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public AcceptWeekInvoice() {
	}

	protected boolean loadProperty(PropertyInfo pi, SoapObject so, ExtendedSoapSerializationEnvelope envelope) {
		// Starts false, and only the four recognised names set it true. A recognised name with a
		// null value still counts as consumed.
		boolean fFound = false;
		Object o = pi.getValue();
		if (pi.name.equals("username")) {
			fFound = true;
			if (o != null) {
				// Only an object whose class is exactly SoapPrimitive is read through toString. A
				// plain String is taken as is, and any other value is ignored.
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
			fFound = true;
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
			fFound = true;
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
		} else if (pi.name.equals("weekInvoice")) {
			fFound = true;
			if (o != null) {
				Object o0 = (Object) o;
				// The envelope converts the nested element into a WeekInvoice. A second
				// weekInvoice element overwrites the first.
				weekInvoice = (WeekInvoice) envelope.get(o0, WeekInvoice.class, false);
			}
		}
		return fFound;
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj == null)
			return;
		// Throws ClassCastException for a non-AttributeContainer argument, before the SoapObject
		// check is reached.
		AttributeContainer obj = (AttributeContainer) paramObj;
		source = (Object) obj;
		if (paramObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) paramObj;
			int size = soapObject.getPropertyCount();
			for (int j0 = 0; j0 < size; j0++) {
				PropertyInfo pi = soapObject.getPropertyInfo(j0);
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
		// Index 2 gives the NullSkip marker when authtoken is null. With two extra elements, index
		// 5 returns any.get(1).getValue() and index 6 falls through to null.
		ret = (arg0 == 0 ? this.username
				: arg0 == 1 ? this.password
				: arg0 == 2 ? (this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip)
				: arg0 == 3 ? this.weekInvoice
				: (arg0 >= 4 && arg0 < 4 + any.size() ? any.get(arg0 - 4).getValue() : null));
		return ret;
	}

	@Override
	public int getPropertyCount() {
		// Four fixed slots plus the extras, for example 4 + 2 = 6 with two unknown elements.
		return 4 + any.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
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
		if (index == 3) {
			info.type = WeekInvoice.class;
			info.name = "weekInvoice";
			info.namespace = "";
		}
		// Copies name, type and namespace from the stored PropertyInfo, so an extra element is
		// written back under the name it was received with.
		if (index >= 4 && index < 4 + any.size()) {
			PropertyInfo jany = this.any.get(index - 4);
			info.type = jany.type;
			info.name = jany.name;
			info.namespace = jany.namespace;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	/**
	 * Reads in the same order writeToParcel writes. The class loader is needed to recreate the
	 * WeekInvoice; the strings need none.
	 */
	protected AcceptWeekInvoice(Parcel in) {
		this.username = (String) in.readValue(null);
		this.password = (String) in.readValue(null);
		this.authtoken = (String) in.readValue(null);
		weekInvoice = (WeekInvoice) in.readValue(getClass().getClassLoader());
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
		dest.writeValue(this.weekInvoice);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AcceptWeekInvoice> CREATOR = new Parcelable.Creator<AcceptWeekInvoice>() {
		@Override
		public AcceptWeekInvoice createFromParcel(Parcel in) {
			return new AcceptWeekInvoice(in);
		}

		@Override
		public AcceptWeekInvoice[] newArray(int size) {
			return new AcceptWeekInvoice[size];
		}
	};

}
