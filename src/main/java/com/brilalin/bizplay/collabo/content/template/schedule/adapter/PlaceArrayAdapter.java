/*
 * Supplies place suggestions for an autocomplete field from the Google Places Geo Data API. The
 * Filter runs queryPredictions on its worker thread, which blocks on the API for up to 60 seconds
 * and turns predictions into PlaceAutocomplete items. publishResults then swaps those items into
 * jsonResultList on the UI thread for getView to render. Queries run only after setApiClient has
 * received a connected GoogleApiClient; without one, each filter pass with text yields no list.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.model.PlaceAutocomplete;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlaceArrayAdapter extends BaseAdapter implements Filterable {
    /**
     * Null unless setApiClient received a connected client; queryPredictions checks it before each
     * query.
     */
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mAutocompleteFilter;

    private ArrayList<PlaceAutocomplete> jsonResultList = null;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * The bounds and the filter are passed unchanged to every prediction request.
     */
    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mBounds = bounds;
        mAutocompleteFilter = filter;
    }

    /**
     * The row view and the holder are fields rather than locals, and every getView call overwrites
     * them.
     */
    private View currentView;
    private class ViewHolder {
        TextView nameView, addressView;
    }
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            currentView = convertView;
            // A fresh row stores its holder as its tag, and a recycled row gets the holder back
            // from that tag.
            if (currentView == null) {
                holder = new ViewHolder();
                currentView = mInflater.inflate(R.layout.search_place_item, null);
                holder.nameView = currentView.findViewById(R.id.search_place_name);
                holder.addressView = currentView.findViewById(R.id.search_place_address);
                currentView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Exceptions here, for example from a null list, are printed, and the view is returned
            // without its text updated.
            PlaceAutocomplete item = jsonResultList.get(position);
            holder.nameView.setText(item.getSecondaryText());
            holder.addressView.setText(item.getFullText());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentView;
    }

    public void setApiClient(GoogleApiClient googleApiClient) {
        // A client that is missing or not yet connected is stored as null, so a later reconnect
        // needs another call.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            mGoogleApiClient = null;
        } else {
            mGoogleApiClient = googleApiClient;
        }
    }

    @Override
    public int getCount() {
        return jsonResultList == null ? 0 : jsonResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return jsonResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Filter runs this on its own worker thread, so the blocking await in
                // queryPredictions does not stall the UI.
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    ArrayList<PlaceAutocomplete> resultList = queryPredictions(constraint);

                    if (resultList != null) {
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-null constraint always replaces the list, with null when the query failed
                // or no client was set, which makes getCount return 0. A positive count refreshes
                // the rows; otherwise the view is told its data is invalid.
                if (constraint != null && results != null) {
                    jsonResultList = (ArrayList<PlaceAutocomplete>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }


    /**
     * Submits an autocomplete query to the Places Geo Data Autocomplete API.
     * Results are returned as PlaceAutocomplete items; null is returned if no
     * connected client is set or the query fails, and the error status is logged.
     */
    private ArrayList<PlaceAutocomplete> queryPredictions(CharSequence constraint) {
        if (mGoogleApiClient != null) {
            PrintLog.printSingleLog("sds", "Executing autocomplete query for: " + constraint);
            PendingResult<AutocompletePredictionBuffer> result =
                    Places.GeoDataApi
                            .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                                    mBounds, mAutocompleteFilter);
            // This method should have been called off the main UI thread. Block and wait for at most 60s
            // for a result from the API.
            AutocompletePredictionBuffer autocompletePredictions = result
                    .await(60, TimeUnit.SECONDS);

            // Confirm that the query completed successfully, otherwise return null
            final Status status = autocompletePredictions.getStatus();
            // On failure the buffer is released before returning null, since the prediction buffer
            // holds its data until released.
            if (!status.isSuccess()) {
                PrintLog.printSingleLog("sds", "Error getting place predictions: " + status
                        .toString());
                autocompletePredictions.release();
                return null;
            }

            PrintLog.printSingleLog("sds", "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");

            // Each prediction is copied into a PlaceAutocomplete with its place id, primary text
            // and full text. This happens before the buffer is released, because the copies must
            // outlive it.
            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                PrintLog.printSingleLog("sds", String.format("placeId:%s, fullText:%s, primaryText:%s, secondText:%s ", prediction.getPlaceId(), prediction.getFullText(null), prediction.getPrimaryText(null), prediction.getSecondaryText(null)));
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getPrimaryText(null), prediction.getFullText(null)));
            }

            // 결과 데이터가 없을 경우.
            if (autocompletePredictions.getCount() == 0) {
                // The typed text then becomes the only entry, used as both names with a null place
                // id, so the dropdown still offers it.
                resultList.add(new PlaceAutocomplete(null, constraint, constraint));
            }
            autocompletePredictions.release();
            return resultList;
        }

        return null;
    }
}
