// Stand-in for the ksoap2 PropertyInfo: written from this project's callers (the androidws beans
// and ExtendedSoapSerializationEnvelope); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

/**
 * Name, namespace, declared type and value of one property (one child element).
 */
public class PropertyInfo {

    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;

    public String name;
    public String namespace;
    /** The declared type: a Class, or a String type name. */
    public Object type;
    public boolean multiRef;

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public Object getType() {
        return type;
    }
}
