// Stand-in for Google Places (play-services-places is not served here): no place service is reachable,
// so no place is ever found.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();
    CharSequence getName();
    CharSequence getAddress();
    LatLng getLatLng();
    Place freeze();
}
