// Stand-in for the kobjects Base64 helper: written from this project's callers (the androidws
// beans encode byte[] fields, Helper.getBinary decodes them); only the members they use.
package com.priletia.android.soaplib.org.kobjects.base64;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and other whitespace in the text are ignored. */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
