package com.priletia.androidws;

/**
 * Answer of ChangeTaskTitle. The app discards it.
 */
public class ChangeTaskTitleResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
