/*
 * Adds a dismiss notification, code 151105, to the view events inherited from its parent. It keeps
 * its own bridge with the same null fallback because the parent's field is private;
 * InteractionBridge maps this code to onAdDismiss.
 */
package com.bytedance.sdk.openadsdk.express.caller;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;

public class ExpressViewDismissCaller extends ExpressViewBridgeCaller {

    private final Bridge bridge;

    public ExpressViewDismissCaller(Bridge bridge) {
        super(bridge);
        this.bridge = bridge == null
                ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void notifyAdDismiss() {
        ValueSetBuilder arg = ValueSetBuilder.create(0);
        bridge.call(151105, arg.build(), Void.class);
    }
}
