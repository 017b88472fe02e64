/*
 * Lists the files attached to a post as a scrolling list. It uses two row kinds: a header row,
 * marked by its checked flag, that shows how many files there are, and file rows that show the
 * name, formatted size, type icon and a remove button. Removing a file changes the list in place
 * and refreshes the list. When the host is a ModifyPost screen, that screen's bottom bar is
 * updated too. Any error while building a row is reported through ErrorUtils instead of crashing
 * the list.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class PostAttachFileAdapter extends BaseAdapter {
    private ArrayList<AttachFileItem> items = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener;

    public PostAttachFileAdapter(Context context, View.OnClickListener clickListener, ArrayList<AttachFileItem> items) {
        this.context = context;
        this.clickListener = clickListener;
        // Holds the caller's list object, so removals made by the remove button change that same
        // list.
        this.items = items;
    }

    @Override
    public AttachFileItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the list reference and redraws at once; the log reads the size after the swap.
     */
    public void setItems(ArrayList<AttachFileItem> items) {
        this.items = items;
        notifyDataSetChanged();
        PrintLog.printSingleLog("orin","setDataList // list.size >> "+this.items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types lets the list recycle a header view only for the header and a file
        // view only for file rows, which the inflate-once code below depends on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A checked item is the header row (type 0); every other item is a file row (type 1).
        return items.get(position).isChecked() == true ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);

            // A recycled view already has the layout for this type, so inflating happens only when
            // none is given.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (type == 0) {
                    convertView = inflater.inflate(R.layout.content_post_attach_header, null);
                } else if (type == 1) {
                    convertView = inflater.inflate(R.layout.content_post_attach_file_item, null);
                }
                PrintLog.printSingleLog("orin","getView // position >> "+position+" // type >> "+type);
            }

            final AttachFileItem item = items.get(position);
            if (type == 0) {
                TextView tv_PhotoCount = convertView.findViewById(R.id.tv_PhotoCount);

                // The header itself is in the list, so it is subtracted: a header plus 3 files
                // shows a count of 3.
                tv_PhotoCount.setText(String.format(context.getString(R.string.text_file_count), String.valueOf(items.size()-1)));
            } else if (type == 1) {
                LinearLayout layoutFileItemContainer = convertView.findViewById(R.id.layoutFileItemContainer);
                TextView tvFileItemName = convertView.findViewById(R.id.tvFileItemName);
                TextView tvFileItemSize = convertView.findViewById(R.id.tvFileItemSize);
                ImageButton btnFileRemove = convertView.findViewById(R.id.btnFileRemove);

                tvFileItemName.setText(item.getFileName());
                tvFileItemSize.setText(FormatUtil.formatFileSizeOrEmpty(item.getFileSize()));
                UIUtils.setFileTypeIcon(item.getFileName(), layoutFileItemContainer);

                btnFileRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object, not by position, so the right item goes even if
                        // positions moved since this row was bound.
                        items.remove(item);
                        // Only the header is left, so remove it too
                        if(items.size() == 1) items.remove(0);

                        notifyDataSetChanged();

                        // Only a ModifyPost host is told to refresh its bottom bar; other hosts
                        // see just the list change.
                        if (context instanceof ModifyPost) {
                            ((ModifyPost)context).refreshBottomBar();
                        }
                    }
                });
            }
        } catch (Exception e){
            // The error is reported and convertView is returned as it stands, which may be a
            // partly bound or null view.
            ErrorUtils.reportException(e);
        }
        return convertView;
    }
}
