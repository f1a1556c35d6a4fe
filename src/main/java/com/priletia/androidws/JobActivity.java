/*
 * Models a job activity record exchanged with a SOAP service, and moves it between three forms:
 * ksoap2 SOAP objects, Android parcels, and the KvmSerializable property view used when the record
 * is written out. loadFromSoap walks each incoming property and hands it to loadProperty.
 * loadProperty matches the property by name, turns primitive text into strings, booleans, floats
 * or DateTime values, and passes nested users, notes, candidates and rejection reasons to the
 * envelope for conversion; properties it does not recognise collect in the any list.
 * getPropertyCount, getPropertyInfo and getProperty share one index layout: 0 to 32 for the named
 * fields, and 33 onward for the entries in any. The parcel constructor and writeToParcel must keep
 * the same field order.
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
 * Extends AttributeContainer so ksoap2 can attach XML attributes to the record. KvmSerializable
 * exposes the indexed property view used for outgoing SOAP, Parcelable lets Android pass instances
 * between components, and Serializable allows plain Java serialization.
 */
public class JobActivity extends AttributeContainer implements KvmSerializable, Serializable, android.os.Parcelable {

	// region Parcelable

	public static final Parcelable.Creator<JobActivity> CREATOR = new Parcelable.Creator<JobActivity>() {

		// Android locates this factory through the public static CREATOR field when it unparcels a
		// JobActivity.
		@Override
		public JobActivity createFromParcel(Parcel in) {
			// Delegates to the protected parcel constructor, which rebuilds every named field from
			// the stream in the same order writeToParcel wrote them.
			return new JobActivity(in);
		}

		// Called by the framework when it needs a typed array for a parcelled list or array of
		// JobActivity.
		@Override
		public JobActivity[] newArray(int size) {
			// Only allocates the array; every slot starts null and size is used as given.
			return new JobActivity[size];
		}
	};

	/**
	 * Reads the 33 values back in exactly the sequence writeToParcel emits them. readValue
	 * consumes a type tag and then a payload for each value, so reordering, adding or dropping a
	 * single line here without the same change there would shift every later field onto the wrong
	 * type and fail on the cast.
	 */
	protected JobActivity(Parcel in) {
		// A null class loader is enough for Strings, Booleans and Floats, which Parcel rebuilds
		// from its built-in type tags. A null that was written comes back as null, so any field
		// may be null after reading.
		this.id = (String) in.readValue(null);
		this.jobid = (String) in.readValue(null);
		// DateTime has no built-in parcel tag of its own, so writeValue stores it as a Java
		// Serializable inside the parcel and readValue restores it the same way.
		this.dateSubmittal = (DateTime) in.readValue(null);
		this.SubmittalTimezone = (String) in.readValue(null);
		// Nested model values are read with this class's loader, so Parcel can resolve their
		// classes in whatever form writeValue chose for them.
		this.submitTo = (User) in.readValue(getClass().getClassLoader());
		this.isInternal = (Boolean) in.readValue(null);
		this.note = (Note) in.readValue(getClass().getClassLoader());
		this.candidate = (Candidate) in.readValue(getClass().getClassLoader());
		this.positionType = (String) in.readValue(null);
		// recruiter, pSales and customer are all User values; only their position in the stream
		// tells them apart, so their relative order matters as much as their type.
		this.recruiter = (User) in.readValue(getClass().getClassLoader());
		this.pSales = (User) in.readValue(getClass().getClassLoader());
		this.customer = (User) in.readValue(getClass().getClassLoader());
		// Rates are boxed Floats, so a rate that was never set comes back as null rather than 0.
		this.quotedBillRate = (Float) in.readValue(null);
		this.billRate = (Float) in.readValue(null);
		this.billRateCurrency = (String) in.readValue(null);
		this.billRateUnit = (String) in.readValue(null);
		this.billAgreedDate = (DateTime) in.readValue(null);
		this.payRate = (Float) in.readValue(null);
		this.payRateCurrency = (String) in.readValue(null);
		this.payRateUnit = (String) in.readValue(null);
		this.payAgreedDate = (DateTime) in.readValue(null);
		// payEnteredBy follows payAgreedDate here because writeToParcel writes it in that same
		// position.
		this.payEnteredBy = (User) in.readValue(getClass().getClassLoader());
		this.isCorp2Corp = (Boolean) in.readValue(null);
		this.ResumeId = (String) in.readValue(null);
		this.dateInterview = (DateTime) in.readValue(null);
		this.InterviewTimezone = (String) in.readValue(null);
		this.dateHire = (DateTime) in.readValue(null);
		this.HireTimezone = (String) in.readValue(null);
		this.dateEnd = (DateTime) in.readValue(null);
		this.EndTimezone = (String) in.readValue(null);
		this.dateRejection = (DateTime) in.readValue(null);
		this.RejectionTimezone = (String) in.readValue(null);
		// RejectionReason is the last value written, so it is the last one read. A new field must
		// be appended at the same point in both this constructor and writeToParcel.
		this.RejectionReason = (RejectionReason) in.readValue(getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		// Nothing written holds a file descriptor, so the content flags are 0.
		return 0;
	}

	/**
	 * Writes each named field with writeValue, which records a type tag before the data and
	 * accepts null, so no null checks are needed. flags is not consulted. Only these 33 fields are
	 * written; source and any are left out, so an instance rebuilt from a parcel starts with an
	 * empty any list and no original source.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeValue(this.jobid);
		// Written through Java serialization because DateTime has no dedicated Parcel type.
		dest.writeValue(this.dateSubmittal);
		dest.writeValue(this.SubmittalTimezone);
		// Nested objects are handed to writeValue as they are; the tag it picks decides how the
		// reader's class loader rebuilds them.
		dest.writeValue(this.submitTo);
		dest.writeValue(this.isInternal);
		dest.writeValue(this.note);
		dest.writeValue(this.candidate);
		dest.writeValue(this.positionType);
		dest.writeValue(this.recruiter);
		dest.writeValue(this.pSales);
		dest.writeValue(this.customer);
		dest.writeValue(this.quotedBillRate);
		dest.writeValue(this.billRate);
		dest.writeValue(this.billRateCurrency);
		dest.writeValue(this.billRateUnit);
		dest.writeValue(this.billAgreedDate);
		dest.writeValue(this.payRate);
		dest.writeValue(this.payRateCurrency);
		dest.writeValue(this.payRateUnit);
		dest.writeValue(this.payAgreedDate);
		dest.writeValue(this.payEnteredBy);
		dest.writeValue(this.isCorp2Corp);
		dest.writeValue(this.ResumeId);
		dest.writeValue(this.dateInterview);
		dest.writeValue(this.InterviewTimezone);
		dest.writeValue(this.dateHire);
		dest.writeValue(this.HireTimezone);
		dest.writeValue(this.dateEnd);
		dest.writeValue(this.EndTimezone);
		dest.writeValue(this.dateRejection);
		dest.writeValue(this.RejectionTimezone);
		// Must stay the final write to match the reader's final readValue.
		dest.writeValue(this.RejectionReason);
	}

	// endregion

	private transient Object source;

	/**
	 * Holds every incoming SOAP property that loadProperty did not recognise, in arrival order.
	 * Entry k is exposed as property index 33 + k by getProperty and getPropertyInfo, and its size
	 * feeds getPropertyCount.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * Property index 0. Unlike most later fields, getProperty returns it as it stands even when
	 * null, with no NullSkip substitution.
	 */
	public java.lang.String id;

	/**
	 * Property index 1, returned as it stands even when null, like id.
	 */
	public java.lang.String jobid;

	/**
	 * Property index 2. Loaded from text through Helper.ConvertFromWebService, handed out as
	 * toString() text by getProperty, and declared as a String in getPropertyInfo.
	 */
	public DateTime dateSubmittal;

	/**
	 * Property index 3; plain text kept alongside dateSubmittal.
	 */
	public java.lang.String SubmittalTimezone;

	/**
	 * Property index 4. Built by the envelope from whatever value arrives under the name submitTo.
	 */
	public User submitTo;

	/**
	 * Property index 5. Parsed from text with Boolean's string constructor, so only the text true,
	 * in any letter case, yields TRUE.
	 */
	public java.lang.Boolean isInternal;

	/**
	 * Property index 6, converted to Note by the envelope.
	 */
	public Note note;

	/**
	 * Property index 7, converted to Candidate by the envelope.
	 */
	public Candidate candidate;

	public java.lang.String positionType;

	/**
	 * Property index 9; pSales is 10 and customer is 11, and all three share the User type.
	 */
	public User recruiter;

	public User pSales;

	public User customer;

	/**
	 * Property index 12. Text is parsed into a Float, so a non-numeric element makes loading
	 * throw.
	 */
	public java.lang.Float quotedBillRate;

	public java.lang.Float billRate;

	public java.lang.String billRateCurrency;

	public java.lang.String billRateUnit;

	/**
	 * Property index 16; a DateTime that is loaded and written in the same way as dateSubmittal.
	 */
	public DateTime billAgreedDate;

	public java.lang.Float payRate;

	public java.lang.String payRateCurrency;

	public java.lang.String payRateUnit;

	/**
	 * Property index 20, handled like the other DateTime fields.
	 */
	public DateTime payAgreedDate;

	public User payEnteredBy;

	/**
	 * Property index 22, parsed with the same Boolean text rule as isInternal.
	 */
	public java.lang.Boolean isCorp2Corp;

	/**
	 * Property index 23; matched on load only under the exact capitalised name ResumeId.
	 */
	public java.lang.String ResumeId;

	/**
	 * Property index 24. dateHire, dateEnd and dateRejection take indices 26, 28 and 30, each
	 * followed by its timezone string.
	 */
	public DateTime dateInterview;

	public java.lang.String InterviewTimezone;

	public DateTime dateHire;

	public java.lang.String HireTimezone;

	public DateTime dateEnd;

	public java.lang.String EndTimezone;

	public DateTime dateRejection;

	public java.lang.String RejectionTimezone;

	/**
	 * Property index 32, the last named slot before the entries from any begin at 33.
	 */
	public RejectionReason RejectionReason;

	/**
	 * Leaves every named field null, any empty and source null. Fields are then set directly or
	 * filled by loadFromSoap.
	 */
	public JobActivity() {
	}

	/**
	 * Entry point for populating from a SOAP response: it records the raw object and then feeds
	 * each child property through loadProperty, in document order.
	 */
	public void loadFromSoap(Object paramObj,
			ExtendedSoapSerializationEnvelope paramSoapSerializationEnvelope) {
		// A null input returns at once, leaving every field and the previous source as they were.
		if (paramObj == null)
			return;
		// Anything that is not an AttributeContainer fails this cast with a ClassCastException
		// before any state changes.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		// The source is recorded before the type check below, so a non-SoapObject input, such as a
		// bare primitive, is still stored even though no field is loaded from it.
		this.source = inObj;

		// Only a SoapObject carries child properties; any other container changes nothing beyond
		// source.
		if (inObj instanceof SoapObject) {
			SoapObject soap = (SoapObject) inObj;
			int size = soap.getPropertyCount();

			// Walks children by position, so duplicate names are all processed, and a later
			// duplicate overwrites the field set by an earlier one.
			for (int i0 = 0; i0 < size; i0++) {
				PropertyInfo info = soap.getPropertyInfo(i0);

				// Unknown names get false back and are sent to the envelope's getAny, whose result
				// is appended to any. The list is not cleared, so loading twice appends the
				// unknown properties a second time.
				if (!this.loadProperty(info, soap, paramSoapSerializationEnvelope)) {
					PropertyInfo any = paramSoapSerializationEnvelope.getAny(info);
					this.any.add(any);
				}
			}
		}
	}

	/**
	 * Matches info.name against the 33 known element names with an exact, case-sensitive
	 * comparison, and stores the converted value in the matching field. It returns true for every
	 * known name, even when the value is null or of an unexpected type and the field is left
	 * untouched, and false only for unknown names, which loadFromSoap then routes into any.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soap,
			ExtendedSoapSerializationEnvelope paramSoapSerializationEnvelope) {
		// Stays false only when no branch of the name chain below matches.
		boolean handled = false;

		// The raw value is read once and reused by whichever branch matches.
		Object obj = info.getValue();
		// Case matters: an element named Id would not match here and would end up in any instead.
		if (info.name.equals("id")) {
			// instance of java.lang.String
			if (obj != null) {
				// The exact class check means only a plain SoapPrimitive takes the text route; a
				// subclass falls to the instanceof test and is ignored, since it is not a String.
				if (obj.getClass().equals(
						SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// Guards against a primitive with no text, so a null text leaves id as it was
					// rather than setting it to null.
					if (j.toString() != null) {
						this.id = j.toString();
					}
				} else if (obj instanceof java.lang.String) {
					this.id = (java.lang.String) obj;
				}
			}
			// Set even when obj was null or of another type, so a known but empty element never
			// lands in any.
			handled = true;
		} else {
			if (info.name.equals("jobid")) {
				// instance of java.lang.String
				if (obj != null) {
					if (obj.getClass().equals(
							SoapPrimitive.class)) {
						SoapPrimitive j = (SoapPrimitive) obj;
						if (j.toString() != null) {
							this.jobid = j.toString();
						}
					} else if (obj instanceof java.lang.String) {
						this.jobid = (java.lang.String) obj;
					}
				}
				handled = true;
			} else {
				if (info.name.equals("dateSubmittal")) {
					// instance of DateTime
					if (obj != null) {
						if (obj.getClass().equals(
								SoapPrimitive.class)) {
							SoapPrimitive j = (SoapPrimitive) obj;
							if (j.toString() != null) {
								// Text such as an xsd dateTime is passed to
								// Helper.ConvertFromWebService, and the field takes whatever that
								// method returns.
								this.dateSubmittal = Helper.ConvertFromWebService(j.toString());
							}
						} else if (obj instanceof DateTime) {
							// A value the envelope has already deserialised as a DateTime is
							// stored directly.
							this.dateSubmittal = (DateTime) obj;
						}
					}
					handled = true;
				} else {
					if (info.name.equals("SubmittalTimezone")) {
						// instance of java.lang.String
						if (obj != null) {
							if (obj.getClass().equals(
									SoapPrimitive.class)) {
								SoapPrimitive j = (SoapPrimitive) obj;
								if (j.toString() != null) {
									this.SubmittalTimezone = j.toString();
								}
							} else if (obj instanceof java.lang.String) {
								this.SubmittalTimezone = (java.lang.String) obj;
							}
						}
						handled = true;
					} else {
						if (info.name.equals("submitTo")) {
							// instance of com.priletia.androidws.User
							if (obj != null) {
								Object value = obj;
								// Any non-null value, whether a SoapObject or something else, goes
								// to the envelope to become a User. A null obj leaves the previous
								// submitTo in place.
								this.submitTo = (User) paramSoapSerializationEnvelope.get(value,
										User.class, false);
							}
							handled = true;
						} else {
							if (info.name.equals("isInternal")) {
								// instance of java.lang.Boolean
								if (obj != null) {
									if (obj.getClass().equals(
											SoapPrimitive.class)) {
										SoapPrimitive j = (SoapPrimitive) obj;
										if (j.toString() != null) {
											// Boolean's string constructor yields true only for
											// the text true in any letter case, so 1 or yes become
											// false rather than failing.
											this.isInternal = new Boolean(j.toString());
										}
									} else if (obj instanceof java.lang.Boolean) {
										this.isInternal = (java.lang.Boolean) obj;
									}
								}
								handled = true;
							} else {
								if (info.name.equals("note")) {
									// instance of com.priletia.androidws.Note
									if (obj != null) {
										Object value = obj;
										// Same delegation as submitTo, with Note as the target
										// class.
										this.note = (Note) paramSoapSerializationEnvelope.get(value,
												Note.class, false);
									}
									handled = true;
								} else {
									if (info.name.equals("candidate")) {
										// instance of
										// com.priletia.androidws.Candidate
										if (obj != null) {
											Object value = obj;
											// Same delegation, with Candidate as the target class.
											this.candidate = (Candidate) paramSoapSerializationEnvelope
													.get(value, Candidate.class, false);
										}
										handled = true;
									} else {
										if (info.name.equals("positionType")) {
											// instance of java.lang.String
											if (obj != null) {
												if (obj.getClass()
														.equals(SoapPrimitive.class)) {
													SoapPrimitive j = (SoapPrimitive) obj;
													if (j.toString() != null) {
														this.positionType = j.toString();
													}
												} else if (obj instanceof java.lang.String) {
													this.positionType = (java.lang.String) obj;
												}
											}
											handled = true;
										} else {
											if (info.name.equals("recruiter")) {
												// instance of
												// com.priletia.androidws.User
												if (obj != null) {
													Object value = obj;
													// recruiter, pSales, customer and payEnteredBy all
													// use this same User conversion and differ only in
													// the element name they match.
													this.recruiter = (User) paramSoapSerializationEnvelope
															.get(value, User.class, false);
												}
												handled = true;
											} else {
												if (info.name.equals("pSales")) {
													// instance of
													// com.priletia.androidws.User
													if (obj != null) {
														Object value = obj;
														this.pSales = (User) paramSoapSerializationEnvelope
																.get(value, User.class, false);
													}
													handled = true;
												} else {
													if (info.name.equals("customer")) {
														// instance of
														// com.priletia.androidws.User
														if (obj != null) {
															Object value = obj;
															this.customer = (User) paramSoapSerializationEnvelope
																	.get(value, User.class, false);
														}
														handled = true;
													} else {
														if (info.name.equals("quotedBillRate")) {
															// instance of
															// java.lang.Float
															if (obj != null) {
																if (obj.getClass()
																		.equals(SoapPrimitive.class)) {
																	SoapPrimitive j = (SoapPrimitive) obj;
																	if (j.toString() != null) {
																		// Float's string constructor parses like
																		// Float.parseFloat: 12.5 gives 12.5f, while text
																		// that is not a number, including an empty element,
																		// throws NumberFormatException out of loadFromSoap
																		// and stops the remaining properties.
																		this.quotedBillRate = new Float(j.toString());
																	}
																} else if (obj != null
																		&& obj instanceof java.lang.Float) {
																	this.quotedBillRate = (java.lang.Float) obj;
																}
															}
															handled = true;
														} else {
															if (info.name.equals("billRate")) {
																// instance of
																// java.lang.Float
																if (obj != null) {
																	if (obj.getClass()
																			.equals(SoapPrimitive.class)) {
																		SoapPrimitive j = (SoapPrimitive) obj;
																		if (j.toString() != null) {
																			// Same text-to-Float rule as quotedBillRate.
																			this.billRate = new Float(j.toString());
																		}
																	} else if (obj != null
																			&& obj instanceof java.lang.Float) {
																		this.billRate = (java.lang.Float) obj;
																	}
																}
																handled = true;
															} else {
																if (info.name
																		.equals("billRateCurrency")) {
																	// instance
																	// of
																	// java.lang.String
																	if (obj != null) {
																		if (obj.getClass()
																				.equals(SoapPrimitive.class)) {
																			SoapPrimitive j = (SoapPrimitive) obj;
																			if (j.toString() != null) {
																				this.billRateCurrency = j.toString();
																			}
																		} else if (obj != null
																				&& obj instanceof java.lang.String) {
																			this.billRateCurrency = (java.lang.String) obj;
																		}
																	}
																	handled = true;
																} else {
																	if (info.name.equals("billRateUnit")) {
																		// instance
																		// of
																		// java.lang.String
																		if (obj != null) {
																			if (obj.getClass()
																					.equals(SoapPrimitive.class)) {
																				SoapPrimitive j = (SoapPrimitive) obj;
																				if (j.toString() != null) {
																					this.billRateUnit = j.toString();
																				}
																			} else if (obj != null
																					&& obj instanceof java.lang.String) {
																				this.billRateUnit = (java.lang.String) obj;
																			}
																		}
																		handled = true;
																	} else {
																		if (info.name
																				.equals("billAgreedDate")) {
																			// instance
																			// of
																			// DateTime
																			if (obj != null) {
																				if (obj.getClass()
																						.equals(SoapPrimitive.class)) {
																					SoapPrimitive j = (SoapPrimitive) obj;
																					if (j.toString() != null) {
																						// Same DateTime conversion as dateSubmittal.
																						this.billAgreedDate = Helper.ConvertFromWebService(j.toString());
																					}
																				} else if (obj != null
																						&& obj instanceof DateTime) {
																					this.billAgreedDate = (DateTime) obj;
																				}
																			}
																			handled = true;
																		} else {
																			if (info.name
																					.equals("payRate")) {
																				// instance
																				// of
																				// java.lang.Float
																				if (obj != null) {
																					if (obj.getClass()
																							.equals(SoapPrimitive.class)) {
																						SoapPrimitive j = (SoapPrimitive) obj;
																						if (j.toString() != null) {
																							// Same Float parsing; a malformed payRate aborts the
																							// load at this property.
																							this.payRate = new Float(j.toString());
																						}
																					} else if (obj != null
																							&& obj instanceof java.lang.Float) {
																						this.payRate = (java.lang.Float) obj;
																					}
																				}
																				handled = true;
																			} else {
																				if (info.name
																						.equals("payRateCurrency")) {
																					// instance
																					// of
																					// java.lang.String
																					if (obj != null) {
																						if (obj.getClass()
																								.equals(SoapPrimitive.class)) {
																							SoapPrimitive j = (SoapPrimitive) obj;
																							if (j.toString() != null) {
																								this.payRateCurrency = j.toString();
																							}
																						} else if (obj != null
																								&& obj instanceof java.lang.String) {
																							this.payRateCurrency = (java.lang.String) obj;
																						}
																					}
																					handled = true;
																				} else {
																					if (info.name
																							.equals("payRateUnit")) {
																						// instance
																						// of
																						// java.lang.String
																						if (obj != null) {
																							if (obj.getClass()
																									.equals(SoapPrimitive.class)) {
																								SoapPrimitive j = (SoapPrimitive) obj;
																								if (j.toString() != null) {
																									this.payRateUnit = j.toString();
																								}
																							} else if (obj != null
																									&& obj instanceof java.lang.String) {
																								this.payRateUnit = (java.lang.String) obj;
																							}
																						}
																						handled = true;
																					} else {
																						if (info.name
																								.equals("payAgreedDate")) {
																							// instance
																							// of
																							// DateTime
																							if (obj != null) {
																								if (obj.getClass()
																										.equals(SoapPrimitive.class)) {
																									SoapPrimitive j = (SoapPrimitive) obj;
																									if (j.toString() != null) {
																										this.payAgreedDate = Helper.ConvertFromWebService(j.toString());
																									}
																								} else if (obj != null
																										&& obj instanceof DateTime) {
																									this.payAgreedDate = (DateTime) obj;
																								}
																							}
																							handled = true;
																						} else {
																							if (info.name
																									.equals("payEnteredBy")) {
																								// instance
																								// of
																								// com.priletia.androidws.User
																								if (obj != null) {
																									Object value = obj;
																									// The User conversion again, for the person who
																									// entered the pay data.
																									this.payEnteredBy = (User) paramSoapSerializationEnvelope
																											.get(value,
																													User.class,
																													false);
																								}
																								handled = true;
																							} else {
																								if (info.name
																										.equals("isCorp2Corp")) {
																									// instance
																									// of
																									// java.lang.Boolean
																									if (obj != null) {
																										if (obj.getClass()
																												.equals(SoapPrimitive.class)) {
																											SoapPrimitive j = (SoapPrimitive) obj;
																											if (j.toString() != null) {
																												// Same Boolean text rule as isInternal.
																												this.isCorp2Corp = new Boolean(j.toString());
																											}
																										} else if (obj != null
																												&& obj instanceof java.lang.Boolean) {
																											this.isCorp2Corp = (java.lang.Boolean) obj;
																										}
																									}
																									handled = true;
																								} else {
																									if (info.name
																											.equals("ResumeId")) {
																										// instance
																										// of
																										// java.lang.String
																										if (obj != null) {
																											if (obj.getClass()
																													.equals(SoapPrimitive.class)) {
																												SoapPrimitive j = (SoapPrimitive) obj;
																												if (j.toString() != null) {
																													this.ResumeId = j.toString();
																												}
																											} else if (obj != null
																													&& obj instanceof java.lang.String) {
																												this.ResumeId = (java.lang.String) obj;
																											}
																										}
																										handled = true;
																									} else {
																										if (info.name
																												.equals("dateInterview")) {
																											// instance
																											// of
																											// DateTime
																											if (obj != null) {
																												if (obj.getClass()
																														.equals(SoapPrimitive.class)) {
																													SoapPrimitive j = (SoapPrimitive) obj;
																													if (j.toString() != null) {
																														// dateInterview, dateHire, dateEnd and dateRejection
																														// all go through Helper.ConvertFromWebService when
																														// they arrive as text.
																														this.dateInterview = Helper.ConvertFromWebService(j.toString());
																													}
																												} else if (obj != null
																														&& obj instanceof DateTime) {
																													this.dateInterview = (DateTime) obj;
																												}
																											}
																											handled = true;
																										} else {
																											if (info.name
																													.equals("InterviewTimezone")) {
																												// instance
																												// of
																												// java.lang.String
																												if (obj != null) {
																													if (obj.getClass()
																															.equals(SoapPrimitive.class)) {
																														SoapPrimitive j = (SoapPrimitive) obj;
																														if (j.toString() != null) {
																															this.InterviewTimezone = j.toString();
																														}
																													} else if (obj != null
																															&& obj instanceof java.lang.String) {
																														this.InterviewTimezone = (java.lang.String) obj;
																													}
																												}
																												handled = true;
																											} else {
																												if (info.name
																														.equals("dateHire")) {
																													// instance
																													// of
																													// DateTime
																													if (obj != null) {
																														if (obj.getClass()
																																.equals(SoapPrimitive.class)) {
																															SoapPrimitive j = (SoapPrimitive) obj;
																															if (j.toString() != null) {
																																this.dateHire = Helper.ConvertFromWebService(j.toString());
																															}
																														} else if (obj != null
																																&& obj instanceof DateTime) {
																															this.dateHire = (DateTime) obj;
																														}
																													}
																													handled = true;
																												} else {
																													if (info.name
																															.equals("HireTimezone")) {
																														// instance
																														// of
																														// java.lang.String
																														if (obj != null) {
																															if (obj.getClass()
																																	.equals(SoapPrimitive.class)) {
																																SoapPrimitive j = (SoapPrimitive) obj;
																																if (j.toString() != null) {
																																	this.HireTimezone = j.toString();
																																}
																															} else if (obj != null
																																	&& obj instanceof java.lang.String) {
																																this.HireTimezone = (java.lang.String) obj;
																															}
																														}
																														handled = true;
																													} else {
																														if (info.name
																																.equals("dateEnd")) {
																															// instance
																															// of
																															// DateTime
																															if (obj != null) {
																																if (obj.getClass()
																																		.equals(SoapPrimitive.class)) {
																																	SoapPrimitive j = (SoapPrimitive) obj;
																																	if (j.toString() != null) {
																																		this.dateEnd = Helper.ConvertFromWebService(j.toString());
																																	}
																																} else if (obj != null
																																		&& obj instanceof DateTime) {
																																	this.dateEnd = (DateTime) obj;
																																}
																															}
																															handled = true;
																														} else {
																															if (info.name
																																	.equals("EndTimezone")) {
																																// instance
																																// of
																																// java.lang.String
																																if (obj != null) {
																																	if (obj.getClass()
																																			.equals(SoapPrimitive.class)) {
																																		SoapPrimitive j = (SoapPrimitive) obj;
																																		if (j.toString() != null) {
																																			this.EndTimezone = j.toString();
																																		}
																																	} else if (obj != null
																																			&& obj instanceof java.lang.String) {
																																		this.EndTimezone = (java.lang.String) obj;
																																	}
																																}
																																handled = true;
																															} else {
																																if (info.name
																																		.equals("dateRejection")) {
																																	// instance
																																	// of
																																	// DateTime
																																	if (obj != null) {
																																		if (obj.getClass()
																																				.equals(SoapPrimitive.class)) {
																																			SoapPrimitive j = (SoapPrimitive) obj;
																																			if (j.toString() != null) {
																																				// Last of the DateTime branches; a DateTime value is
																																				// stored directly.
																																				this.dateRejection = Helper.ConvertFromWebService(j.toString());
																																			}
																																		} else if (obj != null
																																				&& obj instanceof DateTime) {
																																			this.dateRejection = (DateTime) obj;
																																		}
																																	}
																																	handled = true;
																																} else {
																																	if (info.name
																																			.equals("RejectionTimezone")) {
																																		// instance
																																		// of
																																		// java.lang.String
																																		if (obj != null) {
																																			if (obj.getClass()
																																					.equals(SoapPrimitive.class)) {
																																				SoapPrimitive j = (SoapPrimitive) obj;
																																				if (j.toString() != null) {
																																					this.RejectionTimezone = j.toString();
																																				}
																																			} else if (obj != null
																																					&& obj instanceof java.lang.String) {
																																				this.RejectionTimezone = (java.lang.String) obj;
																																			}
																																		}
																																		handled = true;
																																	} else {
																																		if (info.name
																																				.equals("RejectionReason")) {
																																			// instance
																																			// of
																																			// com.priletia.androidws.RejectionReason
																																			if (obj != null) {
																																				Object value = obj;
																																				// Final name in the chain; if it does not match
																																				// either, handled stays false and the property goes
																																				// to any.
																																				this.RejectionReason = (RejectionReason) paramSoapSerializationEnvelope
																																						.get(value,
																																								RejectionReason.class,
																																								false);
																																			}
																																			handled = true;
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

		// true means the name was one of the 33 known ones, not that a field actually changed.
		return handled;
	}

	/**
	 * Returns the object last passed to a non-null loadFromSoap call, or null if none was. source
	 * is transient and is not parcelled, so copies made by Java serialization or from a parcel
	 * come back with null.
	 */
	public Object getOriginalXmlSource() {
		return this.source;
	}

	/**
	 * Maps an index to the value the serializer writes: 0 to 32 are the named fields in
	 * getPropertyInfo order, 33 to 32 + any.size() are values from any, and any other index,
	 * negatives included, gives null. Indices 0 and 1 return the raw field; every other named
	 * field gives SoapPrimitive.NullSkip in place of null. DateTime fields come back as toString()
	 * text. With two any entries, index 34 gives any.get(1).getValue() and index 35 gives null.
	 */
	public Object getProperty(int propertyIndex) {
		return propertyIndex == 0 ? this.id
				: propertyIndex == 1 ? this.jobid
						: propertyIndex == 2 ? (this.dateSubmittal != null ? this.dateSubmittal.toString() : SoapPrimitive.NullSkip)
								: propertyIndex == 3 ? (this.SubmittalTimezone != null ? this.SubmittalTimezone : SoapPrimitive.NullSkip)
										: propertyIndex == 4 ? (this.submitTo != null ? this.submitTo : SoapPrimitive.NullSkip)
												: propertyIndex == 5 ? (this.isInternal != null ? this.isInternal : SoapPrimitive.NullSkip)
														: propertyIndex == 6 ? (this.note != null ? this.note : SoapPrimitive.NullSkip)
																: propertyIndex == 7
																		? (this.candidate != null ? this.candidate : SoapPrimitive.NullSkip)
																		: propertyIndex == 8
																				? (this.positionType != null
																						? this.positionType
																						: SoapPrimitive.NullSkip)
																				: propertyIndex == 9
																						? (this.recruiter != null
																								? this.recruiter
																								: SoapPrimitive.NullSkip)
																						: propertyIndex == 10
																								? (this.pSales != null
																										? this.pSales
																										: SoapPrimitive.NullSkip)
																								: propertyIndex == 11
																										? (this.customer != null
																												? this.customer
																												: SoapPrimitive.NullSkip)
																										: propertyIndex == 12
																												? (this.quotedBillRate != null
																														? this.quotedBillRate
																														: SoapPrimitive.NullSkip)
																												: propertyIndex == 13
																														? (this.billRate != null
																																? this.billRate
																																: SoapPrimitive.NullSkip)
																														: propertyIndex == 14
																																? (this.billRateCurrency != null
																																		? this.billRateCurrency
																																		: SoapPrimitive.NullSkip)
																																: propertyIndex == 15
																																		? (this.billRateUnit != null
																																				? this.billRateUnit
																																				: SoapPrimitive.NullSkip)
																																		: propertyIndex == 16
																																				? (this.billAgreedDate != null
																																						? this.billAgreedDate.toString()
																																						: SoapPrimitive.NullSkip)
																																				: propertyIndex == 17
																																						? (this.payRate != null
																																								? this.payRate
																																								: SoapPrimitive.NullSkip)
																																						: propertyIndex == 18
																																								? (this.payRateCurrency != null
																																										? this.payRateCurrency
																																										: SoapPrimitive.NullSkip)
																																								: propertyIndex == 19
																																										? (this.payRateUnit != null
																																												? this.payRateUnit
																																												: SoapPrimitive.NullSkip)
																																										: propertyIndex == 20
																																												? (this.payAgreedDate != null
																																														? this.payAgreedDate.toString()
																																														: SoapPrimitive.NullSkip)
																																												: propertyIndex == 21
																																														? (this.payEnteredBy != null
																																																? this.payEnteredBy
																																																: SoapPrimitive.NullSkip)
																																														: propertyIndex == 22
																																																? (this.isCorp2Corp != null
																																																		? this.isCorp2Corp
																																																		: SoapPrimitive.NullSkip)
																																																: propertyIndex == 23
																																																		? (this.ResumeId != null
																																																				? this.ResumeId
																																																				: SoapPrimitive.NullSkip)
																																																		: propertyIndex == 24
																																																				? (this.dateInterview != null
																																																						? this.dateInterview
																																																								.toString()
																																																						: SoapPrimitive.NullSkip)
																																																				: propertyIndex == 25
																																																						? (this.InterviewTimezone != null
																																																								? this.InterviewTimezone
																																																								: SoapPrimitive.NullSkip)
																																																						: propertyIndex == 26
																																																								? (this.dateHire != null
																																																										? this.dateHire
																																																												.toString()
																																																										: SoapPrimitive.NullSkip)
																																																								: propertyIndex == 27
																																																										? (this.HireTimezone != null
																																																												? this.HireTimezone
																																																												: SoapPrimitive.NullSkip)
																																																										: propertyIndex == 28
																																																												? (this.dateEnd != null
																																																														? this.dateEnd
																																																																.toString()
																																																														: SoapPrimitive.NullSkip)
																																																												: propertyIndex == 29
																																																														? (this.EndTimezone != null
																																																																? this.EndTimezone
																																																																: SoapPrimitive.NullSkip)
																																																														: propertyIndex == 30
																																																																? (this.dateRejection != null
																																																																		? this.dateRejection
																																																																				.toString()
																																																																		: SoapPrimitive.NullSkip)
																																																																: propertyIndex == 31
																																																																		? (this.RejectionTimezone != null
																																																																				? this.RejectionTimezone
																																																																				: SoapPrimitive.NullSkip)
																																																																		: propertyIndex == 32
																																																																				? (this.RejectionReason != null
																																																																						? this.RejectionReason
																																																																						: SoapPrimitive.NullSkip)
																																																																				: propertyIndex >= 33
																																																																						&& propertyIndex < this.any
																																																																								.size()
																																																																								+ 33
																																																																										? this.any.get(
																																																																												propertyIndex
																																																																														- 33)
																																																																												.getValue()
																																																																										: null;
	}

	/**
	 * 33 fixed slots plus one per leftover property, so it returns 33 when any is empty. It must
	 * stay in step with the top index that getProperty and getPropertyInfo handle.
	 */
	public int getPropertyCount() {
		return 33 + this.any.size();
	}

	/**
	 * Fills the caller's PropertyInfo with a type, a name and an empty namespace for the index.
	 * Each index matches at most one block, and an index outside 0 to 32 + any.size() leaves info
	 * untouched. paramHashtable is not read.
	 */
	public void getPropertyInfo(int propertyIndex, Hashtable paramHashtable, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = java.lang.String.class;
			info.name = "id";
			info.namespace = "";
		}

		if (propertyIndex == 1) {
			info.type = java.lang.String.class;
			info.name = "jobid";
			info.namespace = "";
		}

		if (propertyIndex == 2) {
			// Declared as a String rather than a DateTime, matching the toString() text that
			// getProperty returns for this date.
			info.type = java.lang.String.class;
			info.name = "dateSubmittal";
			info.namespace = "";
		}

		if (propertyIndex == 3) {
			info.type = java.lang.String.class;
			info.name = "SubmittalTimezone";
			info.namespace = "";
		}

		if (propertyIndex == 4) {
			// Nested model fields declare their own class as the type, so the serializer is given
			// the User class here.
			info.type = User.class;
			info.name = "submitTo";
			info.namespace = "";
		}

		if (propertyIndex == 5) {
			// Boolean and Float fields declare their boxed wrapper types, matching the values
			// getProperty hands out.
			info.type = java.lang.Boolean.class;
			info.name = "isInternal";
			info.namespace = "";
		}

		if (propertyIndex == 6) {
			info.type = Note.class;
			info.name = "note";
			info.namespace = "";
		}

		if (propertyIndex == 7) {
			info.type = Candidate.class;
			info.name = "candidate";
			info.namespace = "";
		}

		if (propertyIndex == 8) {
			info.type = java.lang.String.class;
			info.name = "positionType";
			info.namespace = "";
		}

		if (propertyIndex == 9) {
			info.type = User.class;
			info.name = "recruiter";
			info.namespace = "";
		}

		if (propertyIndex == 10) {
			info.type = User.class;
			info.name = "pSales";
			info.namespace = "";
		}

		if (propertyIndex == 11) {
			info.type = User.class;
			info.name = "customer";
			info.namespace = "";
		}

		if (propertyIndex == 12) {
			info.type = java.lang.Float.class;
			info.name = "quotedBillRate";
			info.namespace = "";
		}

		if (propertyIndex == 13) {
			info.type = java.lang.Float.class;
			info.name = "billRate";
			info.namespace = "";
		}

		if (propertyIndex == 14) {
			info.type = java.lang.String.class;
			info.name = "billRateCurrency";
			info.namespace = "";
		}

		if (propertyIndex == 15) {
			info.type = java.lang.String.class;
			info.name = "billRateUnit";
			info.namespace = "";
		}

		if (propertyIndex == 16) {
			info.type = java.lang.String.class;
			info.name = "billAgreedDate";
			// Another DateTime field declared as a String, consistent with its toString() form in
			// getProperty.
			info.namespace = "";
		}

		if (propertyIndex == 17) {
			info.type = java.lang.Float.class;
			info.name = "payRate";
			info.namespace = "";
		}

		if (propertyIndex == 18) {
			info.type = java.lang.String.class;
			info.name = "payRateCurrency";
			info.namespace = "";
		}

		if (propertyIndex == 19) {
			info.type = java.lang.String.class;
			info.name = "payRateUnit";
			info.namespace = "";
		}

		if (propertyIndex == 20) {
			info.type = java.lang.String.class;
			info.name = "payAgreedDate";
			info.namespace = "";
		}

		if (propertyIndex == 21) {
			info.type = User.class;
			info.name = "payEnteredBy";
			info.namespace = "";
		}

		if (propertyIndex == 22) {
			info.type = java.lang.Boolean.class;
			info.name = "isCorp2Corp";
			info.namespace = "";
		}

		if (propertyIndex == 23) {
			info.type = java.lang.String.class;
			info.name = "ResumeId";
			info.namespace = "";
		}

		if (propertyIndex == 24) {
			info.type = java.lang.String.class;
			info.name = "dateInterview";
			info.namespace = "";
		}

		if (propertyIndex == 25) {
			info.type = java.lang.String.class;
			info.name = "InterviewTimezone";
			info.namespace = "";
		}

		if (propertyIndex == 26) {
			info.type = java.lang.String.class;
			info.name = "dateHire";
			info.namespace = "";
		}

		if (propertyIndex == 27) {
			info.type = java.lang.String.class;
			info.name = "HireTimezone";
			info.namespace = "";
		}

		if (propertyIndex == 28) {
			info.type = java.lang.String.class;
			info.name = "dateEnd";
			info.namespace = "";
		}

		if (propertyIndex == 29) {
			info.type = java.lang.String.class;
			info.name = "EndTimezone";
			info.namespace = "";
		}

		if (propertyIndex == 30) {
			info.type = java.lang.String.class;
			info.name = "dateRejection";
			info.namespace = "";
		}

		if (propertyIndex == 31) {
			info.type = java.lang.String.class;
			info.name = "RejectionTimezone";
			info.namespace = "";
		}

		if (propertyIndex == 32) {
			// Index 32, the last named property; its type is the RejectionReason class.
			info.type = RejectionReason.class;
			info.name = "RejectionReason";
			info.namespace = "";
		}

		// Copies type, name and namespace from the stored entry, so the info for index 33 + k
		// describes any.get(k), the same entry whose value getProperty returns at that index.
		if (propertyIndex >= 33 && propertyIndex < this.any.size() + 33) {
			PropertyInfo anyInfo = any.get(propertyIndex - 33);
			info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		}
	}

	public void setProperty(int propertyIndex, Object arg1) {
	}
}
