// Stand-in for the ksoap2 KvmSerializable interface: written from this project's callers (the
// androidws beans and ExtendedSoapSerializationEnvelope); only the members they use.
package com.priletia.android.soaplib.org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object the envelope writes as an element with one child per indexed property.
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /**
     * Fills info with the name, namespace and type of the property at index.
     */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
