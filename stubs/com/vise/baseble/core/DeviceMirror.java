package com.vise.baseble.core;

/** Stand-in for ViseBle's DeviceMirror (not served on Maven Central); app.ble's callbacks only name the type. */
public class DeviceMirror {
}
