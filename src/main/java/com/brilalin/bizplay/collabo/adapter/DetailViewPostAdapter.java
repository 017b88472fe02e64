/*
 * Feeds a list of PostViewItem into two kinds of row. Items whose commtGb is "A" become a short
 * participant in/out notice with an icon and text. All other items become full post rows bound
 * through PostViewLayout. getItemViewType and getViewTypeCount make ListView recycle rows only
 * within the same kind, so the tag read in getView always matches the layout. After each data
 * change, a DetailView host is told to refresh its empty view.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class DetailViewPostAdapter extends BaseAdapter{

	private Activity activity = null;
	private ArrayList<PostViewItem> items = new ArrayList<PostViewItem>();
	private View.OnClickListener clickListener;
	/**
	 * Both holder fields are overwritten on every getView call, so they refer only to the row
	 * currently being bound.
	 */
	private PostViewLayout.PostViewHolder postViewHolder;
	private CommentViewHolder commentViewHolder;

    /**
     * These values must stay within 0 to getViewTypeCount() - 1, because ListView uses them as
     * indexes into its recycle pools.
     */
    private final int commentViewType = 0;
	private final int postViewType = 1;

	public class CommentViewHolder {
		public ImageView inOutIcon;
		public TextView commentText;
	}

	public DetailViewPostAdapter(Activity activity, View.OnClickListener listener, ArrayList<PostViewItem> items) {
		this.activity = activity;
		this.clickListener = listener;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
        if("A".equals(items.get(position).getCommtGb())){
		    return commentViewType;
        }
		return postViewType;
	}

	@Override
	public int getViewTypeCount() {
		// Two matches the two values getItemViewType can return.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
            if(getItemViewType(position) == commentViewType){
                view = View.inflate(activity, R.layout.detail_view_participant_inout_comment, null);
                commentViewHolder = new CommentViewHolder();
                commentViewHolder.inOutIcon = view.findViewById(R.id.iv_InOutCommt);
				commentViewHolder.commentText = view.findViewById(R.id.tv_ParticipantInOutComment);
                view.setTag(commentViewHolder);
            }
            else{
                view = View.inflate(activity, R.layout.content_detail_view_post_item, null);
                PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
                postViewHolder = new PostViewLayout.PostViewHolder(view);
                // The post holder is stored on the inner PostViewLayout, not on the row root, and
                // the recycled path reads it back from that same view.
                postViewLayout.setTag(postViewHolder);
            }
		}
		else {
            if(getItemViewType(position) == commentViewType){
                commentViewHolder = (CommentViewHolder) view.getTag();
            }
            else{
                PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
                postViewHolder = (PostViewLayout.PostViewHolder) postViewLayout.getTag();
            }
		}

        if(getItemViewType(position) == commentViewType){
            // Any other value, null included, shows the out icon.
            if("IN".equals(items.get(position).getCommtInout())) {
                commentViewHolder.inOutIcon.setBackgroundResource(R.drawable.icon_detail_in);
            }
            else{
                commentViewHolder.inOutIcon.setBackgroundResource(R.drawable.icon_detail_out);
            }
            commentViewHolder.commentText.setText(items.get(position).getCntn());
        }
        else {
            // The item's selected flag is written here each time a post row is displayed, before
            // bindPost reads the item.
            items.get(position).setSelected(true);
            PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
            // The attachment click listener is applied again on every bind, so a recycled layout
            // always carries this adapter's listener.
            postViewLayout.setOnAttachFileItemClickListener(this.clickListener);
            postViewLayout.bindPost(items.get(position), postViewHolder);
        }

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		// updateEmptyView runs after the base notification, so DetailView sees the list in its new
		// state.
		if (activity instanceof DetailView) {
			PrintLog.printSingleLog("sds","detail view post adapter >> notify data changed >> is Detail view");
			((DetailView)activity).updateEmptyView();
		}
	}

}
