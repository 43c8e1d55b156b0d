/*
 * Holds the custom permission string that the MIPUSH_RECEIVE constant exposes.
 */
package com.cylavio.jqss2049.N;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.cylavio.jqss2049.N.permission.MIPUSH_RECEIVE";
    }
}
