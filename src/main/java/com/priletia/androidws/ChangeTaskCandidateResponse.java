package com.priletia.androidws;

/**
 * Answer of ChangeTaskCandidate. The app discards it.
 */
public class ChangeTaskCandidateResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
