/*
 * Turns video playback events into bridge calls. Each method packs its arguments by position into
 * a ValueSet and calls the held bridge with a fixed type code and Void as the return type,
 * ignoring the result. A null bridge is replaced by ValueSetBuilder.EMPTY_BRIDGE, so no method
 * needs a null check. ExpressVideoBridge.call switches on these same codes and reads the arguments
 * back from the same slots.
 */
package com.bytedance.sdk.openadsdk.express.caller;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ExpressVideoBridgeCaller {

    private final Bridge bridge;

    public ExpressVideoBridgeCaller(Bridge bridge) {
        // The substitution happens once here, so every later bridge.call has a non-null target.
        this.bridge = bridge == null
                ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void notifyVideoStart() {
        // A zero-size set is still built and passed, so the receiver always gets a ValueSet rather
        // than null.
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(152103, arg.build(), Void.class);
    }

    public void notifyVideoComplete() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(152107, arg.build(), Void.class);
    }

    public void notifyVideoLoad() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(152101, arg.build(), Void.class);
    }

    /**
     * Slot 0 holds errorCode and slot 1 extra. The receiver reads them with intValue at those
     * indices, so swapping the puts would swap the values it reports.
     */
    public void notifyVideoError(int errorCode, int extra) {
        ValueSetBuilder arg = ValueSetBuilder.create(2);
        arg.put(0, errorCode);
        arg.put(1, extra);
        bridge.call(152102, arg.build(), Void.class);
    }

    /**
     * Both values go in as longs and are read back with longValue, so currPosition must stay in
     * slot 0 and duration in slot 1.
     */
    public void notifyProgressUpdate(long currPosition, long duration) {
        ValueSetBuilder arg = ValueSetBuilder.create(2);
        arg.put(0, currPosition);
        arg.put(1, duration);
        bridge.call(152106, arg.build(), Void.class);
    }

    public void notifyVideoResume() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(152105, arg.build(), Void.class);
    }

    public void notifyVideoPause() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(152104, arg.build(), Void.class);
    }
}
