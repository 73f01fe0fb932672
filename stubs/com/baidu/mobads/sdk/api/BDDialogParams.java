// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), which is not served here:
// the download dialog style.
package com.baidu.mobads.sdk.api;

public final class BDDialogParams {
    private int dlDialogType;
    private int dlDialogAnimStyle;

    public static final class Builder {
        private final BDDialogParams params = new BDDialogParams();

        public Builder setDlDialogType(int type) {
            params.dlDialogType = type;
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            params.dlDialogAnimStyle = style;
            return this;
        }

        public BDDialogParams build() {
            return params;
        }
    }
}
