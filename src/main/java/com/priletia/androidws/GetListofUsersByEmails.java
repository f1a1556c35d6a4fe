/*
 * Holds a username, a password, an auth token and a list of email strings, readable from a ksoap2
 * SoapObject and exposed to the serializer as a flat indexed list. loadFromSoap hands each child
 * to loadProperty, and children whose names match no field are kept in any. The getters index
 * username at 0, password at 1 and authtoken at 2, then each email, then each any entry.
 * writeToParcel and the Parcel constructor use the fixed order username, password, authtoken,
 * emails, and neither of them carries any or source.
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

public class GetListofUsersByEmails extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Object last passed to loadFromSoap, returned by getOriginalXmlSource. Transient and not
	 * parcelled, so it is null on deserialized or unparcelled copies.
	 */
	private transient Object source;
	public java.lang.String username;
	public java.lang.String password;
	public java.lang.String authtoken;
	public java.util.ArrayList<String> emails = new java.util.ArrayList<String>();
	/**
	 * Children matched by no field name, kept in arrival order and serialized after the emails.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

	
	public GetListofUsersByEmails() { }


	 /**
	  * Reads username, password, authtoken and the email array in the order writeToParcel writes
	  * them. emails is already an empty list from its initializer, so the items are appended. A
	  * null array makes emails null. any stays empty.
	  */
	 protected GetListofUsersByEmails(Parcel in) {
	        username = (java.lang.String) in.readValue(null);
	        password = (java.lang.String) in.readValue(null);
	        authtoken = (java.lang.String) in.readValue(null);
	        // Every array element is cast to String, so the array must come from writeToParcel of
	        // this class.
	        Object[] value = in.readArray(getClass().getClassLoader());
	        if(value!=null)
	        {
	            if(emails ==null)
	               emails = new java.util.ArrayList<String>();
	        	
	        	for (Object emails_value : value) {
	        		emails.add( (String) emails_value);
	        	}
	        }		
	        else
	        {
	           emails = null;
	        }
	 	}

			/**
			 * Null input is ignored. Other input must be an AttributeContainer or the cast throws,
			 * and only a SoapObject has its children read. Nothing is cleared, so each call
			 * appends to emails and any.
			 */
			public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope envelope)
			{
	
				if (obj == null)
					return;
				AttributeContainer inObj = (AttributeContainer) obj;
				this.source = inObj;
				
				if (inObj != null) 
				{

				if (inObj instanceof SoapObject)
				{
					SoapObject soapObject = (SoapObject)inObj;
					int size = soapObject.getPropertyCount();
					for (int i0=0;i0< size;i0++) 
					{
						PropertyInfo info = soapObject.getPropertyInfo(i0);
						// Children with no matching field are passed through envelope.getAny and
						// kept, not discarded.
						if (!loadProperty(info,soapObject,envelope))
						{
							info = envelope.getAny(info);
							any.add(info);
						}
					}
				}
				}
			}

			/**
			 * Returns true for the exact, case-sensitive names username, password, authtoken and
			 * emails, even when the value is null and nothing changes. Such nil children therefore
			 * never go to any.
			 */
			protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope envelope) {

				Object obj = info.getValue();
				boolean load = false;
				
				if (info.name.equals("username")) {
					load = true;
					if (obj!=null) {
					// The exact class is compared, so a subclass of SoapPrimitive falls through to
					// the String check and is not used.
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString()!=null)
							username = j.toString();
						}
					else if (obj instanceof String){
						username = (String)obj;
					}
	                }
			}else 
				if (info.name.equals("password")) {
					load = true;
					if (obj!=null) {
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString()!=null)
							password = j.toString();
						}
					else if (obj instanceof String){
						password = (String)obj;
					}
	                }
			}else 
				if (info.name.equals("authtoken")) {
					load = true;
					if (obj!=null) {
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString()!=null)
							authtoken = j.toString();
						}
					else if (obj instanceof String){
						authtoken = (String)obj;
					}
	                }
			}else 
				if (info.name.equals("emails")) {
					// Each emails child adds one entry, converted with toString. A SoapPrimitive
					// gives its text, and any other non-null value gives its own toString result.
					// Repeated children keep document order.
					load = true;
					if (obj!=null) {
					Object j =obj;
					if (emails==null) {
						emails = new ArrayList<String>();
					}
					emails.add(j.toString());
	            }
			}else 
			{
				load = false;
			}
				
			return load;
			}

	public Object getOriginalXmlSource()
		{
			return this.source;
		}

	/**
	 * With 2 emails and 1 any entry: 0 is username, 1 is password, 2 is authtoken, 3 and 4 are
	 * emails.get(0) and get(1), and 5 is any.get(0).getValue(). Other indexes give null.
	 */
	@Override
	public Object getProperty(int arg0) {

		Object result = null;
		
		if (arg0==0){
			// Unlike authtoken, a null username or password is returned as plain null, not
			// replaced by a marker.
			result = this.username;
		}else 
		if (arg0==1){
			result = this.password;
		}else 
		if (arg0==2){
			// A null authtoken becomes NullSkip, and a null email entry becomes NullNilElement, so
			// these slots hand the serializer a marker object instead of null.
			result = (this.authtoken!=null?this.authtoken:SoapPrimitive.NullSkip);
		}else 
		if (arg0>=3 && arg0<emails.size()+3){
	          result = emails.get(arg0-3);
				if (result == null)
					result = SoapPrimitive.NullNilElement;			
		}else 
		if (arg0 >= 3+emails.size() && arg0 < 3+emails.size()+any.size()){
			result = any.get(arg0-(3+emails.size())).getValue();
		}

		return result;
	}

	@Override
	public int getPropertyCount() {
		
		// Three fixed slots plus one per email and one per any entry. For example, 2 emails and 1
		// unknown child give 6.
		return 3+emails.size()+any.size();
	}

	/**
	 * Sets name, type and an empty namespace for the layout used by getProperty. Each email slot
	 * is typed as a string. arg1 is not read, and an index outside every range leaves arg2
	 * unchanged.
	 */
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo arg2) {

		if (arg0==0){
			arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "username";
		    arg2.namespace = "";
		}
		if (arg0==1){
			arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "password";
		    arg2.namespace = "";
		}
		if (arg0==2){
			arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "authtoken";
		    arg2.namespace = "";
		}
		if (arg0>=3 && arg0<emails.size()+3){
		    arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "emails";
		    arg2.namespace = "";
		}
		if (arg0>=emails.size()+3 && arg0<emails.size()+3+any.size()){
			PropertyInfo pi = any.get(arg0-(emails.size()+3));
		    arg2.type =pi.type;
            arg2.name = pi.name;
		    arg2.namespace = pi.namespace;
		}
	}

	/**
	 * Does nothing. Fields are set only by loadFromSoap, the Parcel constructor or directly.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
		}
	
	
 /**
  * Nothing written holds a file descriptor, so no content flags are reported.
  */
 @Override
    public int describeContents() {
        return 0;
    }
	/**
	 * Must match the read order of the Parcel constructor exactly. flags is unused, and a null
	 * emails list is written as a null array.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
	 
	    dest.writeValue(password);
	    dest.writeValue(authtoken);
	    Object[] temp = emails!=null ? emails.toArray() : null;
	    dest.writeArray(temp);
		
	}
	
    /**
     * Android uses this to recreate instances from a Parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<GetListofUsersByEmails> CREATOR = new Parcelable.Creator<GetListofUsersByEmails>() {
        @Override
        public GetListofUsersByEmails[] newArray(int size) {
            return new GetListofUsersByEmails[size];
        }

		@Override
		public GetListofUsersByEmails createFromParcel(Parcel source) {
			 return new GetListofUsersByEmails(source);
		}
    };
}
