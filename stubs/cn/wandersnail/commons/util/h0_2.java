package cn.wandersnail.commons.util;

/** Stand-in for the wandersnail commons ToastUtils under the short name h0_2: K shows a short toast. */
public final class h0_2 {
    private h0_2() {
    }

    public static void K(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
