/*
 * Holds the fields of a request to update a job activity's pay record and moves them between a
 * ksoap2 SOAP tree, Java serialization and an Android Parcel. loadFromSoap passes each property of
 * an incoming SoapObject to loadProperty, which converts text values to String, Float or Boolean.
 * Names it does not match go into any. getPropertyCount, getPropertyInfo and getProperty expose
 * eight fixed properties at indexes 0 to 7, then the any entries, and must keep one index order.
 * writeToParcel and the Parcel constructor share a fixed field sequence that leaves out any and
 * source.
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

public class UpdateJobActivityPayRecord extends AttributeContainer  implements KvmSerializable, Serializable, Parcelable {
	/**
	 * Unmatched incoming properties after envelope.getAny. They are exposed from index 8 upward.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>(); 
	public String username;
	public String password;
	public String authtoken;
	public String activityid;
	public Float payRate;
	public String payRateCurrency;
	public String payRateUnit;
	public Boolean isCorp2Corp;

	/**
	 * The last object given to loadFromSoap. It is transient and is not parcelled, so it is null
	 * on any rebuilt copy.
	 */
	private transient Object source;

	public UpdateJobActivityPayRecord() { }
	
	/**
	     * Constructor to rebuild the object using a Parcel.
	     * @param in Parcel
	     */
	    protected UpdateJobActivityPayRecord(Parcel in) {
	        // Reads must follow the writeToParcel order exactly. A null loader is enough because
	        // the values are String, Float or Boolean.
	        this.username = (String)in.readValue(null);
	        this.password = (String)in.readValue(null);
	        this.authtoken = (String)in.readValue(null);
	        this.activityid = (String)in.readValue(null);
	        this.payRate = (Float)in.readValue(null);
	        this.payRateCurrency = (String)in.readValue(null);
	        this.payRateUnit = (String)in.readValue(null);
	        this.isCorp2Corp = (Boolean)in.readValue(null);
	    }

	public void loadFromSoap (Object object, ExtendedSoapSerializationEnvelope envelope){
		// A null input leaves the object unchanged.
		if (object == null) return;
		// A non-null object that is not an AttributeContainer throws ClassCastException.
		AttributeContainer soapObject =  (AttributeContainer) object;	 	
		// Source is set before the SoapObject check, so getOriginalXmlSource returns even a
		// container from which nothing was loaded.
		source = soapObject;
		if (!(soapObject instanceof SoapObject)) return;
		
		SoapObject rootSoapObject = (SoapObject)soapObject;
		 
		int count = rootSoapObject.getPropertyCount();
		for (int i = 0; i < count; i++) {
			PropertyInfo info=rootSoapObject.getPropertyInfo(i);
		
	 		// Unrecognised names are appended without clearing any, so a second load duplicates
	 		// them.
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
 		// Each name branch sets found to true even if the value is null or of another type. Such
 		// properties are dropped rather than stored in any.
 		boolean found=false;
 	    Object property= propertyInfo.getValue();
 	    
 	   // The comparison is exact and case-sensitive, so "PayRate" would land in any.
 	   if(propertyInfo.name.equals("username")){
		if (property!=null){
			// This checks the exact class, so a SoapPrimitive subclass is tested as a String and
			// ignored.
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
	else if(propertyInfo.name.equals("payRate")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			// Parses the text: "40.5" gives 40.5f, and non-numeric text throws
		  			// NumberFormatException out through loadFromSoap.
		  			this.payRate = new Float(j.toString());
		  		}
		  	}
		  	else if (property instanceof java.lang.Float){
				this.payRate =(java.lang.Float)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("payRateCurrency")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.payRateCurrency = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.payRateCurrency =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("payRateUnit")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			this.payRateUnit = j.toString();
		  		}
		  	}
		  	else if (property instanceof java.lang.String){
				this.payRateUnit =(java.lang.String)property;
		  	}
		  }
		found=true;
	}
	else if(propertyInfo.name.equals("isCorp2Corp")){
		if (property!=null){
			if (property.getClass().equals(SoapPrimitive.class)){
		  		SoapPrimitive j =(SoapPrimitive)property;	 		
		  		if(j.toString() != null){ 		
		  			// new Boolean(String) yields true only for "true" in any letter case. "1" or
		  			// "yes" give false rather than an error.
		  			this.isCorp2Corp = new Boolean(j.toString());
		  		}
		  	}
		  	else if (property instanceof java.lang.Boolean){
				// An already converted Boolean is kept as it is; any other type leaves isCorp2Corp
				// unchanged.
				this.isCorp2Corp =(java.lang.Boolean)property;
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
		// When null, authtoken and the last four fields return SoapPrimitive.NullSkip, while
		// username, password and activityid return null. Index 8 and up read any: with one extra
		// entry, index 8 returns any.get(0).getValue() and index 9 returns null.
		return propertyIndex == 0 ?this.username: propertyIndex == 1 ?this.password: propertyIndex == 2 ?(this.authtoken!=null?this.authtoken:SoapPrimitive.NullSkip): propertyIndex == 3 ?this.activityid: propertyIndex == 4 ?(this.payRate!=null?this.payRate:SoapPrimitive.NullSkip): propertyIndex == 5 ?(this.payRateCurrency!=null?this.payRateCurrency:SoapPrimitive.NullSkip): propertyIndex == 6 ?(this.payRateUnit!=null?this.payRateUnit:SoapPrimitive.NullSkip): propertyIndex == 7 ?(this.isCorp2Corp!=null?this.isCorp2Corp:SoapPrimitive.NullSkip) : propertyIndex >= 8 && propertyIndex < any.size()+8 ?any.get(propertyIndex-8).getValue():null;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public int getPropertyCount() {
		// Eight fixed properties plus one per any entry.
		return any.size()+8;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
	// Each fixed index sets the name, type and empty namespace paired with getProperty's value at
	// that index.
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
		info.type = Float.class;
		info.name = "payRate";;
		info.namespace= "";
	}
	if(propertyIndex==5){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "payRateCurrency";;
		info.namespace= "";
	}
	if(propertyIndex==6){
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "payRateUnit";;
		info.namespace= "";
	}
	if(propertyIndex==7){
		// isCorp2Corp is described with the Boolean class type, matching the Boolean conversion in
		// loadProperty.
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "isCorp2Corp";;
		info.namespace= "";
	}
		// Extra properties take their type, name and namespace from any. A negative index, or one
		// at or beyond 8 plus any.size(), leaves info unchanged.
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
	        // The order username, password, authtoken, activityid, payRate, payRateCurrency,
	        // payRateUnit, isCorp2Corp must match the Parcel constructor's reads.
	        parcel.writeValue(this.username);
	        parcel.writeValue(this.password);
	        parcel.writeValue(this.authtoken);
	        parcel.writeValue(this.activityid);
	        parcel.writeValue(this.payRate);
	        parcel.writeValue(this.payRateCurrency);
	        parcel.writeValue(this.payRateUnit);
	        parcel.writeValue(this.isCorp2Corp);
	    }

	    /**
	     * Used to regenerate the object from a Parcel. Values are read in the
	     * same order as they are written in writeToParcel.
	     */
		
	    public static final Parcelable.Creator<UpdateJobActivityPayRecord> CREATOR = new Parcelable.Creator<UpdateJobActivityPayRecord>() {
	        public UpdateJobActivityPayRecord createFromParcel(Parcel in) {
	            // Delegates to the Parcel constructor, so the new object starts with an empty any
	            // and a null source.
	            return new UpdateJobActivityPayRecord(in);
	        }

	        public UpdateJobActivityPayRecord[] newArray(int size) {
	            return new UpdateJobActivityPayRecord[size];
	        }
	    };
	}
