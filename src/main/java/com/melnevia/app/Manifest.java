/*
 * Holds the app-scoped custom permission name used for push messages.
 */
package com.melnevia.app;

public final class Manifest {
     public static final class permission {
        public static final String JPUSH_MESSAGE = "com.melnevia.app.permission.JPUSH_MESSAGE";
    }
}
