/*
 * Callback for a BLE connection that reports state changes, the discovered services on the device
 * mirror, and failures.
 */
package app.ble;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

public interface BleConnectCallback {
    void onConnectionChanged(boolean connected);

    void onServicesDiscovered(DeviceMirror gatt);

    void onFailure(BleException exception);
}
