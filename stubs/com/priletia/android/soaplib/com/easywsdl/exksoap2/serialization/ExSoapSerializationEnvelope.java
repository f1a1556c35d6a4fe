// Stand-in for the EasyWSDL ExSoapSerializationEnvelope: written from this project's callers
// (ExtendedSoapSerializationEnvelope extends it); only the members they use.
package com.priletia.android.soaplib.com.easywsdl.exksoap2.serialization;

import com.priletia.android.soaplib.org.ksoap2.serialization.SoapSerializationEnvelope;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * The envelope the generated ExtendedSoapSerializationEnvelope builds on. The service's messages
 * carry no multi-reference (href/id) elements, so nothing is written or read by reference.
 */
public class ExSoapSerializationEnvelope extends SoapSerializationEnvelope {

    public ExSoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Returns true when obj was written as a reference to an element written earlier. */
    protected boolean writeReferenceObject(XmlSerializer writer, Object obj) throws IOException {
        return false;
    }

    /** Returns the object already built for a referencing element, or null. */
    public Object getReference(Object param) {
        return null;
    }
}
