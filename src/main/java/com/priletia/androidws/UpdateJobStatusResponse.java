package com.priletia.androidws;

/**
 * Answer of UpdateJobStatus. The app reads none of its elements.
 */
public class UpdateJobStatusResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
