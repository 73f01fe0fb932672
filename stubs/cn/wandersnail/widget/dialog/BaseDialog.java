/*
 * Wraps one android Dialog around the given view, with no title and a transparent window
 * background, and routes the dialog's show event to onShow(). Each chained setter changes that
 * dialog's window only when it has one. show() does nothing once the activity is finishing.
 */
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the wandersnail widget BaseDialog: an android Dialog around a content
 * view, with chained size, gravity, animation and dim settings; subclasses may hook onShow().
 */
@SuppressWarnings("unchecked")
public class BaseDialog<T> {
    private final Activity activity;
    private final View view;
    private final Dialog dialog;

    public BaseDialog(Activity activity, int layoutId) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null));
    }

    public BaseDialog(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnShowListener(d -> onShow());
    }

    public Activity getActivity() {
        return activity;
    }

    public android.content.Context getContext() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public T setSize(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(width, height);
        return (T) this;
    }

    public T setGravity(int gravity) {
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(gravity);
        return (T) this;
    }

    public T setAnimation(int style) {
        Window window = dialog.getWindow();
        if (window != null) window.setWindowAnimations(style);
        return (T) this;
    }

    public T setDimAmount(float amount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return (T) this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public T show() {
        if (!activity.isFinishing()) dialog.show();
        return (T) this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Called after the dialog is shown. */
    protected void onShow() {
    }
}
