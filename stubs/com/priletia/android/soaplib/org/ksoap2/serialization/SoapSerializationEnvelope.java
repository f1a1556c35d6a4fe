// Stand-in for the ksoap2 SoapSerializationEnvelope: written from this project's callers
// (ExtendedSoapSerializationEnvelope, MarshalFloat, MarshalGuid and the binding); only the members
// they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

import com.priletia.android.soaplib.org.ksoap2.SoapEnvelope;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Writes a request body from a SoapObject or a KvmSerializable bean (one child element per
 * property, NullSkip left out, null written as an empty element marked null) and reads a response
 * body into SoapObject/SoapPrimitive trees. Elements typed with a registered xsi:type are read by
 * that type's marshal; others are read as text (SoapPrimitive) or children (SoapObject). Nested
 * untyped elements are named xsd:anyType.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String ANY_TYPE = "anyType";

    /** When set, xsi:type attributes are left out. */
    public boolean implicitTypes;
    private boolean addAdornments = true;

    /** Class name to {namespace, type name, null, marshal}. */
    private final HashMap<String, Object[]> classToQName = new HashMap<String, Object[]>();
    /** "namespace^^type name" to the marshal reading it. */
    private final HashMap<String, Marshal> qNameToMarshal = new HashMap<String, Marshal>();
    private final Marshal textMarshal = new TextMarshal();

    public SoapSerializationEnvelope(int version) {
        super(version);
        textMarshal.register(this);
    }

    /** With adornments the body element is marked as the root (c:root="1"). */
    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /**
     * Values of clazz are written as the XML type namespace:name (a bean sent as bodyOut needs
     * this to name its element) and read through marshal when one is given.
     */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        classToQName.put(clazz.getName(), new Object[] {namespace, name, null, marshal});
        if (marshal != null) {
            qNameToMarshal.put(namespace + "^^" + name, marshal);
        }
    }

    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    /**
     * Returns {namespace, type name, null, marshal} for the given type, or for the instance when
     * type is null.
     */
    public Object[] getInfo(Object type, Object instance) {
        if (type == null) {
            type = instance instanceof SoapObject || instance instanceof SoapPrimitive ? instance : instance.getClass();
        }
        if (type instanceof SoapObject) {
            return new Object[] {((SoapObject) type).getNamespace(), ((SoapObject) type).getName(), null, null};
        }
        if (type instanceof SoapPrimitive) {
            return new Object[] {((SoapPrimitive) type).getNamespace(), ((SoapPrimitive) type).getName(), null, textMarshal};
        }
        if (type instanceof Class && classToQName.containsKey(((Class) type).getName())) {
            return classToQName.get(((Class) type).getName());
        }
        return new Object[] {xsd, ANY_TYPE, null, null};
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        Object[] qName = getInfo(null, bodyOut);
        writer.startTag((String) qName[0], (String) qName[1]);
        if (addAdornments) {
            writer.attribute("http://schemas.xmlsoap.org/soap/encoding/", "root", "1");
        }
        writeElement(writer, bodyOut, null, qName[3]);
        writer.endTag((String) qName[0], (String) qName[1]);
    }

    /** Writes the attributes and content of the (already started) element holding obj. */
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }
        Object[] qName = getInfo(null, obj);
        if (!implicitTypes) {
            writer.attribute(xsi, "type", writer.getPrefix((String) qName[0], true) + ":" + qName[1]);
        }
        writeElement(writer, obj, type, qName[3]);
    }

    protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal)
            throws IOException {
        if (marshal != null) {
            ((Marshal) marshal).writeInstance(writer, element);
        } else if (element instanceof KvmSerializable) {
            writeObjectBody(writer, (KvmSerializable) element);
        } else {
            throw new RuntimeException("Cannot serialize: " + element);
        }
    }

    /** One child element per property, in index order; NullSkip properties are left out. */
    private void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
        Hashtable properties = new Hashtable();
        int count = obj.getPropertyCount();
        for (int i = 0; i < count; i++) {
            Object value = obj.getProperty(i);
            if (value == SoapPrimitive.NullSkip) {
                continue;
            }
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, properties, info);
            String namespace = info.namespace == null ? "" : info.namespace;
            writer.startTag(namespace, info.name);
            writeProperty(writer, value, info);
            writer.endTag(namespace, info.name);
        }
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return read(parser, parser.getNamespace(), parser.getName());
    }

    /**
     * Reads the child elements of the element on whose start tag the parser stands into obj, up to
     * its end tag.
     */
    protected void readSerializable(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String namespace = parser.getNamespace();
            String name = parser.getName();
            obj.addProperty(namespace, name, read(parser, xsd, ANY_TYPE));
        }
    }

    /**
     * Reads one element (parser on its start tag, left on its end tag): null when marked nil or
     * null, the marshal's value for a registered xsi:type, else a SoapPrimitive or SoapObject named
     * by its xsi:type or by namespace and name.
     */
    private Object read(XmlPullParser parser, String namespace, String name) throws IOException, XmlPullParserException {
        String nil = parser.getAttributeValue(xsi, "nil");
        if (nil == null) {
            nil = parser.getAttributeValue(xsi, "null");
        }
        if (nil != null && (nil.equals("true") || nil.equals("1"))) {
            skipElement(parser);
            return null;
        }
        String type = parser.getAttributeValue(xsi, "type");
        if (type != null) {
            int cut = type.indexOf(':');
            name = type.substring(cut + 1);
            namespace = parser.getNamespace(cut == -1 ? "" : type.substring(0, cut));
            Marshal marshal = qNameToMarshal.get(namespace + "^^" + name);
            if (marshal != null) {
                return marshal.readInstance(parser, namespace, name, null);
            }
        }
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childNamespace = parser.getNamespace();
                String childName = parser.getName();
                object.addProperty(childNamespace, childName, read(parser, xsd, ANY_TYPE));
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (object != null) {
            if (text.toString().trim().length() > 0) {
                throw new XmlPullParserException("mixed content in " + parser.getName(), parser, null);
            }
            return object;
        }
        return text.length() == 0 ? new SoapObject(namespace, name) : new SoapPrimitive(namespace, name, text.toString());
    }

    /** xsd:string, int, long and boolean; a SoapPrimitive is written as its text. */
    private static class TextMarshal implements Marshal {

        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            String text = parser.nextText();
            if (name.equals("int")) {
                return Integer.valueOf(text.trim());
            }
            if (name.equals("long")) {
                return Long.valueOf(text.trim());
            }
            if (name.equals("boolean")) {
                return Boolean.valueOf(text.trim().equals("1") || text.trim().equalsIgnoreCase("true"));
            }
            return text;
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
            String text = instance.toString();
            if (text != null) {
                writer.text(text);
            }
        }

        @Override
        public void register(SoapSerializationEnvelope envelope) {
            envelope.addMapping(envelope.xsd, "string", String.class, this);
            envelope.addMapping(envelope.xsd, "int", Integer.class, this);
            envelope.addMapping(envelope.xsd, "long", Long.class, this);
            envelope.addMapping(envelope.xsd, "boolean", Boolean.class, this);
        }
    }
}
