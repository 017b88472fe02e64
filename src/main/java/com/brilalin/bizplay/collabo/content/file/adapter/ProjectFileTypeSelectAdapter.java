/*
 * Drives a single-choice list of file filters in one of two modes. Mode 0 (firstType) offers
 * search-scope choices with three icons, and any other mode offers file-type choices with ten
 * icons. Tapping a row moves the enabled flag from the previous selection to that row and strips
 * any parenthesized suffix from its name. It then asks the hosting ProjectFileList to filter by
 * that title and type code, logs an analytics event for the position, and rebinds all rows. Icons
 * are looked up by row position, so setTypeList must supply no more items than the mode has icons.
 */
package com.brilalin.bizplay.collabo.content.file.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.file.model.ProjectFileTypeData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.ArrayList;

public class ProjectFileTypeSelectAdapter  extends RecyclerView.Adapter {
    private Activity activity;
    private int mode;
    private final int firstType = 0;
    private final int secondType =1;

    private ArrayList<ProjectFileTypeData> typeList = new ArrayList<>();
    private ArrayList<Integer> iconList = new ArrayList<>();
    /**
     * Tracks which item currently holds the enabled flag, so a tap can clear it; it assumes the
     * first item starts enabled.
     */
    private int selectedPosition = 0; // 기본 항목이 첫째로 선택되어 있음

    public ProjectFileTypeSelectAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;

        initIcons();
    }

    /**
     * Icon order must match row order, since onBindViewHolder reads iconList by position: 3
     * entries for mode 0 and 10 otherwise.
     */
    private void initIcons() {
        iconList.clear();
        if (mode == firstType) {
            iconList.add(R.drawable.img_inbox_01);
            iconList.add(R.drawable.img_inbox_12);
            iconList.add(R.drawable.img_inbox_11);
        } else {
            iconList.add(R.drawable.img_inbox_01);
            iconList.add(R.drawable.img_inbox_02);
            iconList.add(R.drawable.img_inbox_03);
            iconList.add(R.drawable.img_inbox_04);
            iconList.add(R.drawable.img_inbox_05);
            iconList.add(R.drawable.img_inbox_06);
            iconList.add(R.drawable.img_inbox_07);
            iconList.add(R.drawable.img_inbox_08);
            iconList.add(R.drawable.img_inbox_09);
            iconList.add(R.drawable.img_inbox_10);
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ProjectFileTypeData data = typeList.get(position);
        ProjectFileTypeViewHolder viewHolder = (ProjectFileTypeViewHolder) holder;
        // A row past the icon count throws IndexOutOfBoundsException here, e.g. a fourth item in
        // mode 0.
        viewHolder.icon.setBackgroundResource(iconList.get(position));
        viewHolder.labelView.setText(data.getTypeName());
        // The check mark follows each item's enabled flag and not selectedPosition directly.
        viewHolder.selectedIcon.setVisibility(data.isEnabled() ? View.VISIBLE : View.GONE);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 2 disables row 0, sets
                // selectedPosition to 2 and enables row 2.
                typeList.get(selectedPosition).setEnabled(false);
                selectedPosition = position;
                typeList.get(selectedPosition).setEnabled(true);
                String title = typeList.get(selectedPosition).getTypeName();
                // "Images (12)" becomes "Images "; the text before "(" is kept, including its
                // trailing space.
                if (title.indexOf("(") > -1) {
                    title = title.substring(0, title.indexOf("("));
                }
                // Mode 0 filters by search type and other modes filter by file type; either way
                // the activity must be a ProjectFileList.
                if (mode == firstType) {
                    ((ProjectFileList)activity).filterBySearchType(title, typeList.get(selectedPosition).getTypeCode());
                }else {
                    ((ProjectFileList)activity).filterByFileType(title, typeList.get(selectedPosition).getTypeCode());
                }

                sendGaEvent(mode, selectedPosition);
                // A full rebind is needed because two rows changed their check marks: the old
                // selection and the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_file_type_list_item, parent, false);
        ProjectFileTypeViewHolder viewHolder = new ProjectFileTypeViewHolder(v);

        return viewHolder;
    }

    public class ProjectFileTypeViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView icon;
        private TextView labelView;
        private ImageView selectedIcon;

        public ProjectFileTypeViewHolder(@NonNull View v) {
            super(v);
            container = v.findViewById(R.id.ll_FileType);
            icon = v.findViewById(R.id.iv_FileTypeImage);
            labelView = v.findViewById(R.id.tv_FileTypeText);
            selectedIcon = v.findViewById(R.id.iv_FileTypeSelect);
        }
    }

    /**
     * Maps mode and position to an analytics event constant; a position without a case leaves
     * event as "", which is still passed to logEvent.
     */
    public void sendGaEvent(int mode, int position) {
        String event = "";
        if (mode == firstType) {
            switch(position) {
                case 0:
                    event = GAEventsConstants.FILE_COL.STORAGE_FIRST;
                    break;
                case 1:
                    event = GAEventsConstants.FILE_COL.STORAGE_SECOND;
                    break;
                case 2:
                    event = GAEventsConstants.FILE_COL.STORAGE_THIRD;
                    break;
            }
        } else {
            switch(position) {
                case 0:
                    event = GAEventsConstants.FILE_COL.TYPE_FIRST;
                    break;

                case 1:
                    event = GAEventsConstants.FILE_COL.TYPE_SECOND;
                    break;

                case 2:
                    event = GAEventsConstants.FILE_COL.TYPE_THIRD;
                    break;

                case 3:
                    event = GAEventsConstants.FILE_COL.TYPE_FOURTH;
                    break;

                case 4:
                    event = GAEventsConstants.FILE_COL.TYPE_FIFTH;
                    break;

                case 5:
                    event = GAEventsConstants.FILE_COL.TYPE_SIXTH;
                    break;

                case 6:
                    event = GAEventsConstants.FILE_COL.TYPE_SEVENTH;
                    break;

                case 7:
                    event =  GAEventsConstants.FILE_COL.TYPE_EIGHTH;
                    break;

                case 8:
                    event = GAEventsConstants.FILE_COL.TYPE_NINTH;
                    break;

                case 9:
                    event = GAEventsConstants.FILE_COL.TYPE_TENTH;
                    break;
            }
        }

        GAUtils.logEvent(activity, event);
    }

    /**
     * Replaces the list reference without resetting selectedPosition, so the new list's enabled
     * flags should agree with the current selection.
     */
    public void setTypeList(ArrayList<ProjectFileTypeData> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }
}
