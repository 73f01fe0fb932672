package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for Android_CN_OAID's DeviceID (com.github.gzuliyujiang:oaid, not served on Maven Central): reads the
 * OAID from the system's identifier content provider (the vivo/MSA form, {@code content://com.vivo.vms.IdProvider/
 * IdentifierId/OAID}, column "value"); a device without that provider gets onOAIDGetError.
 */
public final class DeviceID {
    private static final Uri OAID_URI = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        // Asks only vivo's provider; the library also reads other makers' OAID services.
        try (Cursor cursor = context.getContentResolver().query(OAID_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("value");
                String oaid = column < 0 ? null : cursor.getString(column);
                if (oaid != null && !oaid.isEmpty()) {
                    getter.onOAIDGetComplete(oaid);
                    return;
                }
            }
            getter.onOAIDGetError(new Exception("OAID unsupported on this device"));
        } catch (Exception e) {
            getter.onOAIDGetError(e);
        }
    }
}
