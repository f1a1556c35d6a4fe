package com.priletia.androidws;

/**
 * Answer of ChangeTaskPercentage. The app discards it.
 */
public class ChangeTaskPercentageResponse {

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
	}
}
