/*
 * Builds the Google API client in onCreate, connects it in onStart and disconnects it in onStop.
 * The suggestion adapter gets the client on connection and loses it on suspension. Each text
 * change refilters the suggestions, including the preset SEARCH_WORD text set in onCreateView.
 * Picking a suggestion with a place id starts an asynchronous details lookup whose callback stores
 * the place and presses save; a suggestion without an id stores its secondary text. Save hands
 * either the place or a name to the host, hides the keyboard and pops this fragment.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.PlaceArrayAdapter;
import com.brilalin.bizplay.collabo.content.template.schedule.model.PlaceAutocomplete;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

/**
 * Place search screen backed by Google Places autocomplete. The chosen place, or free text, goes
 * to the WriteSchedule host through deliverPlace.
 */
public class PlaceSearchFragment extends BaseFragment implements
        GoogleApiClient.OnConnectionFailedListener,  GoogleApiClient.ConnectionCallbacks {
    private EditText searchEditText;
    private ListView resultListView;

    private RelativeLayout saveLayout;
    private RelativeLayout backLayout;

    /**
     * Null until buildGoogleApiClient runs, then reused across every start and stop of this
     * fragment.
     */
    public GoogleApiClient googleApiClient;
    private static final LatLngBounds bounds = null;
    public PlaceArrayAdapter placeAdapter;

    private View rootView2;
    /**
     * On save, selectedPlace wins when set; otherwise selectedPlaceName is used, or the typed text
     * when the name is empty.
     */
    private Place selectedPlace = null;
    private String selectedPlaceName = null;

    private void buildGoogleApiClient(){
        try {
            // Built only once. enableAutoManage with client id 0 ties the client to the activity
            // and routes connection failures to onConnectionFailed.
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage(getActivity(), 0, this)
                        .addConnectionCallbacks(this)
                        .build();
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다",e);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A place id leads to an asynchronous lookup, and the name is cleared so that a manual
            // save after a failed lookup falls back to the typed text. Without an id, the
            // suggestion's secondary text becomes the name and selectedPlace is cleared; nothing
            // is delivered until save is pressed.
            final PlaceAutocomplete item = placeAdapter.getItem(position);
            final CharSequence placeId = item.placeId;

            if(placeId != null) {
                Places.GeoDataApi
                        .getPlaceById(googleApiClient, String.valueOf(placeId))
                        .setResultCallback(placeResultCallback);
                selectedPlaceName = "";
            } else{
                selectedPlace = null;
                selectedPlaceName = item.getSecondaryText();
            }

            GAUtils.logEvent(getContext(), GAEventsConstants.PLACE_SEARCH.searchFieldClickEvent);
        }
    };

    private ResultCallback<PlaceBuffer> placeResultCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // On failure the buffer is released and nothing is saved, so the user stays on this
            // screen.
            if (!places.getStatus().isSuccess()) {
                PrintLog.printSingleLog("sds","Place query did not complete. Error: " + places.getStatus().toString());
                places.release();
                return;
            }
            // Selecting the first object buffer.
            final Place place = places.get(0).freeze();
            places.getAttributions();
            places.release();
            // The first result was frozen, so it outlives places.release(); storing it and
            // clicking save delivers it at once.
            selectedPlace = place;

            saveLayout.performClick();
        }
    };

    public class CustomTextWatcher implements TextWatcher{
        private View closeButton;
        public CustomTextWatcher(View closeButton){
            this.closeButton = closeButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Refilters the suggestions and shows the clear button only while the text is
            // non-empty. setText in onCreateView also runs this, so the preset word is searched
            // immediately.
            placeAdapter.getFilter().filter(s);
            UIUtils.setVisible(closeButton, !TextUtils.isEmpty(s));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // searchEditText is assigned in onCreateView; the keyboard opens only when the field
        // actually takes focus.
        if(searchEditText != null && searchEditText.requestFocus())
            ComUtil.softkeyboardShow(getActivity(), searchEditText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The adapter receives the client only after it connects; onConnectionSuspended takes it
        // back by passing null.
        placeAdapter.setApiClient(googleApiClient);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        UIUtils.CollaboToast.makeText(getActivity(),
                "Google Places API connection failed with error code: "
                        + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        placeAdapter.setApiClient(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrintLog.printSingleLog("dilky", "PlaceSearchFragment onCreate");
        buildGoogleApiClient();
        GAUtils.logUnusedEvent(getContext(), GAEventsConstants.PLACE_SEARCH.screenName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_place_search, container, false);

        // Created before the client connects; onConnected supplies the client later.
        placeAdapter = new PlaceArrayAdapter(getActivity(), R.layout.search_place_item, bounds, null);

        resultListView = rootView2.findViewById(R.id.PlaceSearchListView);
        resultListView.setAdapter(placeAdapter);
        resultListView.setOnItemClickListener(itemClickListener);

        searchEditText = rootView2.findViewById(R.id.et_PlaceSearch);
        searchEditText.addTextChangedListener(new CustomTextWatcher(rootView2.findViewById(R.id.iv_Close)));

        rootView2.findViewById(R.id.iv_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        saveLayout = rootView2.findViewById(R.id.rl_Save);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPlace != null) {
                    ((WriteSchedule) getActivity()).deliverPlace(selectedPlace, null);
                } else {
                    // TextUtils.isEmpty covers both null and "", so a cleared or never-set name
                    // falls back to the typed text.
                    if (TextUtils.isEmpty(selectedPlaceName)) {
                        selectedPlaceName = searchEditText.getText().toString();
                    }
                    ((WriteSchedule) getActivity()).deliverPlace(null, selectedPlaceName);
                }

                ComUtil.softkeyboardHide(getActivity(), searchEditText);
                // Pops only after delivery, so the host already has the place when this screen
                // closes.
                getActivity().getSupportFragmentManager().popBackStack();

                GAUtils.logEvent(getContext(), GAEventsConstants.PLACE_SEARCH.searchFinishEvent);
            }
        });

        backLayout = rootView2.findViewById(R.id.rl_Back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without delivering anything.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Requires the SEARCH_WORD argument; the cursor is then moved to the end of the preset
        // text.
        searchEditText.setText(getArguments().getString("SEARCH_WORD"));
        searchEditText.setSelection(searchEditText.getText().length());

        return rootView2;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(googleApiClient != null){
            // Connects on every start; the client is null only when building it failed.
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            // Removes the client from the activity's automatic management and disconnects it;
            // onStart reconnects it.
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
