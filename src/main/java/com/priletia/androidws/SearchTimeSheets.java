/*
 * Holds the fields of a timesheet search request and moves them between three forms: a SOAP object
 * read by loadFromSoap, the indexed view the ksoap2 serializer walks through getPropertyCount,
 * getPropertyInfo and getProperty, and an Android Parcel. Incoming properties are matched by name
 * in loadProperty. Names it does not know are kept in the any list and exposed after the ten fixed
 * indices 0 to 9, so they are written back out. The Parcel constructor must read values in exactly
 * the order writeToParcel writes them.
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
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SearchTimeSheets extends AttributeContainer implements KvmSerializable,Serializable, Parcelable
{

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the Parcel carries no special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // The order of these ten writes is a contract with the Parcel constructor, which reads
            // them back positionally. writeValue tags each value with its type, so null fields
            // come back as null. The any list and the XML source are not written.
            dest.writeValue(username);
            dest.writeValue(password);
            dest.writeValue(authtoken);
            dest.writeValue(timesheetStatus);
            dest.writeValue(startDate);
            dest.writeValue(endDate);
            dest.writeValue(firstname);
            dest.writeValue(lastname);
            dest.writeValue(companyname);
            dest.writeValue(managername);
    }

    /**
     * Reads the ten values in the same order writeToParcel wrote them. Reordering either side
     * shifts every later value, so the casts below would throw ClassCastException or put values in
     * the wrong fields. Passing null uses the default class loader.
     */
    protected SearchTimeSheets(Parcel in) {
            username = (java.lang.String) in.readValue(null);
            password = (java.lang.String) in.readValue(null);
            authtoken = (java.lang.String) in.readValue(null);
            timesheetStatus = (java.lang.Integer) in.readValue(null);
            startDate = (com.priletia.android.soaplib.org.joda.time.DateTime) in.readValue(null);
            endDate = (com.priletia.android.soaplib.org.joda.time.DateTime) in.readValue(null);
            firstname = (java.lang.String) in.readValue(null);
            lastname = (java.lang.String) in.readValue(null);
            companyname = (java.lang.String) in.readValue(null);
            managername = (java.lang.String) in.readValue(null);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<SearchTimeSheets> CREATOR = new Parcelable.Creator<SearchTimeSheets>() {
            @Override
            public SearchTimeSheets createFromParcel(Parcel in) {
                    return new SearchTimeSheets(in);
            }
            @Override
            public SearchTimeSheets[] newArray(int size) {
                    return new SearchTimeSheets[size];
            }
    }; 
    /**
     * Collects SOAP properties that loadProperty did not recognise, in arrival order.
     * getPropertyInfo and getProperty expose entry k at index 10 + k.
     */
    public java.util.ArrayList<com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo> any= new java.util.ArrayList<com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo>();
    public java.lang.String username;
    public java.lang.String password;
    public java.lang.String authtoken;
    public java.lang.Integer timesheetStatus;
    public com.priletia.android.soaplib.org.joda.time.DateTime startDate;
    public com.priletia.android.soaplib.org.joda.time.DateTime endDate;
    public java.lang.String firstname;
    public java.lang.String lastname;
    public java.lang.String companyname;
    public java.lang.String managername;
    /**
     * Keeps the container last passed to loadFromSoap for getOriginalXmlSource. Being transient,
     * Java serialization drops it, and the Parcel methods do not carry it either.
     */
    private transient Object __source;
    public SearchTimeSheets(){
    }


    /**
     * A null argument returns with no change. A container that is not a SoapObject is remembered
     * as the source, but no fields are read from it. For a SoapObject, each property is offered to
     * loadProperty. Any property it refuses is converted by the envelope's getAny and appended to
     * any. Calling this twice on one instance appends the unknown properties again.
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
    /**
     * Returns true whenever the name is one of the ten known fields, even if the value is null or
     * of an unexpected type. In those cases the field is simply left as it was. Only unknown names
     * return false.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){

            Object obj = info.getValue();

            // Text fields accept either a SoapPrimitive, taking its text, or a plain String.
            if (info.name.equals("username")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.username=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.username=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("password")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.password=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.password=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("authtoken")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.authtoken=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.authtoken=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("timesheetStatus")){
                // A SoapPrimitive is parsed as decimal text, so "3" gives 3. Non-numeric text such
                // as "abc" throws NumberFormatException out of loadFromSoap, and the remaining
                // properties are not loaded.
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.timesheetStatus=Integer.parseInt(j.toString());
                            }
                    }
                    else if (obj instanceof java.lang.Integer){
                            this.timesheetStatus=(java.lang.Integer)obj;
                    }
                }
            }
            else if (info.name.equals("startDate")){
                // Text values go through Helper.ConvertFromWebService. A value that is already a
                // DateTime is taken as it is.
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                this.startDate=Helper.ConvertFromWebService(j.toString());
                            }
                    }
                    else if (obj instanceof com.priletia.android.soaplib.org.joda.time.DateTime){
                            this.startDate=(com.priletia.android.soaplib.org.joda.time.DateTime)obj;
                    }
                }
            }
            else if (info.name.equals("endDate")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                this.endDate=Helper.ConvertFromWebService(j.toString());
                            }
                    }
                    else if (obj instanceof com.priletia.android.soaplib.org.joda.time.DateTime){
                            this.endDate=(com.priletia.android.soaplib.org.joda.time.DateTime)obj;
                    }
                }
            }
            else if (info.name.equals("firstname")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.firstname=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.firstname=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("lastname")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.lastname=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.lastname=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("companyname")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.companyname=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.companyname=(java.lang.String)obj;
                    }
                }
            }
            else if (info.name.equals("managername")){
                if (obj!=null){
                    if ((obj.getClass().equals(SoapPrimitive.class))){
                            SoapPrimitive j =(SoapPrimitive) obj;
                            if(j.toString()!=null){
                                    this.managername=j.toString();
                            }
                    }
                    else if (obj instanceof java.lang.String){
                            this.managername=(java.lang.String)obj;
                    }
                }
            }
            else{
                    // An unknown name tells loadFromSoap to store the property in any.
                    return false;
            }
            return true;
    }
    public Object getOriginalXmlSource(){
            return __source;
    }

    /**
     * Describes the property at an index for the serializer. Indices 0 to 9 must match the fields
     * getProperty returns at the same indices. The two dates are declared as STRING_CLASS because
     * getProperty sends their text form. An index outside 0 to 10 + any.size() - 1 leaves info
     * untouched.
     */
    public  void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable metaProp, PropertyInfo info) {
            if(propertyIndex == 0)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "username";
                info.namespace = "";
                }
            if(propertyIndex == 1)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "password";
                info.namespace = "";
                }
            if(propertyIndex == 2)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "authtoken";
                info.namespace = "";
                }
            if(propertyIndex == 3)
                {

                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "timesheetStatus";
                info.namespace = "";
                }
            if(propertyIndex == 4)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "startDate";
                info.namespace = "";
                }
            if(propertyIndex == 5)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "endDate";
                info.namespace = "";
                }
            if(propertyIndex == 6)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "firstname";
                info.namespace = "";
                }
            if(propertyIndex == 7)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "lastname";
                info.namespace = "";
                }
            if(propertyIndex == 8)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "companyname";
                info.namespace = "";
                }
            if(propertyIndex == 9)
                {

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "managername";
                info.namespace = "";
                }
            // With two extra properties, index 10 maps to any[0] and index 11 to any[1]; index 12
            // matches no branch.
            if(propertyIndex>= 10 && propertyIndex < 10+ this.any.size())
                {
                    PropertyInfo i = this.any.get(propertyIndex- 10);
                    info.type = i.type;
                    info.name = i.name;
                    info.namespace = i.namespace;
                }
    }

    /**
     * username and password are returned as they are, even when null. Every other null field is
     * replaced by the SoapPrimitive.NullSkip marker. An out-of-range index returns null.
     */
    public  Object getProperty(int propertyIndex) {
            if(propertyIndex == 0)
                {
                 return username;
                }
            if(propertyIndex == 1)
                {
                 return password;
                }
            if(propertyIndex == 2)
                {
                 return (authtoken!=null?authtoken:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 3)
                {
                 return (timesheetStatus!=null?timesheetStatus:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 4)
                {
                 // A DateTime is sent as its toString text, matching the STRING_CLASS type
                 // declared for index 4. Index 5 does the same for endDate.
                 return (startDate!=null?startDate.toString():com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 5)
                {
                 return (endDate!=null?endDate.toString():com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 6)
                {
                 return (firstname!=null?firstname:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 7)
                {
                 return (lastname!=null?lastname:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 8)
                {
                 return (companyname!=null?companyname:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if(propertyIndex == 9)
                {
                 return (managername!=null?managername:com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive.NullSkip);
                }
            if((propertyIndex>= 10) && (propertyIndex< 10+ this.any.size()))
                {
                PropertyInfo i = this.any.get(propertyIndex- 10) ;
                    // Returns the value getAny produced when the property was loaded, so unknown
                    // content is echoed back unchanged.
                    return i.getValue();
                }
            return null;
    }

    public  int getPropertyCount() {
            // Ten fixed fields plus the extras. This count must stay in step with the index ranges
            // in getPropertyInfo and getProperty; with three extras it is 13.
            return 10+ this.any.size();
    }

    public  void setProperty(int index,Object value) {
    }


}
