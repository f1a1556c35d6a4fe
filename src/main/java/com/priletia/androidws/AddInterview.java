/*
 * Carries credentials, an auth token, a JobActivity stored under the element name Interview, and
 * two Boolean e-mail flags between SOAP, Android Parcels and Java serialization. loadFromSoap
 * walks the children of a SoapObject and gives each to loadProperty; whatever that method rejects
 * is passed through the envelope and kept in any. For output, getPropertyCount, getPropertyInfo
 * and getProperty agree on six fixed indices, 0 to 5, then one index per any entry. The Parcel
 * constructor reads fields in the order writeToParcel writes them.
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

public class AddInterview extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {
	
	
	/**
	 * Creator required by Parcelable; it rebuilds an instance through the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<AddInterview> CREATOR = new Parcelable.Creator<AddInterview>() {
		public AddInterview createFromParcel(Parcel in) {
			return new AddInterview(in);
		}
		public AddInterview[] newArray(int size) {
			return new AddInterview[size];
		}
	};
	
	
    public String username;
    public String password;
    public String authtoken;
    /**
     * Its field and element name start with a capital letter; loadProperty matches with
     * case-sensitive equals, so an element named interview lands in any instead.
     */
    public JobActivity Interview;
    public Boolean sendCandidateEmail;
    public Boolean sendManagerEmail;
    /**
     * Unmatched child elements, appended in the order they are read and never cleared, so repeated
     * loads accumulate entries; they occupy indices 6 and up.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * Set by loadFromSoap and returned by getOriginalXmlSource; transient, and neither parcelled
     * nor restored.
     */
    private transient Object source;
    
    public AddInterview() {
    }

    
    /**
     * Field order must mirror writeToParcel exactly. Only the JobActivity read supplies this
     * class's loader; String and Boolean values need none. any stays empty after unparcelling.
     */
    protected AddInterview(Parcel in) {
        this.username = (String) in.readValue(null);
        this.password = (String) in.readValue(null);
        this.authtoken = (String) in.readValue(null);
        this.Interview = (JobActivity) in.readValue(getClass().getClassLoader());
        this.sendCandidateEmail = (Boolean) in.readValue(null);
        this.sendManagerEmail = (Boolean) in.readValue(null);
    }
    
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
    	// Null input is ignored. The cast throws ClassCastException for a non-AttributeContainer,
    	// and a container that is not a SoapObject is only remembered in source.
    	if(paramObj == null) return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();

            for (int i = 0; i < size; i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);

                // When loadProperty returns false, the envelope's getAny result is stored rather
                // than the raw PropertyInfo.
                if (!loadProperty(info, soapObject, __envelope)) {
                	info = __envelope.getAny(info);
                	any.add(info);
                }
            }
        }
    }

    /**
     * Each recognised name returns true whatever its value, so a null or wrongly typed value
     * leaves the field as it was; unknown names return false. A SoapPrimitive is detected by exact
     * class, so a subclass is not converted.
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
        
        if (info.name.equals("Interview")) {
        	if (obj != null) {
                // The nested element is converted by the envelope into a JobActivity instead of
                // being read as text.
                this.Interview = (JobActivity) __envelope.get(obj, JobActivity.class, false);
			}
        	return true;
        }
        
        if (info.name.equals("sendCandidateEmail")) {
        	if (obj != null) {
                if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						// new Boolean(String) is true only for the text true, ignoring case;
						// "false", "1" or an empty string all give false.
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
        // A null authtoken, sendCandidateEmail or sendManagerEmail becomes SoapPrimitive.NullSkip;
        // null username, password and Interview stay plain null. With three any entries the valid
        // extra indices are 6 to 8, index 8 giving any.get(2).getValue(); anything beyond gives
        // null.
        return (propertyIndex == 0) ? this.username : 
	    	(propertyIndex == 1) ? this.password : 
	    	(propertyIndex == 2) ? this.authtoken != null ? this.authtoken : SoapPrimitive.NullSkip : 
	    	(propertyIndex == 3) ? this.Interview : 
	    	(propertyIndex == 4) ? this.sendCandidateEmail != null ? this.sendCandidateEmail : SoapPrimitive.NullSkip : 
	    	(propertyIndex == 5) ? this.sendManagerEmail != null ? this.sendManagerEmail : SoapPrimitive.NullSkip : 
	    	(propertyIndex >= 6 && propertyIndex < any.size() + 6) ? any.get(propertyIndex-6).getValue() : null;
    }

    public int getPropertyCount() {
        // Six fixed properties plus the any entries; the range checks in getProperty and
        // getPropertyInfo depend on this sum.
        return 6 + any.size();
    }

    /**
     * Uses the same layout as getProperty. The Hashtable argument is ignored, and an index outside
     * the valid range leaves info unchanged.
     */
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
        	info.name = "Interview";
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
    	// Extra entries keep the type, name and namespace they were read with.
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
		// The Parcel constructor depends on this exact order; any and source are not included.
		dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(authtoken);
        dest.writeValue(Interview);
        dest.writeValue(sendCandidateEmail);
        dest.writeValue(sendManagerEmail);
	}

}
