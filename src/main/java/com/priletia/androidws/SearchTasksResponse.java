/*
 * Holds a task search reply made up of a status flag, a message, a list of Task objects and any
 * unmatched extra elements. loadFromSoap passes each child element to loadProperty, which decodes
 * every "tasks" element into a Task through the envelope and appends it, so repeated tasks
 * elements build the list in document order. Outgoing indexes are status at 0, message at 1, then
 * one index per task, then the any entries. getPropertyCount, getProperty and getPropertyInfo
 * compute these ranges from the current list sizes. Parcels carry status, message and the tasks
 * array, in that order.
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

public 	class SearchTasksResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

		public Boolean status	=false;
		public String message;
		public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
		public ArrayList<Task> tasks = new ArrayList<Task>();
		private transient Object __source;
		
		public SearchTasksResponse() {super();}
		
		protected SearchTasksResponse(Parcel in) {
	        status = (Boolean) in.readValue(null);
	        message = (String) in.readValue(null);
	        // The class loader lets readArray recreate the Task elements; a null array, which
	        // writeToParcel writes when tasks is null, restores tasks as null.
	        Object[] resolved_tasks=in.readArray(getClass().getClassLoader());
	    	if(resolved_tasks!=null)
	    	{
	    		if(this.tasks==null) this.tasks = new ArrayList<Task>();
	    		for(Object o : resolved_tasks)
	    		{
	    			this.tasks.add((Task)o);
	    		}
	    	}else{
	    		this.tasks = null;
	    	}
	    }
		
		/**
		 * Matches one child element by name. status is converted with Boolean.valueOf, so only
		 * "true" in any case gives true. message takes the text. Each non-null tasks value is
		 * converted into a Task by the envelope and appended. Returns false for any other name, so
		 * loadFromSoap keeps that element in any.
		 */
		protected boolean loadProperty(PropertyInfo property, SoapObject result, ExtendedSoapSerializationEnvelope __envelope)
		{
			boolean res=true;
			Object propertyValue=property.getValue();
			if(property.name.equals("status"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.status = Boolean.valueOf(j.toString());
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof Boolean){
	    	    		this.status = (Boolean)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("message"))
			{ 
				if(propertyValue!=null)
				{
					if(propertyValue.getClass().equals(SoapPrimitive.class))
	    	    	{
						SoapPrimitive j =(SoapPrimitive)propertyValue;
		    			if(j.toString()!=null)
		    			{
		    				this.message = j.toString();
		    			}
	
	    	    	}
	    	    	else if (propertyValue instanceof String){
	    	    		this.message = (String)propertyValue;
	    	    	}
				}
			}
			else
			if(property.name.equals("tasks"))
			{ 
				if(propertyValue!=null)
				{
	   	    		// Recreates the list if it was set to null, for example after a Parcel restore
	   	    		// of a null array.
	   	    		if(this.tasks==null) this.tasks = new ArrayList<Task>();
					Task res_tasks=(Task)__envelope.get(propertyValue,Task.class,false);
	    	    	this.tasks.add(res_tasks);
				}
			}
			else
			{
				res=false;
			}
			return res;
		}
		public void loadFromSoap(Object paramObj,ExtendedSoapSerializationEnvelope __envelope)
 		{
 			if(paramObj!=null)
 			{
 				AttributeContainer inObj=(AttributeContainer)paramObj;
 				this.__source = inObj;
				if(inObj instanceof SoapObject)
				{
					SoapObject soapObject=(SoapObject)inObj;
					int size = soapObject.getPropertyCount();
					for (int cnt=0;cnt < size;cnt++)
					{
						PropertyInfo info=soapObject.getPropertyInfo(cnt);
	    	    	    boolean has = loadProperty(info,soapObject,__envelope);
	    	    	    if(!has)
	    	    	    {
	    	    	    	info = __envelope.getAny(info);
		    	    	    this.any.add(info);
	    	    	    }
					}
				}
 			}
 		}
        public Object getOriginalXmlSource() { return this.__source; }
        public Object getProperty(int propertyIndex) {
        		if (propertyIndex==0)
				{
				  return this.status;
				}
        		if (propertyIndex==1)
				{
				  return this.message != null? this.message:SoapPrimitive.NullSkip;
				}
				// Tasks take indexes 2 up to 2+size-1; with 3 tasks that is 2 to 4, and the extras
				// start at 5. A null entry is returned as SoapPrimitive.NullNilElement rather than
				// null.
				if(propertyIndex>=2 && propertyIndex<this.tasks.size()+2)
				{    
				    Object res_tasks=this.tasks.get(propertyIndex-2);
				    if(res_tasks!=null)
				    {
				    	return res_tasks;
				    }else{
				    	return SoapPrimitive.NullNilElement;
				    }
				}
        		if (propertyIndex>=this.tasks.size()+2 && propertyIndex<this.tasks.size()+2+this.any.size())
        		{
        			return this.any.get(propertyIndex-(this.tasks.size()+2)).getValue();
        		}
			return null;
        }
	
        /**
         * Two fixed fields plus one index per task and per extra element; this must agree with the
         * ranges in getProperty and getPropertyInfo.
         */
        public int getPropertyCount() {
            return 2+tasks.size()+any.size();
        }
        @SuppressWarnings("rawtypes")
		public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        	if (propertyIndex==0)
            {
                info.type = PropertyInfo.BOOLEAN_CLASS;
	        	info.name = "status";
        		info.namespace= "";
            }
        	if (propertyIndex==1)
            {
                info.type = PropertyInfo.STRING_CLASS;
	        	info.name = "message";
        		info.namespace= "";
            }
        	// Every task index gets the same element name, so the list is written as repeated
        	// "tasks" elements.
        	if (propertyIndex>=2 && propertyIndex<this.tasks.size()+2)
        	{
        		info.name = "tasks";
        		info.type = Task.class;
        		info.namespace= "";
        	}
    		if (propertyIndex>=this.tasks.size()+2 && propertyIndex<this.tasks.size()+2+this.any.size())
    		{
    			PropertyInfo pi=any.get(propertyIndex-(this.tasks.size()+2));
    			info.type=pi.type;
    			info.name=pi.name;
    			info.namespace=pi.namespace;
    		}
        }
        public void setProperty(int arg0, Object arg1) {
        }
		public int describeContents() {
			return 0;
		}
		/**
		 * Must match the read order of the Parcel constructor; the any list is not written, so it
		 * starts empty after a restore.
		 */
		public void writeToParcel(Parcel dest, int flags) {
	       dest.writeValue(status);
	       dest.writeValue(message);
	       dest.writeArray(tasks!=null ? tasks.toArray():null);
	    }
		public static final Parcelable.Creator<SearchTasksResponse> CREATOR = new Parcelable.Creator<SearchTasksResponse>() {
	        @Override
	        public SearchTasksResponse createFromParcel(Parcel in) {
	            return new SearchTasksResponse(in);
	        }
	        @Override
	        public SearchTasksResponse[] newArray(int size) {
	            return new SearchTasksResponse[size];
	        }
	    };
	}
