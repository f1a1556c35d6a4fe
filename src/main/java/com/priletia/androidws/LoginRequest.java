package com.priletia.androidws;

/**
 * Service type named only in the classNames registry of ExtendedSoapSerializationEnvelope; the
 * binding's Login sends its user name and password as the LoginRequest element's children.
 */
public class LoginRequest {
}
