// Stand-in for the ksoap2 SoapPrimitive: written from this project's callers (the androidws beans
// and ExtendedSoapSerializationEnvelope); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

/**
 * A parsed element holding text only, or a value written as text.
 */
public class SoapPrimitive extends AttributeContainer {

    /** A property with this value is left out of the request. */
    public static final Object NullSkip = new Object();
    /** A property with this value is written as an empty element marked null. */
    public static final Object NullNilElement = new Object();

    private final String namespace;
    private final String name;
    private final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The text of the element. */
    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
