/*
 * Holds a search reply made of a status flag, a text message and a list of Company items, filled
 * either from a parsed SOAP object or from an Android Parcel. loadFromSoap walks every child
 * property and passes it to loadProperty, which fills the matching field; children it does not
 * recognize are kept in any. For output, getPropertyCount, getPropertyInfo and getProperty share
 * one flat index space: status, then message, then each company, then each any entry.
 * writeToParcel and the Parcel constructor must keep the same field order.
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

public class SearchCompanyResponse extends AttributeContainer implements KvmSerializable, Serializable,Parcelable {

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel;
     * createFromParcel hands the work to the protected constructor.
     */
    public static final Parcelable.Creator<SearchCompanyResponse> CREATOR = new Parcelable.Creator<SearchCompanyResponse>() {

        @Override
        public SearchCompanyResponse createFromParcel(Parcel source) {

            return new SearchCompanyResponse(source);
        }

        @Override
        public SearchCompanyResponse[] newArray(int size) {

            return new SearchCompanyResponse[size];
        }
    };
	public String message;
    public Boolean status = false;
    public ArrayList<Company> company = new ArrayList<Company>();
    /**
     * Children that loadProperty did not claim, kept in arrival order so getProperty can expose
     * them after the companies.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    /**
     * The object last given to loadFromSoap; transient, so Java serialization skips it, and
     * writeToParcel does not write it either.
     */
    private transient Object __source;

    public SearchCompanyResponse() {

	}

	
	protected SearchCompanyResponse(Parcel in) {

		super();
		// Reads in the order writeToParcel wrote: status, message, company array; changing either
		// side alone shifts every value. A null written for status comes back null, replacing the
		// false default.
		this.status = (Boolean) in.readValue(null);
		this.message = (String) in.readValue(null);
		// The class loader lets the Parcel load the element classes; a null array, written when
		// company was null, leaves company null instead of empty.
		Object[] _companyItems = in.readArray(getClass().getClassLoader());
		if (_companyItems != null) {
			if (this.company == null) {
				this.company = new ArrayList<Company>();
			}
			for (Object __item : _companyItems) {
				this.company.add((Company) __item);
			}
		} else {
			this.company = null;
		}
	}


    /**
     * A null argument changes nothing; an argument that is not an AttributeContainer throws
     * ClassCastException, and one that is not a SoapObject is stored as the source but fills no
     * fields.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null) {
            return;
        }
        AttributeContainer inObj = ((AttributeContainer) paramObj);
        this.__source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int i = soapObject.getPropertyCount();
            // Visits indices 0 to i-1 and returns when j reaches the count. Items are appended, so
            // loading twice into one instance keeps the first batch too.
            for (int j = 0; true; j = (j + 1)) {
                if (j < i) {
                    PropertyInfo info = soapObject.getPropertyInfo(j);
                    if (!loadProperty(info, soapObject, __envelope)) {
                        PropertyInfo __info = __envelope.getAny(info);
                        this.any.add(__info);
                    }
                } else {
                    return;
                }
            }
        }
    }

	/**
	 * Returns true for status, message or company even when the value is null and nothing is set,
	 * so those elements never reach any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        boolean found = true;
        Object obj = info.getValue();
        if (info.name.equals("status")) {
            if (obj != null) {
                // An exact class test, so only a plain SoapPrimitive is parsed here. new
                // Boolean(String) gives true only for "true" in any letter case; text such as "1"
                // gives false.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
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
        } else if (info.name.equals("company")) {
            if (obj != null) {
                if (this.company == null) {
                    this.company = new ArrayList<Company>();
                }
                Object j = obj;
                // Each company element becomes one Company through the envelope, so three such
                // elements give three list entries.
                Company __newCompany = (Company) __envelope.get(j, Company.class, false);
                this.company.add(__newCompany);
            }
        } else {
            found = false;
        }
        return found;
    }

    @Override
	public int describeContents() {
		return 0;
	}

    public Object getOriginalXmlSource() {
        return this.__source;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.status);
		dest.writeValue(this.message);
		dest.writeArray(this.company != null?this.company.toArray():null);
	}


    /**
     * Example with 3 companies and 1 extra: 0 status, 1 message, 2 to 4 companies, 5 reads
     * any.get(5 - (2 + 3)), that is any.get(0). Indices past the end return null.
     */
    public Object getProperty(int propertyIndex) {
        Object j = null;
        if (propertyIndex == 0) {
            j = status;
        } else {
            if (propertyIndex == 1) {
                // A null message yields the NullSkip marker and a null company yields
                // NullNilElement, so the serializer gets a marker instead of null.
                j = message != null?this.message:SoapPrimitive.NullSkip;
            } else if (propertyIndex >= 2 && propertyIndex < this.company.size() + 2) {
                j = this.company.get((propertyIndex - 2));
                if (j == null) {
                    j = SoapPrimitive.NullNilElement;
                }
            } else if (propertyIndex >= this.company.size() + 2 && propertyIndex < this.company.size() + 2 + this.any.size()) {
                PropertyInfo __info = this.any.get((propertyIndex - (2 + this.company.size())));
                j = __info.getValue();
            }
        }

        return j;
    }

    public int getPropertyCount() {
        return this.company.size() + 2 + this.any.size();
    }


    /**
     * The ranges do not overlap, so at most one block fills info; an out-of-range index leaves
     * info unchanged. The Hashtable is not read.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "status";
            info.namespace = "";
        }

        if (propertyIndex == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "message";
            info.namespace = "";
        }

        if (propertyIndex >= 2 && propertyIndex < this.company.size() + 2) {
            info.type = Company.class;
            info.name = "company";
            info.namespace = "";
        }

        if (propertyIndex >= this.company.size() + 2 && propertyIndex < this.company.size() + 2 + this.any.size()) {
            PropertyInfo j = this.any.get((propertyIndex - (2 + this.company.size())));
            info.type = j.type;
            info.name = j.name;
            info.namespace = j.namespace;
        }
    }

    /**
     * Does nothing; values change only through loadFromSoap, the Parcel constructor or the public
     * fields.
     */
    public void setProperty(int arg0, Object arg1) {
    }
}
