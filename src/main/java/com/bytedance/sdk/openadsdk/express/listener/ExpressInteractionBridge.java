/*
 * Receives bridge calls and forwards them to an ExpressAdInteractionListener. call switches on the
 * type code, reads the arguments from the given ValueSet by position and invokes the matching
 * callback. Codes 151101 to 151104 are handled, and any other code does nothing. call returns null
 * on every path, and values() returns the set assigned in the constructor.
 */
package com.bytedance.sdk.openadsdk.express.listener;

import android.view.View;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionBridge implements Bridge {

    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    private ValueSet valueSet;

    public ExpressInteractionBridge(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        // values() hands out this set, which starts as the shared empty set.
        valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        // With no listener the call returns before the ValueSet is read, so values are not touched
        // in that case.
        if (listener == null) {
            return null;
        }

        // The slot layouts mirror ExpressViewBridgeCaller. For example, a render failure carries
        // the view, message and code in slots 0, 1 and 2.
        switch (type) {
            case 151101:
                View clickView = values.objectValue(0, View.class);
                int clickType = values.intValue(1);
                listener.onAdClicked(clickView, clickType);
                break;
            case 151102:
                View showView = values.objectValue(0, View.class);
                int showType = values.intValue(1);
                listener.onAdShow(showView, showType);
                break;
            case 151103:
                View failView = values.objectValue(0, View.class);
                String msg = values.objectValue(1, String.class);
                int code = values.intValue(2);
                listener.onRenderFail(failView, msg, code);
                break;
            case 151104:
                View successView = values.objectValue(0, View.class);
                float width = values.floatValue(1);
                float height = values.floatValue(2);
                listener.onRenderSuccess(successView, width, height);
                break;
        }

        // The result is null whatever returnType asks for, matching the Void.class that the
        // callers pass.
        return null;
    }


    @Override
    public ValueSet values() {
        return valueSet;
    }
}
