/*
 * Holds a settings reply read from a SOAP response: a status flag, a message, seven pn_ flags and
 * a list of ConfigPair entries. loadFromSoap walks each child property of an incoming SoapObject
 * and passes it to loadProperty, which matches it by name and converts the value; anything
 * unmatched is kept in any. For writing, getPropertyCount, getProperty and getPropertyInfo share
 * one flat index layout: slots 0 to 8 are the fixed fields, then one slot per configs entry, then
 * one per any entry. Parcel support writes the fixed fields and configs in a set order, and the
 * Parcel constructor reads them back in that same order.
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

public class GetAppSettingsResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Defaults to false, so index 0 has a Boolean even when no reply set it; the other flags start
     * as null and are replaced by NullSkip in getProperty.
     */
    public Boolean status = false;
    public String message;
    public Boolean pn_assign;
    public Boolean pn_unassign;
    public Boolean pn_status ;
    public Boolean pn_interview;
    public Boolean pn_submittal;
    public Boolean pn_start;
    public Boolean pn_start_cancel;
    /**
     * Starts empty; the index arithmetic in getProperty, getPropertyCount and getPropertyInfo
     * reads configs.size(), so each entry adds one property slot.
     */
    public ArrayList<ConfigPair> configs = new ArrayList<ConfigPair>();
    /**
     * Unrecognised properties as returned by envelope.getAny, in arrival order; they take the last
     * slots of the index layout.
     */
    public ArrayList<PropertyInfo> any= new ArrayList<PropertyInfo>();

    /**
     * Raw object given to loadFromSoap, returned by getOriginalXmlSource; transient so Java
     * serialization skips it, and writeToParcel does not write it either.
     */
    private transient Object __source;
    public GetAppSettingsResponse() {

    }
    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side would
     * put values into the wrong fields or fail a cast.
     */
    protected GetAppSettingsResponse(Parcel in) {
        status = (Boolean) in.readValue(null);
        message = (String) in.readValue(null);
        pn_assign = (Boolean) in.readValue(null);
        pn_unassign  = (Boolean) in.readValue(null);
        pn_status  = (Boolean) in.readValue(null);
        pn_interview = (Boolean) in.readValue(null);
        pn_submittal = (Boolean) in.readValue(null);
        pn_start = (Boolean) in.readValue(null);
        pn_start_cancel  = (Boolean) in.readValue(null);

        // A null array means writeToParcel wrote null for configs, so configs is restored as null;
        // otherwise each element is appended to the list built by the field initializer.
        Object[] _configsItems = in.readArray(getClass().getClassLoader());
        if (_configsItems != null) {
            if (configs == null) {
                configs = new ArrayList<ConfigPair>();
            }
            for (Object obj : _configsItems) {
                configs.add((ConfigPair) obj);
            }
        } else {
            configs = null;
        }

    }


    // Properties not recognised by loadProperty are collected into "any".
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // paramObj must be an AttributeContainer or the cast throws; the source is stored before
        // the SoapObject check, so it is kept even when no fields are loaded.
        AttributeContainer inObj=(AttributeContainer)paramObj;
        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                // loadProperty is tried first; only a false result sends the property through
                // getAny into any, and repeated unknown names each add a new entry.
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
        // In every branch below a null value leaves the field unchanged, a SoapPrimitive is
        // converted from its text, a value of the field's own type is stored as is, and any other
        // type is ignored yet still counts as handled.
        Object obj= info.getValue();
        if (info.name.equals("status"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    // Boolean parsing is true only for the text "true" in any
                                    // letter case; "1" or "yes" both give false.
                                    this.status = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.status = (Boolean)obj;
                            }}
        }
        else 
		if (info.name.equals("message"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.message = j0.toString();
                                }
                            }
                            else if (obj instanceof String){
                                this.message = (String)obj;
                            }}
        }
         else 
		if (info.name.equals("pn_assign"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_assign = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_assign = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_unassign"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_unassign = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_unassign = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_status"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_status = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_status = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_interview"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_interview = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_interview = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_submittal"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_submittal = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_submittal = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_start"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_start = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_start = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("pn_start_cancel"))
        {
                        if (obj!=null)
                        {
                            if (obj.getClass().equals(SoapPrimitive.class))
                            {

                                SoapPrimitive j0 =(SoapPrimitive) obj;
                                if(j0.toString()!=null)
                                {
                                    this.pn_start_cancel = new Boolean(j0.toString());
                                }
                            }
                            else if (obj instanceof Boolean){
                                this.pn_start_cancel = (Boolean)obj;
                            }}
        }else
		if (info.name.equals("configs"))
        {
           // Each "configs" element adds one entry, so repeated elements of that name build the
           // list in order; the envelope converts the raw value into a ConfigPair, and a null
           // value adds nothing.
           if (obj!=null)
           { 
              if (this.configs==null)
              {
                  this.configs = new ArrayList<ConfigPair>();
              }
              Object alias = obj;
              ConfigPair j = (ConfigPair)__envelope.get(alias,ConfigPair.class,false);
              this.configs.add(j);
           }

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

		// Example of the layout: with 2 configs and 1 extra, indexes 9 and 10 return configs
		// entries, 11 returns the extra's value, and 12 or more falls through and returns null.
		Object j=null;
        if (propertyIndex==0)
          {
            j=this.status;
          }
          else if (propertyIndex==1)
          {
              // A null optional field is returned as the SoapPrimitive.NullSkip marker rather than
              // as null.
              j= this.message == null ? SoapPrimitive.NullSkip : this.message;
          }
          else if (propertyIndex==2)
          {
              j= this.pn_assign == null ? SoapPrimitive.NullSkip : this.pn_assign;
          }
          else if (propertyIndex==3)
          {
              j= this.pn_unassign == null ? SoapPrimitive.NullSkip : this.pn_unassign;
          }
          else if (propertyIndex==4)
          {
              j= this.pn_status == null ? SoapPrimitive.NullSkip : this.pn_status;
          }
          else if (propertyIndex==5)
          {
              j= this.pn_interview == null ? SoapPrimitive.NullSkip : this.pn_interview;
          }
          else if (propertyIndex==6)
          {
              j= this.pn_submittal == null ? SoapPrimitive.NullSkip : this.pn_submittal;
          }
          else if (propertyIndex==7)
          {
              j= this.pn_start == null ? SoapPrimitive.NullSkip : this.pn_start;
          }
          else if (propertyIndex==8)
          {
              j= this.pn_start_cancel == null ? SoapPrimitive.NullSkip : this.pn_start_cancel;
          }
          else if (propertyIndex >=9 && propertyIndex < 9 + this.configs.size())
          {
            j=this.configs.get(propertyIndex - 9 );
            // A null list entry is returned as the SoapPrimitive.NullNilElement marker instead of
            // null.
            if (j==null)
            {
              j=SoapPrimitive.NullNilElement;
            }
          }
          else if(propertyIndex >=9 + this.configs.size() && propertyIndex < 9 + this.configs.size() + this.any.size())
          {
             // Returns the stored PropertyInfo's value, while getPropertyInfo supplies the name,
             // type and namespace for the same slot.
             j =this.any.get(propertyIndex-(9+this.configs.size())).getValue();
          }

        return j;

    }

    @Override
    public int getPropertyCount()
    {
        // Must agree with the ranges used in getProperty and getPropertyInfo: 9 fixed slots plus
        // the two list sizes.
        return 9+this.configs.size() + this.any.size();
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
         // Separate ifs rather than else-if; the ranges do not overlap, so at most one block fills
         // info, and an index out of range leaves info untouched.
         if( propertyIndex==0)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "status";
          info.namespace= "";
        }
        if( propertyIndex==1)
        {
          info.type =  PropertyInfo.STRING_CLASS;
          info.name = "message";
          info.namespace= "";
        }
        if( propertyIndex==2)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_assign";
          info.namespace= "";
        }
        if( propertyIndex==3)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_unassign";
          info.namespace= "";
        }
        if( propertyIndex==4)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_status";
          info.namespace= "";
        }
        if( propertyIndex==5)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_interview";
          info.namespace= "";
        }
        if( propertyIndex==6)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_submittal";
          info.namespace= "";
        }
        if( propertyIndex==7)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_start";
          info.namespace= "";
        }
        if( propertyIndex==8)
        {
          info.type =  PropertyInfo.BOOLEAN_CLASS;
          info.name = "pn_start_cancel";
          info.namespace= "";
        }
	   if(propertyIndex >=9 && propertyIndex < 9 +  this.configs.size())
       {
          // Every configs slot reports the same name, so the list is written as repeated elements
          // named "configs".
          info.type = ConfigPair.class;
          info.name ="configs";
          info.namespace= "";
       } 
	   if(propertyIndex >= 9 + this.configs.size() && propertyIndex < 9 + this.configs.size() +  this.any.size())
       {
          // Copies name, type and namespace from the stored extra so it is written back under its
          // own naming.
          PropertyInfo a = this.any.get(propertyIndex-(9 + this.configs.size()));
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

        // Write order must match the read order in the Parcel constructor.
        dest.writeValue(status);
        dest.writeValue(message);

		dest.writeValue(pn_assign);
		dest.writeValue(pn_unassign);
		dest.writeValue(pn_status);
		dest.writeValue(pn_interview);
		dest.writeValue(pn_submittal);
		dest.writeValue(pn_start);
		dest.writeValue(pn_start_cancel);


        // Parcel.writeArray writes each element with writeValue, so the entries must be values a
        // Parcel can write; null is written when configs is null.
        dest.writeArray(configs != null ? configs.toArray() : null);

      }

      /**
       * Android looks up this static field to rebuild instances from a Parcel; newArray creates
       * typed arrays of the given size.
       */
      @SuppressWarnings("unused")
      public static final Parcelable.Creator<GetAppSettingsResponse> CREATOR = new Parcelable.Creator<GetAppSettingsResponse>() {
          @Override
          public GetAppSettingsResponse createFromParcel(Parcel in) {
              return new GetAppSettingsResponse(in);
          }

          @Override
          public GetAppSettingsResponse[] newArray(int size) {
              return new GetAppSettingsResponse[size];
          }
      };

}
