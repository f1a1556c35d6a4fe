/*
 * Holds credentials, an auth token, a job id string and a nested Note, converting them between
 * SOAP objects, Android Parcels and Java serialization. loadFromSoap feeds each child of a
 * SoapObject to loadProperty, and rejected children are passed through the envelope and collected
 * in any. getPropertyCount, getPropertyInfo and getProperty share a layout of five fixed indices,
 * 0 to 4, followed by the any entries. writeToParcel and the Parcel constructor handle the same
 * five fields in the same order.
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

public class AddJobNote extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
	
	
	/**
	 * Parcelable creator; createFromParcel builds through the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<AddJobNote> CREATOR = new Parcelable.Creator<AddJobNote>() {
		public AddJobNote createFromParcel(Parcel in) {
			return new AddJobNote(in);
		}
		public AddJobNote[] newArray(int size) {
			return new AddJobNote[size];
		}
	};
	
	
    public String username;
    public String password;
    public String authtoken;
    public String jobid;
    public Note note;
    /**
     * Unrecognised child elements, stored in read order at indices 5 and up; never cleared, so
     * reloading appends more.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * The container last passed to loadFromSoap; transient and not parcelled, so it is lost on
     * both kinds of serialization.
     */
    private transient Object source;
    
    public AddJobNote() {
    }

    
    /**
     * Must read in writeToParcel's order. Only note is read with this class's loader, since it is
     * not a String. any and source are not restored.
     */
    protected AddJobNote(Parcel in) {
        this.username = (String) in.readValue(null);
        this.password = (String) in.readValue(null);
        this.authtoken = (String) in.readValue(null);
        this.jobid = (String) in.readValue(null);
        this.note = (Note) in.readValue(getClass().getClassLoader());
    }
    
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
    	// Null is ignored; a value that is not an AttributeContainer throws on the cast, and a
    	// non-SoapObject container only sets source.
    	if(paramObj == null) return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();

            for (int i = 0; i < size; i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);

                // A false return routes the element through the envelope's getAny before it is
                // kept.
                if (!loadProperty(info, soapObject, __envelope)) {
                	info = __envelope.getAny(info);
                	any.add(info);
                }
            }
        }
    }

    /**
     * Known names return true even with a null or unconvertible value, leaving the field
     * untouched; only unknown names return false. jobid is stored as text, not parsed.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();

        if (info.name.equals("username")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.username = j.toString();
					}
                }
                else if (obj instanceof String) {
					this.username = (String) obj;
				}
			}
        	return true;
        }
        
        if (info.name.equals("password")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.password = j.toString();
					}
                }
                else if (obj instanceof String) {
					this.password = (String) obj;
				}
			}
        	return true;
        }
        
        if (info.name.equals("authtoken")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.authtoken = j.toString();
					}
                }
                else if (obj instanceof String) {
					this.authtoken = (String) obj;
				}
			}
        	return true;
        }
        
        if (info.name.equals("jobid")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.jobid = j.toString();
					}
                }
                else if (obj instanceof String) {
					this.jobid = (String) obj;
				}
			}
        	return true;
        }
        
        if (info.name.equals("note")) {
        	if (obj != null) {
                // The nested element is built into a Note by the envelope, not read as text.
                this.note = (Note) __envelope.get(obj, Note.class, false);
			}
        	return true;
        }
        
        return false;
    }

    public Object getOriginalXmlSource() {
        return source;
    }

    public Object getProperty(int propertyIndex) {
        // Only a null authtoken is swapped for SoapPrimitive.NullSkip; a null jobid or note is
        // returned as plain null. Extra entries start at index 5: with one entry, index 5 returns
        // any.get(0).getValue() and index 6 returns null.
        return (propertyIndex == 0) ? this.username : 
	    	(propertyIndex == 1) ? this.password : 
	    	(propertyIndex == 2) ? this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip : 
	    	(propertyIndex == 3) ? this.jobid : 
	    	(propertyIndex == 4) ? this.note : 
	    	(propertyIndex >= 5 && propertyIndex < any.size() + 5) ? any.get(propertyIndex-5).getValue() : null;
    }

    public int getPropertyCount() {
        // Five fixed properties plus the any entries; the offset 5 in getProperty and
        // getPropertyInfo must match.
        return 5 + any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    	if(propertyIndex == 0){
    		info.type = PropertyInfo.STRING_CLASS;
        	info.name = "username";
        	info.namespace= "";
        }
    	if(propertyIndex == 1){
    		info.type = PropertyInfo.STRING_CLASS;
        	info.name = "password";
        	info.namespace= "";
        }
    	if(propertyIndex == 2){
    		info.type = PropertyInfo.STRING_CLASS;
        	info.name = "authtoken";
        	info.namespace= "";
        }
    	if(propertyIndex == 3){
    		info.type = PropertyInfo.STRING_CLASS;
        	info.name = "jobid";
        	info.namespace= "";
        }
    	if(propertyIndex == 4){
    		info.type = Note.class;
        	info.name = "note";
        	info.namespace= "";
        }
    	// Copies the stored type, name and namespace; the Hashtable argument is unused, and an
    	// out-of-range index leaves info unchanged.
    	if(propertyIndex >= 5 && propertyIndex < any.size() + 5){
    		PropertyInfo tmp = any.get(propertyIndex-5);
    		info.type = tmp.type;
        	info.name = tmp.name;
        	info.namespace = tmp.namespace;
    	}
    }

    public void setProperty(int index, Object value) {
    }

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the one the Parcel constructor reads back; any and source are not written.
		dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(jobid);
        dest.writeValue(note);
	}

}
