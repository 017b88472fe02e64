/*
 * Shows organization entries as checkable rows for AddOrganizationActivity and keeps each row's
 * check mark in step with that activity's selection list. Each bind fills the photo, name and
 * subtitle texts. It then rewrites the item's "Y"/"N" flag from whether the activity's
 * getSelectedItems() contains the item, and installs a click handler that flips the flag, the icon
 * and the activity's selectedItems, then calls updateAddButton. The host activity must be an
 * AddOrganizationActivity, or the casts in bind and click throw ClassCastException.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.AddOrganizationActivity;

import java.util.ArrayList;

public class AddOrganizationAdapter extends RecyclerView.Adapter {

    /**
     * Serves as the Glide context and is cast to AddOrganizationActivity to read and change the
     * selection.
     */
    private Activity activity;

    private ArrayList<OrganizationItem> items = new ArrayList<>();

    public AddOrganizationAdapter(Activity activity, ArrayList<OrganizationItem> items){
        this.activity = activity;
        // The list is kept by reference, so changes the caller makes to it appear only after a
        // notify call such as the one in setItems.
        this.items = items;
    }

    public void setItems(ArrayList<OrganizationItem> items){
        this.items = items;
        // Redraws every row, so each check mark is recomputed from the activity's selection.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must not be null, or this throws NullPointerException.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder)holder;
        final OrganizationItem item = items.get(position);

        // Loads getDvsnPath() as the row photo, cropped by CircleTransform. The person icon is
        // shown while the image loads.
        Glide.with(this.activity)
                .load(item.getDvsnPath())
                .transform(new CircleTransform(this.activity))
                .placeholder(R.drawable.person_icon_circle)
                .into(itemHolder.ivPhoto);

        itemHolder.tvName.setText(item.getFileName());
        // An empty or null code hides tvRspt with GONE, so the row takes no space for it.
        if(!TextUtils.isEmpty(item.getEmplCode())){
            itemHolder.tvRspt.setText(item.getEmplCode());
            itemHolder.tvRspt.setVisibility(View.VISIBLE);
        }else{
            itemHolder.tvRspt.setVisibility(View.GONE);
        }

        // With upper "A" and division "B" the text is "A | B". With only "A" it is "A", and with
        // only "B" it is "B". With neither, tvDvsn is hidden and its old text is left as it was.
        if(!TextUtils.isEmpty(item.getUpperCode())){
            if(!TextUtils.isEmpty(item.getDvsnNm())){
                itemHolder.tvDvsn.setText(item.getUpperCode() + " | " + item.getDvsnNm());
            }else{
                itemHolder.tvDvsn.setText(item.getUpperCode());
            }
            itemHolder.tvDvsn.setVisibility(View.VISIBLE);
        }else{
            if(TextUtils.isEmpty(item.getDvsnNm()) == true) {
                itemHolder.tvDvsn.setVisibility(View.GONE);
            }
            else {
                itemHolder.tvDvsn.setText(item.getDvsnNm());
                itemHolder.tvDvsn.setVisibility(View.VISIBLE);
            }
        }

        // Restore the check state from the activity's current selection
        int index = ((AddOrganizationActivity)this.activity).getSelectedItems().indexOf(item);

        // The flag is rewritten from the selection list on every bind. indexOf matches through
        // OrganizationItem.equals, so a recycled holder or a reloaded item object still shows the
        // right icon.
        if(index > -1){
            item.setSelected("Y");
            itemHolder.ivCheck.setImageResource(R.drawable.check_btn);
        }else{
            item.setSelected("N");
            itemHolder.ivCheck.setImageResource(R.drawable.uncheck_btn);
        }

        // A new listener replaces the old one on each bind, so a click acts on the item and holder
        // of the latest binding only.
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is never null here because the bind above always sets it. Adding to or
                // removing from selectedItems keeps that list in step with the flag, so the next
                // bind shows the same state.
                if(item.getSelected().equals("Y") == true){
                    itemHolder.ivCheck.setImageResource(R.drawable.uncheck_btn);
                    item.setSelected("N");
                    ((AddOrganizationActivity)activity).selectedItems.remove(item);
                }else{
                    itemHolder.ivCheck.setImageResource(R.drawable.check_btn);
                    item.setSelected("Y");
                    ((AddOrganizationActivity)activity).selectedItems.add(item);
                }

                ((AddOrganizationActivity)activity).updateAddButton(item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_organization_item, viewGroup, false);
        return new AddOrganizationAdapter.ItemViewHolder(view);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and must be bound before
     * onBindViewHolder reads them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Photo)
        public ImageView ivPhoto;
        @BindView(R.id.iv_Status)
        public ImageView ivStatus;
        @BindView(R.id.tv_Name)
        public TextView tvName;
        @BindView(R.id.tv_Rspt)
        public TextView tvRspt;
        @BindView(R.id.tv_Dvsn)
        public TextView tvDvsn;
        @BindView(R.id.ll_Item)
        public LinearLayout llItem;
        @BindView(R.id.dividerLine)
        public View dividerLine;
        @BindView(R.id.iv_Check)
        public ImageView ivCheck;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
