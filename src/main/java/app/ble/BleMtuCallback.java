/*
 * Reports a changed BLE MTU value, or the error instead.
 */
package app.ble;

import com.vise.baseble.exception.BleException;

public interface BleMtuCallback {
    void onMtuChanged(int mtu);
    void onFailure(BleException exception);
}
