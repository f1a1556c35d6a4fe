/*
 * Holds a result made of a status flag, a message and a list of User items. loadFromSoap reads a
 * ksoap2 SoapObject child by child through loadProperty, and keeps unknown children in any.
 * getProperty, getPropertyInfo and getPropertyCount share one flat layout: status at 0, message at
 * 1, then each user, then each any entry. writeToParcel and the Parcel constructor must keep the
 * same order of status, message and users, and neither of them carries any or the source object.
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

public class GetJobSubmitUsersResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Object last given to loadFromSoap, exposed by getOriginalXmlSource. Being transient and not
	 * parcelled, it is null on copies made by Java deserialization or from a Parcel.
	 */
	private transient Object source;
	public Boolean status = false;
	public java.util.ArrayList<User> users = new java.util.ArrayList<User>();
	/**
	 * Children whose names match no field, kept in arrival order and serialized after the users.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	public java.lang.String message;

	
	public GetJobSubmitUsersResponse() { }


	 /**
	  * Mirrors writeToParcel: status, message, then the users array. users already holds an empty
	  * list from its initializer, so the items are appended. A null array restores a null field.
	  * any stays empty.
	  */
	 protected GetJobSubmitUsersResponse(Parcel in) {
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
			 * Returns at once on null. A non-AttributeContainer makes the cast throw, and only a
			 * SoapObject has its children visited. Nothing is cleared first, so repeated calls
			 * append duplicates to users and any.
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
						// Unrecognised children are passed through envelope.getAny and kept, not
						// lost.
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
			 * True for the exact, case-sensitive names status, message and users, even when the
			 * value is null and nothing is set. Such a nil child is therefore not added to any.
			 */
			protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope envelope) {

				Object obj = info.getValue();
				boolean load = false;
				
				if (info.name.equals("status")) {
					load = true;
					if (obj!=null) {
					// Exact class match, so SoapPrimitive subclasses skip this branch.
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						// new Boolean(String) is true only for "true" ignoring case. Any other
						// text, such as "1", gives false.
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
					// One users child is one User, converted by the envelope. Repeated children
					// accumulate in document order.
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
	 * Example with 2 users and 1 any entry: 0 is status, 1 is message, 2 and 3 are users.get(0)
	 * and get(1), and 4 is any.get(0).getValue(). Other indexes give null.
	 */
	@Override
	public Object getProperty(int arg0) {

		Object result = null;
		
		if (arg0==0){
			result = this.status;
		}else 
		if (arg0==1){
			// A null message becomes the NullSkip marker and a null user becomes NullNilElement,
			// so the serializer is given a marker, not null.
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
		
		// For example, 2 users and 1 unknown child give 2+2+1 = 5 slots.
		return 2+users.size()+any.size();
	}

	/**
	 * Describes the slot at arg0 with the layout of getProperty, always with an empty namespace.
	 * arg1 is unused. An index outside every range leaves arg2 as it was.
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
	 * Has no effect. Values come in through loadFromSoap, the Parcel constructor or the public
	 * fields.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
		}
	
	
 /**
  * Zero because nothing written holds a file descriptor.
  */
 @Override
    public int describeContents() {
        return 0;
    }
	/**
	 * Order must match the Parcel constructor. Each User goes through writeValue inside
	 * writeArray, so it must be a type a Parcel accepts. flags is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
	 
	    dest.writeValue(message);
	    Object[] temp = users!=null ? users.toArray() : null;
	    dest.writeArray(temp);
		
	}
	
	/**
	 * Lets Android recreate instances from a Parcel and allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<GetJobSubmitUsersResponse> CREATOR = new Parcelable.Creator<GetJobSubmitUsersResponse>() {
        @Override
        public GetJobSubmitUsersResponse[] newArray(int size) {
            return new GetJobSubmitUsersResponse[size];
        }

		@Override
		public GetJobSubmitUsersResponse createFromParcel(Parcel arg0) {
			  return new GetJobSubmitUsersResponse(arg0);
		}
        
    };

	
	

	
}
