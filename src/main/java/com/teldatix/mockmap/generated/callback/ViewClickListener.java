package com.teldatix.mockmap.generated.callback;

import android.view.View;

/**
 * Click listener of a binding expression: hands the click to the binding with the number of the
 * expression it belongs to.
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ViewClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The source id tells the shared callback which binding expression the click came from, so
        // one callback can serve every clickable view.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
