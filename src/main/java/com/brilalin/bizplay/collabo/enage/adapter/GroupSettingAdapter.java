/*
 * Shows organization members as checkable rows for GroupSettingActivity. Each bind sets the name
 * and the check icon from the item's group flag or its own selected flag. A click tells the
 * activity to add or remove the member, flips the item's flag and icon, and then calls
 * sendOrganizationListUpdate with code 2. The host activity must be both a GroupSettingActivity
 * and a BaseActivity, or the casts in the click handler throw ClassCastException.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.app.Activity;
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

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.GroupSettingActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class GroupSettingAdapter extends RecyclerView.Adapter  {

    private Activity activity;

    /**
     * Kept by reference from the constructor or setItems. It must be non-null, because
     * getItemCount reads its size.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();

    public GroupSettingAdapter(Activity activity, ArrayList<OrganizationItem> items){
        this.activity  = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final OrganizationItem item =  items.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder)holder;

        // The listener is replaced on each bind, so it always acts on the item and holder of the
        // latest binding.
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintLog.printSingleLog("sds","item.getDELETE_YN() >> "+item.getEmail());
                PrintLog.printSingleLog("sds","item.getGROUP_MEMBER_YN() >> "+item.getGroupName());
                // getSelected() must be non-null when a row is clicked. The activity is called
                // before the flag flips, so removeGroupMember or addGroupMember still sees the
                // item's old value.
                if(item.getSelected().equals("Y") == true){
                    ((GroupSettingActivity)activity).removeGroupMember(item);
                    item.setSelected("N");
                    itemHolder.ivCheck.setImageResource(R.drawable.uncheck_btn);
                }else{
                    ((GroupSettingActivity)activity).addGroupMember(item);
                    item.setSelected("Y");
                    itemHolder.ivCheck.setImageResource(R.drawable.check_btn);
                }

                ((BaseActivity)activity).sendOrganizationListUpdate(activity, 2);
            }
        });

        // Only the name is filled. ivPhoto and dividerLine keep whatever the layout or an earlier
        // binding left in them.
        itemHolder.tvName.setText(item.getEmplName());

        // getGroupName() must be non-null. When it is "Y", the row is forced to checked and the
        // flag set to "Y". Otherwise the icon follows the item's own flag.
        if(item.getGroupName().equals("Y") == true){
            // Because of this override, clicking such a row unchecks it and sets the flag to "N",
            // but the next bind sees getGroupName() still "Y" and checks it again.
            item.setSelected("Y");
            itemHolder.ivCheck.setImageResource(R.drawable.check_btn);
        }else if("Y".equals(item.getSelected())){
            itemHolder.ivCheck.setImageResource(R.drawable.check_btn);
        }else{
            itemHolder.ivCheck.setImageResource(R.drawable.uncheck_btn);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so RecyclerView attaches the row itself while still using the
        // parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_setting_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public void setItems(ArrayList<OrganizationItem> items){
        this.items = items;
        // Rebinds every row, which reapplies the group-flag override to each item.
        this.notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_Item)
        public LinearLayout llItem;
        @BindView(R.id.iv_Check)
        public ImageView ivCheck;
        @BindView(R.id.iv_Photo)
        public ImageView ivPhoto;
        @BindView(R.id.tv_Name)
        public TextView tvName;
        @BindView(R.id.dividerLine)
        public View dividerLine;


        /**
         * ButterKnife.bind fills the five fields from itemView before any bind call reads them.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
