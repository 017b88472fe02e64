/*
 * Shows one post above its replies and lets the user write, edit and attach photos or files to
 * replies, share the post, and export it as an Evernote note. onCreate builds the post header,
 * reply editor and lists, then starts a set of server transactions through msgTrSend. Results sent
 * through the shared comTran, and the participant request, come back to msgTrRecv by transaction
 * id and update shared fields such as postItem, replyItems, mentionsLoader, userGrade and
 * attachAllowed. A successful reply create or update clears the input, reloads the reply list and
 * sets pendingBroadcast, so onReplyListReceived announces the change to other screens. Pickers,
 * the camera and permission prompts return through onActivityResult and
 * onRequestPermissionsResult, and skipResumeCheck keeps onStart from running the lock-screen check
 * on the way back.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.EvernoteUtil;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.client.conn.mobile.FileData;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Resource;
import com.evernote.edam.type.ResourceAttributes;
import com.evernote.edam.type.User;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;
import com.ui.base.ActivityPermissionRequestDelegator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAttachAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.ReplyLongClickPopupMenu;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 게시글 상세보기
 */
public class PostDetailView extends BaseActivity implements BizInterface, QueryTokenReceiver, View.OnClickListener,
		BaseActivity.PostReplyDataChangedListener, BaseActivity.PostDataChangedListener,
		GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks,
		OnMapReadyCallback {

	// 구글맵 위치
	private GoogleApiClient apiClient;
	/**
	 * Set in onMapReady once the map fragment obtained through showMapLocation is ready.
	 */
	private GoogleMap googleMap;
	/**
	 * Coordinates parsed from the first schedule's "lat,lng" location string; stays null when that
	 * string has no comma, and showMapOptions then offers only the place-name searches.
	 */
	private LatLng location;
	/**
	 * Place name of the first schedule, used as the marker title and as the search text passed to
	 * the external map apps.
	 */
	private String placeName;

	private TextView projectNameView;
	private Button evernoteButton;
	private Button shareButton;
	private UIUtils.ReplyDialog replyDialog;					// 댓글 등록/수정 프로그래스바
	private CustomProgressDialog progressDialog;			// 포스트 상세 정보 요청 프로그래스바
	private ListView replyListView;
	/**
	 * Set to true just before leaving for the camera, a picker or the photo permission flow, so
	 * the following onStart skips checkLockScreen; onStart sets it back to false every time it
	 * runs.
	 */
	private boolean skipResumeCheck;
	ListView attachListView;
	/**
	 * Starts true and is replaced when the FLOW_FILE_SAVE_R001 result arrives: true only when the
	 * storage limit flag is "N"; when false the attach button opens the storage restriction screen
	 * instead of the attachment dialog.
	 */
	private boolean attachAllowed;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Holds the buy flag from COLABO2_BUY_R001; the value "N" selects the lower attachment size
	 * cap in addAttachFile.
	 */
	private String userGrade;// 스토리지 정보용 유저 등급
	private View photoHeaderView;
	/**
	 * Absolute path of the file the camera writes into; set by createCameraImageUri, kept across
	 * recreation through the saved instance state, and read when result 9998 arrives.
	 */
	private String cameraImagePath;
	private LinearLayout photoListLayout;
	PostDetailViewReplyAttachAdapter attachAdapter;
	private PostDetailViewReplyAdapter replyAdapter;
	/**
	 * Replies as loaded from the server; replyItemsDisplay below is what the adapter shows and
	 * gets one placeholder row when this list is empty.
	 */
	private List<PostViewReplyItem> replyItems;
	private PostViewLayout postLayout;
	private TextView moreViewButton;
	private String attachFileName;
	private PostViewItem postItem;
	private ComTran comTran;
	ReplyEditorView editorView;
	private MentionDataModel.MentionsLoader mentionsLoader;
	/**
	 * Participant records from the first COLABO2_SENDIENCE_R101 result, used to fill
	 * mentionsLoader locally when there are 100 or fewer participants.
	 */
	private TX_COLABO2_SENDIENCE_R101_RES_REC1 mentionRecord;

	private final int maxReplyFileCount = 5;
	/**
	 * Request codes whose activity results are passed straight to postLayout.onMyActivityResult.
	 */
	private final int requestCodeChargerSelect = 1000;
	private final int requestCodePrioritySelect = 2000;
	private final int requestCodeStatusSelect = 4000;

	private List<PostViewReplyItem> replyItemsDisplay = new ArrayList<PostViewReplyItem>();
	private ArrayList<String> mentionUserIds = new ArrayList<String>();
	/**
	 * Sent as the search remark serial of COLABO2_REMARK_R101. Set to "0" before a full reload
	 * and, after each list arrives, to the serial of the first reply in replyItems, so the
	 * previous-replies header asks relative to the top loaded reply.
	 */
	private String lastReplySrno = "0";
	private Extra_PostDetailView extraParam = null;
	/**
	 * When true, the next reply list that arrives calls applyReplyScroll so the list follows to
	 * its end; set on open when a remark serial or scroll request is passed in, and after sending
	 * a reply.
	 */
	private boolean replyScrollFlag = false;

	// 댓글에 멘션 대상이 100 초과일 경우 서버에서 멘션 대상 가져오기
	private int mentionCount = 0;
	/**
	 * Allow flag ("Y") from the participant result, passed with mentionRecord when the mention
	 * models are filled.
	 */
	private boolean mentionRequireWrite = false;
	/**
	 * True when the post had to be fetched, so onPostDetailReceived logs the screen-view event
	 * once the post type is known, then clears the flag.
	 */
	private boolean needsGaLog = false;
	/**
	 * Filled with the local path of each image actually downloaded for the Evernote export.
	 */
	private ArrayList<String> downloadedPaths = new ArrayList<String>();		// 이미지 경로
	/**
	 * Image URLs of the post collected by the Evernote button; downloadEvernoteImages and
	 * buildEvernoteNote both map each URL to the same file in the public download folder.
	 */
	private ArrayList<String> evernoteImageUrls = new ArrayList<String>();
	private ProgressDialog loadingDialog = null;								// 로딩 화면
	ArrayList<PhotoFileItem> photoItems = new ArrayList<PhotoFileItem>();
	ArrayList<AttachFileItem> attachItems = new ArrayList<AttachFileItem>();
	/**
	 * Source of unique photo ids; delete buttons are tagged with these ids so removing one photo
	 * still finds the right item after the list is re-indexed.
	 */
	AtomicInteger photoIdCounter = new AtomicInteger(0);
	/**
	 * Non-null while an existing reply is being edited; the send button then issues
	 * COLABO2_REMARK_U101 with this item's serials instead of creating a new reply.
	 */
	PostViewReplyItem editingReplyItem = null;
	private boolean editingHasPhotos = false;
	/**
	 * pendingBroadcast, its type and createdReplyResult are set after a create or update succeeds
	 * and consumed by the next onReplyListReceived, which finds the changed reply and notifies
	 * other screens.
	 */
	private boolean pendingBroadcast = false;
	private String pendingBroadcastType = "";
	private TX_COLABO2_REMARK_C101_RES createdReplyResult = null;
	/**
	 * Pending delayed server mention search; each new query cancels it so only the last keyword
	 * within 500 ms is searched.
	 */
	private TimerTask mentonTask = null;
	private Timer mentionTimer = null;
	private int replyCount = 0;
	/**
	 * Makes the next onReplyListReceived clear replyItems before filling it, so a full reload
	 * replaces the list instead of handing the old items to fillReplies again.
	 */
	private boolean reloadReplies = false;
	private boolean keyboardUp = false;
	/**
	 * True from the start of a reply create or update until its result, error or cancel arrives;
	 * the send button returns early while it is set, so a second tap cannot send twice.
	 */
	private boolean sendingReply = false;
	/**
	 * Attachment tapped last; kept so the storage permission result (code 3) can open it after the
	 * prompt.
	 */
	private AttachFileItem selectedAttach = null;
	/**
	 * Updated by the layout listener from changes in the visible window height.
	 */
	private boolean keyboardShown = false;
	/**
	 * Remembers whether the keyboard was up when the user left for the camera or a picker;
	 * onResume raises it again and clears the flag.
	 */
	private boolean restoreKeyboard = false;
	/**
	 * Tells the storage permission result (code 3) to open the file picker rather than open
	 * selectedAttach.
	 */
	private boolean replyAttachMode = false;
	/**
	 * On grant runs pickPhotoWithPermission; when a rationale is needed it only logs; when the
	 * user chose never ask again it opens this app's system settings page.
	 */
	private final ActivityPermissionRequestDelegator permissionDelegator =
			new ActivityPermissionRequestDelegator(
					new WeakReference<>(this),
					"KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO",
					() -> PostDetailView.this.pickPhotoWithPermission(),
					PostDetailView::onPermissionRationale,
					PostDetailView.this::onPermissionNeverAskAgain) {
			};
	/**
	 * Evernote account read in exportToEvernote; its upload limit is stored in totalMonthlyQuota
	 * and only logged.
	 */
	User evernoteUser = null;
	long totalMonthlyQuota = 0L;

	private final int permissionRequestCamera = 1;
	private final int permissionRequestReadStorage = 2;
	private final int permissionRequestLoadGallery = 3;
	private final int permissionRequestCameraAndGallery = 4;
	private final int permissionRequestWriteStorage = 5;

	/**
	 * Builds the screen and starts loading. Views and listeners are set up first, then the post is
	 * shown from the intent or requested, then storage, buy, reply, participant and alarm requests
	 * are sent. Any exception during setup shows an error dialog instead of closing the screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else because the camera result can reach a recreated activity,
		// and case 9998 in onActivityResult builds the photo item from this path.
		if (savedInstanceState != null) cameraImagePath = savedInstanceState.getString("cameraImagePath");
		try {
			skipResumeCheck = false;
			attachAllowed = true;
			setContentView(R.layout.content_post_detail_view);

			// 액션바 제목, 버튼 적용
			projectNameView = findViewById(R.id.tv_ProjectName);
			findViewById(R.id.rl_Back).setOnClickListener(this);
			findViewById(R.id.btn_Send).setOnClickListener(this);
			shareButton = findViewById(R.id.btn_Share);
			shareButton.setOnClickListener(this);
			evernoteButton = findViewById(R.id.btn_Evernote);
			evernoteButton.setOnClickListener(this);

			// 관련파일 메뉴버튼기능
			findViewById(R.id.ll_Attach).setOnClickListener(this);

			// 리스트 레이아웃 설정
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// 웹 통신
			comTran = new ComTran(this, this);
			// Makes the shared ComTran report failures itself; msgTrError here only resets dialogs
			// and flags.
			comTran.setNotifyOnError(true);

			// 프로그래스 설정
			progressDialog = new CustomProgressDialog(this, true);
			progressDialog.setFinishOnCancel(true);

			loadingDialog = new ProgressDialog(this);
			// 변수 재설정
			extraParam = new Extra_PostDetailView(this, getIntent());

			// A remark serial or a reply-scroll request in the extras means the screen opened to
			// show replies, so the first loaded list should scroll to the bottom.
			if (!TextUtils.isEmpty(extraParam.param.getRemarkSrno()) || extraParam.param.isReplyScroll())
				replyScrollFlag = true;

			// The caller may pass the post already loaded; when it is absent the post is fetched
			// with COLABO2_R104 below.
			postItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());

			// 상세레이아웃 만들기
			postLayout = new PostViewLayout(this);
			postLayout.setVisibility(View.GONE);
			postLayout.setLayoutParams(params);
			postLayout.setOnClickListener(this);
			postLayout.setOnAttachFileItemClickListener(this);

			// 더보기 버튼
			moreViewButton = new TextView(this);
			moreViewButton.setBackgroundColor(Color.parseColor("#F4F5F7"));
			moreViewButton.setTextColor(Color.parseColor("#FF5F5AB9"));
			moreViewButton.setGravity(Gravity.CENTER_VERTICAL);
			// 15 dp converted to pixels for the left, top and right padding; the bottom padding is
			// a raw 10 pixels.
			int padding = Convert.getDipToPixel(this, 15);
			moreViewButton.setPadding(padding, padding, padding, 10);
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			moreViewButton.setLayoutParams(params);
			moreViewButton.setText(getString(R.string.more_view_previous_reply));
			// OnReplyItemClickListener recognises this header row by this id and requests older
			// replies.
			moreViewButton.setId(R.id.more_view);

			// 당겨서 새로고침
			refreshLayout = findViewById(R.id.swipeRefreshLayout);
			refreshLayout.setEnabled(true);
			// Pull to refresh re-registers the current post, disables the transcript mode so the
			// list does not jump while data changes, then reloads the post and, after it, the
			// replies through getCollaboReplies.
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// 게시글 리프레쉬
					try {
						getCollabo().setCurrentPost(extraParam.param.getCollaboSrno(), extraParam.param.getCommtSrno());
						replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
						getCollaboReplies();
					} catch (Exception e) {
						ErrorUtils.showErrorDialog(PostDetailView.this, "오류가 발생하였습니다", e);
					}
				}
			});

			// 댓글 리스트
			replyListView = findViewById(R.id.lv_List);
			attachListView = findViewById(R.id.lv_attachList);

			// 댓글 에디터 값 설정
			editorView = findViewById(R.id.editor);
			editorView.setHint(getResources().getString(R.string.please_input_reply_message));
			// Reply text is capped at 4000 characters and drawn at the text size saved in
			// preferences.
			editorView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
			editorView.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(PostDetailView.this));
			// Focusing the reply editor switches the list to always scroll and jumps to the last
			// row, so the newest replies stay above the keyboard.
			editorView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if ((view.getId() == R.id.text_editor) && hasFocus) {
						replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
						scrollToBottomAndFocus();
					}
				}
			});
			editorView.getEditText().addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// When the user may not reply the editor is made unfocusable, and the send
					// button's look is then left unchanged.
					if (editorView.getEditText().isFocusable()) {
						// The send button is active when there is non-blank text or at least one
						// photo or file; for example three spaces and no attachments switch it
						// off, one photo with empty text switches it on.
						if (TextUtils.isEmpty(s.toString().trim()) && photoItems.size() <= 0 && attachItems.size() <= 0) {
							editorView.setSendButtonBackground(false);
						} else {
							editorView.setSendButtonBackground(true);
						}
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			replyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Once the keyboard is hidden and the editor lost focus, an always-scroll mode
					// left over from a reply-scroll request is turned off, so later data changes
					// do not drag the list to the bottom.
					if (!keyboardShown && !editorView.hasFocus() && replyListView.getTranscriptMode() == ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
						if (extraParam.param.isReplyScroll()) {
							replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
						}
					}
				}
			});
			replyItems = new ArrayList<PostViewReplyItem>();
			replyAdapter = new PostDetailViewReplyAdapter(this, replyItems, this);
			// 선택한 사진 목록 헤더
			photoHeaderView = View.inflate(this, R.layout.content_post_reply_image, null);
			// Header row with the photo thumbnails chosen for the reply; refreshPhotoList adds it
			// to attachListView when needed and removes it when there are no photos.
			photoListLayout = photoHeaderView.findViewById(R.id.ll_PhotoList);

			attachAdapter = new PostDetailViewReplyAttachAdapter(this, attachItems);
			attachListView.setAdapter(attachAdapter);
			final View contentView = getWindow().getDecorView();
			// Runs on every layout of the window. It keeps both lists ending above the input bar
			// and treats the visible frame shrinking or growing by more than 150 pixels as the
			// keyboard appearing or disappearing.
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				private int previousHeight;
				// Height change in pixels that counts as the keyboard; smaller changes, such as
				// the input bar growing a line, are ignored.
				private final int threshold = 150;
				private final Rect visibleFrame = new Rect();

				@Override
				public void onGlobalLayout() {
					// Checked on every layout so both lists end above the input bar, even after the
					// bar changes height; new params only when the height changed, since setting
					// them lays the screen out again.
					int inputBarHeight = findViewById(R.id.ll_InputBar).getMeasuredHeight();
					if (replyListView != null) {
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((ViewGroup) replyListView.getParent()).getLayoutParams();
						if (lp.bottomMargin != inputBarHeight) {
							lp.setMargins(0, 0, 0, inputBarHeight);
							((ViewGroup) replyListView.getParent()).setLayoutParams(lp);
						}
					}
					if (replyListView != null) {
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) attachListView.getLayoutParams();
						if (lp.bottomMargin != inputBarHeight) {
							lp.setMargins(0, 0, 0, inputBarHeight);
							attachListView.setLayoutParams(lp);
						}
					}

					// Visible part of the window excluding the keyboard and system bars.
					contentView.getWindowVisibleDisplayFrame(visibleFrame);

					int height = visibleFrame.height();
					// The first measurement only records a baseline, since there is no earlier
					// height to compare.
					if (previousHeight != 0) {
						// Example: a height of 1800 falling to 1000 exceeds 1000 + 150, so the
						// keyboard is shown; rising back to 1800 exceeds 1000 + 150, so it is
						// hidden, transcript mode is turned off and the editor loses focus.
						if (previousHeight > (height + threshold)) {
							// 키보드 표시
							keyboardShown = true;
						} else if ((previousHeight + threshold) < height) {
							// 키보드 숨김
							keyboardShown = false;
							replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
							editorView.clearFocus();
						}
					}
					previousHeight = height;
				}
			});

			// Registers this post as the current one before any request is sent.
			getCollabo().setCurrentPost(extraParam.param.getCollaboSrno(), extraParam.param.getCommtSrno());

			// 포스트 아이템이 없을 경우 통신을 통해 상세 정보 조회
			if (postItem == null) {
				PrintLog.printSingleLog("pdv", "post view item == null ");
				needsGaLog = true;
				msgTrSend("COLABO2_R104");
			}
			else {
				PrintLog.printSingleLog("pdv", "post view item != null ");

				// Evernote and share buttons appear only when the post has a link.
				if (TextUtils.isEmpty(postItem.getPostLink())) {
					evernoteButton.setVisibility(View.INVISIBLE);
					shareButton.setVisibility(View.INVISIBLE);
				} else {
					evernoteButton.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);
				}
				// Post is shown at once from the passed item, and the title bar, map and
				// screen-view event are set up without waiting for the server.
				postLayout.displayPost(postItem);
				// 헤더 설정
				setupTitleBar();

				showMapLocation(postItem);

				Bundle gaParams = new Bundle();
				GAUtils.addPostType(gaParams, GAUtils.getPostViewType(postItem));
				GAUtils.logUnusedEventWithBundle(this, GAEventsConstants.POST_DETAIL.SCREEN_VIEW, gaParams);
			}

			// Replying is allowed when the user is a manager or the post does not limit replies to
			// managers. Example: manager flag "N" with manager-only flag "Y" shows the
			// no-permission note and makes the editor unfocusable; either a manager flag "Y" or a
			// manager-only flag "N" allows replies.
			if (postItem != null) {
				if (!postItem.getManagerYn().equals("Y") && !postItem.getManagerOnlyReplyYn().equals("N")) {
					editorView.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
					editorView.getEditText().setFocusable(false);
				} else {
					setReplyFocus("Y".equals(extraParam.param.getFocusReplyYn()));
					editorView.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
					editorView.getEditText().setFocusable(true);
				}
			}

			// Post layout becomes the first list header, so adapter positions start after it; long
			// click handling subtracts the header count for this reason.
			replyListView.addHeaderView(postLayout);
			postLayout.setVisibility(View.VISIBLE);

			replyListView.setAdapter(replyAdapter);
			replyListView.setOnItemClickListener(new OnReplyItemClickListener());
			replyListView.setOnItemLongClickListener(new OnReplyItemLongClickListener());

			// 스토리지 용량 정보 요청
			requestFileSave();
			// Buy flag, replies, participants and alarm update are requested together; each result
			// is handled in msgTrRecv, which matches them by id rather than by order.
			msgTrSend("COLABO2_BUY_R001");
			// 댓글 리스트 요청
			msgTrSend("COLABO2_REMARK_R101");
			// 멘션 대상 요청
			msgTrSend("COLABO2_SENDIENCE_R101");
			msgTrSend("COLABO2_ALAM_U002");

			// Registers for post and reply change broadcasts, which arrive in onPostDataChanged
			// and onPostReplyDataChanged.
			setPostDataChangedListener(this);
			setPostReplyDataChangedListener(this);

			buildPlacesClient();

		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	// 제목 앞뒤 공백과 줄바꿈 제거
	private String trimTitle(String title) {
		// Removes every line break, then one space from each end per pass, recursing while either
		// end still holds a space. Example: "  a b \n" becomes "  a b ", then " a b ", then " a
		// b", and the recursive call returns "a b". Only the space character is trimmed, not tabs.
		// Null or empty input gives ""; on an exception the partly trimmed title is returned.
		PrintLog.printSingleLog("pdv", "start title >> " + title);
		if (title == null) {
			return "";
		}
		try {
			if (title.length() == 0) {
				return "";
			} else {
				if (title.length() > 0) {
					title = title.replaceAll("\n", "");
				}

				if (title.length() > 0) {
					if (" ".equals(title.substring(0, 1))) {
						title = title.substring(1, title.length());
					}
				}

				if (title.length() > 0) {
					if (" ".equals(title.substring(title.length() - 1, title.length()))) {
						title = title.substring(0, title.length() - 1);
					}
				}

				if (title.length() > 0) {
					if (" ".equals(title.substring(0, 1)) || " ".equals(title.substring(title.length() - 1, title.length()))) {
						return trimTitle(title);
					}
				}

				PrintLog.printSingleLog("pdv", "end title >> " + title);
				return title;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return title;
		}
	}

	/**
	 * Evernote export runs as a chain: images are downloaded, exportToEvernote fetches an invite
	 * link, then createEvernoteNote builds and uploads the note.
	 */
	private void startEvernoteShare() {
		downloadEvernoteImages();
	}

	/**
	 * When invites are restricted for the post, only its title and contents are shared as plain
	 * text. Otherwise an invite link is requested first, and the share text gets a footer comment
	 * with that link appended, except in private, custom and enterprise builds, which share the
	 * footer comment without the link.
	 */
	private void sharePost() {
		try {
			if ("Y".equals(postItem.getRestrictInviteYn())) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TITLE, postItem.getTitle());
				intent.putExtra(Intent.EXTRA_TEXT, postItem.getContents());
				intent.setType("text/plain");

				startActivity(Intent.createChooser(intent, getString(R.string.text_action_send_share_to_post)));
			} else {
				TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(this, "COLABO2_INVT_C001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(postItem.getCollaboSrno());
				req.setGb("CI");

				new ComTran(this, new BizInterface() {
					@Override
					public void msgTrSend(String sendId) {

					}

					@Override
					public void msgTrRecv(String recvId, Object resMsg) {
						try {
							TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(PostDetailView.this, resMsg, recvId);
							String inviteLink = res.getInvtUrl();
							String comment = getString(R.string.text_invite_footer_comment);
							// 해당 빌드에서는 초대 링크를 포함하지 않는다.
							if (!(Conf.IS_PRIVATE_BUILD
									|| Conf.IS_CUSTOM_BUILD
									|| Conf.IS_ENTERPRISE_BUILD)) {
								comment += inviteLink;
							}

							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.putExtra(Intent.EXTRA_TITLE, postItem.getTitle());
							intent.putExtra(Intent.EXTRA_TEXT, postItem.getContents() + comment);
							intent.setType("text/plain");

							startActivity(Intent.createChooser(intent, getString(R.string.text_action_send_share_to_post)));

							GAUtils.logEvent(PostDetailView.this, GAEventsConstants.POST_DETAIL.SHARE_POST);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void msgTrError(String s) {

					}

					@Override
					public void msgTrCancel(String s) {

					}
				}).requestTran("COLABO2_INVT_C001", req.getSendMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the chosen photos and files and updates the thumbnail header and send button to
	 * match.
	 */
	private void resetReplyInput() {
		photoItems.clear();
		attachItems.clear();
		refreshPhotoList();
		updateEditorVisibility();
	}

	/**
	 * Run by the permission delegator after media access is granted. It marks the coming trip out
	 * so onStart skips the lock check, remembers the keyboard state for onResume, hides the
	 * keyboard and opens the picker. Returns null in place of Kotlin's Unit, as the delegator's
	 * callback type requires.
	 */
	private Unit pickPhotoWithPermission() {
		skipResumeCheck = true;
		restoreKeyboard = keyboardShown;
		ComUtil.softkeyboardHide(this, editorView.getEditText());
		pickPhotos();
		return null;
	}

	private static Unit onPermissionRationale(List<String> rationaleNeededPermissions) {
		PrintLog.printSingleLog("pdm", "doOnShouldShowRequestPermissionRationale " + rationaleNeededPermissions);
		return null;
	}

	private Unit onPermissionNeverAskAgain(List<String> neverAskAgainPermissions) {
		PrintLog.printSingleLog("pdm", "doOnNeverAskAgain " + neverAskAgainPermissions);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Opens this app's system settings page, where a permanently denied permission can still
		// be granted.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
		return null;
	}

	/**
	 * A reply holds at most 5 photos; at the limit a notice is shown instead of the camera. The
	 * camera starts 300 ms later through a Handler, and createCameraImageUri stores the target
	 * path in cameraImagePath before it starts.
	 */
	private void takePhoto() {
		try {
			if (photoItems.size() >= 5) {
				new MaterialDialog.Builder(this)
						.title(R.string.menu_notification)
						.content(R.string.reply_select_file_over)
						.positiveText(R.string.text_confirm).show();
				return;
			}

			final Handler handler = new Handler();
			final Runnable showCameraRunnable = new Runnable() {
				@Override
				public void run() {
					PictureUtil.doTakePhotoAction(PostDetailView.this, createCameraImageUri());
					GAUtils.logEvent(PostDetailView.this, GAEventsConstants.POST_DETAIL.ATTACH_PHOTO);
				}
			};
			handler.postDelayed(showCameraRunnable, 300L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears replyAttachMode, refuses a sixth file with a notice, and opens the system picker for
	 * any openable type; its result comes back under request code 10000.
	 */
	private void pickFile() {
		try {
			replyAttachMode = false;
			if (attachItems.size() >= 5) {
				new MaterialDialog.Builder(this)
						.title(R.string.menu_notification)
						.content(R.string.reply_select_file_over)
						.positiveText(R.string.text_confirm).show();
				return;
			}

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);

			startActivityForResult(intent, 10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the in-app multi-picker, which returns paths under code 9999 as "all_path". The
	 * remaining room is passed as "cnt": with 2 photos already chosen the picker allows 3 more.
	 */
	private void pickPhotos() {
		try {
			if (photoItems.size() >= 5) {
				new MaterialDialog.Builder(this)
						.title(R.string.menu_notification)
						.content(R.string.reply_select_file_over)
						.positiveText(R.string.text_confirm).show();
				return;
			}

			final Handler handler = new Handler();
			final Runnable addFileRunnable = new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent("team.flow.GTalkEnt.bizplay.collabo.ACTION_MULTIPLE_PICK");
					intent.putExtra("cnt", 5 - photoItems.size());
					intent.putExtra("maxException", getString(R.string.reply_select_photo_over));
					intent.setPackage(getPackageName());
					startActivityForResult(intent, 9999);
					GAUtils.logEvent(PostDetailView.this, GAEventsConstants.POST_DETAIL.ATTACH_PHOTO);
				}
			};
			handler.postDelayed(addFileRunnable, 300L);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted to the UI thread because the Evernote chain calls this from worker threads.
	 */
	private void dismissLoading() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog.isShowing())
					loadingDialog.cancel();
			}
		});
	}

	private void showLoading() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog.isShowing() == false) {
					loadingDialog.setMessage(getString(R.string.text_image_downloading));
					loadingDialog.show();
				}
			}
		});
	}

	private String makeLinkHtml(String link) {
		// Example: "x" becomes <a href="x">x</a>&nbsp;.
		StringBuilder sb = new StringBuilder();
		sb.append("<a href=\"");
		sb.append(link);
		sb.append("\">");
		sb.append(link);
		sb.append("</a>&nbsp;");
		return sb.toString();
	}

	/**
	 * Turns each line break into an HTML break tag, for note content that is built as markup.
	 */
	private String newlinesToBr(String s) {
		return s.replaceAll("\n", "<br/>");
	}

	private String escapeHtml(String s) {
		// "&" is replaced first. Doing it later would turn the "&lt;" made for "<" into
		// "&amp;lt;". Example: "a<b & c" becomes "a&lt;b &amp; c".
		return s.replaceAll("&", "&amp;")
				.replaceAll("<", "&lt;")
				.replaceAll(">", "&gt;")
				.replaceAll("\"", "&quot;")
				.replaceAll("'", "&apos;");
	}

	// 경로 구성요소를 제외한 파일 이름만 반환
	private String toFileName(String name) {
		// Keeps only the last path component, so a provider name or path such as "a/b/c.txt"
		// becomes "c.txt" and cannot point outside the folder it is joined to. "." and ".." become
		// "", which addAttachFile reports as unable to upload; null stays null.
		if (name == null) {
			return null;
		}
		String fileName = new File(name).getName();
		if (".".equals(fileName) || "..".equals(fileName)) {
			return "";
		}
		return fileName;
	}

	// 스토리지 용량 정보 요청
	private void requestFileSave() {
		// Result arrives in msgTrRecv as FLOW_FILE_SAVE_R001 and sets attachAllowed.
		try {
			TX_FLOW_FILE_SAVE_R001_REQ req = new TX_FLOW_FILE_SAVE_R001_REQ(this, "FLOW_FILE_SAVE_R001");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
			comTran.requestTranWithFlag("FLOW_FILE_SAVE_R001", req.getSendMessage(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 멘션 대상 서버 검색
	final void requestMentionSearch(final QueryToken queryToken) {
		// Called from the mention Timer thread once typing pauses. It asks the server for
		// participants matching the typed keywords and, on reply, refills mentionsLoader from that
		// result, matches it against the same token and pushes the suggestions into the editor.
		// The response is parsed twice: once for the allow flag and once for the records.
		try {
			TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
			req.setColaboSrno(extraParam.param.getCollaboSrno());
			req.setPgNo("");
			req.setSrchWord(queryToken.getKeywords());

			new ComTran(this, new BizInterface() {
				@Override
				public void msgTrRecv(String recvId, Object resMsg) {
					try {
						editorView.hideProgressBar();

						TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, resMsg, "COLABO2_SENDIENCE_R101");
						TX_COLABO2_SENDIENCE_R101_RES_REC1 rec1 = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, resMsg, "COLABO2_SENDIENCE_R101").getSendienceRec();
						mentionsLoader.populateModels(rec1, res.getAllowYn().equals("Y"));
						List<MentionDataModel> matches = mentionsLoader.findMatches(queryToken);
						SuggestionsResult result = new SuggestionsResult(queryToken, matches);
						editorView.onReceiveSuggestionsResult(result, "pariticipant-writereply");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void msgTrSend(String sendId) {

				}

				@Override
				public void msgTrError(String recvId) {

				}

				@Override
				public void msgTrCancel(String recvId) {

				}
			}).requestTranWithFlag("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the note asynchronously; both callbacks skip UI work when the screen is finishing.
	 * The analytics event is logged as soon as the upload is started, whatever its outcome.
	 */
	private void createEvernoteNote(String comment) {
		try {
			EvernoteSession.getInstance().getEvernoteClientFactory().getNoteStoreClient().createNoteAsync(buildEvernoteNote(comment), new EvernoteCallback<Note>() {
				@Override
				public void onException(Exception exception) {
					PrintLog.printSingleLog("pdv", "Error creating note >> " + exception);
					if (!isFinishing()) {
						ErrorUtils.showErrorDialog(PostDetailView.this, "오류가 발생하였습니다", exception);
					}
				}

				@Override
				public void onSuccess(Note result) {
					PrintLog.printSingleLog("pdv", "create note async // on success >> " + result.getTitle() + " has been created");

					if (!isFinishing()) {
						UIUtils.CollaboToast.makeText(getApplicationContext(), getString(R.string.text_complete_send_to_evernote), Toast.LENGTH_LONG).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		GAUtils.logEvent(this, GAEventsConstants.POST_DETAIL.SEND_EVERNOTE);
	}

	/**
	 * Placeholder row marked invalid with serial "0" and empty file lists, inserted only into the
	 * display list so the adapter has a row to show when there are no replies.
	 */
	private void addEmptyReplyItem() {
		PostViewReplyItem viewItem = new PostViewReplyItem();
		viewItem.setValid(false);
		viewItem.setRemarkSrno("0");
		viewItem.setAttachFileList(new ArrayList<AttachFileItem>());
		viewItem.setPhotoFileList(new ArrayList<PhotoFileItem>());
		replyItemsDisplay.add(0, viewItem);
	}

	/**
	 * 첨부파일 추가
	 */
	private void addAttachFile(final Uri uri, final String type) {
		// Resolves the chosen file's display name and size, then checks the size caps and adds an
		// AttachFileItem. Content URIs are read through the resolver; other URIs by path. When the
		// size is unknown (0 or less) the content is first copied into the app's external files
		// folder and the copy's length is checked instead.
		attachFileName = "";
		long fileSize;
		// For a content URI the name and size columns come from the provider; when the query
		// returns no row the size is treated as unknown and the name stays "".
		if (uri.getScheme().equals("content")) {
			Cursor returnCursor =
					getContentResolver().query(uri, null, null, null, null);
			if (returnCursor != null && returnCursor.moveToFirst()) {
				int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
				attachFileName = toFileName(returnCursor.getString(nameIndex));
				fileSize = returnCursor.getLong(sizeIndex);
				returnCursor.close();
			} else {
				if (returnCursor != null) {
					returnCursor.close();
				}
				fileSize = 0L;
			}
		} else {
			attachFileName = toFileName(uri.getLastPathSegment());
			File file = new File(uri.getPath());
			fileSize = file.length();
		}

		if (!TextUtils.isEmpty(attachFileName)) {
			if (fileSize <= 0L) {
				// 크기를 알 수 없는 경우 임시 파일로 복사 후 크기 확인
				new AsyncTask<Object, Object, Object>() {
					// Copies the content off the main thread. A cancelable progress dialog cancels
					// the task, and AsyncTask then runs onCancelled instead of onPostExecute, so a
					// cancelled copy never adds an item.
					private AsyncTask task;
					private CustomProgressDialog progress;
					private boolean succeeded;
					private File targetFile;

					@Override
					protected void onPreExecute() {
						super.onPreExecute();

						task = this;
						progress = new CustomProgressDialog(PostDetailView.this, true);
						progress.showDialog("").setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.upload_cancel), Toast.LENGTH_SHORT).show();
								task.cancel(true);
							}
						});

						succeeded = false;
						// The copy is named after the display name inside the app's external files
						// folder; a file already there with that name is overwritten.
						targetFile = new File(getExternalFilesDir(null).toString() + "/" + attachFileName);
					}

					@Override
					protected Object doInBackground(Object... param) {
						InputStream inputStream = null;
						OutputStream outputStream = null;
						try {
							inputStream = getContentResolver().openInputStream(uri);
							outputStream = new FileOutputStream(targetFile);

							// Cancellation before copying starts ends the task early; succeeded is
							// set, but onPostExecute does not run for a cancelled task.
							if (isCancelled()) {
								succeeded = true;
								return null;
							}

							// 51200-byte (50 KiB) buffer; the loop stops when read returns 0 or
							// -1.
							byte[] buffer = new byte[51200];
							int len;

							while ((len = inputStream.read(buffer)) > 0) {
								outputStream.write(buffer, 0, len);
							}

							outputStream.close();
							inputStream.close();
							succeeded = true;
						} catch (Exception e) {
							succeeded = false;
						} finally {
							try {
								if (outputStream != null)
									outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								if (inputStream != null)
									inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						return null;
					}

					@Override
					protected void onPostExecute(Object result) {
						super.onPostExecute(result);

						progress.dismissDialog("");

						long copiedSize = targetFile.length();
						// A failed copy or an empty one is reported as unable to upload and
						// nothing is added.
						if ((succeeded == false) || (copiedSize == 0L)) {
							UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
							return;
						}

						// 용량이 초과된 경우
						if (copiedSize > 20971520L && userGrade.equals("N")) {
							// Files over 20971520 bytes (20 MiB) are refused when the buy flag is
							// "N", and over 314572800 bytes (300 MiB) for everyone. Example: a 25
							// MiB copy is refused with flag "N" and accepted otherwise; a 400 MiB
							// copy with flag "N" gets the first message.
							UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT).show();
							return;
						} else if (copiedSize > 314572800L) {
							UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT).show();
							return;
						}

						AttachFileItem attachItem = new AttachFileItem();
						PrintLog.printSingleLog("pda", "CHOOSE FILE URI : " + String.valueOf(uri));
						// The item points at the local copy, turned into a shareable URI by
						// FilePathUtil, rather than at the original content URI.
						String transformUri = String.valueOf(FilePathUtil.getFileUri(PostDetailView.this, targetFile.getPath()));
						attachItem.setUri(transformUri);
						attachItem.setFilePath(getExternalFilesDir(null).toString() + "/" + attachFileName);

						attachItem.setMimeType(type);
						attachItem.setFileName(attachFileName);
						attachItem.setFileSize(String.valueOf(copiedSize));
						// The caps above keep accepted sizes at or below 314572800, so the int
						// cast cannot overflow.
						attachItem.setFileLength((int) targetFile.length());
						attachItem.setServerFile(false);
						attachItem.setDeletable(true);
						attachItems.add(attachItem);
						attachAdapter.notifyDataSetChanged();
						updateEditorVisibility();
					}
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// 용량이 초과된 경우
				if (fileSize > 20971520L && userGrade.equals("N")) {
					// Same caps as for the copied file, applied to the size reported by the
					// provider or the file.
					UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT).show();
					return;
				} else if (fileSize > 314572800L) {
					UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT).show();
					return;
				}

				AttachFileItem attachItem = new AttachFileItem();
				PrintLog.printSingleLog("pda", "CHOOSE FILE URI : " + uri);
				// With a known size no copy is made and the original URI is stored; filePath still
				// names the external files folder.
				attachItem.setUri(String.valueOf(uri));
				attachItem.setFilePath(getExternalFilesDir(null).toString() + "/" + attachFileName);

				attachItem.setMimeType(type);
				attachItem.setFileName(attachFileName);
				attachItem.setFileSize(String.valueOf(fileSize));
				attachItem.setFileLength((int) fileSize);
				attachItem.setServerFile(false);
				attachItem.setDeletable(true);
				attachItems.add(attachItem);
				attachAdapter.notifyDataSetChanged();
				updateEditorVisibility();
			}
		} else {
			UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the project name plainly. When the extras ask for the project name, a tappable title
	 * group is shown instead, and tapping it opens the project's DetailView, reordering an
	 * existing instance to the front.
	 */
	private void setupTitleBar() {
		projectNameView.setText(postItem.getProjectName());
		findViewById(R.id.titlebar_shadow).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_CollaboTitleGroup).setVisibility(View.GONE);
		findViewById(R.id.tv_ProjectName).setVisibility(View.VISIBLE);

		PrintLog.printSingleLog("pdv", "post detail // extraPostDetailView.param.getShowProjectName() >> " + extraParam.param.getShowProjectName());

		if (!"Y".equals(extraParam.param.getShowProjectName())) {
			return;
		}

		findViewById(R.id.titlebar_shadow).setVisibility(View.GONE);
		findViewById(R.id.ll_CollaboTitleGroup).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_ProjectName).setVisibility(View.GONE);
		TextView collaboName = findViewById(R.id.tv_CollaboTitle);
		collaboName.setText(postItem.getProjectName());
		findViewById(R.id.ll_CollaboTitleGroup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole title group forwards its tap to the move button so both run the same
				// code.
				findViewById(R.id.tv_Move).performClick();
			}
		});

		findViewById(R.id.tv_Move).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Extra_DetailView param = new Extra_DetailView(PostDetailView.this);
				param.param.setColaboSrno(postItem.getCollaboSrno());

				Intent intent = new Intent(PostDetailView.this, DetailView.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtras(param.getBundle());
				startActivity(intent);

				GAUtils.logEvent(PostDetailView.this, GAEventsConstants.POST_DETAIL.MOVE_PROJECT);
			}
		});
	}

	/**
	 * Shows a restriction screen for storage that is not available, with part of its description
	 * coloured.
	 */
	private void showStorageRestriction() {
		Intent intent = new Intent(this, RestrictionActivity.class);
		intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
		intent.putExtra("RESTRICTION_NAME", getString(R.string.text_search_restriction));
		intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(getString(R.string.text_search_restriction_description),
				getString(R.string.text_search_restriction_description1), "#216DD9"));
		startActivity(intent);
	}

	/**
	 * Rebuilds the thumbnail row from photoItems and keeps the header and send button in step. The
	 * header is added once when missing and removed when there are no photos. Each thumbnail
	 * carries its list index, for opening the viewer at that picture, and each delete button
	 * carries the photo's id.
	 */
	final void refreshPhotoList() {
		if (attachListView.getHeaderViewsCount() == 0) {
			attachListView.addHeaderView(photoHeaderView);
		}
		int itemCount = photoItems.size();

		updateEditorVisibility();

		if (itemCount > 0) {
			photoListLayout.removeAllViews();

			for (int i = 0; i < photoItems.size(); i++) {
				final PhotoFileItem photoItem = photoItems.get(i);

				View itemView = View.inflate(this, R.layout.content_post_reply_image_item, null);
				ImageView photoImageView = itemView.findViewById(R.id.iv_thumbnail);
				ImageView itemDelete = itemView.findViewById(R.id.iv_itemDelete);
				// Tagged with the id, not the position, because positions shift after a photo is
				// removed.
				itemDelete.setTag(Integer.valueOf(photoItems.get(i).getId()));

				photoImageView.setTag(R.id.list_index, Integer.valueOf(i));
				// Photos with a bitmap already in memory show it directly; others are loaded from
				// their URI with a placeholder and error image.
				if (photoItems.get(i).getBitmap() != null) {
					photoImageView.setImageBitmap(photoItems.get(i).getBitmap());// 비트맵 이미지
				} else {
					Glide.with(this)
							.load(photoItems.get(i).getImageUri())
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.thumb_reply_120)
							.error(R.drawable.thumb_reply_120)
							.into(photoImageView);
				}

				photoListLayout.addView(itemView);
				photoImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// A restricted photo opens the restriction screen instead of the
							// viewer.
							if (photoItem.getRestrictYn().equals("Y")) {
								showStorageRestriction();
							}
							else {
								PrintLog.printSingleLog("pdv", "v.getTag(R.id.list_index) >> " + v.getTag(R.id.list_index));

								// The viewer reads the picture list from the shared collabo state,
								// so it is stored there before starting ProjectPictureView at the
								// tapped index.
								ArrayList<ProjectFileData> fileItems = CommonUtil.toProjectFileList(photoItems);
								getCollabo().setSelectedFiles(fileItems);

								Intent intent = new Intent(PostDetailView.this, ProjectPictureView.class);

								Extra_ProjectPicture param = new Extra_ProjectPicture(PostDetailView.this);
								param.param.setCurrentNum(Integer.parseInt(v.getTag(R.id.list_index).toString()));
								param.param.setTotalNum(photoItems.size());
								param.param.setDownload(true);
								intent.putExtras(param.getBundle());
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				itemDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						photoListLayout.removeView(v);

						// Removes the photo whose id matches the tag and rebuilds the row, which
						// also updates the header and send button.
						int targetSeq = (Integer) v.getTag();

						for (int i = 0; i < photoItems.size(); i++) {

							if (photoItems.get(i).getId() == targetSeq) {
								photoItems.remove(i);
								try {
									refreshPhotoList();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			}
		} else {
			attachListView.removeHeaderView(photoHeaderView);
		}
	}

	/**
	 * 에버노트 노트 작성
	 */
	private Note buildEvernoteNote(String footerMessage) {
		// Builds an ENML document from the post: the title is trimmed, the contents are escaped
		// and their line breaks turned into break tags, each downloaded image is attached as a
		// resource with an en-media tag, and the footer is appended last. An error while reading
		// an image stops the loop and the note is returned with what was built so far.
		String content = "";
		Note note = new Note();

		InputStream inputStreem = null;
		try {
			note.setTitle(trimTitle(postItem.getTitle()));

			PrintLog.printSingleLog("pdv", "title data >> " + note.getTitle());

			// Contents are escaped before the break tags are inserted, so the tags themselves are
			// not escaped.
			content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
					+ newlinesToBr(escapeHtml(postItem.getContents()) + "<br/>");

			for (int i = 0; i < evernoteImageUrls.size(); i++) {
				String urlStr = evernoteImageUrls.get(i);

				// File name is the text after the last "/", for example "a/b/p1.jpg" gives
				// "p1.jpg"; downloadEvernoteImages saved the image under this same name in the
				// public download folder.
				String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
				String filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + fileName;

				// The stream is used only to compute the hash; FileData gets the file itself for
				// the upload.
				inputStreem = new BufferedInputStream(new FileInputStream(filePath));
				FileData fileData = new FileData(EvernoteUtil.hash(inputStreem), new File(filePath));
				inputStreem.close();

				ResourceAttributes resourceAttributes = new ResourceAttributes();
				resourceAttributes.setFileName(fileName);

				Resource resource = new Resource();
				resource.setData(fileData);
				resource.setMime(getMimeTypeFromPath(filePath));
				resource.setAttributes(resourceAttributes);
				note.addToResources(resource);

				content += EvernoteUtil.createEnMediaTag(resource);
			}
		} catch (Exception e) {
			e.printStackTrace();
			PrintLog.printSingleLog("pdv", "evernote error >> " + e.toString());
		} finally {
			try {
				if (inputStreem != null)
					inputStreem.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		PrintLog.printSingleLog("pdv", "footerMessage >> " + footerMessage);
		PrintLog.printSingleLog("pdv", "replaceEvernoteNewLine(footerMessage) >> " + newlinesToBr(footerMessage));

		PrintLog.printSingleLog("pdv", "content >> " + content);
		// Footer is not escaped, because it may carry the invite link markup built by
		// makeLinkHtml.
		content += newlinesToBr(footerMessage);
		PrintLog.printSingleLog("pdv", "content >> " + content);

		note.setContent(content + "</en-note>");

		return note;
	}

	/**
	 * Applies a fetched post. An empty comment list leaves the screen as it was. Otherwise the
	 * first item becomes postItem and is drawn, and the reply permission, buttons, map, title bar
	 * and pending screen-view event are updated from it, as onCreate does for a passed item.
	 */
	private void onPostDetailReceived(String recvId, Object resMsg) throws JSONException {
		COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray) resMsg);
		if (res.getComments().size() <= 0) {
			return;
		}
		postItem = new PostViewItem();
		postItem = res.getComments().get(0);
		postLayout.displayPost(postItem);
		postLayout.setVisibility(View.VISIBLE);
		if (!postItem.getManagerYn().equals("Y") && !postItem.getManagerOnlyReplyYn().equals("N")) {
			editorView.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
			editorView.getEditText().setFocusable(false);
		} else {
			editorView.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
			editorView.getEditText().setFocusable(true);
		}

		if (TextUtils.isEmpty(postItem.getPostLink())) {
			evernoteButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
		} else {
			evernoteButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}

		showMapLocation(postItem);

		// 헤더 설정
		setupTitleBar();

		if (needsGaLog) {
			Bundle params = new Bundle();
			GAUtils.addPostType(params, GAUtils.getPostViewType(postItem));
			GAUtils.logUnusedEventWithBundle(this, GAEventsConstants.POST_DETAIL.SCREEN_VIEW, params);

			needsGaLog = false;
		}
	}

	/**
	 * Rebuilds the reply list from a COLABO2_REMARK_R101 result. It refreshes the previous-replies
	 * header, fills replyItems, copies them into the display list with a placeholder when empty,
	 * applies a pending scroll, records the top serial, sends any pending change broadcast and
	 * reports the read mentions.
	 */
	private void onReplyListReceived(String recvId, Object resMsg) {
		try {
			TX_COLABO2_REMARK_R101_RES res = new TX_COLABO2_REMARK_R101_RES(this, resMsg, recvId);
			// Header is removed first and added back only when the server says more replies exist,
			// so at most one copy is present.
			replyListView.removeHeaderView(moreViewButton);

			// 이전 댓글이 더 있으면 더보기 버튼 표시
			if ("Y".equals(res.getNextYn())) {
				replyListView.addHeaderView(moreViewButton);
				replyCount = 1;
			} else {
				replyCount = 0;
			}

			if (reloadReplies) {
				replyItems.clear();
				reloadReplies = false;
			}

			replyItemsDisplay.clear();
			PrintLog.printSingleLog("pdv", "before displayReplyItemList.size >> " + replyItemsDisplay.size());

			// Fills replyItems from the records and collects ids into mentionUserIds for the read
			// update below.
			PostViewReplyItem.fillReplies(replyItems, res.getColaboRemarkRec(), mentionUserIds);

			replyItemsDisplay.addAll(replyItems);

			PrintLog.printSingleLog("pdv", "add displayReplyItemList.size >> " + replyItemsDisplay.size());
			if (replyItems.size() == 0) {
				addEmptyReplyItem();
				PrintLog.printSingleLog("pdv", "after displayReplyItemList.size >> " + replyItemsDisplay.size());
			}

			if (keyboardUp)
				keyboardUp = false;

			// The flag in the extras is set again so applyReplyScroll, which needs both flags,
			// consumes this scroll.
			if (replyScrollFlag) {
				extraParam.param.setReplyScroll(Boolean.TRUE);
				applyReplyScroll();
			}

			replyAdapter.setItems(replyItemsDisplay);

			if (replyItems.size() > 0) {
				lastReplySrno = replyItems.get(0).getRemarkSrno();
			}

			PrintLog.printSingleLog("pdv", "colaboReplySrno >> " + lastReplySrno);
			PrintLog.printSingleLog("pdv", "IsKeyboardUp >> " + keyboardUp);
			PrintLog.printSingleLog("pdv", "IsReplyScroll >> " + replyScrollFlag);
			PrintLog.printSingleLog("pdv", "IsBroadcast >> " + pendingBroadcast);
			if (pendingBroadcast) {
				if (replyItems.size() > 0) {
					int index;
					// After an update the last reply is assumed to be the changed one; after a
					// create the new reply is looked up by its three serials, falling back to the
					// last reply when it is not found.
					if (createdReplyResult == null) {
						index = replyItems.size() - 1;
						PostViewReplyItem item = replyItems.get(index);

						sendPostReplyDataChanged(this, replyItems.get(index), pendingBroadcastType, item.getCollaboSrno(), item.getCommtSrno(), item.getRemarkSrno());
						pendingBroadcastType = "";
					} else {
						PostViewReplyItem dummyItem = new PostViewReplyItem(createdReplyResult.getColaboSerial(), createdReplyResult.getCommentSerial(), createdReplyResult.getRemarkSerial());
						index = replyItems.indexOf(dummyItem);

						if (index == -1)
							index = replyItems.size() - 1;

						sendPostReplyDataChanged(this, replyItems.get(index), pendingBroadcastType, createdReplyResult.getColaboSerial(), createdReplyResult.getCommentSerial(), createdReplyResult.getRemarkSerial());
					}
					PrintLog.printSingleLog("pdv", "IsBroadcast // index >> " + index);
				}

				pendingBroadcast = false;
				pendingBroadcastType = "";
			}

			// Mention ids, with a trailing "-1" entry, are sent in the read update; with no
			// mentions an empty list is sent.
			if (mentionUserIds.size() > 0) {
				mentionUserIds.add("-1");
				sendNotificationReadUpdate(this, extraParam.param.getCollaboSrno(), extraParam.param.getCommtSrno(), mentionUserIds, false);
			} else {
				sendNotificationReadUpdate(this, extraParam.param.getCollaboSrno(), extraParam.param.getCommtSrno(), new ArrayList<String>(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restricted files open the restriction screen. Files without a download URL only show a
	 * toast. Office and image files open in the in-app browser, and others go to the download
	 * manager.
	 */
	private void openAttachFile() {
		if (selectedAttach.getRestrictYn().equals("Y")) {
			showStorageRestriction();
		} else {
			if (TextUtils.isEmpty(selectedAttach.getDownloadUrl())) {
				UIUtils.CollaboToast.makeText(this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
				return;
			}

			if (CommonUtil.isOfficeOrImageFile(selectedAttach.getFileName())) {
				Intent intent = new Intent(this, BizBrowser.class);
				intent.putExtra("URL", selectedAttach.getDownloadUrl());
				intent.putExtra("FID", selectedAttach.getFileId());
				intent.putExtra("FILE_ITEM", (Parcelable) selectedAttach);
				startActivity(intent);
			} else {
				new FileDownloadManager().download(this, selectedAttach);
			}
		}
	}

	/**
	 * Runs on a worker thread from the download thread or the Evernote login result. When logged
	 * in, the account is read synchronously on that thread, an invite link is requested, and the
	 * footer with the link (left out in private, custom and enterprise builds) is passed to
	 * createEvernoteNote. When not logged in, login starts and its result restarts this method
	 * from onActivityResult.
	 */
	private void exportToEvernote() {
		dismissLoading();

		if (isFinishing()) return;

		if (EvernoteSession.getInstance() != null && EvernoteSession.getInstance().isLoggedIn()) {
			try {
				evernoteUser = BaseActivity.evernoteSession.getEvernoteClientFactory().getUserStoreClient().getUser();
				totalMonthlyQuota = evernoteUser.getAccounting().getUploadLimit();
				PrintLog.printSingleLog("pdv", "my user mTotalMonthlyQuota >> " + FormatUtil.formatFileSize(totalMonthlyQuota));

				TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(this, "COLABO2_INVT_C001");
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				req.setColaboSrno(postItem.getCollaboSrno());
				req.setGb("CI");

				new ComTran(this, new BizInterface() {
					@Override
					public void msgTrSend(String sendId) {

					}

					@Override
					public void msgTrRecv(String recvId, Object resMsg) {
						try {
							if (isFinishing()) return;

							String inviteLink = new TX_COLABO2_INVT_C001_RES(PostDetailView.this, resMsg, recvId).getInvtUrl();
							String comment = getString(R.string.text_evernote_invite_link_comment);
							// 해당 빌드에서는 초대 링크를 포함하지 않는다.
							String footer = !Conf.IS_PRIVATE_BUILD && !Conf.IS_CUSTOM_BUILD && !Conf.IS_ENTERPRISE_BUILD
									? comment + makeLinkHtml(inviteLink) : comment;
							createEvernoteNote(footer);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void msgTrError(String s) {

					}

					@Override
					public void msgTrCancel(String s) {

					}
				}).requestTran("COLABO2_INVT_C001", req.getSendMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		BaseActivity.evernoteSession.authenticate(this);
	}

	private String getMimeTypeFromPath(String path) {
		// Example: "p1.JPG" gives extension "JPG", lowercased to "jpg" and mapped to "image/jpeg".
		// An extension the map does not know gives null.
		String extension = MimeTypeMap.getFileExtensionFromUrl(path);
		PrintLog.printSingleLog("pdv", "extension >> " + extension);
		String type = "";
		if (extension != null) {
			String lowerCaseExtension = extension.toLowerCase();
			PrintLog.printSingleLog("pdv", "lower case // extension >> " + lowerCaseExtension);
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(lowerCaseExtension);
		}

		PrintLog.printSingleLog("pdv", "type >> " + type);
		return type;
	}

	/**
	 * Content URIs ask their provider for the type; others are looked up by lowercased extension.
	 * A null result makes onActivityResult refuse the file.
	 */
	private String getUriMimeType(Uri uri) {
		String mimeType;
		if (uri.getScheme().equals("content")) {
			ContentResolver cr = getContentResolver();
			mimeType = cr.getType(uri);
		} else {
			String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
		}
		return mimeType;
	}

	private String getReplyWriteText() {
		return getString(R.string.text_reply_wrtie);
	}

	// 첨부파일 업로드 후 댓글 등록/수정
	public void uploadAttachmentsThenSend(String requestId, Object req) {
		// Shows the reply progress dialog and hands it, the prepared request and the chosen photos
		// and files to UploadTranFile, which uploads them and then creates or updates the reply.
		// The shared comTran is passed along; its listener is this activity, so results it reports
		// arrive in msgTrRecv.
		PrintLog.printSingleLog("pdv", "CreateConvertAttachFile 첨부파일 변환시작--------->");

		replyDialog = UIUtils.ReplyDialog.create(this, getReplyWriteText());
		replyDialog.show();

		if (requestId.equals("COLABO2_REMARK_C101")) {
			new UploadTranFile(this, replyDialog)
					.startRemarkCreate(comTran, (TX_COLABO2_REMARK_C101_REQ) req, "FLOW_UPLOAD_C001", photoItems, attachItems);
		}
		else {
			new UploadTranFile(this, replyDialog)
					.startRemarkUpdate(comTran, (TX_COLABO2_REMARK_U101_REQ) req, "FLOW_UPLOAD_C001", photoItems, attachItems);
		}
	}

	/**
	 * Position is an index into replyItems after header rows were subtracted. Own replies can
	 * always be deleted and can be edited only where the user may reply; other users' replies can
	 * be neither; the third menu option is always enabled.
	 */
	public void showReplyLongClickMenu(int position) {
		final PostViewReplyItem replyItem = replyItems.get(position);
		SpannableStringBuilder span = UIUtils.Mention.applyMentionSpans(this, new SpannableStringBuilder(replyItem.getContents()));

		ReplyLongClickPopupMenu repply = new ReplyLongClickPopupMenu(this, span, new ReplyMenuListener(this, replyItem, this));

		boolean isMyReply = "Y".equals(replyItem.getMyReplyYn());
		boolean isCanModify = false;
		boolean isCanDelete;

		if (isMyReply) { // 내가 쓴 댓글일 경우
			if (!postItem.getManagerYn().equals("Y") && !postItem.getManagerOnlyReplyYn().equals("N")) {
				isCanDelete = true;
			} else {
				isCanDelete = true;
				isCanModify = true;
			}
		} else {
			isCanDelete = false;
		}

		repply.setMenuOptions(isCanModify, isCanDelete, true);
		repply.showMenu();
	}

	// 게시글과 댓글 다시 조회
	public void getCollaboReplies() {
		// Chains two requests through separate ComTran instances: the post first, then, on its
		// result, the reply list. The refresh indicator is cleared here on error or cancel, and by
		// requestReplyList once the replies arrive.
		try {
			ComTran comTran = new ComTran(this, new BizInterface() {
				@Override
				public void msgTrRecv(String recvId, Object resMsg) {
					try {
						onPostDetailReceived(recvId, resMsg);
						requestReplyList();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void msgTrSend(String sendId) {

				}

				@Override
				public void msgTrError(String recvId) {
					refreshLayout.setRefreshing(false);
				}

				@Override
				public void msgTrCancel(String recvId) {
					refreshLayout.setRefreshing(false);
				}
			});

			TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
			req.setColaboSerial(extraParam.param.getCollaboSrno());
			req.setCommentSerial(extraParam.param.getCommtSrno());
			req.setPageNo("1");
			req.setPageCount("1");

			comTran.requestTranWithFlag("COLABO2_R104", req.getSendMessage(), false);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Full reload: an empty search serial, and reloadReplies set before onReplyListReceived so the
	 * old list is replaced.
	 */
	public void requestReplyList() {
		try {
			ComTran comTran = new ComTran(this, new BizInterface() {
				@Override
				public void msgTrRecv(String recvId, Object resMsg) {
					try {
						refreshLayout.setRefreshing(false);
						reloadReplies = true;
						onReplyListReceived(recvId, resMsg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void msgTrSend(String sendId) {

				}

				@Override
				public void msgTrError(String recvId) {
					refreshLayout.setRefreshing(false);
				}

				@Override
				public void msgTrCancel(String recvId) {
					refreshLayout.setRefreshing(false);
				}
			});
			lastReplySrno = "";
			TX_COLABO2_REMARK_R101_REQ req = new TX_COLABO2_REMARK_R101_REQ(this, "COLABO2_REMARK_R101");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
			req.setColaboSrno(extraParam.param.getCollaboSrno());
			req.setColaboCommtSrno(extraParam.param.getCommtSrno());
			req.setOrderType("P");
			req.setSrchColaboRemarkSrno(lastReplySrno);

			comTran.requestTranWithFlag("COLABO2_REMARK_R101", req.getSendMessage(), false);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Proceeds only when both handlePermissionRequest calls return their second argument;
	 * otherwise the flow continues in onRequestPermissionsResult, whose codes 1 and 4 go on to
	 * takePhoto.
	 */
	public void onCameraClick() {
		if (handlePermissionRequest(3, 1) == 1 && handlePermissionRequest(2, 4) == 4) {
			skipResumeCheck = true;
			restoreKeyboard = keyboardShown;
			ComUtil.softkeyboardHide(this, editorView.getEditText());
			takePhoto();
		}
	}

	/**
	 * Sets replyAttachMode first, so that if a storage prompt is shown, its result under code 3
	 * opens the picker instead of an attachment.
	 */
	public void onAttachClick() {
		replyAttachMode = true;
		PrintLog.printSingleLog("pda", "IS REPLY ATTACH 1 : " + replyAttachMode);

		if (handlePermissionRequest(2, 3) == 3) {
			skipResumeCheck = true;
			restoreKeyboard = keyboardShown;
			ComUtil.softkeyboardHide(this, editorView.getEditText());
			pickFile();
		}
	}

	public void requestMediaPermissions() {
		permissionDelegator.requestPermissions();
	}

	/**
	 * Adds a photo already on the server (not a new file) with a fresh id; the caller decides when
	 * to redraw.
	 */
	public void addPhotoItem(String imageUri, String attachSrno, String restrictYn) {
		PhotoFileItem photoItem = new PhotoFileItem();
		photoItem.setImageUri(imageUri);
		photoItem.setNewFile(false);
		photoItem.setId(photoIdCounter.incrementAndGet());
		photoItem.setAttachSrno(attachSrno);
		photoItem.setRestrictYn(restrictYn);

		photoItems.add(photoItem);
	}

	/**
	 * With no photos or files the attachment list is hidden. If text remains, the send button is
	 * left as the text watcher set it; otherwise it is switched off. Any photo or file shows the
	 * list and switches the button on.
	 */
	public void updateEditorVisibility() {
		boolean hadItems = false;
		if (photoItems.size() <= 0 && attachItems.size() <= 0) {
			attachListView.setVisibility(View.GONE);
			if (editorView.getEditText().getText().length() != 0) {
				return;
			}
		} else {
			attachListView.setVisibility(View.VISIBLE);
			hadItems = true;
		}
		editorView.setSendButtonBackground(hadItems);
	}

	public void setPendingBroadcast(boolean flag, String type) {
		pendingBroadcast = flag;
		pendingBroadcastType = type;
	}

	/**
	 * One-shot scroll: it acts only when both replyScrollFlag and the extras flag are set, clears
	 * both, and sets always-scroll so the next data change moves the list to its end.
	 */
	public void applyReplyScroll() {
		if (replyScrollFlag) {
			if (extraParam != null && extraParam.param.isReplyScroll()) {
				PrintLog.printSingleLog("pda", "setReplyScroll >> 222");
				extraParam.param.setReplyScroll(Boolean.FALSE);
				replyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				replyScrollFlag = false;
				return;
			}
		}
		PrintLog.printSingleLog("pda", "setReplyScroll >> 333");
	}

	// 일정 위치 정보가 있으면 지도 표시
	public void showMapLocation(PostViewItem postItem) {
		// Uses only the first schedule of the post. A location like "37.5,127.0" is split at the
		// first comma into LatLng(37.5, 127.0), the map fragment is asked for its map, and
		// onMapReady draws it; without a comma the map is hidden. A parse failure is caught and
		// only logged.
		try {
			if (postItem.getScheduleList() != null && postItem.getScheduleList().size() > 0) {
				ScheduleData scheduleData = postItem.getScheduleList().get(0);
				String location = scheduleData.getLocation();
				placeName = scheduleData.getPlace();

				postLayout.setPlaceNameClickListener(new PlaceNameClickListener());

				if (location != null && location.indexOf(",") > -1) {
					Double latitude = Double.parseDouble(location.substring(0, location.indexOf(",")));
					Double longitude = Double.parseDouble(location.substring(location.indexOf(",") + 1, location.length()));

					this.location = new LatLng(latitude, longitude);

					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMapView);
					mapFragment.getMapAsync(this);

					postLayout.setVisibilityGoogleMapLayout(View.VISIBLE);
				}
				else {
					postLayout.setVisibilityGoogleMapLayout(View.GONE);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores changes for other posts. A created reply only raises the reply count, since this
	 * screen reloads its own list. A deleted reply lowers the count and is removed from both
	 * lists, adding the placeholder when none remain. An update copies the new contents into the
	 * matching item. Replies are matched by a key item built from the three serials.
	 */
	@Override
	public void onPostReplyDataChanged(String transactionId, PostViewReplyItem changedItem, String collaboSrno, String commtSrno, String remarkSrno) {
		try {
			if (!collaboSrno.equals(extraParam.param.getCollaboSrno()) || !commtSrno.equals(extraParam.param.getCommtSrno())) {
				return;
			}
			if (transactionId.equals("COLABO2_REMARK_C101")) {
				postLayout.changeRemarkCount(1);
				return;
			}
			if (transactionId.equals("COLABO2_REMARK_D101")) {
				postLayout.changeRemarkCount(-1);
			}
			PostViewReplyItem keyItem = new PostViewReplyItem(collaboSrno, commtSrno, remarkSrno);
			if (!replyItems.contains(keyItem)) {
				return;
			}
			if (transactionId.equals("COLABO2_REMARK_D101")) {
				replyItems.remove(keyItem);
				replyItemsDisplay.clear();
				replyItemsDisplay.addAll(replyItems);
				if (replyItems.size() == 0) {
					addEmptyReplyItem();
				}
				replyAdapter.setItems(replyItemsDisplay);
			} else if (transactionId.equals("COLABO2_REMARK_U101") && changedItem != null) {
				int index = replyItems.indexOf(keyItem);
				if (index < 0) {
					return;
				}
				PostViewReplyItem item = replyItems.get(index);
				item.setCntn(changedItem.getContents());
				replyItems.set(index, item);
				replyAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다\n[onPostReplyDataChanged]", e);
		}
	}

	/**
	 * Hands the current post back to the caller as a RESULT_OK result, so it can redraw with any
	 * changes made here.
	 */
	@Override
	public void finish() {
		ComUtil.softkeyboardHide(this, editorView.getEditText());

		Intent intent = new Intent();
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
		setResult(RESULT_OK, intent);
		super.finish();
		overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
	}

	/**
	 * Ignores changes for other posts or when the extras are not set. A deleted post closes this
	 * screen; otherwise the changed post replaces postItem and is redrawn with its map.
	 */
	@Override
	public void onPostDataChanged(String transactionId, PostViewItem changedItem, String collaboSrno, String commtSrno, boolean updated) {
		try {
			if (extraParam == null || extraParam.param.getCollaboSrno() == null || extraParam.param.getCommtSrno() == null
					|| !collaboSrno.equals(extraParam.param.getCollaboSrno()) || !commtSrno.equals(extraParam.param.getCommtSrno())) {
				return;
			}
			if (transactionId.equals("COLABO2_COMMT_D101")) {
				finish();
			} else if (changedItem != null) {
				postItem = changedItem;
				postLayout.displayPost(changedItem);
				postLayout.setVisibility(View.VISIBLE);
				showMapLocation(postItem);
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다\n[onPostDataChanged]", e);
		}
	}

	/**
	 * Focuses the editor, jumps to the last row and requests a one-shot scroll, which
	 * applyReplyScroll consumes at once.
	 */
	public void scrollToBottomAndFocus() {
		setReplyFocus(true);
		replyListView.setSelection(replyAdapter.getCount() - 1);
		replyScrollFlag = true;
		extraParam.param.setReplyScroll(Boolean.TRUE);
		applyReplyScroll();
	}

	// 상단 고정 설정
	public void pinPost(PostViewItem postViewItem, View view) {
		// Pins the post locally by switching the icon and flag, clears the editor and reloads the
		// replies from serial "0" without scrolling to the end.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_on);
		((ImageView) view).setImageDrawable(bitmapDrawable);

		postViewItem.setPinYn("Y");

		editorView.setText("");
		lastReplySrno = "0";
		reloadReplies = true;
		extraParam.param.setReplyScroll(Boolean.FALSE);
		msgTrSend("COLABO2_REMARK_R101");
	}

	/**
	 * 사용자 멘션
	 */
	@Override
	public List<MentionDataModel> onQueryReceived(@NonNull final QueryToken queryToken) {
		// Debounces mention lookups. Above 100 participants with typed keywords, the server search
		// is scheduled 500 ms ahead on a Timer and the local models are cleared, so the immediate
		// result is empty until the server answers. Example: typing "ki" then "kim" within 500 ms
		// cancels the first task, so only "kim" is searched. Otherwise the full local list is
		// matched at once.
		TimerTask task = mentonTask;
		if (task != null) {
			task.cancel();
		}

		if (mentionCount > 100 && queryToken.getKeywords().length() > 0) {
			editorView.showProgressBar();
			mentonTask = new TimerTask() {
				@Override
				public void run() {
					requestMentionSearch(queryToken);
				}
			};

			// Each query gets a new Timer and the previous one is cancelled, so at most one
			// scheduled search remains.
			if (mentionTimer != null) mentionTimer.cancel();
			mentionTimer = new Timer();
			mentionTimer.schedule(mentonTask, 500L);

			mentionsLoader.clear();
		} else { // 100명 이하일때
			editorView.hideProgressBar();
			mentionsLoader.populateModels(mentionRecord, mentionRequireWrite);
		}

		List<MentionDataModel> buckets = mentionsLoader.findMatches(queryToken);
		SuggestionsResult result = new SuggestionsResult(queryToken, buckets);
		editorView.onReceiveSuggestionsResult(result, "pariticipant-writereply");

		return buckets;
	}

	/**
	 * Offers three map apps when coordinates exist and two otherwise. Opening the first app falls
	 * back to a store page when it cannot start, the second likewise, and a failure to start the
	 * Google Maps app is only logged.
	 */
	public void showMapOptions() {
		CharSequence[] externalMap;

		if (location != null) {
			externalMap = new CharSequence[]{ getString(R.string.place_naver_map), getString(R.string.place_daum_map), getString(R.string.place_google_map) };
		} else {
			externalMap = new CharSequence[]{ getString(R.string.place_daum_map), getString(R.string.place_google_map) };
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(externalMap, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// 좌표가 없으면 네이버 지도 항목이 없으므로 보정
				if (location == null) {
					// Without coordinates the first entry is missing, so the index is shifted by
					// one to match the case numbers; tapping the first shown entry (0) runs case
					// 1.
					which++;
				}

				switch (which) {
					case 0:
					{
						try {
							// Passes the coordinates and place name to the first map app.
							String url = "navermaps://?menu=location&pinType=place&lat=" + FormatUtil.parseLatitude(location) + "&lng=" + FormatUtil.parseLongitude(location) + "&title=" + placeName;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);

							Bundle params = new Bundle();
							GAUtils.addExternalMapApp(params, 0);
							GAUtils.logEventWithBundle(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_EXTERNAL_MAP, params);
						} catch (Exception e) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_naver_map)));
							startActivity(intent);
						}
						break;
					}
					case 1:
					{
						try {
							Intent intent;
							if (location != null) {
								// Looks up the coordinates when known, otherwise searches for the
								// UTF-8 encoded place name.
								String url = "daummaps://look?p=" + FormatUtil.parseLatitude(location) + "," + FormatUtil.parseLongitude(location);
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							} else {
								String url = "daummaps://search?q=" + URLEncoder.encode(placeName, "UTF-8");
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							}
							startActivity(intent);

							Bundle params = new Bundle();
							GAUtils.addExternalMapApp(params, 1);
							GAUtils.logEventWithBundle(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_EXTERNAL_MAP, params);
						} catch (Exception e) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_daum_map)));
							startActivity(intent);
						}
						break;
					}
					case 2:
					{
						try {
							Intent intent;
							if (location != null) {
								// Builds a geo URI with the place name as query and limits the
								// intent to the Google Maps package; without coordinates
								// "geo:0,0?q=" searches by name alone.
								String geoUrl = FormatUtil.toGeoUri(location) + "?q=" + placeName;
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUrl));
								intent.setPackage(getString(R.string.package_google_map));
							} else {
								String query = "geo:0,0?q=" + placeName;
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
								intent.setPackage(getString(R.string.package_google_map));
							}
							startActivity(intent);

							Bundle params = new Bundle();
							GAUtils.addExternalMapApp(params, 2);
							GAUtils.logEventWithBundle(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_EXTERNAL_MAP, params);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					default:
						break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * A cancelled transaction resets the sending state and dialogs, then closes the screen.
	 */
	@Override
	public void msgTrCancel(String recvId) {
		sendingReply = false;

		if (replyDialog != null) {
			replyDialog.dismiss();
		}

		refreshLayout.setRefreshing(false);
		finish();
	}

	/**
	 * Resets the sending flag, dialogs and refresh indicator so the user can try again.
	 */
	@Override
	public void msgTrError(String recvId) {
		sendingReply = false;

		if (replyDialog != null)
			replyDialog.dismiss();

		if (progressDialog != null) {
			progressDialog.dismissDialog("");
		}

		refreshLayout.setRefreshing(false);
	}

	/**
	 * Handles results of the shared transactions by id. Participants, reply list, reply create and
	 * update, buy flag and storage limit each update their own state; the alarm update needs
	 * nothing. A parse failure shows an error dialog.
	 */
	@Override
	public void msgTrRecv(String recvId, Object resMsg) {
		try {
			if (recvId.equals("COLABO2_R104")) {
				if (progressDialog != null) {
					progressDialog.dismissDialog("");
				}
				onPostDetailReceived(recvId, resMsg);
			} else if (recvId.equals("COLABO2_REMARK_R101")) {
				onReplyListReceived(recvId, resMsg);

				if (findViewById(R.id.bottomMenuBar) != null &&
						findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
					((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
				}
			} else if (recvId.equals("COLABO2_SENDIENCE_R101")) {
				TX_COLABO2_SENDIENCE_R101_RES sendiance = new TX_COLABO2_SENDIENCE_R101_RES(this, resMsg, recvId);
				// Participant count decides in onQueryReceived between local matching and the
				// server search; a count that is not a number ends up in the error dialog.
				mentionCount = Integer.parseInt(sendiance.getSendienceCnt());
				mentionRequireWrite = sendiance.getAllowYn().equals("Y");
				mentionRecord = new TX_COLABO2_SENDIENCE_R101_RES(this, resMsg, "COLABO2_SENDIENCE_R101").getSendienceRec();
				mentionsLoader = new MentionDataModel.MentionsLoader();
				mentionsLoader.populateModels(mentionRecord, mentionRequireWrite);
				// The editor starts asking this activity for mentions only once participants are
				// loaded.
				editorView.setQueryTokenReceiver(this);
			} else if (recvId.equals("COLABO2_REMARK_C101")) {
				// After a create the input is cleared and the list reloaded from "0" with a scroll
				// to the end, and the pending broadcast is set so the reloaded list can report the
				// new reply by its serials.
				sendingReply = false;

				replyDialog.dismiss();
				editorView.setText("");
				lastReplySrno = "0";
				resetReplyInput();

				reloadReplies = true;
				keyboardUp = true;
				extraParam.param.setReplyScroll(Boolean.TRUE);
				msgTrSend("COLABO2_REMARK_R101");

				pendingBroadcast = true;
				replyScrollFlag = true;
				pendingBroadcastType = recvId;
				createdReplyResult = new TX_COLABO2_REMARK_C101_RES(this, resMsg, recvId);
			} else if (recvId.equals("COLABO2_REMARK_U101")) {
				// After an update the edit state is cleared as well. The result is read with the
				// create response type to get the reply's serials for the broadcast.
				sendingReply = false;

				replyDialog.dismiss();
				editingReplyItem = null;
				editingHasPhotos = false;
				editorView.setText("");
				resetReplyInput();
				lastReplySrno = "0";
				reloadReplies = true;
				keyboardUp = true;
				extraParam.param.setReplyScroll(Boolean.TRUE);
				msgTrSend("COLABO2_REMARK_R101");

				pendingBroadcast = true;
				pendingBroadcastType = recvId;
				createdReplyResult = new TX_COLABO2_REMARK_C101_RES(this, resMsg, recvId);
			} else if (recvId.equals("COLABO2_ALAM_U002")) {
				return;
			} else if (recvId.equals("COLABO2_BUY_R001")) {
				TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(PostDetailView.this, resMsg, recvId);
				userGrade = res.getBuyYn();
			} else if (recvId.equals("FLOW_FILE_SAVE_R001")) {
				TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(PostDetailView.this, resMsg, recvId);
				// Attaching is allowed only when the storage limit flag is "N".
				attachAllowed = res.getFileSaveLmtYn().equals("N");
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrSend(String sendId) {
		try {
			ComTran tranFile;
			HashMap<String, Object> req;
			if (sendId.equals("COLABO2_R104")) {
				// The post request shows the progress dialog, which msgTrRecv or msgTrError
				// dismisses.
				if (!progressDialog.isShowing())
					progressDialog.showDialog("");

				TX_COLABO2_R104_REQ TX_REQ = new TX_COLABO2_R104_REQ(this, sendId);
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
				TX_REQ.setColaboSerial(extraParam.param.getCollaboSrno());
				TX_REQ.setCommentSerial(extraParam.param.getCommtSrno());
				TX_REQ.setPageNo("1");
				TX_REQ.setPageCount("1");

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_REMARK_R101")) {
				TX_COLABO2_REMARK_R101_REQ TX_REQ = new TX_COLABO2_REMARK_R101_REQ(this, sendId);
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				TX_REQ.setColaboSrno(extraParam.param.getCollaboSrno());
				TX_REQ.setColaboCommtSrno(extraParam.param.getCommtSrno());
				TX_REQ.setOrderType("P");
				// Uses lastReplySrno as it stands, so callers set it first: "0" or "" for a full
				// reload, the top serial for older replies.
				TX_REQ.setSrchColaboRemarkSrno(lastReplySrno);

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_SENDIENCE_R101")) {
				tranFile = new ComTran(this, this);
				TX_COLABO2_SENDIENCE_R101_REQ TX_REQ = new TX_COLABO2_SENDIENCE_R101_REQ(this, sendId);
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				TX_REQ.setColaboSrno(extraParam.param.getCollaboSrno());
				TX_REQ.setPgNo("");
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_REMARK_C101")) {
				// Flag is set before any other step so a second tap on send returns early. With
				// photos or files attached, the upload path sends the reply after uploading and
				// this method returns before showing its own dialog.
				sendingReply = true;
				TX_COLABO2_REMARK_C101_REQ TX_REQ = new TX_COLABO2_REMARK_C101_REQ(this, sendId);
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
				TX_REQ.setColaboSerial(extraParam.param.getCollaboSrno());
				TX_REQ.setCommentSerial(extraParam.param.getCommtSrno());
				TX_REQ.setContent(editorView.getMentionFormatMessage());

				// 첨부파일이 있으면 업로드 후 댓글 등록
				if (photoItems.size() != 0 || attachItems.size() != 0) {
					uploadAttachmentsThenSend(sendId, TX_REQ);
					return;
				}

				replyDialog = UIUtils.ReplyDialog.create(this, getReplyWriteText());
				replyDialog.show();

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_REMARK_U101")) {
				sendingReply = true;
				TX_COLABO2_REMARK_U101_REQ TX_REQ = new TX_COLABO2_REMARK_U101_REQ(this, "COLABO2_REMARK_U101");
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				// Uses the serials of the reply being edited; onClick only chooses this id while
				// editingReplyItem is set.
				TX_REQ.setColaboSrno(editingReplyItem.getCollaboSrno());
				TX_REQ.setColaboCommtSrno(editingReplyItem.getCommtSrno());
				TX_REQ.setColaboRemarkSrno(editingReplyItem.getRemarkSrno());
				TX_REQ.setCntn(editorView.getMentionFormatMessage());

				if (photoItems.size() != 0 || attachItems.size() != 0) {
					uploadAttachmentsThenSend(sendId, TX_REQ);
					return;
				}

				replyDialog = UIUtils.ReplyDialog.create(this, getReplyWriteText());
				replyDialog.show();

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_ALAM_U002")) {
				TX_COLABO2_ALAM_U002_REQ TX_REQ = new TX_COLABO2_ALAM_U002_REQ(this, "COLABO2_ALAM_U002");
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				TX_REQ.setColaboSrno(extraParam.param.getCollaboSrno());
				TX_REQ.setColaboCommtSrno(extraParam.param.getCommtSrno());
				TX_REQ.setColaboRemarkSrno("-1");

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			} else if (sendId.equals("COLABO2_BUY_R001")) {
				TX_COLABO2_BUY_R001_REQ TX_REQ = new TX_COLABO2_BUY_R001_REQ(this, sendId);
				TX_REQ.setUserId(BizPref.Config.getUserId(this));
				TX_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

				tranFile = comTran;
				req = TX_REQ.getSendMessage();
				tranFile.requestTranWithFlag(sendId, req, false);
			}
		} catch (Exception e) {
			// A failure while building a request clears sendingReply so sending can be tried
			// again.
			sendingReply = false;
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Builds the Places client once. With auto-manage the client follows this activity's
	 * lifecycle, and failures are reported to onConnectionFailed.
	 */
	public void buildPlacesClient() {
		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API)
					.enableAutoManage(this, 0, this)
					.addConnectionCallbacks(this)
					.build();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Evernote login is handled before the RESULT_OK check so a failed login is still
		// consumed. Other results are dropped unless OK, then routed by request code to the post
		// layout, the edited reply, or the photo and file cases.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			PrintLog.printSingleLog("pdv", "onActivityResult // requestCode >> " + requestCode);
			PrintLog.printSingleLog("pdv", "onActivityResult // resultCode >> " + resultCode);
			PrintLog.printSingleLog("pdv", "onActivityResult // EvernoteSession.REQUEST_CODE_LOGIN >> 14390");
			PrintLog.printSingleLog("pdv", "onActivityResult // Activity.RESULT_OK >> -1");

			// 에버노트 로그인 결과
			if (requestCode == EvernoteSession.REQUEST_CODE_LOGIN) {
				// A successful login restarts the export on a new thread, because exportToEvernote
				// makes blocking calls.
				if (resultCode == RESULT_OK) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							exportToEvernote();
						}
					}).start();
					PrintLog.printSingleLog("pdv", "evernote login ok");
				} else {
					PrintLog.printSingleLog("pdv", "evernote login no");
				}
				return;
			}

			if (RESULT_OK != resultCode)
				return;

			if (requestCode == requestCodeChargerSelect) {
				postLayout.onMyActivityResult(requestCode, resultCode, data);
				return;
			}

			if (requestCode == 1209) {
				if (data.getParcelableExtra(PostViewReplyItem.class.getSimpleName()) != null) {
					PostViewReplyItem viewItem = data.getParcelableExtra(PostViewReplyItem.class.getSimpleName());
					// The returned reply replaces the entry found by equality with it in
					// replyItems.
					replyItems.set(replyItems.indexOf(viewItem), viewItem);
					replyAdapter.notifyDataSetChanged();
				}
				return;
			}

			if (requestCode == requestCodePrioritySelect || requestCode == requestCodeStatusSelect) {
				postLayout.onMyActivityResult(requestCode, resultCode, data);
				return;
			}

			switch (requestCode) {
				case 9998:
					// 카메라 촬영
					try {
						// Builds a new photo item from the file the camera wrote to
						// cameraImagePath, using a file URI as both image and original.
						PhotoFileItem item = new PhotoFileItem();
						item.setImageUri("file://" + cameraImagePath);
						item.setFilePath(cameraImagePath);
						item.setNewFile(true);
						item.setId(photoIdCounter.incrementAndGet());
						item.setAttachSrno("");
						item.setThumbnailUri("");
						item.setOriginalUri(item.getImageUri());
						item.setRestrictYn("N");
						item.setDescription("");
						photoItems.add(item);
						refreshPhotoList();

						if (editingReplyItem != null)
							editingHasPhotos = true;
					} catch (Exception e) {
						e.printStackTrace();
						PrintLog.printSingleLog("pdv", "Exception error >> " + e.toString());
					}
					break;
				case 9999:
					// 사진 여러 장 선택
					try {
						// Each path from the multi-picker becomes a new photo; the picker was
						// given the remaining count, so no limit is checked here.
						String[] all_path = data.getStringArrayExtra("all_path");

						for (int i = 0; i < all_path.length; i++) {
							PhotoFileItem item = new PhotoFileItem();
							item.setImageUri("file://" + all_path[i]);
							item.setFilePath(all_path[i]);
							item.setNewFile(true);
							item.setId(photoIdCounter.incrementAndGet());
							item.setAttachSrno("");
							item.setThumbnailUri("");
							item.setOriginalUri(item.getImageUri());
							item.setRestrictYn("N");
							item.setDescription("");
							photoItems.add(item);
						}

						refreshPhotoList();

						if (editingReplyItem != null)
							editingHasPhotos = true;
					} catch (Exception e) {
						e.printStackTrace();
						PrintLog.printSingleLog("pdv", "Exception error >> " + e.toString());
					}
					break;
				case 10000:
					// 파일 선택
					if (data == null) return;

					try {
						Uri uri = data.getData();
						// Files whose type cannot be determined are refused with a toast before
						// any size check.
						String type = getUriMimeType(uri);
						if (type == null) {
							UIUtils.CollaboToast.makeText(this, getString(R.string.upload_unable), Toast.LENGTH_LONG).show();
							return;
						}
						addAttachFile(uri, type);
					} catch (Exception e) {
						UIUtils.CollaboToast.makeText(this, getString(R.string.upload_unable), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Dispatches taps. Evernote collects the post's image URLs and starts the export. Send checks
	 * reply permission, the project type, empty input and a send in progress, then creates or
	 * edits. Attach checks permission and the storage limit before the dialog. Attachment rows
	 * open their file after the storage permission check.
	 */
	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.btn_Evernote:
					evernoteImageUrls.clear();
					ArrayList<AttachImageFileItem> images = postItem.getImageList();
					for (int i = 0; i < images.size(); i++) {
						evernoteImageUrls.add(images.get(i).getImageUrl());
					}

					startEvernoteShare();
					break;
				// 댓글 전송
				case R.id.btn_Send:
					// 댓글 작성 권한이 없는 경우
					if (postItem.getManagerYn().equals("N") && postItem.getManagerOnlyReplyYn().equals("Y")) {
						return;
					}

					// Replies cannot be written in projects of type "2"; a snackbar explains this.
					if ("2".equals(postItem.getProjectType())) {
						UIUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.not_write_reply_in_default_project));
						return;
					}

					if (TextUtils.isEmpty(editorView.getMentionFormatMessage().trim()) && photoItems.size() == 0 && attachItems.size() == 0) {
						new MaterialDialog.Builder(PostDetailView.this)
								.title(R.string.menu_notification)
								.content(R.string.please_input_reply_message)
								.positiveText(R.string.text_confirm).show();
						return;
					}

					if (sendingReply) return;

					// Creates a new reply unless an existing one is being edited.
					msgTrSend(editingReplyItem == null ? "COLABO2_REMARK_C101" : "COLABO2_REMARK_U101");

					Bundle params = new Bundle();
					GAUtils.addPostType(params, GAUtils.getPostViewType(postItem));
					GAUtils.logEventWithBundle(this, "COMM_sendreply_click", params);
					break;
				// 공유하기
				case R.id.btn_Share:
					sharePost();
					break;
				case R.id.ll_Attach:
					if (postItem.getManagerYn().equals("N") && postItem.getManagerOnlyReplyYn().equals("Y")) {
						return;
					}

					if (!attachAllowed) {
						Intent intent = new Intent(PostDetailView.this, RestrictionActivity.class);
						intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
						intent.putExtra("RESTRICTION_NAME", getString(R.string.text_storage_restriction));
						intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(getString(R.string.text_storage_restriction_description),
								getString(R.string.text_storage_restriction_description1), "#216DD9"));
						startActivity(intent);
						return;
					}

					editorView.showAttachmentDialog();
					break;
				// 첨부파일 열기
				case R.id.ll_AttachFileItem:
				case R.id.rl_replyFile:
					// Rows without an AttachFileItem tag are ignored.
					if (view.getTag() == null || !(view.getTag() instanceof AttachFileItem)) return;
					selectedAttach = (AttachFileItem) view.getTag();

					// Opens the file when permission is already held; otherwise the result under
					// code 3 opens selectedAttach.
					if (handlePermissionRequest(2, 3) == 3) {
						openAttachFile();
					}
					break;
				case R.id.rl_Back:
					finish();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		String err = "Google Places API connection failed with error code: " + result.getErrorCode();
		ErrorUtils.showErrorDialog(this, err, new Exception(err));
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	protected void onDestroy() {
		if (mentionTimer != null) mentionTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The camera may outlive this activity; its result reads the path again.
		outState.putString("cameraImagePath", cameraImagePath);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Draws a static map at zoom 15 with scrolling and zoom controls off and a marker at the
	 * schedule location; a tap opens the external map choices. location is always set before
	 * showMapLocation requests the map.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
		googleMap = map;
		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				showMapOptions();
			}
		});

		googleMap.getUiSettings().setScrollGesturesEnabled(false);
		googleMap.getUiSettings().setZoomControlsEnabled(false);

		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15.0F));
		googleMap.addMarker(new MarkerOptions()
				.title(placeName)
				.position(location));
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		// 변수 재설정
		extraParam = new Extra_PostDetailView(this, getIntent());
		replyItems = new ArrayList<PostViewReplyItem>();

		lastReplySrno = "0";

		msgTrSend("COLABO2_R104");
		msgTrSend("COLABO2_REMARK_R101");
		msgTrSend("COLABO2_SENDIENCE_R101");
	}

	@Override
	public void onPause() {
		super.onPause();
		ComUtil.softkeyboardHide(this, editorView.getEditText());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if (requestCode == 1) {
				PrintLog.printSingleLog("pdp", "REQUEST_PERMISSIONS_CAMERA >> ");
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrintLog.printSingleLog("pdp", "permission granted >> ");
					if (handlePermissionRequest(2, 4) != 4) {
						return;
					}
					skipResumeCheck = true;
					takePhoto();
					return;
				}
				PrintLog.printSingleLog("pdp", "permission denied >> ");
				PrintLog.printSingleLog("pdp", "before IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(this));
				BizPref.Config.setResponsePermissionsCamera(this, true);
				PrintLog.printSingleLog("pdp", "after IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(this));
			} else if (requestCode == 3) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (selectedAttach != null && selectedAttach.getRestrictYn().equals("Y")) {
						showStorageRestriction();
						return;
					}
					if (replyAttachMode) {
						skipResumeCheck = true;
						pickFile();
						return;
					}
					if (TextUtils.isEmpty(selectedAttach.getDownloadUrl())) {
						UIUtils.CollaboToast.makeText(this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
						return;
					}
					if (CommonUtil.isOfficeOrImageFile(selectedAttach.getFileName())) {
						Intent intent = new Intent(this, BizBrowser.class);
						intent.putExtra("URL", selectedAttach.getDownloadUrl());
						intent.putExtra("FID", selectedAttach.getFileId());
						intent.putExtra("FILE_ITEM", (Parcelable) selectedAttach);
						startActivity(intent);
						return;
					}
					new FileDownloadManager().download(this, selectedAttach);
					return;
				}
				PrintLog.printSingleLog("pdp", "permission denied >> ");
				PrintLog.printSingleLog("pdp", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
				BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
				PrintLog.printSingleLog("pdp", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
			} else if (requestCode == 4) {
				PrintLog.printSingleLog("pdp", "REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY >> ");
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PrintLog.printSingleLog("pdp", "permission granted >> ");
					skipResumeCheck = true;
					takePhoto();
					return;
				}
				PrintLog.printSingleLog("pdp", "permission denied >> ");
				PrintLog.printSingleLog("pdp", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
				BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
				PrintLog.printSingleLog("pdp", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (restoreKeyboard) {
			setReplyFocus(true);
			InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

			restoreKeyboard = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (!skipResumeCheck) {
			checkLockScreen();
		}

		skipResumeCheck = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 상단 고정 해제
	public void unpinPost(PostViewItem postViewItem, View view) {
		// Unpins only locally by switching the icon and flag; no reload follows.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_off);
		((ImageView) view).setImageDrawable(bitmapDrawable);
		postViewItem.setPinYn("N");
	}

	// 에버노트 전송용 이미지를 내려받은 뒤 전송
	public void downloadEvernoteImages() {
		// Downloads the post images into the public download folder on a new thread, then runs
		// exportToEvernote unless the screen is finishing. Any exception stops the loop and the
		// export is not started.
		showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					downloadedPaths.clear();
					Environment.getExternalStoragePublicDirectory(Conf.downloadPath).mkdirs();
					long startTime = System.currentTimeMillis();
					int index = 0;
					for (String imagePath : evernoteImageUrls) {
						// Saved under the text after the last "/", the same name buildEvernoteNote
						// reads back.
						String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
						String filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + fileName;
						// Opened in read-write mode, so bytes from an earlier partial download are
						// kept.
						RandomAccessFile output = new RandomAccessFile(filePath, "rw");
						try {
							long existingFileSize = output.length();

							URL url = new URL(imagePath);

							// First connection is used only to learn the full length.
							URLConnection connection = url.openConnection();
							connection.connect();
							// 받다 만 파일은 이어서 받기
							if (existingFileSize < connection.getContentLength()) {
								// Resumes from the bytes already on disk. Example: 40000 of 100000
								// bytes present gives "Range: bytes=40000-" and writing from
								// offset 40000. A file already complete, or a server reporting no
								// length (-1), downloads nothing and its path is not recorded.
								output.seek(existingFileSize);
								URLConnection rangeConnection = url.openConnection();
								rangeConnection.setRequestProperty("Range", "bytes=" + String.valueOf(existingFileSize) + "-");
								rangeConnection.connect();

								InputStream input = rangeConnection.getInputStream();
								try {
									byte data[] = new byte[1024];
									int count;

									while ((count = input.read(data)) != -1) {
										output.write(data, 0, count);
									}
								} finally {
									input.close();
								}
								downloadedPaths.add(index, filePath);
								index++;
							}
						} finally {
							output.close();
						}
					}

					PrintLog.printSingleLog("pdv", "##  소요시간(초.0f) : " + (System.currentTimeMillis() - startTime) / 1000.0F + "초");

					if (!isFinishing()) {
						exportToEvernote();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void setReplyFocus(boolean showKeyboard) {
		// Either focuses the editor at the end of its text and shows the keyboard, or moves focus
		// to the reply list.
		if (showKeyboard) {
			editorView.requestFocus();
			editorView.setSelection(editorView.getEditText().length());
			ComUtil.softkeyboardShow(this, editorView.getEditText());
		} else {
			replyListView.requestFocus();
		}
	}

	public Uri createCameraImageUri() {
		// Side effect: the new image path is stored in cameraImagePath, which result 9998 reads.
		return FilePathUtil.getFileUri(this, cameraImagePath = FilePathUtil.createImageFilePath());
	}

	/**
	 * Tapping the place name logs the event and opens the external map choices, as a tap on the
	 * map does.
	 */
	public class PlaceNameClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			GAUtils.logEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.CLICK_PLACE_NAME);
			showMapOptions();
		}
	}

	/**
	 * Header rows (the post and, when present, the previous-replies button) have no menu. Example:
	 * with 2 headers, position 4 becomes reply index 2.
	 */
	public class OnReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < replyListView.getHeaderViewsCount()) {
				return false;
			}

			PrintLog.printSingleLog("pdv", "OnReplyItemLongClickListener >> post detail view");
			position -= replyListView.getHeaderViewsCount();
			showReplyLongClickMenu(position);
			return true;
		}
	}

	/**
	 * Only the previous-replies header reacts. It sends the list request with the current top
	 * serial and without reloadReplies, so fillReplies receives the existing list, and clears
	 * replyScrollFlag so the list does not jump to the end.
	 */
	private class OnReplyItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (view.getId() == R.id.more_view) {
				// 이전 댓글 더보기
				replyScrollFlag = false;
				msgTrSend("COLABO2_REMARK_R101");
			}
		}
	}
}
