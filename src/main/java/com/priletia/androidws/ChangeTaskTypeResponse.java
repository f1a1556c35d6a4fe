package com.priletia.androidws;

/**
 * Answer of ChangeTaskType. The app discards it.
 */
public class ChangeTaskTypeResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
