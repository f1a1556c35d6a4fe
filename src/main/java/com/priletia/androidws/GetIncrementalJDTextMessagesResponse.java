/*
 * Represents a SOAP reply with a status flag, an optional message and a list of Message entries,
 * loaded from a ksoap2 SoapObject and passable as an Android Parcelable. loadFromSoap hands each
 * incoming property to loadProperty, which fills status, message and messages and returns false
 * for anything else so it is kept in any. getPropertyCount, getProperty and getPropertyInfo share
 * one index order for serialization: status, message, each Message, then each any entry. Only
 * status, message and messages are parcelled.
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

public class GetIncrementalJDTextMessagesResponse extends AttributeContainer
		implements KvmSerializable, Serializable, Parcelable

{

	/**
	 * Builds instances through the protected Parcel constructor; newArray only allocates an empty
	 * array of that length.
	 */
	public static final Parcelable.Creator<GetIncrementalJDTextMessagesResponse> CREATOR = new Parcelable.Creator<GetIncrementalJDTextMessagesResponse>() {
		public GetIncrementalJDTextMessagesResponse createFromParcel(Parcel paramAnonymousParcel) {
			return new GetIncrementalJDTextMessagesResponse(paramAnonymousParcel);
		}

		public GetIncrementalJDTextMessagesResponse[] newArray(int paramAnonymousInt) {
			return new GetIncrementalJDTextMessagesResponse[paramAnonymousInt];
		}
	};

	/**
	 * Initially false, so a reply without a usable status element stays false.
	 */
	public Boolean status = false;

	/**
	 * Receives one entry per "messages" element, in document order.
	 */
	public ArrayList<Message> messages = new ArrayList<Message>();

	/**
	 * Unrecognized properties in arrival order; they follow the messages in the index order and
	 * are not parcelled.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public String message;

	/**
	 * Transient and not parcelled, so it is null after either kind of round trip.
	 */
	private transient Object source;

	public GetIncrementalJDTextMessagesResponse() {
	}

	/**
	 * Reads in writeToParcel's order: status, message, then the messages array; both sides must
	 * change together. A null array leaves messages null instead of empty.
	 */
	protected GetIncrementalJDTextMessagesResponse(Parcel parcel) {
		status = (Boolean) parcel.readValue(null);
		message = (String) parcel.readValue(null);
		// This class's loader is used to resolve the Message elements, each cast without a check.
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
			// Anything other than an AttributeContainer throws ClassCastException; a container
			// that is not a SoapObject is only kept as source.
			AttributeContainer inObj = (AttributeContainer) paramObj;
			source = inObj;

			if (inObj instanceof SoapObject) {
				SoapObject soapObject = (SoapObject) inObj;
				int size = soapObject.getPropertyCount();

				// For example, status, message, three "messages" elements and one unknown element
				// give three Message entries and one any entry.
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
						// new Boolean(String) is true only for "true" ignoring case; any other
						// text, such as "1", gives false.
						status = new Boolean(j.toString());
					}

				} else if (obj instanceof Boolean) {
					status = (Boolean) obj;
				}
			}

		} else if (info.name.equals("message")) {
			// A null value, or one that is neither a SoapPrimitive nor a String, keeps the
			// previous message.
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
			// Each "messages" property holds one Message, converted by envelope.get and appended;
			// null values add nothing.
			if (obj != null) {
				if (messages == null) {
					messages = new ArrayList<Message>();
				}
				Object messages2add = obj;

				// This local named message shadows the field, so the converted item does not touch
				// the message field.
				Message message = (Message) envelope.get(messages2add, Message.class, false);
				messages.add(message);
			}

		} else {

			// False makes loadFromSoap store the property in any.
			retVal = false;
		}

		return retVal;
	}

	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Index 0 is status, 1 is message, 2 through messages.size()+1 are messages, then the any
	 * entries; with 3 messages and 1 extra, index 5 maps to any.get(0). Other indexes give null.
	 */
	@Override
	public Object getProperty(int index) {

		if (0 == index) {
			return status;
		} else if (1 == index) {

			// Null values go out as the NullSkip or NullNilElement markers instead of plain null.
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
		// Has to match the ranges in getProperty and getPropertyInfo; 3 messages and 1 extra give
		// 6.
		return 2 + messages.size() + any.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Ranges are disjoint, so at most one block fills info; an index past the end leaves it
		// unchanged. The Hashtable is unused.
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
			// Copies the stored entry's type, name and namespace so the unknown element keeps its
			// name when written.
			PropertyInfo tmp = any.get(index - (2 + messages.size()));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace = tmp.namespace;
		}

	}

	/**
	 * Ignores all writes; fields change only via loadFromSoap, the Parcel constructor or direct
	 * assignment.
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
		// A null list is written as a null array and read back as a null list.
		dest.writeArray(messages != null ? messages.toArray() : null);

	}
}
