// Stand-in for the ksoap2 Marshal interface: written from this project's callers (MarshalFloat and
// MarshalGuid registered by ExtendedSoapSerializationEnvelope); only the members they need.
package com.priletia.android.soaplib.org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Reads and writes the values of the XML types it registers on an envelope.
 */
public interface Marshal {

    /**
     * Called on the start tag of an element of a registered type; reads the value and leaves the
     * parser on the element's end tag.
     */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the content of the (already started) element holding instance. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
