/*
 * Holds an Android Location together with an integer type value.
 */
package com.kwad.sdk.utils.location;

import android.location.Location;

public final class LocationInfo {

    public Location location;
    public int type;
}
