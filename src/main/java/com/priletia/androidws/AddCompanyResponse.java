package com.priletia.androidws;

/**
 * Answer of AddCompany. The app reads none of its elements.
 */
public class AddCompanyResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
