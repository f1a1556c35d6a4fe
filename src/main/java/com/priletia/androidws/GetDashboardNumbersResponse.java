/*
 * Turns a SOAP element carrying a status flag, a message and five integer totals into public
 * fields, and serves the same seven values back to the serializer by index. loadFromSoap passes
 * each child of a SoapObject to loadProperty, which matches it by name. getPropertyCount,
 * getPropertyInfo and getProperty number the fields 0 to 6 in declaration order and must stay in
 * step with each other.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.Hashtable;

/**
 * Status, message and the job dashboard totals.
 */
public class GetDashboardNumbersResponse extends AttributeContainer implements KvmSerializable {

	/**
	 * Starts as false, so a reply without a status child reads as false, not null.
	 */
	public Boolean status = false;
	public String message;
	/**
	 * The five totals stay null until their child arrives, and getProperty then yields NullSkip
	 * for them.
	 */
	public Integer totalNoSubs;
	public Integer totalPendingSubs;
	public Integer totalPendingInterviews;
	public Integer totalCovered;
	public Integer totalFilled;

	public GetDashboardNumbersResponse() {
	}

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null)
			return;
		// Input that is not an AttributeContainer throws ClassCastException; one that is not a
		// SoapObject leaves every field as it was.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				// Children are applied in order, so a name sent twice keeps its last value.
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
		if (info.name.equals("status")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Only the text "true", in any letter case, gives true; "1" gives false.
				status = Boolean.valueOf(obj.toString());
			} else if (obj instanceof Boolean) {
				status = (Boolean) obj;
			}
		}
		else if (info.name.equals("message")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				message = obj.toString();
			} else if (obj instanceof String) {
				message = (String) obj;
			}
		}
		else if (info.name.equals("totalNoSubs")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				// Integer.valueOf reads the text as a base-10 int: "42" gives 42, while "4.2" or a
				// number above 2147483647 throws NumberFormatException and stops the load partway.
				totalNoSubs = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				// Reached when the value is already an Integer; any other type, such as a Long,
				// leaves the total unchanged.
				totalNoSubs = (Integer) obj;
			}
		}
		else if (info.name.equals("totalPendingSubs")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				totalPendingSubs = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				totalPendingSubs = (Integer) obj;
			}
		}
		else if (info.name.equals("totalPendingInterviews")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				totalPendingInterviews = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				totalPendingInterviews = (Integer) obj;
			}
		}
		else if (info.name.equals("totalCovered")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				totalCovered = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				totalCovered = (Integer) obj;
			}
		}
		else if (info.name.equals("totalFilled")) {
			if (obj.getClass().equals(SoapPrimitive.class)) {
				totalFilled = Integer.valueOf(obj.toString());
			} else if (obj instanceof Integer) {
				totalFilled = (Integer) obj;
			}
		}
	}

	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return status != null ? status : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return message != null ? message : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			return totalNoSubs != null ? totalNoSubs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return totalPendingSubs != null ? totalPendingSubs : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return totalPendingInterviews != null ? totalPendingInterviews : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return totalCovered != null ? totalCovered : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return totalFilled != null ? totalFilled : SoapPrimitive.NullSkip;
		}
		// Indexes outside 0 to 6 get a plain null rather than NullSkip.
		return null;
	}

	public int getPropertyCount() {
		// Must equal the seven indexes, 0 to 6, that getProperty and getPropertyInfo answer.
		return 7;
	}

	@SuppressWarnings("rawtypes")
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
		if (propertyIndex == 2) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "totalNoSubs";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "totalPendingSubs";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "totalPendingInterviews";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "totalCovered";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "totalFilled";
			info.namespace = "";
		}
	}

	/**
	 * Ignores both arguments; the fields change only through loadFromSoap or direct assignment.
	 */
	public void setProperty(int arg0, Object arg1) {
	}
}
