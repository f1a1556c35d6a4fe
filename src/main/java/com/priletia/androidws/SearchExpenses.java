/*
 * Holds the fields of an expense search request (credentials, status, date range and name filters)
 * and converts them to and from SOAP objects and Android parcels. loadFromSoap walks an incoming
 * SoapObject and hands each property to loadProperty, which fills the matching field; properties
 * it does not recognise are kept in any. When the object is sent, the serializer reads
 * getPropertyCount, getPropertyInfo and getProperty. In those methods indices 0 to 9 are the fixed
 * fields and 10 onward are the any entries, so the two index tables must stay in step.
 * writeToParcel and the Parcel constructor must write and read the ten fields in the same order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class SearchExpenses extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

    /**
     * Properties that loadProperty did not match, kept in arrival order and sent again after the
     * ten fixed fields, from index 10 onward. loadFromSoap only appends to this list, so loading
     * twice into one object keeps the earlier entries as well.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    public String username;

    public String password;

    public String authtoken;

    public Integer status;

    public DateTime startDate;

    public DateTime endDate;

    public String firstname;

    public String lastname;

    public String companyname;

    public String managername;

    public SearchExpenses() {
    }

    /**
     * Reads the ten fields in exactly the order writeToParcel writes them; swapping two lines
     * would, for example, put the password into username. The any list and source are not in the
     * parcel, so a copy made this way starts with an empty any list and no source.
     */
    protected SearchExpenses(Parcel in) {
        username = (String) in.readValue(null);
        password = (String) in.readValue(null);
        authtoken = (String) in.readValue(null);
        status = (Integer) in.readValue(null);
        startDate = (DateTime ) in.readValue(null);
        endDate = (DateTime ) in.readValue(null);
        firstname = (String) in.readValue(null);
        lastname = (String) in.readValue(null);
        companyname = (String) in.readValue(null);
        managername = (String) in.readValue(null);
    }

    /**
     * The last object passed to loadFromSoap, returned by getOriginalXmlSource. It is transient,
     * so Java serialization leaves it out.
     */
    private transient Object	source;

    /**
     * Null input leaves the object unchanged. Only a SoapObject has its properties walked; any
     * other AttributeContainer is just stored as source. The cast throws ClassCastException if
     * paramObj is not an AttributeContainer.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject __soapObject = (SoapObject) inObj;
            int size = __soapObject.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                PropertyInfo __info = __soapObject.getPropertyInfo(i0);
                // Known names are consumed here. Every other property goes through the envelope's
                // getAny and is kept, so it survives a round trip.
                if (loadProperty(__info, __soapObject, __envelope)) continue;
                __info = __envelope.getAny(__info);
                any.add(__info);
            }
        }

    }

    /**
     * Returns true when the name is one of the ten fixed fields, even if the value was null or of
     * an unexpected type and nothing was assigned. It returns false only for other names, which
     * tells loadFromSoap to keep the property in any. Each branch accepts either a SoapPrimitive,
     * read through its text, or an already typed value. The SoapPrimitive test compares exact
     * classes, so a subclass falls through to the typed check instead.
     */
    protected boolean loadProperty(PropertyInfo __info, SoapObject __soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean retVal = true;
        Object propObj = __info.getValue();
        if (__info.name.equals("username")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.username = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.username = (String) propObj;
                }

            }

        } else if (__info.name.equals("password")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.password = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.password = (String) propObj;
                }

            }

        } else if (__info.name.equals("authtoken")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.authtoken = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.authtoken = (String) propObj;
                }

            }

        } else if (__info.name.equals("status")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        // Non-numeric text such as "abc" makes parseInt throw
                        // NumberFormatException out of loadFromSoap; "3" gives 3.
                        this.status = Integer.parseInt(j.toString());
                    }

                } else if (propObj instanceof Integer) {
                    this.status = (Integer) propObj;
                }

            }

        } else if (__info.name.equals("startDate")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        // Text dates go through Helper.ConvertFromWebService; a value that is
                        // already a DateTime is taken as it is.
                        this.startDate = Helper.ConvertFromWebService(j.toString());
                    }

                } else if (propObj instanceof DateTime) {
                    this.startDate = (DateTime) propObj;
                }

            }

        } else if (__info.name.equals("endDate")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.endDate = Helper.ConvertFromWebService(j.toString());
                    }
                } else if (propObj instanceof DateTime) {
                    this.endDate = (DateTime) propObj;
                }

            }

        } else if (__info.name.equals("firstname")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.firstname = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.firstname = (String) propObj;
                }

            }

        } else if (__info.name.equals("lastname")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.lastname = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.lastname = (String) propObj;
                }

            }

        } else if (__info.name.equals("companyname")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.companyname = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.companyname = (String) propObj;
                }

            }

        } else if (__info.name.equals("managername")) {
            if (propObj != null) {
                if (propObj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) propObj;
                    if (j.toString() != null) {
                        this.managername = j.toString();
                    }

                } else if (propObj instanceof String) {
                    this.managername = (String) propObj;
                }

            }

        } else {
            retVal = false;
        }
        return retVal;
    }

    public Object getOriginalXmlSource() {
        return source;
    }

    /**
     * Indices 0 and 1 return username and password as they are, even when null, while the other
     * fixed fields turn null into the SoapPrimitive.NullSkip marker. Dates are returned as
     * DateTime.toString text, which matches the STRING_CLASS type given for indices 4 and 5.
     * Indices from 10 map to any: with two extra properties, index 11 returns
     * any.get(1).getValue(). Any index out of range returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if (propertyIndex == 0) {
            return this.username;
        } else if (propertyIndex == 1) {
            return this.password;
        } else if (propertyIndex == 2) {
            return (this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 3) {
            return (this.status != null ? this.status : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 4) {
            return (this.startDate != null ? this.startDate.toString() : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 5) {
            return (this.endDate != null ? this.endDate.toString() : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 6) {
            return (this.firstname != null ? this.firstname : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 7) {
            return (this.lastname != null ? this.lastname : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 8) {
            return (this.companyname != null ? this.companyname : SoapPrimitive.NullSkip);
        } else if (propertyIndex == 9) {
            return (this.managername != null ? this.managername : SoapPrimitive.NullSkip);
        }
        if (propertyIndex >= (10) && propertyIndex < (any.size() + 10)) {
            return any.get(propertyIndex - (10)).getValue();
        } else {
            return null;
        }
    }

    /**
     * Ten fixed fields plus every kept unknown property; with any empty this is 10.
     */
    @Override
    public int getPropertyCount() {
        return 10 + any.size();
    }

    /**
     * Fills info using the same index layout as getProperty. All fixed entries use an empty
     * namespace, and extra entries copy type, name and namespace from the stored PropertyInfo. An
     * index outside 0 to count-1 leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "username";
            info.namespace = "";
        }
        if (propertyIndex == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "password";
            info.namespace = "";
        }
        if (propertyIndex == 2) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "authtoken";
            info.namespace = "";
        }
        if (propertyIndex == 3) {
            // status is the only fixed field typed as an integer. The two dates are declared as
            // strings because getProperty sends their text.
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "status";
            info.namespace = "";
        }
        if (propertyIndex == 4) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "startDate";
            info.namespace = "";
        }
        if (propertyIndex == 5) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "endDate";
            info.namespace = "";
        }
        if (propertyIndex == 6) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "firstname";
            info.namespace = "";
        }
        if (propertyIndex == 7) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "lastname";
            info.namespace = "";
        }
        if (propertyIndex == 8) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "companyname";
            info.namespace = "";
        }
        if (propertyIndex == 9) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "managername";
            info.namespace = "";
        }
        if (propertyIndex >= (10) && propertyIndex < (any.size() + 10)) {
            PropertyInfo wsPropertyInfo = any.get(propertyIndex - (10));
            info.type = wsPropertyInfo.type;
            info.name = wsPropertyInfo.name;
            info.namespace = wsPropertyInfo.namespace;
        }

    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in the order the Parcel constructor reads them; a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(status);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(firstname);
        dest.writeValue(lastname);
        dest.writeValue(companyname);
        dest.writeValue(managername);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SearchExpenses> CREATOR = new Parcelable.Creator<SearchExpenses>() {
        public SearchExpenses createFromParcel(Parcel in) {
            return new SearchExpenses(in);
        }

        public SearchExpenses[] newArray(int size) {
            return new SearchExpenses[size];
        }
    };

}
