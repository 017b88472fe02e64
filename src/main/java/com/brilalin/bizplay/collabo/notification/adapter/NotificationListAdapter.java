/*
 * Binds a list of CollaboNotificationItem objects to rows of an Android list: getView inflates or
 * recycles a row, fills its text, reaction image, detail sections and profile picture from the
 * item at that position, and tints the row when its read flag is "N". The list is held by
 * reference and swapped by updateItems, which triggers a redraw. getCount and getItem read the
 * list directly, so it must not be null.
 */
package com.brilalin.bizplay.collabo.notification.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class NotificationListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Kept as the caller's own list, not a copy, so outside changes show only after
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<CollaboNotificationItem> items;


	public NotificationListAdapter(Activity activity, ArrayList<CollaboNotificationItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public CollaboNotificationItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	/**
	 * 알람리스트를 업데이트한다.
	 */
	public void updateItems(ArrayList<CollaboNotificationItem>  newItems) {
		// Replaces the reference rather than merging; notifyDataSetChanged makes the list call
		// getCount and getView again with the new data.
		items = newItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            // Inflates only when no recycled row is offered. A recycled row keeps every
            // visibility, drawable and background from its previous item, which is why each branch
            // below sets both states.
            convertView = LayoutInflater.from(activity).inflate(R.layout.notification_list_items, null);
        }

		final CollaboNotificationItem item = items.get(position);

		ImageView ivProfile = convertView.findViewById(R.id.iv_profile);
		TextView tvTtl =  convertView.findViewById(R.id.tv_ttl);
		TextView tvName =  convertView.findViewById(R.id.tv_name);
		TextView tvNote =  convertView.findViewById(R.id.tv_note);
		ImageView ivReaction =  convertView.findViewById(R.id.iv_Reaction);
		TextView tvTaskTtl =  convertView.findViewById(R.id.tv_task_ttl);
		TextView tvContent =  convertView.findViewById(R.id.tv_content);
		LinearLayout llAlarmContent = convertView.findViewById(R.id.ll_AlarmContent);
		LinearLayout llAlarmFileContent = convertView.findViewById(R.id.ll_AlarmFileContent);
		TextView tvDate =  convertView.findViewById(R.id.tv_date);

		// Any exception during binding is reported and the partly filled row is still returned, so
		// one bad item does not stop the list from drawing.
		try {
			
			String CountText = item.getAlamSrno();

			FormatUtil.formatDateTime(item.getAlamOwnerId());

			//프로젝트명
			tvTtl.setText((!"".equals(item.getAlamReplyText())) ? item.getAlamReplyText() : activity.getString(R.string.text_notification_deleted_project));

			//보낸사람
			tvName.setText(item.getAlamLink());
			// Bolds the leading characters of the note text, as many as the sender text is long:
			// with a five-character sender, characters 0 to 5 of the note are bold.
			tvNote.setText(UIUtils.TextBold.boldRange(activity, CountText,
					0, item.getAlamLink().length()));

			//본문내용
			// 과업명
			if (!TextUtils.isEmpty(item.getAlamSubject())) {
				tvTaskTtl.setVisibility(View.VISIBLE);
				tvTaskTtl.setText(UIUtils.Mention.parseMention(item.getAlamSubject()));
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(UIUtils.Mention.parseMention(item.getAlamBody()));

				// 알림 메시지 타입이 과업일 경우에는 수정일때만 1줄, 수정일이 아니면 등록일일때만 1줄, 등록일과 수정일둘다 아닐경우 2줄 처리
				if ("Y".equals(item.getAlamUpdateDate()) || "Y".equals(item.getAlamRegDate())) {
					tvContent.setSingleLine();
				} else {
					tvContent.setSingleLine(false);
					tvContent.setMaxLines(2);
				}
			} else {
				tvTaskTtl.setVisibility(View.GONE);
				// Goes back to two lines because a recycled row may still be single-line from the
				// task branch above.
				tvContent.setSingleLine(false);
				tvContent.setMaxLines(2);
				tvContent.setText(UIUtils.Mention.parseMention(item.getAlamBody()));

				//본문내용이 있으면 보여주고 아니면 메시지 숨김
				if (!TextUtils.isEmpty(item.getAlamBody())) {
					tvContent.setVisibility(View.VISIBLE);
				} else {
					tvContent.setVisibility(View.GONE);
				}
			}

			// 리액션이미지
			if (!TextUtils.isEmpty(item.getAlamTargetName())) {

				// Values 1 to 5 each pick a drawable. Any other non-empty value leaves the image
				// the recycled view already had, but the view is still shown.
				if ("1".equals(item.getAlamTargetName())) {
					ivReaction.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_reaction_01));
				} else if ("2".equals(item.getAlamTargetName())) {
					ivReaction.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_reaction_02));
				} else if ("3".equals(item.getAlamTargetName())) {
					ivReaction.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_reaction_04));
				} else if ("4".equals(item.getAlamTargetName())) {
					ivReaction.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_reaction_03));
				} else if ("5".equals(item.getAlamTargetName())) {
					ivReaction.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_reaction_05));
				}

				ivReaction.setVisibility(View.VISIBLE);
			} else {
				ivReaction.setVisibility(View.GONE);
			}

			// 알림 수정내역
			if ("Y".equals(item.getAlamUpdateDate())) {
				llAlarmContent.setVisibility(View.VISIBLE);
			} else {
				llAlarmContent.setVisibility(View.GONE);
			}
			// 알림 파일내역
			if ("Y".equals(item.getAlamRegDate())) {
				llAlarmFileContent.setVisibility(View.VISIBLE);
			} else {
				llAlarmFileContent.setVisibility(View.GONE);
			}

			//시간
			tvDate.setText(item.getAlamTargetId());

			//프로필 이미지
			UIUtils.loadProfileImage(this.activity, ivProfile, item.getAlamCount());

			// 읽기 플래그 체크하여 배경색 설정
			if ("N".equals(item.getAlamPayload())) {
				convertView.setBackgroundResource(R.color.colorNotificationItemNotRead);
			} else {
				// Clears to transparent so that a recycled row that was unread does not keep its
				// tint.
				convertView.setBackgroundColor(0);
			}

		} catch (Exception ex) {
			ErrorUtils.reportException(ex);
		}

		return convertView;
	}
}
