package com.briteto.vpn.retrofit.model.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device as the backend registers it; sent encrypted inside an EncodedDevice.
 */
public class Device {
    public String id;
    public String model;
    /**
     * Not set by the constructor; 0 until filled from a reply.
     */
    public int active;

    public Device(String id, String model) {
        this.id = id;
        this.model = model;
    }

    /**
     * ANDROID_ID when the system has one, else a random id kept in preferences.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to the stored id.
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // The random id is stored so it stays the same until app data is cleared.
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    @Override
    public String toString() {
        // The output includes the device id.
        return "Device{id='" + id + "', model='" + model + "', active=" + active + "}";
    }
}
