// Stand-in for Google Places (play-services-places is not served here): no place service is reachable,
// so no prediction is ever made.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    String getPlaceId();
    CharSequence getPrimaryText(CharacterStyle matchStyle);
    CharSequence getSecondaryText(CharacterStyle matchStyle);
    CharSequence getFullText(CharacterStyle matchStyle);
}
