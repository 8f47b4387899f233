/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.obmelio.garagedelivery;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.obmelio.garagedelivery.permission.JPUSH_MESSAGE";
    }
}
