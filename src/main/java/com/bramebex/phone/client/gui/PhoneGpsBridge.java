/*
 * Lets the phone GUI drive an optional GPS class, found by name at runtime and called through
 * reflection, so there is no compile-time dependency; each call reports success as a boolean
 * instead of throwing.
 */
package com.bramebex.phone.client.gui;

public class PhoneGpsBridge {
    private static final String GPS_DATA_CLASS = "com.example.examplemod.GPSData";

    public static boolean isGpsAvailable() {
        try {
            // Class.forName also initializes the class, so true means it both loaded and
            // initialized.
            Class.forName(GPS_DATA_CLASS);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean setTarget(String name, double x, double y, double z) {
        try {
            Class<?> gpsDataClass = Class.forName(GPS_DATA_CLASS);
            // The null receiver only works if setTarget is static; the doubles are boxed for
            // invoke and unboxed to match its double parameters.
            gpsDataClass
                    .getMethod("setTarget", String.class, double.class, double.class, double.class)
                    .invoke(null, name, x, y, z);

            // An exception thrown inside the GPS method arrives wrapped in
            // InvocationTargetException, so it also yields false.
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean clearTarget() {
        try {
            Class<?> gpsDataClass = Class.forName(GPS_DATA_CLASS);
            // Same pattern as setTarget: a static, no-argument method invoked with a null
            // receiver.
            gpsDataClass.getMethod("clearTarget").invoke(null);

            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
