/*
 * Maps a candidate record between three forms: a SOAP object tree read through ksoap2, an indexed
 * property list that ksoap2 walks when it writes the record out, and an Android Parcel. Incoming
 * SOAP data enters through loadFromSoap. It hands each child element to loadProperty by name and
 * keeps unmatched elements in the any list. Outgoing SOAP data is described by getPropertyCount,
 * getPropertyInfo and getProperty, which share one index layout in which every list element takes
 * its own slot, so the three must agree on the same offsets. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package com.priletia.androidws;

import android.os.Parcel;
import android.os.Parcelable;

import com.priletia.android.soaplib.org.ksoap2.serialization.AttributeContainer;
import com.priletia.android.soaplib.org.ksoap2.serialization.KvmSerializable;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapObject;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Fields are public and set directly. Scalar fields stay null until a value arrives, while the
 * seven ArrayList fields start as empty lists from their initializers.
 */
public  class Candidate  extends AttributeContainer implements KvmSerializable, java.io.Serializable, Parcelable
{
  
  /**
   * Leaves every scalar field null, and the list initializers leave all lists empty, so
   * getPropertyCount on a fresh object returns the fixed 21.
   */
  public Candidate (){};
    
    
    /**
     * Rebuilds a candidate from a Parcel written by writeToParcel, reading fields in the order
     * they were written. Adding, removing or reordering a field in one method but not the other
     * shifts every later value into the wrong field or breaks the casts. The any list and source
     * are not in the parcel, so an unparcelled copy has an empty any list and a null source.
     */
    protected Candidate(Parcel in) {
    
    // Each scalar is read with readValue and cast straight to its field type; a null that
    // writeToParcel wrote comes back as null.
    this.candid = (String) in.readValue(null);
    this.firstname = (String) in.readValue(null);
    this.lastname = (String) in.readValue(null);
    this.address1 = (String) in.readValue(null);
    this.address2 = (String) in.readValue(null);
    this.city = (String) in.readValue(null);
    this.state = (String) in.readValue(null);
    this.zipcode = (String) in.readValue(null);
    this.country = (String) in.readValue(null);
    this.email = (String) in.readValue(null);
    this.alterEmail = (String) in.readValue(null);
    this.phoneCell = (String) in.readValue(null);
    this.phoneHome = (String) in.readValue(null);
    this.phoneWork = (String) in.readValue(null);
    this.phoneFax = (String) in.readValue(null);

    // readArray gets this class's loader so the Note elements, and the element types of the lists
    // below, can be resolved. The list initializer has already run, so elements are appended to a
    // fresh empty list, while a null array, written for a null list, sets the field back to null.
    Object[] Notes_in = in.readArray(getClass().getClassLoader());
    if (Notes_in != null) {
      if (this.Notes == null)
        this.Notes = new ArrayList<Note>();
      for (Object i: Notes_in)
        this.Notes.add((Note) i);
    } else
      this.Notes = null;

    Object[] Activities_in = in.readArray(getClass().getClassLoader());
    if (Activities_in != null) {
      if (this.Activities == null)
        this.Activities = new ArrayList<Activity>();
      for (Object i: Activities_in)
        this.Activities.add((Activity) i);
    } else
      this.Activities = null;

    Object[] Resumes_in = in.readArray(getClass().getClassLoader());
    if (Resumes_in != null) {
      if (this.Resumes == null)
        this.Resumes = new ArrayList<Resume>();
      for (Object i: Resumes_in)
        this.Resumes.add((Resume) i);
    } else
      this.Resumes = null;

    // Salary amounts are boxed Float values, so an absent amount stays null rather than becoming
    // zero.
    this.CurrentSalary = (Float) in.readValue(null);
    this.CurrentSalaryPer = (String) in.readValue(null);
    this.PrefSalary = (Float) in.readValue(null);
    this.PrefSalaryPer = (String) in.readValue(null);
    this.Remark = (String) in.readValue(null);

    Object[] Experiences_in = in.readArray(getClass().getClassLoader());
    if (Experiences_in != null) {
      if (this.Experiences == null)
        this.Experiences = new ArrayList<Experience>();
      for (Object i: Experiences_in)
        this.Experiences.add((Experience) i);
    } else
      this.Experiences = null;

    Object[] Educations_in = in.readArray(getClass().getClassLoader());
    if (Educations_in != null) {
      if (this.Educations == null)
        this.Educations = new ArrayList<Education>();
      for (Object i: Educations_in)
        this.Educations.add((Education) i);
    } else
      this.Educations = null;

    Object[] socialNetworks_in = in.readArray(getClass().getClassLoader());
    if (socialNetworks_in != null) {
      if (this.socialNetworks == null)
        this.socialNetworks = new ArrayList<SocialNetwork>();
      for (Object i: socialNetworks_in)
        this.socialNetworks.add((SocialNetwork) i);
    } else
      this.socialNetworks = null;

    // appliedPrivacy is the last value written, so it must stay the last one read.
    this.appliedPrivacy = (Long) in.readValue(null);
  }

    /**
     * Loaded and parcelled like the other strings, but getProperty returns it as is even when
     * null, instead of the SoapPrimitive.NullSkip marker the other scalars use.
     */
    public String candid;
    
	public String firstname;
	public String lastname;
	public String address1;
	public String address2;
	public String city;
	public String state;
	public String zipcode;
	public String country;
	public String email;		
	public String alterEmail;
	public String phoneCell;
	public String phoneHome;
	public String phoneWork;
	public String phoneFax;
	/**
	 * Each list element takes its own property index, so the sizes of the six data lists move
	 * every later index in the layout shared by getProperty, getPropertyInfo and getPropertyCount.
	 */
	public ArrayList <Note> Notes= new ArrayList <Note>();
    public ArrayList <Activity> Activities= new ArrayList <Activity>();
    public ArrayList <Resume> Resumes= new ArrayList <Resume>();
    /**
     * Declared to the serializer as Float.class and parsed with new Float on load, so the incoming
     * text must be a decimal number such as 52000.5.
     */
    public Float CurrentSalary;
    public String CurrentSalaryPer;
    public Float PrefSalary;
    public String PrefSalaryPer;
    public String Remark;
	public ArrayList <Experience> Experiences= new ArrayList <Experience>();
	public ArrayList <Education> Educations= new ArrayList <Education>();
	public ArrayList <SocialNetwork> socialNetworks= new ArrayList <SocialNetwork>();
	/**
	 * Parsed with new Long on load: text such as 3 becomes 3L, while text with a decimal point
	 * throws NumberFormatException.
	 */
	public Long appliedPrivacy;
	/**
	 * Holds incoming elements that matched no field, in arrival order. They are sent back after
	 * appliedPrivacy, so they occupy the highest property indices.
	 */
	public ArrayList <PropertyInfo> any= new ArrayList <PropertyInfo>();
	
	  /**
	   * The last object passed to loadFromSoap. It is transient, so Java serialization drops it,
	   * and writeToParcel does not write it either.
	   */
	  private transient Object source;
	  
	  /**
	   * Fills fields from a parsed SOAP element. A null input does nothing, and any other input
	   * must be an AttributeContainer or the cast throws ClassCastException. Only a SoapObject has
	   * its children read; any other container is just stored as source. Values are added on top
	   * of what the object holds, so calling this twice on one instance appends list items and any
	   * entries a second time.
	   */
	  public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope soapEnvelope){
	        if (paramObj == null)
	        return;
	        AttributeContainer inObj = (AttributeContainer)paramObj;
	        // source is set before any child is read, so it stays set even if a later value fails
	        // to parse and the call throws.
	        source = inObj;
	        if (inObj instanceof SoapObject){
	          SoapObject soapObject=(SoapObject)inObj;
	          // Children are visited in document order, so repeated list elements are appended in
	          // the order they appear.
	          int size = soapObject.getPropertyCount();
	          for (int i0=0;i0< size;i0++){
	            PropertyInfo info=soapObject.getPropertyInfo(i0);
	            // elements without a matching field are kept in "any"
	            if(!this.loadProperty(info, soapObject, soapEnvelope))
	            {
	            // The result of the envelope's getAny, not the raw info, is what gets stored and
	            // later returned by getProperty and getPropertyInfo.
	            info=soapEnvelope.getAny(info);
	          	any.add(info);}
	          }
	        }
	  }
	  
	  /**
	   * Compares the element name exactly, case included, with each field name and returns true on
	   * a match, false otherwise. A match returns true even when the value is null or of an
	   * unhandled type; the field is then left as it was, and the element does not go to any.
	   */
	  protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope soapEnvelope){
	 
		  boolean found = true;
		  
		  
	  {
	    Object obj= info.getValue();
	    if (info.name.equals("candid"))
	    {
	    
	      if (obj!=null){
	        
	        // String fields take either a SoapPrimitive, tested by exact class so a subclass falls
	        // through to the String test, or a plain String. Any other value type is ignored, and
	        // the same pattern repeats for each string field below.
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.candid = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.candid = (String) obj;
	        }
	      }
	      
	      }
	      else
	      if (info.name.equals("firstname"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.firstname = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.firstname = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("lastname"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.lastname = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.lastname = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("address1"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.address1 = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.address1 = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("address2"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.address2 = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.address2 = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("city"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.city = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.city = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("state"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.state = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.state = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("zipcode"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.zipcode = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.zipcode = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("country"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.country = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.country = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("email"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.email = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.email = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("alterEmail"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.alterEmail = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.alterEmail = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("phoneCell"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.phoneCell = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.phoneCell = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("phoneHome"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.phoneHome = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.phoneHome = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("phoneWork"))
	      {
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.phoneWork = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.phoneWork = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("phoneFax"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.phoneFax = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.phoneFax = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("Notes"))
	      {
	      
	      // A candidate with three notes arrives as three properties named Notes, so this branch
	      // runs three times and appends one Note each time, built from the raw value by the
	      // envelope's get.
	      if (obj!=null)
	      {        
	         if (this.Notes == null)
	                this.Notes = new ArrayList<Note> ();
	         this.Notes.add((Note)soapEnvelope.get(obj, Note.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("Activities"))
	      {
	      
	      if (obj!=null)
	      {        
	         if (this.Activities == null)
	                this.Activities = new ArrayList<Activity> ();
	         this.Activities.add((Activity)soapEnvelope.get(obj, Activity.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("Resumes"))
	      {
	      
	      if (obj!=null)
	      {        
	         if (this.Resumes == null)
	                this.Resumes = new ArrayList<Resume> ();
	         this.Resumes.add((Resume)soapEnvelope.get(obj, Resume.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("CurrentSalary"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            // new Float parses the primitive's text: 45000 becomes 45000.0f, and non-numeric
	            // text throws NumberFormatException out of loadFromSoap.
	            this.CurrentSalary = new Float(j.toString());
	          }
	        }
	        else if (obj instanceof Float){
	          this.CurrentSalary = (Float) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("CurrentSalaryPer"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.CurrentSalaryPer = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.CurrentSalaryPer = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("PrefSalary"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.PrefSalary = new Float(j.toString());
	          }
	        }
	        else if (obj instanceof Float){
	          this.PrefSalary = (Float) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("PrefSalaryPer"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.PrefSalaryPer = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.PrefSalaryPer = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("Remark"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.Remark = j.toString();
	          }
	        }
	        else if (obj instanceof String){
	          this.Remark = (String) obj;
	        }
	      }
	}
	      else
	      if (info.name.equals("Experiences"))
	      {
	      
	      if (obj!=null)
	      {        
	         if (this.Experiences == null)
	                this.Experiences = new ArrayList<Experience> ();
	         this.Experiences.add((Experience)soapEnvelope.get(obj, Experience.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("Educations"))
	      {
	      
	      if (obj!=null)
	      {        
	         if (this.Educations == null)
	                this.Educations = new ArrayList<Education> ();
	         this.Educations.add((Education)soapEnvelope.get(obj, Education.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("socialNetworks"))
	      {
	      
	      if (obj!=null)
	      {        
	         if (this.socialNetworks == null)
	                this.socialNetworks = new ArrayList<SocialNetwork> ();
	         this.socialNetworks.add((SocialNetwork)soapEnvelope.get(obj, SocialNetwork.class, false));
	         
	        
	        
	      }
	      }
	      else
	      if (info.name.equals("appliedPrivacy"))
	      {
	      
	      if (obj!=null){
	        
	        if (obj.getClass().equals(SoapPrimitive.class)){
	          SoapPrimitive j =(SoapPrimitive) obj;
	          if(j.toString()!= null){
	            this.appliedPrivacy = new Long(j.toString());
	          }
	        }
	        else if (obj instanceof Long){
	          this.appliedPrivacy = (Long) obj;
	        }
	      }
	}
	      else
	      found = false;
	    }
	    return found;
	  }
	  
	/**
	 * Returns the object last given to loadFromSoap. It is null for an object made by the no-arg
	 * constructor or read from a Parcel.
	 */
	public Object getOriginalXmlSource(){
	          return source;
	 }
	/**
	 * Returns the value at an index in the layout shared with getPropertyInfo and
	 * getPropertyCount. Indices 0 to 14 are the fifteen string fields, followed by the Notes,
	 * Activities and Resumes elements, then five salary and remark fields, the Experiences,
	 * Educations and socialNetworks elements, appliedPrivacy, and finally any. Example: with 2
	 * Notes, 1 Activity and no Resumes, Notes use 15 and 16, the Activity 17, CurrentSalary 18 and
	 * Remark 22.
	 */
	@Override
	public Object getProperty(int propertyIndex) { 
		
	    if (propertyIndex==0)
	    {
	    	
	    	   return candid;  
	    }
	    else
	    if (propertyIndex==1)
	    {
	    	
	    	// A null string is returned as SoapPrimitive.NullSkip rather than null; the same holds
	    	// for every later scalar.
	    	return ((firstname!=null)?firstname:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==2)
	    {
	    	
	    	return ((lastname!=null)?lastname:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==3)
	    {
	    	
	    	return ((address1!=null)?address1:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==4)
	    {
	    	
	    	return ((address2!=null)?address2:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==5)
	    {
	    	
	    	return ((city!=null)?city:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==6)
	    {
	    	
	    	return ((state!=null)?state:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==7)
	    {
	    	
	    	return ((zipcode!=null)?zipcode:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==8)
	    {
	    	
	    	return ((country!=null)?country:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==9)
	    {
	    	
	    	return ((email!=null)?email:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==10)
	    {
	    	
	    	return ((alterEmail!=null)?alterEmail:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==11)
	    {
	    	
	    	return ((phoneCell!=null)?phoneCell:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==12)
	    {
	    	
	    	return ((phoneHome!=null)?phoneHome:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==13)
	    {
	    	
	    	return ((phoneWork!=null)?phoneWork:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==14)
	    {
	    	
	    	return ((phoneFax!=null)?phoneFax:SoapPrimitive.NullSkip);
	    }
	    else
	    if ((propertyIndex >=15)&&(propertyIndex <Notes.size()+15))
	    {
	    	
	    	 Object result;
	         result = Notes.get(propertyIndex-15);
	         // A null list element is returned as SoapPrimitive.NullNilElement, a different marker
	         // from the NullSkip used for null scalars.
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if ((propertyIndex >=Notes.size()+15)&&(propertyIndex <Notes.size()+15+Activities.size()))
	    {
	    	
	    	 Object result;
	         // Subtracting the start of the Activities block turns the index into a list position:
	         // with 2 Notes, index 17 gives 17-(2+15)=0.
	         result = Activities.get(propertyIndex-(Notes.size()+15));
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if ((propertyIndex >=Notes.size()+15+Activities.size())&&(propertyIndex <Notes.size()+15+Activities.size()+Resumes.size()))
	    {
	    	
	    	 Object result;
	         result = Resumes.get(propertyIndex-(Notes.size()+15+Activities.size()));
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if (propertyIndex==Notes.size()+15+Activities.size()+Resumes.size())
	    {
	    	
	    	// The five scalars after Resumes sit at fixed offsets 15 to 19 above the combined size
	    	// of the first three lists.
	    	return ((CurrentSalary!=null)?CurrentSalary:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==Notes.size()+16+Activities.size()+Resumes.size())
	    {
	    	
	    	return ((CurrentSalaryPer!=null)?CurrentSalaryPer:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==Notes.size()+17+Activities.size()+Resumes.size())
	    {
	    	
	    	return ((PrefSalary!=null)?PrefSalary:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==Notes.size()+18+Activities.size()+Resumes.size())
	    {
	    	
	    	return ((PrefSalaryPer!=null)?PrefSalaryPer:SoapPrimitive.NullSkip);
	    }
	    else
	    if (propertyIndex==Notes.size()+19+Activities.size()+Resumes.size())
	    {
	    	
	    	return ((Remark!=null)?Remark:SoapPrimitive.NullSkip);
	    }
	    else
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()))
	    {
	    	
	    	 // Experiences start at offset 20, after the five scalars: with 2 Notes, 1 Activity
	    	 // and no Resumes, the first Experience is at index 23.
	    	 Object result;
	         result = Experiences.get(propertyIndex-(Notes.size()+20+Activities.size()+Resumes.size()));
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()))
	    {
	    	
	    	 Object result;
	         result = Educations.get(propertyIndex-(Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()));
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()))
	    {
	    	
	    	 Object result;
	         result = socialNetworks.get(propertyIndex-(Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()));
	         if (result==null) result=SoapPrimitive.NullNilElement; 
	         return result;
	    }
	    else
	    if (propertyIndex==Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size())
	    {
	    	
	    	// appliedPrivacy takes the single slot after all six lists; with the example sizes and
	    	// one Experience, it is at index 24.
	    	return ((appliedPrivacy!=null)?appliedPrivacy:SoapPrimitive.NullSkip);
	    }
	    else
	    if ((propertyIndex >=Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size())&&(propertyIndex <Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()+ any.size()))
	    {
	    
	      // The any entries start at offset 21 above the six list sizes. The stored PropertyInfo's
	      // value is returned, not the PropertyInfo itself.
	      PropertyInfo info = (PropertyInfo) any.get(propertyIndex-(Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()));
	      return info.getValue(); 
	    }
	    else
	    return null;
	}

	/**
	 * Returns 21 fixed slots (fifteen strings, five salary and remark fields and appliedPrivacy),
	 * plus one slot per list element and one per any entry. With list sizes 2, 1, 0, 1, 0, 0 and
	 * no any entries the count is 25, the last index being appliedPrivacy at 24.
	 */
	@Override
	public int getPropertyCount() {
		
	    return 21+Notes.size()+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()+any.size();
	}

	/**
	 * Fills in the type, name and namespace for an index, using the same offsets as getProperty.
	 * The checks are separate if statements rather than an else chain, but their ranges do not
	 * overlap, so at most one writes to info, and an out-of-range index leaves info untouched. The
	 * Hashtable argument is not read.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		
	    if (propertyIndex==0)
	    {
	    	
	      
	      
	      // Each declared field gets an empty namespace; only any entries copy a namespace, from
	      // the info they were stored with.
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "candid";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==1)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "firstname";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==2)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "lastname";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==3)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "address1";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==4)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "address2";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==5)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "city";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==6)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "state";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==7)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "zipcode";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==8)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "country";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==9)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "email";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==10)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "alterEmail";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==11)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "phoneCell";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==12)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "phoneHome";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==13)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "phoneWork";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==14)
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "phoneFax";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=15)&&(propertyIndex <Notes.size()+15))
	    {
	    	
	      
	      
	      // Every element of a list reports the same name and type, matching the repeated Notes
	      // elements that loadProperty accepts one at a time.
	      info.type = Note.class;
	      
	      info.name = "Notes";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+15)&&(propertyIndex <Notes.size()+15+Activities.size()))
	    {
	    	
	      
	      
	      info.type = Activity.class;
	      
	      info.name = "Activities";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+15+Activities.size())&&(propertyIndex <Notes.size()+15+Activities.size()+Resumes.size()))
	    {
	    	
	      
	      
	      info.type = Resume.class;
	      
	      info.name = "Resumes";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+15+Activities.size()+Resumes.size())
	    {
	    	
	      
	      
	      // The salaries are typed as Float.class, while appliedPrivacy uses
	      // PropertyInfo.LONG_CLASS and the text fields use PropertyInfo.STRING_CLASS.
	      info.type = Float.class;
	      
	      info.name = "CurrentSalary";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+16+Activities.size()+Resumes.size())
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "CurrentSalaryPer";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+17+Activities.size()+Resumes.size())
	    {
	    	
	      
	      
	      info.type = Float.class;
	      
	      info.name = "PrefSalary";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+18+Activities.size()+Resumes.size())
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "PrefSalaryPer";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+19+Activities.size()+Resumes.size())
	    {
	    	
	      
	      
	      info.type = PropertyInfo.STRING_CLASS;
	      
	      info.name = "Remark";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()))
	    {
	    	
	      
	      
	      info.type = Experience.class;
	      
	      info.name = "Experiences";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()))
	    {
	    	
	      
	      
	      info.type = Education.class;
	      
	      info.name = "Educations";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size())&&(propertyIndex <Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()))
	    {
	    	
	      
	      
	      info.type = SocialNetwork.class;
	      
	      info.name = "socialNetworks";
	      info.namespace= "";
	      
	       
	    }
	    if (propertyIndex==Notes.size()+20+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size())
	    {
	    	
	      
	      
	      info.type = PropertyInfo.LONG_CLASS;
	      
	      info.name = "appliedPrivacy";
	      info.namespace= "";
	      
	       
	    }
	    if ((propertyIndex >=Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size())&&(propertyIndex <Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()+any.size()))
	    {
	    	
	      
	      // An any entry reports the name, type and namespace it arrived with, so unmatched
	      // elements go back out under the names they came in with.
	      PropertyInfo pinfo= any.get(propertyIndex-(Notes.size()+21+Activities.size()+Resumes.size()+Experiences.size()+Educations.size()+socialNetworks.size()));
	      info.type = pinfo.type;
	      info.name=  pinfo.name;
	      info.namespace=  pinfo.namespace;
	      
	       
	    }
	
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	    
	    
	    ;
	}
	
	@Override
	public int describeContents() {
	
	    return 0;
	}

	/**
	 * Writes fields in the exact order the Parcel constructor reads them. Each list is flattened
	 * with toArray and written with writeArray, so every element must be a value a Parcel can
	 * write, and a null list is written as a null array. flags is not used, and neither any nor
	 * source is written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  
	    dest.writeValue(this.candid);
	    
	    dest.writeValue(this.firstname);
	    
	    dest.writeValue(this.lastname);
	    
	    dest.writeValue(this.address1);
	    
	    dest.writeValue(this.address2);
	    
	    dest.writeValue(this.city);
	    
	    dest.writeValue(this.state);
	    
	    dest.writeValue(this.zipcode);
	    
	    dest.writeValue(this.country);
	    
	    dest.writeValue(this.email);
	    
	    dest.writeValue(this.alterEmail);
	    
	    dest.writeValue(this.phoneCell);
	    
	    dest.writeValue(this.phoneHome);
	    
	    dest.writeValue(this.phoneWork);
	    
	    dest.writeValue(this.phoneFax);
	    
	    dest.writeArray(( this.Notes != null)?this.Notes.toArray():null);
	    
	    dest.writeArray(( this.Activities != null)?this.Activities.toArray():null);
	    
	    dest.writeArray(( this.Resumes != null)?this.Resumes.toArray():null);
	    
	    dest.writeValue(this.CurrentSalary);
	    
	    dest.writeValue(this.CurrentSalaryPer);
	    
	    dest.writeValue(this.PrefSalary);
	    
	    dest.writeValue(this.PrefSalaryPer);
	    
	    dest.writeValue(this.Remark);
	    
	    dest.writeArray(( this.Experiences != null)?this.Experiences.toArray():null);
	    
	    dest.writeArray(( this.Educations != null)?this.Educations.toArray():null);
	    
	    dest.writeArray(( this.socialNetworks != null)?this.socialNetworks.toArray():null);
	    
	    dest.writeValue(this.appliedPrivacy);
	  }

	  /**
	   * Android looks up this static CREATOR field by name when unparcelling a Candidate;
	   * createFromParcel passes the Parcel to the protected constructor.
	   */
	  public static final Parcelable.Creator<Candidate> CREATOR = new Parcelable.Creator<Candidate>() {
	    
	    @Override
	    public Candidate createFromParcel(Parcel in) {
	    
	      return new Candidate(in);
	    }

	    @Override
	    public Candidate[] newArray(int size) {
	    
	      return new Candidate[size];
	    }
	  };
}
