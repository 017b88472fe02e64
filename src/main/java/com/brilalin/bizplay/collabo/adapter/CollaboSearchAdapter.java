/*
 * Builds the rows of a search result list: each row shows a collabo's title with the search
 * keyword highlighted, a new badge, favourite and alarm state, and below them one freshly inflated
 * sub-view per matching post. Each post sub-view shows the author's photo, the highlighted content
 * and a relative registration date. Tapping a post opens either a restriction screen for expired
 * results or the post detail, and tapping elsewhere on the row opens the collabo detail. The
 * keyword and the row-1 switch are adapter-wide settings read on every getView, so they apply to
 * rows bound after they are set.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListPostItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboSearchItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CollaboSearchAdapter extends BaseAdapter {
	/**
	 * Scratch state for the current getView call: holder and rowView are reassigned on each call,
	 * so their values carry no meaning between calls.
	 */
	private ViewHolder holder = null;
	private LayoutInflater inflater = null;
	private Activity activity = null;
	private View rowView = null;

	/**
	 * The constructor stores the caller's list itself, and getCount and getView read it directly.
	 */
	private ArrayList<CollaboSearchItem> items = new ArrayList<CollaboSearchItem>();
	/**
	 * Empty until setKeyword is called; titles and post contents are highlighted with it.
	 */
	private String searchKeyword = "";
	private boolean showRow1 = true;

	/**
	 * 생성자.
	 * @param _activity 현재화면
	 * @param _items 리스트 데이터
	 */
	public CollaboSearchAdapter(Activity _activity, ArrayList<CollaboSearchItem> _items) {
		activity = _activity;
		items = _items;

		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Wraps every exact, case-sensitive occurrence of keyword in a font tag, then parses the whole
	 * string as HTML so the tagged parts are drawn in that colour.
	 */
	private Spanned setKeywordHighlight(String talk_text, String keyword){
		talk_text = talk_text.replace(keyword, "<font color='#6964D2'>"+keyword+"</font>");
		return Html.fromHtml(talk_text);
	}

	/**
	 * Returns yesterday in the same yyyyMMdd form as the first eight characters of a post's
	 * registration time; Calendar.add rolls over month and year boundaries.
	 */
	private String getYesterday() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);

		String strYesterday = dateFormat.format(calendar.getTime());

		return strYesterday;
	}

	private void openDetail(String id) {
		Extra_DetailView extras = new Extra_DetailView(activity);
		extras.param.setColaboSrno(id);
		Intent nextIntent = new Intent(activity, DetailView.class);
		nextIntent.putExtras(extras.getBundle());
		activity.startActivity(nextIntent);
	}

	/**
	 * An empty post id or "-1" falls back to the collabo detail screen; otherwise the post detail
	 * screen is opened for this collabo and post id.
	 */
	private void openPostDetail(CollaboListPostItem pItem) {
		if(TextUtils.isEmpty(pItem.getPostId()) || "-1".equals(pItem.getPostId())) {
			openDetail(pItem.getCollaboId());
		} else {
			Extra_PostDetailView extras = new Extra_PostDetailView(activity);
			extras.param.setShowProjectName("Y");
			extras.param.setColaboSrno(pItem.getCollaboId());
			extras.param.setColaboPostSrno(pItem.getPostId());
			extras.param.setShowKeyboardYn("N");
			Intent nextIntent = new Intent(activity, PostDetailView.class);
			nextIntent.putExtras(extras.getBundle());
			activity.startActivity(nextIntent);
		}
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
		// Row ids are positions, not stable item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		rowView = convertView;

		// A new row is inflated once and its views are cached in a ViewHolder kept in the tag, so
		// recycled rows skip findViewById.
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.content_search_list_item, null);

			holder.subject = rowView.findViewById(R.id.tv_Subject);
			holder.newIcon = rowView.findViewById(R.id.tv_NewIcon);
			holder.favourite = rowView.findViewById(R.id.tgbtn_favourite);
			holder.alarmOff = rowView.findViewById(R.id.iv_AlarmOff);
			holder.categoryBarGroup = rowView.findViewById(R.id.ll_CategoryBarGroup);
			holder.replyList = rowView.findViewById(R.id.ll_ListReply);

			rowView.setTag(holder);
		} else {
			holder = ((ViewHolder)convertView.getTag());
		}

		final CollaboListItem listItem = items.get(position).getListItem();

		// The listener is set again on every bind so a recycled row opens the collabo of its
		// current item, not the one it was first built for.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(listItem.getCollaboId());
			}
		});

		if(!showRow1) {
			rowView.findViewById(R.id.ll_CollaboItemGroup).setBackgroundColor(Color.WHITE);
			rowView.findViewById(R.id.ll_Row1).setVisibility(View.GONE);
		}

		holder.subject.setText(setKeywordHighlight(listItem.getTitle(), searchKeyword), TextView.BufferType.SPANNABLE);

		// A status other than "N" drives the badge directly, with "Y" passed on as "N"; status "N"
		// falls back to the new count and hides the badge at "0". For example, status "N" with
		// count "3" calls setNewIcon with "3".
		if(!"N".equals(listItem.getNewStatus())){
			UIUtils.setNewIcon(holder.newIcon, "Y".equals(listItem.getNewStatus()) ? "N" : listItem.getNewStatus());
		} else {
			if("0".equals(listItem.getNewCount())) {
				holder.newIcon.setVisibility(View.GONE);
			} else {
				UIUtils.setNewIcon(holder.newIcon, listItem.getNewCount());
			}
		}

		holder.favourite.setChecked(listItem.getFavoriteYn().equals("Y"));
		// The tag is rewritten on each bind because the toggle is recycled along with the row.
		holder.favourite.setTag(position);

		if(listItem.getAlarmYn().equals("N"))
			holder.alarmOff.setVisibility(View.VISIBLE);
		else
			holder.alarmOff.setVisibility(View.GONE);

		// A recycled row still holds the previous item's post views, so they are removed before
		// this item's posts are added.
		holder.replyList.removeAllViews();
		View mView = null;
		// Counts the post views added so far; it keeps the separator off the first post.
		int count = 0;

		for(final CollaboListPostItem pItem : items.get(position).getPostItems()) {
			mView = View.inflate(activity, R.layout.content_search_list_item_post_item, null);

			ImageView iv_UserPhoto = mView.findViewById(R.id.iv_UserPhoto);
			TextView tv_content = mView.findViewById(R.id.tv_content);
			TextView tv_RegDateTime = mView.findViewById(R.id.tv_RegDateTime);
			ImageView iv_SeperatorLine = mView.findViewById(R.id.iv_SeperatorLine);

			// separator line only between posts
			UIUtils.setVisible(iv_SeperatorLine, count > 0);

			// Photos are cropped to a circle and cached on disk; a failed load shows the default
			// person icon.
			Glide.with(activity).load(pItem.getPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(activity)).error(R.drawable.person_icon_circle).into(iv_UserPhoto);

			tv_content.setText(setKeywordHighlight(pItem.getContent(), searchKeyword), TextView.BufferType.SPANNABLE);

			String Date_str = "";
			// The first eight characters of the registration time are compared as yyyyMMdd. Same
			// year and today shows only the time part after index 8, converted by convertKorTime;
			// same year and yesterday shows the yesterday string; other days in the same year show
			// month and day; any other year shows a two-digit year. On the first day of a year,
			// yesterday lies in the previous year, so it falls to the last case.
			String comp_date = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

			if(pItem.getRegDateTime().substring(0, 4).equals(comp_date)) {
				if(Convert.ComDate.today().equals(pItem.getRegDateTime().substring(0, 8))) {
					Date_str = Convert.ComDate.strTime.convertKorTime(pItem.getRegDateTime().substring(8));
				} else {
					if(getYesterday().equals(pItem.getRegDateTime().substring(0, 8))) {
						Date_str = activity.getString(R.string.yesterday);
					} else {
						// same year: MM.DD
						Date_str = Convert.ComDate.formatDelimiter(pItem.getRegDateTime().substring(0, 8)).substring(5);
					}
				}
			} else {
				// other year: YY.MM.DD
				Date_str = Convert.ComDate.formatDelimiter(pItem.getRegDateTime().substring(0, 8)).substring(2);
			}

			tv_RegDateTime.setText(Date_str);

			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrintLog.printSingleLog("jdoe", "SEARCH LIST EXPRY YN : " + pItem.getExpiryYn());
					// Expired results open the restriction screen with a fixed image, a title and
					// a partly coloured description; all other posts go to openPostDetail.
					if(pItem.getExpiryYn().equals("Y")) {
						Intent i = new Intent(activity, RestrictionActivity.class);
						i.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
						i.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_search_restriction));
						i.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(activity.getString(R.string.text_search_restriction_description),
								activity.getString(R.string.text_search_restriction_description1), "#216DD9"));
						activity.startActivity(i);
					} else {
						openPostDetail(pItem);
					}
				}
			});

			holder.replyList.addView(mView);
			++count;
		}

		return rowView;
	}

	private class ViewHolder {
		TextView subject;
		TextView newIcon;
		ToggleButton favourite;
		ImageView alarmOff;
		LinearLayout categoryBarGroup;
		LinearLayout replyList;
	}

	public void setKeyword(String keyword) {
		searchKeyword = keyword;
	}

	public void setShowRow1(boolean showRow1) {
		this.showRow1 = showRow1;
	}
}
