/*
 * Models a SOAP reply containing a status flag, an optional message and a list of Message entries,
 * filled from a ksoap2 SoapObject and also sent between Android components as a Parcelable.
 * loadFromSoap passes each incoming property to loadProperty, which fills the known fields and
 * returns false for the rest so they land in any. For serialization, getPropertyCount, getProperty
 * and getPropertyInfo share one index order: status, message, each Message, then each any entry.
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

public class GetJDTextMessagesResponse extends AttributeContainer
		implements KvmSerializable, Serializable, Parcelable

{

	/**
	 * Recreates instances via the protected Parcel constructor; newArray only allocates an empty
	 * array.
	 */
	public static final Parcelable.Creator<GetJDTextMessagesResponse> CREATOR = new Parcelable.Creator<GetJDTextMessagesResponse>() {
		public GetJDTextMessagesResponse createFromParcel(Parcel paramAnonymousParcel) {
			return new GetJDTextMessagesResponse(paramAnonymousParcel);
		}

		public GetJDTextMessagesResponse[] newArray(int paramAnonymousInt) {
			return new GetJDTextMessagesResponse[paramAnonymousInt];
		}
	};

	/**
	 * Defaults to false, so a reply lacking a usable status element stays false.
	 */
	public Boolean status = false;

	/**
	 * One entry per "messages" element, kept in document order.
	 */
	public ArrayList<Message> messages = new ArrayList<Message>();

	/**
	 * Properties loadProperty did not recognize; they come after the messages in the index order
	 * and are left out of the Parcel.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public String message;

	/**
	 * Transient and not parcelled, so it is null after Java serialization or a Parcel round trip.
	 */
	private transient Object source;

	public GetJDTextMessagesResponse() {
	}

	/**
	 * Reads exactly in writeToParcel's order: status, message, then the messages array; a change
	 * to one side misaligns the other. A null array leaves messages null, not empty.
	 */
	protected GetJDTextMessagesResponse(Parcel parcel) {
		status = (Boolean) parcel.readValue(null);
		message = (String) parcel.readValue(null);
		// This class's loader resolves the Message elements, each cast unchecked.
		Object[] data = parcel.readArray(getClass().getClassLoader());
		if (data != null) {
			if (messages == null) {
				messages = new ArrayList<Message>();
			}
			for (Object item : data) {
				messages.add((Message) item);
			}
		} else {
			messages = null;
		}
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj != null) {
			// Non-AttributeContainer input throws ClassCastException; a container that is not a
			// SoapObject is stored as source but fills no fields.
			AttributeContainer inObj = (AttributeContainer) paramObj;
			source = inObj;

			if (inObj instanceof SoapObject) {
				SoapObject soapObject = (SoapObject) inObj;
				int size = soapObject.getPropertyCount();

				// For example, status, message, two "messages" elements and two unknown ones give
				// two Message entries and two any entries.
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
						// new Boolean(String) yields true only for "true" in any letter case, so
						// "1" or "yes" become false.
						status = new Boolean(j.toString());
					}

				} else if (obj instanceof Boolean) {
					status = (Boolean) obj;
				}
			}

		} else if (info.name.equals("message")) {
			// message stays unchanged when the value is null or neither a SoapPrimitive nor a
			// String.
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

		} else if (info.name.equals("messages")) {
			// Each "messages" property carries a single Message, converted by envelope.get and
			// appended; null values are skipped.
			if (obj != null) {
				if (messages == null) {
					messages = new ArrayList<Message>();
				}
				Object messages2add = obj;

				// The local named message hides the field here, so the message field is not
				// changed by this branch.
				Message message = (Message) envelope.get(messages2add, Message.class, false);
				messages.add(message);
			}

		} else {

			// False tells loadFromSoap to keep the property in any.
			retVal = false;
		}

		return retVal;
	}

	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Index 0 is status, 1 is message, 2 through messages.size()+1 are messages, then the any
	 * entries; with 2 messages and 2 extras, index 5 maps to any.get(5 - 4). Other indexes give
	 * null.
	 */
	@Override
	public Object getProperty(int index) {

		if (0 == index) {
			return status;
		} else if (1 == index) {

			// Null values are returned as the NullSkip or NullNilElement markers rather than plain
			// null.
			return message == null ? SoapPrimitive.NullSkip : message;
		} else if (2 <= index && index < messages.size() + 2) {
			Object elem = messages.get(index - 2);
			return elem == null ? SoapPrimitive.NullNilElement : elem;
		} else if (2 + messages.size() <= index && index < 2 + messages.size() + any.size()) {
			return any.get(index - (2 + messages.size())).getValue();
		} else {
			return null;
		}

	}

	@Override
	public int getPropertyCount() {
		// Must stay consistent with getProperty and getPropertyInfo; 2 messages and 2 extras give
		// 6.
		return 2 + messages.size() + any.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// No two ranges overlap, so at most one block fills info; an out-of-range index leaves it
		// as given. The Hashtable is ignored.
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
		if (2 <= index && index < messages.size() + 2) {
			info.type = Message.class;
			info.name = "messages";
			info.namespace = "";
		}
		if (2 + messages.size() <= index && index < 2 + messages.size() + any.size()) {
			// Taking the stored entry's type, name and namespace lets the unknown element be
			// written back under its own name.
			PropertyInfo tmp = any.get(index - (2 + messages.size()));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace = tmp.namespace;
		}

	}

	/**
	 * Writes through this setter have no effect on any field.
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
		// A null list is sent as a null array and restored as a null list.
		dest.writeArray(messages != null ? messages.toArray() : null);

	}
}
