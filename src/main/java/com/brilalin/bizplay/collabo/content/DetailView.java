/*
 * Runs the screen for one project: a header with title, participants, task chart, alarms and
 * pinned posts sits above a paged list of posts, with color theming and shortcuts for writing.
 * Loading is a chain of server transactions sent through msgTrSend and answered in msgTrRecv. The
 * project detail comes first, then the task report and participants, then alarms and pins, and
 * last the post pages; each reply sends the next request. detailItem, postItems, pagination and
 * the taskChartExtra params are state shared by the bind methods, so header binding needs the
 * detail reply to have set detailItem first. Change callbacks from the base activity and results
 * from launched screens either patch single rows or clear the list and restart the chain.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evernote.client.android.EvernoteSession;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.DetailViewPostAdapter;
import com.brilalin.bizplay.collabo.adapter.PhotoViewPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.adapter.item.DetailViewSelectionItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chart;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.DetailBottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.ui.tipview.RectHoleView;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.create.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.task.chart.PieGraph;
import com.brilalin.bizplay.collabo.task.chart.PieSlice;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BG_COLOR_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_CLOSE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_REPORT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  프로젝트 상세화면
 */
public class DetailView extends BaseActivity implements BizInterface,
     View.OnClickListener,
     BaseActivity.CollaboDataChangedListener,
		BaseActivity.PostDataChangedListener,
		BaseActivity.PostReplyDataChangedListener,
		BaseActivity.BottomMenuBadgeCountChangedListener {
	// the post whose share to Evernote waits for the Evernote login to finish
	public PostViewLayout evernotePostViewLayout;
	/**
	 * Values returned by getListState and switched on by updateEmptyView, each picking which
	 * footer view is shown. stateFeedback is what getListState returns while isLoading is set, and
	 * updateEmptyView shows the footer progress bar for it.
	 */
	public final int stateAll = 0;
	public final int stateRequest = 1;
	public final int stateProgress = 2;
	public final int stateFeedback = 3;
	public final int stateHold = 4;

	/**
	 * Color indexes. applyBackgroundColor maps each one to a background and status bar resource
	 * pair. The index is also written into detailItem's memo and sent to the server as the
	 * background color code through Integer.toString, so blue goes out as "6".
	 */
	private final int colorWhite = 0;
	private final int colorOrange = 1;
	private final int colorRed = 2;
	private final int colorPurple = 3;
	private final int colorGray = 4;
	private final int colorGreen = 5;
	private final int colorBlue = 6;

	/**
	 * Starts true, so getListState reports the loading state until the first post page reply calls
	 * setLoading(false). bindDetailView can run before that reply arrives, and it then shows the
	 * footer progress bar.
	 */
	private boolean isLoading = true;


	/**
	 * Bound by ButterKnife.bind in onCreate and null before that call, so onCreate binds before it
	 * sets the floating menu's toggle listener.
	 */
	@BindView(R.id.AddFloatingMenu)
	FloatingActionMenu AddFloatingMenu;
	@BindView(R.id.AddFloatingMenuBackground)
	View AddFloatingMenuBackground;
	@BindView(R.id.fb_invite)
	FloatingActionButton fb_Invite;
	@BindView(R.id.fb_task)
	FloatingActionButton fb_Task;
	@BindView(R.id.fb_calendar)
	FloatingActionButton fb_Calendar;
	@BindView(R.id.fb_write)
	FloatingActionButton fb_Write;
	@BindView(R.id.fb_todo)
	FloatingActionButton fb_Todo;

	private LinearLayout titleBarLayout;
	private TextView titleText;
	private Button backButton;
	private LinearLayout backLayout;
	private Button searchButton;
	private Button changeColorButton;
	private ListView listView;
	private SwipeRefreshLayout refreshLayout;
	
	/**
	 * Set in bindDetailView from the detail item. It chooses whether the project content is shown
	 * as spanned text or through the web view, and setupMoreButton and the more/fold click handler
	 * both branch on it.
	 */
	private boolean isMobileMode;

	/**
	 * Read by onActivityResult after an Evernote login: when it holds a PostViewLayout,
	 * shareToEvernote is called on it; otherwise only a log line is written.
	 */
	public PostViewLayout postViewLayout = null;

	private LinearLayout headerWriteButtons = null;
	private LinearLayout titleBarWriteButtons = null;

	//색변경
	private View topGroupView = null;
	private View contentGroupView = null;
	private FrameLayout changeColorFrame;
	private LinearLayout changeColorLayout;
	private ImageView whiteColorIcon;
	private ImageView redColorIcon;
	private ImageView orangeColorIcon;
	private ImageView greenColorIcon;
	private ImageView blueColorIcon;
	private ImageView purpleColorIcon;
	private ImageView grayColorIcon;
	/**
	 * Counts re-runs of positionColorPicker. The timer callback measures again while it is below
	 * one and applies the layout params after that.
	 */
	private int positionRetryCount = 0;

	//전역
	private boolean createFlowAndAddParticipant = false;
	/**
	 * Resource ids derived from the selected color in applyBackgroundColor. The scroll-driven
	 * title bar code reuses them, so the bar can return to the theme after the header scrolls
	 * away.
	 */
	private int backgroundColorRes = R.color.detail_select_background_color_white;
	private int statusBarColorRes = R.color.detail_select_background_status_bar_color_white;
	private int homeIconRes = R.drawable.top_home;
	private int colorIconRes = R.drawable.top_color;
	private int searchIconRes = R.drawable.top_search;
	/**
	 * Index of the last applied color. The background color update request sends it, and that
	 * request's reply passes it on to sendRequestListColorChange.
	 */
	private int selectedColorIndex = 0;

	// 헤더에 붙는 최신글
	private LinearLayout alarmLayout;
	private TextView alarmBadgeCount;
	private TextView alarmAllCheckText;
	private LinearLayout alarmList;
	private LinearLayout alarmMoreView;
	/**
	 * When true, the alarm request asks for every alarm (more flag "Y") and the more row stays
	 * hidden. resetPostList and the mark-all reply set it back to false.
	 */
	private boolean showAllAlarms = false;
	private ArrayList<CollaboNotificationItem> alarmItems = new ArrayList<>();
	/**
	 * Set after the first post page arrives. From then on, every onResume asks for the alarm list
	 * again.
	 */
	private boolean needsAlarmRefresh = false;

	private TextView subjectText;
	private TextView countText;
	private TextView contentOneLineText;
	private TextView contentText;
	private TextView moreContentText;
	private TextView foldContentText;

	//TASK REPORT
	private LinearLayout taskReportLayout;
	private ImageView taskReportIcon;
	private TextView taskReportText;
	private RelativeLayout taskReportFrame;
	private PieGraph taskPieGraph;
	/**
	 * Holds the last task report reply as strings. showTaskReport and updateTaskReportStyle read
	 * it, and the report toggle in onCreate flips its view flag before it sends the update.
	 */
	private Extra_Chart taskChartExtra;
	private RelativeLayout taskBannerLayout;

	//전역
	private CollaboDetailViewItem detailItem;
	/**
	 * Describes the post that requestPostReplies reads again: the project and post serials, plus
	 * an add mode that switches between inserting new posts and replacing one row.
	 */
	private DetailViewSelectionItem selectionItem = new DetailViewSelectionItem();
	private Extra_DetailView detailExtra;
	private LinearLayout pinLayout;
	private LinearLayout pinListLayout;
	private TextView pinCountText;
	private TextView pinFoldText;

	//Empty view
	private View emptyAddView;
	private Button emptyAddButton;
	private View emptyWriteView;
	private Button emptyWriteButton;
	private View emptyMngrView;
	private View progressBarLayout;
	private View projectBottomMessage;

	//Main list view
	private View headerView;
	private View footerView;
	private DetailViewPostAdapter postAdapter;

	//기타
	private ComTran comTran;

	//기타
	private Handler handler = new Handler();
	private DetailBottomMenuBar bottomMenuBar;
	@BindView(R.id.bottomGrayView)
	View bottomGrayView;
	@BindView(R.id.bottomGrayView2)
	View bottomGrayView2;
	private LinearLayout foldViewArea;
	private float bottomBarHeight = 0.0f;
	private boolean bottomBarVisible = true;
	private boolean shouldShowLoading = true;
	private boolean isLoadReply = true;


	/**
	 * Page state for the post list. onCreate sets the page size to 7, handlePageInfo moves to the
	 * next page, and the loading flag keeps the scroll listener from sending a second page request
	 * while one is still pending.
	 */
	private Pagination pagination = new Pagination();
	/**
	 * The rows of the list adapter. DetailViewPostAdapter is built on this same list, so every
	 * change here is followed by notifyDataSetChanged.
	 */
	private ArrayList<PostViewItem> postItems = new ArrayList<>();

	private int lastScrollY;
	private int lastFirstVisibleItem;

	/**
	 * Request codes for startActivityForResult. onActivityResult treats the participant list and
	 * invite codes differently, and the permission code must match the one handleed in
	 * onRequestPermissionsResult.
	 */
	private final int participantListRequestCode = 1000;
	private final int inviteRequestCode = 2000;
	private final int modifyRequestCode = 1001;
	private final int downloadPermissionRequestCode = 1;

	/**
	 * Kept as a field so onRequestPermissionsResult can download the file that was tapped before
	 * the permission prompt appeared.
	 */
	private AttachFileItem selectedAttachFile;	//다운로드 실패 전역 변수

	//참여자 초대를 추가할수 있는지 결정해 준다.
	private boolean canAddParticipant = true;

	/**
	 * Post serials already shown in the pin section. showPinList uses it to skip duplicate
	 * records, and its size is the displayed pin count.
	 */
	private ArrayList<String> pinnedIds = new ArrayList<>();

	private ArrayList<ProjectFileData> photoFiles = new ArrayList<>();

	/**
	 * Maps the tapped swatch to a color index. The white swatch has no case, so it falls to
	 * default and index stays 0, which is the white index.
	 */
	private View.OnClickListener colorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			int index = 0;

			switch (v.getId()) {
				case R.id.iv_color_blue: {
					index = colorBlue;
					break;
				}
				case R.id.iv_color_gray: {
					index = colorGray;
					break;
				}
				case R.id.iv_color_green: {
					index = colorGreen;
					break;
				}
				case R.id.iv_color_orange: {
					index = colorOrange;
					break;
				}
				case R.id.iv_color_purple: {
					index = colorPurple;
					break;
				}
				case R.id.iv_color_red: {
					index = colorRed;
					break;
				}
				default: {
					break;
				}
			}

			applyBackgroundColor(index);
		}
	};

	/**
	 * Splits the HTML on the marker, wraps each piece in bold tags with String.replace, then
	 * parses the result; the marker itself stays plain. For "A님의 글" the pieces are "A" and " 글",
	 * which gives "<b>A</b>님의<b> 글</b>". Text with no marker comes back fully bold.
	 */
	private Spanned toHighlightedHtml(String html) {
	    String[] splits = html.split("님의");

	    for(int i = 0; i < splits.length; i++) {
			html = html.replace(splits[i], ("<b>" + splits[i] + "</b>"));
		}

		return Html.fromHtml(html);
	}

	/**
	 * Rebuilds the pinned-post section from a pin reply. It clears the old rows, shows the section
	 * only when the record has rows, and walks the records adding one row for each distinct post
	 * serial. Each row is inserted at the current count of kept serials, so rows keep record
	 * order. Any exception goes to ErrorUtils.reportException instead of reaching the caller.
	 */
	private void showPinList(TX_COLABO2_PIN_REC pinRec) {
		try{
			pinListLayout.removeAllViews();
			if(pinRec.getLength() > 0){
				pinLayout.setVisibility(View.VISIBLE);
			}else{
				pinLayout.setVisibility(View.GONE);
			}
			// Cleared here and refilled below; the count text at the end uses its size, so a post
			// repeated in the reply is counted once.
			pinnedIds.clear();
			
			pinRec.moveFirst();
			int count = 0;
			while (pinRec.isEOR() != true) {
				count++;
				int index = pinnedIds.size();

				// A serial already kept is skipped, but the record cursor still advances at the
				// bottom of the loop.
				if (pinnedIds.indexOf(pinRec.getColaboCommtSrno()) == -1) {
					pinnedIds.add(pinRec.getColaboCommtSrno());

					View pinItem = View.inflate(this, R.layout.content_detail_view_pin_item, null);
					LinearLayout pinItemLayout = pinItem.findViewById(R.id.cdv_pin_item_layout);

					// The divider is hidden on the row whose raw record position equals the record
					// length, which is the last record. count also includes skipped duplicates, so
					// when the last record is a duplicate, no kept row loses its divider.
					if (pinRec.getLength() == count) {
						ImageView iv_line = pinItem.findViewById(R.id.iv_pin_item_line);
						iv_line.setVisibility(View.GONE);
					}

					TextView pinTitleText = pinItemLayout.findViewById(R.id.tv_pin_title);

					// Type "1" shows a percentage, "2" shows the start date, "4" shows a status
					// chip; any other type shows only the title.
					if ("1".equals(pinRec.getTempGb())) {
						TextView todoText = pinItemLayout.findViewById(R.id.tv_todo_percent);
						todoText.setVisibility(View.VISIBLE);
						todoText.setText(pinRec.getPerRt() + "%");
					}else if ("2".equals(pinRec.getTempGb())) {
						TextView dateText = pinItemLayout.findViewById(R.id.tv_todo_percent);
						dateText.setBackgroundResource(android.R.color.transparent);
						dateText.setPadding(0, 0, 0, 0);
						dateText.setVisibility(View.VISIBLE);
						dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						// Compares the first eight characters of the start date-time with
						// Convert.ComDate.today. A match shows the today label in red; otherwise a
						// formatted month, day and weekday is shown in dark gray.
						if(Convert.ComDate.today().equals(pinRec.getSttgDttm().substring(0, 8))) {
							dateText.setText(getString(R.string.text_today));
							dateText.setTextColor(Color.parseColor("#d64648"));
						}else {
							dateText.setText(FormatUtil.formatMonthDayWeekday(pinRec.getSttgDttm()));
							dateText.setTextColor(Color.parseColor("#333333"));
						}
					}else if ("4".equals(pinRec.getTempGb())) {
						TextView taskCnText = pinItemLayout.findViewById(R.id.tv_task_status);
						String status = pinRec.getStts();
						char ch = '?';

						// Switches on hashCode: the hash of a one-character String equals that
						// char's code, so 48 to 52 stand for "0" to "4". The equals check confirms
						// the match and stores 0 to 4 in ch. Any other status leaves ch as '?'.
						// That matches no case below, so the chip keeps its layout text but is
						// still made visible.
						switch(status.hashCode()) {
							case 48:
								if (status.equals("0")) {
									ch = 0;
								}
								break;
							case 49:
								if (status.equals("1")) {
									ch = 1;
								}
								break;
							case 50:
								if (status.equals("2")) {
									ch = 2;
								}
								break;
							case 51:
								if (status.equals("3")) {
									ch = 3;
								}
								break;
							case 52:
								if (status.equals("4")) {
									ch = 4;
								}
								break;
							default:
								break;
						}

						// Status 0 shows request, 1 progress, 2 complete, 3 hold and 4 feedback,
						// each with its own rounded box shape.
						switch(ch) {
							case 0:
								taskCnText.setText(R.string.text_task_request);
								taskCnText.setBackgroundResource(R.drawable.shape_request_task_round_box);
								break;
							case 1:
								taskCnText.setText(R.string.text_task_progress);
								taskCnText.setBackgroundResource(R.drawable.shape_progress_task_round_box);
								break;
							case 2:
								taskCnText.setText(R.string.text_task_complete);
								taskCnText.setBackgroundResource(R.drawable.shape_done_task_round_box);
								break;
							case 3:
								taskCnText.setText(R.string.text_task_hold);
								taskCnText.setBackgroundResource(R.drawable.shape_hold_task_round_box);
								break;
							case 4:
								taskCnText.setText(R.string.text_task_feedback);
								taskCnText.setBackgroundResource(R.drawable.shape_feedback_task_round_box);
								break;
							default:
								break;
						}

						taskCnText.setVisibility(View.VISIBLE);
					}

					// Mention 적용.
					SpannableStringBuilder title_ssb = new SpannableStringBuilder();
					// Builds "[template name] " in the primary color, then appends the title after
					// UIUtils.Mention.apply has styled its mentions.
					String reply = "[" + pinRec.getTempNm() + "] ";
					title_ssb.append(reply);
					title_ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					SpannableStringBuilder cntn_ssb = new SpannableStringBuilder(pinRec.getTtl());
					title_ssb.append(UIUtils.Mention.apply(this, cntn_ssb));

					pinTitleText.append(title_ssb);

					// The serials and type go into view tags so the click listener reads them from
					// the clicked view. The record is a cursor that has moved on by the time
					// anyone clicks.
					pinItem.setTag(R.id.collabo_srno, pinRec.getColaboSrno());
					pinItem.setTag(R.id.collabo_commt_srno, pinRec.getColaboCommtSrno());
					pinItem.setTag(R.id.todo_yn, pinRec.getTempGb());
					pinItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The type tag is parsed as an int for analytics. A non-numeric
								// type throws into the catch, and the detail screen then does not
								// open.
								int postType = Integer.parseInt((String) v.getTag(R.id.todo_yn));
								Bundle bundle = new Bundle();
								GAUtils.addPostType(bundle, postType);
								GAUtils.logEventWithBundle(DetailView.this, GAEventsConstants.DETAIL_VIEW.topNoticeClickEvent, bundle);
								GAUtils.logEventWithBundle(DetailView.this, GAEventsConstants.DETAIL_VIEW.postDetailEvent, bundle);

								Extra_PostDetailView extra = new Extra_PostDetailView(DetailView.this);
								extra.param.setColaboSrno((String) v.getTag(R.id.collabo_srno));
								extra.param.setColaboPostSrno((String) v.getTag(R.id.collabo_commt_srno));

								Intent intent = new Intent(DetailView.this, PostDetailView.class);
								intent.putExtras(extra.getBundle());
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					pinListLayout.addView(pinItem, index);
				}

				pinRec.moveNext();
			}

			pinCountText.setText(String.format(getString(R.string.text_post_fix_up_count), pinnedIds.size()));
		}catch(Exception e){
			ErrorUtils.reportException(e);
		}
	}

	/**
	 * Applies a color index to the header, title bar, status bar, text and icons, records it and
	 * sends it to the server. Order matters: the index is written into detailItem's memo before
	 * updateTaskReportStyle runs, because that method reads the memo to choose the report button
	 * style. An index outside 0 to 6 hits default: no swatch is checked and the backgrounds stay,
	 * but text and icons switch to the light variants and the index is still stored and sent.
	 */
	private void applyBackgroundColor(final int index) {
		if(isFinishing()){
			return;
		}

		selectedColorIndex = index;

		// Clears every check mark first, so only the chosen swatch ends up checked.
		whiteColorIcon.setImageDrawable(null);
		redColorIcon.setImageDrawable(null);
		orangeColorIcon.setImageDrawable(null);
		greenColorIcon.setImageDrawable(null);
		blueColorIcon.setImageDrawable(null);
		purpleColorIcon.setImageDrawable(null);
		grayColorIcon.setImageDrawable(null);

		switch (index) {
			case colorWhite:
				whiteColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_white;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_white;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_white);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_white);
				break;
			case colorOrange:
				orangeColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_orange;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_orange;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_orange);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_orange);
				break;
			case colorRed:
				redColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_red;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_red;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_red);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_red);
				break;
			case colorPurple:
				purpleColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_purple;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_purple;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_purple);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_purple);
				break;
			case colorGray:
				grayColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_gray;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_gray;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_gray);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_gray);
				break;
			case colorGreen:
				greenColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_green;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_green;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_green);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_green);
				break;
			case colorBlue:
				blueColorIcon.setImageResource(R.drawable.img_color_selec_check);
				backgroundColorRes = R.color.detail_select_background_color_blue;
				statusBarColorRes = R.color.detail_select_background_status_bar_color_blue;

				topGroupView.setBackgroundResource(R.color.detail_select_background_color_blue);
				contentGroupView.setBackgroundResource(R.color.detail_select_background_color_blue);
				break;
			default:
				break;
		}

		// Only white uses dark text; the other six colors use white text on the header.
		subjectText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));
		countText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));
		contentOneLineText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));
		contentText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));
		moreContentText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));
		foldContentText.setTextColor(index == colorWhite ? getResources().getColor(R.color.detail_view_title_color_black) : getResources().getColor(R.color.detail_view_title_color_white));

		if (index == colorWhite) {
			homeIconRes = R.drawable.top_home;
			colorIconRes = R.drawable.top_color;
			searchIconRes = R.drawable.top_search;
		}
		else {
			homeIconRes = R.drawable.top_home_s;
			colorIconRes = R.drawable.top_color_s;
			searchIconRes = R.drawable.top_search_s;
		}

		// setStatusBarColor takes effect only when the window draws the system bar backgrounds, so
		// the flag is added first.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(statusBarColorRes));

		if (index == colorWhite) {
			titleText.setTextColor(getResources().getColor(R.color.detail_view_title_color_black));
		}
		else {
			titleText.setTextColor(getResources().getColor(R.color.detail_view_title_color_white));
		}

		titleBarLayout.setBackgroundResource(backgroundColorRes);
		backButton.setBackgroundResource(homeIconRes);
		changeColorButton.setBackgroundResource(colorIconRes);
		searchButton.setBackgroundResource(searchIconRes);

		detailItem.setColaboMemo(String.valueOf(index));
		// The report style is refreshed only when the report has a nonzero total. With no report,
		// showTaskBanner controls the header and the report views stay hidden.
		if (!TextUtils.isEmpty(taskChartExtra.param.getTotalCnt()) && Integer.parseInt(taskChartExtra.param.getTotalCnt()) != 0) {
			updateTaskReportStyle();
		}

		// 배경색 변경 정보를 서버에 전송한다.
		if(!isFinishing()) {
			msgTrSend("COLABO2_BG_COLOR_U001");
		}
	}

	/**
	 * Requests the current page of posts for this project, using the page text and page size from
	 * pagination. The first load (through msgTrSend) and the scroll listener's next-page request
	 * both come through here. The reply reaches msgTrRecv, which appends it to postItems.
	 */
	private void sendReplyListRequest() {
		try{
			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
			req.setColaboSerial(detailExtra.param.getColaboSrno());
			req.setPageNo(pagination.getPageText());
			req.setPageCount(pagination.getPageSize());

			comTran.requestTranWithFlag("COLABO2_R104", req.getSendMessage(), Boolean.FALSE);
		}catch(Exception e){
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}

	}

	/**
	 * Creates the adapter the first time, after onCreate has added the header and footer, and then
	 * redraws the list. The end-of-project message appears only when no pages are left, the list
	 * holds posts, and at least two of them are not of kind "A".
	 */
	private void refreshPostList() {
		if (listView.getAdapter() == null) {
			postAdapter = new DetailViewPostAdapter(this, this, postItems);
			listView.setAdapter(postAdapter);
		}
		postAdapter.notifyDataSetChanged();

		if (pagination.getHasMore() == false && getListState() == stateProgress && hasMultiplePosts()) {
			projectBottomMessage.setVisibility(View.VISIBLE);
		}
		TextUtils.isEmpty(detailItem.getCommentCnt().trim());
	}

	/**
	 * Dark title text only on the white theme; on any other theme setTitleColor also swaps in the
	 * theme's light icons.
	 */
	private void resetTitleColor() {
		boolean isBlack = backgroundColorRes == R.color.detail_select_background_color_white;
		setTitleColor(isBlack);
	}

	private void addPieSlice(int color, int value) {
		PieSlice slice = new PieSlice();
		slice.setColor(color);
		slice.setValue(value);
		taskPieGraph.addSlice(slice);
	}

	/**
	 * Derives the scroll offset from the first child's top: a child at top -120 gives 120. While
	 * the header is first and has scrolled less than the fold area's height, the bar takes the
	 * theme background, hides the title and takes the light-icon path. Past that point the title
	 * is shown in theme colors. Once the header is off-screen, only the colors are reset and the
	 * title's visibility is left as it was.
	 */
	private void updateTitleBarOnScroll() {
		int scrollY = 0;
		int visibleFirstItemIndex = 0; // 첫번째 아이템의 인덱스 번호

		View child = listView.getChildAt(0);
		// With no child laid out yet there is nothing to measure, so the bar is left unchanged.
		if (child == null) {
			return;
		}

		visibleFirstItemIndex = listView.getFirstVisiblePosition();
		scrollY = -(child.getTop());
		if (visibleFirstItemIndex == 0) {
			// 보여지고 있는 아이템이 첫번째 아이템일 경우
			if (scrollY < foldViewArea.getHeight()) {
				titleBarLayout.setBackgroundResource(backgroundColorRes);
				titleText.setVisibility(View.GONE);
				setTitleColor(false);
			}
			else {
				resetTitleColor();
				titleText.setVisibility(View.VISIBLE);
			}
		}
		else {
			resetTitleColor();
		}
	}

	/**
	 * Finds the picker views and attaches colorClickListener to the seven swatches. A tap on the
	 * frame outside the swatches starts the hide animation, then hides the frame and the gray
	 * bottom overlay 100 ms later, so the animation is already running when they disappear. This
	 * must run before positionColorPicker, which uses changeColorLayout.
	 */
	private void setupColorPicker() {
		changeColorFrame = findViewById(R.id.fl_changeBackgroundColor);
		changeColorFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View clickedView) {
				AnimationUtils utils = new AnimationUtils();
				Animation animDown = utils.loadAnimation(DetailView.this, R.anim.hide_at_up_right);
				changeColorLayout.startAnimation(animDown);
				Runnable timerTask = new Runnable() {
					@Override
					public void run() {
						clickedView.setVisibility(View.GONE);

						bottomGrayView2.setVisibility(View.GONE);
					}
				};

				Handler mHandler = new Handler();
				mHandler.postDelayed(timerTask, 100);
			}
		});
		
		changeColorLayout = findViewById(R.id.ll_changeBackgroundColor);
		
		whiteColorIcon = changeColorFrame.findViewById(R.id.iv_color_white);
		redColorIcon = changeColorFrame.findViewById(R.id.iv_color_red);
		orangeColorIcon = changeColorFrame.findViewById(R.id.iv_color_orange);
		greenColorIcon = changeColorFrame.findViewById(R.id.iv_color_green);
		blueColorIcon = changeColorFrame.findViewById(R.id.iv_color_blue);
		purpleColorIcon = changeColorFrame.findViewById(R.id.iv_color_purple);
		grayColorIcon = changeColorFrame.findViewById(R.id.iv_color_gray);
		whiteColorIcon.setOnClickListener(colorClickListener);
		redColorIcon.setOnClickListener(colorClickListener);
		orangeColorIcon.setOnClickListener(colorClickListener);
		greenColorIcon.setOnClickListener(colorClickListener);
		blueColorIcon.setOnClickListener(colorClickListener);
		purpleColorIcon.setOnClickListener(colorClickListener);
		grayColorIcon.setOnClickListener(colorClickListener);
	}

	/**
	 * Prepares a full reload: back to the first page, rows cleared, loading set so the footer
	 * shows progress, and the alarm list collapsed. shouldShowLoading becomes false, so the
	 * requests that follow pass false as their flag. Callers send the detail request afterwards to
	 * restart the load chain.
	 */
	private void resetPostList() {
		showAllAlarms = false;
		shouldShowLoading = false;
		pagination.initialize();
		postItems.clear();
		setLoading(true);
	}

	/**
	 * Reports whether the last line of a laid-out TextView ends in an ellipsis. With no layout yet
	 * it returns false, which is why bindDetailView waits for a global layout callback in mobile
	 * mode before checking.
	 */
	private boolean isEllipsized(TextView textView) {
		boolean isEllipsized = false;
		Layout layout = textView.getLayout();
		if (layout != null) {
			int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
			if (ellipsisCount > 0) {
				isEllipsized = true;
			}
		}
		return isEllipsized;
	}

	/**
	 * Counts rows whose kind is not "A" and stops at two. Kinds A, B, A, C return true at C, while
	 * A, B return false.
	 */
	private boolean hasMultiplePosts() {
		int size = 0;
		for (int i = 0; i < postItems.size(); ++i) {
			if ("A".equals(postItems.get(i).getCommtGb()) == false) {
				size++;

				if (size == 2) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shown when the report has no total: hides both report views and shows the banner only when
	 * the banner flag is "Y". Tapping the banner acts like the header's task write button. Closing
	 * it hides it and sends the close request to the server.
	 */
	private void showTaskBanner() {
		taskReportLayout.setVisibility(View.GONE);
		taskReportFrame.setVisibility(View.GONE);
		if (taskChartExtra.param.getTaskBnrYn().equals("Y")) {
			taskBannerLayout.setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.rl_WriteTask).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteTask).performClick();
				}
			});
			headerView.findViewById(R.id.iv_BannerClose).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					taskBannerLayout.setVisibility(View.GONE);
					msgTrSend("FLOW_TASK_CLOSE_U001");
				}
			});
		}
	}

	// 색 변경 버튼 위치에 맞춰 색 선택 레이아웃을 배치한다.
	private void positionColorPicker() {
		// leftMargin lines up a point 8/9 of the way across the layout with the button's center.
		// For a 900 px layout that point is 800, so a button centered at 1000 gives 200, and a
		// center at 800 or less gives 0. The top margin is the button's top on screen plus 10.
		try {
			View colorButton = titleBarLayout.findViewById(R.id.btn_ChangeColor);
			View colorLayout = findViewById(R.id.ll_changeBackgroundColor);
			final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) changeColorLayout.getLayoutParams();
			int[] buttonCoordinates = new int[2];
			colorButton.getLocationOnScreen(buttonCoordinates);
			int[] layoutCoordinates = new int[2];
			colorLayout.getLocationOnScreen(layoutCoordinates);

			Rect buttonRect = new Rect();
			buttonRect.left = buttonCoordinates[0];
			buttonRect.top = buttonCoordinates[1];
			buttonRect.right = buttonCoordinates[0] + colorButton.getMeasuredWidth();
			buttonRect.bottom = buttonCoordinates[1] + colorButton.getMeasuredHeight();
			int buttonCenter = buttonRect.left + colorButton.getMeasuredWidth() / 2;
			int top = buttonRect.top;

			Rect layoutRect = new Rect();
			layoutRect.left = layoutCoordinates[0];
			layoutRect.top = layoutCoordinates[1];
			layoutRect.right = layoutCoordinates[0] + colorLayout.getMeasuredWidth();
			layoutRect.bottom = layoutCoordinates[1] + colorLayout.getMeasuredHeight();

			int arrowPosition = colorLayout.getMeasuredWidth() * 8 / 9;
			layoutParams.leftMargin = buttonCenter > arrowPosition ? buttonCenter - arrowPosition : 0;
			top += 10;
			layoutParams.topMargin = top;

			// java.util.Timer runs its task on a background thread, so the work is posted back
			// with runOnUiThread before any view is touched. With the counter at 0, the first tick
			// measures again and raises it to 1. The tick scheduled by that re-run applies the
			// params and hides the frame and overlay.
			TimerTask positionTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (positionRetryCount < 10 && positionRetryCount < 1) {
								positionColorPicker();
								positionRetryCount++;
							} else {
								changeColorLayout.setLayoutParams(layoutParams);
								changeColorFrame.setVisibility(View.GONE);
								bottomGrayView2.setVisibility(View.GONE);
							}
						}
					});
				}
			};
			new Timer().schedule(positionTask, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A next flag of "Y" moves to the next page and keeps paging on; any other value stops paging.
	 * Clearing the loading flag lets the scroll listener send the next request.
	 */
	private void handlePageInfo(COLABO2_R104_RES res) {
		if ("Y".equals(res.getNextYn())) {
			pagination.nextPage();
			pagination.setHasMore(true);
		} else {
			pagination.setHasMore(false);
		}
		pagination.setLoading(false);
	}

	/**
	 * In mobile mode the one-line view is always shown and the full text hidden; the more button
	 * appears only when the one-line view is cut with an ellipsis. Otherwise the web view is
	 * hidden, and the one-line view, which then holds a fixed "content exists" text, is shown with
	 * the more button.
	 */
	private void setupMoreButton(TextView textView, TextView oneLineView, WebView webView) {
		moreContentText.setText(R.string.text_more_view);
		if (isMobileMode) {
			if (isEllipsized(oneLineView)) {
				PrintLog.printSingleLog("kjy", "2 OVER LINE");
				textView.setVisibility(View.GONE);
				oneLineView.setVisibility(View.VISIBLE);
				moreContentText.setVisibility(View.VISIBLE);
				return;
			}
			PrintLog.printSingleLog("kjy", "ONE LINE");
			textView.setVisibility(View.GONE);
			oneLineView.setVisibility(View.VISIBLE);
			moreContentText.setVisibility(View.GONE);
		}
		else {
			PrintLog.printSingleLog("kjy", "NOT MOBILE MODE");
			webView.setVisibility(View.GONE);
			oneLineView.setVisibility(View.VISIBLE);
			moreContentText.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the task report when its total parses to a nonzero number, otherwise falls back to the
	 * banner. A slice is added to the pie only for a count above zero, so an all-zero breakdown
	 * draws no slices. A count that does not parse throws out to msgTrRecv, which shows the error
	 * dialog.
	 */
	private void showTaskReport() {
		if (TextUtils.isEmpty(taskChartExtra.param.getTotalCnt()) || Integer.parseInt(taskChartExtra.param.getTotalCnt()) == 0) {
			showTaskBanner();
			return;
		}
		
		updateTaskReportStyle();
		
		taskPieGraph = headerView.findViewById(R.id.pg_TaskReport);
		taskPieGraph.removeSlices();

		if (!TextUtils.isEmpty(taskChartExtra.param.getReq()) && Integer.parseInt(taskChartExtra.param.getReq()) > 0) {
			addPieSlice(Color.parseColor("#4AAEFB"), Integer.parseInt(taskChartExtra.param.getReq()));
		}

		if (!TextUtils.isEmpty(taskChartExtra.param.getProg()) && Integer.parseInt(taskChartExtra.param.getProg()) > 0) {
			addPieSlice(Color.parseColor("#50B766"), Integer.parseInt(taskChartExtra.param.getProg()));
		}

		if (!TextUtils.isEmpty(taskChartExtra.param.getFeedback()) && Integer.parseInt(taskChartExtra.param.getFeedback()) > 0) {
			addPieSlice(Color.parseColor("#F17A19"), Integer.parseInt(taskChartExtra.param.getFeedback()));
		}

		if (!TextUtils.isEmpty(taskChartExtra.param.getComp()) && Integer.parseInt(taskChartExtra.param.getComp()) > 0) {
			addPieSlice(Color.parseColor("#2E417E"), Integer.parseInt(taskChartExtra.param.getComp()));
		}

		if (!TextUtils.isEmpty(taskChartExtra.param.getHold()) && Integer.parseInt(taskChartExtra.param.getHold()) > 0) {
			addPieSlice(Color.parseColor("#D2D3D6"), Integer.parseInt(taskChartExtra.param.getHold()));
		}

		// Task Report Text
		((TextView)headerView.findViewById(R.id.tv_TaskCount)).setText(String.format(getString(R.string.text_task_total_count), taskChartExtra.param.getTotalCnt()));

		ArrayList<String> list = new ArrayList<String>();
		list.add(taskChartExtra.param.getReq());
		list.add(taskChartExtra.param.getProg());
		list.add(taskChartExtra.param.getFeedback());
		list.add(taskChartExtra.param.getComp());
		list.add(taskChartExtra.param.getHold());

		// Finds the longest of the five count strings, keeping the first on a tie, and puts it in
		// every row's hidden text view. Counts 3, 12, 0, 105, 7 put "105" in all five.
		int max = 0;
		String maxStr = "";
		for(int i=0; i < 5; i++){
			if(max < list.get(i).length()){
				max = list.get(i).length();
				maxStr = list.get(i);
			}
		}
		((TextView)headerView.findViewById(R.id.tv_requestHidden)).setText(maxStr);
		((TextView)headerView.findViewById(R.id.tv_requestPercent)).setText(String.format(getString(R.string.text_task_percent), taskChartExtra.param.getReqPer()));
		((TextView)headerView.findViewById(R.id.tv_requestCount)).setText(taskChartExtra.param.getReq());
		((TextView)headerView.findViewById(R.id.tv_progressHidden)).setText(maxStr);
		((TextView)headerView.findViewById(R.id.tv_progressPercent)).setText(String.format(getString(R.string.text_task_percent), taskChartExtra.param.getProgPer()));
		((TextView)headerView.findViewById(R.id.tv_progressCount)).setText(taskChartExtra.param.getProg());
		((TextView)headerView.findViewById(R.id.tv_feedbackHidden)).setText(maxStr);
		((TextView)headerView.findViewById(R.id.tv_feedbackPercent)).setText(String.format(getString(R.string.text_task_percent), taskChartExtra.param.getFeedbackPer()));
		((TextView)headerView.findViewById(R.id.tv_feedbackCount)).setText(taskChartExtra.param.getFeedback());
		((TextView)headerView.findViewById(R.id.tv_completeHidden)).setText(maxStr);
		((TextView)headerView.findViewById(R.id.tv_completePercent)).setText(String.format(getString(R.string.text_task_percent), taskChartExtra.param.getCompPer()));
		((TextView)headerView.findViewById(R.id.tv_completeCount)).setText(taskChartExtra.param.getComp());
		((TextView)headerView.findViewById(R.id.tv_holdHidden)).setText(maxStr);
		((TextView)headerView.findViewById(R.id.tv_holdPercent)).setText(String.format(getString(R.string.text_task_percent), taskChartExtra.param.getHoldPer()));
		((TextView)headerView.findViewById(R.id.tv_holdCount)).setText(taskChartExtra.param.getHold());
	}

	/**
	 * With the report collapsed (view flag "N"), the outline and icon follow the theme: memo 0
	 * (white) gets the dark variant, any other color the light one, and the chart frame is hidden.
	 * Expanded, the frame is shown and the label is drawn at half alpha. Either way the banner is
	 * hidden and the toggle button is shown. The memo must parse as an int here.
	 */
	private void updateTaskReportStyle() {
		if (taskChartExtra.param.getTaskReportViewYn().equals("N")) {
			if(Integer.parseInt(detailItem.getColaboMemo()) == 0){
				taskReportLayout.setBackgroundResource(R.drawable.btn_outline_02);
				taskReportIcon.setBackgroundResource(R.drawable.img_report_02);
				taskReportText.setTextColor(Color.parseColor("#333333"));
			}else{
				taskReportLayout.setBackgroundResource(R.drawable.btn_outline_01);
				taskReportIcon.setBackgroundResource(R.drawable.img_report_03);
				taskReportText.setTextColor(Color.parseColor("#FFFFFF"));
			}
			taskReportText.setAlpha(1.0f);
			taskReportFrame.setVisibility(View.GONE);
		} else {
			taskReportLayout.setBackgroundResource(R.drawable.btn_outline_03);
			taskReportIcon.setBackgroundResource(R.drawable.img_report_04);
			taskReportText.setTextColor(Color.parseColor("#000000"));
			taskReportText.setAlpha(0.5f);
			taskReportFrame.setVisibility(View.VISIBLE);
		}
		taskBannerLayout.setVisibility(View.GONE);
		taskReportLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Cuts a hole over the bottom menu bar and places the coach image centered on the bar's
	 * horizontal middle. Its top is set to the bar's top minus the image height plus 17, so the
	 * image overlaps the bar by 17 px. Closing it shows the manager notice under the same
	 * condition that leaves the write buttons without listeners in bindDetailView. Setting the
	 * preference to "Y" stops scheduleCoachMark from starting the sequence again.
	 */
	final void showBottomMenuCoachMark() {
		try{
			int coachImgRes = R.drawable.img_coach03;
			View v = findViewById(R.id.DetailBottomMenuBar);
			int[] targetViewCoordinates = new int[2];
			v.getLocationOnScreen(targetViewCoordinates);
			int targetViewCenter = 0;

			Rect holeRect = new Rect();
			holeRect.left = targetViewCoordinates[0];
			holeRect.top = targetViewCoordinates[1];
			holeRect.right = targetViewCoordinates[0] + v.getMeasuredWidth();
			holeRect.bottom = targetViewCoordinates[1] + v.getMeasuredHeight();
			targetViewCenter = (holeRect.left + (holeRect.right - holeRect.left) / 2);

			int coachImgCenter = ContextCompat.getDrawable(this, coachImgRes).getIntrinsicWidth() / 2;
			PrintLog.printSingleLog("dilky", String.format("Schedule HoleRect --> left:%d, top:%d, right:%d, bottom:%d", holeRect.left, holeRect.top, holeRect.right, holeRect.bottom));
			RectHoleView rectHoleView = new RectHoleView(this);
			rectHoleView.setRectangularHole(holeRect);
			rectHoleView.setCoachMarkDrawableResource(coachImgRes);

			int coachImgHeight = ContextCompat.getDrawable(this, coachImgRes).getIntrinsicHeight();

			rectHoleView.setHoleOffset(targetViewCenter - coachImgCenter, holeRect.top  - coachImgHeight + 20 - 3);
			rectHoleView.show(this);
			rectHoleView.setOnRectHoleViewCloseListener(new RectHoleView.onRectHoleViewCloseListener() {
				@Override
				public void onClose() {
					if(detailItem.getAtchCnt().equals("N") && detailItem.getTopAtchYn().equals("Y")) {
						headerView.findViewById(R.id.ll_MangerAuthView).setVisibility(View.VISIBLE);
					}

				}
			});

			BizPref.Tutorial.setShowCoachmarkInDetailView(this, "Y");
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Shows the picker frame with its gray overlay and plays the show animation. The frame's own
	 * click listener, or a tap on the overlay, hides it again.
	 */
	private void showColorPicker() {
	    changeColorFrame.setVisibility(View.VISIBLE);
		bottomGrayView2.setVisibility(View.VISIBLE);
	    AnimationUtils utils = new AnimationUtils();
		Animation animDown = utils.loadAnimation(this, R.anim.show_at_up_right);
		changeColorLayout.startAnimation(animDown);
	}

	/**
	 * First coach mark of the sequence. The hole covers the participant row with 20 px of padding
	 * above and below, and the image sits centered on the row with its top 17 px above the hole's
	 * bottom edge. Closing it opens the bottom menu coach mark.
	 */
	private void showSendienceCoachMark() {
		try{
			int coachImgRes = R.drawable.img_coach01;
			View v = headerView.findViewById(R.id.ll_SendienceList);
			int[] targetViewCoordinates = new int[2];
			v.getLocationOnScreen(targetViewCoordinates);
			int targetViewCenter = 0;

			Rect holeRect = new Rect();
			holeRect.left = targetViewCoordinates[0];
			holeRect.top = targetViewCoordinates[1] - 20;
			holeRect.right = targetViewCoordinates[0] + v.getMeasuredWidth();
			holeRect.bottom = targetViewCoordinates[1] + v.getMeasuredHeight() + 20;
			targetViewCenter = (holeRect.left + (holeRect.right - holeRect.left) / 2);

			int coachImgCenter = ContextCompat.getDrawable(this, coachImgRes).getIntrinsicWidth() / 2;
			PrintLog.printSingleLog("sds", String.format("ToDo HoleRect --> left:%d, top:%d, right:%d, bottom:%d", holeRect.left, holeRect.top, holeRect.right, holeRect.bottom));
			PrintLog.printSingleLog("sds", "targetViewCenter >> " + targetViewCenter + " // coachImgCenter >> " + coachImgCenter);

			RectHoleView rectHoleView = new RectHoleView(this);
			rectHoleView.setRectangularHole(holeRect);
			rectHoleView.setCoachMarkDrawableResource(coachImgRes);
			rectHoleView.setHoleOffset(targetViewCenter - coachImgCenter, holeRect.bottom - 17);
			rectHoleView.show(this);
			rectHoleView.setOnRectHoleViewCloseListener(new RectHoleView.onRectHoleViewCloseListener() {
				@Override
				public void onClose() {
					showBottomMenuCoachMark();
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * The reply to the mark-all request clears the alarm section. The system notifications for
	 * this project's posts are cancelled right away, without waiting for that reply.
	 */
	private void markAllAlarmsRead() {
		msgTrSend("COLABO2_ALAM_U102");
		getCollabo().cancelPostNotifications(detailExtra.param.getColaboSrno());
	}

	/**
	 * Marks one alarm as read using the serials stored as tags by showAlarmList; the reply makes
	 * msgTrRecv request the alarm list again.
	 */
	private void markAlarmRead(View v) {
		try {
			TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(this, "COLABO2_ALAM_U002");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
			req.setColaboSrno((String)v.getTag(R.id.collabo_srno));
			req.setColaboCommtSrno((String)v.getTag(R.id.collabo_commt_srno));
			req.setColaboRemarkSrno((String)v.getTag(R.id.collabo_remark_srno));

			comTran.requestTran("COLABO2_ALAM_U002", req.getSendMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads again the post named by selectionItem through its own ComTran and callback, so the
	 * reply skips this activity's msgTrRecv and leaves pagination alone. Add mode fetches up to
	 * seven posts and inserts the ones not yet listed at the top. Otherwise one post is fetched
	 * and swapped into the matching row.
	 */
	private void requestPostReplies() {
		try {
			ComTran comTran = new ComTran(this, new BizInterface() {
				@Override
				public void msgTrCancel(String s) {
				}

				@Override
				public void msgTrError(String s) {
				}

				@Override
				public void msgTrRecv(String trCode, Object recvData) {
					try {
						COLABO2_R104_RES rec = new COLABO2_R104_RES((JSONArray)recvData);

						if (selectionItem.isAddMode()) {
							ArrayList<PostViewItem> replies = new ArrayList<>();
							replies.addAll(rec.getComments());

							PrintLog.printSingleLog("sds", "tempReplyInfo.size() >> " + replies.size());
							// Walks the reply from its end and inserts each new item at index 0,
							// so the reply's order is kept at the top. New [X, Y] over [P] becomes
							// [Y, P], then [X, Y, P]. Items already present, found through indexOf
							// and the item's equals, are skipped.
							for (int i = replies.size() - 1; i >= 0; i--) {
								if (postItems.indexOf(replies.get(i)) == -1) {
									PrintLog.printSingleLog("sds", "num >> " + i + " // getCNTN >> " + replies.get(i).getCntn());
									postItems.add(0, replies.get(i));		//최신순으로 순서를 맞추기 위해
								}
							}
						}
						else {
							// Replaces the row equal to the returned post in place, keeping its
							// position. If the post is not listed, nothing changes and no redraw
							// happens.
							PostViewItem targetPostItem = rec.getComments().get(0);

							int targetPosition = postItems.indexOf(targetPostItem);
							if (targetPosition < 0) {
								return;
							}

							postItems.remove(targetPosition);
							postItems.add(targetPosition, targetPostItem);
						}

						postAdapter.notifyDataSetChanged();
					}catch(Exception e ){
						e.printStackTrace();
					}
				}

				@Override
				public void msgTrSend(String s) {
				}
			});

			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
			if (selectionItem.isAddMode()) {
				req.setColaboSerial(selectionItem.getColaboSrno());
				req.setPageNo("1");
				req.setPageCount("7");
			} else {
				req.setColaboSerial(selectionItem.getColaboSrno());
				req.setCommentSerial(selectionItem.getColaboCommtSrno());
				req.setPageNo("1");
				req.setPageCount("1");
			}
			comTran.requestTranWithFlag("COLABO2_R104", req.getSendMessage(), Boolean.FALSE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dark variant changes only the title text color and leaves the icons alone. The light
	 * variant also applies the theme icon resources chosen by applyBackgroundColor.
	 */
	private void setTitleColor(boolean isBlack) {
		if (isBlack) {
			titleText.setTextColor(getResources().getColor(R.color.detail_view_title_color_black));
		}
		else {
			titleText.setTextColor(getResources().getColor(R.color.detail_view_title_color_white));
			backButton.setBackgroundResource(homeIconRes);
			changeColorButton.setBackgroundResource(colorIconRes);
			searchButton.setBackgroundResource(searchIconRes);
		}
	}

	/**
	 * Rebuilds the alarm rows from an alarm reply. An empty record hides the whole section. Each
	 * row opens the post and marks the alarm read; the close button does the same but logs a
	 * different event. The badge shows the reply's total count, and exceptions are printed and
	 * reported.
	 */
	private void showAlarmList(TX_COLABO2_ALAM_L104_RES rec) {
		try {
			alarmItems.clear();
			alarmList.removeAllViews();

			TX_COLABO2_ALAM_L103_RES_REC1 alarmRec = rec.getAlarmRecords();
			if(alarmRec.getLength() <= 0){
				alarmLayout.setVisibility(View.GONE);
				return;
			}

			alarmLayout.setVisibility(View.VISIBLE);

			// The more row shows only when the total is above three and the list is not already
			// expanded. A total of 5 shows it until showMoreAlarmList sets showAllAlarms.
			if (Integer.parseInt(rec.getTotalCount()) > 3 && !showAllAlarms) {
				alarmMoreView.setVisibility(View.VISIBLE);
			}
			else {
				alarmMoreView.setVisibility(View.GONE);
			}

			for (int i = 0; i < alarmRec.getLength(); i++) {
				// Built from the record's current row. moveNext at the end of the loop body
				// advances the record, so each pass reads a different row.
				final CollaboNotificationItem info = new CollaboNotificationItem(alarmRec);
				alarmItems.add(info);

				View alarmItem = View.inflate(this, R.layout.content_detail_view_alarm_item, null);
				// These tags are what markAlarmRead and the click handler read back; the close
				// button below gets the same three.
				alarmItem.setTag(R.id.collabo_srno, info.getColaboSrno());
				alarmItem.setTag(R.id.collabo_commt_srno, info.getAlamType());
				alarmItem.setTag(R.id.collabo_remark_srno, info.getAlamCode());
				alarmItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Extra_PostDetailView extra = new Extra_PostDetailView(DetailView.this);
							extra.param.setColaboSrno((String)v.getTag(R.id.collabo_srno));
							extra.param.setColaboPostSrno((String)v.getTag(R.id.collabo_commt_srno));

							Intent intent = new Intent(DetailView.this, PostDetailView.class);
							intent.putExtras(extra.getBundle());
							startActivity(intent);

							markAlarmRead(v);
							GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.alarmPostClickEvent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				LinearLayout alarmItemLayout = alarmItem.findViewById(R.id.ll_AlarmItemLayout);
				ImageView alarmUserPhoto = alarmItemLayout.findViewById(R.id.iv_AlarmUserPhoto);
				Glide
						.with(this.getApplicationContext())
						.load(info.getAlamCount())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new CircleTransform(this))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(alarmUserPhoto);
				TextView alarmTitle = alarmItemLayout.findViewById(R.id.tv_AlarmTitle);
				alarmTitle.setText(info.getAlamBody());
				alarmTitle.setText(toHighlightedHtml(info.getAlamBody()), TextView.BufferType.SPANNABLE);
				TextView alarmDateText = alarmItemLayout.findViewById(R.id.tv_RgsnDttm);
				alarmDateText.setText(info.getAlamTargetId());
				ImageView alarmReactionImage = alarmItemLayout.findViewById(R.id.iv_AlarmReaction);
				TextView alarmContentText = alarmItemLayout.findViewById(R.id.tv_AlarmCntn);
				alarmContentText.setText(!TextUtils.isEmpty(info.getAlamSubject()) ? info.getAlamSubject() : info.getAlamBody());
				Drawable reactionImg = null;

				PrintLog.printSingleLog("sds", "getTASK_NM >> " + info.getAlamSubject());
				PrintLog.printSingleLog("sds", "getALAM_CNTN >> " + info.getAlamBody());

				// Hidden only when both the body and the subject are empty, since the content text
				// falls back from the subject to the body.
				if (TextUtils.isEmpty(info.getAlamBody()) && TextUtils.isEmpty(info.getAlamSubject())) {
					alarmContentText.setVisibility(View.GONE);
				}
				else {
					alarmContentText.setVisibility(View.VISIBLE);
				}

				LinearLayout alarmContentLayout = alarmItemLayout.findViewById(R.id.ll_AlarmContent);
				LinearLayout alarmFileContentLayout = alarmItemLayout.findViewById(R.id.ll_AlarmFileContent);

				// Codes "1" to "5" each pick a reaction drawable, in the order mapped here. Any
				// non-empty code makes the image visible, so an unmatched code shows whatever the
				// image view already holds.
				if (!TextUtils.isEmpty(info.getAlamPayload())) {

					if ("1".equals(info.getAlamPayload())) {
						reactionImg = getResources().getDrawable(R.drawable.img_reaction_01);
						alarmReactionImage.setImageDrawable(reactionImg);
					}
					else if ("2".equals(info.getAlamPayload())) {
						reactionImg = getResources().getDrawable(R.drawable.img_reaction_03);
						alarmReactionImage.setImageDrawable(reactionImg);
					}
					else if ("3".equals(info.getAlamPayload())) {
						reactionImg = getResources().getDrawable(R.drawable.img_reaction_04);
						alarmReactionImage.setImageDrawable(reactionImg);
					}
					else if ("4".equals(info.getAlamPayload())) {
						reactionImg = getResources().getDrawable(R.drawable.img_reaction_02);
						alarmReactionImage.setImageDrawable(reactionImg);
					}
					else if ("5".equals(info.getAlamPayload())) {
						reactionImg = getResources().getDrawable(R.drawable.img_reaction_05);
						alarmReactionImage.setImageDrawable(reactionImg);
					}
					alarmReactionImage.setVisibility(View.VISIBLE);
				}

				if(!TextUtils.isEmpty(info.getAlamBody())) {
					alarmContentText.setVisibility(View.VISIBLE);
				}

				if(!TextUtils.isEmpty(info.getAlamReplyText())) {
					alarmContentLayout.setVisibility(View.VISIBLE);
				}

				if("Y".equals(info.getAlamTime())) {
					alarmFileContentLayout.setVisibility(View.VISIBLE);
				}

				TextView alarmCloseButton = alarmItemLayout.findViewById(R.id.btn_AlarmClose);
				alarmCloseButton.setTag(R.id.collabo_srno, info.getColaboSrno());
				alarmCloseButton.setTag(R.id.collabo_commt_srno, info.getAlamType());
				alarmCloseButton.setTag(R.id.collabo_remark_srno, info.getAlamCode());
				alarmCloseButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Extra_PostDetailView extra = new Extra_PostDetailView(DetailView.this);
							extra.param.setColaboSrno((String)v.getTag(R.id.collabo_srno));
							extra.param.setColaboPostSrno((String)v.getTag(R.id.collabo_commt_srno));

							Intent intent = new Intent(DetailView.this, PostDetailView.class);
							intent.putExtras(extra.getBundle());
							startActivity(intent);

							markAlarmRead(v);

							GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.alarmConfirmClickEvent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				alarmList.addView(alarmItem, alarmList.getChildCount());
				alarmRec.moveNext();
			}

			// The badge shows the server's total, not the number of rows drawn, so it can exceed
			// three while only three rows are shown.
			if (Integer.parseInt(rec.getTotalCount()) > 0) {
				alarmBadgeCount.setText(rec.getTotalCount());
				alarmBadgeCount.setVisibility(View.VISIBLE);
			}
			else {
				alarmBadgeCount.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);
		}
	}

	/**
	 * Runs only while the coach mark preference is "N". It polls every 200 ms until the
	 * participant row has a measured height, because the hole position needs the laid-out row.
	 * Each retry schedules itself again through a Timer and runOnUiThread.
	 */
	private void scheduleCoachMark() {
		if ("N".equals(BizPref.Tutorial.getShowCoachmarkInDetailView(this))) {
			if(headerView.findViewById(R.id.ll_SendienceList).getMeasuredHeight() > 0) {
				showSendienceCoachMark();
			}else{
				TimerTask delayToShowTooltip = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								scheduleCoachMark();
							}
						});
					}
				};

				new Timer().schedule(delayToShowTooltip, 200);
			}
		}
	}

	/**
	 * The memo holds the color index as text. A value that does not parse leaves the current
	 * colors and is only printed.
	 */
	private void restoreBackgroundColor() {
		try{
			applyBackgroundColor(Integer.parseInt(detailItem.getColaboMemo()));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Fills the header from detailItem: colors, empty footer state, title, participant controls,
	 * photo pager, attachments, project content with its more/fold toggle, the profile photo, and
	 * the write shortcuts. It runs again each time detailItem is replaced, so listeners are set
	 * again on every call.
	 */
	private void bindDetailView() {
		restoreBackgroundColor();

		// 빈 화면에 이미지와 텍스트 설정
		updateEmptyView();
		
		if (pagination.getHasMore() == false && getListState() == stateProgress && hasMultiplePosts()) {
			projectBottomMessage.setVisibility(View.VISIBLE);
		}

		TextView countText = headerView.findViewById(R.id.tv_Count);
		ImageView addParticipantButton = headerView.findViewById(R.id.iv_AddParticipant);
		final TextView collaboContentText = headerView.findViewById(R.id.tv_CollaboContent);
		final TextView collaboContentOneLineText = headerView.findViewById(R.id.tv_CollaboContentOneLine);
		final WebView collaboContentWebView = headerView.findViewById(R.id.web_CollaboContent);
		ViewPager viewPager = headerView.findViewById(R.id.viewPager);
		LinearLayout attachFileList = headerView.findViewById(R.id.ll_AttachFileList);
		ImageView titleAttachImage = headerView.findViewById(R.id.iv_AttachFileIcon);
		
		String title = detailItem.getRgsrName();
		subjectText.setText(title);
		titleText.setText(title);

		PrintLog.printSingleLog("sds", "detailViewItem.getCMNM_YN() >> " + detailItem.getColaboDate());
		// The add-participant button shows only when colaboDate is not "Y" and adding is allowed.
		// Otherwise the floating invite button is hidden as well.
		if ("Y".equals(detailItem.getColaboDate()) == false && canAddParticipant == true) {
			addParticipantButton.setVisibility(View.VISIBLE);
		}
		else {
			addParticipantButton.setVisibility(View.GONE);
			fb_Invite.setVisibility(View.GONE);
			headerView.findViewById(R.id.iv_AddParticipant).setVisibility(View.GONE);
		}
		countText.setText(String.format(getString(R.string.participant_member_count), detailItem.getTopCntn()));
		countText.setOnClickListener(this);
		addParticipantButton.setOnClickListener(this);

		// A registrar id of "M" selects mobile mode; only that mode shows the photo pager and
		// hides the title attachment icon.
		if (detailItem.getRgsrId().equals("M")) {
			isMobileMode = true;
			titleAttachImage.setVisibility(View.GONE);
			
			if (0 < detailItem.getAttachImages().size()) {
				viewPager.setVisibility(View.VISIBLE);

				// Builds a fresh list of image file entries, typed "2", each tied to this project,
				// for the pager adapter.
				photoFiles = new ArrayList<>();
				for (int i = 0; i < detailItem.getAttachImages().size(); ++i) {
					ProjectFileData data = new ProjectFileData();
					data.setType("2");
					data.setAttachSerial(detailItem.getAttachImages().get(i).getAttachSerialNo());
					data.setOriginalFileName(detailItem.getAttachImages().get(i).getFileName());
					data.setAttachUrl(detailItem.getAttachImages().get(i).getAttachUrl());
					data.setThumbnailPath(detailItem.getAttachImages().get(i).getThumbnailPath());
					data.setExpiryYn(detailItem.getAttachImages().get(i).getExpiryYn());
					data.setColaboSerial(detailItem.getColaboSrno());

					photoFiles.add(data);
				}

				PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(this);
				adapter.setFiles(photoFiles);
				viewPager.setAdapter(adapter);
				
				viewPager.setVisibility(View.VISIBLE);
			}
			else {
				photoFiles.clear();
				viewPager.setVisibility(View.GONE);
			}
		}
		else {
			isMobileMode = false;
		}

		//첨부파일
		ArrayList<AttachFileItem> fileItems = detailItem.getAttachFiles();
		UIUtils.addAttachFileList(this, this, fileItems, attachFileList);
		UIUtils.setAttachFileIcon(titleAttachImage, fileItems.size());

		// 콘텐츠
		if (isMobileMode) {
			collaboContentText.setText(detailItem.getCommentCnt());
			collaboContentOneLineText.setText(detailItem.getCommentCnt());
			// Each URLSpan is replaced with a ClickableSpan over the same range that opens the
			// link in the in-app WebBrowser. Mentions are then applied, and LinkMovementMethod
			// makes the spans respond to taps.
			Spannable copySpans = new SpannableString(collaboContentText.getText());
			URLSpan urlArr[] = copySpans.getSpans(0, copySpans.length(), URLSpan.class);
			for (URLSpan url : urlArr) {
				int start = copySpans.getSpanStart(url);
				int end = copySpans.getSpanEnd(url);
				copySpans.removeSpan(url);
				final String link = url.getURL();
				copySpans.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DetailView.this, WebBrowser.class);
						intent.putExtra("KEY_URL", link.toString());
						startActivityForResult(intent, 12330);
					}
				}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Mention 적용.
			SpannableStringBuilder cntn_ssb = new SpannableStringBuilder(copySpans);
			collaboContentText.setText(UIUtils.Mention.applyMention(DetailView.this, cntn_ssb));
			collaboContentText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			UIUtils.setCollaboContent(isMobileMode, collaboContentText, collaboContentWebView, detailItem.getCommentCnt(), this);
			collaboContentOneLineText.setText(getString(R.string.text_collabo_content_exist));
		}
		
		//컨텐츠 여부에 따라 레이아웃 숨김 처리
		if (TextUtils.isEmpty(detailItem.getCommentCnt().trim())) {
			findViewById(R.id.ll_ContentGroup).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.ll_ContentGroup).setVisibility(View.VISIBLE);

			if (isMobileMode) {
				// The ellipsis check needs a laid-out one-line view, so it waits for the next
				// global layout. The listener removes itself first, so the check runs once per
				// bind.
				collaboContentOneLineText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						collaboContentOneLineText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						setupMoreButton(collaboContentText, collaboContentOneLineText, null);
					}});
			}
			else {
				setupMoreButton(collaboContentText, collaboContentOneLineText, collaboContentWebView);
			}
		}
		// The toggle reads its own label. Showing the more label expands, hiding the one-line view
		// and showing the full text or web view; any other label collapses it back.
		moreContentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (moreContentText.getText().toString().equals(getString(R.string.text_more_view))) {
					moreContentText.setText(R.string.text_fold_view);
					if (isMobileMode) {
						collaboContentOneLineText.setVisibility(View.GONE);
						collaboContentText.setVisibility(View.VISIBLE);
					} else {
						collaboContentOneLineText.setVisibility(View.GONE);
						collaboContentWebView.setVisibility(View.VISIBLE);
					}
				}
				else {
					moreContentText.setText(R.string.text_more_view);
					collaboContentOneLineText.setVisibility(View.VISIBLE);
					if (isMobileMode) {
						collaboContentText.setVisibility(View.GONE);
					}
					else {
						collaboContentWebView.setVisibility(View.GONE);
					}
				}
			}
		});

		View writeLayout = headerView.findViewById(R.id.ll_WritePostView);
		ImageView imageView = writeLayout.findViewById(R.id.iv_MyPhoto);

		Glide
				.with(getApplicationContext())
				.load(BizPref.Config.getProfilePhoto(this))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(new CircleTransform(this))
				.placeholder(R.drawable.person_icon_circle)
				.error(R.drawable.person_icon_circle)
				.into(imageView);

		// Write shortcuts get listeners when atchCnt is "Y" or topAtchYn is "N". The header write
		// area refuses a wMode of "2" with a snackbar, but the write text button opens the editor
		// in every case.
		if (detailItem.getAtchCnt().equals("Y") || detailItem.getTopAtchYn().equals("N")) {
			headerView.findViewById(R.id.ll_MangerAuthView).setVisibility(View.INVISIBLE);
			writeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("2".equals(detailItem.getWMode())) {
						UIUtils.showSnackbar(findViewById(R.id.fl_contentMain), getString(R.string.not_write_post_in_default_project));
					}
					else {
						Intent intent = new Intent(DetailView.this, ModifyPost.class);

						detailExtra.param.setColaboName(detailItem.getRgsrName());
						intent.putExtras(detailExtra.getBundle());

						startActivityForResult(intent, modifyRequestCode);
						GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.postWriteClickEvent);
					}
				}
			});
			writeLayout.findViewById(R.id.ll_WriteText).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DetailView.this, ModifyPost.class);

					detailExtra.param.setColaboName(detailItem.getRgsrName());
					detailExtra.param.setColaboSrno(detailItem.getColaboSrno());

					intent.putExtras(detailExtra.getBundle());
					startActivityForResult(intent, modifyRequestCode);
					GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.postWriteClickEvent);
				}
			});
			writeLayout.findViewById(R.id.ll_WriteTask).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DetailView.this, WriteTaskActivity.class);
					detailExtra.param.setColaboName(detailItem.getRgsrName());
					intent.putExtras(detailExtra.getBundle());
					startActivity(intent);
					GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.writeTodoEvent);
				}
			});
			writeLayout.findViewById(R.id.ll_WriteSchedule).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DetailView.this, WriteSchedule.class);
					intent.putExtras(detailExtra.getBundle());
					startActivity(intent);
				}
			});
			writeLayout.findViewById(R.id.ll_WriteMore).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showWriteMenu();
				}
			});
		}

		else {
			// Until the coach marks have been seen (preference not "Y"), this returns and leaves
			// any listeners from an earlier bind in place. The manager notice is then shown by the
			// bottom coach mark's close callback instead.
			if (!BizPref.Tutorial.getShowCoachmarkInDetailView(this).equals("Y")) {
				return;
			}
			headerView.findViewById(R.id.ll_MangerAuthView).setVisibility(View.VISIBLE);
			writeLayout.setOnClickListener(null);
			writeLayout.findViewById(R.id.ll_WriteText).setOnClickListener(null);
			writeLayout.findViewById(R.id.ll_WriteTask).setOnClickListener(null);
			writeLayout.findViewById(R.id.ll_WriteSchedule).setOnClickListener(null);
		}
	}

	/**
	 * Reads one post again (page 1, size 1) through its own ComTran and replaces the row whose
	 * post serial matches. An empty reply changes nothing. pinPost calls this after flipping the
	 * pin flag so the row shows the server's version.
	 */
	public void loadPostReply(final PostViewItem item) {
		try {
			PrintLog.printSingleLog("sds", "displayPostReply");
			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));

			req.setColaboSerial(item.getColaboSrno());
			req.setCommentSerial(item.getColaboCommtSrno());
			req.setPageNo("1");
			req.setPageCount("1");

			ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String strTrcode, Object recvData) {
					super.msgTrRecv(strTrcode, recvData);
					try {
						PrintLog.printSingleLog("sds", "displayPostReply >> COLABO2_R104_RES");
						COLABO2_R104_RES rec = new COLABO2_R104_RES((JSONArray)recvData);

						ArrayList<PostViewItem> tempPostViewInfo = new ArrayList<>();
						tempPostViewInfo.addAll(rec.getComments());

						if(tempPostViewInfo.size() == 0){
							return;
						}

						int targetPosition= 0;
						PostViewItem targetPostItem = tempPostViewInfo.get(targetPosition);

						PrintLog.printSingleLog("sds", "displayPostReply >> COLABO2_R104_RES >> for");
						for(int i = 0; i < postItems.size(); i++){
							PostViewItem originalItem = postItems.get(i);
							if (targetPostItem.getColaboCommtSrno().equals(originalItem.getColaboCommtSrno())) {
								PrintLog.printSingleLog("sds", "displayPostReply >> COLABO2_R104_RES // before[" + i + "] >> " + postItems.size());
								postItems.set(i, targetPostItem);
								PrintLog.printSingleLog("sds", "displayPostReply >> COLABO2_R104_RES // after[" + i + "] >> " + postItems.size());
								PrintLog.printSingleLog("sds", "displayPostReply >> COLABO2_R104_RES >> for set");
								break;
							}
						}

						postAdapter.notifyDataSetChanged();

						if (getListState() == stateProgress && hasMultiplePosts()) {
							projectBottomMessage.setVisibility(View.VISIBLE);
						}
					}catch(Exception e){
						e.printStackTrace();
					}


				}
			});
			comTran.requestTranWithFlag("COLABO2_R104", req.getSendMessage(), Boolean.FALSE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Order matters. While loading, stateFeedback is returned. An empty list gives stateAll. Any
	 * row not of kind "A" gives stateProgress. With only "A" rows, a topCntn of "1" gives
	 * stateAll, atchCnt "N" with topAtchYn "Y" gives stateHold, and anything else gives
	 * stateRequest.
	 */
	public int getListState() {
		if (isLoading) {
			return stateFeedback;
		}
		
		if (postItems.size() == 0) {
			return stateAll;
		}
		
		for (int i = 0; i < postItems.size(); i++) {
			if ("A".equals(postItems.get(i).getCommtGb()) == false) {
				return stateProgress;
			}
		}

		if ("1".equals(detailItem.getTopCntn())) {
			return stateAll;
		}

		if(detailItem.getAtchCnt().equals("N") && detailItem.getTopAtchYn().equals("Y")) {
			return stateHold;
		}

		return stateRequest;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	/**
	 * A one-item dialog that opens the to-do editor for this project. The check compares the
	 * chosen label so that more entries could be added to the list without changing the handler.
	 */
	public void showWriteMenu() {
		final ArrayList<String> list = new ArrayList<>();

		list.add(getString(R.string.activity_title_write_todo));

		final CharSequence[] items = list.toArray(new CharSequence[list.size()]);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				which = (items.length + which - items.length);

				if (getString(R.string.activity_title_write_todo).equals(items[which])) {
					Intent intent = new Intent(DetailView.this, WriteToDoActivity.class);
					detailExtra.param.setColaboName(detailItem.getRgsrName());
					intent.putExtras(detailExtra.getBundle());
					startActivity(intent);
					GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.writeTodoEvent);
				}
			}
		});

		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Reacts to reply changes made on other screens. It ignores events for other projects, and for
	 * posts not in the list, found through contains and the item's equals. It then asks for the
	 * task report again, and for the four reply codes re-reads just that post. Any exception is
	 * dropped.
	 */
	@Override
	public void onPostReplyDataChanged(String trcode, PostViewReplyItem item, String colaboSrno, String collaboColaboSrno, String collaboCommtSrno) {
		try{
			PrintLog.printSingleLog("sds", "onPostReplyDataChanged // tranCd= " + trcode);
			if (isFinishing()) {
				return;
			}

			if (colaboSrno.equals(detailExtra.param.getColaboSrno()) == false) {
				return;
			}

			PostViewItem origin = new PostViewItem(colaboSrno, collaboColaboSrno);
			if (!postItems.contains(origin)) {
				return;
			}

			// Background refreshes pass false as their flag because shouldShowLoading is cleared
			// here.
			shouldShowLoading = false;
			msgTrSend("FLOW_TASK_REPORT_R001");

			// Adding, deleting or editing a reply, or an emoticon change, re-reads that one post
			// and replaces its row.
			switch(trcode) {
				case "COLABO2_REMARK_C101":	//추가
				case "COLABO2_REMARK_D101":	//삭제
				case "COLABO2_REMARK_U101":	//수정
				case "COLABO2_REMARK_EMT_U001": {
					selectionItem.setAddMode(false);
					selectionItem.setModifyMode(false);
					selectionItem.setColaboSrno(colaboSrno);
					selectionItem.setColaboCommtSrno(collaboColaboSrno);

					requestPostReplies();
					break;
				}
			}
		}catch(Exception e){
		}
	}

	/**
	 * The exit transition is set after super.finish so it applies to this activity's close.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
	}

	/**
	 * The order of checks matters. New posts and participant removal reload page one. Emoticon
	 * changes re-read that one post and replace its row. A delete removes the row in place unless
	 * the pin state changed. Other codes, edits among them, replace the row with the item passed in.
	 */
	@Override
	public void onPostDataChanged(String trcode, PostViewItem item, String colaboSrno, String collaboColaboSrno, boolean pinChanged) {
		PrintLog.printSingleLog("sds", "onPostDataChanged // tranCd= " + trcode);
		if (isFinishing()) {
			return;
		}

		if (colaboSrno.equals(detailExtra.param.getColaboSrno()) == false) {
			return;
		}

		try{
			shouldShowLoading = false;
			msgTrSend("FLOW_TASK_REPORT_R001");

			if (trcode.equals("COLABO2_COMMT_C101")) {
				pagination.initialize();
				postItems.clear();
				msgTrSend("COLABO2_R104");
				return;
			}

			if (trcode.equals("COLABO2_POST_EMT_U001")) {
				selectionItem.setAddMode(false);
				selectionItem.setModifyMode(false);
				selectionItem.setColaboSrno(colaboSrno);
				selectionItem.setColaboCommtSrno(collaboColaboSrno);

				requestPostReplies();
				return;
			}

			if (trcode.equals("COLABO2_SENDIENCE_D001")) {
				pagination.initialize();
				postItems.clear();
				msgTrSend("COLABO2_R104");
				return;
			}

			// Rows are looked up through indexOf, which uses the item's equals on the serials. A
			// post not in the list ends the handling, including the pin refresh below.
			PostViewItem origin = new PostViewItem(colaboSrno, collaboColaboSrno);
			int targetPosition = postItems.indexOf(origin);

			if (targetPosition < 0) {
				return;
			}

			if (trcode.equals("COLABO2_COMMT_D101")) {
				if (pinChanged) {
					pagination.initialize();
					postItems.clear();
					msgTrSend("COLABO2_R104");
				} else {
					postItems.remove(targetPosition);
					postAdapter.notifyDataSetChanged();
				}
			}
			else {
				postItems.set(targetPosition, item);
				postAdapter.notifyDataSetChanged();
			}

			// 핀 추가, 삭제, 수정일 때 고정글 목록을 다시 요청한다.
			if(trcode.equals("COLABO2_PIN_C001") || trcode.equals("COLABO2_PIN_D001")
					|| trcode.equals("COLABO2_U101")  || trcode.equals("COLABO2_COMMT_U101")) {
				pinnedIds.clear();
				pinListLayout.removeAllViews();
				pinLayout.setVisibility(View.GONE);

				// These codes also restart the post list. The pin reply then asks for page one,
				// unless a pin toggle has just cleared isLoadReply.
				pagination.initialize();
				postItems.clear();
				msgTrSend("COLABO2_PIN_R001");
			}
		}catch(Exception e){
		}

	}

	/**
	 * Handles project-level changes from other screens for this project only. A project delete
	 * closes the screen. A participant-list change resets the posts and asks for participants
	 * again. A new item replaces detailItem, goes to the bottom bar, and rebinds the header. Any
	 * exception is dropped.
	 */
	@Override
	public void onCollaboDataChanged(String trcode, CollaboDetailViewItem item, String colaboSrno) {
		PrintLog.printSingleLog("jkw", "onCollaboDataChanged // tranCd= " + trcode);
		if (isFinishing()) {
			return;
		}

		if (colaboSrno.equals(detailExtra.param.getColaboSrno()) == false) {
			return;
		}

		try {
			if (trcode.equals("COLABO_D101")) {			//프로젝트 삭제
				finish();
				return;
			}
			if (trcode.equals("COLABO2_SENDIENCE_R101")) {
				resetPostList();
				msgTrSend("COLABO2_SENDIENCE_R101");
			}

			if(item != null){
				detailItem = item;

				bottomMenuBar.setCollaboDetailViewItem(item);
				bindDetailView();
			}
		}catch(Exception e){
		}
	}

	/**
	 * The bottom bar lookup guards against a layout without it before the badge is updated.
	 */
	@Override
	public void onBottomMenuBadgeChanged() {
		if (findViewById(R.id.DetailBottomMenuBar) != null) {
			bottomMenuBar.updateNotiBadgeCount();
		}
	}

	/**
	 * A cancelled transaction closes the screen.
	 */
	@Override
	public void msgTrCancel(String trcode) {
		finish();
	}

	/**
	 * A failed transaction stops the pull-to-refresh spinner so the list can be refreshed again.
	 */
	@Override
	public void msgTrError(String trcode) {
		this.refreshLayout.setRefreshing(false);
	}

	/**
	 * Dispatches each reply by transaction code. Several branches send the next request, forming
	 * the load chain: detail, then task report and participants, then alarms and pins, then posts.
	 * Any exception from parsing or binding shows the error dialog.
	 */
	@Override
	public void msgTrRecv(String trcode, Object recvData) {
		try{
			// The detail reply refreshes the cached user name and photo when they differ, builds
			// detailItem, copies its manager and permission fields into detailExtra for screens
			// opened later, and binds the header before the next two requests go out.
			if (trcode.equals("COLABO2_R103")) {
				TX_COLABO2_R103_RES rec = new TX_COLABO2_R103_RES(this, recvData, trcode);

				if(!rec.getUserName().equals(BizPref.Config.getUserName(this))){
					BizPref.Config.setUserName(this, rec.getUserName());
				}

				if(!rec.getUserProfilePhoto().equals(BizPref.Config.getProfilePhoto(this))){
					BizPref.Config.setProfilePhoto(this, rec.getUserProfilePhoto());
				}

				if(!rec.getUserName().equals(BizPref.Config.getUserName(this))){
					BizPref.Config.setUserName(this, rec.getUserName());
				}

				detailItem = CollaboDetailViewItem.fromResponse(rec);

				// Project types "1" and "2" turn off participant adding and set the item's display
				// flag to "N" before binding, so bindDetailView hides the add controls.
				if ("1".equals(rec.getColaboType()) | "2".equals(rec.getColaboType())) {
					canAddParticipant = false;
					detailItem.setDisplayYn("N");
				}

				PrintLog.printSingleLog("sds", "resMsg.getCOLABO_GB() >> " + rec.getColaboType());
				detailExtra.param.setColaboName(detailItem.getRgsrName());
				detailExtra.param.setMngrDsnc(detailItem.getAtchCnt());
				detailExtra.param.setMngrWrYn(detailItem.getTopAtchYn());
				detailExtra.param.setPrjAuth(detailItem.getPushStatus());

				bottomMenuBar.setExtra_DetailView(detailExtra);
				bottomMenuBar.setCollaboDetailViewItem(detailItem);

				bindDetailView();

				msgTrSend("FLOW_TASK_REPORT_R001");
				msgTrSend("COLABO2_SENDIENCE_R101");
			} else if (trcode.equals("FLOW_TASK_REPORT_R001")) {
				TX_FLOW_TASK_REPORT_R001_RES rec = new TX_FLOW_TASK_REPORT_R001_RES(this, recvData, trcode);

				taskChartExtra.param.setTaskReportViewYn(rec.getTaskReportViewYn());
				taskChartExtra.param.setTaskBnrYn(rec.getTaskBnrYn());
				taskChartExtra.param.setTotalCnt(rec.getTotalCnt());
				taskChartExtra.param.setReq(rec.getReq());
				taskChartExtra.param.setReqPer(rec.getReqPer());
				taskChartExtra.param.setProg(rec.getProg());
				taskChartExtra.param.setProgPer(rec.getProgPer());
				taskChartExtra.param.setFeedback(rec.getFedbk());
				taskChartExtra.param.setFeedbackPer(rec.getFedbkPer());
				taskChartExtra.param.setComp(rec.getComp());
				taskChartExtra.param.setCompPer(rec.getCompPer());
				taskChartExtra.param.setHold(rec.getHold());
				taskChartExtra.param.setHoldPer(rec.getHoldPer());

				showTaskReport();
			} else if (trcode.equals("COLABO2_SENDIENCE_R101")) {		//참여자 사진 얻어오기
				TX_COLABO2_SENDIENCE_R101_RES rec = new TX_COLABO2_SENDIENCE_R101_RES(this, recvData, trcode);

				// Participants are drawn before the alarm and pin requests go out; the pin reply
				// then continues to the posts.
				showParticipantPhotos(rec);
				msgTrSend("COLABO2_ALAM_L104");
				msgTrSend("COLABO2_PIN_R001");
			} else if (trcode.equals("COLABO2_ALAM_L104")) {
				TX_COLABO2_ALAM_L104_RES rec = new TX_COLABO2_ALAM_L104_RES(this, recvData, trcode);

				showAlarmList(rec);
				// Passes -1 for the color and the alarm total to sendRequestListColorChange.
				sendRequestListColorChange(this, detailItem.getColaboSrno(), -1, Integer.parseInt(rec.getTotalCount()));
			} else if (trcode.equals("COLABO2_PIN_R001")) {
				TX_COLABO2_PIN_R001_RES pinRec = new TX_COLABO2_PIN_R001_RES(this, recvData, trcode);

				showPinList(pinRec.getPinRec());

				// Restored to true here, so requests sent after the pin reply pass true as their
				// flag again.
				shouldShowLoading = true;

				PrintLog.printSingleLog("sds", "isLoad_COLABO2_R104 >> " + isLoadReply);
				// When a pin toggle cleared isLoadReply, the posts are not reloaded; loading just
				// ends and the end message is checked. The flag is then set back to true for the
				// next pin reply.
				if(isLoadReply == true) {
					msgTrSend("COLABO2_R104");
				}
				else {
					setLoading(false);
					if (getListState() == stateProgress && hasMultiplePosts()) {
						projectBottomMessage.setVisibility(View.VISIBLE);
					}
				}

				isLoadReply = true;
			} else if (trcode.equals("COLABO2_R104")) {
				// Appends the page to the rows, updates paging, redraws, and starts the coach mark
				// poll. It also stops the refresh spinner, refreshes the badges on both bottom bar
				// types if present, and turns on the alarm refresh for later resumes.
				setLoading(false);

				COLABO2_R104_RES colaboList = new COLABO2_R104_RES((JSONArray)recvData);
				postItems.addAll(colaboList.getComments());

				handlePageInfo(colaboList);
				refreshPostList();

				scheduleCoachMark();

				refreshLayout.setRefreshing(false);

				if (findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
					((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
				}

				if (findViewById(R.id.DetailBottomMenuBar) != null) {
					bottomMenuBar.updateNotiBadgeCount();
				}

				needsAlarmRefresh = true;
			} else if (trcode.equals("COLABO2_SENDIENCE_D001")) {
				// 본인 프로젝트 나가기(탈퇴)가 처리 되었을 때,
				TX_COLABO2_SENDIENCE_D001_RES rec = new TX_COLABO2_SENDIENCE_D001_RES(this, recvData, trcode);

				// Leaving the project or deleting it notifies through requestCollaboDetail with
				// the code and serial, then closes the screen.
				requestCollaboDetail(DetailView.this, trcode, rec.getColaboSrno());

				finish();
			} else if (trcode.equals("COLABO2_C105")) {
				TX_COLABO2_C105_RES rec = new TX_COLABO2_C105_RES(this, recvData, trcode);

				requestCollaboDetail(DetailView.this, trcode, rec.getColaboSrno());

				String message = "";

				// The snackbar text depends on the current item's rgsrProfile: "Y" selects the
				// message about cancelling the hide, anything else the message about hiding.
				if ("Y".equals(detailItem.getRgsrProfile())) {
					message = getString(R.string.collabo_hide_cancel_complete_message);
				}
				else {
					message = getString(R.string.collabo_hide_complete_message);
				}

				UIUtils.showSnackbar(findViewById(R.id.fl_contentMain), message);
			} else if (trcode.equals("COLABO_D101")) {
				requestCollaboDetail(DetailView.this, trcode, detailItem.getColaboSrno());

				finish();
			} else if (trcode.equals("COLABO2_SENDIENCE_C001")) {
				// After participants are added, the whole chain restarts from the detail request.
				resetPostList();
				msgTrSend("COLABO2_R103");
			} else if (trcode.equals("COLABO2_BG_COLOR_U001")) {
				if (!isFinishing()){
					sendRequestListColorChange(this, detailItem.getColaboSrno(), selectedColorIndex, -1);
				}
			} else if (trcode.equals("COLABO2_ALAM_U102")) {
				// The mark-all reply empties the alarm section, passes 0 as the alarm count to
				// sendRequestListColorChange, and sends a read update for the whole project.
				alarmLayout.setVisibility(View.GONE);
				alarmList.removeAllViews();
				showAllAlarms = false;
				alarmItems.clear();
				sendRequestListColorChange(this, detailItem.getColaboSrno(), -1, 0);
				sendNotificationReadUpdate(DetailView.this, detailExtra.param.getColaboSrno(), "", new ArrayList<>(), true);
			} else if (trcode.equals("COLABO2_ALAM_U002")) {
				msgTrSend("COLABO2_ALAM_L104");
			} else if (trcode.equals("COLABO2_CHAT_C001")) {
				TX_COLABO2_CHAT_C001_RES rec = new TX_COLABO2_CHAT_C001_RES(this, recvData, trcode);

				Extra_Chat extra = new Extra_Chat(DetailView.this);
				// The created chat room's serial, type and chat serial are passed to ChatActivity.
				extra.param.setRoomSrno(rec.getRoomSrno());
				extra.param.setRoomGb(rec.getRoomGb());
				extra.param.setRoomChatSrno(rec.getRoomChatSrno());

				Intent chatIntent = new Intent(this, ChatActivity.class);
				chatIntent.putExtras(extra.getBundle());
				startActivity(chatIntent);
			}
		}catch(Exception e){
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}

	}

	/**
	 * Builds and sends each request by transaction code, filling in the stored user id and
	 * registration time. Most reads pass shouldShowLoading as the flag. The color, report view,
	 * banner close and post page requests always pass false, while mark-all and chat creation pass
	 * true. An unknown code sends nothing.
	 */
	@Override
	public void msgTrSend(String trcode) {
		try {
			if (trcode.equals("COLABO2_R103")) {
				TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				req.setSendienceSrno(detailExtra.param.getSendienceSrno());
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("FLOW_TASK_REPORT_R001")) {
				TX_FLOW_TASK_REPORT_R001_REQ req = new TX_FLOW_TASK_REPORT_R001_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("COLABO2_ALAM_L104")) {
				TX_COLABO2_ALAM_L104_REQ req = new TX_COLABO2_ALAM_L104_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
				// Empty page fields; the amount returned is chosen by the more flag from
				// showAllAlarms.
				req.setPageNo("");
				req.setPerPageCount("");
				req.setColaboSerial(detailExtra.param.getColaboSrno());
				req.setMoreFlag(showAllAlarms ? "Y" : "N");
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("COLABO2_PIN_R001")) {
				TX_COLABO2_PIN_R001_REQ req = new TX_COLABO2_PIN_R001_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("COLABO2_R104")) {
				sendReplyListRequest();
			} else if (trcode.equals("COLABO2_SENDIENCE_D001")) {	//참여자 나가기 처리
				TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(this, "COLABO2_SENDIENCE_D001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				// The user leaving is both the sender and the receiver, with receiver type "U".
				req.setRcvrUserId(BizPref.Config.getUserId(this));
				req.setRcvrGb("U");
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("COLABO2_SENDIENCE_R101")) {					//콜라보 참여자 정보
				TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setGb("P");
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), shouldShowLoading);
			} else if (trcode.equals("COLABO2_BG_COLOR_U001")) {
				TX_COLABO2_BG_COLOR_U001_REQ req = new TX_COLABO2_BG_COLOR_U001_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				req.setBgColorCd(Integer.toString(selectedColorIndex));
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.FALSE);
			} else if (trcode.equals("COLABO2_ALAM_U102")) {
				TX_COLABO2_ALAM_U102_REQ req = new TX_COLABO2_ALAM_U102_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.TRUE);
			} else if (trcode.equals("COLABO2_CHAT_C001")) {
				TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				// A new room: empty room serial and a single attendee entry with an empty receiver
				// id.
				req.setRoomSrno("");
				JSONArray itemArray = new JSONArray();
				JSONObject item = new JSONObject();
				item.put("IN_RCVR_USER_ID", "");
				itemArray.put(item);
				req.setAttendeeRec(itemArray);

				comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.TRUE);
			} else if (trcode.equals("FLOW_TASK_REPORT_U001")) {
				TX_FLOW_TASK_REPORT_U001_REQ req = new TX_FLOW_TASK_REPORT_U001_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(detailExtra.param.getColaboSrno());
				req.setTaskReportViewYn(taskChartExtra.param.getTaskReportViewYn());
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.FALSE);
			} else if (trcode.equals("FLOW_TASK_CLOSE_U001")) {
				TX_FLOW_TASK_CLOSE_U001_REQ req = new TX_FLOW_TASK_CLOSE_U001_REQ(this, trcode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.FALSE);
			}
		}catch(Exception e){
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}

	}

	/**
	 * Handles the Evernote login first and returns whatever the outcome. Other results count only
	 * when RESULT_OK. The participant list can report a self exit (closes the screen) or ask for a
	 * refresh (reloads everything). The invite screen returns the chosen participants, which are
	 * sent in one add request.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			PrintLog.printSingleLog("sds", "onActivityResult 22 // requestCode >> " + requestCode);
			PrintLog.printSingleLog("sds", "onActivityResult 22 // resultCode >> " + resultCode);
			PrintLog.printSingleLog("sds", "onActivityResult 22 // EvernoteSession.REQUEST_CODE_LOGIN >> 14390");
			PrintLog.printSingleLog("sds", "onActivityResult 22 // Activity.RESULT_OK >> -1");
			if (requestCode == EvernoteSession.REQUEST_CODE_LOGIN) {
				if (resultCode == RESULT_OK) {
					PrintLog.printSingleLog("sds", "evernote login ok -->>");
					PostViewLayout layout = postViewLayout;
					String message;
					if (layout instanceof PostViewLayout) {
						layout.shareToEvernote();
						message = "detailviewPost 11";
					} else {
						message = "detailviewPost 33";
					}
					PrintLog.printSingleLog("sds", message);
				} else {
					PrintLog.printSingleLog("sds", "evernote login fail");
					UIUtils.CollaboToast.makeText(this, getString(R.string.text_evernote_login_fail_retry), Toast.LENGTH_LONG).show();
				}
				return;
			}

			// Nothing below runs for cancelled results.
			if (RESULT_OK != resultCode) {
				return;
			}

			// Codes other than the participant list and the invite code are ignored here.
			if (requestCode != participantListRequestCode) {
				if (requestCode == inviteRequestCode) {
					// The invite screen returns its list under its own simple class name. An empty
					// list sends nothing.
					ArrayList<ParticipantParam> participants = data.getParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName());
					PrintLog.printSingleLog("sds", "add info size >> " + participants.size());
					if (participants.size() != 0) {
						TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this, "COLABO2_SENDIENCE_C001");
						req.setUserId(BizPref.Config.getUserId(this));
						req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
						req.setColaboSrno(detailExtra.param.getColaboSrno());
						JSONArray itemArray = new JSONArray();
						for (ParticipantParam participant : participants) {
							JSONObject item = new JSONObject();
							item.put("RCVR_ID", participant.receiverId);
							item.put("RCVR_NM", participant.receiverName);
							item.put("RCVR_GB", participant.receiverType);
							itemArray.put(item);
							PrintLog.printSingleLog("sds", "participant.RCVR_ID >> " + participant.receiverId);
							PrintLog.printSingleLog("sds", "participant.RCVR_NM >> " + participant.receiverName);
							PrintLog.printSingleLog("sds", "participant.RCVR_GB >> " + participant.receiverType);
						}
						req.setSendienceRec(itemArray);
						comTran.requestTran("COLABO2_SENDIENCE_C001", req.getSendMessage());
					}
				}
			} else {
				// A participant list result without extras changes nothing. The self-exit flag is
				// read from the extras and the refresh flag from the intent.
				if (data.getExtras() == null) {
					return;
				}
				if (data.getExtras().getBoolean("IS_SELF_EXIT", false)) {
					requestCollaboDetail(this, "COLABO2_SENDIENCE_D001", detailExtra.param.getColaboSrno());
					finish();
				} else if (data.getBooleanExtra("IS_REFRESH", false)) {
					resetPostList();
					msgTrSend("COLABO2_R103");
				}
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Back closes the open floating menu first, then the open color picker, and only then leaves
	 * the screen.
	 */
	@Override
	public void onBackPressed() {
		if(AddFloatingMenu.isOpened()) {
			AddFloatingMenuBackground.setVisibility(View.GONE);
			bottomGrayView.setVisibility(View.GONE);
			AddFloatingMenu.close(true);
		} else if (findViewById(R.id.fl_changeBackgroundColor).getVisibility() == View.VISIBLE) {
			// performClick runs the frame's own listener, so the picker closes with its hide
			// animation.
			findViewById(R.id.fl_changeBackgroundColor).performClick();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Handles clicks from the views wired in onCreate and bindDetailView and from ButterKnife.
	 * Cases that break fall through to one analytics log at the end. Cases that return skip the
	 * log, either because they log on their own or because they only close overlays. Any exception
	 * shows the error dialog.
	 */
	@Override
	@OnClick
	public void onClick(View view) {
		try {
			String gaEvent;
			switch (view.getId()) {
				case R.id.AddFloatingMenuBackground:
				case R.id.bottomGrayView:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					return;
				case R.id.bottomGrayView2:
					changeColorFrame.setVisibility(View.GONE);
					bottomGrayView2.setVisibility(View.GONE);
					return;
				case R.id.btn_ChangeColor:
					showColorPicker();
					gaEvent = GAEventsConstants.DETAIL_VIEW.colorChangeClickEvent;
					break;
				case R.id.btn_DetailSearch: {
					// Search needs the detail to have arrived; until then a network toast is
					// shown.
					if (detailItem == null) {
						showToast(null);
						return;
					}
					detailExtra.param.setColaboName(detailItem.getRgsrName());
					detailExtra.param.setBgColorCd(detailItem.getColaboMemo());
					Intent intent = new Intent(this, SearchList.class);
					intent.putExtra("ACTIVITY", DetailView.class.getSimpleName());
					intent.putExtras(detailExtra.getBundle());
					startActivityForResult(intent, 2000);
					gaEvent = GAEventsConstants.DETAIL_VIEW.clickSearchEvent;
					break;
				}
				// Fall-through chain: the empty-view add button logs its own event, the floating
				// invite button also closes the menu, and all three end by opening the invite
				// screen.
				case R.id.btn_EmptyViewAdd:
					GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.addParticipantClickEvent);
					// fall through
				case R.id.fb_invite:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					// fall through
				case R.id.iv_AddParticipant: {
					detailExtra.param.setColaboName(detailItem.getRgsrName());
					Intent intent = new Intent(this, ParticipantInviteActivity.class);
					intent.putExtra("ACTIVITY", DetailView.class.getSimpleName());
					intent.putExtras(detailExtra.getBundle());
					startActivityForResult(intent, inviteRequestCode);
					gaEvent = GAEventsConstants.DETAIL_VIEW.participantInviteClickEvent;
					break;
				}
				case R.id.fb_calendar:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					// The floating buttons close the menu and then click the matching header write
					// button, so both entry points share one handler.
					headerView.findViewById(R.id.ll_WriteSchedule).performClick();
					return;
				case R.id.fb_task:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					headerView.findViewById(R.id.ll_WriteTask).performClick();
					return;
				case R.id.fb_todo: {
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					Intent intent = new Intent(this, WriteToDoActivity.class);
					detailExtra.param.setColaboName(detailItem.getRgsrName());
					intent.putExtras(detailExtra.getBundle());
					startActivity(intent);
					gaEvent = GAEventsConstants.DETAIL_VIEW.writeTodoEvent;
					break;
				}
				case R.id.fb_write:
					AddFloatingMenuBackground.setVisibility(View.GONE);
					bottomGrayView.setVisibility(View.GONE);
					AddFloatingMenu.close(false);
					headerView.findViewById(R.id.ll_WriteText).performClick();
					return;
				case R.id.iv_ScrollToTop:
					listView.setSelectionFromTop(0, 0);
					gaEvent = "COMM_scroll_to_top";
					break;
				// Restricted files open the restriction screen. Files without a URL show a toast.
				// Files that are not office or image files download after the permission check.
				// The rest open in BizBrowser with the URL, id and item.
				case R.id.ll_AttachFileItem: {
					if (view.getTag() != null && view.getTag() instanceof AttachFileItem) {
						Intent intent;
						selectedAttachFile = (AttachFileItem) view.getTag();
						if (selectedAttachFile.getRestrictYn().equals("Y")) {
							intent = new Intent(this, RestrictionActivity.class);
							intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
							intent.putExtra("RESTRICTION_NAME", getString(R.string.text_search_restriction));
							intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(getString(R.string.text_search_restriction_description),
									getString(R.string.text_search_restriction_description1), "#216DD9"));
						} else {
							if (TextUtils.isEmpty(selectedAttachFile.getAttachUrl())) {
								UIUtils.CollaboToast.makeText(this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
								return;
							}
							PrintLog.printSingleLog("sds", "srno >> " + selectedAttachFile.getAtchSrno());
							PrintLog.printSingleLog("sds", "url >> " + selectedAttachFile.getAttachUrl());
							if (!CommonUtil.isOfficeOrImageFile(selectedAttachFile.getFileName())) {
								// When the permission helper returns 1 the download starts now.
								// Otherwise it continues in onRequestPermissionsResult with
								// selectedAttachFile.
								if (handlePermissionRequest(2, 1) == 1) {
									new FileDownloadManager().download(this, (AttachFileItem) view.getTag());
								}
								return;
							}
							intent = new Intent(this, BizBrowser.class);
							intent.putExtra("URL", selectedAttachFile.getAttachUrl());
							intent.putExtra("FID", selectedAttachFile.getAtchSrno());
							intent.putExtra("FILE_ITEM", (Parcelable) selectedAttachFile);
						}
						startActivity(intent);
					}
					return;
				}
				// Goes back to the main menu activity, with CLEAR_TOP and SINGLE_TOP reusing the
				// existing instance, and no transition animation.
				case R.id.ll_BtnBack: {
					finish();
					Intent intent = new Intent(this, MaterialSlideMenuActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(-1, -1);
					finish();
					gaEvent = GAEventsConstants.DETAIL_VIEW.clickHomeEvent;
					break;
				}
				case R.id.tv_ReadCount: {
					Extra_ContentRead extra = new Extra_ContentRead(this);
					extra.param.setUserId(BizPref.Config.getUserId(this));
					extra.param.setColaboSrno(detailItem.getColaboSrno());
					extra.param.setColaboCommtSrno("");
					Intent intent = new Intent(this, ContentReadList.class);
					intent.putExtras(extra.getBundle());
					startActivity(intent);
					return;
				}
				default:
					return;
			}
			// Reached only by cases that break out of the switch, each having set gaEvent.
			GAUtils.logEvent(this, gaEvent);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Wires the title bar, floating menu, list with header and footer, refresh gesture, task
	 * report, alarm and pin views and the color picker. It registers this activity for the base
	 * change callbacks, sets the page size, and sends the detail request that starts the load
	 * chain. Any exception shows the error dialog.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			PrintLog.printSingleLog("memory", "detailview >> oncreate start ");
			overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
			setContentView(R.layout.content_detail_view);
			// Must come before the first use of the ButterKnife fields, starting with the floating
			// menu just below.
			ButterKnife.bind(this);

			titleBarLayout = findViewById(R.id.ll_titleBar);
			titleText = findViewById(R.id.tv_Title);
			backButton = findViewById(R.id.btn_Back);
			backLayout = findViewById(R.id.ll_BtnBack);
			backLayout.setOnClickListener(this);
			searchButton = findViewById(R.id.btn_DetailSearch);
			searchButton.setOnClickListener(this);
			changeColorButton = findViewById(R.id.btn_ChangeColor);
			changeColorButton.setOnClickListener(this);

			AddFloatingMenu.setClosedOnTouchOutside(true);
			AddFloatingMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
				@Override
				public void onMenuToggle(boolean opened) {
					PrintLog.printSingleLog("sds", "AddFloatingMenu onMenuToggle // opened >> " + opened);
					// Opening or closing the floating menu also closes the color picker, so the
					// two overlays never show together.
					if (changeColorFrame.getVisibility() == View.VISIBLE) {
						changeColorFrame.setVisibility(View.GONE);
						bottomGrayView2.setVisibility(View.GONE);
					}
					if (opened) {
						AddFloatingMenuBackground.setVisibility(View.VISIBLE);
						bottomGrayView.setVisibility(View.VISIBLE);
					} else {
						AddFloatingMenuBackground.setVisibility(View.GONE);
						bottomGrayView.setVisibility(View.GONE);
					}
				}
			});

			titleBarWriteButtons = findViewById(R.id.ll_titleBarBottomWriteButtons);
			comTran = new ComTran(this, this);
			detailExtra = new Extra_DetailView(this, getIntent());

			// When this screen is opened with this flag, the invite screen opens right away, and
			// its result arrives under the invite code.
			createFlowAndAddParticipant = getIntent().getBooleanExtra("CREATE_FLOW_AND_ADD_PARTICIPANT", false);
			if (createFlowAndAddParticipant) {
				Intent intent = new Intent(this, ParticipantInviteActivity.class);
				intent.putExtra("ACTIVITY", DetailView.class.getSimpleName());
				intent.putExtras(detailExtra.getBundle());
				startActivityForResult(intent, inviteRequestCode);
			}

			bottomMenuBar = findViewById(R.id.DetailBottomMenuBar);
			bottomMenuBar.setExtra_DetailView(detailExtra);
			// The bottom bar's height is known only after layout, so a posted runnable reads it
			// and sizes both gray overlays to match. The log just after still prints 0.
			bottomMenuBar.post(new Runnable() {
				@Override
				public void run() {
					bottomBarHeight = bottomMenuBar.getHeight();
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomGrayView.getLayoutParams();
					layoutParams.height = (int) bottomBarHeight;
					bottomGrayView.setLayoutParams(layoutParams);
					FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bottomGrayView2.getLayoutParams();
					layoutParams2.height = (int) bottomBarHeight;
					bottomGrayView2.setLayoutParams(layoutParams2);
					PrintLog.printSingleLog("sds", "post bottombarHeight >> " + bottomBarHeight);
				}
			});
			PrintLog.printSingleLog("sds", "bottombarHeight >> " + bottomBarHeight);

			refreshLayout = findViewById(R.id.swipeRefreshLayout);
			refreshLayout.setEnabled(true);
			refreshLayout.setProgressViewOffset(false, 0, 250);
			refreshLayout.setColorSchemeResources(R.color.colorPrimary);
			// Pull-to-refresh resets the list and restarts the chain from the detail request;
			// msgTrError and the post page reply stop the spinner.
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					try {
						resetPostList();
						msgTrSend("COLABO2_R103");
					} catch (Exception e) {
						ErrorUtils.showErrorDialog(DetailView.this, "오류가 발생하였습니다", e);
					}
				}
			});

			listView = findViewById(R.id.lv_List);
			listView.setOnItemClickListener(new OnPostItemClickListener());
			headerView = View.inflate(this, R.layout.content_detail_view_header, null);
			// Header and footer are added here, before refreshPostList sets the adapter on first
			// use.
			listView.addHeaderView(headerView);
			footerView = View.inflate(this, R.layout.content_detail_view_footer, null);
			listView.addFooterView(footerView);

			emptyAddView = footerView.findViewById(R.id.ll_EmptyViewAdd);
			emptyWriteView = footerView.findViewById(R.id.ll_EmptyViewWrite);
			emptyMngrView = footerView.findViewById(R.id.ll_EmptyViewMngr);
			emptyAddButton = footerView.findViewById(R.id.btn_EmptyViewAdd);
			emptyAddButton.setOnClickListener(this);
			emptyWriteButton = footerView.findViewById(R.id.btn_EmptyViewWrite);
			emptyWriteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.writePostAreaClickEvent);
					headerView.findViewById(R.id.ll_WriteText).performClick();
				}
			});
			progressBarLayout = footerView.findViewById(R.id.ll_ProgressBar);
			projectBottomMessage = footerView.findViewById(R.id.ll_ProjectBottomMessage);

			headerWriteButtons = headerView.findViewById(R.id.ll_HeaderBottomWriteButtons);
			foldViewArea = headerView.findViewById(R.id.ll_FoldViewGreaterEventArea);
			topGroupView = headerView.findViewById(R.id.ll_TopGroup);
			contentGroupView = headerView.findViewById(R.id.ll_ContentGroup);
			contentOneLineText = headerView.findViewById(R.id.tv_CollaboContentOneLine);
			contentText = headerView.findViewById(R.id.tv_CollaboContent);
			subjectText = headerView.findViewById(R.id.tv_Subject);
			countText = headerView.findViewById(R.id.tv_Count);
			taskReportLayout = headerView.findViewById(R.id.ll_TaskReport);
			taskReportIcon = headerView.findViewById(R.id.iv_TaskReport);
			taskReportText = headerView.findViewById(R.id.tv_TaskReport);
			moreContentText = headerView.findViewById(R.id.tv_MoreCollaboContent);
			foldContentText = headerView.findViewById(R.id.tv_FoldCollaboContent);
			taskChartExtra = new Extra_Chart(this);
			taskBannerLayout = headerView.findViewById(R.id.rl_TaskBanner);
			taskReportFrame = headerView.findViewById(R.id.rl_TaskReport);
			taskReportFrame.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DetailView.this, TaskActivity.class);
					intent.putExtras(detailExtra.getBundle());
					startActivity(intent);
				}
			});
			headerView.findViewById(R.id.rl_taskWrite).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteTask).performClick();
				}
			});
			taskReportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the report view flag locally, restyles at once, then saves the flag to
					// the server.
					taskChartExtra.param.setTaskReportViewYn(taskChartExtra.param.getTaskReportViewYn().equals("Y") ? "N" : "Y");
					updateTaskReportStyle();
					msgTrSend("FLOW_TASK_REPORT_U001");
				}
			});
			findViewById(R.id.ll_TitleWriteText).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteText).performClick();
				}
			});
			findViewById(R.id.ll_TitleWriteSchedule).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteSchedule).performClick();
				}
			});
			findViewById(R.id.ll_TitleWriteTask).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteTask).performClick();
				}
			});
			findViewById(R.id.ll_TitleWriteMore).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					headerView.findViewById(R.id.ll_WriteMore).performClick();
				}
			});

			alarmLayout = headerView.findViewById(R.id.ll_AlarmLayout);
			alarmList = headerView.findViewById(R.id.ll_AlarmList);
			alarmMoreView = headerView.findViewById(R.id.ll_AlarmMoreView);
			alarmBadgeCount = headerView.findViewById(R.id.tv_AlarmBadgeCount);
			alarmAllCheckText = headerView.findViewById(R.id.tv_AlarmAllCheck);
			alarmAllCheckText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					markAllAlarmsRead();
					GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.allConfirmClickEvent);
				}
			});

			pinLayout = headerView.findViewById(R.id.ll_PinLayout);
			pinCountText = headerView.findViewById(R.id.tv_PinCount);
			pinFoldText = headerView.findViewById(R.id.tv_PinFold);
			pinListLayout = headerView.findViewById(R.id.ll_PinList);

			// The scroll listener drives bottom bar hiding, title bar coloring and next-page
			// loading.
			listView.setOnScrollListener(new ReplyListOnScrollListener());
			setupColorPicker();

			setCollaboDataChangedListener(this);
			setPostDataChangedListener(this);
			setPostReplyDataChangedListener(this);
			setBottomMenuBadgeListener(this);

			// Page size must be set before the first post page request, which the load chain sends
			// later.
			pagination.setPageSize("7");
			msgTrSend("COLABO2_R103");
			// Runs after setupColorPicker because it moves changeColorLayout, which that method
			// looks up.
			positionColorPicker();
			getCollabo().cancelColaboNotification(detailExtra.param.getColaboSrno());
			PrintLog.printSingleLog("memory", "detailview >> oncreate end ");
			CommonUtil.printMemoryUsage();
			GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.screenName);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * A new intent can point to another project, so the extras are rebuilt and the list reloads
	 * from the detail request. The header is rebound when the reply arrives.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		detailExtra = new Extra_DetailView(DetailView.this, getIntent());
		pagination.initialize();
		postItems.clear();
		msgTrSend("COLABO2_R103");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * On the download permission code, a granted result downloads the file tapped earlier. A
	 * denial is recorded in the preferences.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permisions, @NonNull int[] grantResults) {
		try{
			super.onRequestPermissionsResult(requestCode, permisions, grantResults);
			PrintLog.printSingleLog("sdsd", "DetailView // onRequestPermissionsResult // requestCode >> " + requestCode);
			if (requestCode == downloadPermissionRequestCode) {
				PrintLog.printSingleLog("sdsd", "REQUEST_PERMISSION_CODE_DOWNLOAD >> ");
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrintLog.printSingleLog("sdsd", "permission granted >> ");
					new FileDownloadManager().download(this, selectedAttachFile);
				} else {
					PrintLog.printSingleLog("sdsd", "permission denied >> ");
					PrintLog.printSingleLog("sdsd", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
					BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
					PrintLog.printSingleLog("sdsd", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Re-requests alarms only after the first post page has loaded, so the first resume does not
	 * overlap the load chain.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (needsAlarmRefresh) {
			msgTrSend("COLABO2_ALAM_L104");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		checkLockScreen();
	}

	/**
	 * Marks a post as pinned. isLoadReply is cleared so the pin reply refreshes only the pin
	 * section, not the posts. The pin icon and item flag change at once, and then that one post is
	 * read again.
	 */
	public void pinPost(PostViewItem item, View view) {
		isLoadReply = false;
		PrintLog.printSingleLog("sds", "addHeaderPinListLayout");
		msgTrSend("COLABO2_PIN_R001");
		BitmapDrawable unPinImage = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_on);
		((ImageView)view).setImageDrawable(unPinImage);
		item.setPinYn("Y");
		loadPostReply(item);
	}

	/**
	 * Toggles the pin list and its fold label; the section header stays visible.
	 */
	public void showHidePinList(View v) {
		GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.pinListUnrollClickEvent);
		if (pinListLayout.getVisibility() == View.VISIBLE) {
			pinListLayout.setVisibility(View.GONE);
			pinFoldText.setText(getString(R.string.text_post_fix_up_unfold));
		}
		else {
			pinListLayout.setVisibility(View.VISIBLE);
			pinFoldText.setText(getString(R.string.text_post_fix_up_fold));
		}
	}

	/**
	 * Asks for every alarm; showAlarmList then hides the more row because showAllAlarms is set.
	 */
	public void showMoreAlarmList(View v) {
		showAllAlarms = true;
		msgTrSend("COLABO2_ALAM_L104");
		GAUtils.logEvent(this, GAEventsConstants.DETAIL_VIEW.moreClickEvent);
	}

	/**
	 * Same as pinPost but unpins, and it does not read the post again.
	 */
	public void unpinPost(PostViewItem item, View view) {
		isLoadReply = false;
		msgTrSend("COLABO2_PIN_R001");
		BitmapDrawable pinImage = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_off);
		((ImageView)view).setImageDrawable(pinImage);
		item.setPinYn("N");
	}

	/**
	 * A null message is replaced with the network status text.
	 */
	@Override
	public void showToast(String msg) {
		if (msg == null) {
			msg = getResources().getString(R.string.text_check_network_status);
		}

		UIUtils.CollaboToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fills the five participant photo slots in record order, hiding all of them first, so a
	 * shorter record leaves the rest hidden. Each photo opens the participant list for this
	 * project, and a slot whose image fails shows the error image and name instead.
	 */
	public void showParticipantPhotos(final TX_COLABO2_SENDIENCE_R101_RES rec) {
		try{
			TX_COLABO2_SENDIENCE_R101_RES_REC1 sendienceRec = rec.getSendienceRec();
			ArrayList<FrameLayout> frameLayoutList = new ArrayList<>();
			final ArrayList<ImageView> userPhotoList = new ArrayList<>();
			ArrayList<ImageView> errorImageList = new ArrayList<>();
			ArrayList<TextView> errorNameList = new ArrayList<>();

			int[] frameId = {R.id.fl_PartUserPhoto1, R.id.fl_PartUserPhoto2,
					R.id.fl_PartUserPhoto3, R.id.fl_PartUserPhoto4, R.id.fl_PartUserPhoto5};
			int[] photoId = {R.id.iv_PartUserPhoto1, R.id.iv_PartUserPhoto2,
					R.id.iv_PartUserPhoto3, R.id.iv_PartUserPhoto4, R.id.iv_PartUserPhoto5};
			int[] errorPhotoId = {R.id.iv_ErrorUserPhoto1, R.id.iv_ErrorUserPhoto2,
					R.id.iv_ErrorUserPhoto3, R.id.iv_ErrorUserPhoto4, R.id.iv_ErrorUserPhoto5};
			int[] errorNameId = {R.id.tv_PartUserPhotoErrorName1, R.id.tv_PartUserPhotoErrorName2,
					R.id.tv_PartUserPhotoErrorName3, R.id.tv_PartUserPhotoErrorName4, R.id.tv_PartUserPhotoErrorName5};
			for (int i = 0; i < 5; ++i) {
				frameLayoutList.add((FrameLayout) headerView.findViewById(frameId[i]));
				userPhotoList.add((ImageView) headerView.findViewById(photoId[i]));
				errorImageList.add((ImageView)headerView.findViewById(errorPhotoId[i]));
				errorNameList.add((TextView)headerView.findViewById(errorNameId[i]));
				headerView.findViewById(frameId[i]).setVisibility(View.GONE);
				headerView.findViewById(photoId[i]).setVisibility(View.GONE);
				headerView.findViewById(errorPhotoId[i]).setVisibility(View.GONE);
				headerView.findViewById(errorNameId[i]).setVisibility(View.GONE);
			}

			sendienceRec.moveFirst();

			int count = 0;
			while(sendienceRec.isEOR() != true) {
				frameLayoutList.get(count).setVisibility(View.VISIBLE);
				final ImageView userPhoto = userPhotoList.get(count);
				final ImageView errorImage = errorImageList.get(count);
				final TextView errorName = errorNameList.get(count);
				userPhoto.setVisibility(View.VISIBLE);
				errorImage.setVisibility(View.GONE);
				errorName.setVisibility(View.GONE);

				errorName.setText(sendienceRec.getRcvrUserNm());

				Glide
						.with(DetailView.this.getApplicationContext())
						.load(sendienceRec.getPrflPhtg())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new CircleTransform(DetailView.this))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.listener(new RequestListener<Drawable>() {
							// Returning false lets Glide finish normally: the loaded image or the
							// error drawable still goes into the view.
							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								return false;
							}

							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								// On failure the photo is swapped for the error image and the
								// user's name, set from the record before loading.
								userPhoto.setVisibility(View.GONE);
								errorImage.setVisibility(View.VISIBLE);
								errorName.setVisibility(View.VISIBLE);
								return false;
							}
						})
						.into(userPhotoList.get(count));
				userPhotoList.get(count).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Extra_ParticipantList extraParticipantList  = new Extra_ParticipantList(DetailView.this);	//인텐트 정보 전달 객체
						extraParticipantList.param.setColaboSrno(detailExtra.param.getColaboSrno());
						extraParticipantList.param.setWriterId(detailItem.getTopCntnHtml());
						extraParticipantList.param.setColaboGb(detailItem.getWMode());
						extraParticipantList.param.setProjectName(detailItem.getRgsrName());
						extraParticipantList.param.setCmnmYn(detailItem.getColaboDate());

						extraParticipantList.param.setAddParticipantYn(canAddParticipant == true ? "Y" : "N");

						Intent intent = new Intent(DetailView.this, ParticipantList.class);
						intent.putExtras(extraParticipantList.getBundle());

						startActivityForResult(intent, participantListRequestCode);

						GAUtils.logEvent(DetailView.this, GAEventsConstants.DETAIL_VIEW.participantCountClickEvent);
					}
				});
				// Copied into a final local because the anonymous listener cannot capture the
				// changing count.
				final int index = count;
				errorImageList.get(count).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						userPhotoList.get(index).performClick();
					}
				});
				userPhotoList.get(count).setVisibility(View.VISIBLE);
				sendienceRec.moveNext();
				count++;
			}

		}catch(Exception e){
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Shows exactly one footer view for the state from getListState, and hides the end-of-project
	 * message. An unknown state returns before that message is hidden.
	 */
	public void updateEmptyView() {
		switch (getListState()) {
			case stateRequest:
				PrintLog.printSingleLog("sds", "EMPTY_VIEW_WRITE >> ");
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.VISIBLE);
				emptyMngrView.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.GONE);
				break;
			case stateFeedback:
				PrintLog.printSingleLog("sds", "DATA_LOADING >> ");
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyMngrView.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.VISIBLE);
				break;
			case stateProgress:
				PrintLog.printSingleLog("sds", "NOT_EMPTY >> ");
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyMngrView.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.GONE);
				break;
			case stateHold:
				PrintLog.printSingleLog("sds", "MNGR_WR_Y >> ");
				emptyAddView.setVisibility(View.GONE);
				emptyWriteView.setVisibility(View.GONE);
				emptyMngrView.setVisibility(View.VISIBLE);
				progressBarLayout.setVisibility(View.GONE);
				break;
			case stateAll:
				PrintLog.printSingleLog("sds", "EMPTY_VIEW_ADD >> ");
				emptyAddView.setVisibility(View.VISIBLE);
				emptyWriteView.setVisibility(View.GONE);
				emptyMngrView.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.GONE);
				break;
			default:
				return;
		}

		projectBottomMessage.setVisibility(View.GONE);
	}

	/**
	 * Opens the post detail when a row contains a PostViewLayout; header and footer rows contain
	 * none and are ignored.
	 */
	private class OnPostItemClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			View postView = view.findViewById(R.id.postViewLayout);
			if (postView != null && postView instanceof PostViewLayout) {
				PrintLog.printSingleLog("kjy", "CLICK");
				((PostViewLayout)postView).openPostDetail(false);
			}
		}
	}

	/**
	 * Tracks total scroll distance from the first child's position. It uses that to slide the
	 * bottom bar in or out, update the title bar, and ask for the next post page at the bottom.
	 */
	class ReplyListOnScrollListener implements AbsListView.OnScrollListener {
		int scrolledDistance;
		int lastFirstVisible;
		int lastChildTop;
		int lastChildHeight;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// 스크롤된 누적 거리를 계산한다.
			if (view != null && view.getChildCount() > 0) {
				View firstVisibleView = listView.getChildAt(0);
				int top = Math.round(firstVisibleView.getTop());
				// Distance adds how far the first child moved up. Top going from 0 to -30 adds 30.
				// When a new first item appears, the previous child's height is added; scrolling
				// back subtracts the new first child's height.
				int deltaY = lastChildTop - top;
				int height = firstVisibleView.getHeight();
				scrolledDistance += deltaY;
				if (firstVisibleItem > lastFirstVisible) {
					scrolledDistance += lastChildHeight;
				}
				else if (firstVisibleItem < lastFirstVisible) {
					scrolledDistance -= height;
				}
				lastFirstVisible = firstVisibleItem;
				lastChildTop = top;
				lastChildHeight = height;
			}

			float density = getResources().getDisplayMetrics().density;

			// Shows the bar on an upward scroll of more than 10 px, with the first item not moved
			// forward, or whenever the distance is back at 0 or below. visibility flips 200 ms
			// after the animation is posted.
			if (lastScrollY > scrolledDistance && (lastScrollY - scrolledDistance) > 10 && lastFirstVisibleItem >= firstVisibleItem || scrolledDistance <= 0) {
				PrintLog.printSingleLog("sds", "grid show // bottombarHeight >> " + bottomBarHeight);
				if (!bottomBarVisible) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							UIUtils.showBottomLayout(findViewById(R.id.ll_BottomLayout), bottomBarHeight);
						}
					});
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							bottomBarVisible = true;
						}
					}, 200);
				}
			} else if (lastScrollY < scrolledDistance && (lastScrollY - scrolledDistance) < -10 && lastFirstVisibleItem <= firstVisibleItem && scrolledDistance > 0) {
				// Hides the bar on a downward scroll of more than 10 px, with the first item not
				// moved back and the distance above 0.
				PrintLog.printSingleLog("sds", "grid hide // bottombarHeight >> " + bottomBarHeight);
				if (bottomBarVisible) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							UIUtils.hideBottomLayout(findViewById(R.id.ll_BottomLayout), bottomBarHeight);
						}
					});
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							bottomBarVisible = false;
						}
					}, 200);
				}
			}
			// These are kept in activity fields, so the next event compares against this one.
			lastFirstVisibleItem = firstVisibleItem;
			lastScrollY = scrolledDistance;
			updateTitleBarOnScroll();

			if (postItems.size() == 0) {
				return;
			}

			// 최하단
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				// At the bottom, a page request already pending stops here. Otherwise the loading
				// flag is set before the request, and handlePageInfo clears it when the reply
				// arrives.
				if (pagination.getLoading()) {
					return;
				}

				// 다음페이지를 요청한다.
				if (pagination.getHasMore()) {
					pagination.setLoading(true);
					PrintLog.printSingleLog("sds", "on scroll >> page more road !!! >> " + pagination.getPageText());
					sendReplyListRequest();
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	}
}
