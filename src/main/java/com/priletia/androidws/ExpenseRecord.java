/*
 * Holds one expense entry that is exchanged with a SOAP service through ksoap2 and passed between
 * Android components as a Parcelable. Incoming data enters through loadFromSoap, which walks the
 * SoapObject's properties and hands each one to loadProperty; any property it does not recognize
 * is kept in `any`. For output, the KvmSerializable methods getPropertyCount, getPropertyInfo and
 * getProperty share one index layout: eleven fixed fields at 0–10, then one index per attachment,
 * then the `any` entries. writeToParcel and the Parcel constructor must read and write the same
 * fields in the same order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

@SuppressWarnings("serial")
public class ExpenseRecord extends AttributeContainer implements
		KvmSerializable, Serializable, Parcelable {

	/**
	 * Reads values back in exactly the order writeToParcel writes them, so a value read from the
	 * wrong position would be cast to the wrong type. A field written as null comes back as null.
	 */
	protected ExpenseRecord(Parcel in) {
		java.lang.Object tmpExpenseId = (java.lang.Object) in.readValue(null);
		this.expenseId = tmpExpenseId != null ? (java.lang.Long) tmpExpenseId
				: null;
		java.lang.Object tmpInvoiceId = (java.lang.Object) in.readValue(null);
		this.invoiceId = tmpInvoiceId != null ? (java.lang.Long) tmpInvoiceId
				: null;
		java.lang.Object tmpItem = (java.lang.Object) in.readValue(null);
		this.item = tmpItem != null ? (java.lang.String) tmpItem : null;
		java.lang.Object tmpAmount = (java.lang.Object) in.readValue(null);
		this.amount = tmpAmount != null ? (java.lang.Float) tmpAmount : null;
		java.lang.Object tmpExpenseDate = (java.lang.Object) in.readValue(null);
		this.expenseDate = tmpExpenseDate != null ? (DateTime) tmpExpenseDate
				: null;
		java.lang.Object tmpComments = (java.lang.Object) in.readValue(null);
		this.comments = tmpComments != null ? (java.lang.String) tmpComments
				: null;
		java.lang.Object tmpApproved = (java.lang.Object) in.readValue(null);
		this.approved = tmpApproved != null ? (java.lang.Integer) tmpApproved
				: null;
		java.lang.Object tmpAttachId = (java.lang.Object) in.readValue(null);
		this.attachId = tmpAttachId != null ? (java.lang.Long) tmpAttachId
				: null;
		java.lang.Object tmpPayerType = (java.lang.Object) in.readValue(null);
		this.payerType = tmpPayerType != null ? (java.lang.Integer) tmpPayerType
				: null;
		java.lang.Object tmpBillable = (java.lang.Object) in.readValue(null);
		this.billable = tmpBillable != null ? (java.lang.Integer) tmpBillable
				: null;
		java.lang.Object tmpQuantity = (java.lang.Object) in.readValue(null);
		this.quantity = tmpQuantity != null ? (java.lang.Float) tmpQuantity
				: null;
		// Field initializers have already run before this body, so attachments is normally an
		// empty list at this point and the elements are appended to it. A null array in the parcel
		// sets the field to null instead.
		java.lang.Object[] tmpAttachments = in.readArray(getClass()
				.getClassLoader());
		if(tmpAttachments != null) { 
			if(this.attachments == null)
				this.attachments = new ArrayList<Attachment>();
			for(java.lang.Object i : tmpAttachments)
				this.attachments.add((Attachment)i);
		} else 
			this.attachments = null;
	}

	/**
	 * expenseId and invoiceId start at 0 rather than null. getProperty returns them without the
	 * NullSkip substitution, so a new record sends 0 for them.
	 */
	public java.lang.Long expenseId = 0L;
	public java.lang.String item;
	public java.lang.Float amount;
	public DateTime expenseDate;
	public java.lang.String comments;
	public java.lang.Integer approved;
	public java.lang.Long attachId;
	public java.lang.Integer payerType;
	public java.lang.Integer billable;
	public java.lang.Float quantity;
	public java.lang.Long invoiceId = 0L;
	public ArrayList<Attachment> attachments = new ArrayList<Attachment>();
	/**
	 * Holds properties from the incoming SOAP object that loadProperty did not claim, so that
	 * getProperty and getPropertyInfo can write them back after the attachments.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * Marked transient, so Java serialization skips it; it is also not parceled, so it is null
	 * after a parcel round trip. It keeps the raw object last passed to loadFromSoap.
	 */
	transient private java.lang.Object source;

	public ExpenseRecord() {

	}

	/**
	 * Null input returns early and leaves every field unchanged. Input that is an
	 * AttributeContainer but not a SoapObject is only stored as the source; none of its properties
	 * are read.
	 */
	public void loadFromSoap(java.lang.Object paramObj,
			ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj == null) {
			return;
		}
		AttributeContainer inObj = (AttributeContainer) paramObj;
		this.source = inObj;

		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				PropertyInfo property = soapObject.getPropertyInfo(i0);
				// Unrecognized names are turned into PropertyInfo entries by the envelope and
				// appended to any, so calling this twice duplicates them.
				if (!loadProperty(property, soapObject, envelope))
					any.add(envelope.getAny(property));
			}
		}
	}

	/**
	 * Returns true for every known name, even when the value is null or of an unexpected type; in
	 * those cases the field keeps its current value. Each scalar accepts either a SoapPrimitive,
	 * whose text is parsed (for example "12.5" for amount gives 12.5f), or an object that already
	 * has the right type. Text that does not parse as a number throws NumberFormatException out of
	 * loadFromSoap.
	 */
	protected boolean loadProperty(PropertyInfo property, SoapObject soapObject,
			ExtendedSoapSerializationEnvelope envelope) {

		Object obj = property.getValue();
		if (property.name.equals("expenseId")) {
			if (obj != null) {
				// This is an exact class comparison, so a subclass of SoapPrimitive does not match
				// here and falls through to the instanceof check.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.expenseId = new java.lang.Long(j.toString());
					}
				} else if (obj instanceof java.lang.Long) {
					this.expenseId = (java.lang.Long) obj;
				}
			}
			return true;
		}
		if (property.name.equals("item")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.item = j.toString();
					}
				} else if (obj instanceof java.lang.String) {
					this.item = (java.lang.String) obj;
				}
			}
			return true;
		}
		if (property.name.equals("amount")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.amount = Float.parseFloat(j.toString());
					}
				} else if (obj instanceof java.lang.Float) {
					this.amount = (java.lang.Float) obj;
				}
			}
			return true;
		}
		if (property.name.equals("expenseDate")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.expenseDate = Helper.ConvertFromWebService(j
								.toString());
					}
				} else if (obj instanceof DateTime) {
					DateTime j = (DateTime) obj;
					this.expenseDate = j;
				}
			}
			return true;
		}
		if (property.name.equals("comments")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.comments = j.toString();
					}
				} else if (obj instanceof java.lang.String) {
					this.comments = (java.lang.String) obj;
				}
			}
			return true;
		}
		if (property.name.equals("approved")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.approved = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof java.lang.Integer) {
					this.approved = (java.lang.Integer) obj;
				}
			}
			return true;
		}
		if (property.name.equals("attachId")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.attachId = new java.lang.Long(j.toString());
					}
				} else if (obj instanceof java.lang.Long) {
					this.attachId = (java.lang.Long) obj;
				}
			}
			return true;
		}
		if (property.name.equals("payerType")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.payerType = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof java.lang.Integer) {
					this.payerType = (java.lang.Integer) obj;
				}
			}
			return true;
		}
		if (property.name.equals("billable")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.billable = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof java.lang.Integer) {
					this.billable = (java.lang.Integer) obj;
				}
			}
			return true;
		}
		if (property.name.equals("quantity")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.quantity = Float.parseFloat(j.toString());
					}
				} else if (obj instanceof java.lang.Float) {
					this.quantity = (java.lang.Float) obj;
				}
			}
			return true;
		}
		if (property.name.equals("invoiceId")) {
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.invoiceId = new java.lang.Long(j.toString());
					}
				} else if (obj instanceof java.lang.Long) {
					this.invoiceId = (java.lang.Long) obj;
				}
			}
			return true;
		}
		// Each attachment arrives as a separate property named attachments, so each call appends
		// one Attachment converted by the envelope. Loading again adds to the existing list rather
		// than replacing it.
		if (property.name.equals("attachments")) {
			// complex object
			if (obj != null) {
				if (this.attachments == null)
					this.attachments = new ArrayList<Attachment>();
				this.attachments
						.add((Attachment) envelope
								.get(obj, Attachment.class, false));
			}
			return true;
		}
		return false;
	}

	public java.lang.Object getOriginalXmlSource() {
		return this.source;
	}

	/**
	 * Null scalars at indexes 3–10 are replaced by SoapPrimitive.NullSkip instead of null. Indexes
	 * 0–2 return the raw value, so a null item is returned as null.
	 */
	public java.lang.Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			return this.expenseId;
		}
		if (propertyIndex == 1) {
			return this.invoiceId;
		}
		if (propertyIndex == 2) {
			return this.item;
		}
		if (propertyIndex == 3) {
			return this.amount != null ? this.amount : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			// The date is sent as DateTime.toString() text, which matches the STRING_CLASS type
			// that getPropertyInfo gives index 4.
			return this.expenseDate != null ? this.expenseDate.toString()
					: SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 5) {
			return this.comments != null ? this.comments : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 6) {
			return this.approved != null ? this.approved
					: SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 7) {
			return this.attachId != null ? this.attachId
					: SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 8) {
			return this.payerType != null ? this.payerType
					: SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 9) {
			return this.billable != null ? this.billable
					: SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 10) {
			return this.quantity != null ? this.quantity
					: SoapPrimitive.NullSkip;
		}
		// Attachments occupy indexes 11 up to 11 + size − 1, and a null element becomes
		// NullNilElement. For example, with 2 attachments and 1 any entry, indexes 11 and 12 are
		// attachments and 13 is any.get(0).
		if ((propertyIndex >= 11)
				&& (propertyIndex < this.attachments.size() + 11)) {
			java.lang.Object resValue = this.attachments.get((propertyIndex - 11));
			return resValue != null ? resValue : SoapPrimitive.NullNilElement;
		}
		if ((propertyIndex >= this.attachments.size() + 11)
				&& (propertyIndex < ((this.attachments.size() + 11) + this.any
						.size())))
			return any.get(propertyIndex - (this.attachments.size() + 11))
					.getValue();
		// Any index at or beyond getPropertyCount() falls through to this null.
		return null;
	}

	/**
	 * This count must agree with the index ranges in getProperty and getPropertyInfo; with 2
	 * attachments and 1 any entry it gives 14.
	 */
	public int getPropertyCount() {
		return 11 + this.attachments.size() + any.size();
	}

	/**
	 * Fills the caller's info in place, and an index outside the known ranges leaves it untouched.
	 * The name order here (expenseId, invoiceId, item, ...) differs from the field declaration
	 * order, but it must match getProperty index for index.
	 */
	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "expenseId";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "invoiceId";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "item";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			// amount and quantity use Float.class directly, while the other fields use the
			// PropertyInfo type constants.
			info.type = Float.class;
			info.name = "amount";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "expenseDate";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "comments";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "approved";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "attachId";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "payerType";
			info.namespace = "";
		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "billable";
			info.namespace = "";
		}
		if (propertyIndex == 10) {
			info.type = Float.class;
			info.name = "quantity";
			info.namespace = "";
		}
		if ((propertyIndex >= 11)
				&& (propertyIndex < this.attachments.size() + 11)) {
			info.type = Attachment.class;
			info.name = "attachments";
			info.namespace = "";
		}
		// Each any entry reuses the type, name and namespace that were captured when it was
		// loaded.
		if ((propertyIndex >= this.attachments.size() + 11)
				&& (propertyIndex < ((this.attachments.size() + 11) + any
						.size()))) {
			PropertyInfo anyInfo = any.get(propertyIndex
					- (this.attachments.size() + 11));
			info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		}
	}

	/**
	 * Values sent to this method are discarded; records are filled through loadFromSoap or the
	 * Parcel constructor instead.
	 */
	public void setProperty(int propertyIndex, java.lang.Object arg1) {
		// Ignore
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the contract with ExpenseRecord(Parcel), so a new field must take the
	 * same position in both. Neither any nor source is written, so both are lost after a round
	 * trip.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.expenseId);
		dest.writeValue(this.invoiceId);
		dest.writeValue(this.item);
		dest.writeValue(this.amount);
		dest.writeValue(this.expenseDate);
		dest.writeValue(this.comments);
		dest.writeValue(this.approved);
		dest.writeValue(this.attachId);
		dest.writeValue(this.payerType);
		dest.writeValue(this.billable);
		dest.writeValue(this.quantity);
		dest.writeArray(this.attachments != null ? this.attachments.toArray()
				: null);
	}

	/**
	 * Android uses this creator to rebuild records and arrays of records from a Parcel.
	 */
	public static final Parcelable.Creator<ExpenseRecord> CREATOR = new Parcelable.Creator<ExpenseRecord>() {
		public ExpenseRecord createFromParcel(Parcel in) {
			return new ExpenseRecord(in);
		}

		public ExpenseRecord[] newArray(int size) {
			return new ExpenseRecord[size];
		}
	};
}
