package cn.wandersnail.commons.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the wandersnail commons APK installer (e_2): c() opens the system installer for the file the
 * supplier gives (nothing when it gives null or a missing file).
 */
public class e_2 {
    private final Activity activity;
    private final Function0<File> apkSupplier;

    public e_2(Activity activity, Function0<File> apkSupplier) {
        this.activity = activity;
        this.apkSupplier = apkSupplier;
    }

    public void c() {
        File apk = apkSupplier.invoke();
        if (apk == null || !apk.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
