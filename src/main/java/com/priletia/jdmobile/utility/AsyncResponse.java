/*
 * Single-method callback that hands back an untyped result, which the receiver must cast.
 */
package com.priletia.jdmobile.utility;

public interface AsyncResponse {
    void processFinish(Object output);
}
