/*
 * Sends a feed event over a bridge under code 122101, with the caller's type in slot 0 and the
 * FeedEvent object in slot 1. A null bridge becomes EMPTY_BRIDGE, so sendFeedEvent never
 * dereferences null.
 */
package com.bytedance.sdk.openadsdk.feed.caller;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.interop.bridge.model.event.impl.FeedEvent;

public class FeedBridgeCaller {

    private final Bridge bridge;

    public FeedBridgeCaller(Bridge bridge) {
        this.bridge = bridge == null
                ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendFeedEvent(int type, FeedEvent feedEvent) {
        ValueSetBuilder arg = ValueSetBuilder.create(2);
        arg.put(0, type);
        arg.put(1, feedEvent);
        bridge.call(122101, arg.build(), Void.class);
    }

}
