package com.priletia.androidws;

/**
 * Answer of ChangeTaskDueDay. The app discards it.
 */
public class ChangeTaskDueDayResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
