// Stand-in for the ksoap2 HTTP transport: written from this project's callers (the binding sends
// each operation through it); only what that needs.
package com.priletia.android.soaplib.org.ksoap2.transport;

import com.priletia.android.soaplib.org.ksoap2.SoapEnvelope;
import com.priletia.android.soaplib.org.ksoap2.SoapFault;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs an envelope's request as text/xml to a URL and parses the response into the envelope.
 */
public class HttpTransportSE {

    private final String url;
    private final int timeout;

    /** timeout: connect and read timeout in milliseconds. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends envelope.bodyOut and sets envelope.bodyIn from the response. A SOAP Fault in the
     * response is thrown as SoapFault; any other status than 200 or 202 without one is thrown as
     * an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer writer = factory.newSerializer();
        writer.setOutput(request, "UTF-8");
        envelope.write(writer);
        writer.flush();

        envelope.bodyIn = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setFixedLengthStreamingMode(request.size());
            OutputStream out = connection.getOutputStream();
            request.writeTo(out);
            out.close();

            int status = connection.getResponseCode();
            boolean ok = status == 200 || status == 202;
            String contentType = connection.getContentType();
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            if (in != null && (ok || (contentType != null && contentType.contains("xml")))) {
                try {
                    XmlPullParser parser = factory.newPullParser();
                    parser.setInput(in, null);
                    envelope.parse(parser);
                } catch (XmlPullParserException e) {
                    if (ok) {
                        throw e;
                    }
                } finally {
                    in.close();
                }
            }
            if (!ok && !(envelope.bodyIn instanceof SoapFault)) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
        } finally {
            connection.disconnect();
        }
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }
    }
}
