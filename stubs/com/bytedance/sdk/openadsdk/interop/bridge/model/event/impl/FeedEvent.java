// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a feed event carried over a bridge.
package com.bytedance.sdk.openadsdk.interop.bridge.model.event.impl;

public class FeedEvent {
}
