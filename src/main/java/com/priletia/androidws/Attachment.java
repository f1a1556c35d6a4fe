/*
 * Moves one attachment, with its id, file name and file content, between a SOAP element and
 * fields. loadProperty converts the id from text and hands the file content to Helper.getBinary.
 * On the way out, getProperty turns the bytes into Base64 text under the shared index order
 * attachmentId, filename, fileData.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.kobjects.base64.Base64;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A file attached to a timesheet or expense. fileData travels as Base64 text.
 */
public class Attachment extends AttributeContainer implements KvmSerializable, Serializable {

	public Long attachmentId;
	public String filename;
	/**
	 * Null when no content was received or set, and the writer then omits the element.
	 */
	public byte[] fileData;

	public Attachment() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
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
		if (info.name.equals("attachmentId")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Non-numeric id text makes Long.valueOf throw NumberFormatException, which stops
				// loading the remaining properties.
				attachmentId = Long.valueOf(obj.toString());
			} else if (obj instanceof Long) {
				attachmentId = (Long) obj;
			}
		}
		else if (info.name.equals("filename")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				filename = obj.toString();
			} else if (obj instanceof String) {
				filename = (String) obj;
			}
		}
		else if (info.name.equals("fileData")) {
			// Unlike the other branches, this one has no type test of its own: whatever non-null
			// value arrives goes to Helper.getBinary, and its result replaces fileData.
			fileData = Helper.getBinary(obj, false);
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return attachmentId != null ? attachmentId : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return filename != null ? filename : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			// Encoding runs on every call, so each write builds a fresh Base64 string of the whole
			// array, at roughly four characters per three bytes. For example, a 3000-byte file
			// becomes about 4000 characters.
			return fileData != null ? Base64.encode(fileData) : SoapPrimitive.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "attachmentId";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "filename";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			// Declared as a string because getProperty hands the writer encoded text, not bytes.
			info.name = "fileData";
			info.namespace = "";
		}
	}

	public void setProperty(int arg0, Object arg1) {
	}
}
