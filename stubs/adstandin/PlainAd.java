// Shared by the ad SDK stand-ins in stubs/ (Pangle/GroMore, BeiZi, Kuaishou, GDT); it is no vendor
// class. It puts a plain ad up: a labelled view for feed and splash ads and a full-screen cover
// for video and interstitial ads, timed on the main looper like a real ad's run.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlainAd {
    /** Tag of the view that closes or skips a plain ad. */
    public static final String CLOSE_TAG = "plain_ad_close";
    /** Tag of every plain ad view. */
    public static final String VIEW_TAG = "plain_ad";
    /** How long a stand-in video or splash runs. */
    public static final long RUN_MILLIS = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    /** A plain labelled view; with onClose it carries a close mark (tag CLOSE_TAG). */
    public static FrameLayout view(Context context, String label, final Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setTag(VIEW_TAG);
        box.setBackgroundColor(0xFFE8E8E8);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(0xFF202020);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 48, 24, 48);
        box.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(0xFF202020);
            close.setTag(CLOSE_TAG);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * Runs r once, just after v is first attached to a window (where a real ad counts its show,
     * after the frame that put it up).
     */
    public static void onFirstAttach(View v, final Runnable r) {
        if (v.isAttachedToWindow()) {
            MAIN.post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                MAIN.post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public static void removeFromParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    /** Events of a full-screen plain ad. */
    public interface Listener {
        void onShow();

        /** The ad has run its whole length. */
        void onComplete();

        /** The user closed it; complete tells whether it had run its length. */
        void onClose(boolean complete);

        /** It could not be shown (no live activity). */
        void onError();
    }

    /**
     * Covers the activity with a plain ad that runs for lengthMillis and stays until closed.
     * Call from any thread; events come on the main thread.
     */
    public static void showFullScreen(final Activity activity, final String label, final long lengthMillis,
                                      final Listener listener) {
        onMain(() -> {
            ViewGroup content = activity == null || activity.isFinishing() || activity.isDestroyed()
                    ? null : (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                listener.onError();
                return;
            }
            final boolean[] complete = {false};
            final Runnable done = () -> {
                complete[0] = true;
                listener.onComplete();
            };
            final FrameLayout[] holder = new FrameLayout[1];
            holder[0] = view(activity, label, () -> {
                cancel(done);
                removeFromParent(holder[0]);
                listener.onClose(complete[0]);
            });
            holder[0].setBackgroundColor(0xFF303030);
            ((TextView) holder[0].getChildAt(0)).setTextColor(0xFFFFFFFF);
            ((TextView) holder[0].getChildAt(1)).setTextColor(0xFFFFFFFF);
            content.addView(holder[0], new FrameLayout.LayoutParams(-1, -1));
            listener.onShow();
            postDelayed(done, lengthMillis);
        });
    }
}
