/*
 * Shows person search results in a RecyclerView, with one row type for every item. Each bind fills
 * the photo, name, subtitle line, division line and status icon from an OrganizationItem. It
 * routes the chat button to the hosting SearchOrganizationActivity and opens a name-card popup
 * when the row is tapped. The list is kept by reference and replaced wholesale through setItems.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.SearchOrganizationActivity;

import java.util.ArrayList;

public class SearchOrganizationAdapter extends RecyclerView.Adapter {

    /**
     * The constructor and setItems store the caller's list reference.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();
    private Activity activity;

    public SearchOrganizationAdapter(Activity activity, ArrayList<OrganizationItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<OrganizationItem> items) {
        this.items = items;
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrganizationItem item = items.get(position);
        // There is no type check here, so every item is drawn as a person row whatever its item
        // type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Glide.with(activity)
                .load(item.getDvsnPath())
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .into(itemViewHolder.ivPhoto);

        itemViewHolder.tvName.setText(item.getFileName());

        // The subtitle shows only when getEmplCode is non-empty.
        if (!TextUtils.isEmpty(item.getEmplCode())) {
            itemViewHolder.tvRspt.setText(item.getEmplCode());
            itemViewHolder.tvRspt.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.tvRspt.setVisibility(View.GONE);
        }

        // Upper "A" with division "B" gives "A | B". Upper "A" alone gives "A". Division "B" alone
        // gives "B". When both are empty the line is hidden.
        if (!TextUtils.isEmpty(item.getUpperCode())) {
            if (!TextUtils.isEmpty(item.getDvsnNm())) {
                itemViewHolder.tvDvsn.setText(item.getUpperCode()+" | "+item.getDvsnNm());
            } else {
                itemViewHolder.tvDvsn.setText(item.getUpperCode());
            }
            itemViewHolder.tvDvsn.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(item.getDvsnNm())) {
            itemViewHolder.tvDvsn.setVisibility(View.GONE);
        } else {
            itemViewHolder.tvDvsn.setText(item.getDvsnNm());
            itemViewHolder.tvDvsn.setVisibility(View.VISIBLE);
        }

        // The chat button's visibility is never set here, so it keeps whatever the layout gives
        // it.
        itemViewHolder.flBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChat(item);
            }
        });

        itemViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and email defaults come from getFileName, getTitle and getSequence.
                // Unlike the detail list, the parent division here is taken from the item.
                NameCardDefaultValue m = new NameCardDefaultValue();
                m.name = item.getFileName();
                m.phone = item.getTitle();
                m.email = item.getSequence();

                Extra_NameCard extra = new Extra_NameCard(activity);
                extra.param.setTargetUserId(item.getUserId());
                extra.param.setParentDvsn(item.getParentDvsn());
                extra.param.setShowEmplInfoYn("Y");
                extra.param.setFromOrganizationYn("Y");

                ParticipantNameCardPopup pop = new ParticipantNameCardPopup(activity, extra);
                pop.setDefaultValue(m);
                pop.show(v);
            }
        });
        // Only keys "0" to "3" set an image. Other keys, and a null key, clear the image.
        setStatusIcon(itemViewHolder, item.getParentNm());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout and holder class, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_organization_item, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_Item)
        public LinearLayout llItem;
        @BindView(R.id.iv_Photo)
        public ImageView ivPhoto;
        @BindView(R.id.iv_Status)
        public ImageView iv_Status;
        @BindView(R.id.tv_Name)
        public TextView tvName;
        @BindView(R.id.tv_Rspt)
        public TextView tvRspt;
        @BindView(R.id.tv_Dvsn)
        public TextView tvDvsn;
        @BindView(R.id.fl_BtnChat)
        public FrameLayout flBtnChat;
        @BindView(R.id.dividerLine)
        public View dividerLine;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the annotated fields through the matching ViewBinding class, so each id must
            // exist in search_organization_item.
            ButterKnife.bind(this, itemView);
        }
    }

    private void setStatusIcon(ItemViewHolder holder, String key) {
        // null is mapped to the empty string, because a switch on a null String throws
        // NullPointerException.
        switch (key == null ? "" : key) {
            case "0":
                holder.iv_Status.setImageResource(R.drawable.circle_frame_green);
                break;
            case "1":
                holder.iv_Status.setImageResource(R.drawable.circle_frame_darkgray);
                break;
            case "2":
                holder.iv_Status.setImageResource(R.drawable.circle_frame_orange);
                break;
            case "3":
                holder.iv_Status.setImageResource(R.drawable.circle_frame_red);
                break;
            default:
                holder.iv_Status.setImageDrawable(null);
                break;
        }
    }

    private void openChat(OrganizationItem item) {
        // The cast sits inside the try block, so a host that is not a SearchOrganizationActivity
        // only prints a stack trace.
        try {
            ((SearchOrganizationActivity) activity).requestChat(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
