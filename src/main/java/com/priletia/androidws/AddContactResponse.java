package com.priletia.androidws;

/**
 * Answer of AddContact. The app reads none of its elements.
 */
public class AddContactResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
