/*
 * Supplies row views for an AdapterView from a caller-owned list of CollaboListItem objects,
 * choosing one of four layouts from two switches: the item's inviteYn ("N" selects the regular
 * row, anything else the invitation row) and the adapter-wide inviteMode flag (true selects list
 * layouts, false grid layouts). getView inflates or recycles a row, stores its holder in one of
 * four shared holder fields, and then binds text, badges, icons and colors. applyColorStyle and
 * bindParticipantPhotos read those holder fields rather than taking a holder argument, so they
 * only work after getView has assigned the holder for the current mode. Favourite taps reach the
 * caller's listener through a ToggleButton tagged with the row position. updateItemFavourite and
 * updateItemAlarm change items in place and refresh through the overridden notifyDataSetChanged,
 * which also shows or hides an optional empty-state view.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC;

import java.util.ArrayList;

/**
 * The host AdapterView calls getCount, getItemViewType and getView. Binding is not reentrant,
 * because each getView call overwrites the shared holder, margin and currentView fields, which the
 * private helpers then read.
 */
public class CollaboListAdapter extends BaseAdapter {

	/**
	 * Codes for a row's background color. applyColorStyle parses the item's backgroundColor string
	 * and matches it against these values, 0 to 6. Any other number leaves the background
	 * unchanged.
	 */
	private final int colorWhite 	= 0;
	private final int colorOrange 	= 1;
	private final int colorRed 		= 2;
	private final int colorPurple 	= 3;
	private final int colorGray 	= 4;
	private final int colorGreen 	= 5;
	private final int colorBlue 	= 6;

	/**
	 * Screen density from DisplayMetrics, used to turn the grid margin units into pixels.
	 */
	private float density;
	private Context context;
	/**
	 * The caller's list itself, not a copy. Changes the caller makes show up on the next layout
	 * pass, and notifyDataSetChanged should follow them.
	 */
	private ArrayList<CollaboListItem> items;
	private LayoutInflater inflater = null;
	private View.OnClickListener clickListener;
	/**
	 * Row view being bound. It is a field, so getView returns whatever it holds even when binding
	 * throws partway through.
	 */
	private View currentView;
	private		View		emptyView = null;

	/**
	 * Grid margin units. Every grid bind overwrites all four before they are used, so these
	 * starting values of 5 are never applied to a view.
	 */
	private int marginLeftUnits = 5;
	private int marginRightUnits = 5;
	private int marginTopUnits = 5;
	private int marginBottomUnits = 5;

	/**
	 * Holder of the row most recently bound in each layout. The helper methods read these instead
	 * of taking a holder parameter.
	 */
	private InviteListViewHolder inviteListHolder = null;
	private InviteGridViewHolder inviteGridHolder = null;
	private ListViewHolder listHolder = null;
	private GridViewHolder gridHolder = null;

	/**
	 * Defaults to false, which gives the grid layouts until setInviteMode(true) is called.
	 */
	private boolean inviteMode;

	/**
	 * Instantiates a new Collabo list adapter.
	 *  @param context the context
	 * @param items   the items
	 * @param listener
	 */
	public CollaboListAdapter(Context context, ArrayList<CollaboListItem> items, View.OnClickListener listener) {
		super();
		inviteMode = false;
		this.context = context;
		// Stored by reference; getCount, getItem and the update methods all work on this same
		// list.
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.clickListener = listener;
		// Read once here. With a density of 2.0, a 5-unit margin becomes 10 pixels.
		density = this.context.getResources().getDisplayMetrics().density;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to size-1.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values, 0 and 1, that getItemViewType returns, so recycled views are
		// only reused for rows of the same type.
		return 2;
	}

	@Override
	public int getItemViewType(int position){
		// Only the exact string "N" gives type 1, the regular row. A null, "Y" or any other value
		// gives type 0, the invitation row.
		return "N".equals(items.get(position).getInviteYn()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Any exception while binding, such as a null flag string, a non-numeric count or a failed
		// holder cast, is printed and swallowed. The row returned may then be only partly bound.
		try {
			// Starts from the recycled view. If inflation fails before this is replaced, the
			// method returns the original convertView, which is null on first use.
			currentView = convertView;

			CollaboListItem collaboListItem = items.get(position);
			int itemType = getItemViewType(position);
			// Type 0 uses the invitation layouts. Within each type, isInviteMode picks the list
			// layout when true and the grid layout when false.
			if( itemType == 0) {
				if (isInviteMode()) {
					// The holder is created and kept as the view's tag only when a new view is
					// inflated; a recycled view is assumed to carry a holder of this same class.
					if (currentView == null) {
						inviteListHolder = new InviteListViewHolder();
						currentView = inflater.inflate(R.layout.main_collabo_list_invite_item, null);
						inviteListHolder.itemLayout = currentView.findViewById(R.id.ll_invite_item);
						inviteListHolder.inviteStatusText = currentView.findViewById(R.id.tv_InviteStatus);
						inviteListHolder.projectNameText = currentView.findViewById(R.id.tv_ProjectName);

						currentView.setTag(inviteListHolder);
					} else {
						inviteListHolder = (InviteListViewHolder) currentView.getTag();
					}
					inviteListHolder.projectNameText.setText(collaboListItem.getProjectName());
					inviteListHolder.inviteStatusText.setText(collaboListItem.getInviteStatusName());
					// Sets the status badge and row background from the item's inviteStatus. See
					// applyInviteStatus for the two styles.
					applyInviteStatus(inviteListHolder.itemLayout, inviteListHolder.inviteStatusText, collaboListItem.getInviteStatus());
				} else {
					// Grid invitation card: the inviter's photo, a message naming the inviter, and
					// a status badge.
					if (currentView == null) {
						inviteGridHolder = new InviteGridViewHolder();
						currentView = inflater.inflate(R.layout.main_collabo_grid_invite_item, null);
						inviteGridHolder.gridItemView = currentView.findViewById(R.id.fl_GridItemView);
						inviteGridHolder.itemGroup = currentView.findViewById(R.id.ll_GridInviteItem);
						inviteGridHolder.projectNameText = currentView.findViewById(R.id.tv_ProjectName);
						inviteGridHolder.userPhoto = currentView.findViewById(R.id.iv_UserPhoto);
						inviteGridHolder.userPhotoErrorNameText = currentView.findViewById(R.id.tv_UserPhotoErrorName);
						inviteGridHolder.inviteMessageText = currentView.findViewById(R.id.tv_InviteMessage);
						inviteGridHolder.inviteStatusText = currentView.findViewById(R.id.tv_InviteStatus);
						currentView.setTag(inviteGridHolder);
					} else {
						inviteGridHolder = (InviteGridViewHolder) currentView.getTag();
					}
					FrameLayout.LayoutParams gridItemLayoutParams = (FrameLayout.LayoutParams) inviteGridHolder.gridItemView.getLayoutParams();
					// Even positions get a 5-unit left margin and odd positions a 5-unit right
					// margin, with top and bottom at zero. At density 3.0, position 4 gets 15 px
					// on the left, and position 5 gets 15 px on the right.
					if (position % 2 == 0) {
						marginLeftUnits = 5;
						marginRightUnits = 0;
						marginTopUnits = 0;
					} else {
						marginLeftUnits = 0;
						marginRightUnits = 5;
						marginTopUnits = 0;
					}
					marginBottomUnits = 0;
					gridItemLayoutParams.setMargins((int) (marginLeftUnits * density), (int) (marginTopUnits * density), (int) (marginRightUnits * density), (int) (marginBottomUnits * density));
					inviteGridHolder.gridItemView.setLayoutParams(gridItemLayoutParams);

					inviteGridHolder.projectNameText.setText(collaboListItem.getProjectName());
					// The fallback name view is hidden before loading, and loadPhoto does not show
					// it again.
					inviteGridHolder.userPhotoErrorNameText.setVisibility(View.GONE);
					// No frame is passed, so only the ImageView's visibility is changed.
					loadPhoto(collaboListItem.getInviterPhotoUrl(), inviteGridHolder.userPhoto, null, inviteGridHolder.userPhotoErrorNameText, collaboListItem.getInviterName());
					// The inviter name is put into the invite string, and the first characters of
					// the result, as many as the name has, are colored. These line up with the
					// name only when the format string starts with it. The context must be an
					// Activity for the cast to succeed.
					inviteGridHolder.inviteMessageText.setText(UIUtils.TextColor.colorRange((Activity) context, String.format(context.getString(R.string.project_invite_with_who), collaboListItem.getInviterName()), 0, collaboListItem.getInviterName().length()));
					inviteGridHolder.inviteStatusText.setText(collaboListItem.getInviteStatusName());
					applyInviteStatus(inviteGridHolder.itemGroup, inviteGridHolder.inviteStatusText, collaboListItem.getInviteStatus());
				}
			}else{
				// Type 1, the regular project row. The list branch follows, and the grid branch
				// starts further down.
				if (isInviteMode()) {
					if (currentView == null) {
						listHolder = new ListViewHolder();
						currentView = inflater.inflate(R.layout.main_collabo_list_item, null);
						listHolder.itemGroup = currentView.findViewById(R.id.ll_CollaboItemGroup);
						listHolder.favouriteToggle = currentView.findViewById(R.id.tgbtn_favourite);
						listHolder.subjectText = currentView.findViewById(R.id.tv_Subject);
						listHolder.joinApprovalIcon = currentView.findViewById(R.id.iv_JoinApproval);
						listHolder.newIconLayout = currentView.findViewById(R.id.ll_NewIcon);
						listHolder.newIconText = currentView.findViewById(R.id.tv_NewIcon);
						listHolder.businessIcon = currentView.findViewById(R.id.iv_Business);
						listHolder.alarmOffIcon = currentView.findViewById(R.id.iv_AlarmOff);
						listHolder.contentText = currentView.findViewById(R.id.tv_content);
						listHolder.imageContentLayout = currentView.findViewById(R.id.ll_ImageContent);
						listHolder.favoriteLayout = currentView.findViewById(R.id.ll_favorite);
						listHolder.replyPictureText = currentView.findViewById(R.id.tv_ReplyPicture1);
						listHolder.regDateTimeText = currentView.findViewById(R.id.tv_RegDateTime);
						listHolder.userPhoto1 = currentView.findViewById(R.id.iv_UserPhoto1);
						listHolder.userPhoto2 = currentView.findViewById(R.id.iv_UserPhoto2);
						listHolder.userPhoto3 = currentView.findViewById(R.id.iv_UserPhoto3);
						listHolder.userPhoto4 = currentView.findViewById(R.id.iv_UserPhoto4);
						listHolder.userPhoto5 = currentView.findViewById(R.id.iv_UserPhoto5);
						listHolder.userPhotoErrorName1 = currentView.findViewById(R.id.tv_UserPhotoErrorName1);
						listHolder.userPhotoErrorName2 = currentView.findViewById(R.id.tv_UserPhotoErrorName2);
						listHolder.userPhotoErrorName3 = currentView.findViewById(R.id.tv_UserPhotoErrorName3);
						listHolder.userPhotoErrorName4 = currentView.findViewById(R.id.tv_UserPhotoErrorName4);
						listHolder.userPhotoErrorName5 = currentView.findViewById(R.id.tv_UserPhotoErrorName5);
						listHolder.photoFrame2 = currentView.findViewById(R.id.fl_UserPhoto2);
						listHolder.photoFrame3 = currentView.findViewById(R.id.fl_UserPhoto3);
						listHolder.photoFrame4 = currentView.findViewById(R.id.fl_UserPhoto4);
						listHolder.photoFrame5 = currentView.findViewById(R.id.fl_UserPhoto5);
						listHolder.participantIcon = currentView.findViewById(R.id.iv_ParticipantIcon);
						listHolder.participantCountText = currentView.findViewById(R.id.tv_ParticipantCnt);
						currentView.setTag(listHolder);
					} else {
						listHolder = (ListViewHolder) currentView.getTag();
					}

					// Needs listHolder to be assigned already, because applyColorStyle reads it
					// when isInviteMode is true.
					applyColorStyle(listHolder.itemGroup, collaboListItem.getBackgroundColor());
					// A null favoriteYn throws here, and the catch leaves the rest of the row
					// unbound.
					listHolder.favouriteToggle.setChecked(collaboListItem.getFavoriteYn().equals("Y"));
					// The position tag tells the outer click listener which item was toggled.
					listHolder.favouriteToggle.setTag(position);
					listHolder.favouriteToggle.setOnClickListener(clickListener);
					listHolder.favoriteLayout.setTag(position);
					// Final local copy for the listener. Reading the listHolder field at click
					// time would reach whichever row was bound last, not this row.
					final ListViewHolder boundListHolder = listHolder;
					listHolder.favoriteLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag was set to the Integer position above; it is read back
							// through toString and parseInt.
							int pos = Integer.parseInt(v.getTag().toString());
							boundListHolder.favouriteToggle.setTag(pos);
							// performClick flips the toggle and then runs the caller's
							// clickListener with the toggle as its view, so tapping the wider
							// layout acts like tapping the toggle.
							boundListHolder.favouriteToggle.performClick();
						}
					});

					listHolder.subjectText.setText(collaboListItem.getProjectName());
					listHolder.joinApprovalIcon.setVisibility("Y".equals(collaboListItem.getJoinApprovalYn()) ? View.VISIBLE : View.GONE);



					// getDimension returns pixels as a float, and the cast truncates the fraction.
					int margin = (int) context.getResources().getDimension(R.dimen.main_collabo_list_new_icon_margin);
					// Only the exact string "0" hides the badge. A null or any other value shows
					// it with the count formatted by CommonUtil.
					if ("0".equals(collaboListItem.getNewCount())) {
						listHolder.newIconLayout.setVisibility(View.GONE);
						// Replaces the subject's layout params with a fresh WRAP_CONTENT pair, so
						// attributes from the XML layout such as weight are dropped in both
						// branches.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 0, 0, 0);
						listHolder.subjectText.setLayoutParams(params);
					} else {
						listHolder.newIconLayout.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						// A right margin leaves room between the subject and the visible badge.
						params.setMargins(0, 0, margin, 0);
						listHolder.subjectText.setLayoutParams(params);
						UIUtils.setBadgeCount(listHolder.newIconText, CommonUtil.formatCountMax999(collaboListItem.getNewCount()));
					}

					// The alarm-off icon shows only when pushAlarmYn is exactly "N". A null value
					// throws and is caught by the outer handler.
					listHolder.alarmOffIcon.setVisibility(collaboListItem.getPushAlarmYn().equals("N") ? View.VISIBLE : View.GONE);
					listHolder.businessIcon.setVisibility("Y".equals(collaboListItem.getBusinessYn()) ? View.VISIBLE : View.GONE);

					// The text is the last writer's name, a space, and the mention-formatted last
					// content. Only the first characters are bolded, as many as the name has; with
					// "Lee", characters 0 to 2 are bold.
					listHolder.contentText.setText(UIUtils.TextBold.boldRange(null, collaboListItem.getLastWriterName() + " " + UIUtils.Mention.format(null, new SpannableStringBuilder(collaboListItem.getLastContent())), 0, collaboListItem.getLastWriterName().length()));
					// The image-content marker shows only when the last content is exactly empty
					// and lastImageYn is "Y".
					if ("".equals(collaboListItem.getLastContent()) && "Y".equals(collaboListItem.getLastImageYn())) {
						listHolder.imageContentLayout.setVisibility(View.VISIBLE);
					} else {
						listHolder.imageContentLayout.setVisibility(View.GONE);
					}

					listHolder.regDateTimeText.setText(collaboListItem.getLastRegDateTime());

					// Reads the listHolder field assigned above.
					bindParticipantPhotos(collaboListItem);

					// The whole participant-count string is bold.
					listHolder.participantCountText.setText(UIUtils.TextBold.bold(null, String.format(context.getString(R.string.text_participant_count), collaboListItem.getParticipantCount())));
				} else {
					if (currentView == null) {
						gridHolder = new GridViewHolder();
						currentView = inflater.inflate(R.layout.main_collabo_grid_item, null);
						gridHolder.gridItemView = currentView.findViewById(R.id.fl_GridItemView);
						gridHolder.itemGroup = currentView.findViewById(R.id.ll_CollaboItemGroup);
						gridHolder.favouriteLayout = currentView.findViewById(R.id.ll_favorite);
						gridHolder.subjectText = currentView.findViewById(R.id.tv_Subject);
						gridHolder.newIconLayout = currentView.findViewById(R.id.ll_NewIcon);
						gridHolder.newIconText = currentView.findViewById(R.id.tv_NewIcon);
						gridHolder.favouriteToggle = currentView.findViewById(R.id.tgbtn_favourite);
						gridHolder.joinApprovalIcon = currentView.findViewById(R.id.iv_JoinApproval);
						gridHolder.businessIcon = currentView.findViewById(R.id.iv_Business);
						gridHolder.alarmOffIcon = currentView.findViewById(R.id.iv_AlarmOff);
						gridHolder.userPhoto1 = currentView.findViewById(R.id.iv_UserPhoto1);
						gridHolder.userPhoto2 = currentView.findViewById(R.id.iv_UserPhoto2);
						gridHolder.userPhoto3 = currentView.findViewById(R.id.iv_UserPhoto3);
						gridHolder.userPhoto4 = currentView.findViewById(R.id.iv_UserPhoto4);
						gridHolder.userPhoto5 = currentView.findViewById(R.id.iv_UserPhoto5);
						gridHolder.userPhotoErrorName1 = currentView.findViewById(R.id.tv_UserPhotoErrorName1);
						gridHolder.userPhotoErrorName2 = currentView.findViewById(R.id.tv_UserPhotoErrorName2);
						gridHolder.userPhotoErrorName3 = currentView.findViewById(R.id.tv_UserPhotoErrorName3);
						gridHolder.userPhotoErrorName4 = currentView.findViewById(R.id.tv_UserPhotoErrorName4);
						gridHolder.userPhotoErrorName5 = currentView.findViewById(R.id.tv_UserPhotoErrorName5);
						gridHolder.photoFrame2 = currentView.findViewById(R.id.fl_UserPhoto2);
						gridHolder.photoFrame3 = currentView.findViewById(R.id.fl_UserPhoto3);
						gridHolder.photoFrame4 = currentView.findViewById(R.id.fl_UserPhoto4);
						gridHolder.photoFrame5 = currentView.findViewById(R.id.fl_UserPhoto5);
						gridHolder.participantCountText = currentView.findViewById(R.id.tv_ParticipantCnt);
						currentView.setTag(gridHolder);

					} else {
						gridHolder = (GridViewHolder) currentView.getTag();
					}
					// Same even/odd margin rule as the invitation grid card, applied to the
					// regular grid card.
					FrameLayout.LayoutParams gridItemLayoutParams = (FrameLayout.LayoutParams) gridHolder.gridItemView.getLayoutParams();
					if (position % 2 == 0) {
						marginLeftUnits = 5;
						marginRightUnits = 0;
						marginTopUnits = 0;
					} else {
						marginLeftUnits = 0;
						marginRightUnits = 5;
						marginTopUnits = 0;
					}
					marginBottomUnits = 0;
					gridItemLayoutParams.setMargins((int) (marginLeftUnits * density), (int) (marginTopUnits * density), (int) (marginRightUnits * density), (int) (marginBottomUnits * density));
					gridHolder.gridItemView.setLayoutParams(gridItemLayoutParams);

					// Needs gridHolder to be assigned already, because applyColorStyle reads it
					// when isInviteMode is false.
					applyColorStyle(gridHolder.itemGroup, collaboListItem.getBackgroundColor());
					gridHolder.favouriteToggle.setChecked(collaboListItem.getFavoriteYn().equals("Y"));
					gridHolder.favouriteToggle.setTag(position);
					gridHolder.favouriteToggle.setOnClickListener(clickListener);
					gridHolder.favouriteLayout.setTag(position);
					// Final copy so the listener reaches this row's toggle rather than the
					// gridHolder field as it stands at click time.
					final GridViewHolder boundGridHolder = gridHolder;
					gridHolder.favouriteLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int pos = Integer.parseInt(v.getTag().toString());
							boundGridHolder.favouriteToggle.setTag(pos);
							boundGridHolder.favouriteToggle.performClick();
						}
					});
					gridHolder.subjectText.setText(collaboListItem.getProjectName());

					// Reads the gridHolder field assigned above.
					bindParticipantPhotos(collaboListItem);


					// Same exact "0" test as the list row. The grid row leaves the subject's
					// layout params unchanged.
					if ("0".equals(collaboListItem.getNewCount())) {
						gridHolder.newIconLayout.setVisibility(View.GONE);
					} else {
						gridHolder.newIconLayout.setVisibility(View.VISIBLE);
						UIUtils.setBadgeCount(gridHolder.newIconText, CommonUtil.formatCountMax999(collaboListItem.getNewCount()));
					}

					gridHolder.alarmOffIcon.setVisibility(collaboListItem.getPushAlarmYn().equals("N") ? View.VISIBLE : View.GONE);
					gridHolder.joinApprovalIcon.setVisibility("Y".equals(collaboListItem.getJoinApprovalYn()) ? View.VISIBLE : View.GONE);
					gridHolder.businessIcon.setVisibility("Y".equals(collaboListItem.getBusinessYn()) ? View.VISIBLE : View.GONE);

					// A non-numeric or null count throws NumberFormatException, which the outer
					// catch swallows, leaving the count text from the previous binding.
					int participantCnt = Integer.parseInt(collaboListItem.getParticipantCount());
					// Any count other than 1 shows the first participant plus the remaining count.
					// For a count of 4, the text names the first participant and "3". A count of 0
					// would give "-1".
					if (participantCnt != 1) {
						gridHolder.participantCountText.setText(UIUtils.TextBold.boldRange(null, String.format(context.getString(R.string.project_join_count_people_with_who), collaboListItem.getFirstParticipantName(), Integer.toString(participantCnt - 1)), 0, collaboListItem.getFirstParticipantName().length()));
					} else {
						// Exactly one participant: only the first participant's name is shown, in
						// bold.
						gridHolder.participantCountText.setText(UIUtils.TextBold.boldRange(null, String.format(context.getString(R.string.project_join_who), collaboListItem.getFirstParticipantName()), 0, collaboListItem.getFirstParticipantName().length()));
					}
				}
			}

		}catch (Exception e){e.printStackTrace();}

		// The recycled or newly inflated view, or convertView unchanged if an exception came
		// before inflation.
		return currentView;
	}

	/**
	 * 제목 컬러
	 * @param target
	 * @param color
	 */
	private void applyColorStyle(View target, String color) {
		// Throws NumberFormatException for a null or non-numeric color. The caller's catch then
		// skips the rest of that row.
		switch (Integer.parseInt(color)) {
			case colorWhite:
				target.setBackgroundResource(R.drawable.round_circle_frame_white);
				break;
			case colorOrange:
				target.setBackgroundResource(R.drawable.round_circle_frame_orange);
				break;
			case colorRed:
				target.setBackgroundResource(R.drawable.round_circle_frame_red);
				break;
			case colorPurple:
				target.setBackgroundResource(R.drawable.round_circle_frame_purple);
				break;
			case colorGray:
				target.setBackgroundResource(R.drawable.round_circle_frame_gray);
				break;
			case colorGreen:
				target.setBackgroundResource(R.drawable.round_circle_frame_green);
				break;
			case colorBlue:
				target.setBackgroundResource(R.drawable.round_circle_frame_blue);
				break;
		}

		// The text and icon styling targets the holder of the current mode. White backgrounds get
		// the default icons and "on white" colors, and every other code gets the "_s" icons and
		// "on color" text colors.
		if (isInviteMode()) {
			if(Integer.parseInt(color) == colorWhite) {
				listHolder.subjectText.setTextColor(context.getResources().getColor(R.color.main_list_title_text_on_background_white));
				listHolder.joinApprovalIcon.setBackgroundResource(R.drawable.img_ack_default);
				listHolder.alarmOffIcon.setBackgroundResource(R.drawable.img_alarmoff_default);
				listHolder.businessIcon.setBackgroundResource(R.drawable.img_business_icon);
				listHolder.contentText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_white));
				listHolder.replyPictureText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_white));
				listHolder.regDateTimeText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_white));
				listHolder.participantIcon.setBackgroundResource(R.drawable.img_particip_default);
				listHolder.participantCountText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_white));
			} else {
				listHolder.subjectText.setTextColor(context.getResources().getColor(R.color.main_list_title_text_on_background_color));
				listHolder.joinApprovalIcon.setBackgroundResource(R.drawable.img_ack_default_s);
				listHolder.alarmOffIcon.setBackgroundResource(R.drawable.img_alarmoff_default_s);
				listHolder.businessIcon.setBackgroundResource(R.drawable.img_business_icon_s);
				listHolder.contentText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_color));
				listHolder.replyPictureText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_color));
				listHolder.regDateTimeText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_color));
				listHolder.participantIcon.setBackgroundResource(R.drawable.img_particip_cs);
				listHolder.participantCountText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_color));
			}
		} else {
			// The grid row has no content, date or participant icon views, so only the subject,
			// count and three icons are restyled.
			if(Integer.parseInt(color) == colorWhite) {
				gridHolder.subjectText.setTextColor(context.getResources().getColor(R.color.main_list_title_text_on_background_white));
				gridHolder.participantCountText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_white));
				gridHolder.joinApprovalIcon.setBackgroundResource(R.drawable.img_ack_default);
				gridHolder.alarmOffIcon.setBackgroundResource(R.drawable.img_alarmoff_default);
				gridHolder.businessIcon.setBackgroundResource(R.drawable.img_business_icon);
			} else {
				gridHolder.subjectText.setTextColor(context.getResources().getColor(R.color.main_list_title_text_on_background_color));
				gridHolder.participantCountText.setTextColor(context.getResources().getColor(R.color.main_list_content_text_on_background_color));
				gridHolder.joinApprovalIcon.setBackgroundResource(R.drawable.img_ack_default_s);
				gridHolder.alarmOffIcon.setBackgroundResource(R.drawable.img_alarmoff_default_s);
				gridHolder.businessIcon.setBackgroundResource(R.drawable.img_business_icon_s);
			}
		}
	}

	/**
	 * 사진로드
	 * @param imgUrl
	 * @param imageView
	 * @param fl
	 * @param tv
	 * @param desc
	 */
	private void loadPhoto(String imgUrl, ImageView imageView, FrameLayout fl, TextView tv, String desc) {
		// Only frames 2 to 5 are passed in; the first photo has no frame, so null is passed for
		// it.
		if (fl != null) {
			fl.setVisibility(View.VISIBLE);
		}


		// Glide loads through the application context, so the request is not tied to an Activity's
		// lifecycle. Results are cached on disk in every form Glide keeps, and they are cropped by
		// CircleTransform.
		Glide.with(context.getApplicationContext())
			.load(imgUrl)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.transform(new CircleTransform(context))
			.into(imageView);


		// Set visible right after the request starts, not when the image arrives.
		imageView.setVisibility(View.VISIBLE);

	}

	/**
	 * 참여자 사진
 	 * @param collaboListItem
	 */
	private void bindParticipantPhotos(CollaboListItem collaboListItem) {
		// Resets all photo slots and then fills at most five from the item's participant record.
		// Any exception is printed and stops the filling.
		try {
			String imgUrl = "";
			// Every slot is hidden first, so a recycled row does not keep photos from its previous
			// item.
			if (isInviteMode()) {
				listHolder.userPhoto1.setVisibility(View.GONE);
				listHolder.userPhoto2.setVisibility(View.GONE);
				listHolder.userPhoto3.setVisibility(View.GONE);
				listHolder.userPhoto4.setVisibility(View.GONE);
				listHolder.userPhoto5.setVisibility(View.GONE);
				listHolder.userPhotoErrorName1.setVisibility(View.GONE);
				listHolder.userPhotoErrorName2.setVisibility(View.GONE);
				listHolder.userPhotoErrorName3.setVisibility(View.GONE);
				listHolder.userPhotoErrorName4.setVisibility(View.GONE);
				listHolder.userPhotoErrorName5.setVisibility(View.GONE);

				listHolder.photoFrame2.setVisibility(View.GONE);
				listHolder.photoFrame3.setVisibility(View.GONE);
				listHolder.photoFrame4.setVisibility(View.GONE);
				listHolder.photoFrame5.setVisibility(View.GONE);
			} else {
				gridHolder.userPhoto1.setVisibility(View.GONE);
				gridHolder.userPhoto2.setVisibility(View.GONE);
				gridHolder.userPhoto3.setVisibility(View.GONE);
				gridHolder.userPhoto4.setVisibility(View.GONE);
				gridHolder.userPhoto5.setVisibility(View.GONE);
				gridHolder.userPhotoErrorName1.setVisibility(View.GONE);
				gridHolder.userPhotoErrorName2.setVisibility(View.GONE);
				gridHolder.userPhotoErrorName3.setVisibility(View.GONE);
				gridHolder.userPhotoErrorName4.setVisibility(View.GONE);
				gridHolder.userPhotoErrorName5.setVisibility(View.GONE);

				gridHolder.photoFrame2.setVisibility(View.GONE);
				gridHolder.photoFrame3.setVisibility(View.GONE);
				gridHolder.photoFrame4.setVisibility(View.GONE);
				gridHolder.photoFrame5.setVisibility(View.GONE);
			}

			// A cursor-like record: moveFirst, isEOR and moveNext step through its rows, and the
			// getters read the current row.
			TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC participantRec = collaboListItem.getParticipantRec();

			int index = 0;
			// Rewinds the shared record, since an earlier bind of the same item may have left it
			// at the end.
			participantRec.moveFirst();
			// The index limit stops after five rows. With three participants, slots 1 to 3 and
			// frames 2 and 3 become visible, and slots 4 and 5 stay hidden.
			while(!participantRec.isEOR() && index <=4)
			{
				switch (index)
				{
					// The first slot has no frame, so null is passed and only the ImageView is
					// shown.
					case 0 :
						if (isInviteMode()) {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, listHolder.userPhoto1, null, listHolder.userPhotoErrorName1, participantRec.getRcvrUserNm());
						} else {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, gridHolder.userPhoto1, null, gridHolder.userPhotoErrorName1, participantRec.getRcvrUserNm());
						}
						break;
					// Slots 2 to 5 also show their surrounding frame.
					case 1 :
						if (isInviteMode()) {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, listHolder.userPhoto2, listHolder.photoFrame2, listHolder.userPhotoErrorName2, participantRec.getRcvrUserNm());
						} else {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, gridHolder.userPhoto2, gridHolder.photoFrame2, gridHolder.userPhotoErrorName2, participantRec.getRcvrUserNm());
						}
						break;
					case 2 :
						if (isInviteMode()) {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, listHolder.userPhoto3, listHolder.photoFrame3, listHolder.userPhotoErrorName3, participantRec.getRcvrUserNm());
						} else {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, gridHolder.userPhoto3, gridHolder.photoFrame3, gridHolder.userPhotoErrorName3, participantRec.getRcvrUserNm());
						}
						break;
					case 3 :
						if (isInviteMode()) {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, listHolder.userPhoto4, listHolder.photoFrame4, listHolder.userPhotoErrorName4, participantRec.getRcvrUserNm());
						} else {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, gridHolder.userPhoto4, gridHolder.photoFrame4, gridHolder.userPhotoErrorName4, participantRec.getRcvrUserNm());
						}
						break;
					case 4 :
						if (isInviteMode()) {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, listHolder.userPhoto5, listHolder.photoFrame5, listHolder.userPhotoErrorName5, participantRec.getRcvrUserNm());
						} else {
							imgUrl = participantRec.getPrflPhtg();
							loadPhoto(imgUrl, gridHolder.userPhoto5, gridHolder.photoFrame5, gridHolder.userPhotoErrorName5, participantRec.getRcvrUserNm());
						}
						break;
					default :
						break;
				}
				// The index and the cursor advance together, so slot n always shows the nth
				// participant row.
				index++;
				participantRec.moveNext();
			}
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * 초대 목록 참가여부에 따른 Style
	 * @param itemGroup
	 * @param inviteStatus
	 * @param status
	 */
	private void applyInviteStatus(View itemGroup, TextView inviteStatus, String status) {
		// Only the exact string "3" gets the second badge and a white frame. Null and every other
		// status get the first badge and a light-purple frame.
		if("3".equals(status)) {
			inviteStatus.setBackgroundResource(R.drawable.img_state_02);
			itemGroup.setBackgroundResource(R.drawable.invite_round_circle_frame_white);
		} else {
			inviteStatus.setBackgroundResource(R.drawable.img_state_01);
			itemGroup.setBackgroundResource(R.drawable.invite_round_circle_frame_light_purple);
		}
	}


	/**
	 * 목록 즐겨찾기 업데이트
	 * @param chatroomIdx
	 * @param isFavourite
	 */
	public void updateItemFavourite(String chatroomIdx, int isFavourite)
	{
		// Only the first item whose chatroomIdx matches is updated. A null chatroomIdx throws
		// NullPointerException. A nonzero flag is stored as "Y" and zero as "N".
		for (int i = 0; i<items.size() ; i++) {
			if (chatroomIdx.equals(items.get(i).getChatroomIdx())) {
				items.get(i).setFavoriteYn(isFavourite != 0 ? "Y" : "N");
				// Calls the override below, which also updates the empty-state view.
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * 알림 on/off
	 * @param chatroomIdx
	 * @param isAlarm
	 */
	public void updateItemAlarm(String chatroomIdx, int isAlarm){
		// Only the first item whose chatroomIdx matches is updated. A null chatroomIdx throws
		// NullPointerException. A nonzero flag is stored as "Y" and zero as "N".
		for (int i = 0; i<items.size() ; i++)
		{
			if(chatroomIdx.equals(items.get(i).getChatroomIdx()))
			{
				items.get(i).setPushAlarmYn(isAlarm != 0 ? "Y" : "N");
				// Same refresh as in updateItemFavourite; the changed alarm flag drives the
				// alarm-off icon on the next bind.
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Views of the regular list row, found once at inflation. The participant fields cover five
	 * photo slots, with frames only for slots 2 to 5.
	 */
	private class ListViewHolder {
		ToggleButton favouriteToggle;
		TextView subjectText;
		ImageView joinApprovalIcon;
		LinearLayout newIconLayout;
		TextView newIconText;
		ImageView businessIcon;
		ImageView alarmOffIcon;
		TextView contentText;
		LinearLayout imageContentLayout;
		LinearLayout favoriteLayout;
		TextView replyPictureText;
		TextView regDateTimeText;

		//참여자 related
		ImageView userPhoto1;
		ImageView userPhoto2;
		ImageView userPhoto3;
		ImageView userPhoto4;
		ImageView userPhoto5;
		TextView userPhotoErrorName1;
		TextView userPhotoErrorName2;
		TextView userPhotoErrorName3;
		TextView userPhotoErrorName4;
		TextView userPhotoErrorName5;
		FrameLayout photoFrame2;
		FrameLayout photoFrame3;
		FrameLayout photoFrame4;
		FrameLayout photoFrame5;
		ImageView participantIcon;
		TextView participantCountText;
		View itemGroup;
	}

	/**
	 * Views of the regular grid card. Unlike the list holder, it has the outer gridItemView for
	 * margins and no content, date or participant-icon views.
	 */
	private class GridViewHolder {
		View gridItemView;
		View itemGroup;
		LinearLayout favouriteLayout;
		TextView subjectText;
		LinearLayout newIconLayout;
		TextView newIconText;
		ToggleButton favouriteToggle;
		ImageView joinApprovalIcon;
		ImageView businessIcon;
		ImageView alarmOffIcon;
		ImageView userPhoto1;
		ImageView userPhoto2;
		ImageView userPhoto3;
		ImageView userPhoto4;
		ImageView userPhoto5;
		TextView userPhotoErrorName1;
		TextView userPhotoErrorName2;
		TextView userPhotoErrorName3;
		TextView userPhotoErrorName4;
		TextView userPhotoErrorName5;
		FrameLayout photoFrame2;
		FrameLayout photoFrame3;
		FrameLayout photoFrame4;
		FrameLayout photoFrame5;
		TextView participantCountText;
	}

	/**
	 * Views of the invitation list row: the name, the status badge and the container whose
	 * background applyInviteStatus sets.
	 */
	private class InviteListViewHolder {
		View itemLayout;
		TextView inviteStatusText;
		TextView projectNameText;
	}

	/**
	 * Views of the invitation grid card, with a single inviter photo in place of the participant
	 * slots.
	 */
	private class InviteGridViewHolder {
		View gridItemView;
		View itemGroup;
		TextView projectNameText;
		ImageView userPhoto;
		TextView userPhotoErrorNameText;
		TextView inviteMessageText;
		TextView inviteStatusText;
	}

	/**
	 * True selects the list layouts and false the grid layouts, in getView and in both helpers.
	 */
	public boolean isInviteMode() {
		return inviteMode;
	}

	public void setEmptyMessage(String noMessage)
	{
		// Does nothing until setEmptyView has supplied a view containing ll_EmptyView. That view
		// must also contain tv_EmptyMessage, or the cast call throws.
		if( (emptyView != null) && (emptyView.findViewById(R.id.ll_EmptyView)!=null) )
		{
			((TextView)emptyView.findViewById(R.id.tv_EmptyMessage)).setText(noMessage);
		}
	}

	public void setEmptyView(View view)
	{
		// Visibility is not updated here; it changes on the next notifyDataSetChanged.
		emptyView = view;
	}

	/**
	 * Already-bound rows keep their old layout until rebound, and recycled views from the other
	 * mode carry a different holder class.
	 */
	public void setInviteMode(boolean inviteMode) {
		this.inviteMode = inviteMode;
	}

	@Override
	public void notifyDataSetChanged()
	{
		// The super call comes first, so attached AdapterViews are told about the change before
		// the empty view is adjusted.
		super.notifyDataSetChanged();

		if( (emptyView != null) && (emptyView.findViewById(R.id.ll_EmptyView)!=null) )
		{
			// ll_EmptyView shows only when the list has no items and is hidden otherwise.
			if( items.size() == 0 )
				emptyView.findViewById(R.id.ll_EmptyView).setVisibility(View.VISIBLE);
			else
				emptyView.findViewById(R.id.ll_EmptyView).setVisibility(View.GONE);
		}
	}
}
