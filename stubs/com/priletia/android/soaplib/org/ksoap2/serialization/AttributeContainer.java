// Stand-in for the ksoap2 AttributeContainer: written from this project's callers (the androidws
// beans extend it and cast parsed values to it); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

/**
 * Common superclass of the beans and of the parsed SoapObject/SoapPrimitive values.
 */
public class AttributeContainer {
}
