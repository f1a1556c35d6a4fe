// Stand-in for the ksoap2 SoapFault: written from this project's callers (the binding catches
// exceptions from the transport); only what that needs.
package com.priletia.android.soaplib.org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault read from a response, thrown by the transport.
 */
public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    /** Reads the Fault element on whose start tag the parser stands; faultactor and detail are skipped. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("faultcode")) {
                faultcode = parser.nextText();
            } else if (name.equals("faultstring")) {
                faultstring = parser.nextText();
            } else {
                SoapEnvelope.skipElement(parser);
            }
        }
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
