/*
 * Shows pending join requests as RecyclerView rows, each with a circular photo, a user name, a
 * request line, and decline and approval buttons. Rows read the shared items list by position.
 * Taps go through the view holder to the hosting activity, which is cast to ManagerSetting. The
 * activity receives the tapped item with true for approval or false for decline. setItems swaps in
 * a new list and redraws every row.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.config.ManagerSetting;
import com.brilalin.bizplay.collabo.config.adapter.item.AwaitingApprovalItem;

import java.util.ArrayList;

public class AwaitingApprovalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: the list passed in is read directly, and setItems replaces it.
     */
    private ArrayList<AwaitingApprovalItem> items;
    private Activity activity;

    public AwaitingApprovalAdapter(Activity activity, ArrayList<AwaitingApprovalItem> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type. Glide then
        // loads the item's date value as the image source, cropped to a circle, showing the person
        // icon while loading and on error.
        AwaitingApprovalViewHolder viewHolder = (AwaitingApprovalViewHolder) holder;

        //이미지 설정
        Glide.with(this.activity)
                .load(items.get(position).date)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this.activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.ivUserPhoto);

        //사용자명
        viewHolder.tvUserName.setText(items.get(position).name);

        // The request line is the item's status value, two spaces, then text_task_request.
        String date = items.get(position).status + "  " + this.activity.getString(R.string.text_task_request);
        viewHolder.tvRequestDttm.setText(date);

        //bottomLine
        viewHolder.bottomLine.setVisibility(View.VISIBLE);
        // The divider is set visible first because a recycled holder may still be GONE from an
        // earlier last-row bind; with 3 items, only position 2 hides it.
        if(position == (items.size()-1))
            viewHolder.bottomLine.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view  = inflater.inflate(R.layout.awaiting_approval_item, parent, false);
        return new AwaitingApprovalViewHolder(view);
    }

    public void setItems(ArrayList<AwaitingApprovalItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class AwaitingApprovalViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivUserPhoto)
        ImageView ivUserPhoto;
        @BindView(R.id.tvRequestDttm)
        TextView tvRequestDttm;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.rlDecline)
        RelativeLayout rlDecline;
        @BindView(R.id.rlApproval)
        RelativeLayout rlApproval;
        @BindView(R.id.bottomLine)
        View bottomLine;

        AwaitingApprovalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onViewClick(View view){
            // getAdapterPosition returns NO_POSITION while the row is being removed or awaits a
            // layout pass; such taps are dropped rather than indexing items with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (view.getId()) {
                case R.id.rlDecline:
                    ((ManagerSetting)activity).respondToJoinRequest(items.get(position), false);
                    break;
                case R.id.rlApproval:
                    ((ManagerSetting)activity).respondToJoinRequest(items.get(position), true);
                    break;
                default:
                    break;
            }
        }
    }
}
