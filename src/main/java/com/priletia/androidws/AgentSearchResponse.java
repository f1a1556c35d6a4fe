/*
 * Holds an agent search response: status, message, a hasMore flag, a session id, a repeated list
 * of Candidate results and an additional string. It maps this between the SOAP library's property
 * model and Android parcels. loadFromSoap offers each child of an incoming SoapObject to
 * loadProperty, where every "candidates" child appends one Candidate and unknown children go to
 * the any list. The property accessors lay out four fixed fields, then one index per candidate,
 * then additional, then the extras, so every index after 3 depends on candidates.size(). Parceling
 * writes the candidate list as an array between sessionid and additional, and the read order must
 * match.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;
import java.util.Hashtable;

public class AgentSearchResponse
extends AttributeContainer
implements KvmSerializable, java.io.Serializable, android.os.Parcelable
{

    /**
     * status and hasMore start as false rather than null, so an unsent flag still has a value, and
     * getProperty returns them without a NullSkip check.
     */
    public Boolean status = false;
    public String message;
    public Boolean hasMore = false;
    public String sessionid;
    /**
     * One entry per "candidates" element, in document order. Its size shifts the indexes of
     * additional and of every extra.
     */
    public ArrayList<Candidate> candidates = new ArrayList<Candidate>();
    public String additional;

    /**
     * The element this object was loaded from. It is transient and not parceled, so copies hold
     * null.
     */
    private transient Object __source;

    /**
     * Unclaimed children. Their property indexes start at candidates.size()+5. They are not
     * parceled.
     */
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    public AgentSearchResponse()
    {
        super();
    }

    // Restores the fields from a parcel
    protected AgentSearchResponse(android.os.Parcel parcel)
    {
        status = (Boolean)parcel.readValue(null);
        message = (String)parcel.readValue(null);
        hasMore = (Boolean)parcel.readValue(null);
        sessionid = (String)parcel.readValue(null);
        // The candidate list travels as an Object array. The class loader lets each element's
        // class be resolved on read.
        Object[] candidatesRaw = parcel.readArray(getClass().getClassLoader());
        if (candidatesRaw != null)
        {
            // The field initializer has already run by this point, so the list exists, and each
            // restored Candidate is appended in array order.
            if (candidates == null)
            {
                candidates = new ArrayList<Candidate>();
            }
            for (Object item : candidatesRaw)
            {
                candidates.add((Candidate) item);
            }
        }
        else
        {
            // A null array was written for a null list, so the null is restored as well.
            candidates = null;
        }
        additional = (String)parcel.readValue(null);
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
        // The input must be an AttributeContainer or this cast throws. Only a SoapObject
        // contributes children, and any other container is just remembered as the source.
        AttributeContainer inObj = (AttributeContainer) paramObj;
        __source = inObj;

        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int propertyIndex = 0;propertyIndex < size;propertyIndex++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(propertyIndex);
                if (!loadProperty(info, soapObject, envelope))
                {
                    // Unknown children are wrapped through envelope.getAny and kept in order after
                    // the candidate block.
                    any.add(envelope.getAny(info));
                }
            }
        }
    }

    /**
     * Returns true for each recognised name, whatever its value, so null or mistyped values are
     * dropped rather than kept in any. Text values come from a String instance or from an object
     * whose class is exactly SoapPrimitive. Flag values come from a Boolean instance or from
     * SoapPrimitive text.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        boolean found = true;
        Object obj = info.getValue();


        if (info.name.equals("status"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // new Boolean(String) is true only for "true" in any letter case. For
                        // example, "True" sets true, while "1" sets false and overwrites the
                        // default.
                        this.status = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    this.status = (Boolean) obj;
                }
            }
        }
        else
        if (info.name.equals("message"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.message = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.message = (String) obj;
                }
            }
        }
        else
        if (info.name.equals("hasMore"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.hasMore = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    this.hasMore = (Boolean) obj;
                }
            }
        }
        else
        if (info.name.equals("sessionid"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.sessionid = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.sessionid = (String) obj;
                }
            }
        }
        else
        if (info.name.equals("candidates"))
        {
            if (obj != null)
            {
                if (candidates == null)
                {
                    this.candidates = new ArrayList<Candidate>();
                }
                // Each repeated "candidates" element adds one Candidate converted by the envelope.
                // Three such elements give three list entries and occupy indexes 4 to 6. Loading
                // twice without clearing keeps appending.
                this.candidates.add((Candidate)envelope.get(obj, Candidate.class, false));
            }
        }
        else
        if (info.name.equals("additional"))
        {
            if (obj != null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.additional = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.additional = (String) obj;
                }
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

    /**
     * Index layout for n = candidates.size(): 0 status, 1 message, 2 hasMore, 3 sessionid, 4 to
     * 3+n candidates, 4+n additional, then any[i] at 5+n+i. For example, with n = 2 and one extra,
     * index 6 is additional and index 7 is any.get(0). Anything beyond that returns null.
     */
    public Object getProperty(int propertyIndex)
    {
        if (propertyIndex==0)
        {
            return status;
        }
        if (propertyIndex==1)
        {
            // message, sessionid and additional turn null into the SoapPrimitive.NullSkip marker.
            // status and hasMore are returned directly.
            return message != null ?message: SoapPrimitive.NullSkip;
        }
        if (propertyIndex==2)
        {
            return hasMore;
        }
        if (propertyIndex==3)
        {
            return sessionid != null ?sessionid: SoapPrimitive.NullSkip;
        }
        if ((propertyIndex >= 4) && (propertyIndex < candidates.size()+4))
        {
            Candidate candidate = candidates.get(propertyIndex-4);
            // A null list entry is emitted as the SoapPrimitive.NullNilElement marker, so the slot
            // stays in the output instead of being skipped.
            return (candidate == null) ? SoapPrimitive.NullNilElement: candidate;
        }
        if (propertyIndex==candidates.size()+4)
        {
            return additional != null ?additional: SoapPrimitive.NullSkip;
        }
        if ((propertyIndex >= candidates.size()+5) && (propertyIndex < candidates.size()+5 + any.size()))
        {
            // The subtraction removes the 4 fixed fields, the n candidate slots and the 1
            // additional slot. For example, with n = 2, index 7 gives 7 - 7 = 0.
            return any.get(propertyIndex-(4+candidates.size()+1)).getValue();
        }
        return null;
    }

    public int getPropertyCount()
    {
        // Four fixed fields plus additional make 5. For example, two candidates and one extra give
        // 8.
        return 5 + candidates.size() + any.size();
    }

    /**
     * Fills the caller's info in place using the same n-dependent layout as getProperty. Every
     * candidate slot reports the name "candidates" with type Candidate, so they are written as
     * repeated elements. arg1 is not read.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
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
        if (propertyIndex==2)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "hasMore";
            info.namespace= "";
        }
        if (propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "sessionid";
            info.namespace= "";
        }
        if ((propertyIndex >= 4) && (propertyIndex < candidates.size()+4))
        {
            info.type = Candidate.class;
            info.name = "candidates";
            info.namespace= "";
        }
        if (propertyIndex==candidates.size()+4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "additional";
            info.namespace= "";
        }
        if ((propertyIndex >= candidates.size()+5) && (propertyIndex < candidates.size()+5 + any.size()))
        {
            // Same offset as in getProperty. The extra's stored type, name and namespace are
            // copied across.
            PropertyInfo res = any.get(propertyIndex-(4+candidates.size()+1));
            info.type = res.type;
            info.name = res.name;
            info.namespace = res.namespace;
        }
    }

    public void setProperty(int index, Object arg1)
    {

    }
    @Override
    public int describeContents() {
        // No file descriptors are placed in the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int arg1)
    {
        parcel.writeValue(status);
        parcel.writeValue(message);
        parcel.writeValue(hasMore);
        parcel.writeValue(sessionid);
        // A null list is written as a null array so that the parcel constructor can restore the
        // null. Otherwise the candidates go in list order.
        Object[] candidatesRaw = candidates != null ? candidates.toArray() : null;
        parcel.writeArray(candidatesRaw);
        // additional comes after the array, which is the same position the parcel constructor
        // reads it from.
        parcel.writeValue(additional);
    }

    /**
     * The static creator Android requires for Parcelable types. It rebuilds instances through the
     * protected parcel constructor.
     */
    public static final Parcelable.Creator<AgentSearchResponse> CREATOR = new Parcelable.Creator<AgentSearchResponse>()
    {

        @Override
        public AgentSearchResponse createFromParcel(Parcel in) {
            return new AgentSearchResponse(in);
        }

        @Override
        public AgentSearchResponse[] newArray(int size) {
            return new AgentSearchResponse[size];
        }
    };
}
