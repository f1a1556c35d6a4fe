/*
 * Holds credentials, an auth token, a JobActivity and two Boolean e-mail flags, and moves them
 * between SOAP objects, Android Parcels and Java serialization. Reading runs through loadFromSoap,
 * which hands each child element to loadProperty and stores the ones it does not match in any.
 * Writing runs through getPropertyCount, getPropertyInfo and getProperty, which share one index
 * layout: six fixed slots, 0 to 5, followed by the entries of any. writeToParcel and the Parcel
 * constructor must keep the same field order.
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

public class AddHire extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
	
	
	/**
	 * Android uses this to rebuild instances from a Parcel and to allocate typed arrays;
	 * createFromParcel delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<AddHire> CREATOR = new Parcelable.Creator<AddHire>() {
		public AddHire createFromParcel(Parcel in) {
			return new AddHire(in);
		}
		public AddHire[] newArray(int size) {
			return new AddHire[size];
		}
	};
	
	
    public String username;
    public String password;
    public String authtoken;
    public JobActivity hire;
    public Boolean sendCandidateEmail;
    public Boolean sendManagerEmail;
    /**
     * Child elements that loadProperty did not recognise, kept in document order and exposed after
     * the six fixed slots; nothing clears it, so a second loadFromSoap appends to the existing
     * entries.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * The container last given to loadFromSoap, returned by getOriginalXmlSource; being transient,
     * Java serialization skips it, and writeToParcel does not write it either.
     */
    private transient Object source;
    
    public AddHire() {
    }

    
    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
     * field. The strings and Booleans pass a null loader, while hire gets this class's loader to
     * resolve its type. any and source are left at their defaults.
     */
    protected AddHire(Parcel in) {
        this.username = (String) in.readValue(null);
        this.password = (String) in.readValue(null);
        this.authtoken = (String) in.readValue(null);
        this.hire = (JobActivity) in.readValue(getClass().getClassLoader());
        this.sendCandidateEmail = (Boolean) in.readValue(null);
        this.sendManagerEmail = (Boolean) in.readValue(null);
    }
    
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
    	// A null input changes nothing; a non-null input that is not an AttributeContainer fails
    	// the cast with ClassCastException, and one that is not a SoapObject only sets source.
    	if(paramObj == null) return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();

            for (int i = 0; i < size; i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);

                // Only false from loadProperty routes the element here, and the envelope's getAny
                // result is what gets stored, not the original PropertyInfo.
                if (!loadProperty(info, soapObject, __envelope)) {
                	info = __envelope.getAny(info);
                	any.add(info);
                }
            }
        }
    }

    /**
     * Returns true for each known name even when the value is null or of another type, leaving the
     * field unchanged; only an unknown name returns false. The SoapPrimitive test compares exact
     * classes, so a subclass instance falls through to the instanceof check.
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
        
        if (info.name.equals("hire")) {
        	if (obj != null) {
                // Unlike the scalar fields, the nested element is handed to the envelope to be
                // built as a JobActivity.
                this.hire = (JobActivity) __envelope.get(obj, JobActivity.class, false);
			}
        	return true;
        }
        
        if (info.name.equals("sendCandidateEmail")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						// new Boolean(String) gives true only for the text true in any letter
						// case, so "TRUE" becomes true while "1" or "yes" become false.
						this.sendCandidateEmail = new Boolean(j.toString());
					}
                }
                else if (obj instanceof Boolean) {
					this.sendCandidateEmail = (Boolean) obj;
				}
			}
        	return true;
        }
        
        if (info.name.equals("sendManagerEmail")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.sendManagerEmail = new Boolean(j.toString());
					}
                }
                else if (obj instanceof Boolean) {
					this.sendManagerEmail = (Boolean) obj;
				}
			}
        	return true;
        }
        
        return false;
    }

    public Object getOriginalXmlSource() {
        return source;
    }

    public Object getProperty(int propertyIndex) {
        // A null authtoken or flag comes back as SoapPrimitive.NullSkip, whereas a null username,
        // password or hire comes back as plain null. From index 6 on, any is read: with two extra
        // entries index 7 returns any.get(1).getValue(), and an index outside the range returns
        // null.
        return (propertyIndex == 0) ? this.username : 
	    	(propertyIndex == 1) ? this.password : 
	    	(propertyIndex == 2) ? this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip : 
	    	(propertyIndex == 3) ? this.hire : 
	    	(propertyIndex == 4) ? this.sendCandidateEmail != null ? this.sendCandidateEmail : SoapPrimitive.NullSkip : 
	    	(propertyIndex == 5) ? this.sendManagerEmail != null ? this.sendManagerEmail : SoapPrimitive.NullSkip : 
	    	(propertyIndex >= 6 && propertyIndex < any.size() + 6) ? any.get(propertyIndex-6).getValue() : null;
    }

    public int getPropertyCount() {
        // Six fixed slots plus one per any entry; must match the ranges checked in getProperty and
        // getPropertyInfo.
        return 6 + any.size();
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
    		info.type = JobActivity.class;
        	info.name = "hire";
        	info.namespace= "";
        }
    	if(propertyIndex == 4){
    		info.type = PropertyInfo.BOOLEAN_CLASS;
        	info.name = "sendCandidateEmail";
        	info.namespace= "";
        }
    	if(propertyIndex == 5){
    		info.type = PropertyInfo.BOOLEAN_CLASS;
        	info.name = "sendManagerEmail";
        	info.namespace= "";
        }
    	// Copies the stored type, name and namespace, so extra elements go back out under the
    	// names they were read with.
    	if(propertyIndex >= 6 && propertyIndex < any.size() + 6){
    		PropertyInfo tmp = any.get(propertyIndex-6);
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
		// This order is what the Parcel constructor reads back; any and source are not written.
		dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(hire);
        dest.writeValue(sendCandidateEmail);
        dest.writeValue(sendManagerEmail);
	}

}
