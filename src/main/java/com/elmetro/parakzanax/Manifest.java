/*
 * Holds the custom GCM C2D_MESSAGE permission name as a constant string.
 */
package com.elmetro.parakzanax;

//GCM Permission
public final class Manifest {
    public final static class permission {

        public static final String C2D_MESSAGE = "com.elmetro.parakzanax.permission.C2D_MESSAGE";
    }
}
