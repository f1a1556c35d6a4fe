/*
 * Holds the fields of a request to update a job activity's bill record and moves them between a
 * ksoap2 SOAP tree, Java serialization and an Android Parcel. loadFromSoap walks the properties of
 * an incoming SoapObject and passes each one to loadProperty. Any property whose name loadProperty
 * does not match is kept in the any list. For outgoing SOAP, getPropertyCount, getPropertyInfo and
 * getProperty expose eight fixed properties at indexes 0 to 7, then the any entries, and all three
 * must agree on that index order. writeToParcel and the Parcel constructor must handle the eight
 * fields in the same sequence, and neither any nor source goes through the Parcel.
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

public class UpdateJobActivityBillRecord extends AttributeContainer  implements KvmSerializable, Serializable, Parcelable {
	/**
	 * Incoming properties whose names loadProperty does not match, after they pass through
	 * envelope.getAny. getProperty and getPropertyInfo serve them from index 8 onward.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>(); 
	public String username;
	public String password;
	public String authtoken;
	public String activityid;
	public Float quotedBillRate;
	public Float billRate;
	public String billRateCurrency;
	public String billRateUnit;

	/**
	 * The object last passed to loadFromSoap, returned by getOriginalXmlSource. Being transient,
	 * Java serialization drops it, and writeToParcel does not write it either.
	 */
	private transient Object source;

	public UpdateJobActivityBillRecord() { }
	
	/**
	     * Constructor to rebuild the object using a Parcel.
	     * @param in Parcel
	     */
	    protected UpdateJobActivityBillRecord(Parcel in) {
	        // Each readValue must match the writeValue at the same position in writeToParcel. A
	        // null class loader is enough because every value here is a String or a Float.
	        this.username = (String)in.readValue(null);
	        this.password = (String)in.readValue(null);
	        this.authtoken = (String)in.readValue(null);
	        this.activityid = (String)in.readValue(null);
	        this.quotedBillRate = (Float)in.readValue(null);
	        this.billRate = (Float)in.readValue(null);
	        this.billRateCurrency = (String)in.readValue(null);
	        this.billRateUnit = (String)in.readValue(null);
	    }

	public void loadFromSoap (Object object, ExtendedSoapSerializationEnvelope envelope){
		// A null input leaves every field and the any list unchanged.
		if (object == null) return;
		// A non-null object that is not an AttributeContainer throws ClassCastException here.
		AttributeContainer soapObject =  (AttributeContainer) object;	 	
		// Source is recorded before the SoapObject check. A container that is not a SoapObject is
		// therefore still returned by getOriginalXmlSource, even though no fields are loaded from
		// it.
		source = soapObject;
		if (!(soapObject instanceof SoapObject)) return;
		
		SoapObject rootSoapObject = (SoapObject)soapObject;
		 
		int count = rootSoapObject.getPropertyCount();
		for (int i = 0; i < count; i++) {
			PropertyInfo info=rootSoapObject.getPropertyInfo(i);
		
	 		// A second call appends to any again without clearing it, so loading twice duplicates
	 		// the unrecognised entries.
	 		if (!loadProperty(info,rootSoapObject,envelope)){
	 			info= envelope.getAny(info);
	 			any.add(info);
	 		}
	 		
		}
	}

/**
     * Used by {@link #loadFromSoap} to load a specific property.
    * @param propertyInfo PropertyInfo
    * @param soapObject SoapObject
    * @param envelope ExtendedSoapSerializationEnvelope
    * @return true if the property was recognised, false otherwise
 */
 	protected boolean loadProperty(PropertyInfo propertyInfo,SoapObject soapObject,ExtendedSoapSerializationEnvelope envelope){
 		// Every name branch sets found to true, even when the value is null or of an unexpected
 		// type. Such a property is dropped rather than kept in any.
 		boolean found=false;
 	    Object property= propertyInfo.getValue();
 	    
 	   // Names are compared exactly and case-sensitively. For example, "UserName" would not match
 	   // and would end up in any.
 	   if(propertyInfo.name.equals("username")){
		if (property!=null){
			// This checks the exact class, so a subclass of SoapPrimitive falls to the String test
			// and, not being a String, is ignored.
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.username = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.username =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("password")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.password = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.password =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("authtoken")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.authtoken = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.authtoken =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("activityid")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.activityid = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.activityid =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("quotedBillRate")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			// Parses the primitive's text: "12.5" gives 12.5f. Text that is not a number
		  			// throws NumberFormatException out through loadFromSoap.
		  			this.quotedBillRate = new Float(j.toString());
		  		}
		  	}
		  	else if (property instanceof java.lang.Float){
				this.quotedBillRate =(java.lang.Float)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("billRate")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.billRate = new Float(j.toString());
		  		}
		  	}
		  	else if (property instanceof java.lang.Float){
				this.billRate =(java.lang.Float)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("billRateCurrency")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.billRateCurrency = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.billRateCurrency =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("billRateUnit")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.billRateUnit = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.billRateUnit =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
		return found;
	}
	 	
	/**
	* @return Original Xml source of the object 
	*/
	public Object getOriginalXmlSource() { return source; };
	/**
	 * {@inheritDoc}
	  */
	
	public java.lang.Object getProperty(int propertyIndex) {
		// Indexes follow getPropertyInfo. When null, authtoken and the four rate fields return
		// SoapPrimitive.NullSkip, but username, password and activityid return plain null. Index 8
		// and up read any: with two extra entries, index 9 returns any.get(1).getValue(), and an
		// index past the end returns null.
		return propertyIndex == 0 ?this.username: propertyIndex == 1 ?this.password: propertyIndex == 2 ?(this.authtoken!=null?this.authtoken:SoapPrimitive.NullSkip): propertyIndex == 3 ?this.activityid: propertyIndex == 4 ?(this.quotedBillRate!=null?this.quotedBillRate:SoapPrimitive.NullSkip): propertyIndex == 5 ?(this.billRate!=null?this.billRate:SoapPrimitive.NullSkip): propertyIndex == 6 ?(this.billRateCurrency!=null?this.billRateCurrency:SoapPrimitive.NullSkip): propertyIndex == 7 ?(this.billRateUnit!=null?this.billRateUnit:SoapPrimitive.NullSkip) : propertyIndex >= 8 && propertyIndex < any.size()+8 ?any.get(propertyIndex-8).getValue():null;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public int getPropertyCount() {
		// Eight fixed properties plus one per entry in any, so an empty list gives 8.
		return any.size()+8;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
	// Each index fills info with the name, type and empty namespace that match the value
	// getProperty returns at the same index.
	if(propertyIndex==0){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "username";;
		info.namespace= "";
	}
	if(propertyIndex==1){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "password";;
		info.namespace= "";
	}
	if(propertyIndex==2){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "authtoken";;
		info.namespace= "";
	}
	if(propertyIndex==3){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "activityid";;
		info.namespace= "";
	}
	if(propertyIndex==4){
		// Both rate properties are described as Float, matching the Float conversion in
		// loadProperty.
		info.type = Float.class;
		info.name = "quotedBillRate";;
		info.namespace= "";
	}
	if(propertyIndex==5){
		info.type = Float.class;
		info.name = "billRate";;
		info.namespace= "";
	}
	if(propertyIndex==6){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "billRateCurrency";;
		info.namespace= "";
	}
	if(propertyIndex==7){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "billRateUnit";;
		info.namespace= "";
	}
		// Extra properties copy type, name and namespace from the stored any entry. A negative
		// index, or one at or beyond 8 plus any.size(), leaves info untouched.
		if (propertyIndex >= 8 && propertyIndex < 8 +any.size())	{
			PropertyInfo tmp = any.get(propertyIndex-8);
			info.type =tmp.type;
			info.name = tmp.name;
			info.namespace = tmp.namespace;
		}		 	    
	}
	public void setProperty(int arg0, Object arg1) {
	}
	
	
	
	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    /**
	     * Used to write object to Parcel.
	     * @param parcel Parcel
	     * @param i int
	     */
		
	    @Override
	    public void writeToParcel(Parcel parcel, int i) {
	        // The write order must stay username, password, authtoken, activityid, quotedBillRate,
	        // billRate, billRateCurrency, billRateUnit, which is the order the Parcel constructor
	        // reads.
	        parcel.writeValue(this.username);
	        parcel.writeValue(this.password);
	        parcel.writeValue(this.authtoken);
	        parcel.writeValue(this.activityid);
	        parcel.writeValue(this.quotedBillRate);
	        parcel.writeValue(this.billRate);
	        parcel.writeValue(this.billRateCurrency);
	        parcel.writeValue(this.billRateUnit);
	    }

	    /**
	     * Used to regenerate the object from a Parcel. Values are read in the
	     * same order as they are written in writeToParcel.
	     */
		
	    public static final Parcelable.Creator<UpdateJobActivityBillRecord> CREATOR = new Parcelable.Creator<UpdateJobActivityBillRecord>() {
	        // Delegates to the protected Parcel constructor, so any starts empty and source starts
	        // null on the rebuilt object.
	        public UpdateJobActivityBillRecord createFromParcel(Parcel in) {
	            return new UpdateJobActivityBillRecord(in);
	        }

	        public UpdateJobActivityBillRecord[] newArray(int size) {
	            return new UpdateJobActivityBillRecord[size];
	        }
	    };
	}
