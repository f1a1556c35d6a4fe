/*
 * Converts one record between a SOAP object tree, typed Java fields and an Android Parcel.
 * loadFromSoap walks the incoming properties and hands each to loadProperty, which matches it by
 * name to a field; names it does not know are kept in the any list. For outgoing SOAP,
 * getPropertyCount, getProperty and getPropertyInfo share one index layout: sixteen fixed fields
 * at indexes 0 to 15, then one slot per attachment, then one per any entry. writeToParcel and the
 * Parcel constructor must read and write the fields in the same order, and neither carries the any
 * list or the source object.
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

/**
 * Serves three routes at once: the ksoap2 property interface, Java serialization and Android
 * parcelling, each of which reads the same public fields.
 */
public class WeekEndingRecord extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Starts at 0 rather than null, and getProperty returns it at index 0 without the NullSkip
	 * substitution later fields get, so a record never loaded still sends 0.
	 */
	public Long candidateid = new Long(0);

	public Long teamid = new Long(0);

	/**
	 * Stored as a DateTime but sent out as its toString text, which is why getPropertyInfo
	 * declares index 2 as a string.
	 */
	public DateTime weekending;

	public Long billingRecordId;

	public Integer approved;

	public Long approvedBy;

	public DateTime approvedOn;

	public String comments;

	public String remark;

	public String employeeFeedback;

	public Double hoursworked;

	public Integer ignored;

	public Integer overtimeExempt;

	public String workingState;

	public Integer entryFormat;

	public String billRateUnit;

	/**
	 * Each element takes its own property slot from index 16 on; loadProperty appends one entry
	 * per incoming attachments property, so repeated elements build up the list.
	 */
	public ArrayList<Attachment> attachments = new ArrayList<Attachment>();

	/**
	 * Holds incoming properties that loadProperty did not recognise; they are sent back after the
	 * attachment slots, so unknown elements survive a load-and-send round trip.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
	
	/**
	 * Transient, so Java serialization drops it, and the Parcel methods skip it too.
	 */
	private transient Object source;


	public WeekEndingRecord() {
		super();
	}

	/**
	 * A null argument returns with nothing changed, and an object that is not a SoapObject is only
	 * recorded as the source. Fields absent from the input keep their prior values, and a second
	 * call appends to attachments and any again because neither list is cleared.
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		if (paramObj == null) {
			return;
		}

		// Throws ClassCastException if the argument is not an AttributeContainer.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		source = inObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i = 0; i < size; i++) {
				PropertyInfo info = soapObject.getPropertyInfo(i);
				// Unrecognised properties pass through envelope.getAny before being stored, so the
				// stored info is whatever that call returns, not the raw property.
				if (!loadProperty(info, soapObject, envelope)) {
					info = envelope.getAny(info);

					any.add(info);
				}
			}
		}
	}

	/**
	 * Returns true whenever the name matches a known field, even if the value is null or of an
	 * unexpected type; in those cases the field keeps its old value. A value arrives either as a
	 * SoapPrimitive, whose text is parsed, or as an already-typed object. Unparseable text such as
	 * "abc" for a Long throws NumberFormatException, which escapes loadFromSoap.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
		boolean found = false;
		Object value = info.getValue();
		if (info.name.equals("candidateid")) {
			found = true;
			if (value != null) {
				// Exact class equality, not instanceof, so a subclass of SoapPrimitive skips
				// parsing and is ignored unless it also happens to be a Long.
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.candidateid = new Long(j.toString());
				}else if (value instanceof Long){
					this.candidateid = (Long) value;
				}
			}
		} else if (info.name.equals("teamid")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.teamid = new Long(j.toString());
				}else if (value instanceof Long){
					this.teamid = (Long) value;
				}
			}
		} else if (info.name.equals("weekending")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.weekending = Helper.ConvertFromWebService(j.toString());
				}else if (value instanceof DateTime){
					this.weekending = (DateTime) value;
				}
			}
		} else if (info.name.equals("billingRecordId")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.billingRecordId = new Long(j.toString());
				}else if (value instanceof Long){
					this.billingRecordId = (Long) value;
				}
			}
		} else if (info.name.equals("approved")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.approved = Integer.parseInt(j.toString());
				}else if (value instanceof Integer){
					this.approved = (Integer) value;
				}
			}
		}else if (info.name.equals("approvedBy")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.approvedBy = new Long(j.toString());
				}else if (value instanceof Long){
					this.approvedBy = (Long) value;
				}
			}
		}else if (info.name.equals("approvedOn")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.approvedOn = Helper.ConvertFromWebService(j.toString());
				}else if (value instanceof DateTime){
					this.approvedOn = (DateTime) value;
				}
			}
		}else if (info.name.equals("comments")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.comments = j.toString();
				}else if (value instanceof String){
					this.comments = (String) value;
				}
			}
		}else if (info.name.equals("remark")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.remark = j.toString();
				}else if (value instanceof String){
					this.remark = (String) value;
				}
			}
		}else if (info.name.equals("employeeFeedback")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.employeeFeedback = j.toString();
				}else if (value instanceof String){
					this.employeeFeedback = (String) value;
				}
			}
		}else if (info.name.equals("hoursworked")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.hoursworked = new Double(j.toString());
				}else if (value instanceof Double){
					this.hoursworked = (Double) value;
				}
			}
		}else if (info.name.equals("ignored")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.ignored = Integer.parseInt(j.toString());
				}else if (value instanceof Integer){
					this.ignored = (Integer) value;
				}
			}
		}else if (info.name.equals("overtimeExempt")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.overtimeExempt = Integer.parseInt(j.toString());
				}else if (value instanceof Integer){
					this.overtimeExempt = (Integer) value;
				}
			}
		}else if (info.name.equals("workingState")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.workingState = j.toString();
				}else if (value instanceof String){
					this.workingState = (String) value;
				}
			}
		}else if (info.name.equals("entryFormat")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.entryFormat = Integer.parseInt(j.toString());
				}else if (value instanceof Integer){
					this.entryFormat = (Integer) value;
				}
			}
		}else if (info.name.equals("billRateUnit")) {
			found = true;
			if (value != null) {
				if (value.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) value;
					if(j.toString() != null)				
						this.billRateUnit = j.toString();
				}else if (value instanceof String){
					this.billRateUnit = (String) value;
				}
			}
		}else if (info.name.equals("attachments")) {
			found = true;
			if (value != null) {
				// The list can be null after the Parcel constructor read a null array, so it is
				// recreated before appending.
				if (this.attachments == null) {
					this.attachments = new ArrayList<Attachment>();
				}

				// envelope.get builds an Attachment from the element; three attachments elements
				// in the input give three list entries in arrival order.
				Attachment inputEl = (Attachment) envelope.get(value, Attachment.class, false);
				this.attachments.add(inputEl);
			}
		}
		return found;
	}

	/**
	 * Returns the object passed to loadFromSoap, or null for a record built by the default or
	 * Parcel constructor.
	 */
	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Index layout matches getPropertyCount: 0 to 15 are fixed fields, then attachments, then any
	 * values. With two attachments and one any entry the count is 19, so indexes 16 and 17 return
	 * attachments, 18 returns the any value, and 19 or more falls through to null. Null optional
	 * fields return NullSkip, and both dates are sent as text.
	 */
	public Object getProperty(int propertyIndex) {
		Object value = null;

		if (propertyIndex == 0) {
			value = this.candidateid;
		} else if (propertyIndex == 1) {
			value = this.teamid;
		} else if (propertyIndex == 2) {
			value = (this.weekending != null?this.weekending.toString():SoapPrimitive.NullSkip);
		} else if (propertyIndex == 3) {
			value = (this.billingRecordId != null?this.billingRecordId:SoapPrimitive.NullSkip);
		}  else if (propertyIndex == 4) {
			value = (this.approved != null?this.approved:SoapPrimitive.NullSkip);
		}  else if (propertyIndex == 5) {
			value = (this.approvedBy != null?this.approvedBy:SoapPrimitive.NullSkip);
		}  else if (propertyIndex == 6) {
			value = (this.approvedOn != null?this.approvedOn.toString():SoapPrimitive.NullSkip);
		} else if (propertyIndex == 7) {
			value = (this.comments != null?this.comments:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 8) {
			value = (this.remark != null?this.remark:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 9) {
			value = (this.employeeFeedback != null?this.employeeFeedback:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 10) {
			value = (this.hoursworked != null?this.hoursworked:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 11) {
			value = (this.ignored != null?this.ignored:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 12) {
			value = (this.overtimeExempt != null?this.overtimeExempt:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 13) {
			value = (this.workingState != null?this.workingState:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 14) {
			value = (this.entryFormat != null?this.entryFormat:SoapPrimitive.NullSkip);
		} else if (propertyIndex == 15) {
			value = (this.billRateUnit != null?this.billRateUnit:SoapPrimitive.NullSkip);
		}  else if(propertyIndex >= 16 && propertyIndex < this.attachments.size() + 16) {
			value = this.attachments.get(propertyIndex - 16);
			if (value == null) {
				// A null attachment becomes NullNilElement, a different marker from the NullSkip
				// used for null scalar fields.
				value = SoapPrimitive.NullNilElement;
			}
		} else if (propertyIndex >= this.attachments.size() + 16 && propertyIndex < (this.attachments.size() + 16 + any.size())) {
			// Subtracting attachments.size() + 16 maps the index back to a position in any; with
			// two attachments, index 18 reads any element 0.
			value = any.get((propertyIndex - (this.attachments.size() + 16))).getValue();
		}
		return value;
	}

	/**
	 * Must agree with the ranges in getProperty and getPropertyInfo; changing the 16 fixed slots
	 * means changing all three methods.
	 */
	public int getPropertyCount() {
		return 16 + this.attachments.size() + any.size();
	}

	/**
	 * Fills the name, type and namespace for the same index getProperty uses; every fixed field
	 * gets an empty namespace, and the checks are separate ifs, so only one of them matches any
	 * given index.
	 */
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {

		if (propertyIndex == 0) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "candidateid";
			info.namespace = "";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "teamid";
			info.namespace = "";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "weekending";
			info.namespace = "";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "billingRecordId";
			info.namespace = "";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "approved";
			info.namespace = "";
		}
		if (propertyIndex == 5) {
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "approvedBy";
			info.namespace = "";
		}
		if (propertyIndex == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "approvedOn";
			info.namespace = "";
		}
		if (propertyIndex == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "comments";
			info.namespace = "";
		}
		if (propertyIndex == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "remark";
			info.namespace = "";
		}
		if (propertyIndex == 9) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "employeeFeedback";
			info.namespace = "";
		}
		if (propertyIndex == 10) {
			// The hours field is typed with Double.class directly rather than one of the
			// PropertyInfo constants used for the other fields.
			info.type = Double.class;
			info.name = "hoursworked";
			info.namespace = "";
		}
		if (propertyIndex == 11) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ignored";
			info.namespace = "";
		}
		if (propertyIndex == 12) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "overtimeExempt";
			info.namespace = "";
		}
		if (propertyIndex == 13) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "workingState";
			info.namespace = "";
		}
		if (propertyIndex == 14) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "entryFormat";
			info.namespace = "";
		}
		if (propertyIndex == 15) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "billRateUnit";
			info.namespace = "";
		}
		// Every attachment slot carries the same name, so the attachments are written as repeated
		// elements of one name.
		if (propertyIndex >= 16 && propertyIndex < this.attachments.size() + 16) {
			info.type = Attachment.class;
			info.name = "attachments";
			info.namespace = "";
		}  else if(propertyIndex >= this.attachments.size() + 16 && propertyIndex < (this.attachments.size() + 16 + any.size())) {
			// Replays the type, name and namespace captured at load time, so an unknown element
			// goes back out under its original name.
			PropertyInfo anyInfo = (PropertyInfo) any.get(propertyIndex - (this.attachments.size() + 16));
			info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		}
		
	}

	/**
	 * Does nothing, so index-based writes are ignored and fields are filled only through
	 * loadFromSoap, the Parcel constructor or direct assignment.
	 */
	public void setProperty(int index, Object arg1) {
	}

	/**
	 * Reads the values in exactly the order writeToParcel writes them; reordering one side without
	 * the other assigns values to the wrong fields or throws ClassCastException. The any list is
	 * not restored, so a parcelled copy keeps an empty any list and sends no unknown elements.
	 */
	protected WeekEndingRecord(Parcel in) {
		this.candidateid = (java.lang.Long) in.readValue(null);
		this.teamid = (java.lang.Long) in.readValue(null);
		this.weekending = (DateTime) in.readValue(null);
		this.billingRecordId = (java.lang.Long) in.readValue(null);
		this.approved = (java.lang.Integer) in.readValue(null);
		this.approvedBy = (java.lang.Long) in.readValue(null);
		this.approvedOn = (DateTime) in.readValue(null);
		this.comments = (java.lang.String) in.readValue(null);
		this.remark = (java.lang.String) in.readValue(null);
		this.employeeFeedback = (java.lang.String) in.readValue(null);
		this.hoursworked = (java.lang.Double) in.readValue(null);
		this.ignored = (java.lang.Integer) in.readValue(null);
		this.overtimeExempt = (java.lang.Integer) in.readValue(null);
		this.workingState = (java.lang.String) in.readValue(null);
		this.entryFormat = (java.lang.Integer) in.readValue(null);
		this.billRateUnit = (java.lang.String) in.readValue(null);

	    // Passing this class's loader lets the Attachment elements be rebuilt; a null array leaves
	    // attachments null, unlike the empty list set by the default constructor.
	    Object[] tmpAttachments= (Object[]) in.readArray(getClass().getClassLoader());
	    if(tmpAttachments != null){
	    	if(this.attachments == null){
	    		this.attachments = new ArrayList<Attachment>();
	    	}
	    	for(Object obj:tmpAttachments){
	    		this.attachments.add((Attachment)obj);
	    	}
	    }else{
	    	this.attachments = null;
	    }
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(candidateid);
		dest.writeValue(teamid);
		dest.writeValue(weekending);
		dest.writeValue(billingRecordId);
		dest.writeValue(approved);
		dest.writeValue(approvedBy);
		dest.writeValue(approvedOn);
		dest.writeValue(comments);
		dest.writeValue(remark);
		dest.writeValue(employeeFeedback);
		dest.writeValue(hoursworked);
		dest.writeValue(ignored);
		dest.writeValue(overtimeExempt);
		dest.writeValue(workingState);
		dest.writeValue(entryFormat);
		dest.writeValue(billRateUnit);
		// A null list is written as a null array so the constructor can restore it as null rather
		// than as an empty list.
		Object[] tmpAttachments = this.attachments!=null?this.attachments.toArray():null;
		dest.writeArray(tmpAttachments);
	}

	/**
	 * The Parcelable mechanism reads this static field to rebuild records, delegating each one to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<WeekEndingRecord> CREATOR = new Parcelable.Creator<WeekEndingRecord>() {
		@Override
		public WeekEndingRecord createFromParcel(Parcel in) {
			return new WeekEndingRecord(in);
		}

		@Override
		public WeekEndingRecord[] newArray(int size) {
			return new WeekEndingRecord[size];
		}
	};
}
