package com.priletia.androidws;

/**
 * Answer of ChangeTaskNote. The app discards it.
 */
public class ChangeTaskNoteResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
