/*
 * Shows the files attached to a reply as rows, each with an icon, a name, a size and a delete
 * button. Only the first row gets a top margin. Delete removes that file from the list given to
 * the constructor, which is the caller's own list. It then asks a PostDetailView host to update
 * the editor's visibility and redraws the rows.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;

import java.util.ArrayList;

/**
 * 파일 첨부 Adapter
 *
 */

public class PostDetailViewReplyAttachAdapter extends BaseAdapter {
    private Activity activity = null;
    private View itemView = null;
    private ArrayList<AttachFileItem> files = null;
    private ReplyFileViewHolder viewHolder = null;

    public PostDetailViewReplyAttachAdapter(Activity activity, ArrayList<AttachFileItem> files) {
        this.activity = activity;
        this.files = files;
    }
    /**
     * Caches the row's child views and is stored as the row's tag for reuse.
     */
    private class ReplyFileViewHolder {
        RelativeLayout fileLayout;
        RelativeLayout fileItemLayout;
        ImageView deleteButton;
        ImageView fileImage;
        TextView fileName;
        TextView fileSize;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever a file is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        itemView = convertView;
        if (itemView == null) {
            viewHolder = new ReplyFileViewHolder();
            itemView = View.inflate(activity, R.layout.content_post_reply_file_item, null);
            viewHolder.fileLayout = itemView.findViewById(R.id.rl_replyFile);
            viewHolder.fileItemLayout = itemView.findViewById(R.id.rl_replyFileItem);
            viewHolder.deleteButton = itemView.findViewById(R.id.iv_itemDelete);
            viewHolder.fileImage = itemView.findViewById(R.id.iv_replyFileImage);
            viewHolder.fileName = itemView.findViewById(R.id.tv_replyFileName);
            viewHolder.fileSize = itemView.findViewById(R.id.tv_replyFileSize);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ReplyFileViewHolder) itemView.getTag();
        }

        // Margins are set again on every bind because rows are recycled. A view first shown at
        // position 0 would otherwise keep its top margin at a later position.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.fileLayout.getLayoutParams();
        int leftMargin = (int) activity.getResources().getDimension(R.dimen.post_reply_file_left_margin);
        int rightMargin = (int) activity.getResources().getDimension(R.dimen.post_reply_file_right_margin);
        int bottomMargin = (int) activity.getResources().getDimension(R.dimen.post_reply_file_bottom_margin);
        int top = 0;
        // Only position 0 gets the top margin dimension; every other row gets 0, for example a top
        // of 0 at position 1.
        if (position == 0) {

            top = (int) activity.getResources().getDimension(R.dimen.post_reply_file_top_margin);
        } else {
            top = 0;
        }

        lp.setMargins(leftMargin
                , top
                , rightMargin
                , bottomMargin);
        viewHolder.fileLayout.setLayoutParams(lp);

        // UIUtils picks the icon from the file name, so the name decides which icon is shown.
        UIUtils.setFileIcon(files.get(position).getFileName(), viewHolder.fileImage);
        viewHolder.fileName.setText(files.get(position).getFileName());
        viewHolder.fileSize.setText(FormatUtil.formatFileSizeOrZero(files.get(position).getFileSize()));

        // 삭제 버튼 이벤트 연결
        viewHolder.deleteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound. notifyDataSetChanged
                        // then binds the rows again, so the files after this one get their new
                        // positions.
                        files.remove(position);
                        if(activity instanceof PostDetailView) {
                            ((PostDetailView)activity).updateEditorVisibility();
                        }
                        notifyDataSetChanged();
                    }
                });
        return itemView;
    }
}
