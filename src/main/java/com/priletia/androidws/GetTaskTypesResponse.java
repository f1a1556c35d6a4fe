/*
 * Maps a SOAP response holding a status flag, a message and a repeated task-type element onto
 * public fields, and exposes them again by index for SOAP output and as an Android Parcelable.
 * loadFromSoap walks the incoming SoapObject's properties and hands each one to loadProperty;
 * unknown ones go to the any list. getPropertyCount, getProperty and getPropertyInfo share one
 * index layout, so a change to one must be mirrored in the other two. writeToParcel and the Parcel
 * constructor must keep the same field order.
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

public class GetTaskTypesResponse extends AttributeContainer 
           	implements KvmSerializable, Serializable,
           	Parcelable
{
	/**
	 * The object last passed to loadFromSoap. It is transient, so Java serialization skips it, and
	 * the parcel methods do not write it either.
	 */
	private transient Object __source; 
	
	/**
	 * This specifies the status of the request.
	 * 
	 */
	public Boolean status = false;
	
	/**
	 * This specifies the list of task types.
	 * 
	 */
	public ArrayList<TaskType> taskTypes = new ArrayList<TaskType>();
	
	
	/**
	 * This specifies the message describing the status of the request.
	 * 
	 */
	public String message;
	
	/**
	 * Properties that loadProperty did not recognise, kept in arrival order; they occupy the last
	 * indices of the property layout.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public  GetTaskTypesResponse()
	{
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Null input leaves the object untouched; a non-SoapObject input is only recorded as the
	 * source, with no fields read.
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
	{
		if (paramObj == null)
			return;
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if (inObj instanceof SoapObject)
		{
			SoapObject soapObject = (SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info = soapObject.getPropertyInfo(i0);
				// A false result means the name matched no known field, so the property passes
				// through the envelope's getAny and is kept instead of dropped.
				if (!loadProperty(info, soapObject, __envelope))
				{
					info = __envelope.getAny(info);
					this.any.add(info);					
				}
			}
		}
	}
	/**
	 * Returns true for any of the three known names even when the value is null and nothing is
	 * assigned, so such properties never land in any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		Object obj = info.getValue();
		boolean found = true;
		if (info.name.equals("status"))
		{
			//Found status
			if (obj!= null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					{
						// Boolean(String) gives true only for "true" in any letter case, so a
						// value such as "1" or "yes" sets status to false.
						this.status = new Boolean(j.toString());
					}
				}
				else if (obj instanceof Boolean)
				{
					this.status = (Boolean) obj;
				}
			}
		}
		else if (info.name.equals("message"))
		{
			//Found message
			if (obj!= null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) obj;
					if (j.toString() != null)
					{
						this.message = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.message = (String) obj;
				}
			}
		}
		else if (info.name.equals("taskTypes"))
		{
			// Found taskTypes
			if (obj!= null)
			{
				// Each taskTypes element arrives as its own property, so every occurrence appends
				// one entry; the list is recreated here if a parcel left it null.
				if (taskTypes == null)
				{
					taskTypes = new ArrayList<TaskType>();
				}
				TaskType taskType = (TaskType)__envelope.get(obj,TaskType.class,false);
				taskTypes.add(taskType);
			}
		}
		else
		{
			found = false;
		}
		return found;
	} 
	
	public Object getOriginalXmlSource()
	{
		return __source;
	}
	@Override
	public Object getProperty(int propertyIndex) {
		if(propertyIndex==0)
		{
			return this.status;
		}
		if(propertyIndex==1)
		{
			// A null message is returned as the NullSkip marker rather than as null.
			return this.message!=null?this.message:SoapPrimitive.NullSkip;
		}
		if(propertyIndex>=2 && propertyIndex<this.taskTypes.size()+2)
		{
			Object o = this.taskTypes.get(propertyIndex-2);
			if (o == null)
			{
				o = SoapPrimitive.NullNilElement;				
			}
			return o;
		}
		if(propertyIndex>=this.taskTypes.size()+2 && propertyIndex<this.taskTypes.size()+2+this.any.size())
		{
			return this.any.get(propertyIndex-(this.taskTypes.size()+2)).getValue();
		}
		return null;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public int getPropertyCount() {
		// Counts the two fixed slots even when status or message is unset; for 3 task types and 1
		// extra this gives 6.
		return 2+this.taskTypes.size()+this.any.size();
	}
	@Override
	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo info) {
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.BOOLEAN_CLASS; 
			info.name = "status";
			info.namespace= "";
		}
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.STRING_CLASS; 
			info.name = "message";
			info.namespace= "";
		}
		if(propertyIndex>=2 && propertyIndex<2+this.taskTypes.size())
		{
			info.type = TaskType.class;
			info.name = "taskTypes";
			info.namespace= "";
		}
		if(propertyIndex>=2+this.taskTypes.size() && propertyIndex<2+this.taskTypes.size()+this.any.size())
		{
			// Extra properties reuse the type, name and namespace recorded when they were loaded.
			PropertyInfo tmp = this.any.get(propertyIndex-(this.taskTypes.size()+2));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace= tmp.namespace;
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order status, message, task types must match the reads in the Parcel constructor;
		// any and the source are not written.
		dest.writeValue(this.status);
		dest.writeValue(this.message);
		dest.writeArray(this.taskTypes!=null?this.taskTypes.toArray():null);
	}	
	protected  GetTaskTypesResponse(Parcel in)
	{
		this.status = (Boolean)in.readValue(null);
		this.message = (String)in.readValue(null);
		// A null array means the list was null when written, and it is restored as null rather
		// than as an empty list.
		Object[] _taskTypesItems = in.readArray(this.getClass().getClassLoader());
		if (_taskTypesItems!=null)
		{
			if (this.taskTypes == null)
			{
				this.taskTypes = new ArrayList<TaskType>();
			}
			for (Object o:_taskTypesItems)
			{
				this.taskTypes.add((TaskType)o);
			}
		}
		else
		{
			this.taskTypes= null;
		}
	}	
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<GetTaskTypesResponse> CREATOR = new Parcelable.Creator<GetTaskTypesResponse>() {
		@Override
		public GetTaskTypesResponse createFromParcel(Parcel in) {
			return new GetTaskTypesResponse(in);
		}
		public  GetTaskTypesResponse[] newArray(int size) {
			return new  GetTaskTypesResponse[size];
		}
	};
}
