/*
 * Decodes video bridge calls into ExpressVideoAdListener callbacks. Each type code selects one
 * listener method, and only the error and progress codes carry arguments, which are read by
 * position. The codes pair with those sent by ExpressVideoBridgeCaller, and 152108 is routed to
 * onClickRetry. call always returns null, and values() returns the empty set assigned in the
 * constructor.
 */
package com.bytedance.sdk.openadsdk.express.listener;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressVideoBridge implements Bridge {
    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    private ValueSet valueSet;

    public ExpressVideoBridge(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        // A null listener turns every call into a no-op that returns null without reading values.
        if (listener == null) {
            return null;
        }
        switch (type) {
            case 152101:
                listener.onVideoLoad();
                break;
            case 152102:
                // Both numbers are read as ints from slots 0 and 1, the order in which
                // notifyVideoError puts them.
                int errCode = values.intValue(0);
                int extra = values.intValue(1);
                listener.onVideoError(errCode, extra);
                break;
            case 152103:
                listener.onVideoAdStartPlay();
                break;
            case 152104:
                listener.onVideoAdPaused();
                break;
            case 152105:
                listener.onVideoAdContinuePlay();
                break;
            case 152106:
                // Progress arrives as two longs, the current position in slot 0 and the duration
                // in slot 1, as notifyProgressUpdate puts them.
                long current = values.longValue(0);
                long duration = values.longValue(1);
                listener.onProgressUpdate(current, duration);
                break;
            case 152107:
                listener.onVideoAdComplete();
                break;
            case 152108:
                listener.onClickRetry();
                break;
        }

        // The switch has no default, so an unknown code falls through to this null without calling
        // the listener.
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
