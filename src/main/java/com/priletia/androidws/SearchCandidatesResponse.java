/*
 * Holds the result of a candidate search: a status flag, an optional message and a list of
 * Candidate objects. loadFromSoap passes each child of an incoming SoapObject to loadProperty,
 * which sets status and message and asks the envelope to build a Candidate from each candidates
 * element; unknown elements are kept in `any`. For outbound serialization, index 0 is status,
 * index 1 is message, then one index per candidate and then one per `any` entry. Only status,
 * message and candidates are carried through a Parcel.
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

public class SearchCandidatesResponse extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {


    /**
     * Starts as false in the no-arg constructor. getProperty returns it as it is, so a null
     * (possible after Parcel reconstruction) goes out as null rather than NullSkip.
     */
    public Boolean status;

    public String message;

    /**
     * Each entry takes its own property index from 2 upward.
     */
    public ArrayList<Candidate> candidates;

    public ArrayList<PropertyInfo> any;

    private transient Object source;

    /**
     * Works like the request's loader: a null argument is ignored, only SoapObject children are
     * read, and unknown properties go to `any`.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
        if (paramObj != null) {
            AttributeContainer inObj = (AttributeContainer) paramObj;

            source = inObj;

            if (inObj instanceof SoapObject) {
                SoapObject soapObject = (SoapObject) inObj;
                int size = soapObject.getPropertyCount();


                for (int i = 0; i < size; i++) {
                    PropertyInfo info = soapObject.getPropertyInfo(i);

                    if (!loadProperty(info, soapObject, envelope)) {
                        Object any = envelope.getAny(info);
                        this.any.add((PropertyInfo) any);
                    }
                }
            }
        }
    }
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject , ExtendedSoapSerializationEnvelope envelope) {

        boolean found = true;
        Object obj = info.getValue();

        if (info.name.equals("status")) {
            if (obj != null) {

                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;

                    if (j.toString() != null) {

                        // Only "true" in any letter case gives true; any other text gives false.
                        this.status = new Boolean(j.toString());
                    }


                } else if (obj instanceof Boolean) {
                    this.status = (Boolean) obj;
                }

            }

        } else if (info.name.equals("message")) {
            if (obj != null) {

                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;

                    if (j.toString() != null) {

                        this.message = j.toString();
                    }


                } else if (obj instanceof String) {
                    this.message = (String) obj;
                }

            }

        }

        else if (info.name.equals("candidates"))
        {
            if (obj!= null)
            {
                if (this.candidates == null){
                    this.candidates = new ArrayList<Candidate>() ;
                }

                // The envelope builds a Candidate from each element, and appending keeps repeated
                // elements in document order.
                Candidate j = (Candidate) envelope.get(obj, Candidate.class, false);
                this.candidates.add(j);
            }

        }

        else {
            found = false;
        }

        return found;
    }

    public Object getOriginalXmlSource()
    {
        return source;
    }
    public SearchCandidatesResponse() {
        this.status = false;
        this.candidates = new ArrayList<Candidate>();
        ;
        this.any = new ArrayList<PropertyInfo>();
    }

    @Override
    public Object getProperty(int index) {


        Object prop = null;


        if(index== 0 )
        {

            prop = this.status;
        }

        else if(index== 1 )
        {

            if ( this.message != null){

                prop = this.message;

            }
            else
            {
                prop = SoapPrimitive.NullSkip;
            }

        }

        else if(index >= 2  && index < (2+ this.candidates.size()))
        {
            // index-2 maps index 2 to the first candidate. A null entry is sent as NullNilElement.
            prop = (Candidate) this.candidates.get(index-2);
            if (prop==null){
                prop = SoapPrimitive.NullNilElement;
            }
        }

        else if(index >= 2 + this.candidates.size()  && index < (2+ this.candidates.size() + this.any.size()))
        {
            // With three candidates, index 5 maps to any.get(0).
            prop = (PropertyInfo) this.any.get(index-(2+ this.candidates.size()));

            prop = ((PropertyInfo) prop).getValue();

        }	   return prop;

    }

    @Override
    public int getPropertyCount() {
        // candidates must be non-null, which the Parcel constructor doesn't ensure when a null
        // array was written.
        return 2 + this.candidates.size()  + this.any.size();
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

        //Not implemented
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {

        if (index== 0){

            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace=  "";

        }
        if (index== 1){

            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace=  "";

        }
        if (index >= 2 && index < (2+ this.candidates.size()))
        {
            {
                // Typed as Candidate.class, so the serializer treats each entry as a complex
                // object named candidates.
                info.type = Candidate.class;
                info.name = "candidates";
                info.namespace = "";
            }
        }
        if (index >= (2+ this.candidates.size()) && index < (2+ this.candidates.size() + this.any.size()))
        {
            PropertyInfo pt = (PropertyInfo) this.any.get(index-(2+ this.candidates.size()));
            info.type = pt.type;
            info.name = pt.name;
            info.namespace = pt.namespace;	    		 			}
    }


    /**
     * Reads in the same order writeToParcel writes. `any` starts empty, and a null array leaves
     * candidates null.
     */
    protected SearchCandidatesResponse(Parcel in) {
        this.any = new ArrayList<PropertyInfo>();
        status = (Boolean) in.readValue(null);
        message = (String) in.readValue(null);
        Object arr [] = in.readArray(this.getClass().getClassLoader());

        if ( arr != null ) {
            if (this.candidates ==null){
                this.candidates = new ArrayList<Candidate>();
            }

            for ( Object ar : arr )
            {
                this.candidates.add((Candidate) ar );
            }
        }
        else
        {
            this.candidates = null;
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeValue(this.message);
        // A null list is written as a null array, so it stays different from an empty list after
        // the round trip.
        dest.writeArray((this.candidates != null) ? this.candidates.toArray() : null);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchCandidatesResponse> CREATOR = new Parcelable.Creator<SearchCandidatesResponse>() {
        @Override
        public SearchCandidatesResponse createFromParcel(Parcel in) {
            return new SearchCandidatesResponse(in);
        }

        @Override
        public SearchCandidatesResponse[] newArray(int size) {
            return new SearchCandidatesResponse[size];
        }
    };
}
