/*
 * Decodes view interaction bridge calls into an AdInteractionListener. The type code picks the
 * callback, and the arguments are read from the ValueSet at fixed positions that match
 * ExpressViewBridgeCaller. Besides click, show and the two render codes, it handles 151105, the
 * code ExpressViewDismissCaller sends, by calling onAdDismiss. Every call returns null, and
 * values() returns the empty set set at construction.
 */
package com.bytedance.sdk.openadsdk.express.listener;

import android.view.View;

import com.bykv.base.bridge.proto.values.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class InteractionBridge implements Bridge {

    private final TTNativeExpressAd.AdInteractionListener listener;
    private ValueSet valueSet;

    public InteractionBridge(TTNativeExpressAd.AdInteractionListener listener) {
        this.listener = listener;
        this.valueSet = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        // Dropping the call before the switch means a bridge built with a null listener accepts
        // every code and does nothing.
        if (listener == null) {
            return null;
        }

        switch (type) {
            case 151101:
                // Slot 0 is read as a View and slot 1 with intValue, the order used by
                // notifyAdClick.
                View clickView = values.objectValue(0, View.class);
                int clickEventType = values.intValue(1);
                listener.onAdClicked(clickView, clickEventType);
                break;
            case 151102:
                View view = values.objectValue(0, View.class);
                int viewType = values.intValue(1);
                listener.onAdShow(view, viewType);
                break;
            case 151103:
                View errView = values.objectValue(0, View.class);
                // The message is read as a String object from slot 1 and the code as an int from
                // slot 2, matching notifyRenderFail.
                String msg = values.objectValue(1, String.class);
                int code = values.intValue(2);
                listener.onRenderFail(errView, msg, code);
                break;
            case 151104:
                View renderSuccessView = values.objectValue(0, View.class);
                // The sizes are read with floatValue because notifyRenderSuccess puts them as
                // floats.
                float width = values.floatValue(1);
                float height = values.floatValue(2);
                listener.onRenderSuccess(renderSuccessView, width, height);
                break;
            // A dismiss carries no arguments, so values are not read here.
            case 151105:
                listener.onAdDismiss();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
