package cn.wandersnail.commons.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.wandersnail.commons.base.AppHolder;

/** Stand-in for the wandersnail commons ToastUtils: a short toast with the application context, on the main thread. */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        MAIN.post(() -> Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
