// Stand-in for Google Places (play-services-places is not served here): no place service stands behind
// the client, so a lookup by id finds no place and says so in its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public class PlaceBuffer implements Result, Releasable {
    private final ArrayList<Place> places = new ArrayList<Place>();

    public Place get(int index) {
        return places.get(index);
    }

    public int getCount() {
        return places.size();
    }

    public CharSequence getAttributions() {
        return null;
    }

    @Override
    public Status getStatus() {
        return new Status(CommonStatusCodes.ERROR, "No place found");
    }

    @Override
    public void release() {
    }
}
