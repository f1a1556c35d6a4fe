/*
 * Maps a contact record between ksoap2 SOAP objects, Android parcels and Java serialization.
 * Incoming XML enters through loadFromSoap, which walks each child property of a SoapObject and
 * passes it to loadProperty; properties whose names it does not match are kept in the any list.
 * Outgoing SOAP goes through getPropertyCount, getPropertyInfo and getProperty, which share one
 * flat index: 18 fixed string slots, then each note, then each social network, then each extra
 * property. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order, and neither includes any or source.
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

/**
 * The index layout shared by the three KvmSerializable methods follows the declaration order of
 * the 18 strings and the three lists, so reordering or adding a field means changing all three
 * methods together.
 */
public class Contact extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

    /**
     * Each of the 18 string fields matches a SOAP element of the same name; null means no usable
     * value was loaded, and on output a null in slots 1 to 17 becomes a skip marker.
     */
    public String contactid;
    public String firstname;
    public String lastname;
    public String company;
    public String companyid;
    public String title;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zipcode;
    public String country;
    public String phoneCell;
    public String phoneHome;
    public String phoneWork;
    public String phoneFax;
    public String email;
    public String emailAlter;
    /**
     * Holds one entry per notes element, in arrival order, and occupies indexes 18 onward; it can
     * be null after unparceling if null was written.
     */
    public ArrayList<Note> notes = new ArrayList<Note>();
    /**
     * Holds one entry per socialNetworks element; its indexes start right after the last note.
     */
    public ArrayList<SocialNetwork> socialNetworks = new ArrayList<SocialNetwork>();
    /**
     * Collects properties that loadProperty did not match, after envelope.getAny has processed
     * them, so they are emitted again after the typed lists; they are not parceled.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * Transient, so Java serialization drops it, and writeToParcel skips it too; a copy made
     * either way returns null from getOriginalXmlSource.
     */
    private transient Object source;

    /**
     * Fills this contact from a parsed SOAP node; string fields are overwritten, while notes,
     * socialNetworks and any are appended to, so loading twice into one object duplicates list
     * entries.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
        // A null input returns before source is touched, so any earlier source is kept.
        if(paramObj == null) {
            return;
        }

        // Throws ClassCastException for input that is not an AttributeContainer.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        // Recorded before the SoapObject check, so a non-SoapObject input such as a SoapPrimitive
        // is remembered even though no field is filled from it.
        this.source = inObj;

        if(inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            // Visits child properties in document order; a false result from loadProperty means
            // the name was not recognized.
            for (int i0=0;i0<size;i0++) {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                if(!loadProperty(info, soapObject, envelope)){
                    // The value stored in any is whatever envelope.getAny returns for the
                    // unmatched property, not necessarily the original info.
                    info = envelope.getAny(info);
                    any.add(info);
                }
            }
        }
    }

    /**
     * Dispatches on the property name and returns true for each of the 20 recognized names, even
     * when the value is null or of an unexpected type and nothing is assigned; only unrecognized
     * names return false.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope) {
        Object obj=info.getValue();
        boolean result = true;

        if(info.name.equals("contactid")) {
            if (obj!=null) {
                // The test is an exact class match, so a subclass of SoapPrimitive falls through
                // to the String check and is ignored, leaving the field unchanged.
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    // The text of the primitive becomes the field value; a null text leaves the
                    // previous value in place.
                    if(j.toString()!=null) {
                        contactid = j.toString();
                    }
                } else if (obj instanceof String){
                    contactid = (String)obj;
                }
            }
        } else if(info.name.equals("firstname")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        firstname = j.toString();
                    }
                } else if (obj instanceof String){
                    firstname = (String)obj;
                }
            }
        } else if(info.name.equals("lastname")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        lastname = j.toString();
                    }
                } else if (obj instanceof String){
                    lastname = (String)obj;
                }
            }
        } else if(info.name.equals("company")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        company = j.toString();
                    }
                } else if (obj instanceof String){
                    company = (String)obj;
                }
            }
        } else if(info.name.equals("companyid")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        companyid = j.toString();
                    }
                } else if (obj instanceof String){
                    companyid = (String)obj;
                }
            }
        } else if(info.name.equals("title")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        title = j.toString();
                    }
                } else if (obj instanceof String){
                    title = (String)obj;
                }
            }
        } else if(info.name.equals("address1")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        address1 = j.toString();
                    }
                } else if (obj instanceof String){
                    address1 = (String)obj;
                }
            }
        } else if(info.name.equals("address2")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        address2 = j.toString();
                    }
                } else if (obj instanceof String){
                    address2 = (String)obj;
                }
            }
        } else if(info.name.equals("city")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        city = j.toString();
                    }
                } else if (obj instanceof String){
                    city = (String)obj;
                }
            }
        } else if(info.name.equals("state")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        state = j.toString();
                    }
                } else if (obj instanceof String){
                    state = (String)obj;
                }
            }
        } else if(info.name.equals("zipcode")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        zipcode = j.toString();
                    }
                } else if (obj instanceof String){
                    zipcode = (String)obj;
                }
            }
        } else if(info.name.equals("country")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        country = j.toString();
                    }
                } else if (obj instanceof String){
                    country = (String)obj;
                }
            }
        } else if(info.name.equals("phoneCell")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        phoneCell = j.toString();
                    }
                } else if (obj instanceof String){
                    phoneCell = (String)obj;
                }
            }
        } else if(info.name.equals("phoneHome")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        phoneHome = j.toString();
                    }
                } else if (obj instanceof String){
                    phoneHome = (String)obj;
                }
            }
        } else if(info.name.equals("phoneWork")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        phoneWork = j.toString();
                    }
                } else if (obj instanceof String){
                    phoneWork = (String)obj;
                }
            }
        } else if(info.name.equals("phoneFax")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        phoneFax = j.toString();
                    }
                } else if (obj instanceof String){
                    phoneFax = (String)obj;
                }
            }
        } else if(info.name.equals("email")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        email = j.toString();
                    }
                } else if (obj instanceof String){
                    email = (String)obj;
                }
            }
        } else if(info.name.equals("emailAlter")) {
            if (obj!=null) {
                if (obj.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j=(SoapPrimitive) obj;
                    if(j.toString()!=null) {
                        emailAlter = j.toString();
                    }
                } else if (obj instanceof String){
                    emailAlter = (String)obj;
                }
            }
        }  else if(info.name.equals("notes")) {
            if (obj!=null) {
                // Recreates the list if it was left null, for example by the Parcel constructor.
                if (notes==null){
                    notes = new ArrayList<Note>();
                }
                Object item = obj;
                // The envelope converts the raw value, typically a SoapObject, into a Note
                // instance.
                Note notesObject = (Note)envelope.get(item,Note.class,false);
                notes.add(notesObject);
            }
        } else if(info.name.equals("socialNetworks")) {
            if (obj!=null) {
                if (socialNetworks==null){
                    socialNetworks = new ArrayList<SocialNetwork>();
                }
                Object item = obj;
                // Same conversion as for notes, producing a SocialNetwork.
                SocialNetwork socialNetworksObject = (SocialNetwork)envelope.get(item,SocialNetwork.class,false);
                socialNetworks.add(socialNetworksObject);
            }
        }
        else result = false;
        return result;
    }

    /**
     * Gets the original object from which the current object was loaded.
     * Note: This field will be populated only for deserialized objects
     */
    public Object getOriginalXmlSource(){
        return source;
    }

    @Override
    public Object getProperty(int i) {
        Object obj;

        // Unlike slots 1 to 17, contactid is returned as is, so a null stays null instead of
        // becoming a skip marker.
        if( i==0 ) {
            return contactid;
        }
        else if( i==1 ) {
            obj = firstname;
            if(obj==null) {
                // NullSkip tells the ksoap2 writer to leave this element out rather than emit an
                // empty or nil element.
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==2 ) {
            obj = lastname;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==3 ) {
            obj = company;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==4 ) {
            obj = companyid;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==5 ) {
            obj = title;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==6 ) {
            obj = address1;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==7 ) {
            obj = address2;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==8 ) {
            obj = city;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==9 ) {
            obj = state;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==10 ) {
            obj = zipcode;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==11 ) {
            obj = country;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==12 ) {
            obj = phoneCell;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==13 ) {
            obj = phoneHome;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==14 ) {
            obj = phoneWork;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==15 ) {
            obj = phoneFax;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==16 ) {
            obj = email;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i==17 ) {
            obj = emailAlter;
            if(obj==null) {
                obj = SoapPrimitive.NullSkip;
            }
            return obj;
        }
        else if( i>=18 && i<18+notes.size() )
        {
            // Subtracting 18 turns the flat index into a list position, e.g. index 19 reads
            // notes.get(1).
            obj = notes.get(i-(18));
            if (obj==null) {
                // A null list entry is written as a nil element, so the element count in the
                // output still matches the list size.
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }
        else if( i>=18+notes.size() && i<18+notes.size()+socialNetworks.size() )
        {
            // The offset is 18 plus the note count; with 2 notes, index 20 reads
            // socialNetworks.get(0).
            obj = socialNetworks.get(i-(18+notes.size()));
            if (obj==null) {
                obj = SoapPrimitive.NullNilElement;
            }
            return obj;
        }
        else if( i>=18+notes.size()+socialNetworks.size() && i<18+notes.size()+socialNetworks.size()+any.size() )
        {
            // Only the stored value is returned; its name, type and namespace come from
            // getPropertyInfo for the same index.
            obj = any.get(i-(18+notes.size()+socialNetworks.size())).getValue();
            return obj;
        }

        // Negative or too large indexes fall through to null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must agree with the ranges in getProperty and getPropertyInfo; e.g. 2 notes, 1 social
        // network and 1 extra give 18 + 2 + 1 + 1 = 22.
        return 18 + notes.size() + socialNetworks.size() + any.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable details, PropertyInfo info) {

        if(index==0) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "contactid";
            info.namespace= "";

        }
        if(index==1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "firstname";
            info.namespace= "";

        }
        if(index==2) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "lastname";
            info.namespace= "";

        }
        if(index==3) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "company";
            info.namespace= "";

        }
        if(index==4) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "companyid";
            info.namespace= "";

        }
        if(index==5) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "title";
            info.namespace= "";

        }
        if(index==6) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "address1";
            info.namespace= "";

        }
        if(index==7) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "address2";
            info.namespace= "";

        }
        if(index==8) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "city";
            info.namespace= "";

        }
        if(index==9) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "state";
            info.namespace= "";

        }
        if(index==10) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "zipcode";
            info.namespace= "";

        }
        if(index==11) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "country";
            info.namespace= "";

        }
        if(index==12) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "phoneCell";
            info.namespace= "";

        }
        if(index==13) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "phoneHome";
            info.namespace= "";

        }
        if(index==14) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "phoneWork";
            info.namespace= "";

        }
        if(index==15) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "phoneFax";
            info.namespace= "";

        }
        if(index==16) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "email";
            info.namespace= "";

        }
        if(index==17) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "emailAlter";
            info.namespace= "";

        }
        // Every note slot gets the same name, so the writer emits repeated notes elements, one per
        // list entry.
        if(index>=18 && index<18+notes.size()){
            info.type = Note.class;
            info.name = "notes";
            info.namespace= "";
        }
        if(index>=18+notes.size() && index<18+notes.size()+socialNetworks.size()){
            info.type = SocialNetwork.class;
            info.name = "socialNetworks";
            info.namespace= "";
        }
        // Extra properties reuse the type, name and namespace captured when they were loaded, so
        // they are written back under their original element names.
        if(index>=18+notes.size()+socialNetworks.size() && index<18+notes.size()+socialNetworks.size()+any.size()){
            PropertyInfo info1 = any.get(index-(18+notes.size()+socialNetworks.size()));
            info.type = info1.type;
            info.name = info1.name;
            info.namespace= info1.namespace;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
        // nothing to do
    }

    @Override
    public int describeContents () {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel parcel, int i) {

        // The write order here is the read order in the Parcel constructor; writeValue tags each
        // entry with its type, so a null string survives the round trip as null.
        parcel.writeValue(contactid);
        parcel.writeValue(firstname);
        parcel.writeValue(lastname);
        parcel.writeValue(company);
        parcel.writeValue(companyid);
        parcel.writeValue(title);
        parcel.writeValue(address1);
        parcel.writeValue(address2);
        parcel.writeValue(city);
        parcel.writeValue(state);
        parcel.writeValue(zipcode);
        parcel.writeValue(country);
        parcel.writeValue(phoneCell);
        parcel.writeValue(phoneHome);
        parcel.writeValue(phoneWork);
        parcel.writeValue(phoneFax);
        parcel.writeValue(email);
        parcel.writeValue(emailAlter);
        // A null list is written as a null array marker and read back as null; a non-null list
        // writes each element through Parcel's value writing, so every element must be a type
        // Parcel accepts.
        parcel.writeArray(notes!=null?notes.toArray():null);
        parcel.writeArray(socialNetworks!=null?socialNetworks.toArray():null);
    }

    /**
     * Field initializers leave the three lists empty rather than null.
     */
    public Contact(){};

    /**
     * Rebuilds a contact from a parcel written by writeToParcel; any stays empty and source stays
     * null because neither was written.
     */
    protected Contact (Parcel in) {
        // A null class loader is enough here because the stored values are strings or null.
        contactid = (String) in.readValue(null);
        firstname = (String) in.readValue(null);
        lastname = (String) in.readValue(null);
        company = (String) in.readValue(null);
        companyid = (String) in.readValue(null);
        title = (String) in.readValue(null);
        address1 = (String) in.readValue(null);
        address2 = (String) in.readValue(null);
        city = (String) in.readValue(null);
        state = (String) in.readValue(null);
        zipcode = (String) in.readValue(null);
        country = (String) in.readValue(null);
        phoneCell = (String) in.readValue(null);
        phoneHome = (String) in.readValue(null);
        phoneWork = (String) in.readValue(null);
        phoneFax = (String) in.readValue(null);
        email = (String) in.readValue(null);
        emailAlter = (String) in.readValue(null);
        // The class loader of Contact lets the parcel find the Note and SocialNetwork classes when
        // rebuilding array elements.
        Object[] notes1 = in.readArray(getClass().getClassLoader());
        if (notes1!=null){
            // Field initializers have already set notes to an empty list, so this check does not
            // create it; the elements are then appended to it in their written order.
            if(notes==null){
                notes = new ArrayList<Note>();
            }
            for (Object obj:notes1){
                notes.add((Note)obj);
            }
        }else {
            // A null array written for a null list restores the list as null, matching the state
            // it was written from.
            notes =null;
        }
        // Read second because writeToParcel writes the social networks array right after the notes
        // array.
        Object[] socialNetworks1 = in.readArray(getClass().getClassLoader());
        if (socialNetworks1!=null){
            if(socialNetworks==null){
                socialNetworks = new ArrayList<SocialNetwork>();
            }
            for (Object obj:socialNetworks1){
                socialNetworks.add((SocialNetwork)obj);
            }
        }else {
            socialNetworks =null;
        }

    }

    /**
     * Android finds this static field by name to rebuild a Contact from a parcel; newArray
     * supplies typed arrays of the requested size, with null entries.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
