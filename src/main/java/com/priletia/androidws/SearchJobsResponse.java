/*
 * Holds the result of a job search: a status flag, an optional message and a list of Job entries.
 * The result is read from a SOAP response and passed between Android components as a Parcel.
 * loadFromSoap walks the incoming element and lets loadProperty fill status and message and append
 * one Job per jobs child, while unknown children go to any. For writing, the property indices are
 * status, message, one per job, then the extras, so every index after 1 shifts with the number of
 * jobs. writeToParcel and the Parcel constructor share the order status, message, jobs.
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

public class SearchJobsResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
    /**
     * Starts as false rather than null, so getProperty returns false when no status was loaded; a
     * Parcel can still bring back null.
     */
    public Boolean status= false;
    public ArrayList<Job> jobs = new ArrayList<Job>();
    public String message;

    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public SearchJobsResponse()
    {
    }

    /**
     * Reads values in the order writeToParcel wrote them. The job array is read with this class's
     * loader so Job items can be recreated. jobs is already an empty list from its initialiser
     * when this runs, and a null array sets it to null. Extras in any are not carried.
     */
    protected SearchJobsResponse(Parcel in) {
        status = (Boolean) in.readValue(null);
        message = (String) in.readValue(null);
        Object[] jobsItems = in.readArray(getClass().getClassLoader());
        if (jobsItems!=null) {
            if (jobs==null) jobs = new ArrayList<>();
            for(Object item : jobsItems) {
                jobs.add((Job) item);
            }
        } else {
            this.jobs=null;
        }

    }

    /**
     * Matches one child by name. status parses text the way Boolean's String constructor does, so
     * only true in any letter case gives true. Each jobs child appends one Job, so repeated jobs
     * elements build the list in document order. Other names return false.
     */
    protected boolean loadProperty(PropertyInfo pi, SoapObject so, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object __value = pi.getValue();
        boolean found = true;
        if (pi.name.equals("status"))
        {

            if (__value!=null)
            {
                if(__value.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) __value;
                    if (j.toString()!=null) status = new Boolean(j.toString());
                }
                else if (__value instanceof Boolean){
                    status = (Boolean)__value;
                }
            }
        }
        else
        if (pi.name.equals("message"))
        {

            if (__value!=null)
            {
                if(__value.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j =(SoapPrimitive) __value;
                    if (j.toString()!=null) message = j.toString();
                }
                else if (__value instanceof String){
                    message = (String)__value;
                }
            }
        }
        else
        if (pi.name.equals("jobs"))
        {

            if (__value!=null)
            {
                if (jobs==null) jobs=new ArrayList<Job>();

                Object j =__value;

                // The envelope converts the raw child; the cast throws ClassCastException if it
                // returns something other than a Job.
                Job j1=(Job)__envelope.get(j,Job.class,false);
                jobs.add(j1);
            }
        }
        else
        {
            found = false;
        }
        return found;
    }


    /**
     * A null argument is ignored, the element is kept as source, and only a SoapObject's children
     * are loaded. jobs and any are appended to, not cleared, so a second load adds more entries.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj==null)
            return;
        AttributeContainer inObj=(AttributeContainer)paramObj;

        source = inObj;

        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int cnt=soapObject.getPropertyCount();
            for (int i=0;i<cnt;i++)
            {
                PropertyInfo pi=soapObject.getPropertyInfo(i);
                if (!loadProperty(pi, soapObject, __envelope)){
                    pi = __envelope.getAny(pi);
                    any.add(pi);
                }
            }
        }
    }


    private transient Object source;

    public Object getOriginalXmlSource() {
        return source;
    }


    /**
     * Index 0 is status and 1 is message, then one index per job, then the extras. With 3 jobs and
     * 1 extra, indices 2 to 4 are jobs 0 to 2, index 5 is any.get(0), and getPropertyCount is 6. A
     * null entry in jobs is returned as SoapPrimitive.NullNilElement.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
        if(propertyIndex==0)
        {
            return status;
        }
        if(propertyIndex==1)
        {
            return message!=null?message:SoapPrimitive.NullSkip;
        }
        if (propertyIndex>=2 && propertyIndex<2+jobs.size()){
            Object j = jobs.get(propertyIndex-2);
            if (j==null){
                return SoapPrimitive.NullNilElement;
            }
            return j;
        }


        if (propertyIndex>=2+jobs.size()  && propertyIndex < 2+jobs.size()+any.size()) {
            return any.get(propertyIndex-2-jobs.size()).getValue();
        }


        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 2+jobs.size()+any.size();
    }

    /**
     * Every job index reports the same name, jobs, and type Job, so the list is written as
     * repeated jobs elements. An out-of-range index leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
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
        if (propertyIndex>=2 && propertyIndex<2+jobs.size()){
            info.type = Job.class;
            info.name = "jobs";
            info.namespace= "";
        }


        if (propertyIndex>=2+jobs.size()  && propertyIndex < 2+jobs.size()+any.size()) {
            PropertyInfo pi = any.get(propertyIndex-2-jobs.size());
            info.type = pi.type;
            info.name = pi.name;
            info.namespace = pi.namespace;
        }

    }

    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * jobs goes through writeArray, so each Job must be a type Parcel can write. A null list is
     * written as a null array, which the constructor turns back into null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(status);
        parcel.writeValue(message);
        parcel.writeArray(jobs == null ? null : jobs.toArray());
    }

    public static final Parcelable.Creator<SearchJobsResponse> CREATOR = new Parcelable.Creator<SearchJobsResponse>() {
        @Override
        public SearchJobsResponse createFromParcel(Parcel in) {
            return new SearchJobsResponse(in);
        }

        @Override
        public SearchJobsResponse[] newArray(int size) {
            return new SearchJobsResponse[size];
        }
    };



}
