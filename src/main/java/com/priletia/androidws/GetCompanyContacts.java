package com.priletia.androidws;

/**
 * Service type named only in the classNames registry of ExtendedSoapSerializationEnvelope.
 */
public class GetCompanyContacts {
}
