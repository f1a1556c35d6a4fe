/*
 * Holds a result made of a status flag, a message and a list of JobStatus items. loadFromSoap
 * fills it from a ksoap2 SoapObject by passing each child to loadProperty, and keeps children with
 * unknown names in any. getProperty, getPropertyInfo and getPropertyCount hand the data back to
 * the serializer as one flat indexed list: status at 0, message at 1, then one slot per list
 * entry, then one per any entry. writeToParcel and the Parcel constructor must use the same field
 * order, and neither of them carries any or source.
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

public class GetJobStatusesResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Object last passed to loadFromSoap, returned by getOriginalXmlSource. It is transient and is
	 * not parcelled, so it is null on a copy rebuilt by Java deserialization or from a Parcel.
	 */
	private transient Object source;
	public Boolean status = false;
	public ArrayList<JobStatus> jobstatuses = new ArrayList<JobStatus>();
	/**
	 * Children that loadProperty did not recognise. They are kept in arrival order after
	 * envelope.getAny and are serialized again after the list entries.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	public java.lang.String message;

	
	public GetJobStatusesResponse() { }


	 /**
	  * Reads in the order writeToParcel writes: status, message, then the list as an array. The
	  * field initializer has already made jobstatuses an empty list, so the items are appended to
	  * it. A null array, which is written when the list was null, sets the field back to null. any
	  * stays empty.
	  */
	 protected GetJobStatusesResponse(Parcel in) {
	        status = (Boolean) in.readValue(null);
	        message = (java.lang.String) in.readValue(null);
	        Object[] value = in.readArray(getClass().getClassLoader());
	        if(value!=null)
	        {
	            if(jobstatuses ==null)
	               jobstatuses = new ArrayList<JobStatus>();
	        	
	        	for (Object jobstatuses_value : value) {
	        		jobstatuses.add( (JobStatus) jobstatuses_value);
	        	}
	        }		
	        else
	        {
	           jobstatuses = null;
	        }
	 	}
	 
			/**
			 * Null input leaves the object unchanged. Any other input must be an
			 * AttributeContainer or the cast throws, and only a SoapObject has its children read.
			 * Results are appended, so a second call adds to the lists from the first call.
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
						// False means the name matched no field, so the child is kept in any
						// instead of being dropped.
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
			 * Returns true for the names status, message and jobstatuses, matched exactly and
			 * case-sensitively. It returns true even when the value is null and no field changes,
			 * so a nil child of a known name never reaches any.
			 */
			protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope envelope) {

				Object obj = info.getValue();
				boolean load = false;
				
				if (info.name.equals("status")) {
					load = true;
					if (obj!=null) {
					// The exact class is compared, so a subclass of SoapPrimitive falls through to
					// the Boolean check.
					if (obj.getClass().equals(SoapPrimitive.class))
					{
						// new Boolean(String) gives true only for "true" in any letter case. "1"
						// or "yes" give false.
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
				if (info.name.equals("jobstatuses")) {
					load = true;
					if (obj!=null) {
					if (jobstatuses==null) {
						jobstatuses = new ArrayList<JobStatus>();
					}
					// Each jobstatuses child is one list item. The envelope converts it to a
					// JobStatus, and repeated children build the list in document order.
					JobStatus j2 = ((JobStatus)envelope.get(obj, JobStatus.class ,false));	
					jobstatuses.add(j2);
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
	 * Uses the same index layout as getPropertyInfo. With 3 list entries and 1 any entry: 0 is
	 * status, 1 is message, 2 to 4 are jobstatuses.get(0) to get(2), and 5 is
	 * any.get(0).getValue(). Any other index gives null.
	 */
	@Override
	public Object getProperty(int arg0) {

		Object result = null;
		
		if (arg0==0){
			result = this.status;
		}else 
		if (arg0==1){
			// A null message is replaced by the NullSkip marker, and a null list entry by
			// NullNilElement, so the serializer gets a marker object instead of null.
			result = (this.message!=null?this.message:SoapPrimitive.NullSkip);
		}else 
		if (arg0>=2 && arg0<jobstatuses.size()+2){
	          result = jobstatuses.get(arg0-2);
				if (result == null)
					result = SoapPrimitive.NullNilElement;			
		}else 
		if (arg0 >= 2+jobstatuses.size() && arg0 < 2+jobstatuses.size()+any.size()){
			result = any.get(arg0-(2+jobstatuses.size())).getValue();
		}

		return result;
	}

	@Override
	public int getPropertyCount() {
		
		// Two fixed slots plus one per list entry and one per any entry. For example, 3 entries
		// and 1 unknown child give 6.
		return 2+jobstatuses.size()+any.size();
	}

	/**
	 * Sets the name, the type and an empty namespace for the same layout as getProperty. arg1 is
	 * never read. The ranges do not overlap, so at most one block runs, and an index outside them
	 * leaves arg2 unchanged.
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
		if (arg0>=2 && arg0<jobstatuses.size()+2){
	            arg2.type = JobStatus.class;
	            arg2.name = "jobstatuses";
			    arg2.namespace = "";		
		}
		if (arg0>=jobstatuses.size()+2 && arg0<jobstatuses.size()+2+any.size()){
			PropertyInfo pi = any.get(arg0-(jobstatuses.size()+2));
		    arg2.type =pi.type;
            arg2.name = pi.name;
		    arg2.namespace = pi.namespace;
		}
	}

	/**
	 * Does nothing. Fields change only through loadFromSoap, the Parcel constructor or the public
	 * fields.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
		}
	
	
 /**
  * No file descriptors are written, so no content flags are reported.
  */
 @Override
    public int describeContents() {
        return 0;
    }
	/**
	 * Must match the read order of the Parcel constructor. flags is not used. writeArray writes
	 * each JobStatus with writeValue, so the items must be of a type a Parcel accepts.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
	 
	    dest.writeValue(message);
	    Object[] temp = jobstatuses!=null ? jobstatuses.toArray() : null;
	    dest.writeArray(temp);
		
	}
	
    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor, and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<GetJobStatusesResponse> CREATOR = new Parcelable.Creator<GetJobStatusesResponse>() {
        @Override
        public GetJobStatusesResponse[] newArray(int size) {
            return new GetJobStatusesResponse[size];
        }

		@Override
		public GetJobStatusesResponse createFromParcel(Parcel source) {
			 return new GetJobStatusesResponse(source);
		}
    };
}
