// Stand-in for the ksoap2 SoapObject: written from this project's callers (the androidws beans and
// ExtendedSoapSerializationEnvelope); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A parsed element with child elements, kept in document order as properties (repeated names
 * stay repeated). It can also be written back out like any KvmSerializable.
 */
public class SoapObject extends AttributeContainer implements KvmSerializable {

    private final String namespace;
    private final String name;
    private final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Appends a child; its declared type is the value's class. */
    public SoapObject addProperty(String namespace, String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.namespace = namespace;
        info.name = name;
        info.type = value == null ? Object.class : value.getClass();
        info.setValue(value);
        properties.add(info);
        return this;
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    @Override
    public int getPropertyCount() {
        return properties.size();
    }

    @Override
    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    @Override
    public void setProperty(int index, Object value) {
        properties.get(index).setValue(value);
    }

    @Override
    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        PropertyInfo own = properties.get(index);
        info.name = own.name;
        info.namespace = own.namespace;
        info.type = own.type;
    }
}
