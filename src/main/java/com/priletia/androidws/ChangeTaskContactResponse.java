package com.priletia.androidws;

/**
 * Answer of ChangeTaskContact. The app discards it.
 */
public class ChangeTaskContactResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
