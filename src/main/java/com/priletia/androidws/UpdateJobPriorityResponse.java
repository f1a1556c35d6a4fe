package com.priletia.androidws;

/**
 * Answer of UpdateJobPriority. The app reads none of its elements.
 */
public class UpdateJobPriorityResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
