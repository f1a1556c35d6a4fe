/*
 * Maps one event record between SOAP XML, handled by the bundled ksoap2 serialization classes, and
 * plain public fields, and lets the record cross Android component boundaries as a Parcel.
 * Incoming XML flows through loadFromSoap, which hands each child element to loadProperty; that
 * method matches the element name, converts primitive text into the field's type, and reports
 * unmatched elements so they can be kept in any. Outgoing XML is produced through the
 * KvmSerializable trio getPropertyCount, getPropertyInfo and getProperty, which share one flat
 * index layout whose tail positions shift with the sizes of contacts and users. writeToParcel and
 * the protected Parcel constructor must write and read the same fields in the same order, or every
 * later value lands in the wrong field.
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

/**
 * Implements KvmSerializable so ksoap2 can write it as XML, Parcelable for Android bundles and
 * intents, and Serializable for Java object streams; the transient __source is the one field Java
 * serialization drops.
 */
public class Event
    extends AttributeContainer 
    implements KvmSerializable , Serializable, Parcelable
{

    /**
     * Static creator that Android uses to rebuild Event objects from a Parcel; it must stay public
     * static and be named CREATOR for the Parcelable contract.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads fields back in exactly the order
            // writeToParcel wrote them.
            return new Event(in);
        }
        public Event[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Android fills it when
            // unparcelling typed arrays.
            return new Event[size];
        }
    };
    public String subject;
    public String eventId;
    public String activityId;
    public String description;
    public String dateType;
    /**
     * Filled from XML text through Helper.ConvertFromWebService or taken directly when the
     * property already holds a DateTime; on output it is sent as its toString() text, which
     * matches the STRING_CLASS type declared for index 5.
     */
    public DateTime eventDate;
    public DateTime endDate;
    /**
     * Boxed so that null can mean absent: getProperty returns SoapPrimitive.NullSkip for a null
     * value, so the element is left out of the XML instead of being written as zero.
     */
    public Integer duration;
    /**
     * Holds the XML element named "private"; that word is a Java keyword and cannot be a field
     * name, so loadProperty and getPropertyInfo map the two by hand.
     */
    public Boolean _private;
    public Integer priority;
    /**
     * Declared to ksoap2 as LONG_CLASS, so values above the int range survive both reading and
     * writing.
     */
    public Long candidateId;
    public String candidateName;
    public String ownerName;
    /**
     * Set only from its own element; nothing in this class ties it to contacts.size(), and the
     * index layout ignores it.
     */
    public Integer contactNumber;
    /**
     * Starts empty rather than null so getProperty, getPropertyInfo and getPropertyCount can call
     * size() on a freshly built object; each XML "contacts" element appends one entry.
     */
    public ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Same rules as contacts: starts empty, grows by one per "users" element, and its size shifts
     * every index after the contacts block.
     */
    public ArrayList<User> users = new ArrayList<User>();
    public Integer leadTime;
    public Integer lagTime;
    public Boolean isWholeDayEvent;
    public String timezone;
    public String location;
    public Integer reminder;
    public Integer reminderRepeat;
    public Integer eventType;
    public String eventTypeName;
    public Boolean isOptional;
    public Boolean isFloating;
    public String rRule;
    public String rDate;
    public String exDate;
    public String exRule;
    public Integer rSeq;
    public String rID;
    /**
     * Collects PropertyInfo for every child element loadProperty did not recognise, so those
     * elements can be emitted again after rID; it is not parcelled, so an unparcelled copy always
     * has this list empty.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    /**
     * Remembers the raw AttributeContainer last passed to loadFromSoap; transient and left out of
     * writeToParcel, so it is null after Java deserialization or unparcelling.
     */
    private transient Object __source;

    /**
     * Leaves every scalar field null and both lists and any empty, so on a fresh object
     * getPropertyCount returns 31 and every fixed index yields NullSkip.
     */
    public Event() {
    }
	/**
	 * Rebuilds an Event from a Parcel by reading fourteen scalars, two arrays, then seventeen
	 * scalars, mirroring writeToParcel line for line; reordering or adding a field on only one
	 * side shifts every later read.
	 */
	protected Event(Parcel parcel) {
		// Strings and boxed numbers read back through readValue need no class loader, so null is
		// passed for the scalar fields.
		subject = (String) parcel.readValue(null);
		eventId = (String) parcel.readValue(null);
		activityId = (String) parcel.readValue(null);
		description = (String) parcel.readValue(null);
		dateType = (String) parcel.readValue(null);
		eventDate = (DateTime) parcel.readValue(null);
		endDate = (DateTime) parcel.readValue(null);
		duration = (Integer) parcel.readValue(null);
		_private = (Boolean) parcel.readValue(null);
		priority = (Integer) parcel.readValue(null);
		candidateId = (Long) parcel.readValue(null);
		candidateName = (String) parcel.readValue(null);
		ownerName = (String) parcel.readValue(null);
		contactNumber = (Integer) parcel.readValue(null);
		// Uses this class's loader so the Contact elements stored in the array can be resolved
		// when Android rebuilds them.
		Object[] _contactsItems = parcel.readArray(getClass().getClassLoader());
		if (_contactsItems != null) {
			// The field initializer has already created an empty list before this body runs, so
			// the decoded items are appended to it.
			if (contacts == null) {
				contacts = new ArrayList<Contact>();
			}
			for (Object obj : _contactsItems) {
				// Each element is cast to Contact; an element of another type would throw
				// ClassCastException here.
				contacts.add((Contact) obj);
			}
		} else {
			// A list written as null comes back as null, so the round trip keeps the difference
			// between an empty list and a missing one.
			contacts = null;
		}
		// Same pattern as contacts, read second because writeToParcel writes users right after
		// contacts.
		Object[] _usersItems = parcel.readArray(getClass().getClassLoader());
		if (_usersItems != null) {
			if (users == null) {
				users = new ArrayList<User>();
			}
			for (Object obj : _usersItems) {
				users.add((User) obj);
			}
		} else {
			users = null;
		}
		// The remaining scalars follow the arrays in the order of writeToParcel's second block,
		// leadTime first and rID last.
		leadTime = (Integer) parcel.readValue(null);
		lagTime = (Integer) parcel.readValue(null);
		isWholeDayEvent = (Boolean) parcel.readValue(null);
		timezone = (String) parcel.readValue(null);
		location = (String) parcel.readValue(null);
		reminder = (Integer) parcel.readValue(null);
		reminderRepeat = (Integer) parcel.readValue(null);
		eventType = (Integer) parcel.readValue(null);
		eventTypeName = (String) parcel.readValue(null);
		isOptional = (Boolean) parcel.readValue(null);
		isFloating = (Boolean) parcel.readValue(null);
		rRule = (String) parcel.readValue(null);
		rDate = (String) parcel.readValue(null);
		exDate = (String) parcel.readValue(null);
		exRule = (String) parcel.readValue(null);
		rSeq = (Integer) parcel.readValue(null);
		rID = (String) parcel.readValue(null);
	}

    /**
     * Populates this object from a decoded SOAP node; fields not present in the XML keep whatever
     * values they already had, so reusing an instance merges rather than replaces.
     */
    public void loadFromSoap(
        Object paramObj , ExtendedSoapSerializationEnvelope __envelope)
    {
        // A null node is ignored entirely: no field changes and __source keeps its previous value.
        if (paramObj == null) {
            return;
        }
        // Any non-null argument must be an AttributeContainer; anything else throws
        // ClassCastException before any field is touched.
        AttributeContainer inObj = ((AttributeContainer) paramObj);
        // Stored before the type check, so getOriginalXmlSource returns the node even when it is
        // not a SoapObject and no field was loaded from it.
        this.__source = inObj;
        // Only a SoapObject has child properties to walk; any other AttributeContainer leaves the
        // fields as they were.
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int i0, size = soapObject.getPropertyCount();
            // Children are visited in document order, so for a repeated scalar element the last
            // one wins, while repeated contacts or users elements each add one list entry.
            for (i0 = 0; i0 < size; i0 += 1) {
                PropertyInfo propertyInfo = soapObject.getPropertyInfo(i0);
                // loadProperty returns false only when the element name matches none of the known
                // names.
                if (loadProperty(
                    propertyInfo, soapObject, __envelope)== false)
                {
                    // Unknown elements are converted by the envelope and kept in order, so they
                    // reappear at the tail indices of getProperty; loading twice into the same
                    // object appends them twice.
                    any.add(__envelope.getAny(propertyInfo));
                }
            }
        }
    }

    /**
     * Matches one child element by name and stores its value in the matching field, converting
     * SoapPrimitive text to the field's type; returns true for any known name, even when the value
     * is null or of an unexpected type and the field stays unchanged.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object property;
        boolean found = true;
        // The value is either a SoapPrimitive holding text, an already-typed Java object, or null
        // for an empty or nil element.
        property = info.getValue();
        // Names are compared with equals, so matching is case-sensitive and a namespace on the
        // element plays no part.
        if (info.name.equals("subject")) {
            if ((property != null)) {
                // Exact class comparison, not instanceof: a subclass of SoapPrimitive skips this
                // branch and falls to the instanceof test below, which it fails, leaving the field
                // unchanged.
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    // Text from the primitive is used only when toString() returns non-null;
                    // otherwise the previous value is kept.
                    if (j.toString()!= null) {
                        this.subject = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.subject = ((String) property);
                }

            }

        } else if (info.name.equals("eventId")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.eventId = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.eventId = ((String) property);
                }

            }

        } else if (info.name.equals("activityId")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.activityId = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.activityId = ((String) property);
                }

            }

        } else if (info.name.equals("description")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.description = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.description = ((String) property);
                }

            }

        } else if (info.name.equals("dateType")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.dateType = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.dateType = ((String) property);
                }

            }

        } else if (info.name.equals("eventDate")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        // Date text goes through Helper.ConvertFromWebService; any exception it
                        // throws propagates out of loadFromSoap with the earlier fields already
                        // set.
                        this.eventDate = Helper.ConvertFromWebService(j.toString());
                    }

                } else if ((property instanceof DateTime)) {
                    this.eventDate = ((DateTime) property);
                }

            }

        } else if (info.name.equals("endDate")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.endDate = Helper.ConvertFromWebService(j.toString());
                    }

                } else if ((property instanceof DateTime)) {
                    this.endDate = ((DateTime) property);
                }

            }

        } else if (info.name.equals("duration")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        // Integer.parseInt throws NumberFormatException on text such as "" or
                        // "12.5", which escapes loadFromSoap and leaves the remaining elements
                        // unread.
                        this.duration = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.duration = ((Integer) property);
                }

            }

        } else if (info.name.equals("private")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        // new Boolean(String) gives true only for "true" in any letter case; "1"
                        // or "yes" yields false rather than an error.
                        this._private = new Boolean(j.toString());
                    }

                } else if ((property instanceof Boolean)) {
                    this._private = ((Boolean) property);
                }

            }

        } else if (info.name.equals("priority")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.priority = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.priority = ((Integer) property);
                }

            }

        } else if (info.name.equals("candidateId")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        // new Long(String) accepts any decimal that fits in a long, such as
                        // "9007199254740993", and throws NumberFormatException on text like "abc".
                        this.candidateId = new Long(j.toString());
                    }

                } else if ((property instanceof Long)) {
                    this.candidateId = ((Long) property);
                }

            }

        } else if (info.name.equals("candidateName")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.candidateName = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.candidateName = ((String) property);
                }

            }

        } else if (info.name.equals("ownerName")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.ownerName = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.ownerName = ((String) property);
                }

            }

        } else if (info.name.equals("contactNumber")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.contactNumber = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.contactNumber = ((Integer) property);
                }

            }

        } else if (info.name.equals("contacts")) {
            // A null value adds nothing; a non-null one always appends exactly one Contact, so
            // five contacts elements give five entries.
            if ((property!= null)) {
                // Recreates the list if it was nulled, which happens after unparcelling an Event
                // whose contacts had been written as null.
                if ((this.contacts)==(null)) {
                    this.contacts = new ArrayList<Contact>();
                }
                Object j = property;
                // The envelope decodes the raw value into a Contact; the result is appended even
                // if that call returns null, and getProperty later sends such an entry as
                // NullNilElement.
                Contact j1 = ((Contact) __envelope.get(j, Contact.class,false));
                this.contacts.add(j1);
            }
        } else if (info.name.equals("users")) {
            if ((property!= null)) {
                if ((this.users)==(null)) {
                    this.users = new ArrayList<User>();
                }
                Object j = property;
                // Same decoding as for contacts, producing one User per "users" element.
                User j1 = ((User) __envelope.get(j, User.class,false));
                this.users.add(j1);
            }

        } else if (info.name.equals("leadTime")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.leadTime = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.leadTime = ((Integer) property);
                }

            }

        } else if (info.name.equals("lagTime")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.lagTime = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.lagTime = ((Integer) property);
                }

            }

        } else if (info.name.equals("isWholeDayEvent")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        // Uses the same String-to-Boolean rule as the private element: only
                        // "true", in any case, becomes true.
                        this.isWholeDayEvent = new Boolean(j.toString());
                    }

                } else if ((property instanceof Boolean)) {
                    this.isWholeDayEvent = ((Boolean) property);
                }

            }

        } else if (info.name.equals("timezone")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.timezone = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.timezone = ((String) property);
                }

            }

        } else if (info.name.equals("location")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.location = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.location = ((String) property);
                }

            }

        } else if (info.name.equals("reminder")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.reminder = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.reminder = ((Integer) property);
                }

            }

        } else if (info.name.equals("reminderRepeat")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.reminderRepeat = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.reminderRepeat = ((Integer) property);
                }

            }

        } else if (info.name.equals("eventType")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.eventType = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.eventType = ((Integer) property);
                }

            }

        } else if (info.name.equals("eventTypeName")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.eventTypeName = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.eventTypeName = ((String) property);
                }

            }

        } else if (info.name.equals("isOptional")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.isOptional = new Boolean(j.toString());
                    }

                } else if ((property instanceof Boolean)) {
                    this.isOptional = ((Boolean) property);
                }

            }

        } else if (info.name.equals("isFloating")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.isFloating = new Boolean(j.toString());
                    }

                } else if ((property instanceof Boolean)) {
                    this.isFloating = ((Boolean) property);
                }

            }

        } else if (info.name.equals("rRule")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.rRule = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.rRule = ((String) property);
                }

            }

        } else if (info.name.equals("rDate")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.rDate = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.rDate = ((String) property);
                }

            }

        } else if (info.name.equals("exDate")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.exDate = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.exDate = ((String) property);
                }

            }

        } else if (info.name.equals("exRule")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.exRule = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.exRule = ((String) property);
                }

            }

        } else if (info.name.equals("rSeq")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.rSeq = Integer.parseInt(j.toString());
                    }

                } else if ((property instanceof Integer)) {
                    this.rSeq = ((Integer) property);
                }

            }

        } else if (info.name.equals("rID")) {
            if ((property!= null)) {
                if (property.getClass().equals( SoapPrimitive.class )) {
                    SoapPrimitive j =((SoapPrimitive) property);
                    if (j.toString()!= null) {
                        this.rID = j.toString();
                    }

                } else if ((property instanceof String)) {
                    this.rID = ((String) property);
                }

            }

        } else {
            // Unknown names leave every field alone and let loadFromSoap keep the element in any.
            found = false;
        }
        // Reports only whether the name was recognised, not whether a value was stored.
        return found;
    }

    /**
     * Returns the node last given to loadFromSoap, or null if none was given or this object came
     * from a Parcel or a Java object stream.
     */
    public Object getOriginalXmlSource() {
        return this.__source;
    }

    // Indices 0-13 are fixed fields, then one per contact and per user, then the
    // remaining fixed fields, then any unrecognised elements.
    public Object getProperty(int propertyIndex) {
        // Each index maps to exactly one field, list entry or stored extra element, using the same
        // offsets as getPropertyInfo.
        Object ret;
        if ((propertyIndex == 0)) {
            // Null scalar fields become SoapPrimitive.NullSkip so the element is left out rather
            // than written empty.
            ret = ((subject)!=(null)?this.subject:SoapPrimitive.NullSkip);
        } else {
            if ((propertyIndex == 1)) {
                ret = ((eventId)!=(null)?this.eventId:SoapPrimitive.NullSkip);
            } else {
                if ((propertyIndex == 2)) {
                    ret = ((activityId)!=(null)?this.activityId:SoapPrimitive.NullSkip);
                } else {
                    if ((propertyIndex == 3)) {
                        ret = ((description)!=(null)?this.description:SoapPrimitive.NullSkip);
                    } else {
                        if ((propertyIndex == 4)) {
                            ret = ((dateType)!=(null)?this.dateType:SoapPrimitive.NullSkip);
                        } else {
                            if ((propertyIndex == 5)) {
                                // Dates are sent as the DateTime's toString() text, consistent
                                // with the STRING_CLASS type getPropertyInfo reports for this
                                // index.
                                ret = ((eventDate)!=(null)?this.eventDate.toString():SoapPrimitive.NullSkip);
                            } else {
                                if ((propertyIndex == 6)) {
                                    ret = ((endDate)!=(null)?this.endDate.toString():SoapPrimitive.NullSkip);
                                } else {
                                    if ((propertyIndex == 7)) {
                                        ret = ((duration)!=(null)?this.duration:SoapPrimitive.NullSkip);
                                    } else {
                                        if ((propertyIndex == 8)) {
                                            ret = ((_private)!=(null)?this._private:SoapPrimitive.NullSkip);
                                        } else {
                                            if ((propertyIndex == 9)) {
                                                ret = ((priority)!=(null)?this.priority:SoapPrimitive.NullSkip);
                                            } else {
                                                if ((propertyIndex == 10)) {
                                                    ret = ((candidateId)!=(null)?this.candidateId:SoapPrimitive.NullSkip);
                                                } else {
                                                    if ((propertyIndex == 11)) {
                                                        ret = ((candidateName)!=(null)?this.candidateName:SoapPrimitive.NullSkip);
                                                    } else {
                                                        if ((propertyIndex == 12)) {
                                                            ret = ((ownerName)!=(null)?this.ownerName:SoapPrimitive.NullSkip);
                                                        } else {
                                                            if ((propertyIndex == 13)) {
                                                                ret = ((contactNumber)!=(null)?this.contactNumber:SoapPrimitive.NullSkip);
                                                            } else {
                                                                // With two contacts they occupy indices 14 and 15;
                                                                // index 14 maps to contacts.get(0).
                                                                if (((propertyIndex >= 14)&&(propertyIndex<(14+this.contacts .size())))) {
                                                                    ret = this.contacts .get(propertyIndex -14);
                                                                    if ((ret)==(null)) {
                                                                        // A null entry inside the list becomes
                                                                        // NullNilElement, so it is still written as an
                                                                        // explicit nil element instead of disappearing like
                                                                        // a null scalar.
                                                                        ret = SoapPrimitive.NullNilElement;
                                                                    }
                                                                } else {
                                                                    // With two contacts and one user, the single user
                                                                    // sits at index 16, i.e. users.get(16 - 16).
                                                                    if (((propertyIndex >= (14+this.contacts .size()))&&(propertyIndex<((14+this.contacts .size())+this.users.size())))) {
                                                                        ret = this.users.get(propertyIndex -(14+this.contacts .size()));
                                                                        if ((ret)==(null)) {
                                                                            ret = SoapPrimitive.NullNilElement;
                                                                        }
                                                                    } else {
                                                                        // leadTime follows directly after both lists; with
                                                                        // two contacts and one user it is index 17.
                                                                        if ((propertyIndex == ((14+this.contacts.size())+this.users.size()))) {
                                                                            ret = ((leadTime)!=(null)?this.leadTime:SoapPrimitive.NullSkip);
                                                                        } else {
                                                                            // Each later fixed field adds one to the base, so
                                                                            // with two contacts and one user lagTime is 18 and
                                                                            // rID at 30 plus 3 is 33.
                                                                            if ((propertyIndex == ((15+this.contacts.size())+this.users.size()))) {
                                                                                ret = ((lagTime)!=(null)?this.lagTime:SoapPrimitive.NullSkip);
                                                                            } else {
                                                                                if ((propertyIndex == ((16+this.contacts.size())+this.users.size()))) {
                                                                                    ret = ((isWholeDayEvent)!=(null)?this.isWholeDayEvent:SoapPrimitive.NullSkip);
                                                                                } else {
                                                                                    if ((propertyIndex == ((17+this.contacts.size())+this.users.size()))) {
                                                                                        ret = ((timezone)!=(null)?this.timezone:SoapPrimitive.NullSkip);
                                                                                    } else {
                                                                                        if ((propertyIndex == ((18+this.contacts.size())+this.users.size()))) {
                                                                                            ret = ((location)!=(null)?this.location:SoapPrimitive.NullSkip);
                                                                                        } else {
                                                                                            if ((propertyIndex == ((19+this.contacts.size())+this.users.size()))) {
                                                                                                ret = ((reminder)!=(null)?this.reminder:SoapPrimitive.NullSkip);
                                                                                            } else {
                                                                                                if ((propertyIndex == ((20+this.contacts.size())+this.users.size()))) {
                                                                                                    ret = ((reminderRepeat)!=(null)?this.reminderRepeat:SoapPrimitive.NullSkip);
                                                                                                } else {
                                                                                                    if ((propertyIndex == ((21+this.contacts.size())+this.users.size()))) {
                                                                                                        ret = ((eventType)!=(null)?this.eventType:SoapPrimitive.NullSkip);
                                                                                                    } else {
                                                                                                        if ((propertyIndex == ((22+this.contacts.size())+this.users.size()))) {
                                                                                                            ret = ((eventTypeName)!=(null)?this.eventTypeName:SoapPrimitive.NullSkip);
                                                                                                        } else {
                                                                                                            if ((propertyIndex == ((23+this.contacts.size())+this.users.size()))) {
                                                                                                                ret = ((isOptional)!=(null)?this.isOptional:SoapPrimitive.NullSkip);
                                                                                                            } else {
                                                                                                                if ((propertyIndex == ((24+this.contacts.size())+this.users.size()))) {
                                                                                                                    ret = ((isFloating)!=(null)?this.isFloating:SoapPrimitive.NullSkip);
                                                                                                                } else {
                                                                                                                    if ((propertyIndex == ((25+this.contacts.size())+this.users.size()))) {
                                                                                                                        ret = ((rRule)!=(null)?this.rRule:SoapPrimitive.NullSkip);
                                                                                                                    } else {
                                                                                                                        if ((propertyIndex == ((26+this.contacts.size())+this.users.size()))) {
                                                                                                                            ret = ((rDate)!=(null)?this.rDate:SoapPrimitive.NullSkip);
                                                                                                                        } else {
                                                                                                                            if ((propertyIndex == ((27+this.contacts.size())+this.users.size()))) {
                                                                                                                                ret = ((exDate)!=(null)?this.exDate:SoapPrimitive.NullSkip);
                                                                                                                            } else {
                                                                                                                                if ((propertyIndex == ((28+this.contacts.size())+this.users.size()))) {
                                                                                                                                    ret = ((exRule)!=(null)?this.exRule:SoapPrimitive.NullSkip);
                                                                                                                                } else {
                                                                                                                                    if ((propertyIndex == ((29+this.contacts.size())+this.users.size()))) {
                                                                                                                                        ret = ((rSeq)!=(null)?this.rSeq:SoapPrimitive.NullSkip);
                                                                                                                                    } else {
                                                                                                                                        if ((propertyIndex == ((30+this.contacts.size())+this.users.size()))) {
                                                                                                                                            ret = ((rID)!=(null)?this.rID:SoapPrimitive.NullSkip);
                                                                                                                                        } else {
                                                                                                                                            // Extra elements start right after rID; with two
                                                                                                                                            // contacts and one user the first one is index 34
                                                                                                                                            // and any.get(0) supplies its value.
                                                                                                                                            if (((propertyIndex >= ((31+this.contacts.size())+users.size()))&&(propertyIndex<(((31+this.contacts.size())+users.size())+this.any.size())))) {
                                                                                                                                                ret = any.get((propertyIndex-((31+this.contacts.size())+users.size()))).getValue();
                                                                                                                                            } else {
                                                                                                                                                // An index below 0 or at or beyond getPropertyCount
                                                                                                                                                // falls through to null.
                                                                                                                                                ret = null;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 31 fixed fields (indices 0 to 13 plus the seventeen after the lists) plus every list entry
     * and extra element; with two contacts, one user and no extras this gives 34.
     */
    public int getPropertyCount() {
        return (((31+this.contacts.size())+users.size())+any.size());
    }

    /**
     * Fills name, type and namespace for one index using the same offsets as getProperty; the
     * Hashtable argument is not read, and an index outside 0 to getPropertyCount()-1 leaves info
     * unchanged.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Independent if blocks rather than else-if; the ranges do not overlap, so at most one
        // block writes to info.
        if ((propertyIndex == 0)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "subject";
            // Every known element uses the empty namespace, so it is written unqualified.
            info.namespace= "";
        }
        if ((propertyIndex == 1)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "eventId";
            info.namespace= "";
        }
        if ((propertyIndex == 2)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "activityId";
            info.namespace= "";
        }
        if ((propertyIndex == 3)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "description";
            info.namespace= "";
        }
        if ((propertyIndex == 4)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "dateType";
            info.namespace= "";
        }
        if ((propertyIndex == 5)) {
            // Both date indices are declared as strings because getProperty sends their text form.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "eventDate";
            info.namespace= "";
        }
        if ((propertyIndex == 6)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "endDate";
            info.namespace= "";
        }
        if ((propertyIndex == 7)) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "duration";
            info.namespace= "";
        }
        if ((propertyIndex == 8)) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            // The wire name "private" is restored here for the _private field.
            info.name = "private";
            info.namespace= "";
        }
        if ((propertyIndex == 9)) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "priority";
            info.namespace= "";
        }
        if ((propertyIndex == 10)) {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "candidateId";
            info.namespace= "";
        }
        if ((propertyIndex == 11)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "candidateName";
            info.namespace= "";
        }
        if ((propertyIndex == 12)) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ownerName";
            info.namespace= "";
        }
        if ((propertyIndex == 13)) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "contactNumber";
            info.namespace= "";
        }
        // Every contact index reports the same name "contacts", so the list is written as repeated
        // sibling elements, the shape loadProperty reads back one per element.
        if (((propertyIndex >= 14)&&(propertyIndex<(14+this.contacts.size())))) {
            info.type = Contact.class;
            info.name = "contacts";
            info.namespace= "";
        }
        // Users follow the same repeated-element pattern under the name "users", typed as User.
        if (((propertyIndex >= (14+this.contacts.size()))&&(propertyIndex<((14+this.contacts.size())+users.size())))) {
            info.type = User.class;
            info.name = "users";
            info.namespace= "";
        }
        // The same shifted offsets as in getProperty; if a list grows between this call and
        // getProperty, the names and values of all later indices no longer line up.
        if ((propertyIndex == ((14+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "leadTime";
            info.namespace= "";
        }
        if ((propertyIndex == ((15+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "lagTime";
            info.namespace= "";
        }
        if ((propertyIndex == ((16+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "isWholeDayEvent";
            info.namespace= "";
        }
        if ((propertyIndex == ((17+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "timezone";
            info.namespace= "";
        }
        if ((propertyIndex == ((18+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "location";
            info.namespace= "";
        }
        if ((propertyIndex == ((19+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "reminder";
            info.namespace= "";
        }
        if ((propertyIndex == ((20+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "reminderRepeat";
            info.namespace= "";
        }
        if ((propertyIndex == ((21+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "eventType";
            info.namespace= "";
        }
        if ((propertyIndex == ((22+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "eventTypeName";
            info.namespace= "";
        }
        if ((propertyIndex == ((23+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "isOptional";
            info.namespace= "";
        }
        if ((propertyIndex == ((24+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "isFloating";
            info.namespace= "";
        }
        if ((propertyIndex == ((25+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "rRule";
            info.namespace= "";
        }
        if ((propertyIndex == ((26+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "rDate";
            info.namespace= "";
        }
        if ((propertyIndex == ((27+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "exDate";
            info.namespace= "";
        }
        if ((propertyIndex == ((28+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "exRule";
            info.namespace= "";
        }
        if ((propertyIndex == ((29+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "rSeq";
            info.namespace= "";
        }
        if ((propertyIndex == ((30+this.contacts.size())+users.size()))) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "rID";
            info.namespace= "";
        }
        // Extra elements reuse the name, type and namespace captured when they were read, so they
        // are written back under their original qualified names.
        if (((propertyIndex >= ((31+this.contacts.size())+users.size()))&&(propertyIndex<(((31+this.contacts.size())+users.size())+this.any.size())))) {
            PropertyInfo p = any.get((propertyIndex-((31+this.contacts.size())+users.size())));
            info.type = p.type;
            info.name = p.name;
            info.namespace = p.namespace;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields carries a file descriptor.
        return 0;
    }

    /**
     * Writes fourteen scalars, the two lists as arrays, then seventeen scalars; any and __source
     * are left out, and the protected constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    	// writeValue records each value's type along with it, so null fields round-trip as null.
    	parcel.writeValue(subject);
    	parcel.writeValue(eventId);
    	parcel.writeValue(activityId);
    	parcel.writeValue(description);
    	parcel.writeValue(dateType);
    	parcel.writeValue(eventDate);
    	parcel.writeValue(endDate);
    	parcel.writeValue(duration);
    	parcel.writeValue(_private);
    	parcel.writeValue(priority);
    	parcel.writeValue(candidateId);
    	parcel.writeValue(candidateName);
    	parcel.writeValue(ownerName);
    	parcel.writeValue(contactNumber);
    	// A null list is written as a null array so the reader can restore null instead of an
    	// empty list.
    	parcel.writeArray(contacts != null ? contacts.toArray() : null);
    	parcel.writeArray(users != null ? users.toArray() : null);
    	// The second block of scalars begins here, matching the order the Parcel constructor reads
    	// after the two arrays.
    	parcel.writeValue(leadTime);
    	parcel.writeValue(lagTime);
    	parcel.writeValue(isWholeDayEvent);
    	parcel.writeValue(timezone);
    	parcel.writeValue(location);
    	parcel.writeValue(reminder);
    	parcel.writeValue(reminderRepeat);
    	parcel.writeValue(eventType);
    	parcel.writeValue(eventTypeName);
    	parcel.writeValue(isOptional);
    	parcel.writeValue(isFloating);
    	parcel.writeValue(rRule);
    	parcel.writeValue(rDate);
    	parcel.writeValue(exDate);
    	parcel.writeValue(exRule);
    	parcel.writeValue(rSeq);
    	parcel.writeValue(rID);
    }
}
