// Stand-in for Google Places (play-services-places is not served here): no place service is reachable,
// see Places.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GeoDataApi {
    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);

    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
            LatLngBounds bounds, AutocompleteFilter filter);
}
