package com.vise.baseble.model;

/** Stand-in for ViseBle's BluetoothLeDevice (not served on Maven Central); app.ble's callbacks only name the type. */
public class BluetoothLeDevice {
}
