/*
 * Holds four string fields and a nested Note for an update-job-activity-note request, and moves
 * them between a ksoap2 SOAP tree, Java serialization and an Android Parcel. loadFromSoap sends
 * each incoming property through loadProperty. There the note element is converted by the
 * envelope, and unmatched names are kept in any. On the outgoing side, five fixed properties sit
 * at indexes 0 to 4, followed by the any entries, so getPropertyCount, getPropertyInfo and
 * getProperty must agree on that order. The Parcel constructor reads the five fields in the order
 * writeToParcel writes them.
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

public class UpdateJobActivityNote extends AttributeContainer  implements KvmSerializable, Serializable, Parcelable {
	/**
	 * Incoming properties that loadProperty does not match, after envelope.getAny. They are served
	 * at index 5 onward.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>(); 
	public String username;
	public String password;
	public String authtoken;
	public String activityid;
	public Note note;

	/**
	 * The object last given to loadFromSoap. It is transient, so Java serialization drops it, and
	 * it is not parcelled.
	 */
	private transient Object source;

	public UpdateJobActivityNote() { }
	
	/**
	     * Constructor to rebuild the object using a Parcel.
	     * @param in Parcel
	     */
	    protected UpdateJobActivityNote(Parcel in) {
	        this.username = (String)in.readValue(null);
	        this.password = (String)in.readValue(null);
	        this.authtoken = (String)in.readValue(null);
	        this.activityid = (String)in.readValue(null);
	        // The Note is read with this class's loader so that readValue can locate the
	        // application's Note type. It comes last, as in writeToParcel.
	        this.note = (Note)in.readValue(getClass().getClassLoader());
	    }

	public void loadFromSoap (Object object, ExtendedSoapSerializationEnvelope envelope){
		// A null input changes nothing.
		if (object == null) return;
		AttributeContainer soapObject =  (AttributeContainer) object;	 	
		// Source is stored before the SoapObject check, so a container that is not a SoapObject is
		// kept but yields no fields.
		source = soapObject;
		if (!(soapObject instanceof SoapObject)) return;
		
		SoapObject rootSoapObject = (SoapObject)soapObject;
		 
		int count = rootSoapObject.getPropertyCount();
		for (int i = 0; i < count; i++) {
			PropertyInfo info=rootSoapObject.getPropertyInfo(i);
		
	 		// Repeated calls append to any without clearing it, so unmatched entries accumulate.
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
 		// Every name branch sets found to true, including the note branch when its value is null.
 		// Only unknown names reach any.
 		boolean found=false;
 	    Object property= propertyInfo.getValue();
 	    
 	   // Names match exactly and case-sensitively.
 	   if(propertyInfo.name.equals("username")){
		if (property!=null){
			// This checks the exact class, so a SoapPrimitive subclass goes to the String test and
			// is ignored.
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
	else if(propertyInfo.name.equals("note")){
	// A null note element keeps the previous note value, yet still counts as recognised.
	if (property != null)
		 {
		   Object value = property;
				// Conversion to Note is left to envelope.get with Note.class. The result is cast,
				// so an object of another type would throw ClassCastException.
				this.note= (Note)
		 envelope.get(value, Note.class, false);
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
		// Only authtoken is swapped for SoapPrimitive.NullSkip when null; a null note, username,
		// password or activityid is returned as null. Index 5 reads any.get(0), and an index past
		// the end returns null.
		return propertyIndex == 0 ?this.username: propertyIndex == 1 ?this.password: propertyIndex == 2 ?(this.authtoken!=null?this.authtoken:SoapPrimitive.NullSkip): propertyIndex == 3 ?this.activityid: propertyIndex == 4 ?this.note : propertyIndex >= 5 && propertyIndex < any.size()+5 ?any.get(propertyIndex-5).getValue():null;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public int getPropertyCount() {
		// Five fixed properties plus the any entries: an empty list gives 5, and three extras give
		// 8.
		return any.size()+5;
	}
	/**
	 * {@inheritDoc}
	 */
	
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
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
		// Index 4 is described with Note.class rather than a string type, matching the object
		// getProperty returns there.
		info.type = Note.class;
		info.name = "note";;
		info.namespace= "";
	}
		// Extra entries copy their metadata from any. An index outside 0 to 4 plus any.size()
		// leaves info untouched.
		if (propertyIndex >= 5 && propertyIndex < 5 +any.size())	{
			PropertyInfo tmp = any.get(propertyIndex-5);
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
	        // This order, ending with note, must match the reads in the Parcel constructor.
	        parcel.writeValue(this.username);
	        parcel.writeValue(this.password);
	        parcel.writeValue(this.authtoken);
	        parcel.writeValue(this.activityid);
	        parcel.writeValue(this.note);
	    }

	    /**
	     * Used to regenerate the object from a Parcel. Values are read in the
	     * same order as they are written in writeToParcel.
	     */
		
	    public static final Parcelable.Creator<UpdateJobActivityNote> CREATOR = new Parcelable.Creator<UpdateJobActivityNote>() {
	        // Delegates to the Parcel constructor, so the rebuilt object has an empty any and a
	        // null source.
	        public UpdateJobActivityNote createFromParcel(Parcel in) {
	            return new UpdateJobActivityNote(in);
	        }

	        public UpdateJobActivityNote[] newArray(int size) {
	            return new UpdateJobActivityNote[size];
	        }
	    };
	}
