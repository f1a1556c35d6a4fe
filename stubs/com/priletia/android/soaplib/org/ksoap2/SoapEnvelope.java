// Stand-in for the ksoap2 SoapEnvelope: written from this project's callers
// (ExtendedSoapSerializationEnvelope and the binding); only the members they use.
package com.priletia.android.soaplib.org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * The SOAP Envelope and Body around a request (bodyOut) and a response (bodyIn). Subclasses write
 * and read what is inside the Body.
 */
public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public int version;
    /** Namespace of Envelope, Body and Fault. */
    public String env;
    public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    public String xsd = "http://www.w3.org/2001/XMLSchema";

    /** What the request's Body holds. */
    public Object bodyOut;
    /** The first element of the response's Body: the parsed value, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        env = version >= VER12 ? "http://www.w3.org/2003/05/soap-envelope"
                : "http://schemas.xmlsoap.org/soap/envelope/";
    }

    public void setOutputSoapObject(Object body) {
        bodyOut = body;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /**
     * Reads a response document. A Header is skipped; the first Body child becomes bodyIn.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        parser.nextTag();
        if (parser.getName().equals("Header") && env.equals(parser.getNamespace())) {
            skipElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if (parser.getName().equals("Fault") && env.equals(parser.getNamespace())) {
                SoapFault fault = new SoapFault();
                fault.parse(parser);
                bodyIn = fault;
            } else {
                bodyIn = readBody(parser);
            }
        }
    }

    /** Writes the element inside Body. */
    protected abstract void writeBody(XmlSerializer writer) throws IOException;

    /** Reads the element on whose start tag the parser stands, up to its end tag. */
    protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    /** Moves from an element's start tag to its end tag, past everything inside. */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}
