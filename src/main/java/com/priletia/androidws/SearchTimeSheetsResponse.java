/*
 * Holds a timesheet search reply with a status flag, a message and a list of WeekEndingRecord
 * entries. loadFromSoap builds it from a SOAP object by matching property names, keeping unknown
 * ones in any. The ksoap2 serializer sees it as indices: 0 is status, 1 is message, then one index
 * per week-ending record, then the unknown properties. The Parcel methods carry status, message
 * and the records, in that order.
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

public class SearchTimeSheetsResponse extends AttributeContainer implements KvmSerializable,Serializable, Parcelable
{

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(status);
            dest.writeValue(message);
            // A null list is written as a null array, and the Parcel constructor turns that back
            // into a null weekEndings.
            dest.writeArray(weekEndings != null ? weekEndings.toArray() : null);
    }

    protected SearchTimeSheetsResponse(Parcel in) {
            status = (java.lang.Boolean) in.readValue(null);
            message = (java.lang.String) in.readValue(null);
            // Uses this class's loader so the record objects in the array can be resolved. The
            // field initialiser has already created an empty list before this body runs, so items
            // are appended to it.
            Object[] _weekEndingsItems = in.readArray(getClass().getClassLoader());
            if (_weekEndingsItems != null) {
                    if (this.weekEndings == null) {
                            this.weekEndings = new ArrayList<WeekEndingRecord>();
                    }
                    for (Object item : _weekEndingsItems) {
                            this.weekEndings.add((WeekEndingRecord) item);
                    }
            } else {
                    this.weekEndings = null;
            }
    }

    public static final Creator<SearchTimeSheetsResponse> CREATOR = new Creator<SearchTimeSheetsResponse>() {
            @Override
            public SearchTimeSheetsResponse createFromParcel(Parcel in) {
                    return new SearchTimeSheetsResponse(in);
            }
            @Override
            public SearchTimeSheetsResponse[] newArray(int size) {
                    return new SearchTimeSheetsResponse[size];
            }
    }; 
    /**
     * Stays false until a status property arrives.
     */
    public java.lang.Boolean status=false;
    /**
     * One entry per weekEndings element received. Its size shifts the index of every unknown
     * property.
     */
    public java.util.ArrayList<WeekEndingRecord> weekEndings= new java.util.ArrayList<WeekEndingRecord>();
    public java.util.ArrayList<com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo> any= new java.util.ArrayList<com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo>();
    public java.lang.String message;
    private transient Object __source;
    public SearchTimeSheetsResponse(){
    }


    /**
     * Works the same way as the request type's loader. A null argument returns early, only a
     * SoapObject has its properties read, and each refused property is appended to any through
     * getAny.
     */
    public void loadFromSoap(Object paramObj,ExtendedSoapSerializationEnvelope __envelope) {
            if(paramObj==null) return;
            AttributeContainer inObj=(AttributeContainer)paramObj;

            __source = inObj;

            if(inObj instanceof SoapObject) {
                    SoapObject soapObject=(SoapObject)inObj;
                    int size = soapObject.getPropertyCount();
                    for (int i0=0;i0< size;i0++)
                    {
                        PropertyInfo info=soapObject.getPropertyInfo(i0);
                        if(!loadProperty(info, soapObject, __envelope)){
                            info = __envelope.getAny(info);
                            any.add(info);
                        }
                    }
            }
    }
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){

            Object obj = info.getValue();

            if (info.name.equals("status")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    // Boolean(String) gives true only for "true", ignoring case.
                                    // Any other text, such as "1" or "yes", gives false.
                                    this.status= new Boolean(j.toString());
                            }
                    }
                    else if (obj instanceof java.lang.Boolean){
                            this.status=(java.lang.Boolean)obj;
                    }
                }
            }
            else if (info.name.equals("message")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.message=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.message=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("weekEndings")){
                // Each repeated weekEndings element arrives as its own property and adds one
                // record. Three such elements give three records. The conversion to
                // WeekEndingRecord is done by the envelope's get. A null value adds nothing but
                // still counts as recognised.
                if (obj!=null){
                    if(weekEndings == null) {
                                    weekEndings=new java.util.ArrayList<WeekEndingRecord>();
                            }
                            Object j =  obj;
                            WeekEndingRecord j1 = (WeekEndingRecord) __envelope.get(j,WeekEndingRecord.class,false);
                            weekEndings.add(j1);
                }
            }
            else{
                    return false;
            }
            return true;
    }
    public Object getOriginalXmlSource(){
            return __source;
    }

    /**
     * The record range starts at 2 and the extras follow it. With 3 records and 1 extra, indices 2
     * to 4 are records and index 5 is any[0].
     */
    public  void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable metaProp, PropertyInfo info) {
            if(propertyIndex == 0)
                {

                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "status";
                info.namespace = "";
                }
            if(propertyIndex == 1)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "message";
                info.namespace = "";
                }
            if(propertyIndex>= 2 && propertyIndex < 2+ this.weekEndings.size())
                {
                    info.type = WeekEndingRecord.class;
                    info.name = "weekEndings";
                    info.namespace="";
                }
            if(propertyIndex>= 2+ this.weekEndings.size() && propertyIndex < 2+ this.weekEndings.size()+ this.any.size())
                {
                    PropertyInfo i = this.any.get(propertyIndex- (2+ this.weekEndings.size()));
                    info.type = i.type;
                    info.name = i.name;
                    info.namespace = i.namespace;
                }
    }

    public  Object getProperty(int propertyIndex) {
            if(propertyIndex == 0)
                {
                 return status;
                }
            if(propertyIndex == 1)
                {
                 return (message!=null?message:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if((propertyIndex>= 2) && (propertyIndex< 2+ this.weekEndings.size()))
                {
                WeekEndingRecord i = this.weekEndings.get(propertyIndex- 2) ;
                // A null entry in the list is sent as the NullNilElement marker rather than being
                // dropped.
                return( i!=null?i:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullNilElement);
                }
            if((propertyIndex>= (2+ this.weekEndings.size())) && (propertyIndex< (2+ this.weekEndings.size()+ this.any.size())))
                {
                PropertyInfo i = this.any.get(propertyIndex- (2+ this.weekEndings.size())) ;
                    return i.getValue();
                }
            return null;
    }

    public  int getPropertyCount() {
            // Two fixed fields plus records plus extras; with 3 records and 1 extra the count is
            // 6.
            return 2+ this.weekEndings.size()+ this.any.size();
    }

    public  void setProperty(int index,Object value) {
    }


}
