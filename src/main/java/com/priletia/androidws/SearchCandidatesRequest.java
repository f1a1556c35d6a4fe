/*
 * Holds the fields of a candidate search request and converts them to and from SOAP objects and
 * Android Parcels. loadFromSoap walks each child of an incoming SoapObject and hands it to
 * loadProperty, which matches it by element name and sets the field. Elements it doesn't recognize
 * are passed through envelope.getAny and kept in `any`. For outbound serialization the
 * KvmSerializable methods share one flat index layout: 0 to 12 are the scalar fields, then one
 * index per searchEmployeeType entry, then one per `any` entry, so getPropertyCount,
 * getPropertyInfo and getProperty must stay in step. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order.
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

public class SearchCandidatesRequest extends AttributeContainer implements KvmSerializable , Serializable , Parcelable
{


    /**
     * getProperty returns this field as it is at index 0, even when null; only authtoken through
     * searchEmployee are swapped for SoapPrimitive.NullSkip when null.
     */
    public String username;

    public String password;

    /**
     * From this field through phone, getProperty returns SoapPrimitive.NullSkip in place of a null
     * value.
     */
    public String authtoken;

    public String firstname;

    public String lastname;

    public String address;

    public String city;

    public String state;

    public String zipcode;

    public String country;

    public String email;

    public String phone;

    /**
     * Boxed so it can stay null. Text from a SoapPrimitive is turned into a Boolean by new
     * Boolean(String), which yields true only for "true" in any letter case, so "1" or "yes"
     * become false.
     */
    public Boolean searchEmployee;

    /**
     * Each entry gets its own property index from 13 upward and is written as a repeated
     * searchEmployeeType element. The no-arg constructor makes it empty, but the Parcel
     * constructor can leave it null.
     */
    public ArrayList<Integer> searchEmployeeType;

    /**
     * Holds the PropertyInfo objects that envelope.getAny returned for elements loadProperty
     * didn't recognize. They are re-emitted after the searchEmployeeType entries. Only
     * loadFromSoap fills this list; it is not carried through a Parcel.
     */
    public ArrayList<PropertyInfo> any;
    /**
     * Transient, so Java serialization leaves it out. It keeps the last non-null object given to
     * loadFromSoap, and getOriginalXmlSource returns it.
     */
    private transient Object source;

    /**
     * A null argument leaves the object unchanged. A non-null argument that isn't an
     * AttributeContainer throws ClassCastException at the cast. Only a SoapObject has its children
     * read. Children are read in document order, so a repeated scalar element overwrites the
     * earlier value, while repeated searchEmployeeType elements append.
     */
    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
        if (paramObj != null) {
            AttributeContainer inObj = (AttributeContainer) paramObj;


            source = inObj;

            if (inObj instanceof SoapObject) {
                SoapObject soapObject = (SoapObject) inObj;
                int size = soapObject.getPropertyCount();


                for (int i = 0; i < size; i++) {
                    PropertyInfo info = soapObject.getPropertyInfo(i);

                    // A false result means the element name is unknown, so the property goes to
                    // `any` instead of being dropped.
                    if (!loadProperty(info, soapObject, envelope)) {
                        Object any = envelope.getAny(info);
                        // Depends on `any` being non-null, which both constructors ensure.
                        this.any.add((PropertyInfo)any);
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever the name matches a known element, even if the value was null or of an
     * unexpected type and so nothing was set. It returns false only for unknown names. The string
     * fields accept either a SoapPrimitive, whose text is used, or a plain String; any other value
     * type is silently ignored.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject , ExtendedSoapSerializationEnvelope envelope)
    {

        boolean found = true;
        Object obj = info.getValue();

        if (info.name.equals("username"))
        {
            if (obj!= null)
            {

                // The exact class comparison means a subclass of SoapPrimitive skips this branch
                // and then fails the String test, leaving the field unset.
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.username = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.username = (String) obj;
                }

            }

        }

        else if (info.name.equals("password"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.password = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.password = (String) obj;
                }

            }

        }

        else if (info.name.equals("authtoken"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.authtoken = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.authtoken = (String) obj;
                }

            }

        }

        else if (info.name.equals("firstname"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.firstname = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.firstname = (String) obj;
                }

            }

        }

        else if (info.name.equals("lastname"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.lastname = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.lastname = (String) obj;
                }

            }

        }

        else if (info.name.equals("address"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.address = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.address = (String) obj;
                }

            }

        }

        else if (info.name.equals("city"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.city = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.city = (String) obj;
                }

            }

        }

        else if (info.name.equals("state"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.state = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.state = (String) obj;
                }

            }

        }

        else if (info.name.equals("zipcode"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.zipcode = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.zipcode = (String) obj;
                }

            }

        }

        else if (info.name.equals("country"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.country = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.country = (String) obj;
                }

            }

        }

        else if (info.name.equals("email"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.email = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.email = (String) obj;
                }

            }

        }

        else if (info.name.equals("phone"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        this.phone = j.toString();
                    }



                }
                else if (obj instanceof String){
                    this.phone = (String) obj;
                }

            }

        }

        else if (info.name.equals("searchEmployee"))
        {
            if (obj!= null)
            {

                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;

                    if (j.toString() != null)
                    {

                        // Example: text "TRUE" gives true, while "1" gives false.
                        this.searchEmployee = new Boolean(j.toString());
                    }



                }
                else if (obj instanceof Boolean){
                    // Covers a value the envelope already turned into a Boolean.
                    this.searchEmployee =  (Boolean) obj;
                }

            }

        }

        else if (info.name.equals("searchEmployeeType"))
        {
            // Each occurrence appends one entry, so three searchEmployeeType elements give a
            // three-item list in document order. Because the value is converted through toString,
            // both SoapPrimitive text and an Integer work. Non-numeric text such as "abc" makes
            // parseInt throw NumberFormatException, which ends loadFromSoap part-way.
            if (obj!= null)
            {
                // Needed because the Parcel constructor can leave the list null.
                if (this.searchEmployeeType == null){
                   this.searchEmployeeType = new ArrayList<Integer>() ;
                }

                Integer j = Integer.parseInt(obj.toString());
                this.searchEmployeeType.add(j);
            }

        }

        else {
            // Unknown names fall through to here, which tells loadFromSoap to keep the property in
            // `any`.
            found = false;
        }

        return found;
    }

     /**
      * Returns null until loadFromSoap gets a non-null argument, and for objects rebuilt from a
      * Parcel, since source is not written to it.
      */
     public Object getOriginalXmlSource()
    {
        return source;
    }
    /**
     * Both lists start empty, so a fresh object reports 13 properties.
     */
    public SearchCandidatesRequest ()
    {

        this.searchEmployeeType = new ArrayList<Integer>();;
        this.any = new ArrayList<PropertyInfo>();
    }

    /**
     * Maps an index onto the shared layout. Example with two searchEmployeeType entries and one
     * `any` entry: 13 and 14 return the two integers, 15 returns any.get(0).getValue(), and 16 or
     * a negative index returns null. Needs searchEmployeeType to be non-null once the index is
     * past 12.
     */
    @Override
    public Object getProperty(int index) {


        Object prop = null;


         if(index== 0 )
         {

             prop = this.username;
         }

         else if(index== 1 )
         {

             prop = this.password;
         }

         else if(index== 2 )
         {

             if ( this.authtoken != null){

                 prop = this.authtoken;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 3 )
         {

             if ( this.firstname != null){

                 prop = this.firstname;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 4 )
         {

             if ( this.lastname != null){

                 prop = this.lastname;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 5 )
         {

             if ( this.address != null){

                 prop = this.address;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 6 )
         {

             if ( this.city != null){

                 prop = this.city;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 7 )
         {

             if ( this.state != null){

                 prop = this.state;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 8 )
         {

             if ( this.zipcode != null){

                 prop = this.zipcode;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 9 )
         {

             if ( this.country != null){

                 prop = this.country;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 10 )
         {

             if ( this.email != null){

                 prop = this.email;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 11 )
         {

             if ( this.phone != null){

                 prop = this.phone;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index== 12 )
         {

             if ( this.searchEmployee != null){

                 prop = this.searchEmployee;

             }
             else
             {
                 prop = SoapPrimitive.NullSkip;
             }

         }

         else if(index >= 13  && index < (13+ this.searchEmployeeType.size()))
         {
             // Subtracting 13 maps index 13 to the first list entry. A null entry becomes
             // NullNilElement rather than being skipped, so the repeated element still takes its
             // place.
             prop = (Integer) this.searchEmployeeType.get(index-13);
             if (prop==null){
                 prop = SoapPrimitive.NullNilElement;
             }
         }

        else if(index >= 13 + this.searchEmployeeType.size()  && index < (13+ this.searchEmployeeType.size() + this.any.size()))
        {
            // The offset is 13 plus the list size. With two types, index 15 maps to any.get(0).
            prop = (PropertyInfo) this.any.get(index-(13+ this.searchEmployeeType.size()));

            // Returns the wrapped value, not the PropertyInfo itself; getPropertyInfo supplies
            // that entry's name and type.
            prop = ((PropertyInfo) prop).getValue();

        }	   return prop;

    }

    /**
     * Has to match the index ranges used in getProperty and getPropertyInfo. Both lists must be
     * non-null.
     */
    @Override
    public int getPropertyCount() {
        return 13 + this.searchEmployeeType.size()  + this.any.size();
    }

    /**
     * Does nothing; incoming data is read through loadFromSoap instead.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {

        //Not implemented
    }

    /**
     * Fills the name, type and empty namespace for an index. The if-blocks cover ranges that don't
     * overlap, so at most one applies. An index outside the layout leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {

         if (index== 0){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "username";
             info.namespace=  "";

         }
         if (index== 1){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "password";
             info.namespace=  "";

         }
         if (index== 2){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "authtoken";
             info.namespace=  "";

         }
         if (index== 3){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "firstname";
             info.namespace=  "";

         }
         if (index== 4){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "lastname";
             info.namespace=  "";

         }
         if (index== 5){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "address";
             info.namespace=  "";

         }
         if (index== 6){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "city";
             info.namespace=  "";

         }
         if (index== 7){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "state";
             info.namespace=  "";

         }
         if (index== 8){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "zipcode";
             info.namespace=  "";

         }
         if (index== 9){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "country";
             info.namespace=  "";

         }
         if (index== 10){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "email";
             info.namespace=  "";

         }
         if (index== 11){

             info.type = PropertyInfo.STRING_CLASS;
             info.name = "phone";
             info.namespace=  "";

         }
         if (index== 12){

             // This is the only scalar property typed as Boolean; indices 0 to 11 are all strings.
             info.type = PropertyInfo.BOOLEAN_CLASS;
             info.name = "searchEmployee";
             info.namespace=  "";

         }
        // Every list entry shares the name searchEmployeeType, so the list is written as repeated
        // sibling elements.
        if (index >= 13 && index < (13+ this.searchEmployeeType.size()))
        {
             {
                 info.type = PropertyInfo.INTEGER_CLASS;
                 info.name = "searchEmployeeType";
                 info.namespace = "";
             }
         }
            if (index >= (13+ this.searchEmployeeType.size()) && index < (13+ this.searchEmployeeType.size() + this.any.size()))
            {
                 // Copies the stored type, name and namespace, so an unrecognized element goes
                 // back out as it came in.
                 PropertyInfo pt = (PropertyInfo) this.any.get(index-(13+ this.searchEmployeeType.size()));
                info.type = pt.type;
                info.name = pt.name;
                info.namespace = pt.namespace;	    		 			}
    }


    /**
     * Reads values in exactly the order writeToParcel wrote them. `any` starts empty and source
     * stays null, because neither is written to the Parcel.
     */
    protected SearchCandidatesRequest(Parcel in) {
        this.any = new ArrayList<PropertyInfo>();
        username = (String) in.readValue(null);
        password = (String) in.readValue(null);
        authtoken = (String) in.readValue(null);
        firstname = (String) in.readValue(null);
        lastname = (String) in.readValue(null);
        address = (String) in.readValue(null);
        city = (String) in.readValue(null);
        state = (String) in.readValue(null);
        zipcode = (String) in.readValue(null);
        country = (String) in.readValue(null);
        email = (String) in.readValue(null);
        phone = (String) in.readValue(null);
        searchEmployee = (Boolean) in.readValue(null);
        // readArray returns null when writeToParcel wrote a null list; the class's own loader is
        // used to resolve the elements' classes.
        Object arr [] = in.readArray(this.getClass().getClassLoader());

        if ( arr != null ) {
             // The field has no initializer and this constructor doesn't call the no-arg one, so
             // it is null here and the list is always created.
             if (this.searchEmployeeType ==null){
                this.searchEmployeeType = new ArrayList<Integer>();
            }

            for ( Object ar : arr )
            {
                this.searchEmployeeType.add((Integer) ar );
            }
        }
        else
        {
            // Keeps a null list as null, which getProperty and getPropertyCount can't handle.
            this.searchEmployeeType = null;
        }


    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. `any` and source are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.username);
        dest.writeValue(this.password);
        dest.writeValue(this.authtoken);
        dest.writeValue(this.firstname);
        dest.writeValue(this.lastname);
        dest.writeValue(this.address);
        dest.writeValue(this.city);
        dest.writeValue(this.state);
        dest.writeValue(this.zipcode);
        dest.writeValue(this.country);
        dest.writeValue(this.email);
        dest.writeValue(this.phone);
        dest.writeValue(this.searchEmployee);
        // A null list is written as a null array, so it stays different from an empty list after
        // the round trip.
        dest.writeArray((this.searchEmployeeType != null) ? this.searchEmployeeType.toArray() : null);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor
     * and to allocate typed arrays.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchCandidatesRequest> CREATOR = new Parcelable.Creator<SearchCandidatesRequest>() {
        @Override
        public SearchCandidatesRequest createFromParcel(Parcel in) {
            return new SearchCandidatesRequest(in);
        }

        @Override
        public SearchCandidatesRequest[] newArray(int size) {
            return new SearchCandidatesRequest[size];
        }
    };
}
