/*
 * Receives a BLE characteristic's data together with its channel and device, or an error.
 */
package app.ble;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

public interface BleNotifyCallback {
    void onSuccess(byte[] data, BluetoothGattChannel characteristic, BluetoothLeDevice device);

    void onFailure(BleException exception);
}
