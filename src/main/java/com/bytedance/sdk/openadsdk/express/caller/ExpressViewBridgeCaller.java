/*
 * Reports express ad view events (show, click, render success, render failure) through a bridge,
 * each as a fixed type code with the view in slot 0 of a positional ValueSet. InteractionBridge
 * and ExpressInteractionBridge decode the same codes and slots back into listener callbacks.
 */
package com.bytedance.sdk.openadsdk.express.caller;

import android.view.View;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ExpressViewBridgeCaller {

    private final Bridge bridge;

    public ExpressViewBridgeCaller(Bridge bridge) {
        // Falls back to an empty bridge when none is given.
        this.bridge = bridge == null
                ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    /**
     * Puts the view in slot 0 and the int type in slot 1; the receivers read the type with
     * intValue.
     */
    public void notifyAdShow(View view, int type) {
        ValueSetBuilder arg = ValueSetBuilder.create(2);
        arg.put(0, view);
        arg.put(1, type);
        bridge.call(151102, arg.build(), Void.class);
    }

    /**
     * Width and height are put as floats, and the receivers read slots 1 and 2 with floatValue.
     */
    public void notifyRenderSuccess(View view, float width, float height) {
        ValueSetBuilder arg = ValueSetBuilder.create(3);
        arg.put(0, view);
        arg.put(1, width);
        arg.put(2, height);
        bridge.call(151104, arg.build(), Void.class);
    }

    public void notifyAdClick(View view, int type) {
        ValueSetBuilder arg = ValueSetBuilder.create(2);
        arg.put(0, view);
        arg.put(1, type);
        bridge.call(151101, arg.build(), Void.class);
    }

    /**
     * The order is view, msg, code; the receivers read the message as a String object and the code
     * with intValue.
     */
    public void notifyRenderFail(View view, String msg, int code) {
        ValueSetBuilder arg = ValueSetBuilder.create(3);
        arg.put(0, view);
        arg.put(1, msg);
        arg.put(2, code);
        bridge.call(151103, arg.build(), Void.class);
    }
}
