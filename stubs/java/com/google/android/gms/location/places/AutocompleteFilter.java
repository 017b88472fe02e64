// Stand-in for Google Places (play-services-places is not served here): no place service is reachable,
// so the filter holds nothing.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
