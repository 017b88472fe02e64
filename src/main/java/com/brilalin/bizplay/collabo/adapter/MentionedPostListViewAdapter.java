/*
 * Shows posts as list rows. Each row has a post body bound through PostViewLayout, a collaboration
 * title that opens DetailView, and optionally an inline list of replies. The Extra_DetailView
 * given to the constructor fixes the mode for the adapter's whole life. If its colaboSrno is
 * non-empty, the title is hidden, items are marked unselected with state "Y", and replies are not
 * drawn. If it is empty, items are marked selected with state "N" and each post's replies are
 * inflated under it. setMentionedList runs before binding, so PostViewLayout sees those flags.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;

import java.util.ArrayList;

public class MentionedPostListViewAdapter extends BaseAdapter {

	private Activity activity = null;
	private ArrayList<PostViewItem> items = new ArrayList<PostViewItem>();
	private View.OnClickListener clickListener;
	private ViewHolder viewHolder = null;
	private Extra_DetailView extraDetailView;

	public MentionedPostListViewAdapter(Activity activity, View.OnClickListener listener, ArrayList<PostViewItem> items, Extra_DetailView extra) {
		this.activity = activity;
		this.clickListener = listener;
		this.items = items;
		this.extraDetailView = extra;
	}

	@Override
	public PostViewItem getItem(int position){
		return items.get(position);
	}

	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public long getItemId(int position){
		// The ID comes from the item's hashCode rather than its position, so it depends on how
		// PostViewItem defines hashCode.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		View view = convertView;
		
		if(view == null){
			view = View.inflate(activity, R.layout.gatherview_mentioned_post_list_view_item, null);
			PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
			viewHolder = new ViewHolder();
			viewHolder.postViewHolder = postViewLayout.createViewHolder(postViewLayout);
			// The holder lives on the inner PostViewLayout's tag; the recycled branch reads it
			// back from the same view.
			postViewLayout.setTag(viewHolder); //viewHolder와 합쳐줌
		}
		else {
			PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
			viewHolder = (ViewHolder) postViewLayout.getTag();
		}

        // The flags are set first because bindPostView reads them for this row.
        setMentionedList(position);

		PostViewLayout postViewLayout = view.findViewById(R.id.postViewLayout);
		postViewLayout.setOnAttachFileItemClickListener(this.clickListener);
		postViewLayout.bindPostView(items.get(position), viewHolder.postViewHolder, true);
		// The title and reply container are looked up on every bind, not cached at inflation, so
		// the holder fields are overwritten each time.
		viewHolder.title = view.findViewById(R.id.tv_CollaboTitle);
		viewHolder.replyList = view.findViewById(R.id.ll_ListReply);

		//게시물에서 접근한 경우 게시물명이 필요없음
        if(!"".equals(extraDetailView.param.getColaboSrno())){
            // The mode never changes for this adapter, so hiding the title never needs to be
            // undone on a recycled row.
            viewHolder.title.setVisibility(View.GONE);
        }

		viewHolder.title.setText(items.get(position).getColaboTtl());
		viewHolder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local extra shadows the field, so the adapter's own mode settings stay
				// untouched when a click opens a collaboration.
				Extra_DetailView extraDetailView = new Extra_DetailView(activity);

				extraDetailView.param.setColaboSrno(items.get(position).getColaboSrno());
				extraDetailView.param.setWriterId(items.get(position).getRgsrId());

				Intent intent = new Intent(activity, DetailView.class);
				intent.putExtras(extraDetailView.getBundle());

				activity.startActivity(intent);
			}
		});

		// The container is emptied first because a recycled row may still hold another post's
		// reply views. It is hidden when the post has no replies.
		if("".equals(extraDetailView.param.getColaboSrno())) {
			viewHolder.replyList.removeAllViews();

			UIUtils.setVisible(viewHolder.replyList, items.get(position).getReplies().size() > 0);
			ArrayList<PostViewReplyItem> replies = items.get(position).getReplies();
			for (int j = 0; j < replies.size(); j++) {
				PostViewReplyItem reply = replies.get(j);

				View childView = View.inflate(activity, R.layout.content_post_detail_view_reply_item, null);
				ImageView userPhoto = childView.findViewById(R.id.iv_UserPhoto);
				TextView writerName = childView.findViewById(R.id.tv_WriterName);
				TextView writeDateTime = childView.findViewById(R.id.tv_WriteDateTime);
				TextView replyContent = childView.findViewById(R.id.tv_ReplyContent);

				Glide.with(activity)
						.load(reply.getPrflPhtg())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new CircleTransform(activity))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(userPhoto);


				writerName.setText(reply.getRgsrNm());
				writeDateTime.setText(FormatUtil.formatDateTime(reply.getRgsnDttm()));
				userPhoto.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, reply.getRgsrId()));
				writerName.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, reply.getRgsrId()));
				SpannableStringBuilder ssb = new SpannableStringBuilder(reply.getCntn());
				// Reply text first gets mention spans, then link spans. LinkMovementMethod is what
				// makes those spans respond to taps.
				SpannableStringBuilder ssbReply = UIUtils.Mention.applyMentionSpan(activity, ssb);
				CharSequence replyContentSequence = UIUtils.applyLinks(activity, ssbReply);
				replyContent.setText(replyContentSequence, TextView.BufferType.SPANNABLE);
				replyContent.setMovementMethod(LinkMovementMethod.getInstance());
				// The text size is applied in raw pixels, as BizPref returns it.
				replyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
				viewHolder.replyList.addView(childView);
			}
		}

		return view;
	}

    private void setMentionedList(final int position){
        if(!"".equals(extraDetailView.param.getColaboSrno())){
            items.get(position).setSelected(false);
            items.get(position).setState("Y");
        }
        else{
            items.get(position).setSelected(true);
            items.get(position).setState("N");
        }
    }

    /**
	 * 객체 재사용을 위한 viewHolder
	 */
	private class ViewHolder {
		public PostViewLayout.PostViewHolder postViewHolder;
		public TextView title;
		public LinearLayout replyList;
	}

}
