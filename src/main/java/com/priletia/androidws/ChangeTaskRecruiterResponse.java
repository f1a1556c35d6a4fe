package com.priletia.androidws;

/**
 * Answer of ChangeTaskRecruiter. The app discards it.
 */
public class ChangeTaskRecruiterResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
