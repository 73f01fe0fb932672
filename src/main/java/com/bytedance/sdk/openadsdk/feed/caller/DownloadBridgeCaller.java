/*
 * Reports download lifecycle events through a bridge as fixed type codes in the 121101 to 121108
 * range. Start, pause, resume, complete, cancel and install send an empty ValueSet. Status and
 * error pack their details by position. A null bridge is replaced by ValueSetBuilder.EMPTY_BRIDGE,
 * so each notify method can be called without a prior check.
 */
package com.bytedance.sdk.openadsdk.feed.caller;

import android.os.Bundle;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class DownloadBridgeCaller {

    private final Bridge bridge;

    public DownloadBridgeCaller(Bridge bridge) {
        // Falling back here means no notify method ever calls a method on a null bridge.
        this.bridge = bridge == null
                ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void notifyPause() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121102, arg.build(), Void.class);
    }

    public void notifyCancel() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121105, arg.build(), Void.class);
    }

    public void notifyStart() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121101, arg.build(), Void.class);
    }

    /**
     * The layout is active flag in slot 0, status int in slot 1 and the Bundle in slot 2. A
     * receiver must read them at the same indices.
     */
    public void notifyStatus(boolean active, int status, Bundle bundle) {
        ValueSetBuilder arg = ValueSetBuilder.create(3);
        arg.put(0, active);
        arg.put(1, status);
        arg.put(2, bundle);
        bridge.call(121107, arg.build(), Void.class);
    }

    /**
     * There are five slots in a fixed order: active, status, msg, code, fileName. The set is sized
     * to exactly five, one per put below.
     */
    public void notifyError(boolean active, int status, String msg, int code, String fileName) {
        ValueSetBuilder arg = ValueSetBuilder.create(5);
        arg.put(0, active);
        arg.put(1, status);
        arg.put(2, msg);
        arg.put(3, code);
        arg.put(4, fileName);
        bridge.call(121106, arg.build(), Void.class);
    }

    public void notifyInstall() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121108, arg.build(), Void.class);
    }

    public void notifyComplete() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121104, arg.build(), Void.class);
    }

    public void notifyResume() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(121103, arg.build(), Void.class);
    }

}
