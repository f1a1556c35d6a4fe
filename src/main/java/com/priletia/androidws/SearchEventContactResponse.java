/*
 * Represents the reply of a contact search tied to events: a status flag, a message and a list of
 * Contact items, filled from a SOAP object or from an Android Parcel. loadFromSoap hands every
 * child property to loadProperty and stores the ones it rejects in any via the envelope.
 * getPropertyCount, getPropertyInfo and getProperty expose status, message, each contact and each
 * any entry as one numbered sequence for writing back out. writeToParcel and the Parcel
 * constructor share a fixed field order and leave out any and the source object.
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

public class SearchEventContactResponse extends AttributeContainer implements KvmSerializable, Serializable,Parcelable {

    /**
     * Android reads this field by name to recreate instances from a Parcel; createFromParcel
     * forwards to the protected constructor.
     */
    public static final Parcelable.Creator<SearchEventContactResponse> CREATOR = new Parcelable.Creator<SearchEventContactResponse>() {

        @Override
        public SearchEventContactResponse createFromParcel(Parcel in) {

            return new SearchEventContactResponse(in);
        }

        @Override
        public SearchEventContactResponse[] newArray(int size) {

            return new SearchEventContactResponse[size];
        }
    };
	public String message;
    public Boolean status = false;
    public ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Holds children with unrecognized names, in order received; they follow the contacts in the
     * property index.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    /**
     * Set by loadFromSoap and returned by getOriginalXmlSource; transient and not parcelled.
     */
    private transient Object __source;

    public SearchEventContactResponse() {

	}

	protected SearchEventContactResponse(Parcel in) {

		super();
		// Must mirror writeToParcel's order of status, message, array; a null status written out
		// is read back as null.
		this.status = (Boolean) in.readValue(null);
		this.message = (String) in.readValue(null);
		// When the array is null the contacts field becomes null, matching a null list at write
		// time.
		Object[] _contactsItems = in.readArray(getClass().getClassLoader());
		if (_contactsItems != null) {
			if (this.contacts == null) {
				this.contacts = new ArrayList<Contact>();
			}
			for (Object __item : _contactsItems) {
				this.contacts.add((Contact) __item);
			}
		} else {
			this.contacts = null;
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

    /**
     * Returns without change for null; throws ClassCastException for a non-AttributeContainer;
     * records but does not read a container that is not a SoapObject.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null) {
            return;
        }
        AttributeContainer inObj = ((AttributeContainer) paramObj);
        this.__source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int i = soapObject.getPropertyCount();
            // Runs j from 0 up to the property count and returns there. Because contacts and any
            // are appended, a second load adds to the first.
            for (int j = 0; true; j = (j + 1)) {
                if (j < i) {
                    PropertyInfo info = soapObject.getPropertyInfo(j);
                    // Names not handled by loadProperty come back false, and the envelope's getAny
                    // result is kept in any.
                    if (!loadProperty(info, soapObject, __envelope)) {
                        PropertyInfo __info = __envelope.getAny(info);
                        this.any.add(__info);
                    }
                } else {
                    return;
                }
            }
        }
    }
	
	/**
	 * Known names return true even with a null value, which then changes nothing and is not stored
	 * in any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean found = true;
        Object obj = info.getValue();
        if (info.name.equals("status")) {
            if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
                        // For example "TRUE" gives true while "1" or "false" gives false, since
                        // the Boolean(String) constructor accepts only "true" ignoring case.
                        this.status = new Boolean(j.toString());
                    }
                } else if (obj instanceof Boolean) {
                    this.status = (Boolean) obj;
                }
            }
        } else if (info.name.equals("message")) {
            if (obj != null) {
                // Requires the exact SoapPrimitive class; a String value is also accepted, and any
                // other type keeps the previous message.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
                        this.message = j.toString();
                    }
                } else if (obj instanceof String) {
                    this.message = (String) obj;
                }
            }
        } else if (info.name.equals("contacts")) {
            if (obj != null) {
                if (this.contacts == null) {
                    this.contacts = new ArrayList<Contact>();
                }
                Object j = obj;
                // One Contact per contacts element, converted by the envelope and appended in
                // reply order.
                Contact __newContact = (Contact) __envelope.get(j, Contact.class, false);
                this.contacts.add(__newContact);
            }
        } else {
            found = false;
        }
        return found;
    }




	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.status);
		dest.writeValue(this.message);
		// Writes the contacts as an Object array, or null when the list is null.
		dest.writeArray(this.contacts != null ? this.contacts.toArray():null);
	}

    public Object getOriginalXmlSource() {
        return this.__source;
    }


    /**
     * Layout with 1 contact and 1 extra: 0 status, 1 message, 2 the contact, 3 any.get(3 - (2 +
     * 1)), that is any.get(0). Larger indices return null.
     */
    public Object getProperty(int propertyIndex) {
        Object j = null;
        if (propertyIndex == 0) {
            j = status;
        } else {
            if (propertyIndex == 1) {
                // Markers stand in for nulls: NullSkip for the message, NullNilElement for a
                // contact entry.
                j = message != null ? this.message:SoapPrimitive.NullSkip;
            } else if (propertyIndex >= 2 && propertyIndex < this.contacts.size() + 2) {
                j = this.contacts.get((propertyIndex - 2));
                if (j == null) {
                    j = SoapPrimitive.NullNilElement;
                }
            } else if (propertyIndex >= this.contacts.size() + 2 && propertyIndex < this.contacts.size() + 2 + this.any.size()) {
                PropertyInfo __info = this.any.get((propertyIndex - (2 + this.contacts.size())));
                j = __info.getValue();
            }
        }

        return j;
    }

    public int getPropertyCount() {
        // Two fixed slots plus one per contact and one per extra element.
        return this.contacts.size() + 2 + this.any.size();
    }

    /**
     * At most one block matches a given index; otherwise info keeps what it had. The Hashtable
     * parameter is unused.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace = "";
        }

        if (propertyIndex == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace = "";
        }

        if (propertyIndex >= 2 && propertyIndex < this.contacts.size() + 2) {
            info.type = Contact.class;
            info.name = "contacts";
            info.namespace = "";
        }

        // Extras report the type, name and namespace captured when loaded, while fixed fields use
        // an empty namespace.
        if (propertyIndex >= this.contacts.size() + 2 && propertyIndex < this.contacts.size() + 2 + this.any.size()) {
            PropertyInfo j = this.any.get((propertyIndex - (2 + this.contacts.size())));
            info.type = j.type;
            info.name = j.name;
            info.namespace = j.namespace;
        }
    }

    /**
     * Has no effect; fields are set by loading, unparcelling or direct assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }

}
