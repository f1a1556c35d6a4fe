/*
 * Holds a SOAP reply made of a status flag, a message and a list of JobDashBoardDetailRecord
 * entries, and can cross Android component boundaries as a Parcel. loadFromSoap goes through the
 * children of the parsed reply in order and gives each to loadProperty. That method sets status or
 * message, or appends one job, and reports unknown names so the caller can keep them in any.
 * getPropertyCount, getProperty and getPropertyInfo present the fields as one index range: status,
 * message, then each job, then each any entry. The Parcel methods must agree on field order.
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

public class GetDashboardJobsInOneCategoryResponse
	extends AttributeContainer
    implements KvmSerializable, Serializable, Parcelable
{

    /**
     * The raw reply kept by loadFromSoap. It is transient, so Java serialization skips it, and
     * writeToParcel does not write it either.
     */
    private transient Object source;
    /**
     * Remains false unless a status child with a value of a handled type is read.
     */
    public Boolean status = false;
    public ArrayList<JobDashBoardDetailRecord> jobs = new ArrayList<JobDashBoardDetailRecord>();
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String message;

    public GetDashboardJobsInOneCategoryResponse()
    {
    }

    /**
     * Returns false only for a child whose name is not status, message or jobs. A known name with
     * a null value or an unhandled value type still counts as loaded and leaves the field
     * unchanged.
     */
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObj, ExtendedSoapSerializationEnvelope envelope)
    {
        boolean propertyWasLoaded = true;
        Object obj = propertyInfo.getValue();
        if (propertyInfo.name.equals("status"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null)
                    {
                        // Boolean(String) gives true only for "true" in any letter case, so a
                        // value such as "1" gives false.
                        status = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean)
                {
                    status = (Boolean) obj;
                }
            }
        }
        else
        {
            if (propertyInfo.name.equals("message"))
            {
                if (obj != null)
                {
                    if (obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j = (SoapPrimitive) obj;
                        if (j.toString() != null)
                        {
                            message = j.toString();
                        }
                    }
                    else if (obj instanceof String)
                    {
                        message = (String) obj;
                    }
                }
            }
            else
            {
                // Each job arrives as its own child named jobs, so every match appends one record
                // in document order.
                if (propertyInfo.name.equals("jobs"))
                {
                    if (obj != null)
                    {
                        if (jobs == null)
                        {
                            jobs = new ArrayList<JobDashBoardDetailRecord>();
                        }
                        // The envelope turns the raw value into a JobDashBoardDetailRecord.
                        JobDashBoardDetailRecord j = (JobDashBoardDetailRecord)envelope.get(obj, JobDashBoardDetailRecord.class, false);
                        jobs.add(j);
                    }
                }
                else
                {
                    propertyWasLoaded = false;
                }
            }
        }
        return propertyWasLoaded;
    }

    /**
     * A null argument does nothing. The argument must be an AttributeContainer or the cast throws,
     * and children are read only when it is a SoapObject.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
        {
            return;
        }
        AttributeContainer soapObject = (AttributeContainer) paramObj;

        // Stored first, so getOriginalXmlSource returns the reply even when it has no children.
        this.source = soapObject;
        if (soapObject instanceof SoapObject)
        {
            SoapObject soap = (SoapObject) soapObject;
            int size = soap.getPropertyCount();
            for (int cnt = 0; cnt < size; cnt++)
            {

                    PropertyInfo propertyInfo = soap.getPropertyInfo(cnt);
                    if (!loadProperty(propertyInfo, soap, envelope))
                    {
                        // Unknown property, just add it to the "any" list.
                        PropertyInfo pp = envelope.getAny(propertyInfo);
                        any.add(pp);
                    }
            }
        }
    }

    public Object getOriginalXmlSource()
    {
        return source;
    }

    /**
     * With 4 jobs and 2 any entries there are 8 slots. Indices 2 to 5 give jobs 0 to 3, index 6
     * gives any.get(6 - 6), and index 7 gives any.get(1). Any index beyond that returns null.
     */
    public Object getProperty(int index)
    {
        Object result = null;
        if (index == 0)
        {
            result = status;
        }
        else
        {
            if (index == 1)
            {
                // A null message or a null job entry is returned as a SoapPrimitive marker rather
                // than as null.
                result = message != null ? message : SoapPrimitive.NullSkip;
            }
            else
            {
                if ((index >= 2) && (index < jobs.size() + 2))
                {
                    result = jobs.get(index-2);
                    if(result == null) {result = SoapPrimitive.NullNilElement;}
                 }
                 else
                 {
                    if ((index >= jobs.size() + 2) && (index<jobs.size() + 2+ any.size()))
                    {
                        PropertyInfo propertyInfo = any.get(index-(jobs.size() + 2));
                        result = propertyInfo.getValue();
                    }
                }
            }
        }
        return result;
    }

    public int getPropertyCount()
    {
        // Two fixed slots plus one per job and one per any entry. This must agree with the ranges
        // used in getProperty and getPropertyInfo.
        return (2 + 1 * jobs.size() + any.size());
    }

    /**
     * Uses the same layout as getProperty. The ranges are disjoint, so at most one block fills
     * info, and an out-of-range index leaves it unchanged.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
    {
        if (index == 0)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace = "";
        }
        if (index == 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace = "";
        }
        if ((index >= 2) && (index < jobs.size() + 2))
        {
            info.type = JobDashBoardDetailRecord.class;
            info.name = "jobs";
            info.namespace = "";
        }
        if ((index >= jobs.size() + 2) && (index < jobs.size() + 2+ any.size()))
        {
            // Entries in any keep the type, name and namespace they were parsed with.
            PropertyInfo propertyInfo = any.get(index-(jobs.size() +  2));
            info.type = propertyInfo.type;
            info.name =  propertyInfo.name;
            info.namespace =  propertyInfo.namespace;
       }
  }

    public void setProperty(int index, Object value)
    {
    }

    @Override
    public int describeContents()
    {
            return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
            // Written in the order status, message, jobs, which the Parcel constructor mirrors.
            // The any list and source are not written, so a rebuilt copy starts with an empty any
            // list and a null source.
            dest.writeValue(status);
            dest.writeValue(message);
            dest.writeArray(jobs != null?jobs.toArray():null);

    }

    protected GetDashboardJobsInOneCategoryResponse(Parcel in) {
            status = (Boolean)in.readValue(null);
            message = (String)in.readValue(null);
            // This class's loader is used to rebuild the parcelled job records. A null array,
            // written for a null list, sets jobs to null.
            Object pCnt[] = in.readArray(getClass().getClassLoader());
            if (pCnt != null) {
             if (jobs == null) jobs = new ArrayList<JobDashBoardDetailRecord>();
             for (Object p:pCnt){
            	 jobs.add((JobDashBoardDetailRecord)p);
             }
            } else {
              jobs = null;
            }

    }

    /**
     * Android finds this field by name to create instances and arrays from a Parcel.
     */
    public static final Creator<GetDashboardJobsInOneCategoryResponse> CREATOR = new Creator<GetDashboardJobsInOneCategoryResponse>() {

    @Override
    public GetDashboardJobsInOneCategoryResponse createFromParcel(Parcel source) {
            return new GetDashboardJobsInOneCategoryResponse(source);
    }

    @Override
    public GetDashboardJobsInOneCategoryResponse[] newArray(int size) {
            return new GetDashboardJobsInOneCategoryResponse[size];
    }

    };

}
