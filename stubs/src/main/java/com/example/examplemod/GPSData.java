// Stand-in for another mod's GPS data class, which PhoneGpsBridge reaches by reflection: it only prints the target.
package com.example.examplemod;

public class GPSData {
    public static void setTarget(String name, double x, double y, double z) {
        System.out.println("[GPS] target " + name + " " + x + " " + y + " " + z);
    }

    public static void clearTarget() {
        System.out.println("[GPS] target cleared");
    }
}
