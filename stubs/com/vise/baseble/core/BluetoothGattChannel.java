package com.vise.baseble.core;

/** Stand-in for ViseBle's BluetoothGattChannel (not served on Maven Central); app.ble's callbacks only name the type. */
public class BluetoothGattChannel {
}
