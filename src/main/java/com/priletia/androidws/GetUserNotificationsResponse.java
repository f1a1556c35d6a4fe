/*
 * Holds a SOAP response with a status flag, a message and a repeated notification element, filling
 * public fields from an incoming SoapObject and exposing them again by index for SOAP output and
 * as an Android Parcelable. loadFromSoap sends each incoming property to loadProperty, and those
 * it does not recognise are stored in any. getPropertyCount, getProperty and getPropertyInfo agree
 * on one layout: status, message, the notifications, then the extras. The parcel write and the
 * Parcel constructor handle status, message and notifications in the same order.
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

public class GetUserNotificationsResponse extends AttributeContainer 
           	implements KvmSerializable, Serializable,
           	Parcelable
{
	/**
	 * Set by loadFromSoap and returned by getOriginalXmlSource; transient, and not carried through
	 * a parcel.
	 */
	private transient Object __source; 
	
	/**
	 * This specifies the status of the request.
	 * 
	 */
	public Boolean status = false;
	
	/**
	 * This specifies the list of notifications
	 * 
	 */
	public ArrayList<Notification> notifications = new ArrayList<Notification>();
	
	
	/**
	 * This specifies the message describing the status of the request.
	 * 
	 */
	public String message;
	
	/**
	 * Unrecognised incoming properties, written back after the notifications in the same order
	 * they were read.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public  GetUserNotificationsResponse()
	{
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Returns at once on null input; only a SoapObject has its properties read, other containers
	 * are just kept as the source.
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
				// Unmatched properties are passed through the envelope's getAny before being
				// appended, so unknown elements survive a load.
				if (!loadProperty(info, soapObject, __envelope))
				{
					info = __envelope.getAny(info);
					this.any.add(info);					
				}
			}
		}
	}
	/**
	 * The boolean result tells loadFromSoap whether the name was handled; a known name with a null
	 * value still counts as handled and changes nothing.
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
						// Boolean(String) is true only for "true" ignoring case; "false", "1" or
						// any other text yields false.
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
		else if (info.name.equals("notifications"))
		{
			// Found notifications
			if (obj!= null)
			{
				// Every notifications element is a separate property, so each one adds a single
				// entry; the list is rebuilt if a parcel restored it as null.
				if (notifications == null)
				{
					notifications = new ArrayList<Notification>();
				}
				Notification notification = (Notification)__envelope.get(obj,Notification.class,false);
				notifications.add(notification);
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
			return this.message!=null?this.message:SoapPrimitive.NullSkip;
		}
		if(propertyIndex>=2 && propertyIndex<this.notifications.size()+2)
		{
			Object o = this.notifications.get(propertyIndex-2);
			if (o == null)
			{
				// A null list entry is returned as the NullNilElement marker instead of null.
				o = SoapPrimitive.NullNilElement;				
			}
			return o;
		}
		if(propertyIndex>=this.notifications.size()+2 && propertyIndex<this.notifications.size()+2+this.any.size())
		{
			return this.any.get(propertyIndex-(this.notifications.size()+2)).getValue();
		}
		return null;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public int getPropertyCount() {
		// Must stay in step with getProperty and getPropertyInfo: 2 fixed slots plus one per
		// notification and one per extra.
		return 2+this.notifications.size()+this.any.size();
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
		if(propertyIndex>=2 && propertyIndex<2+this.notifications.size())
		{
			info.type = Notification.class;
			info.name = "notifications";
			info.namespace= "";
		}
		if(propertyIndex>=2+this.notifications.size() && propertyIndex<2+this.notifications.size()+this.any.size())
		{
			// Extras copy the type, name and namespace captured at load time.
			PropertyInfo tmp = this.any.get(propertyIndex-(this.notifications.size()+2));
			info.type = tmp.type;
			info.name = tmp.name;
			info.namespace= tmp.namespace;
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must equal the read order in the Parcel constructor; the extras in any
		// are not written.
		dest.writeValue(this.status);
		dest.writeValue(this.message);
		dest.writeArray(this.notifications!=null?this.notifications.toArray():null);
	}	
	protected  GetUserNotificationsResponse(Parcel in)
	{
		this.status = (Boolean)in.readValue(null);
		this.message = (String)in.readValue(null);
		// Elements are read with this class's class loader; a null array restores a null list, not
		// an empty one.
		Object[] _notificationsItems = in.readArray(this.getClass().getClassLoader());
		if (_notificationsItems!=null)
		{
			if (this.notifications == null)
			{
				this.notifications = new ArrayList<Notification>();
			}
			for (Object o:_notificationsItems)
			{
				this.notifications.add((Notification)o);
			}
		}
		else
		{
			this.notifications= null;
		}
	}	
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<GetUserNotificationsResponse> CREATOR = new Parcelable.Creator<GetUserNotificationsResponse>() {
		@Override
		public GetUserNotificationsResponse createFromParcel(Parcel in) {
			return new GetUserNotificationsResponse(in);
		}
		public  GetUserNotificationsResponse[] newArray(int size) {
			return new  GetUserNotificationsResponse[size];
		}
	};
}
