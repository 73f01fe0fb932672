// Stand-in support for the AMap and Tencent location SDK stand-ins: they report what Android's
// LocationManager reports (last known fix first, then updates of the gps and network providers).
package mapstub;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class SystemLocations {
    public interface Sink {
        void onLocation(Location location);
    }

    private final LocationManager manager;
    private final LocationListener listener;

    public SystemLocations(Context context, Sink sink) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        listener = sink::onLocation;
    }

    /** Starts updates; returns the newest last known fix or null. Throws SecurityException without permission. */
    public Location start(boolean once) {
        // Fixes carry Android's WGS-84 coordinates, unlike the AMap and Tencent SDKs, which report
        // GCJ-02.
        Location last = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.getAllProviders().contains(p)) continue;
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            if (!once || last == null) manager.requestLocationUpdates(p, 1000L, 0f, listener, Looper.getMainLooper());
        }
        return last;
    }

    public void stop() {
        manager.removeUpdates(listener);
    }
}
