/*
 * Holds the app's permission name as a compile-time string constant.
 */
package com.priletia.jdmobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.priletia.jdmobile.permission.C2D_MESSAGE";
    }
}
