/*
 * Maps SOAP XML types in the service namespace to Java classes in this package, in both
 * directions, for a ksoap2-style serialization envelope. The static classNames table, keyed
 * "namespace^^typeName", drives both sides. writeProperty looks up an object's class in it to
 * write an xsi:type attribute. get, getSpecificType and getAny look up an incoming SoapObject's
 * namespace and name to pick a class, create it and call its loadFromSoap(Object, envelope).
 * GetExceptionDetail, GetHeader and GetSoapObject turn kDOM elements into SoapObject or
 * SoapPrimitive values by serializing and reparsing them. Most conversion failures are printed and
 * yield null or the unconverted input instead of throwing.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.com.easywsdl.exksoap2.serialization.ExSoapSerializationEnvelope;
import com.priletia.android.soaplib.org.ksoap2.serialization.MarshalFloat;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;
import com.priletia.android.soaplib.org.kxml2.io.KXmlParser;
import com.priletia.android.soaplib.org.kxml2.kdom.Element;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ExtendedSoapSerializationEnvelope extends ExSoapSerializationEnvelope
{
	/**
	 * Type registry shared by every envelope instance and filled once by the static initializer at
	 * the end of the class. Keys join the XML namespace and type name with "^^", and values are
	 * the generated classes. A HashMap put with an existing key replaces the earlier class.
	 */
	static HashMap<String, Class> classNames;
	/**
	 * Maps an element key ("namespace^^elementName") to a type key of the same form, which getAny
	 * then resolves through classNames. Entries are optional: getAny falls back to the element key
	 * itself when none is present. The static block creates it without adding any entries.
	 */
	static HashMap<String, String> elementNames;
	/**
	 * When true, getAny replaces a SoapObject value in an xsd:any slot with an instance of its
	 * registered class. When false (the default), such values stay as raw SoapObjects.
	 */
	public boolean createClassesForAny = false;
	
	/**
	 * Sets up the envelope for the given SOAP version constant. The marshals are registered on
	 * this instance, so each envelope must be built through a constructor for GUID and float
	 * values to be handled.
	 */
	public ExtendedSoapSerializationEnvelope(int ver11)
	{		
	     super(ver11);
         // With implicitTypes on, writeProperty writes xsi:type only for values whose runtime
         // class differs from the declared property type. A Vector, or a property declared as
         // String.class, never gets one on this path.
         this.implicitTypes = true;
         this.setAddAdornments(false);
         new MarshalGuid().register(this);          
         new MarshalFloat().register(this);          
	}
	
    /**
     * Defaults to SOAP 1.1 by delegating to the versioned constructor, so the same settings and
     * marshals apply.
     */
    public ExtendedSoapSerializationEnvelope()
    {
    	this(VER11);
    }

    protected static final int QNAME_NAMESPACE = 0;

    /**
     * Local name of the xsi attribute that carries the runtime type when writeProperty decides one
     * is needed.
     */
    private static final String TYPE_LABEL = "type";

    /**
     * Writes one property value into the element the caller has already opened. It handles, in
     * order: null, references, base-class cases, then an optional xsi:type attribute, then the
     * content. Attributes must come before writeElement, because an XmlSerializer cannot add
     * attributes after element content starts.
     */
    protected void writeProperty (XmlSerializer writer, Object obj, PropertyInfo type)
             throws IOException
    {
        // A null value becomes an empty element marked nil. SOAP 1.2 and later use xsi:nil="true",
        // while SOAP 1.1 uses xsi:null="true". No content or type attribute follows.
        if (obj == null || obj == SoapPrimitive.NullNilElement)
        {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }

        // If the base envelope already wrote the object as a reference, nothing more may be
        // written for it.
        if (writeReferenceObject(writer, obj)) 
            return;

        // Fetches the base envelope's type info for the object; the two slots read below steer the
        // rest of the method.
        Object[] qName = getInfo(null, obj);

        // Multi-ref properties, and objects whose info has its third slot set, keep the base
        // envelope's behavior unchanged.
        if (type.multiRef || qName[2] != null)
        {
           super.writeProperty(writer, obj, type);
           return;
        }

        // Writes a type attribute when implicit typing is off, or when the runtime class differs
        // from the declared type. The exceptions are Vectors and String-declared properties. For
        // example, a JobActivity written into a property declared as Activity gets a type
        // attribute, while an Activity in that property does not.
        if (!implicitTypes ||
            (obj.getClass() != type.type &&
             !(obj instanceof Vector) && type.type != String.class))
        {
        	// keys in classNames have the form "namespace^^typeName"
        	String xmlName = Helper.getKeyByValue(classNames, obj.getClass());
        	// A registered class takes priority. For example, an Activity maps to
        	// "<namespace>^^Activity", which splits into the namespace and "Activity". That gives
        	// xsi:type="p:Activity", where p is the prefix the writer finds or declares for that
        	// namespace.
        	if (xmlName != null)
        	{
        		// The split regex escapes each caret because "^" is a regex metacharacter; the key
        		// is expected to contain exactly one "^^".
        		String[] parts = xmlName.split("\\^\\^");
        		String prefix = writer.getPrefix(parts[0], true);
        		writer.attribute(xsi, TYPE_LABEL, prefix + ":" + parts[1]);
        	}
        	else if (type.type instanceof String)
        	{
        		// A bare name keeps the XSD namespace prefix, so "int" becomes "xsd-prefix:int". A
        		// two-part key switches to its own namespace prefix and type name instead.
        		String xsdPrefix = writer.getPrefix(xsd, true);
        		String myType = (String) type.type;
        		String[] parts = myType.split("\\^\\^");
        		if (parts.length == 2)
        		{
        			xsdPrefix = writer.getPrefix(parts[0], true);
        			myType = parts[1];
        		}
        		writer.attribute(xsi, TYPE_LABEL, xsdPrefix + ":" + myType);
        	}
        	else
        	{
        		// Fallback for an unregistered class with a Class-typed declaration. It uses the
        		// property's namespace and the class's simple name, without checking that the
        		// schema defines such a type.
        		String prefix = writer.getPrefix(type.namespace, true);
        		writer.attribute(xsi, TYPE_LABEL, prefix + ":" + obj.getClass().getSimpleName());
        	}
        }
        // Writes the content after any type attribute, passing the fourth slot of the type info
        // through to the base element writer.
        writeElement(writer, obj, type, qName[3]);
    }    
    	

	/**
	 * Finds the first child of a fault detail element with the given namespace and name, searching
	 * from index 0. It converts that child with GetSoapObject. A missing child gives null, and a
	 * conversion failure also gives null through GetSoapObject.
	 */
	public SoapObject GetExceptionDetail(Element detail, String detailNamespace, String detailName)
	{
		SoapObject entry;
		int index = detail.indexOf(detailNamespace, detailName, 0);
		if (index > -1)
		{
			entry = GetSoapObject(detail.getElement(index));
		}
		else
		{
			entry = null;
		}
		
		return entry;
	}
	
	/**
	 * Converts a kDOM element to a SoapObject named after that element and filled by the
	 * envelope's normal reader. readSerializable reads from a pull parser rather than a DOM tree.
	 * So the element is first written to a string and then parsed again. Any failure in writing,
	 * parsing or reading is printed and returns null.
	 */
	public SoapObject GetSoapObject(Element detail)
	{
		SoapObject output = null;
	    try 
	    {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            StringWriter strWriter = new StringWriter();
            xmlSerializer.setOutput(strWriter);
			detail.write(xmlSerializer);
            // Flush before reading the StringWriter, or buffered serializer output could be
            // missing from the string that is parsed.
            xmlSerializer.flush();
            
            XmlPullParser parser = new KXmlParser();
			// Namespace processing must be on so the reparsed elements keep their namespace URIs.
			// Those URIs are what later classNames lookups and SoapObject names depend on.
			parser.setFeature(KXmlParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(new StringReader(strWriter.toString()));
            // Moves the parser onto the root start tag, which readSerializable expects as its
            // starting position.
            parser.nextTag();
            output = new SoapObject(detail.getNamespace(), detail.getName());
            this.readSerializable(parser, output);
            return output;
		}
	    catch (Exception e) 
	    {
	        e.printStackTrace();            
	        output = null;
		}
	    return output;
	}
	
	/**
	 * Turns a header element into a value. If its first child is text, it becomes a SoapPrimitive
	 * holding that text. Otherwise, including when the element has no children, it is parsed into
	 * a SoapObject, which may be null on failure.
	 */
	public Object GetHeader(Element header)
	{
		Object output;
		// The child count is checked first so getText(0) is never called on an empty element.
		// getText(0) is null when the first child is an element, which selects the structured
		// path.
		if ((header.getChildCount() > 0) && (header.getText(0) != null))
		{
			output = new SoapPrimitive(header.getNamespace(), header.getName(),header.getText(0));
		}
		else
		{
			output = GetSoapObject(header);
		}
		return output;
	}
	
	/**
	 * Returns the same PropertyInfo it was given, not a copy, or null for null input. With
	 * createClassesForAny on and a registered SoapObject value, the value is replaced in place by
	 * the created object. In every other case, including a failed conversion, the entry is
	 * returned unchanged.
	 */
	public PropertyInfo getAny(PropertyInfo AnyTypeEntry)
	{
		PropertyInfo output = AnyTypeEntry;
		if (AnyTypeEntry == null)
		{
			output = null;
		}
		else
		{
            Class cl = null;
			try 
			{
	            if (createClassesForAny && (AnyTypeEntry.getValue() instanceof SoapObject))
				{
					// Builds the element key from the entry's namespace and name. elementNames may
					// redirect it to a type key before the class lookup. If no class is found, cl
					// stays null and the value is left alone.
					String key = String.format("%s^^%s", AnyTypeEntry.getNamespace(), AnyTypeEntry.getName());
					if (elementNames.containsKey(key))
						key = elementNames.get(key);
					if (classNames.containsKey(key))
						cl = classNames.get(key);
					if (cl != null)
					{
						Object create = createObject(AnyTypeEntry.getValue(), cl); 
		        		AnyTypeEntry.setValue(create);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return output;
	}	
	
	/**
	 * Creates an instance of cl and lets it load itself from the SOAP value. cl needs an
	 * accessible no-argument constructor and a public loadFromSoap(Object,
	 * ExtendedSoapSerializationEnvelope) method. Without either, a reflection exception is thrown
	 * to the caller. Exceptions thrown inside loadFromSoap arrive wrapped in
	 * InvocationTargetException.
	 */
	private Object createObject(Object param, Class cl) throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Object obj = cl.newInstance();
		Method m = obj.getClass().getMethod("loadFromSoap", Object.class, ExtendedSoapSerializationEnvelope.class);
		m.invoke(obj, param, this);
		return obj;
	}

	/**
	 * Converts a deserialized value into an instance of cl. A null param gives null. Any failure
	 * is printed and also gives null, so callers cannot tell a failure from a null input.
	 */
	public Object get(Object param, Class cl, boolean force) 
	{
		if (param == null)
			return null;
		try
		{
			Object myobject;
			// force skips both the reference check and the registry lookup and always builds
			// exactly cl from param.
			if (force)
			{			
				myobject = createObject(param, cl); 
			}
			else
			{
				// A non-null result from the base envelope's getReference is returned as is, and
				// no new object is created.
				myobject = getReference(param);
				if (myobject == null)
				{
					if (param instanceof SoapObject)
					{
						// Asking for SoapObject itself returns the raw value and never calls
						// loadFromSoap.
						if (cl == SoapObject.class)
							return param;
						// The SoapObject's own namespace and name can override the requested
						// class. For example, a value named "JobActivity" in the service namespace
						// yields a JobActivity even if cl is Activity. Names not in classNames
						// keep cl.
						String key = String.format("%s^^%s", ((SoapObject)param).getNamespace(), ((SoapObject)param).getName());
						if (classNames.containsKey(key))
							cl = classNames.get(key);
					}
					// Values that are not SoapObjects, such as primitives, still go to cl's
					// loadFromSoap, which has to accept that form.
					myobject = createObject(param, cl); 
				}
			}
			
			return myobject;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Upgrades a SoapObject to its registered class, using its namespace and name as the key. Null
	 * gives null. Non-SoapObject values, unregistered names and failed conversions all return the
	 * input object unchanged, so the result may still be a raw SoapObject.
	 */
	public Object getSpecificType(Object obj)
	{
		Object ret = null;
		if (obj == null)
			ret = null;
		else if (!(obj instanceof SoapObject))
			ret = obj;
		else
		{
			SoapObject parameter = (SoapObject) obj;
			String key = parameter.getNamespace() + "^^" + parameter.getName();
			if (!classNames.containsKey(key))
			{
				ret = obj;
			}
			else
			{
				Class cl = classNames.get(key);
				try 
				{
					Object create = createObject(parameter, cl);
					ret = create;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ret = obj;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Describes a value's type for writeProperty's String branch. Common wrapper types give a bare
	 * XSD name: an Integer gives "int" and a BigDecimal gives "decimal". A registered class gives
	 * its "namespace^^typeName" key, for example Candidate gives "<namespace>^^Candidate".
	 * Anything else gives its Class object, which writeProperty handles through its other
	 * branches. Null gives null.
	 */
	public static Object getXSDType(Object parameter) 
	{
		if (parameter == null)
			return null;
		Object ret = parameter.getClass();
		if (ret.equals(String.class))
			ret = "string";
		else if (ret.equals(int.class) || ret.equals(Integer.class))
        	ret = "int";
        else if (ret.equals(float.class) || ret.equals(Float.class))
        	ret = "float";
        else if (ret.equals(double.class) || ret.equals(Double.class))
        	ret = "double";
        else if (ret.equals(BigDecimal.class))
        	ret = "decimal";
        else if (ret.equals(short.class) || ret.equals(Short.class))
        	ret = "short";
        else if (ret.equals(long.class) || ret.equals(Long.class))
        	ret = "long";
        else if (ret.equals(boolean.class) || ret.equals(Boolean.class))
        	ret = "boolean";
        else 
        {
			// Checked only after the simple types, so a registered class is never given a bare XSD
			// name.
			String xmlName = Helper.getKeyByValue(classNames, ret);
			if (xmlName != null)
			{
				ret = xmlName;
			}
        }
        return ret;
	}
	
	static 
	{
		// Both tables are created here before any instance exists, so every envelope and the
		// static getXSDType see the same registry. Each entry's key is the XML namespace plus "^^"
		// plus the XML type name.
		ExtendedSoapSerializationEnvelope.classNames = new HashMap<String, Class>();
		ExtendedSoapSerializationEnvelope.elementNames = new HashMap<String, String>();
		// A registered class enables both lookup directions: writing an Activity emits its
		// xsi:type, and reading an element keyed "<namespace>^^Activity" produces an Activity.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Activity", Activity.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^JobDashBoardDetailRecord", JobDashBoardDetailRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ConfigPair", ConfigPair.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Candidate", Candidate.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Experience", Experience.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Note", Note.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Resume", Resume.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Contact", Contact.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Job", Job.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^User", User.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Company", Company.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Notification", Notification.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^JobActivity", JobActivity.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Currency", Currency.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RateUnit", RateUnit.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectionReason", RejectionReason.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^NoteType", NoteType.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AppRequestBase", AppRequestBase.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AppResponseBase", AppResponseBase.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^WeekEndingRecord", WeekEndingRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ExpenseRecord", ExpenseRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^WeekInvoice", WeekInvoice.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Attachment", Attachment.class);
		// Keys must match the XML type name exactly, including case. That is why lowercase names
		// such as timeRecord are registered as they appear.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^timeRecord", timeRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^titoRecord", titoRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^HourType", HourType.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^idString", idString.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Task", Task.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^TaskType", TaskType.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Event", Event.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Education", Education.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ResumeSource", ResumeSource.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^JobStatus", JobStatus.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^EventType", EventType.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^TypeEntry", TypeEntry.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Applicant", Applicant.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SocialNetwork", SocialNetwork.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^Message", Message.class);
		// From here on, entries come in request and response pairs, each keyed by its operation's
		// message name.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobDashboardActivityDetailRequest", GetJobDashboardActivityDetailRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobDashboardActivityDetailResponse", GetJobDashboardActivityDetailResponse.class);		
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetDashboardNumbersRequest", GetDashboardNumbersRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetDashboardNumbersResponse", GetDashboardNumbersResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetDashboardJobsInOneCategoryRequest", GetDashboardJobsInOneCategoryRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetDashboardJobsInOneCategoryResponse", GetDashboardJobsInOneCategoryResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RegisterPushNotificationRequest", RegisterPushNotificationRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RegisterPushNotificationResponse", RegisterPushNotificationResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ConfigurePushNotificationRequest", ConfigurePushNotificationRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ConfigurePushNotificationResponse", ConfigurePushNotificationResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchCandidatesRequest", SearchCandidatesRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchCandidatesResponse", SearchCandidatesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateNotesRequest", GetCandidateNotesRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateNotesResponse", GetCandidateNotesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateActivitiesRequest", GetCandidateActivitiesRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateActivitiesResponse", GetCandidateActivitiesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateResumesRequest", GetCandidateResumesRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateResumesResponse", GetCandidateResumesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchContactsRequest", SearchContactsRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchContactsResponse", SearchContactsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactNotesRequest", GetContactNotesRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactNotesResponse", GetContactNotesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateLatestResumeRequest", GetCandidateLatestResumeRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateLatestResumeResponse", GetCandidateLatestResumeResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddContactNoteRequest", AddContactNoteRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddContactNoteResponse", AddContactNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCandidateNoteRequest", AddCandidateNoteRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCandidateNoteResponse", AddCandidateNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^LoginRequest", LoginRequest.class);
		// Here the XML name and the class name differ. Reading "AuthResponse" builds a
		// LoginResponse. When a LoginResponse is written, its type name comes from whichever key
		// Helper.getKeyByValue finds for that class.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AuthResponse", LoginResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobDetailRequest", GetJobDetailRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobDetailResponse", GetJobDetailResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchJobsRequest", SearchJobsRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchJobsResponse", SearchJobsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAppSettingsRequest", GetAppSettingsRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAppSettingsResponse", GetAppSettingsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteTokenRequest", DeleteTokenRequest.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteTokenResponse", DeleteTokenResponse.class);
		// Some request entries have no "Request" suffix, because each key repeats the message name
		// as it appears on the wire rather than following one naming pattern.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateById", GetCandidateById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateByIdResponse", GetCandidateByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactById", GetContactById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactByIdResponse", GetContactByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddContact", AddContact.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddContactResponse", AddContactResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchCompany", SearchCompany.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchCompanyResponse", SearchCompanyResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyById", GetCompanyById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyByIdResponse", GetCompanyByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCompany", AddCompany.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCompanyResponse", AddCompanyResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyNotes", GetCompanyNotes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyNotesResponse", GetCompanyNotesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyActivities", GetCompanyActivities.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyActivitiesResponse", GetCompanyActivitiesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyContacts", GetCompanyContacts.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyContactsResponse", GetCompanyContactsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCompanyNote", AddCompanyNote.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddCompanyNoteResponse", AddCompanyNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyOwners", GetCompanyOwners.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCompanyOwnersResponse", GetCompanyOwnersResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddJobNote", AddJobNote.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddJobNoteResponse", AddJobNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetUserNotifications", GetUserNotifications.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetUserNotificationsResponse", GetUserNotificationsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ReadUserNotification", ReadUserNotification.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ReadUserNotificationResponse", ReadUserNotificationResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteUserNotification", DeleteUserNotification.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteUserNotificationResponse", DeleteUserNotificationResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddInterview", AddInterview.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddInterviewResponse", AddInterviewResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCurrencyAndUnit", GetCurrencyAndUnit.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCurrencyAndUnitResponse", GetCurrencyAndUnitResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddHire", AddHire.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddHireResponse", AddHireResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddSubmittal", AddSubmittal.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddSubmittalResponse", AddSubmittalResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddRejection", AddRejection.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AddRejectionResponse", AddRejectionResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetRejectionReasons", GetRejectionReasons.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetRejectionReasonsResponse", GetRejectionReasonsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobSubmitUsers", GetJobSubmitUsers.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobSubmitUsersResponse", GetJobSubmitUsersResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobActivities", GetJobActivities.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobActivitiesResponse", GetJobActivitiesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobActivityById", GetJobActivityById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobActivityByIdResponse", GetJobActivityByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityNote", UpdateJobActivityNote.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityNoteResponse", UpdateJobActivityNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityBillRecord", UpdateJobActivityBillRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityBillRecordResponse", UpdateJobActivityBillRecordResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityPayRecord", UpdateJobActivityPayRecord.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobActivityPayRecordResponse", UpdateJobActivityPayRecordResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobNotes", GetJobNotes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobNotesResponse", GetJobNotesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetNoteTypes", GetNoteTypes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetNoteTypesResponse", GetNoteTypesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchTimeSheets", SearchTimeSheets.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchTimeSheetsResponse", SearchTimeSheetsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetOneTimeSheet", GetOneTimeSheet.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetOneTimeSheetResponse", GetOneTimeSheetResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AcceptTimeSheet", AcceptTimeSheet.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AcceptTimeSheetResponse", AcceptTimeSheetResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectTimeSheet", RejectTimeSheet.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectTimeSheetResponse", RejectTimeSheetResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetHourTypes", GetHourTypes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetHourTypesResponse", GetHourTypesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AssignUserToJob", AssignUserToJob.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AssignUserToJobResponse", AssignUserToJobResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UnassignUserFromJob", UnassignUserFromJob.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UnassignUserFromJobResponse", UnassignUserFromJobResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateUserRoleOfJob", UpdateUserRoleOfJob.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateUserRoleOfJobResponse", UpdateUserRoleOfJobResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobUsers", GetJobUsers.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobUsersResponse", GetJobUsersResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobStatus", UpdateJobStatus.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobStatusResponse", UpdateJobStatusResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobPriority", UpdateJobPriority.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UpdateJobPriorityResponse", UpdateJobPriorityResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTimeSheetById", GetTimeSheetById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTimeSheetByIdResponse", GetTimeSheetByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UndoRejection", UndoRejection.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UndoRejectionResponse", UndoRejectionResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchExpenses", SearchExpenses.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchExpensesResponse", SearchExpensesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetExpensesInOneWeek", GetExpensesInOneWeek.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetExpensesInOneWeekResponse", GetExpensesInOneWeekResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetWeekInvoiceById", GetWeekInvoiceById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetWeekInvoiceByIdResponse", GetWeekInvoiceByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AcceptWeekInvoice", AcceptWeekInvoice.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AcceptWeekInvoiceResponse", AcceptWeekInvoiceResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectWeekInvoice", RejectWeekInvoice.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectWeekInvoiceResponse", RejectWeekInvoiceResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttachmentsForExpense", GetAttachmentsForExpense.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttachmentsForExpenseResponse", GetAttachmentsForExpenseResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttachmentByID", GetAttachmentByID.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttachmentByIDResponse", GetAttachmentByIDResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchTasks", SearchTasks.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchTasksResponse", SearchTasksResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskTypes", GetTaskTypes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskTypesResponse", GetTaskTypesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteTask", DeleteTask.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^DeleteTaskResponse", DeleteTaskResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskNote", GetTaskNote.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskNoteResponse", GetTaskNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateTask", CreateTask.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateTaskResponse", CreateTaskResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskPercentage", ChangeTaskPercentage.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskPercentageResponse", ChangeTaskPercentageResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskNote", ChangeTaskNote.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskNoteResponse", ChangeTaskNoteResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskContact", ChangeTaskContact.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskContactResponse", ChangeTaskContactResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskCandidate", ChangeTaskCandidate.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskCandidateResponse", ChangeTaskCandidateResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskRecruiter", ChangeTaskRecruiter.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskRecruiterResponse", ChangeTaskRecruiterResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskDueDay", ChangeTaskDueDay.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskDueDayResponse", ChangeTaskDueDayResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskTitle", ChangeTaskTitle.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskTitleResponse", ChangeTaskTitleResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskType", ChangeTaskType.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskTypeResponse", ChangeTaskTypeResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskIsPrivate", ChangeTaskIsPrivate.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^ChangeTaskIsPrivateResponse", ChangeTaskIsPrivateResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskById", GetTaskById.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetTaskByIdResponse", GetTaskByIdResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttribute", GetAttribute.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetAttributeResponse", GetAttributeResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SaveAttribute", SaveAttribute.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SaveAttributeResponse", SaveAttributeResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateEvent", CreateEvent.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateEventResponse", CreateEventResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateCandidate", CreateCandidate.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateCandidateResponse", CreateCandidateResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SaveEmail", SaveEmail.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SaveEmailResponse", SaveEmailResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetListofUsersByEmails", GetListofUsersByEmails.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetListofUsersByEmailsResponse", GetListofUsersByEmailsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateCandidateByEmail", CreateCandidateByEmail.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^CreateCandidateByEmailResponse", CreateCandidateByEmailResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AgentSearch", AgentSearch.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^AgentSearchResponse", AgentSearchResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCertifyMessage", GetCertifyMessage.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCertifyMessageResponse", GetCertifyMessageResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchEvent", SearchEvent.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchEventResponse", SearchEventResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchEventContact", SearchEventContact.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SearchEventContactResponse", SearchEventContactResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateObjectFromResume", GetCandidateObjectFromResume.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetCandidateObjectFromResumeResponse", GetCandidateObjectFromResumeResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetResumeSources", GetResumeSources.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetResumeSourcesResponse", GetResumeSourcesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobStatuses", GetJobStatuses.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobStatusesResponse", GetJobStatusesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetEventTypes", GetEventTypes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetEventTypesResponse", GetEventTypesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIdealJobsForResumeXML", GetIdealJobsForResumeXML.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIdealJobsForResumeXMLResponse", GetIdealJobsForResumeXMLResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIdealJobsForCandidate", GetIdealJobsForCandidate.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIdealJobsForCandidateResponse", GetIdealJobsForCandidateResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^MatchingCandidateToJob", MatchingCandidateToJob.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^MatchingCandidateToJobResponse", MatchingCandidateToJobResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactTypes", GetContactTypes.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetContactTypesResponse", GetContactTypesResponse.class);
		// The missing space after the comma does not matter; this entry registers the same way as
		// the ones above it.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetMappingKeywords",GetMappingKeywords.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetMappingKeywordsResponse",GetMappingKeywordsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobApplicants",GetJobApplicants.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJobApplicantsResponse",GetJobApplicantsResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectApplicant",RejectApplicant.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^RejectApplicantResponse",RejectApplicantResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UndoApplicantRejection",UndoApplicantRejection.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UndoApplicantRejectionResponse", UndoApplicantRejectionResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJDTextMessages",GetJDTextMessages.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetJDTextMessagesResponse",GetJDTextMessagesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SendJDTextMessage",SendJDTextMessage.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^SendJDTextMessageResponse",SendJDTextMessageResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UniversalSearch", UniversalSearch.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^UniversalSearchResponse", UniversalSearchResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIncrementalJDTextMessages",GetIncrementalJDTextMessages.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^GetIncrementalJDTextMessagesResponse",GetIncrementalJDTextMessagesResponse.class);
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^isOptedOut",isOptedOut.class);
		// Last registration: adding a new XML type means adding a pair here, plus a class with a
		// public no-argument constructor and a public loadFromSoap(Object,
		// ExtendedSoapSerializationEnvelope) method.
		classNames.put("http://ws.priletia.com/PrileTiaAppWS/^^isOptedOutResponse",isOptedOutResponse.class);
	}
}
