package com.telrevo.stub;

/**
 *
 * This class serves as a stub class for the missing Android generated Manifest
 * file.
 *
 *
 */
public final class Manifest {
    /**
     * The permission names are fixed to one application package. They must match the permissions
     * declared for that package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drarevik.telrevo.android.parchis.permission.C2D_MESSAGE";
        public static final String PAYMENT_BROADCAST = "com.drarevik.telrevo.android.parchis.permissions.PAYMENT_BROADCAST";
    }
}
