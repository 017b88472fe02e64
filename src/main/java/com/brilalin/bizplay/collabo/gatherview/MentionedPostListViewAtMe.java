/*
 * Shows a paged list of posts from the server in one of two modes, chosen by whether the launch
 * extras carry a non-empty project title. An empty title sends "COLABO2_AT_ME_R101" under the
 * standard action bar, while a non-empty title sends "COLABO2_R104" for that collabo under a
 * custom title bar with close and add-to-do buttons. msgTrSend sends each request through ComTran,
 * and msgTrRecv appends every returned page to postItems, the same list the adapter draws, then
 * advances the shared Pagination. Pull-to-refresh, reaching the list end and a
 * "COLABO2_COMMT_C101" post event all restart or continue that cycle, while the other BaseActivity
 * change callbacks patch postItems in place. Tapping an attachment shows a restriction screen,
 * opens the file in the in-app browser or downloads it.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.MentionedPostListViewAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_AT_ME_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_AT_ME_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;

public class MentionedPostListViewAtMe extends BaseActivity
		implements BizInterface, View.OnClickListener, BaseActivity.PostReplyDataChangedListener, BaseActivity.PostDataChangedListener, BaseActivity.CollaboDataChangedListener {
	/**
	 * Spinner for the refresh gesture; every receive, error and cancel clears it.
	 */
	private SwipeRefreshLayout	refreshLayout;
	/**
	 * Built in onCreate over postItems itself, so any change to that list shows only after
	 * notifyDataSetChanged.
	 */
	private MentionedPostListViewAdapter adapter;
	private Extra_DetailView detailExtra;
	private ListView listView;
	/**
	 * Posts in the order their pages arrived; it is cleared before every reload that restarts at
	 * the first page, because msgTrRecv only appends.
	 */
	private ArrayList<PostViewItem> postItems = new ArrayList<PostViewItem>();

	/**
	 * Held in a field because the download may run later, in onRequestPermissionsResult, once the
	 * user answers the permission prompt.
	 */
	private AttachFileItem 	selectedAttachFile;		// 선택된 파일 항목, 파일 다운로드/열기 시 사용 함
	private ComTran comTran = null;
	/**
	 * True until the first list response arrives, and passed as the flag of requestTranWithFlag,
	 * so only requests sent before that response carry true.
	 */
	private boolean firstRequest = true;

	private final int initialPage = 1;
	/**
	 * Holds the page number and size, whether the server reported another page (loading) and
	 * whether a page request is in flight (refreshing).
	 */
	private Pagination pagination = new Pagination();

	/**
	 * Updates the reply count of a loaded post instead of reloading: "COLABO2_REMARK_C101" adds
	 * one and "COLABO2_REMARK_D101" subtracts one, so a count of 3 becomes 4 or 2. Other codes,
	 * and posts not in the list, return without redrawing.
	 */
	@Override
	public void onPostReplyDataChanged(String tranCode, PostViewReplyItem replyItem, String colaboSrno, String postSrno, String remarkSrno) {
		try{
			// A probe carrying only the two serials; contains and indexOf find the real entry
			// through PostViewItem's own equality.
			PostViewItem findItem = new PostViewItem(colaboSrno,postSrno);

			if(!postItems.contains(findItem)){
				return;
			}

			int idx = postItems.indexOf(findItem);

			if(tranCode.equals("COLABO2_REMARK_C101")){
				int remarkCount = postItems.get(idx).getRemarkCntValue();
				postItems.get(idx).setRemarkCnt(remarkCount + 1);

			}else if(tranCode.equals("COLABO2_REMARK_D101")){
				int remarkCount = postItems.get(idx).getRemarkCntValue();
				postItems.get(idx).setRemarkCnt(remarkCount - 1);
			}else{
				return;
			}

			adapter.notifyDataSetChanged();
		}catch (Exception e){

		}
	}


	/**
	 * In the at-me mode (empty project title) the closing animation is switched off with 0, 0; the
	 * to-do mode keeps the default transition.
	 */
	@Override
	public void finish() {
		super.finish();
		if("".equals(detailExtra.param.getProjectTitle())){
			overridePendingTransition(0, 0);
		}

	}

	/**
	 * "COLABO2_COMMT_C101" reloads the whole list from the first page. Any other code acts on the
	 * one matching post: "COLABO2_COMMT_D101" removes it, and every other code replaces it with
	 * postItem, unless postItem is null.
	 */
	@Override
	public void onPostDataChanged(String tranCode, PostViewItem postItem, String colaboSrno, String postSrno, boolean isPostDetailClosed) {
		// 코멘트 C101일 때 , 전체 새로 고침.
		if(tranCode.equals("COLABO2_COMMT_C101")){
			// Paging is reset and the list emptied before the request, so the fresh first page is
			// not appended after stale rows.
			pagination.initialize();
			postItems.clear();
			msgTrSend(!"".equals(detailExtra.param.getProjectTitle()) ? "COLABO2_R104" : "COLABO2_AT_ME_R101");
		}else{
			// -1 when the post is not among the loaded pages, which ends the method below.
			int idx = postItems.indexOf(new PostViewItem(colaboSrno,postSrno));

			PrintLog.printSingleLog("jkw","idx =  " + idx);
			if(idx < 0){
				return;
			}

			PrintLog.printSingleLog("jkw","tranCd =  " + tranCode);

			if(tranCode.equals("COLABO2_COMMT_D101")){
				// 코멘트 삭제.
				postItems.remove(idx);
			}else{
				if(postItem == null){
					return;
				}

				// The replacement inherits the old entry's colabo title, so the row keeps showing
				// the title the list already had.
				postItem.setColaboTtl(postItems.get(idx).getColaboTtl());
				postItems.set(idx,postItem);
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Every loaded post whose colaboSrno matches gets its colabo title set from getRgsrName of the
	 * given item; posts of other collabos are untouched.
	 */
	@Override
	public void onCollaboDataChanged(String tranCode, CollaboDetailViewItem collaboDetailViewItem, String colaboSrno) {
		try{
			for(PostViewItem postItem : postItems){
				if(colaboSrno.equals(postItem.getColaboSrno())){
					postItem.setColaboTtl(collaboDetailViewItem.getRgsrName());
				}
			}
			adapter.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Endless scrolling: the next page is requested once the last row is on screen.
	 */
	class MentionPostListOnScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// With nothing loaded yet, no page is asked for here, so the first load comes only
			// from onCreate or a refresh.
			if (postItems.size() == 0) {
				return;
			}
			// Example: rows 10 to 14 visible of 15 gives 10 + 5 == 15, so the last row is showing.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				// A page already in flight blocks a second request for the same page while the
				// user keeps scrolling.
				if (pagination.getRefreshing()) {
					return;
				}
				// loading is false once the server answered a nextYn other than "Y", which stops
				// further requests.
				if (pagination.getLoading()) {
					pagination.setRefreshing(true);
					msgTrSend(!"".equals(detailExtra.param.getProjectTitle()) ? "COLABO2_R104" : "COLABO2_AT_ME_R101");
				}
			}
		}
	}

	/**
	 * The in-flight flag must be cleared here, because onScroll refuses to send while it is set
	 * and further pages would never load.
	 */
	@Override
	public void msgTrCancel(String tranCode) {

		refreshLayout.setRefreshing(false);
		pagination.setRefreshing(false);

	}

	/**
	 * Same reset as a cancel, so scrolling to the end again retries the failed page.
	 */
	@Override
	public void msgTrError(String tranCode) {
		refreshLayout.setRefreshing(false);
		pagination.setRefreshing(false);
	}

	/**
	 * Both list codes share the COLABO2_AT_ME_R101_RES parser. Each response sets whether more
	 * pages exist from nextYn, clears the in-flight flag, moves Pagination to the following page
	 * and appends the page's comments to postItems.
	 */
	@Override
	public void msgTrRecv(String tranCode, Object inDataObjArray) {
		try{
			if (tranCode.equals("COLABO2_AT_ME_R101") || tranCode.equals("COLABO2_R104")) {
				firstRequest = false;
				refreshLayout.setRefreshing(false);
				COLABO2_AT_ME_R101_RES data = new COLABO2_AT_ME_R101_RES((JSONArray) inDataObjArray);
				pagination.setLoading("Y".equals(data.getNextYn()));
				pagination.setRefreshing(false);
				pagination.nextPage();

				postItems.addAll(data.getComments());
				// The adapter and the mode's empty view are attached only with the first response,
				// so the empty view cannot show before any data has arrived.
				if (listView.getAdapter() == null) {
					listView.setAdapter(adapter);
					listView.setEmptyView(!"".equals(detailExtra.param.getProjectTitle()) ? findViewById(R.id.ll_EmptyTodoView) : findViewById(R.id.ll_EmptyView));
				}

				adapter.notifyDataSetChanged();
			}
		}catch (Exception e){
			ErrorUtils.showErrorDialog(MentionedPostListViewAtMe.this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}

	/**
	 * Both requests send the user id, the stored registration time, the current page and the page
	 * size from Pagination. Any code other than "COLABO2_AT_ME_R101" builds the R104 request,
	 * which also sends the collabo serial from the extras and a temp type of "2".
	 */
	@Override
	public void msgTrSend(String tranCode) {
		try{
			if (tranCode.equals("COLABO2_AT_ME_R101")) {
				TX_COLABO2_AT_ME_R101_REQ data = new TX_COLABO2_AT_ME_R101_REQ(this, tranCode);
				data.setUserId(BizPref.Config.getUserId(this));
				data.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				data.setPgNo(pagination.getPageText());
				data.setPgPerCnt(pagination.getPageSize());
				comTran.requestTranWithFlag(tranCode, data.getSendMessage(), firstRequest);
			} else  {
				TX_COLABO2_R104_REQ data = new TX_COLABO2_R104_REQ(this, tranCode);
				data.setUserId(BizPref.Config.getUserId(this));
				data.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
				data.setPageNo(pagination.getPageText());
				data.setPageCount(pagination.getPageSize());
				data.setColaboSerial(detailExtra.param.getColaboSrno());
				data.setTempType("2");
				comTran.requestTranWithFlag(tranCode, data.getSendMessage(), firstRequest);
			}
		}catch (Exception e){
			ErrorUtils.showErrorDialog(MentionedPostListViewAtMe.this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}

	/**
	 * Only the attachment row is handled, and only when its tag is an AttachFileItem. An expired
	 * file opens the restriction screen, an empty URL gives a toast, and other files open in
	 * BizBrowser when CommonUtil.isOfficeOrImageFile accepts the name, otherwise they are
	 * downloaded.
	 */
	@Override
	public void onClick(View v) {
		try{
			PrintLog.printSingleLog("kjy","ON CLICK : " + v.getId());

			switch (v.getId()){
				case R.id.ll_AttachFileItem : {
					if(v.getTag() != null){
						if (v.getTag() instanceof AttachFileItem) {
							selectedAttachFile = (AttachFileItem) v.getTag();

							PrintLog.printSingleLog("kjy","AT ME EXPRY_YN : " + selectedAttachFile.getExpiryYn());

							if(selectedAttachFile.getExpiryYn().equals("Y")){
								Intent intent = new Intent(MentionedPostListViewAtMe.this, RestrictionActivity.class);
								intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
								intent.putExtra("RESTRICTION_NAME", getString(R.string.text_search_restriction));
								intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(getString(R.string.text_search_restriction_description),
										getString(R.string.text_search_restriction_description1), "#216DD9"));

								startActivity(intent);
							}else{
								if(TextUtils.isEmpty(selectedAttachFile.getAttachUrl())){
									UIUtils.CollaboToast.makeText(this,getString(R.string.download_msg_only_admin_and_writer),
											Toast.LENGTH_SHORT).show();
									return;
								}


								// 첨부파일링크와 첨부파일명으로 구분
								if (!CommonUtil.isOfficeOrImageFile(selectedAttachFile.getFileName())){

									// A result of 1 downloads at once; any other result downloads
									// nothing here, and onRequestPermissionsResult downloads the
									// stored file if request code 1 is granted.
									if (handlePermissionRequest(2, 1) == 1) {
										new FileDownloadManager().download(this, selectedAttachFile);
									}

									return;
								}

								Intent browserIntent = new Intent(MentionedPostListViewAtMe.this, BizBrowser.class);
								browserIntent.putExtra("URL",selectedAttachFile.getAttachUrl());
								browserIntent.putExtra("FID",selectedAttachFile.getAttachSerialNo());
								browserIntent.putExtra("FILE_ITEM",(Parcelable) selectedAttachFile);

								MentionedPostListViewAtMe.this.startActivity(browserIntent);
							}

						}
					}

					break;
				}

				default:
					break;
			}


		}catch (Exception e){
			ErrorUtils.showErrorDialog(MentionedPostListViewAtMe.this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}

	/**
	 * The extras are read first because nearly every later step branches on the project title. The
	 * adapter and comTran must both exist before the first msgTrSend, which uses comTran at once
	 * and whose reply uses the adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{

			detailExtra = new Extra_DetailView(this,getIntent());

			setContentView(R.layout.gatherview_mentioned_post_list_view);

			findViewById(R.id.ll_EmptyView).setVisibility(View.GONE);
			findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);

			Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			if (!"".equals(detailExtra.param.getProjectTitle())) {
				findViewById(R.id.rl_titleBar).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_ProjectTtl)).setText(detailExtra.param.getProjectTitle());

				if (Conf.IS_CUSTOM_BUILD) {
					((TextView)findViewById(R.id.tv_ProjectTtl)).setTextColor(getResources().getColor(R.color.colorTitlebarText));
				}

				getSupportActionBar().hide();

				// INVISIBLE rather than GONE keeps the button's space in the title bar; it is
				// hidden only when to-do writing is "N" and restriction is "Y".
				if (detailExtra.param.getTodoWriteYn().equals("N") && detailExtra.param.getRestrictYn().equals("Y")) {
					findViewById(R.id.btn_AddTodo).setVisibility(View.INVISIBLE);
				}
			} else {

				findViewById(R.id.rl_titleBar).setVisibility(View.GONE);

				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setTitle(R.string.activity_title_mentioned_post_listview_at_me);
			}

			findViewById(R.id.btn_todoClose).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MentionedPostListViewAtMe.this.finish();
					GAUtils.logEvent(MentionedPostListViewAtMe.this, GAEventsConstants.TODO_COL.closeClickEvent);
				}
			});

			findViewById(R.id.btn_AddTodo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MentionedPostListViewAtMe.this, WriteToDoActivity.class);
					intent.putExtras(detailExtra.getBundle());
					MentionedPostListViewAtMe.this.startActivity(intent);
					GAUtils.logEvent(MentionedPostListViewAtMe.this, GAEventsConstants.TODO_COL.newClickEvent);
				}
			});

			refreshLayout = findViewById(R.id.swipeRefreshLayout);
			refreshLayout.setEnabled(true);
			refreshLayout.setColorSchemeResources(R.color.colorPrimary);
			// A pull restarts at the first page with an empty list, the same reload a
			// "COLABO2_COMMT_C101" event performs.
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					try {
						pagination.initialize();
						postItems.clear();
						msgTrSend(!"".equals(detailExtra.param.getProjectTitle()) ? "COLABO2_R104" : "COLABO2_AT_ME_R101");

					} catch (Exception e) {
						ErrorUtils.showErrorDialog(MentionedPostListViewAtMe.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
					}
				}
			});

			listView = findViewById(R.id.lv_List);
			listView.setOnScrollListener(new MentionPostListOnScrollListener());

			PrintLog.printSingleLog("kjy", "LISTVIEW ITEM CLICK : " + listView.getOnItemClickListener());

			adapter = new MentionedPostListViewAdapter(this, this, postItems, detailExtra);

			// Replaces the field's instance with a fresh one before the first request, so that
			// request asks for Pagination's starting page.
			pagination = new Pagination();
			comTran = new ComTran(MentionedPostListViewAtMe.this, MentionedPostListViewAtMe.this);
			msgTrSend(!"".equals(detailExtra.param.getProjectTitle()) ? "COLABO2_R104" : "COLABO2_AT_ME_R101");

			// With these three registered, BaseActivity's post, reply and collabo change events
			// reach this list.
			setCollaboDataChangedListener(this);

			setPostDataChangedListener(this);

			setPostReplyDataChangedListener(this);

			setBadgeCountChangedListener( new BadgeCountChangedListener() {
				@Override
				public void onBadgeCountChanged(String bageCount, String newBadgeCount, String notificationBadgeCount, boolean onResume) {
					// Badges are written only when the layout holds a bottomMenuBar view, even
					// though onCreate hides it.
					if(findViewById(R.id.bottomMenuBar) != null){
						UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), bageCount);
						UIUtils.setBadgeCount((TextView)findViewById(R.id.tv_ChattingBadgeCount), newBadgeCount);
						UIUtils.setBadgeCount((TextView)findViewById(R.id.tv_NotiBadgeCount), notificationBadgeCount);
					}
				}
			});

			GAUtils.logUnusedEvent(this,
					!"".equals(detailExtra.param.getProjectTitle()) ?
							GAEventsConstants.TODO_COL.screenName :
							GAEventsConstants.AT_ME.screenName);
		}catch (Exception e){
			ErrorUtils.showErrorDialog(MentionedPostListViewAtMe.this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}

	/**
	 * Request code 1 completes a download begun in onClick: a grant downloads selectedAttachFile,
	 * and a refusal or empty result stores in BizPref that the user has answered the storage
	 * prompt. Other request codes do nothing here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);

			switch(requestCode) {
				case 1:

					PrintLog.printSingleLog("sdsd", "REQUEST_PERMISSIONS_CAMERA >> ");

					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

						PrintLog.printSingleLog("sdsd", "permission granted >> ");

						new FileDownloadManager().download(this, selectedAttachFile);

					} else {

						PrintLog.printSingleLog("sdsd", "permission denied >> ");

						PrintLog.printSingleLog("sdsd", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));

						BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);

						PrintLog.printSingleLog("sdsd", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
					}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		PrintLog.printSingleLog("jkw", "resume 확인 ");

		// Badges refresh only when the view is a BottomMenuBar that is VISIBLE, and onCreate
		// leaves it GONE.
		if(findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
			if(findViewById(R.id.bottomMenuBar).getVisibility() == View.VISIBLE) {
				((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart에서 화면 잠금 여부 확인
		checkLockScreen();
	}
}
