package com.drarono.autoeasy.bluetooth;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The devices found by Bluetooth discovery: address to name, in the order found.
 */
public class BlueToothDeviceCache {

    private static final Map<String, String> DEVICES = new LinkedHashMap<>();

    public static synchronized void add(String name, String mac) {
        if (mac != null) {
            DEVICES.put(mac, name);
        }
    }

    public static synchronized Map<String, String> getDevices() {
        return new LinkedHashMap<>(DEVICES);
    }
}
