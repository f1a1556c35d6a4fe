/*
 * Maps a company record between a ksoap2 SOAP object tree and plain public fields, and between
 * those fields and an Android Parcel. On input, loadFromSoap walks each property of an incoming
 * SoapObject and hands it to loadProperty, which matches it by element name. Any property that
 * loadProperty does not recognise is resolved through the envelope and kept in any. On output,
 * getPropertyCount, getProperty and getPropertyInfo share one flat index space: 13 fixed scalar
 * slots, then one slot per element of each list in a fixed order, then the any entries.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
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

@SuppressWarnings("unused")
public class Company extends AttributeContainer implements KvmSerializable, Serializable, Parcelable {

	/**
	 * Holds the last object passed to loadFromSoap. Because it is transient, Java serialization
	 * leaves it out, and the Parcel methods neither write nor restore it.
	 */
	private transient Object source;

	/**
	 * The scalar fields stay null until a matching element is loaded; getProperty exposes them in
	 * declaration order as indexes 0 through 12.
	 */
	public String	companyid	= null;
	public String	name	= null;
	public String	address1	= null;
	public String	address2	= null;
	public String	city	= null;
	public String	state	= null;
	public String	zipcode	= null;
	public String	country	= null;
	public String	phone	= null;
	public String	fax	= null;
	public String	email	= null;
	public String	url	= null;
	public String	parent	= null;

	/**
	 * The lists start out empty. loadProperty appends one entry for each repeated SOAP element
	 * with the matching name, so three companyTypes elements give a list of three.
	 */
	public ArrayList<String> companyTypes = new ArrayList<String>();
	public ArrayList<String> owners = new ArrayList<String>();
	public ArrayList<String> primaryContacts = new ArrayList<String>();
	public ArrayList<Note> notes = new ArrayList<Note>();
	public ArrayList<Contact> contacts = new ArrayList<Contact>();
	public ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * Holds the properties loadProperty did not recognise, in arrival order; they occupy the last
	 * index slots, so they are sent back out after the known fields.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	public Company() {
		super();
	}

	/**
	 * 
	 * Loads the data from a deserialized soap object.
	 * 
	 * @param paramObj
	 * @param envelope
	 */
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope) {
		// A null input returns at once and leaves every field and list as it was.
		if ( paramObj == null ) return;
		// An argument that is not an AttributeContainer throws ClassCastException here.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		// The source is recorded before the SoapObject check. An AttributeContainer that is not a
		// SoapObject is therefore kept, even though no fields are read from it.
		source = inObj;
		if ( inObj instanceof SoapObject ) {
			SoapObject soapObject = (SoapObject) inObj;
			int count = soapObject.getPropertyCount();
			// Properties are read in document order, and nothing is cleared first, so loading
			// twice into one instance appends every list entry and every any entry a second time.
			for( int i=0; i<count; i++ ) {
				PropertyInfo pi = soapObject.getPropertyInfo(i);
				if ( !loadProperty(pi, soapObject, envelope) ) {
					// The unrecognised property is passed through envelope.getAny, and the
					// PropertyInfo it returns is what gets stored.
					pi = envelope.getAny(pi);
					any.add(pi);
				}
			}
		}
	}

	/**
	 * attempt to load the indicated property
	 * @param pi		property info
	 * @param s			soap object
	 * @param envelope	the envelope our serializer
	 * @return			true if successful, otherwise false
	 */
	protected boolean loadProperty(PropertyInfo pi, SoapObject s, ExtendedSoapSerializationEnvelope envelope) {
		// Only the final else sets this to false. A recognised name with a null value, or a value
		// of an unhandled type, still returns true, and that property is dropped rather than added
		// to any.
		boolean test = true;
		Object propertyObject = pi.getValue();
		// Names are matched exactly and case-sensitively, without regard to namespace. A null
		// pi.name would throw NullPointerException.
		if ( pi.name.equals("companyid") ) {
			if ( propertyObject != null ) {
				// The check is for the exact class, so a subclass of SoapPrimitive skips this
				// branch. The element's text comes from toString, and any value that is neither
				// SoapPrimitive nor String leaves the field unchanged.
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) companyid = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					companyid = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("name") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) name = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					name = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("address1") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) address1 = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					address1 = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("address2") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) address2 = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					address2 = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("city") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) city = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					city = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("state") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) state = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					state = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("zipcode") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) zipcode = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					zipcode = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("country") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) country = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					country = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("phone") ) {
			// A later element with the same scalar name overwrites the earlier value, so only the
			// last phone element seen is kept.
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) phone = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					phone = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("fax") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) fax = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					fax = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("email") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) email = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					email = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("url") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) url = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					url = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("parent") ) {
			if ( propertyObject != null ) {
				if (propertyObject.getClass().equals(SoapPrimitive.class) ) {
					SoapPrimitive j0 = (SoapPrimitive) propertyObject;
					if ( j0.toString() != null ) parent = j0.toString();
				}
				else if ( propertyObject instanceof String ) {
					parent = (String) propertyObject;
				}
			}
		}
		else if ( pi.name.equals("companyTypes") ) {
			// For string lists, each occurrence adds propertyObject.toString(). For a
			// SoapPrimitive this is its text. The list is recreated if it is null, which the
			// Parcel constructor can leave behind.
			if ( propertyObject != null ) {
				if ( companyTypes == null) companyTypes = new ArrayList<String>();
				String str = propertyObject.toString();
				companyTypes.add(str);
			}
		}
		else if ( pi.name.equals("owners") ) {
			if ( propertyObject != null ) {
				if ( owners == null) owners = new ArrayList<String>();
				String str = propertyObject.toString();
				owners.add(str);
			}
		}
		else if ( pi.name.equals("primaryContacts") ) {
			if ( propertyObject != null ) {
				if ( primaryContacts == null) primaryContacts = new ArrayList<String>();
				String str = propertyObject.toString();
				primaryContacts.add(str);
			}
		}
		else if ( pi.name.equals("notes") ) {
			if ( propertyObject != null ) {
				if ( notes == null) notes = new ArrayList<Note>();
				// The envelope turns the nested value into a Note, and the result is cast. If the
				// envelope returns any other type, a ClassCastException follows.
				Note o = (Note) envelope.get(propertyObject, Note.class, false);
				notes.add(o);
			}
		}
		else if ( pi.name.equals("contacts") ) {
			if ( propertyObject != null ) {
				if ( contacts == null) contacts = new ArrayList<Contact>();
				Contact o = (Contact) envelope.get(propertyObject, Contact.class, false);
				contacts.add(o);
			}
		}
		else if ( pi.name.equals("activities") ) {
			if ( propertyObject != null ) {
				if ( activities == null) activities = new ArrayList<Activity>();
				Activity o = (Activity) envelope.get(propertyObject, Activity.class, false);
				activities.add(o);
			}
		}
		else {
			// An unknown name returns false, which makes loadFromSoap store the property in any.
			test = false;
		}
		return test;
	}

	/**
	 * Returns null if loadFromSoap was never called with a non-null argument, and also for
	 * instances built from a Parcel or restored by Java deserialization.
	 */
	public Object getOriginalXmlSource() {
		return source;
	}

	/**
	 * Returns the value of an indexed property.
	 * 
	 * @param index - 0 based
	 * @return the indexed value
	 */
	public Object getProperty(int index) {
		// The index space is laid out as follows. With two companyTypes, one owner and every other
		// list empty, 13 and 14 are companyTypes 0 and 1, 15 is owners 0, and 16 onward is any. An
		// index outside every range returns null.
		Object res = null;
		if ( index == 0 ) {
			// companyid and name are returned even when null. For slots 2 to 12, the
			// SoapPrimitive.NullSkip marker is returned in place of null.
			res = companyid;

		}
		else if ( index == 1 ) {
			res = name;

		}
		else if ( index == 2 ) {
			res = address1 != null ? address1 : SoapPrimitive.NullSkip;

		}
		else if ( index == 3 ) {
			res = address2 != null ? address2 : SoapPrimitive.NullSkip;

		}
		else if ( index == 4 ) {
			res = city != null ? city : SoapPrimitive.NullSkip;

		}
		else if ( index == 5 ) {
			res = state != null ? state : SoapPrimitive.NullSkip;

		}
		else if ( index == 6 ) {
			res = zipcode != null ? zipcode : SoapPrimitive.NullSkip;

		}
		else if ( index == 7 ) {
			res = country != null ? country : SoapPrimitive.NullSkip;

		}
		else if ( index == 8 ) {
			res = phone != null ? phone : SoapPrimitive.NullSkip;

		}
		else if ( index == 9 ) {
			res = fax != null ? fax : SoapPrimitive.NullSkip;

		}
		else if ( index == 10 ) {
			res = email != null ? email : SoapPrimitive.NullSkip;

		}
		else if ( index == 11 ) {
			res = url != null ? url : SoapPrimitive.NullSkip;

		}
		else if ( index == 12 ) {
			res = parent != null ? parent : SoapPrimitive.NullSkip;

		}
		else if ( index>=13 && index<13+companyTypes.size() ) {
			res = companyTypes.get(index-13);
			// A null element inside a list is returned as the SoapPrimitive.NullNilElement marker
			// rather than as null.
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size() && index< 13+companyTypes.size()+owners.size() ) {
			res = owners.get(index-13-companyTypes.size());
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size()+owners.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size() ) {
			res = primaryContacts.get(index-13-companyTypes.size()-owners.size());
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size()+owners.size()+primaryContacts.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size() ) {
			// Each range subtracts the sizes of all earlier lists. Adding, removing or reordering
			// a list means changing the same bounds here, in getPropertyInfo and in
			// getPropertyCount.
			res = notes.get(index-13-companyTypes.size()-owners.size()-primaryContacts.size());
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size() ) {
			res = contacts.get(index-13-companyTypes.size()-owners.size()-primaryContacts.size()-notes.size());
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size() ) {
			res = activities.get(index-13-companyTypes.size()-owners.size()-primaryContacts.size()-notes.size()-contacts.size());
			if ( res==null )res = SoapPrimitive.NullNilElement;

		}
		else if ( index>= 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size()+any.size() ) {
			// For extra properties, the stored PropertyInfo's value is returned rather than the
			// PropertyInfo itself, with no null substitution.
			res = any.get(index-13-companyTypes.size()-owners.size()-primaryContacts.size()-notes.size()-contacts.size()-activities.size()).getValue();
		}
		return res;
	}

	/**
	 * Classes that use this object may need to know how many properties are in the class in order
	 * to implement a looping mechanism over the items.
	 * 
	 * @return the number of properties
	 */
	public int getPropertyCount() {
		// Must equal the number of slots getProperty serves. For the example above, with nothing
		// in any, this gives 13 + 2 + 1 = 16.
		return 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size()+any.size();
	}

	/**
	 * Setting properties is not supported; this does nothing.
	 * 
	 * @param arg0 - 0 based index
	 * @param arg1 - the value
	 */
	public void setProperty(int arg0, Object arg1) {
	}

	/**
	 * Returns a PropertyInfo object describing an indexed property.
	 * 
	 * @param index - 0 based
	 * @param table
	 * @param info - property information
	 */
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Fills the caller's info object in place; table is not read. The checks are separate ifs,
		// but the ranges do not overlap, so at most one matches. An index past the count leaves
		// info untouched.
		if (index == 0) {
			// Every scalar slot, and every element of the three string lists, is described as a
			// string with an empty namespace.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "companyid";
			info.namespace = "";
		}
		if (index == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			info.namespace = "";
		}
		if (index == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "address1";
			info.namespace = "";
		}
		if (index == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "address2";
			info.namespace = "";
		}
		if (index == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "city";
			info.namespace = "";
		}
		if (index == 5) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "state";
			info.namespace = "";
		}
		if (index == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "zipcode";
			info.namespace = "";
		}
		if (index == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "country";
			info.namespace = "";
		}
		if (index == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "phone";
			info.namespace = "";
		}
		if (index == 9) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fax";
			info.namespace = "";
		}
		if (index == 10) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "email";
			info.namespace = "";
		}
		if (index == 11) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "url";
			info.namespace = "";
		}
		if (index == 12) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "parent";
			info.namespace = "";
		}
		// Every element of a list gets the same name, so the list goes out as repeated sibling
		// elements. This matches how loadProperty appends one entry per occurrence.
		if (index>=13 && index<13+companyTypes.size()) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "companyTypes";
			info.namespace = "";
		}
		if (index>= 13+companyTypes.size() && index< 13+companyTypes.size()+owners.size()) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "owners";
			info.namespace = "";
		}
		if (index>= 13+companyTypes.size()+owners.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "primaryContacts";
			info.namespace = "";
		}
		if (index>= 13+companyTypes.size()+owners.size()+primaryContacts.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()) {
			// Giving Note.class as the type lets the serializer handle these elements as objects
			// rather than strings; contacts and activities do the same with their own classes.
			info.type = Note.class;
			info.name = "notes";
			info.namespace = "";
		}
		if (index>= 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()) {
			info.type = Contact.class;
			info.name = "contacts";
			info.namespace = "";
		}
		if (index>= 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size()) {
			info.type = Activity.class;
			info.name = "activities";
			info.namespace = "";
		}
		if (index>=13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size() && index< 13+companyTypes.size()+owners.size()+primaryContacts.size()+notes.size()+contacts.size()+activities.size()+any.size()) {
			// The type, name and namespace are copied from the stored PropertyInfo, so an
			// unrecognised element goes back out under the name and namespace it arrived with.
			PropertyInfo temp = any.get(index-13-companyTypes.size()-owners.size()-primaryContacts.size()-notes.size()-contacts.size()-activities.size());
			info.type = temp.type;
			info.name = temp.name;
			info.namespace = temp.namespace;
		}
	}

	@Override
	public int describeContents() {
		// Returns 0, meaning the parcelled content contains no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order is 13 strings followed by 6 arrays, and the Parcel constructor reads
		// them back in exactly this order. Changing one side without the other shifts every later
		// field. Neither any nor source is written.
		dest.writeValue(companyid);
		dest.writeValue(name);
		dest.writeValue(address1);
		dest.writeValue(address2);
		dest.writeValue(city);
		dest.writeValue(state);
		dest.writeValue(zipcode);
		dest.writeValue(country);
		dest.writeValue(phone);
		dest.writeValue(fax);
		dest.writeValue(email);
		dest.writeValue(url);
		dest.writeValue(parent);
		// A null list is written as a null array, so the reader can tell a null list from an empty
		// one.
		if (companyTypes == null)
			dest.writeArray(null);
		else
			dest.writeArray(companyTypes.toArray());
		if (owners == null)
			dest.writeArray(null);
		else
			dest.writeArray(owners.toArray());
		if (primaryContacts == null)
			dest.writeArray(null);
		else
			dest.writeArray(primaryContacts.toArray());
		// The elements go through Parcel.writeValue, so Note, Contact and Activity instances must
		// be of a type that method accepts.
		if (notes == null)
			dest.writeArray(null);
		else
			dest.writeArray(notes.toArray());
		if (contacts == null)
			dest.writeArray(null);
		else
			dest.writeArray(contacts.toArray());
		if (activities == null)
			dest.writeArray(null);
		else
			dest.writeArray(activities.toArray());
	}

	protected Company(Parcel in) {
		super();
		// Passing a null class loader is enough for String values. The casts throw
		// ClassCastException if the parcel holds a different type at this position.
		companyid = (String) in.readValue(null);
		name = (String) in.readValue(null);
		address1 = (String) in.readValue(null);
		address2 = (String) in.readValue(null);
		city = (String) in.readValue(null);
		state = (String) in.readValue(null);
		zipcode = (String) in.readValue(null);
		country = (String) in.readValue(null);
		phone = (String) in.readValue(null);
		fax = (String) in.readValue(null);
		email = (String) in.readValue(null);
		url = (String) in.readValue(null);
		parent = (String) in.readValue(null);
		// Company's own class loader is used so that array elements of this package's classes can
		// be resolved when they are read back.
		Object[] tmp_companyTypes = in.readArray(this.getClass().getClassLoader());
		if ( tmp_companyTypes != null) {
			// The field initialisers have already created an empty list before this body runs, so
			// the elements are appended to that list.
			if (companyTypes == null) companyTypes = new ArrayList<String>();
			for (Object s: tmp_companyTypes) {companyTypes.add((String)s);}
		}
		else {
			// A null array means a null list was written, so the field is set back to null instead
			// of keeping the empty list from initialisation.
			companyTypes = null;
		}
		Object[] tmp_owners = in.readArray(this.getClass().getClassLoader());
		if ( tmp_owners != null) {
			if (owners == null) owners = new ArrayList<String>();
			for (Object s: tmp_owners) {owners.add((String)s);}
		}
		else {
			owners = null;
		}
		Object[] tmp_primaryContacts = in.readArray(this.getClass().getClassLoader());
		if ( tmp_primaryContacts != null) {
			if (primaryContacts == null) primaryContacts = new ArrayList<String>();
			for (Object s: tmp_primaryContacts) {primaryContacts.add((String)s);}
		}
		else {
			primaryContacts = null;
		}
		Object[] tmp_notes = in.readArray(this.getClass().getClassLoader());
		if ( tmp_notes != null) {
			if (notes == null) notes = new ArrayList<Note>();
			// Each element is cast to Note; a parcel holding any other type throws
			// ClassCastException.
			for (Object s: tmp_notes) {notes.add((Note)s);}
		}
		else {
			notes = null;
		}
		Object[] tmp_contacts = in.readArray(this.getClass().getClassLoader());
		if ( tmp_contacts != null) {
			if (contacts == null) contacts = new ArrayList<Contact>();
			for (Object s: tmp_contacts) {contacts.add((Contact)s);}
		}
		else {
			contacts = null;
		}
		Object[] tmp_activities = in.readArray(this.getClass().getClassLoader());
		if ( tmp_activities != null) {
			if (activities == null) activities = new ArrayList<Activity>();
			for (Object s: tmp_activities) {activities.add((Activity)s);}
		}
		else {
			activities = null;
		}
	}

	/**
	 * CREATOR is the factory that Parcelable requires. createFromParcel delegates to the protected
	 * constructor, and newArray returns an array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {

		public Company createFromParcel(Parcel in) {
			return new Company(in);
		}

		public Company[] newArray(int size) {
			return new Company[size];
		}
	};

}
