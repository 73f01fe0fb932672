package cn.wandersnail.commons.helper;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the wandersnail commons permission requester (r_2): checks permissions and asks the system for the
 * missing ones through the activity's result registry, then reports the refused ones to the callback.
 */
public class r_2 {
    private static final AtomicInteger NEXT = new AtomicInteger();
    private final ComponentActivity activity;
    private final ActivityResultLauncher<String[]> launcher;
    private g_2.a_2 callback;

    public r_2(ComponentActivity activity) {
        this.activity = activity;
        launcher = activity.getActivityResultRegistry().register("r_2#" + NEXT.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void setCallback(g_2.a_2 callback) {
        this.callback = callback;
    }

    public boolean hasPermissions(List<String> permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Requests the permissions not yet granted; with none missing the callback gets an empty list at once. */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.a(new ArrayList<>());
        } else {
            launcher.launch(missing.toArray(new String[0]));
        }
    }

    private void onResult(Map<String, Boolean> result) {
        List<String> refused = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : result.entrySet()) {
            if (!Boolean.TRUE.equals(e.getValue())) refused.add(e.getKey());
        }
        if (callback != null) callback.a(refused);
    }
}
