/*
 * Lists contacts to pick for a chat invitation, each row with an avatar, a name, an optional
 * second line, an optional company/message line and a checkbox. The hosting activity must be a
 * ChattingInviteActivity. Its getSelectedItems list decides which rows are checked, and row taps
 * call its addItem or removeItem. Once an empty-state view is set, it is shown or hidden whenever
 * the adapter reports a full data change.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;

import java.util.ArrayList;

public class ChattingInviteAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Starts empty so getItemCount is zero before setItems is called. setItems replaces this
     * reference with the caller's list.
     */
    private ArrayList<CnplListItem> items =new ArrayList<>();

    private View emptyView = null;

    public ChattingInviteAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChattingInviteViewHolder viewHolder = (ChattingInviteViewHolder) holder;
        final CnplListItem cnplItem = items.get(position);

        // The placeholder drawable shows while the image loads and also replaces a failed or null
        // load.
        Glide.with(activity)
                .load(cnplItem.getProfileImage())
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.photoView);

        viewHolder.nameView.setText(cnplItem.getUserName());

        if(!TextUtils.isEmpty(cnplItem.getProfileUrl())) {
            viewHolder.positionView.setText(cnplItem.getProfileUrl());
            viewHolder.positionView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.positionView.setVisibility(View.GONE);
        }

        // Builds the company line. With both parts present it shows, e.g., "Sales | Hi". With only
        // one part it shows that part alone, and with neither it hides the view with GONE.
        if(!TextUtils.isEmpty(cnplItem.getCompanyName())){
            if(!TextUtils.isEmpty(cnplItem.getLastMessage())){
                String CompanyNameInfo = cnplItem.getCompanyName()+" | "+cnplItem.getLastMessage();
                viewHolder.companyView.setText(CompanyNameInfo);
            }else {
                viewHolder.companyView.setText(cnplItem.getCompanyName());
            }
            viewHolder.companyView.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(cnplItem.getLastMessage())){
            viewHolder.companyView.setText(cnplItem.getLastMessage());
            viewHolder.companyView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.companyView.setVisibility(View.GONE);
        }

        // Re-derives the check state on every bind from the activity's selected list. indexOf
        // compares by equals, so a recycled row never carries another item's check mark.
        cnplItem.setCheckedFlag(((ChattingInviteActivity)activity).getSelectedItems().indexOf(cnplItem) > -1 ? true : false);
        viewHolder.checkBox.setChecked(cnplItem.isChecked());

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag and the checkbox are toggled together, then the activity's
                // selection is updated to match, keeping it in step with what the next bind reads.
                cnplItem.setCheckedFlag(!cnplItem.isChecked());
                viewHolder.checkBox.setChecked(cnplItem.isChecked());
                if (cnplItem.isChecked()) {

                    ((ChattingInviteActivity)activity).addItem(cnplItem);
                } else {
                    ((ChattingInviteActivity)activity).removeItem(cnplItem);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.chatting_invite_item,parent,false);
        return new ChattingInviteViewHolder(view);
    }

    /**
     * Does nothing until setEmptyView has supplied a view. For example, zero items shows the view
     * and three items hide it.
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only onChanged is overridden, so the empty view follows notifyDataSetChanged, which setItems
     * calls, and not the item-range notifications.
     */
    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public void registerEmptyViewObserver() {
        registerAdapterDataObserver(observer);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null view is ignored and leaves any earlier empty view and observer in place.
     */
    public void setEmptyView(View view) {
        if (view != null) {
            emptyView = view;
            registerEmptyViewObserver();
        }
    }

    public class ChattingInviteViewHolder extends RecyclerView.ViewHolder{

        ImageView photoView;
        TextView nameView;
        TextView positionView;
        TextView companyView;
        CheckBox checkBox;
        View rootView;

        public ChattingInviteViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            photoView = itemView.findViewById(R.id.iv_UserPhoto);
            nameView = itemView.findViewById(R.id.tv_Name);
            positionView = itemView.findViewById(R.id.tv_Rspt);
            companyView = itemView.findViewById(R.id.tv_CompanyName);
            checkBox= itemView.findViewById(R.id.checkBox);
        }
    }

}
