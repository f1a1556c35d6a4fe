/*
 * Carries a username, password, auth token, three Long ids, a timesheet flag and a weekending
 * string for a SOAP exchange, exposed to the serializer as eight fixed slots followed by any extra
 * properties. loadFromSoap passes each child property of an incoming SoapObject to loadProperty,
 * which matches it by name and converts text values to String, Long or Boolean; unmatched
 * properties go into any. getPropertyCount, getProperty and getPropertyInfo share the same index
 * layout, and the Parcel constructor reads the eight fields in the order writeToParcel writes
 * them.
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

public class GetAttachmentByID extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * username and password are returned by getProperty as is, without the NullSkip substitution
     * used for the other optional fields.
     */
    public String username;
    public String password;
    public String authtoken;
    /**
     * invoiceId and attachId default to 0 so indexes 3 and 5 carry a value even when unset;
     * expenseId starts null and is replaced by NullSkip when written.
     */
    public Long invoiceId = 0l;
    public Long expenseId;
    public Long attachId = 0l;
    public Boolean isTimesheet;
    public String weekending;
    /**
     * Unrecognised properties from loadFromSoap, in arrival order; they fill indexes from 8
     * upward.
     */
    public ArrayList<PropertyInfo> any= new ArrayList<PropertyInfo>();

    private transient Object __source;
    public GetAttachmentByID() {

    }
    /**
     * Reads the eight fields in exactly the order writeToParcel writes them; any and the source
     * object are not read.
     */
    protected GetAttachmentByID(Parcel in) {
        username = (String) in.readValue(null);
        password = (String) in.readValue(null);
        authtoken = (String) in.readValue(null);
        invoiceId = (Long) in.readValue(null);
        expenseId = (Long) in.readValue(null);
        attachId = (Long) in.readValue(null);
        isTimesheet = (Boolean) in.readValue(null);
        weekending = (String) in.readValue(null);

    }


    // Properties not recognised by loadProperty are collected into "any".
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // paramObj must be an AttributeContainer or the cast throws; the source is kept even when
        // it is not a SoapObject.
        AttributeContainer inObj=(AttributeContainer)paramObj;
        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                // Only properties that loadProperty rejects are converted with getAny and added to
                // any.
                if (!loadProperty(info,soapObject,__envelope))
                { 
					info = __envelope.getAny(info);
                    this.any.add(info);
                }
                

            }
        }
    }

    // Returns true when the property was recognised and stored.
    protected boolean loadProperty(PropertyInfo info,SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope)
    {
        boolean handled = true;
        // Each branch below ignores a null value, converts a SoapPrimitive from its text, stores a
        // value of the field's own type directly, and ignores any other type while still reporting
        // it as handled.
        Object obj= info.getValue();
        if (info.name.equals("username"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.username = j0.toString();
                                }
                            }
                            else if (obj instanceof String){
                                this.username = (String)obj;
                            }}
        }
         else 
		if (info.name.equals("password"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.password = j0.toString();
                                }
                            }
                            else if (obj instanceof String){
                                this.password = (String)obj;
                            }}
        }
         else 
		if (info.name.equals("authtoken"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.authtoken = j0.toString();
                                }
                            }
                            else if (obj instanceof String){
                                this.authtoken = (String)obj;
                            }}
        }
         else 
		if (info.name.equals("invoiceId"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    // Parses decimal text, so "42" gives 42; text such as "abc" or
                                    // an empty string throws NumberFormatException, which leaves
                                    // loadProperty and loadFromSoap.
                                    this.invoiceId = new Long(j0.toString());
                                }
                            }
                            else if (obj instanceof Long){
                                // Only a Long is taken here; an Integer value, for example, is
                                // skipped but still counts as handled, so it does not reach any.
                                this.invoiceId = (Long)obj;
                            }}
        }
         else 
		if (info.name.equals("expenseId"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.expenseId = new Long(j0.toString());
                                }
                            }
                            else if (obj instanceof Long){
                                this.expenseId = (Long)obj;
                            }}
        }
         else 
		if (info.name.equals("attachId"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.attachId = new Long(j0.toString());
                                }
                            }
                            else if (obj instanceof Long){
                                this.attachId = (Long)obj;
                            }}
        }
         else 
		if (info.name.equals("isTimesheet"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    // True only for the text "true" in any letter case; other text
                                    // gives false.
                                    this.isTimesheet = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.isTimesheet = (Boolean)obj;
                            }}
        }
         else 
		if (info.name.equals("weekending"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.weekending = j0.toString();
                                }
                            }
                            else if (obj instanceof String){
                                this.weekending = (String)obj;
                            }}
        }
        else
		{
		   // A false result makes loadFromSoap keep this property in any.
		   handled = false;
		}
      return handled;
    }

    public Object getOriginalXmlSource()
    {
        return this.__source;
    }
    @Override
    public Object getProperty(int propertyIndex)
    {

		// Example: with 2 extras the count is 10, indexes 8 and 9 return the extras' values, and
		// 10 or more returns null.
		Object j=null;
        if (propertyIndex==0)
          {
            j=this.username;
          }
          else if (propertyIndex==1)
          {
              j= this.password;
          }
          else if (propertyIndex==2)
          {
              // A null authtoken is returned as the SoapPrimitive.NullSkip marker instead of null.
              j= this.authtoken == null ? SoapPrimitive.NullSkip : this.authtoken;
          }
          else if (propertyIndex==3)
          {
              j=this.invoiceId;
          }
          else if (propertyIndex==4)
          {
              j= this.expenseId == null ? SoapPrimitive.NullSkip : this.expenseId;
          }
          else if (propertyIndex==5)
          {
              j=this.attachId;
          }
          else if (propertyIndex==6)
          {
              j= this.isTimesheet == null ? SoapPrimitive.NullSkip : this.isTimesheet;
          }
          else if (propertyIndex==7)
          {
              j= this.weekending == null ? SoapPrimitive.NullSkip : this.weekending;
          }
          else if (propertyIndex >=8 && propertyIndex < 8 + this.any.size())
          {
            // Returns the stored PropertyInfo's value; getPropertyInfo gives that slot's name,
            // type and namespace.
            j=this.any.get(propertyIndex - 8 ).getValue();
          }

        return j;

    }

    @Override
    public int getPropertyCount()
    {
        // Must match the ranges in getProperty and getPropertyInfo: 8 fixed slots plus one per
        // extra.
        return 8+this.any.size();
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
         // Independent ifs with disjoint ranges, so at most one block fills info; all fixed slots
         // use an empty namespace, and out-of-range indexes leave info unchanged.
         if( propertyIndex==0)
        {
          info.type =  PropertyInfo.STRING_CLASS;
          info.name = "username";
          info.namespace= "";
        }
        if( propertyIndex==1)
        {
          info.type =  PropertyInfo.STRING_CLASS;
          info.name = "password";
          info.namespace= "";
        }
        if( propertyIndex==2)
        {
          info.type =  PropertyInfo.STRING_CLASS;
          info.name = "authtoken";
          info.namespace= "";
        }
        if( propertyIndex==3)
        {
          info.type =  PropertyInfo.LONG_CLASS;
          info.name = "invoiceId";
          info.namespace= "";
        }
        if( propertyIndex==4)
        {
          info.type =  PropertyInfo.LONG_CLASS;
          info.name = "expenseId";
          info.namespace= "";
        }
        if( propertyIndex==5)
        {
          info.type =  PropertyInfo.LONG_CLASS;
          info.name = "attachId";
          info.namespace= "";
        }
        if( propertyIndex==6)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "isTimesheet";
          info.namespace= "";
        }
        if( propertyIndex==7)
        {
          info.type =  PropertyInfo.STRING_CLASS;
          info.name = "weekending";
          info.namespace= "";
        }
	   if(propertyIndex >= 8 && propertyIndex < 8 +  this.any.size())
       {
          // Copies the extra's own name, type and namespace so it is written back as it arrived.
          PropertyInfo a = this.any.get(propertyIndex-(8));
          info.type =  a.type;
          info.name = a.name;
          info.namespace= a.namespace;
       } 
    }
    
    @Override
    public void setProperty(int arg0, Object arg1)
    {
      
    }

	
      @Override public int describeContents() { return 0; }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor.
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(invoiceId);
        dest.writeValue(expenseId);
        dest.writeValue(attachId);
        dest.writeValue(isTimesheet);
        dest.writeValue(weekending);


      }

      /**
       * Android uses this static field to rebuild instances from a Parcel and to create typed
       * arrays.
       */
      @SuppressWarnings("unused")
      public static final Parcelable.Creator<GetAttachmentByID> CREATOR = new Parcelable.Creator<GetAttachmentByID>() {
          @Override
          public GetAttachmentByID createFromParcel(Parcel in) {
              return new GetAttachmentByID(in);
          }

          @Override
          public GetAttachmentByID[] newArray(int size) {
              return new GetAttachmentByID[size];
          }
      };

}
