/*
 * Carries a status flag, a message and a list of User items between a ksoap2 SoapObject, the
 * serializer and Android Parcels. loadFromSoap passes each child of the SoapObject to
 * loadProperty, which sets the matching field or reports no match so the child is kept in any. The
 * three KvmSerializable getters share one index layout: status at 0, message at 1, the users next
 * and the any entries last. The Parcel constructor reads status, message and users in the order
 * writeToParcel writes them, and neither of them handles any or source.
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

public class GetJobUsersResponse extends AttributeContainer implements KvmSerializable,Serializable, Parcelable {

	/**
	 * Last object passed to loadFromSoap, returned by getOriginalXmlSource. It is transient and
	 * not parcelled, so it is null after Java deserialization or unparcelling.
	 */
	private transient Object source;
	
	public Boolean status = false;

	public java.util.ArrayList<User> users = new java.util.ArrayList<User>();

	/**
	 * Children matched by no field name, stored in arrival order and written back after the users.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

	public java.lang.String message;




	
	public GetJobUsersResponse() { }


	 /**
	  * Read order must equal the write order in writeToParcel. users starts as an empty list from
	  * its initializer, so the parcelled items are appended. A null array leaves users null. any
	  * remains empty.
	  */
	 protected GetJobUsersResponse(Parcel in) {
	        status = (Boolean) in.readValue(null);
	        message = (java.lang.String) in.readValue(null);
	        Object[] value = in.readArray(getClass().getClassLoader());
	        if(value!=null)
	        {
	            if(users ==null)
	               users = new java.util.ArrayList<User>();
	        	
	        	for (Object users_value : value) {
	        		users.add( (User) users_value);
	        	}
	        }		
	        else
	        {
	           users = null;
	        }
	 	}
	 
			/**
			 * Null input does nothing. Other input must be an AttributeContainer or the cast
			 * throws, and only a SoapObject is walked. Lists are appended to, never reset, so
			 * calling twice repeats the entries.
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
						// A child with no matching field is kept in any, after passing through
						// envelope.getAny.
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
			 * Returns true for status, message or users, compared exactly and case-sensitively,
			 * including when the value is null and no field is set. Such children never reach any.
			 */
			protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope envelope) {

				Object obj = info.getValue();
				boolean load = false;
				
				if (info.name.equals("status")) {
					load = true;
					if (obj!=null) {
					// Compares the exact class, so a SoapPrimitive subclass drops to the Boolean
					// branch.
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						// new Boolean(String) yields true only for "true" in any case. "yes" or
						// "1" yield false.
						SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString()!=null)
							status = new Boolean(j.toString());
					}
					else if (obj instanceof Boolean){
						status = (Boolean)obj;
					}
	                }
				}else 
				if (info.name.equals("message")) {
					load = true;
					if (obj!=null) {
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						SoapPrimitive j =(SoapPrimitive) obj;
						if (j.toString()!=null)
							message = j.toString();
						}
					else if (obj instanceof String){
						message = (String)obj;
					}
	                }
			}else 
				if (info.name.equals("users")) {
					load = true;
					if (obj!=null) {
					if (users==null) {
						users = new ArrayList<User>();
					}
					// Each users child becomes one User through the envelope. Several children
					// give several list items in document order.
					User j2 = ((User)envelope.get(obj, User.class ,false));	
					users.add(j2);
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
	 * With 1 user and 2 any entries: 0 is status, 1 is message, 2 is users.get(0), and 3 and 4 are
	 * any.get(0) and any.get(1) values. Indexes outside the range return null.
	 */
	@Override
	public Object getProperty(int arg0) {

		Object result = null;
		
		if (arg0==0){
			result = this.status;
		}else 
		if (arg0==1){
			// Null message and null user entries become the NullSkip and NullNilElement markers,
			// so the serializer never receives null from these slots.
			result = (this.message!=null?this.message:SoapPrimitive.NullSkip);
		}else 
		if (arg0>=2 && arg0<users.size()+2){
	          result = users.get(arg0-2);
				if (result == null)
					result = SoapPrimitive.NullNilElement;			
		}else 
		if (arg0 >= 2+users.size() && arg0 < 2+users.size()+any.size()){
			result = any.get(arg0-(2+users.size())).getValue();
		}

		return result;
	}

	@Override
	public int getPropertyCount() {
		
		// For example, 1 user and 2 unknown children give 2+1+2 = 5.
		return 2+users.size()+any.size();
	}

	/**
	 * Sets name, type and an empty namespace for the slot at arg0, using the layout of
	 * getProperty. arg1 is not read. Out-of-range indexes leave arg2 untouched.
	 */
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo arg2) {

		if (arg0==0){
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
            arg2.name = "status";
		    arg2.namespace = "";
		}
		if (arg0==1){
			arg2.type = PropertyInfo.STRING_CLASS;
            arg2.name = "message";
		    arg2.namespace = "";
		}
		if (arg0>=2 && arg0<users.size()+2){
	            arg2.type = User.class;
	            arg2.name = "users";
			    arg2.namespace = "";		
		}
		if (arg0>=users.size()+2 && arg0<users.size()+2+any.size()){
			PropertyInfo pi = any.get(arg0-(users.size()+2));
		    arg2.type =pi.type;
            arg2.name = pi.name;
		    arg2.namespace = pi.namespace;
		}
	}

	/**
	 * Intentionally inert here. Data is filled only by loadFromSoap, the Parcel constructor or the
	 * public fields.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
		}
	
	
 /**
  * No file descriptors are parcelled, so the content flags are zero.
  */
 @Override
    public int describeContents() {
        return 0;
    }
	/**
	 * Must keep the read order of the Parcel constructor. Users are written with writeValue
	 * through writeArray and must be of a type a Parcel supports. flags is unused.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
	 
	    dest.writeValue(message);
	    Object[] temp = users!=null ? users.toArray() : null;
	    dest.writeArray(temp);
		
	}
	
    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<GetJobUsersResponse> CREATOR = new Parcelable.Creator<GetJobUsersResponse>() {
        @Override
        public GetJobUsersResponse[] newArray(int size) {
            return new GetJobUsersResponse[size];
        }

		@Override
		public GetJobUsersResponse createFromParcel(Parcel source) {
			 return new GetJobUsersResponse(source);
		}
    };
}
