// Stand-in for Google Places (play-services-places is not served here): no place service is reachable,
// so each request is answered at once, with no predictions and no place found.
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.concurrent.TimeUnit;

public class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = newApi("Places.GEO_DATA_API");
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = newApi("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            return new Answered<PlaceBuffer>(new PlaceBuffer());
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                LatLngBounds bounds, AutocompleteFilter filter) {
            return new Answered<AutocompletePredictionBuffer>(new AutocompletePredictionBuffer());
        }
    };

    private static Api<Api.ApiOptions.NoOptions> newApi(String name) {
        return new Api<Api.ApiOptions.NoOptions>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                    GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                throw new UnsupportedOperationException("no Google Places service here");
            }
        }, new Api.ClientKey<Api.Client>());
    }

    /** A request whose answer is already there. */
    private static class Answered<R extends Result> extends PendingResult<R> {
        private final R result;

        Answered(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }
    }
}
