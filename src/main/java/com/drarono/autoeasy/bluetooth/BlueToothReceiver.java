/*
 * Listens for Bluetooth discovery broadcasts and, for each device found, stores its name and
 * hardware address in BlueToothDeviceCache and logs both.
 */
package com.drarono.autoeasy.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.libcommon.tools.Logger;

public class BlueToothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored, so only discovery results reach
        // the cache.
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            BluetoothDevice device  = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String deviceName = device.getName();
            String mac = device.getAddress();
            BlueToothDeviceCache.add(deviceName, mac);
            Logger.log("c", "deviceName=" + deviceName + ",mac=" + mac);
        }
    }
}
