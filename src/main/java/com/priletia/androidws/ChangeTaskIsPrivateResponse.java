package com.priletia.androidws;

/**
 * Answer of ChangeTaskIsPrivate. The app discards it.
 */
public class ChangeTaskIsPrivateResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
