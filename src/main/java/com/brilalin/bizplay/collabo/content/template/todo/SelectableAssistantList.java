package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelectableAssistantList extends BaseActivity implements BizInterface {
    private ComTran comTran;
    private Extra_ParticipantList participantListExtra;
    /**
     * Row position passed in as the POSITION extra, defaulting to 1, and put back unchanged into
     * the result intent.
     */
    private int listPosition = 1;
    /**
     * Previously chosen assistant, if the intent carried one; it is used only to mark matching
     * rows with the check image, and it stays null otherwise.
     */
    private ToDoAssistantData selectedAssistantData;
    /**
     * Stays null until the participant list response arrives, so search text typed before then
     * filters nothing.
     */
    private AssistantListAdapter assistantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            participantListExtra = new Extra_ParticipantList(this, getIntent());
            listPosition = getIntent().getIntExtra("POSITION", 1);
            if(getIntent().hasExtra(ToDoAssistantData.class.getSimpleName())){
                selectedAssistantData = getIntent().getParcelableExtra(ToDoAssistantData.class.getSimpleName());
            }

            comTran = new ComTran(this, this);
            setContentView(R.layout.content_selectable_assistant_list);
            setupToolbar();
            EditText searchView = findViewById(R.id.et_SearchWord);
            if(searchView != null) {
                searchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (assistantAdapter != null) {
                            // Each keystroke refilters the full list with the whole current text,
                            // not just the changed characters.
                            assistantAdapter.getFilter().filter(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            // The list loads asynchronously: the reply comes back through msgTrRecv, which builds
            // the RecyclerView adapter.
            msgTrSend("COLABO2_SENDIENCE_R101");

            GAUtils.logUnusedEvent(this, GAEventsConstants.TODO_ASSIGNEE_SELECT.screenName);
        }catch(Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_title_selectable_assistant_list);
    }

    @Override
    public void msgTrSend(String strTrCode) {
        try {
            // Only this transaction code is handled; any other code sends nothing.
            if(strTrCode.equals("COLABO2_SENDIENCE_R101")){
                TX_COLABO2_SENDIENCE_R101_REQ tx = new TX_COLABO2_SENDIENCE_R101_REQ(this, strTrCode);
                // The request carries the logged-in user id and register date-time from
                // preferences, plus the collaboration serial from the participant extras; Gb is
                // sent as an empty string.
                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                tx.setColaboSrno(participantListExtra.param.getColaboSrno());
                tx.setGb("");
                comTran.requestTran(strTrCode, tx.getSendMessage());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String strTrCode) {

    }

    @Override
    public void msgTrRecv(String strTrCode, Object objRec) {
        try{
            // Responses for other codes are ignored, and a parse failure in loadAssistantList
            // falls into the catch and shows the error dialog.
            if(strTrCode.equals("COLABO2_SENDIENCE_R101")){
                TX_COLABO2_SENDIENCE_R101_RES tx = new TX_COLABO2_SENDIENCE_R101_RES(this, objRec, strTrCode);
                loadAssistantList(tx);
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String strTrCode) {

    }


    /**
     * Builds the vertical list from the response records. It runs on every R101 reply, replacing
     * any previous adapter, and hands over the empty-message view that the filter toggles.
     */
    private void loadAssistantList(TX_COLABO2_SENDIENCE_R101_RES tx) throws JSONException{
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ArrayList<ParticipantListItem> assitantList = ParticipantListItem.parseRecords(tx.getSendienceRec());

        assistantAdapter = new AssistantListAdapter(this, assitantList);
        assistantAdapter.setEmptyView(findViewById(R.id.tv_EmptyMessage));
        recyclerView.setAdapter(assistantAdapter);
    }

    /**
     * Holds two list references: originalItems, the full parsed list, and displayedItems, what the
     * RecyclerView shows. Both point to the same list until a filter result is published.
     */
    public class AssistantListAdapter extends RecyclerView.Adapter<AssistantListAdapter.ViewHolder> implements Filterable{
        private Context context;
        private List<ParticipantListItem> displayedItems;
        private List<ParticipantListItem> originalItems;
        private View emptyView;

        /**
         * One filter instance is reused for every query.
         */
        private SearchFilter searchFilter = new SearchFilter();

        public AssistantListAdapter(Context context, List<ParticipantListItem> items){
            originalItems = items;
            displayedItems = originalItems;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }

        @Override
        public Filter getFilter() {
            return searchFilter;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.nameText.setText(displayedItems.get(position).getUserName());
            // The profile image is loaded from the row's getEmail value, which the click handler
            // also returns as the profile photo. It is cropped to a circle, with the person icon
            // shown as placeholder and on error.
            Glide.with(context)
                    .load(displayedItems.get(position).getEmail())
                    .transform(new CircleTransform(context))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(holder.profileImage);

            // The check is hidden first because holders are recycled and may still show a previous
            // row's check.
            holder.checkImage.setVisibility(View.GONE);
            if(selectedAssistantData != null){
                // Because && binds tighter than ||, a row matches in three cases: on an equal user
                // id, on a non-empty selected email equal to the row's getMemo, or on a non-empty
                // selected phone equal to the row's getPhoto. An empty email or phone never
                // matches.
                if(selectedAssistantData.getUserId().equals(displayedItems.get(position).getUserId())||
                        !TextUtils.isEmpty(selectedAssistantData.getEmail()) && selectedAssistantData.getEmail().equals(displayedItems.get(position).getMemo()) ||
                        !TextUtils.isEmpty(selectedAssistantData.getPhone()) && selectedAssistantData.getPhone().equals(displayedItems.get(position).getPhoto())
                        ){
                    holder.checkImage.setVisibility(View.VISIBLE);
                }
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToDoAssistantData data = new ToDoAssistantData();

                    data.setUserType(displayedItems.get(position).getUserName());
                    // The company value picks the result type. CP returns a phone, with the
                    // device's network country ISO as the national code. EM returns the memo as
                    // the email. Otherwise a non-empty user id returns an internal user, and a row
                    // with none of these yields null data.
                    if("CP".equals(displayedItems.get(position).getCompany())){
                        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        data.setNationalCode(tManager.getNetworkCountryIso());
                        data.setPhone(displayedItems.get(position).getPhoto());
                    }else if("EM".equals(displayedItems.get(position).getCompany())){
                        data.setEmail(displayedItems.get(position).getMemo());
                    }else if(!TextUtils.isEmpty(displayedItems.get(position).getUserId())){
                        data.setUserId(displayedItems.get(position).getUserId());
                        data.setInternationalId(displayedItems.get(position).getMobile());
                        data.setProfilePhoto(displayedItems.get(position).getEmail());
                    }else{
                        data = null;
                    }


                    Intent returnIntent = new Intent();
                    // The result always carries the POSITION extra, even when the assistant data
                    // is null.
                    returnIntent.putExtra(ToDoAssistantData.class.getSimpleName(), (Parcelable) data);
                    returnIntent.putExtra("POSITION", listPosition);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    GAUtils.logEvent(SelectableAssistantList.this, GAEventsConstants.TODO_ASSIGNEE_SELECT.selectAtListEvent);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_selectable_assistant_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private ImageView profileImage;
            private ImageView checkImage;
            private View rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_UserName);
                profileImage = itemView.findViewById(R.id.iv_profile);
                checkImage = itemView.findViewById(R.id.iv_CheckImg);
                rootView = itemView;
            }
        }

        /**
         * As with android.widget.Filter, performFiltering runs on a worker thread and
         * publishResults runs on the UI thread.
         */
        private class SearchFilter extends Filter{
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final String prefixString = constraint.toString().toLowerCase();
                FilterResults newResults = new FilterResults();
                // Always filters the full original list, so deleting characters widens the results
                // again instead of narrowing the last result.
                List<ParticipantListItem> values = originalItems;

                final int count = values.size();
                final List<ParticipantListItem> newValues = new ArrayList<>();

                // For example, the query "ann" keeps users named "Anna Lee" and "Joanna" and drops
                // "Ben". An empty query keeps every row, because every string contains the empty
                // string.
                for(int i = 0; i < count; i++) {
                    final ParticipantListItem value = values.get(i);
                    final String valueText = value.getUserName().toLowerCase();

                    // Case-insensitive match anywhere in the user name
                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                newResults.values = newValues;
                newResults.count = newValues.size();
                final int resultCount = newResults.count;

                // The empty-message view is a UI element, so its visibility is switched on the UI
                // thread rather than from this worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyView.setVisibility(resultCount == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                return newResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the filtered copy; originalItems is left
                // untouched.
                displayedItems = (List<ParticipantListItem>)results.values;
                notifyDataSetChanged();
            }
        }

        public void setEmptyView(View emptyView){
            this.emptyView = emptyView;
        }
    }
}
