// Stand-in for the ksoap2 MarshalFloat: written from this project's callers
// (ExtendedSoapSerializationEnvelope registers it); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * xsd:float, xsd:double and xsd:decimal to and from Float, Double and BigDecimal.
 */
public class MarshalFloat implements Marshal {

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        String text = parser.nextText().trim();
        if (name.equals("float")) {
            return Float.valueOf(text);
        }
        if (name.equals("double")) {
            return Double.valueOf(text);
        }
        return new BigDecimal(text);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(envelope.xsd, "float", Float.class, this);
        envelope.addMapping(envelope.xsd, "double", Double.class, this);
        envelope.addMapping(envelope.xsd, "decimal", BigDecimal.class, this);
    }
}
