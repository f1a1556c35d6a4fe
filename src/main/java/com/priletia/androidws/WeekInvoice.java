/*
 * Maps one week's invoice record between a SOAP payload, the ksoap2 property model and Android
 * parcels. Incoming data enters through loadFromSoap, which hands each child property to
 * loadProperty. Recognised names fill the typed public fields, and anything else is kept in any.
 * Outgoing serialization walks getPropertyCount, getPropertyInfo and getProperty over one shared
 * index layout: 22 fixed fields, then one slot per attachment, then one per entry in any. The
 * Parcel constructor and writeToParcel move the 22 fields and the attachments list in one fixed
 * order, and CREATOR lets Android rebuild instances from a parcel.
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
 * Extends the ksoap2 AttributeContainer base and implements KvmSerializable for SOAP output,
 * Serializable for Java copying and Parcelable for Android copying.
 */
public class WeekInvoice extends AttributeContainer implements KvmSerializable, Serializable, Parcelable
{
	 
	/**
	 * The only scalar with a non-null default, so a fresh instance sends 0 for entryId instead of
	 * leaving it out. getProperty also returns it without the NullSkip check the other scalars
	 * get.
	 */
	public Long entryId = 0L;
	/**
	 * This and the other scalar fields stay null until a matching element is loaded. On output,
	 * null means absent and is turned into SoapPrimitive.NullSkip.
	 */
	public Long teamid;
	public DateTime weekEnding;
	public Long employeeId;
	public Long billingContactId;
	public Float amount;
	public Integer approved;
	public Long approverId;
	public DateTime approvedDate;
	public String comments;
	public java.lang.String approverName;
	public DateTime submittalDate;
	public java.lang.String feedback;
	public java.lang.String companyName;
	public java.lang.String jobTitle;
	public java.lang.String jobRefNo;
	public Integer billingRecordId;
	public Long jobId;
	public java.lang.String customerRefNo;
	public java.lang.String customerRefNoSub;
	public java.lang.String itemDescription;
	public DateTime invoiceDate;
	/**
	 * Filled one element at a time, since each repeated attachments element in the input adds one
	 * entry. It is emitted at indices 22 onward.
	 */
	public ArrayList<Attachment> attachments = new ArrayList<Attachment>();
	/**
	 * Holds input properties that loadProperty did not recognise, so they can be emitted again
	 * after the attachments. It is never written to parcels.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>(); 
     
    public WeekInvoice()
    {
    }
    
    /**
     * Fills this instance from a parsed SOAP element, and a null input leaves every field
     * untouched. Fields missing from the input keep their current values, and any keeps growing,
     * so loading into a reused instance mixes old and new data.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) 
    {
    	if(paramObj == null)
    		return;
    	// The cast throws ClassCastException if paramObj is not an AttributeContainer. A container
    	// that is not a SoapObject is only recorded as the source and loads no fields.
    	AttributeContainer inObj=(AttributeContainer)paramObj;
    	__source = inObj;
    	if(inObj instanceof SoapObject)
    	{
    		SoapObject soapObject=(SoapObject)inObj;
    		// Properties are handled in document order. For a repeated scalar name the last
    		// occurrence wins, while repeated attachments elements each add an entry.
    		int size = soapObject.getPropertyCount();
    		for (int i0=0;i0<size;i0++)
    		{
    			PropertyInfo info=soapObject.getPropertyInfo(i0);
    			// properties not mapped to a field are kept in "any"
    			if (!loadProperty(info, soapObject, __envelope)) {
    				// The envelope's getAny result, not the raw info, is what gets stored and
    				// later re-emitted through getProperty and getPropertyInfo.
    				info = __envelope.getAny(info);
    				any.add(info);
    			}
    		}
    	}
    }
    
    /**
     * Returns true when the name matches one of the 23 known element names, even if the value is
     * null or of an unexpected type and nothing is assigned. It returns false only for unknown
     * names, which makes loadFromSoap keep the property in any.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) 
    {
    	Object obj,item;
    	boolean need=true;
    	obj = info.getValue();
    	// Each branch accepts either a SoapPrimitive, whose text is parsed, or a value already of
    	// the field's type, and ignores any other type. Text that does not parse, such as "12a"
    	// for a Long, throws NumberFormatException out of loadFromSoap.
    	if (info.name.equals("entryId"))
    	{
    		if (obj!=null)
    		{
    			// This is an exact class comparison, so a subclass of SoapPrimitive falls through
    			// to the instanceof check and is ignored.
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					entryId = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				entryId = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("teamid"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					teamid = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				teamid = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("weekEnding"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					// Date text is converted by Helper.ConvertFromWebService, the same helper
    					// used for approvedDate, submittalDate and invoiceDate.
    					weekEnding = Helper.ConvertFromWebService(primitive.toString());
    				}
    			}
    			else if (obj instanceof DateTime){
    				weekEnding = (DateTime)obj;
    			}
    		}
    	} else
    	if (info.name.equals("employeeId"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					employeeId = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				employeeId = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("billingContactId"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					billingContactId = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				billingContactId = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("amount"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					// new Float parses decimal text, so "125.50" becomes 125.5f. Float keeps
    					// only about seven significant digits, so larger amounts lose precision.
    					amount = new Float (primitive.toString());
    				}
    			}
    			else if (obj instanceof Float){
    				amount = (Float)obj;
    			}
    		}
    	} else
    	if (info.name.equals("approved"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					// Integer.parseInt throws NumberFormatException for text with a decimal
    					// point or outside the int range, such as "3000000000".
    					approved = Integer.parseInt(primitive.toString());
    				}
    			}
    			else if (obj instanceof Integer){
    				approved = (Integer)obj;
    			}
    		}
    	} else
    	if (info.name.equals("approverId"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					approverId = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				approverId = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("approvedDate"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					approvedDate = Helper.ConvertFromWebService(primitive.toString());
    				}
    			}
    			else if (obj instanceof DateTime){
    				approvedDate = (DateTime)obj;
    			}
    		}
    	} else
    	if (info.name.equals("comments"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					// String fields take the primitive's text as it is, including an empty
    					// string.
    					comments = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				comments = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("approverName"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					approverName = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				approverName = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("submittalDate"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					submittalDate = Helper.ConvertFromWebService(primitive.toString());
    				}
    			}
    			else if (obj instanceof DateTime){
    				submittalDate = (DateTime)obj;
    			}
    		}
    	} else
    	if (info.name.equals("feedback"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					feedback = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				feedback = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("companyName"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					companyName = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				companyName = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("jobTitle"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					jobTitle = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				jobTitle = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("jobRefNo"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					jobRefNo = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				jobRefNo = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("billingRecordId"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					billingRecordId = Integer.parseInt(primitive.toString());
    				}
    			}
    			else if (obj instanceof Integer){
    				billingRecordId = (Integer)obj;
    			}
    		}
    	} else
    	if (info.name.equals("jobId"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					jobId = new Long (primitive.toString());
    				}
    			}
    			else if (obj instanceof Long){
    				jobId = (Long)obj;
    			}
    		}
    	} else
    	if (info.name.equals("customerRefNo"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					customerRefNo = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				customerRefNo = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("customerRefNoSub"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					customerRefNoSub = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				customerRefNoSub = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("itemDescription"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					itemDescription = primitive.toString();
    				}
    			}
    			else if (obj instanceof String){
    				itemDescription = (String)obj;
    			}
    		}
    	} else
    	if (info.name.equals("invoiceDate"))
    	{
    		if (obj!=null)
    		{
    			if (obj.getClass().equals(SoapPrimitive.class))
    			{
    				SoapPrimitive primitive =(SoapPrimitive) obj;
    				if(primitive.toString()!=null)
    				{
    					invoiceDate = Helper.ConvertFromWebService(primitive.toString());
    				}
    			}
    			else if (obj instanceof DateTime){
    				invoiceDate = (DateTime)obj;
    			}
    		}
    	} else
    	if (info.name.equals("attachments"))
    	{
    		if (obj!=null)
    		{
    			// Covers the case where attachments is null, which the Parcel constructor produces
    			// when no array was written.
    			if (attachments == null) attachments=new ArrayList<Attachment>();
    			item=(Object)obj;
    			// The envelope converts each attachments element into an Attachment, and it is
    			// appended, so three elements give three entries in input order.
    			Attachment attachment = (Attachment)__envelope.get(item, Attachment.class, false);
    			attachments.add((Attachment)attachment);
    		}
    	}
    	
	       	else need = false;
    	return need;
    }
    
    /**
     * Java serialization drops this field because it is transient. It is also not parcelled, so
     * copies of either kind have a null source.
     */
    private transient Object __source;

    /**
     * Returns the container passed to the most recent non-null loadFromSoap call, or null if there
     * has been none.
     */
    public Object getOriginalXmlSource()
    {
        return __source;
    }

    /**
     * The index layout must match getPropertyInfo: 0 to 21 are the fixed fields, then the
     * attachments, then any. With 2 attachments and 1 extra property, index 23 returns
     * attachments.get(1) and index 24 returns any.get(24 - 24), which is any.get(0).
     */
    @Override
    public Object getProperty(int propertyIndex) 
    {
        if (propertyIndex==0)
        {
          // Returned as it is, without the NullSkip substitution that every other scalar gets.
          return entryId;
        }
        if (propertyIndex==1)
        {
            // SoapPrimitive.NullSkip stands for an absent value, so the serializer can tell it
            // apart from a real one.
            Object result= teamid==null?SoapPrimitive.NullSkip:teamid;
            return result;
        }
        if (propertyIndex==2)
        {
            // Dates are sent as DateTime.toString text, matching the STRING_CLASS type that
            // getPropertyInfo declares for the same index.
            Object result= weekEnding==null?SoapPrimitive.NullSkip:weekEnding.toString();
            return result;
        }
        if (propertyIndex==3)
        {
            Object result= employeeId==null?SoapPrimitive.NullSkip:employeeId;
            return result;
        }
        if (propertyIndex==4)
        {
            Object result= billingContactId==null?SoapPrimitive.NullSkip:billingContactId;
            return result;
        }
        if (propertyIndex==5)
        {
            Object result= amount==null?SoapPrimitive.NullSkip:amount;
            return result;
        }
        if (propertyIndex==6)
        {
            Object result= approved==null?SoapPrimitive.NullSkip:approved;
            return result;
        }
        if (propertyIndex==7)
        {
            Object result= approverId==null?SoapPrimitive.NullSkip:approverId;
            return result;
        }
        if (propertyIndex==8)
        {
            Object result= approvedDate==null?SoapPrimitive.NullSkip:approvedDate.toString();
            return result;
        }
        if (propertyIndex==9)
        {
            Object result= comments==null?SoapPrimitive.NullSkip:comments;
            return result;
        }
        if (propertyIndex==10)
        {
            Object result= approverName==null?SoapPrimitive.NullSkip:approverName;
            return result;
        }
        if (propertyIndex==11)
        {
            Object result= submittalDate==null?SoapPrimitive.NullSkip:submittalDate.toString();
            return result;
        }
        if (propertyIndex==12)
        {
            Object result= feedback==null?SoapPrimitive.NullSkip:feedback;
            return result;
        }
        if (propertyIndex==13)
        {
            Object result= companyName==null?SoapPrimitive.NullSkip:companyName;
            return result;
        }
        if (propertyIndex==14)
        {
            Object result= jobTitle==null?SoapPrimitive.NullSkip:jobTitle;
            return result;
        }
        if (propertyIndex==15)
        {
            Object result= jobRefNo==null?SoapPrimitive.NullSkip:jobRefNo;
            return result;
        }
        if (propertyIndex==16)
        {
            Object result= billingRecordId==null?SoapPrimitive.NullSkip:billingRecordId;
            return result;
        }
        if (propertyIndex==17)
        {
            Object result= jobId==null?SoapPrimitive.NullSkip:jobId;
            return result;
        }
        if (propertyIndex==18)
        {
            Object result= customerRefNo==null?SoapPrimitive.NullSkip:customerRefNo;
            return result;
        }
        if (propertyIndex==19)
        {
            Object result= customerRefNoSub==null?SoapPrimitive.NullSkip:customerRefNoSub;
            return result;
        }
        if (propertyIndex==20)
        {
            Object result= itemDescription==null?SoapPrimitive.NullSkip:itemDescription;
            return result;
        }
        if (propertyIndex==21)
        {
            Object result= invoiceDate==null?SoapPrimitive.NullSkip:invoiceDate.toString();
            return result;
        }
        if (propertyIndex>=22 && propertyIndex<attachments.size()+22)
        {
            Object result=(Object)attachments.get(propertyIndex-22);
            // A null entry in the list is sent as SoapPrimitive.NullNilElement rather than being
            // skipped.
            return result!=null?result:SoapPrimitive.NullNilElement;
        }
        if (propertyIndex>=attachments.size()+22 && propertyIndex<attachments.size()+22+any.size())
        {
            // Only the stored value is returned here; its name and namespace come from
            // getPropertyInfo.
            return any.get(propertyIndex-(attachments.size()+22)).getValue();
        }
        // Any index at or past getPropertyCount returns null.
        return null;
    }
 
    @Override
    public int getPropertyCount() 
    {
        // Must equal the number of indices getProperty answers. Both attachments and any must be
        // non-null when this is called.
        return 22+attachments.size()+any.size();
    }
 
    /**
     * Fills the caller's PropertyInfo using the same index layout as getProperty. The blocks are
     * independent ifs, but their ranges never overlap, so at most one writes. With no attachments,
     * the attachment range 22 to 21 is empty and any starts at 22.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
    {
        if (propertyIndex==0)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "entryId";
            info.namespace= "";
        }
        if (propertyIndex==1)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "teamid";
            info.namespace= "";
        }
        if (propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "weekEnding";
            info.namespace= "";
        }
        if (propertyIndex==3)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "employeeId";
            info.namespace= "";
        }
        if (propertyIndex==4)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "billingContactId";
            info.namespace= "";
        }
        if (propertyIndex==5)
        {
            // amount is declared with Float.class to match the Float value getProperty returns for
            // index 5.
            info.type = Float.class;
            info.name = "amount";
            info.namespace= "";
        }
        if (propertyIndex==6)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "approved";
            info.namespace= "";
        }
        if (propertyIndex==7)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "approverId";
            info.namespace= "";
        }
        if (propertyIndex==8)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "approvedDate";
            info.namespace= "";
        }
        if (propertyIndex==9)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "comments";
            info.namespace= "";
        }
        if (propertyIndex==10)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "approverName";
            info.namespace= "";
        }
        if (propertyIndex==11)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "submittalDate";
            info.namespace= "";
        }
        if (propertyIndex==12)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "feedback";
            info.namespace= "";
        }
        if (propertyIndex==13)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "companyName";
            info.namespace= "";
        }
        if (propertyIndex==14)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "jobTitle";
            info.namespace= "";
        }
        if (propertyIndex==15)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "jobRefNo";
            info.namespace= "";
        }
        if (propertyIndex==16)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "billingRecordId";
            info.namespace= "";
        }
        if (propertyIndex==17)
        {
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "jobId";
            info.namespace= "";
        }
        if (propertyIndex==18)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "customerRefNo";
            info.namespace= "";
        }
        if (propertyIndex==19)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "customerRefNoSub";
            info.namespace= "";
        }
        if (propertyIndex==20)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "itemDescription";
            info.namespace= "";
        }
        if (propertyIndex==21)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "invoiceDate";
            info.namespace= "";
        }
        if (propertyIndex>=22 && propertyIndex<attachments.size()+22)
        {
            // Every attachment slot gets the same name, so each list entry becomes a separate
            // attachments element.
            info.type = Attachment.class;
            info.name = "attachments";
            info.namespace= "";
        }
        if (propertyIndex>=attachments.size()+22 && propertyIndex<attachments.size()+22+any.size())
        {
            // Extra properties are re-emitted with the type, name and namespace captured when they
            // were loaded.
            PropertyInfo anyInfo = any.get(propertyIndex-(attachments.size()+22));
            info.type = anyInfo.type;
            info.name = anyInfo.name;
            info.namespace = anyInfo.namespace;
        }
 
    }
 
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
 
	@Override
	public int describeContents() {
		// 0 reports that the parcelled contents hold no file descriptors.
		return 0;
	}
 
	/**
	 * Reads values in exactly the order writeToParcel writes them, so reordering either side
	 * shifts every later field. any is not read and keeps its empty initial list, and __source
	 * stays null.
	 */
	protected WeekInvoice(Parcel in) {
		entryId = (Long)in.readValue(null);
		teamid = (Long)in.readValue(null);
		weekEnding = (DateTime)in.readValue(null);
		employeeId = (Long)in.readValue(null);
		billingContactId = (Long)in.readValue(null);
		amount = (Float)in.readValue(null);
		approved = (Integer)in.readValue(null);
		approverId = (Long)in.readValue(null);
		approvedDate = (DateTime)in.readValue(null);
		comments = (String)in.readValue(null);
		approverName = (String)in.readValue(null);
		submittalDate = (DateTime)in.readValue(null);
		feedback = (String)in.readValue(null);
		companyName = (String)in.readValue(null);
		jobTitle = (String)in.readValue(null);
		jobRefNo = (String)in.readValue(null);
		billingRecordId = (Integer)in.readValue(null);
		jobId = (Long)in.readValue(null);
		customerRefNo = (String)in.readValue(null);
		customerRefNoSub = (String)in.readValue(null);
		itemDescription = (String)in.readValue(null);
		invoiceDate = (DateTime)in.readValue(null);
		// Read with this class's loader so the Attachment elements can be rebuilt. A null array,
		// written when attachments was null, makes attachments null again.
		Object[] tmpAttachments = in.readArray(getClass().getClassLoader());
		if(tmpAttachments != null) {
			// The field initializer has already created an empty list at this point, so the
			// elements are added to that fresh list.
			if(attachments == null)
			attachments = new ArrayList<Attachment>();
 
			for (Object obj : tmpAttachments) {
				attachments.add((Attachment) obj);
			}
		} else {
			attachments = null;
		}
 
	}
 
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records a type tag before each value, so it carries null as well as real
		// values.
		dest.writeValue(entryId);
		dest.writeValue(teamid);
		// The DateTime is written as a value too, so it must be read back as DateTime at the same
		// position.
		dest.writeValue(weekEnding);
		dest.writeValue(employeeId);
		dest.writeValue(billingContactId);
		dest.writeValue(amount);
		dest.writeValue(approved);
		dest.writeValue(approverId);
		dest.writeValue(approvedDate);
		dest.writeValue(comments);
		dest.writeValue(approverName);
		dest.writeValue(submittalDate);
		dest.writeValue(feedback);
		dest.writeValue(companyName);
		dest.writeValue(jobTitle);
		dest.writeValue(jobRefNo);
		dest.writeValue(billingRecordId);
		dest.writeValue(jobId);
		dest.writeValue(customerRefNo);
		dest.writeValue(customerRefNoSub);
		dest.writeValue(itemDescription);
		dest.writeValue(invoiceDate);
		// The list is flattened to an array, or null is written when attachments is null, so the
		// reader can restore either state.
		dest.writeArray(attachments != null ? attachments.toArray() : null);
	}
 
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<WeekInvoice> CREATOR = new Parcelable.Creator<WeekInvoice>() {
		@Override
		public WeekInvoice createFromParcel(Parcel in) {
			return new WeekInvoice(in);
		}
 
		@Override
		public WeekInvoice[] newArray(int size) {
			return new WeekInvoice[size];
		}
	};
	 
}
