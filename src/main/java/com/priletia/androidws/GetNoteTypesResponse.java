/*
 * Holds a decoded SOAP result made of a status flag, a message and a list of NoteType records,
 * readable by ksoap2 as an indexed property set. loadFromSoap hands each child of the incoming
 * SoapObject to loadProperty, and whatever it does not recognise is appended to any.
 * getPropertyCount, getProperty and getPropertyInfo agree on one order: status, message, every
 * note type, then every extra child. The Parcelable half writes and reads the same three known
 * fields in a fixed order that both sides must keep.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetNoteTypesResponse
    extends AttributeContainer
    implements KvmSerializable, Serializable, android.os.Parcelable
{

    /**
     * Stays false unless a status child arrives carrying a SoapPrimitive or Boolean value.
     */
    public Boolean status = false;
    /**
     * Grows by one NoteType for each noteTypes child, in the order the children appear.
     */
    public ArrayList<NoteType> noteTypes = new ArrayList<NoteType>();
    public String message;
    /**
     * Unrecognised children as PropertyInfo, reported after the known fields so they can be
     * written back out.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public GetNoteTypesResponse() {
    }

    /**
     * Returns at once on null; a non-null argument that is not an AttributeContainer throws
     * ClassCastException at the cast. Children are read only when the container is a SoapObject,
     * otherwise it is just remembered as the source.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope paramEx)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        source = inObj;

        if (inObj instanceof SoapObject)
        {
           SoapObject soapObject = (SoapObject)inObj;
           int cnt       = soapObject.getPropertyCount();
           for (int i=0;i<cnt;i++)
           {
                PropertyInfo info  = soapObject.getPropertyInfo(i);
                if (!loadProperty(info,soapObject,paramEx)){
                    // The envelope's getAny converts the unclaimed child before it is stored, so
                    // any never holds the untouched original.
                    info  = paramEx.getAny(info);
                    any.add(info);
                }
           }
            
       }
    }

    /**
     * Claims children named status, message or noteTypes and returns false for every other name,
     * sending it to any. A claimed child with a null value changes nothing.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope paramEx)
    {
      boolean handled = true;
      Object j;

      j = info.getValue();
      if (info.name.equals("status") )
      {
            handled = true;
            if (j!=null)  {
                if (j.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j2 = (SoapPrimitive)j;
                    if(j2.toString() != null){
                        // Any text other than true in some letter case, such as 0 or TRUE1, parses
                        // to false here.
                        status = new Boolean(j2.toString());
                    }
                }
                else if (j instanceof Boolean){
                    status = (Boolean)j;
                }
            }
      }
      else if (info.name.equals("message") )
      {
            handled = true;
            if (j!=null)  {
                if (j.getClass().equals(SoapPrimitive.class)){
                    SoapPrimitive j2 = (SoapPrimitive)j;
                    if(j2.toString() != null){
                        message = j2.toString();
                    }
                }
                else if (j instanceof String){
                    message = (String)j;
                }
            }
      }
      else if (info.name.equals("noteTypes") )
      {
            handled = true;
            if (j!=null)  {
                if (noteTypes == null) noteTypes = new ArrayList<NoteType>();
                Object obj  = (Object) j;
                // The envelope builds one NoteType per child; two noteTypes children therefore
                // give a list of two in document order.
                NoteType j2 = (NoteType)paramEx.get(obj, NoteType.class, false);
                noteTypes.add(j2);
            }
      }
      else {
          handled = false;
      }
     
      return handled;
    }

    // the original xml structure
    private transient Object source;

    /**
     * Gives back the container passed to the most recent loadFromSoap, or null before any load; it
     * is transient and never parcelled.
     */
    public Object getOriginalXmlSource() { return source; }

    /**
     * Order is 0 status, 1 message, then note types from index 2, then extras. With 2 note types
     * and 2 extras, index 3 gives noteTypes.get(1), index 5 gives any.get(1), and index 6 returns
     * null.
     */
    public Object getProperty(int propertyIndex) {
        Object j;

        if (propertyIndex == 0)
        {
            return status;
        }
        if (propertyIndex == 1)
        {
            j = message;
            // An unset message is reported as NullSkip, but a null element inside noteTypes is
            // reported as NullNilElement.
            if (j!=null)
                return j;
            else
                return SoapPrimitive.NullSkip;
        }
        if (propertyIndex >= 2 && propertyIndex<noteTypes.size()+2)
        {
            j = (Object)noteTypes.get(propertyIndex-2);
            if (j!=null)
                return j;
            else
                return SoapPrimitive.NullNilElement;
        }
        if (propertyIndex >= noteTypes.size()+2 && propertyIndex<noteTypes.size()+2+any.size())
        {
            return ((PropertyInfo)any.get(propertyIndex-(noteTypes.size()+2))).getValue();
        }
        return null;
    }

	@Override
    public int getPropertyCount() {
        // Counts the two fixed slots plus both lists; it has to match the ranges used in
        // getProperty and getPropertyInfo.
        return 2+noteTypes.size()+any.size();
    }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0)
        {
            String name   = "status";
            Class  type   = PropertyInfo.BOOLEAN_CLASS;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex == 1)
        {
            String name = "message";
            Class  type = PropertyInfo.STRING_CLASS;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex >= 2 && propertyIndex<noteTypes.size()+2)
        {
            String name   = "noteTypes";
            Class  type   = NoteType.class;
            info.type = type;
            info.name = name;
            info.namespace= "";
        }
        if (propertyIndex >= noteTypes.size()+2 && propertyIndex<noteTypes.size()+2+any.size())
        {
            // Reuses the name, namespace and type saved when the extra child was loaded.
            PropertyInfo propMetadata = (PropertyInfo)any.get(propertyIndex-(noteTypes.size()+2));
            info.type = propMetadata.type;
            info.name = propMetadata.name;
            info.namespace = propMetadata.namespace;
        }
    }

	@Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public void writeToParcel(android.os.Parcel out, int arg1) {
        out.writeValue(status);
        out.writeValue(message);
        // A null list goes out as a null array and comes back as a null noteTypes field.
        out.writeArray(noteTypes!=null?noteTypes.toArray():null);
    }
    @SuppressWarnings("rawtypes")
	public static final android.os.Parcelable.Creator<GetNoteTypesResponse> CREATOR = new android.os.Parcelable.Creator<GetNoteTypesResponse>() {
            public GetNoteTypesResponse createFromParcel(android.os.Parcel in) {
                return new GetNoteTypesResponse(in);
            }

            public GetNoteTypesResponse[] newArray(int size) {
                return new GetNoteTypesResponse[size];
            }
    };

    /** Used to create the object from a parcel (see CREATOR). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	protected GetNoteTypesResponse(android.os.Parcel in) {
       // Must read in the exact order writeToParcel wrote. The array uses this class's loader so
       // its elements can be resolved.
       status = (Boolean)in.readValue(null);
       message = (String)in.readValue(null);
       Object[] objs = in.readArray(getClass().getClassLoader());
       if (objs != null)
       {
           if (noteTypes == null)
               noteTypes = new ArrayList<NoteType>();
           for (Object obj : objs)
               noteTypes.add((NoteType)obj);
       }
       else
           noteTypes = null;
   }
}
