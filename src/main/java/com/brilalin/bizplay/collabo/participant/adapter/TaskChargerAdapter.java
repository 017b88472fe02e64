/*
 * Shows participants as rows with a photo, a name, a company and department line and a checkbox.
 * The host passes its list through setParticipants. On each bind, a row's checked flag is
 * recomputed from the selection held by the host activity when that activity is a
 * TaskChargerSelectActivity. An optional empty view is shown or hidden from the row count, both
 * directly after setParticipants and through a data observer that setEmptyView registers.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class TaskChargerAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 before setParticipants; after that it refers to the
     * caller's own list object.
     */
    private ArrayList<Participant> participants = new ArrayList<>();

    public TaskChargerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        return participants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Participant participant = participants.get(position);
        final TaskChargerHolderView viewHolder = (TaskChargerHolderView) holder;
        // 사용자 사진 설정
        Glide
                .with(activity)
                .load(participant.getProfileUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.photoView);


        viewHolder.nameView.setText(participant.getName());
        // 선택 업데이트
        if (activity instanceof TaskChargerSelectActivity) {
            participant.setChecked(((TaskChargerSelectActivity)activity).getSelectedParticipants().indexOf(participant) >= 0);

        }
        PrintLog.printSingleLog("sds", "" + participant.getName() + "(" + position + ") >> " + participant.isChecked());

        viewHolder.selectCheckBox.setChecked(participant.isChecked());
        // TextUtils.isEmpty is true for null as well as an empty string, so a participant with no
        // URL gets the plain icon without a load; otherwise the photo is cropped by
        // CircleTransform, with that icon shown while loading and on failure.
        if (!TextUtils.isEmpty(participant.getProfileUrl())) {
            // 이미지 로드
            Glide
                    .with(activity)
                    .load(participant.getProfileUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(viewHolder.photoView);



        } else {
            viewHolder.photoView.setImageBitmap(null);
            viewHolder.photoView.setImageResource(R.drawable.person_icon_circle);
        }

        viewHolder.nameView.setText(participant.getName());

        viewHolder.subDescriptionView.setText(ContactUtils.joinNames(participant.getCompanyName(), participant.getDepartmentName()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.task_charger_select_item, parent, false);

        return new TaskChargerHolderView(view);
    }

    public class TaskChargerHolderView extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private TextView nameView;
        private TextView subDescriptionView;
        private CheckBox selectCheckBox;

        public TaskChargerHolderView(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.iv_Photo);
            nameView = itemView.findViewById(R.id.tv_Name);
            subDescriptionView = itemView.findViewById(R.id.tv_SubDescription);
            selectCheckBox = itemView.findViewById(R.id.cb_Select);
        }
    }

    private View emptyView;

    /**
     * Only onChanged is overridden, so the empty view follows notifyDataSetChanged but not
     * item-range notifications, whose default handlers do nothing.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            checkEmptyData();
        }

    };

    /**
     * For example, 0 participants gives VISIBLE and 3 gives GONE; with no empty view set, it only
     * logs.
     */
    public void checkEmptyData() {
        if (emptyView != null) {
            PrintLog.printSingleLog("sds", "checkEmptyData >> not null ");

            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            PrintLog.printSingleLog("sds", "checkEmptyData >> null ");
        }

    }

    public void registerDataObserver() {

        // hasObservers counts every observer, including the one a RecyclerView registers when the
        // adapter is attached, so calling setEmptyView after setAdapter leaves dataObserver
        // unregistered.
        if (!hasObservers()) {
            PrintLog.printSingleLog("sds", "setAdapterDataObserver >> not hasObservers");

            this.registerAdapterDataObserver(this.dataObserver);
        } else {
            PrintLog.printSingleLog("sds", "setAdapterDataObserver >> hasObservers ");
        }
    }


    public void setEmptyView(View emptyView) {
        // A null argument is ignored, so an empty view set earlier stays in place.
        if (emptyView != null) {
            PrintLog.printSingleLog("sds", "setEmptyView >> not null");
            this.emptyView = emptyView;

            registerDataObserver();
        } else {
            PrintLog.printSingleLog("sds", "setEmptyView >> null ");
        }

    }

    public void setParticipants(ArrayList<Participant> participants) {
        this.participants = participants;
        this.notifyDataSetChanged();

        // Called directly so the empty view is updated even when dataObserver was never
        // registered.
        checkEmptyData();
    }
}
