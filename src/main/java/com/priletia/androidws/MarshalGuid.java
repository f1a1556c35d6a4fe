/*
 * Converts the service's guid elements to and from java.util.UUID once register has added the
 * mapping to an envelope.
 */
package com.priletia.androidws;

import com.priletia.android.soaplib.org.ksoap2.serialization.Marshal;
import com.priletia.android.soaplib.org.ksoap2.serialization.PropertyInfo;
import com.priletia.android.soaplib.org.ksoap2.serialization.SoapSerializationEnvelope;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.UUID;

/**
 * Reads and writes the service's guid type as java.util.UUID.
 */
public class MarshalGuid implements Marshal
{
	public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
			throws IOException, XmlPullParserException
	{
		// Surrounding whitespace is trimmed first; text that is not a hyphenated UUID makes
		// fromString throw IllegalArgumentException.
		return UUID.fromString(parser.nextText().trim());
	}

	public void writeInstance(XmlSerializer writer, Object instance) throws IOException
	{
		// Writes the UUID's standard 36-character hyphenated form.
		writer.text(instance.toString());
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping("http://microsoft.com/wsdl/types/", "guid", UUID.class, this);
	}
}
