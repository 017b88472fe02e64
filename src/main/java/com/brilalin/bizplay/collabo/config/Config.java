/*
 * An Android activity for the "more" menu: it shows the signed-in user's profile card, plan
 * status, notice, team banners and shortcut buttons that open other screens. onCreate binds the
 * views, hides the review and share sections, wires the badge, profile and scroll listeners, and
 * draws the profile from cached preferences. onResume then asks the server for purchase state
 * through msgTrSend, and msgTrRecv turns each response into preference writes and view visibility.
 * The layout's click handlers start the target activities and log events. Profile edits return
 * through an activity-result launcher that reloads the profile from preferences and then from the
 * server.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.calendar.CalendarActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.contact.ContactListActivity;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.create.CreateReviewWriteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.BringPostList;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.gatherview.MyPostActivity;
import com.brilalin.bizplay.collabo.joins.SampleJoinsActivity;
import com.brilalin.bizplay.collabo.review.ReviewListActivity;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_NOT_READ_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.upgrade.UpgradeActivity;
import com.brilalin.sws.comm.extras.Extras;
import com.brilalin.sws.comm.tran.BizInterface;

public class Config extends BaseActivity implements BizInterface {

	/**
	 * Shared transaction channel whose responses come back to this activity's msgTrRecv. It is
	 * only set in onCreate, so msgTrSend must not run before onCreate.
	 */
	private ComTran comTran;

	@BindView(R.id.bottomMenuBar)
	BottomMenuBar bottomMenuBar;

	@BindView(R.id.tvUserName)
	TextView tvUserName;

	@BindView(R.id.tvUserPosition)
	TextView tvUserPosition;

	@BindView(R.id.tvCompany)
	TextView tvCompany;

	@BindView(R.id.tvDepartment)
	TextView tvDepartment;

	@BindView(R.id.ivProfileImage)
	ImageView ivProfile;

	@BindView(R.id.tvBasic)
	TextView tvBasic;

	@BindView(R.id.tvPremium)
	TextView tvPremeium;

	@BindView(R.id.tvBusiness)
	TextView tvBusiness;

	@BindView(R.id.rl_IntroduceFlow)
	RelativeLayout rl_IntroduceFlow;

	@BindView(R.id.ivBasic)
	ImageView ivBasic;

	@BindView(R.id.ivPremium)
	ImageView ivPremium;

	@BindView(R.id.ivBusiness)
	ImageView ivBusiness;

	@BindView(R.id.rl_EnageFlowBanner)
	RelativeLayout rl_EnageFlowBanner;

	@BindView(R.id.fl_EnageTitleBar)
	FrameLayout fl_EnageTitleBar;

	@BindView(R.id.ll_MenuSetting)
	LinearLayout ll_MenuSetting;

	@BindView(R.id.ll_joins)
	LinearLayout ll_joins;

	@BindView(R.id.rlUserStatus)
	RelativeLayout rlUserStatus;

	@BindView(R.id.rlMenu)
	LinearLayout rlMenu;

	@BindView(R.id.verticalDivider)
	View verticalDivider;

	@BindView(R.id.rlCompany)
	RelativeLayout rlCompany;

	@BindView(R.id.rlInvite)
	RelativeLayout rlInvite;

	@BindView(R.id.rlSignUpTeam)
	RelativeLayout rlSignUpTeam;

	@BindView(R.id.rlRequestSignUpTeam)
	RelativeLayout rlRequestSignUpTeam;

	@BindView(R.id.tvRequestSignUp)
	TextView tvRequestSignUp;

	@BindView(R.id.tv_chattingAlarmCount)
	TextView tv_chattingAlarmCount;

	@BindView(R.id.rl_MeetingRoomReservation)
	RelativeLayout rl_MeetingRoomReservation;

	@BindView(R.id.configScrollView)
	ScrollChangeScrollView scrollView;

	@BindView(R.id.llBottomLayout)
	LinearLayout llBottomLayout;

	/**
	 * Notice page opened by moveNotice. It keeps this initial value until a COLABO2_ADM_R002
	 * response replaces it with the server's link.
	 */
	private String noticeUrl		= "https://support.example/hc/ko/articles/360027039271";

	/**
	 * Serial sent in the notice read-mark request. It stays empty, so no read-mark is sent, unless
	 * a COLABO2_ADM_R002 response reported the notice as not read.
	 */
	private String noticeContent	= "";

	/**
	 * Tracks whether the bottom bar is shown. The scroll listener sets it 200 ms after it starts a
	 * hide or show animation.
	 */
	private boolean bottomBarVisible = true;

	private ActivityResultLauncher<Intent> profileEditLauncher;

	/**
	 * Registers the launcher in the constructor so it exists before the activity starts, as the
	 * activity-result API requires. moveMyProfile launches through it.
	 */
	public Config() {
		profileEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> onProfileEditResult(result));
	}

	/**
	 * The result code is not checked, so the profile is reloaded whether the edit was saved or
	 * cancelled.
	 */
	private void onProfileEditResult(androidx.activity.result.ActivityResult result) {
		try{
			refreshProfileView();
		}
		catch (Exception  e) {
			ErrorUtils.showErrorDialog(Config.this, "오류가 발생하였습니다", e);
		}
	}



	// 프로필정보 조회(프로필수정에결과에 따라 프로필이 변결되었을때)
	private void requestUserProfile() {
		// Sends its request on its own ComTran with an inline handler, so this response never
		// reaches the activity's msgTrRecv switch.
		TX_COLABO2_USER_PRFL_R002_REQ reqData;

		try {
			reqData = new TX_COLABO2_USER_PRFL_R002_REQ(Config.this, "COLABO2_USER_PRFL_R002");
			reqData.setUserId(BizPref.Config.getUserId(Config.this));
			reqData.setRegistrationTime(BizPref.Config.getRegisterDateTime(Config.this));
			reqData.setSrchUserId(BizPref.Config.getUserId(Config.this));

			ComTran mCommTran = new ComTran(Config.this, new BizInterfaceAdapter() {
				@Override public void msgTrRecv(String TrCode, Object ao_Object) {
					super.msgTrRecv(TrCode, ao_Object);

					try {
						// Writes name, photo, domain and company to preferences before updating
						// views, so later refreshProfileView calls show the new values first.
						TX_COLABO2_USER_PRFL_R002_RES resData = new TX_COLABO2_USER_PRFL_R002_RES(Config.this, ao_Object, TrCode);
						BizPref.Config.setUserName(Config.this, resData.getFlnm());
						BizPref.Config.setProfilePhoto(Config.this, resData.getPrflPhtg());
						BizPref.Config.setTeamDomain(Config.this, resData.getDomainUrl());
						BizPref.Config.setSubDomainName(Config.this, resData.getCmnm());
						tvUserName.setText(resData.getFlnm());

						tvUserPosition.setText(resData.getJbclNm());
						tvCompany.setText(resData.getCmnm());
						tvDepartment.setText(resData.getDvsnNm());

						// The company row only turns INVISIBLE when both company and department
						// are empty, so it keeps its space in the layout; the divider below is
						// GONE whenever the department alone is empty.
						rlCompany.setVisibility(TextUtils.isEmpty(resData.getCmnm()) && TextUtils.isEmpty(resData.getDvsnNm()) ? View.INVISIBLE : View.VISIBLE);

						verticalDivider.setVisibility(TextUtils.isEmpty(resData.getDvsnNm()) ? View.GONE : View.VISIBLE);
						Glide.with(Config.this)
								.load(BizPref.Config.getProfilePhoto(Config.this))
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.transform(new CircleTransform(Config.this))
								.placeholder(R.drawable.person_icon_circle)
								.error(R.drawable.person_icon_circle)
								.into(ivProfile);

						// Sets the name again from the preference just written, so the view
						// matches the stored value.
						tvUserName.setText(BizPref.Config.getUserName(Config.this));

					}
					catch (Exception  e) {
						// A parse or view error is only printed, so the card keeps whatever was
						// drawn before.
						e.printStackTrace();
					}
				}
			});
			mCommTran.requestTranWithFlag("COLABO2_USER_PRFL_R002", reqData.getSendMessage(), false);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	// 변경된 프로필정보 갱신
	private void refreshProfileView() {
		// Draws the cached photo and name at once, then requestUserProfile overwrites them when
		// the server answers. This avoids an empty card while the request is in flight.
		Glide.with(Config.this)
				.load(BizPref.Config.getProfilePhoto(Config.this))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(new CircleTransform(Config.this))
				.placeholder(R.drawable.person_icon_circle)
				.error(R.drawable.person_icon_circle)
				.into(ivProfile);

		tvUserName.setText(BizPref.Config.getUserName(Config.this));

		requestUserProfile();
	}

	private void updateUserStatus(String s) {
		// Compares the plan code to "N", "P" and "Y" in turn, so at most one item is highlighted.
		// Null or any other value leaves all three unchecked, e.g. "P" highlights only the premium
		// item.
		setStatusItem(ivBasic, tvBasic, "N".equals(s));
		setStatusItem(ivPremium, tvPremeium, "P".equals(s));
		setStatusItem(ivBusiness, tvBusiness, "Y".equals(s));
	}

	/**
	 * Checked items get the state image and dark text, unchecked ones the unchecked shape and grey
	 * text.
	 */
	private void setStatusItem(ImageView imageView, TextView textView, boolean isStatus) {
		int colorRes = isStatus ? R.drawable.img_state : R.drawable.shape_uncheck_user_status;
		String hexColor = isStatus ? "#111111" : "#C9CCCF";
		imageView.setImageResource(colorRes);
		textView.setTextColor(Color.parseColor(hexColor));
	}

	/**
	 * Looks the bar up by id instead of using the bound field. Any failure is only printed.
	 */
	public void refreshBottomMenu() {
		try {
			BottomMenuBar strBottomMenuBar = findViewById(R.id.bottomMenuBar);
			strBottomMenuBar.refreshBadges();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleBackPressed() {
		// Runs the base handling first, then resets the inherited collabo state, then hands the
		// event to the dispatcher.
		super.handleBackPressed();
		collabo.resetState();
		dispatchBackPressed();
	}

//Click events---------------------------------------------------------------------------------------------------------------------

	//승인함 이동
	public void moveApproval(View v){
		Intent intent = new Intent(Config.this, SampleJoinsActivity.class);
		// The TYPE extra tells SampleJoinsActivity which view to open; moveMeetingRoomReservation
		// opens the same activity with another value.
		intent.putExtra("TYPE", "APPROVAL");
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
	}

	//나를 언급한 포스팅 이동
	public void moveAtMe(View v){
		Intent intent = new Intent(Config.this, MentionedPostListViewAtMe.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.atMeClickEvent);
	}

	//나중에 보기 이동
	public void moveBringList(View v){
		Intent intent = new Intent(Config.this, BringPostList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.bookmarkClickEvent);
	}

	//비즈니스 업그레이드 화면 이동
	public void moveBusiness(View v){
		// Only opens the upgrade screen when the stored purchase flag is exactly "N". Null or any
		// other value makes the click do nothing.
		if(!"N".equals(BizPref.Config.getBusinessBuyYn(this))) return;
		Intent intent = new Intent(Config.this, UpgradeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// ISPREMIUM false selects the business upgrade path, while movePremium passes true.
		intent.putExtra("ISPREMIUM", false);
		startActivity(intent);
	}


	//프로젝트일정 이동
	public void moveCalendar(View v){
		Intent intent = new Intent(Config.this, CalendarActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.prjSchClickEvent);
	}

	//고객센터 이동
	public void moveCallCenter(View v){
		Intent intent = new Intent(Config.this, WebBrowser.class);
		intent.putExtra("KEY_URL", "https://drive.google.com/file/d/1O6qYfhfObEUIvIOSHPnJMkP1GUME0UOc/view?usp=sharing");
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.helpClickEvent);
	}

	//채팅목록 이동
	public void moveChatting(View v){
		Intent intent = new Intent(Config.this, ChattingListActivity.class);
		// Asks the chat list to hide its bottom bar, and no front-bringing flag is added.
		intent.putExtra("IS_HIDE_BOTTOM_BAR", true);
		startActivity(intent);
	}

	//환결설정 이동
	public void moveConfigSetting(View v){
		Intent intent = new Intent(Config.this, ConfigSetting.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.configClickEvent);
	}

	//연락처 이동
	public void moveContact(View v){
		Intent intent = new Intent(Config.this, ContactListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.contactsClickEvent);
	}

	//파일함 이동
	public void moveFileBox(View v){
		// Passes the Extra_DetailView bundle along with ISSHOW so the file list gets its detail
		// parameters.
		Extras mExtra = new Extra_DetailView(Config.this);
		Intent intent = new Intent(Config.this, ProjectFileList.class);
		intent.putExtra("ISSHOW","Y");
		intent.putExtras(mExtra.getBundle());
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.fileCollectionClickEvent);
	}

	//관리자 설정 이동
	public void moveManangerSettings(View v){
		Intent intent = new Intent(Config.this, ManagerSetting.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		int id = v.getId();
		if(id == R.id.rlRequestSignUpTeam) {
			GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.clickBannerAcceptEvent);
		} else if(id == R.id.rlInvite) {
			GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.clickInviteMemberEvent);
		}
	}

	//회의실 예약
	public void moveMeetingRoomReservation(View v){
		Intent intent = new Intent(Config.this, SampleJoinsActivity.class);
		intent.putExtra("TYPE", "MEETING_ROOM");
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
	}

	//나의 포스 이동
	public void moveMyPost(View v){
		Intent intent = new Intent(Config.this, MyPostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.clickMyWritePostEvent);
	}

	//프로필 편집 화면 이동
	public void moveMyProfile(View v){
		Intent intent = new Intent(Config.this, MyProfileActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// Goes through the launcher rather than startActivity so that returning from the profile
		// screen calls onProfileEditResult.
		profileEditLauncher.launch(intent);
		GAUtils.logEvent(this,  GAEventsConstants.VIEW_MORE.myProfileClickEvent);
	}

	//공지사항 이동(최신공지확인했음을 공지사항 읽음처리로 갈음함)
	public void moveNotice(View v){
		Intent intent = new Intent(Config.this, WebBrowser.class);
		intent.putExtra("KEY_URL", noticeUrl);
		startActivity(intent);
		// The read-mark request goes out only when noticeContent holds a serial. Because the field
		// is not cleared afterwards, each later click sends it again.
		if(noticeContent.length() > 0) {
			msgTrSend("COLABO2_ADM_C002");
		}
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.noticeClickEvent);

	}

	//PC버전 웹으로 이동
	public void movePcWeb(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://workspace.example"));
		startActivity(intent);
	}

	//프리미엄 요금제 신청 이동
	public void movePremium(View v){
		// Same purchase-flag gate as moveBusiness.
		if(!"N".equals(BizPref.Config.getBusinessBuyYn(this))) return;
		// A user id containing "UTLZ" only gets a notification dialog and never reaches the
		// upgrade screen.
		if(BizPref.Config.getUseInttId(this).contains("UTLZ")){
			new MaterialDialog.Builder(this).title(R.string.text_notification).content(R.string.text_bizplay_user_notification).positiveText(R.string.text_confirm).show();
		}else{
			Intent intent = new Intent(Config.this, UpgradeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("ISPREMIUM", true);
			startActivity(intent);
		}

	}

	/**
	 * 팀 회원가입 안내 배너
	 *  - 기존 회원가입 화면으로 진입
	 *  - 기존 계정의 팀 가입임을 구분하기 위한 INTENT EXTRA 를 전달
	 */
	public void moveTeamJoin(View v) {
		Intent intent = new Intent(Config.this, SelectSignTypeActivity.class);
		// This flag tells the sign-up flow that an existing account is joining a team from this
		// screen.
		intent.putExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", true);
		startActivity(intent);
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.clickBannerJoinEvent);
	}

//Click events---------------------------------------------------------------------------------------------------------------------

	@Override
	public void msgTrCancel(String strTrCode) {}

	@Override
	public void msgTrError(String tag) {}

	/**
	 * Routes each response by its transaction code. An exception in any branch is printed and
	 * skips the rest of that branch.
	 */
	@Override
	public void msgTrRecv(String strTrCode, Object obj) {
		try
		{
			if(strTrCode.equals("COLABO2_ADM_R002")){
				TX_COLABO2_ADM_R002_RES resData = new TX_COLABO2_ADM_R002_RES(this, obj, strTrCode);
				noticeUrl = resData.getLink();
				// Only an unread notice stores its serial for moveNotice, so a notice already
				// marked "Y" never triggers a read-mark request.
				if(!"Y".equals(resData.getReadFlag())) noticeContent = resData.getButtonName(); // 읽음여부 Y 일때는 처리하지 않음
			}else if(strTrCode.equals("COLABO2_BUY_R001")){

				TX_COLABO2_BUY_R001_RES resData = new TX_COLABO2_BUY_R001_RES(this, obj, strTrCode);
				// The flag is stored before the status view is redrawn, and moveBusiness and
				// movePremium later read this same preference.
				BizPref.Config.setBusinessBuyYn(this, resData.getBuyYn());

				this.updateUserStatus(BizPref.Config.getBusinessBuyYn(this));
				// Both banners are hidden first so each response starts from a known state; the
				// checks below can then turn one of them back on.
				rlSignUpTeam.setVisibility(View.GONE);
				rlRequestSignUpTeam.setVisibility(View.GONE);
				if("Y".equals(resData.getCompEmlYn())) {
					// With company email "Y", any join status other than "0" or "1" shows the team
					// sign-up banner, e.g. "2" shows it and "1" does not.
					if (!"0".equals(resData.getJoinStts()) && !"1".equals(resData.getJoinStts())) {
						rlSignUpTeam.setVisibility(View.VISIBLE);
						rlRequestSignUpTeam.setVisibility(View.GONE);
					}
				}

				if (!BizPref.Config.getUseInttId(this).contains("UTLZ")) {
					// A manager with pending requests gets the request banner in place of the
					// sign-up banner. For example, count "3" formats the text with 3 and hides the
					// sign-up banner. A non-numeric count throws here, so the outer catch also
					// skips the invite row update.
					if(("Y".equals(resData.getMngrDsnc()) && (Integer.parseInt(resData.getJoinReqCnt()) > 0))) {
						tvRequestSignUp.setText(String.format(getString(R.string.text_request_team_sign_up), resData.getJoinReqCnt()));
						rlSignUpTeam.setVisibility(View.GONE);
						rlRequestSignUpTeam.setVisibility(View.VISIBLE);
					}

					// Outside the "UTLZ" case, the invite row keeps its space in the layout and is
					// only made visible when team view is "Y".
					if ("Y".equals(resData.getTeamViewYn()) && !BizPref.Config.getUseInttId(this).contains("UTLZ")) {
						rlInvite.setVisibility(View.VISIBLE);
					} else {
						rlInvite.setVisibility(View.INVISIBLE);
					}
				}
			}else if(strTrCode.equals("COLABO2_CHAT_NOT_READ_R001")){

				TX_COLABO2_CHAT_NOT_READ_R001_RES resData = new TX_COLABO2_CHAT_NOT_READ_R001_RES(this, obj, strTrCode);
				// Fills the chat alarm badge from the unread count in the response.
				UIUtils.setBadgeText(tv_chattingAlarmCount, resData.getCnt());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrSend(String strTrCode) {
		TX_COLABO2_ADM_R002_REQ reqData;
		TX_COLABO2_BUY_R001_REQ reqData2;
		TX_COLABO2_ADM_C002_REQ reqData3;

		try {
			// Each branch builds a request stamped with the stored user id and registration time
			// and sends it on comTran; any other code sends nothing.
			if(strTrCode.equals("COLABO2_ADM_R002")){
				reqData = new TX_COLABO2_ADM_R002_REQ(this, "COLABO2_ADM_R002");
				reqData.setUserId(BizPref.Config.getUserId(this));
				reqData.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
				reqData.setCategory("A");
				comTran.requestTranWithFlag(strTrCode, reqData.getSendMessage(), false);
			}
			else if(strTrCode.equals("COLABO2_ADM_C002")){ // 읽음처리
				reqData3 = new TX_COLABO2_ADM_C002_REQ(this, "COLABO2_ADM_C002");
				reqData3.setUserId(BizPref.Config.getUserId(this));
				reqData3.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
				// Sends the serial captured from the last unread COLABO2_ADM_R002 response.
				reqData3.setNoticeSerial(noticeContent);
				reqData3.setCategory("A");
				comTran.requestTranWithFlag(strTrCode, reqData3.getSendMessage(), false);
			}
			else if(strTrCode.equals("COLABO2_BUY_R001")){
				reqData2 = new TX_COLABO2_BUY_R001_REQ(this, strTrCode);
				reqData2.setUserId(BizPref.Config.getUserId(this));
				reqData2.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				comTran.requestTranWithFlag(strTrCode, reqData2.getSendMessage(), false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.config);
			// Views must be bound before anything below touches the annotated fields.
			ButterKnife.bind(this);

			setBadgeCountChangedListener(new BadgeCountChangedListener() {
				@Override
				public void onBadgeCountChanged(String statusCount, String chatCount,
												String alertCount, boolean isCollabo2Used) {
					if (bottomMenuBar != null) {
						// The badges are looked up by id from the activity each time the counts
						// change, and only once the bottom bar was bound.
						UIUtils.setBadgeText(findViewById(R.id.tv_ChattingBadgeCount), chatCount);
						UIUtils.setBadgeText(findViewById(R.id.tv_NotiBadgeCount), alertCount);
					}
				}

			});

			setProfileUpdateListener(new RequestProfileUpdateListener() {
				@Override
				public void onProfileUpdate(int resultCode) {
					// Any profile update signal triggers a full server reload, whatever the result
					// code.
					requestUserProfile();
				}
			});

			// 리뷰, 공유 배너 등을 숨기고 메뉴 설정과 타이틀바 표시
			findViewById(R.id.ll_FlowReview).setVisibility(View.GONE);
			findViewById(R.id.llShareBanner).setVisibility(View.GONE);
			rlUserStatus.setVisibility(View.GONE);
			rlMenu.setVisibility(View.GONE);
			rl_IntroduceFlow.setVisibility(View.GONE);
			ll_MenuSetting.setVisibility(View.VISIBLE);
			fl_EnageTitleBar.setVisibility(View.VISIBLE);

			// Created before onResume runs, because onResume sends the first purchase request
			// through it.
			comTran = new ComTran(this, this);

			// 스크롤 변화를 감지하는 리스너 설정
			scrollView.setScrollChangedListener(new ScrollChangeScrollView.ScrollChangeListener() {
				@Override
				public void onScrolled(ScrollView who, int l, int t, int oldl, int oldt) {
					// 스크롤 변화량이 충분히 커졌을 때만 애니메이션 실행
					if(Math.abs(t - oldt) > 5) {
						if(t > oldt && bottomBarVisible) {
							// 스크롤 다운시 하단바 숨기기
							UIUtils.animateHide(llBottomLayout, llBottomLayout.getHeight());
							// The flag flips only after 200 ms. Until then, more downward moves
							// call animateHide again, and an upward move cannot show the bar yet.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									bottomBarVisible = false;
								}
							}, 200);
						} else if(t < oldt && !bottomBarVisible) {
							// 스크롤 업시 하단바 보이기
							UIUtils.animateShow(llBottomLayout, llBottomLayout.getHeight());
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									bottomBarVisible = true;
								}
							}, 200);
						}
					}
				}
			});

			// Shows the cached profile and plan status at once; the server refreshes them later.
			refreshProfileView();		// 회원정보
			updateUserStatus(BizPref.Config.getBusinessBuyYn(this));

			refreshBottomMenu();
			// Registers the inherited callback with the dispatcher, tied to this activity's
			// lifecycle.
			getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

			GAUtils.logUnusedEvent(this, GAEventsConstants.VIEW_MORE.screenName);
		}
		catch (Exception  e)
		{
			ErrorUtils.showErrorDialog(Config.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public  void onPause(){
		super.onPause();
		// A zero transition turns off the animation when leaving this screen, and onResume does
		// the same on return.
		overridePendingTransition(0,0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			overridePendingTransition(0,0);
			if (bottomMenuBar != null && bottomMenuBar instanceof BottomMenuBar) {
				bottomMenuBar.refreshBadges();
			}

			// Re-reads the purchase state each time the screen returns, so plan status and banners
			// catch up with changes made elsewhere. Errors in this step show an error dialog
			// instead of being only printed.
			msgTrSend("COLABO2_BUY_R001");
		} catch (Exception e){
			ErrorUtils.showErrorDialog(Config.this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs the inherited lock-screen check every time the activity becomes visible, including
		// on return from other screens.
		checkLockScreen();
	}


	// 서비스 알리기 이벤트
	public void shareNotifyFlow(View v){
		try {
			// Creates a share dialog with the menu's share text and logs the share event. A
			// failure is only printed.
			ShareDialog aoDialog = new ShareDialog(this, this);
			aoDialog.showShareDialog(getString(R.string.text_notify_flow_menu));
			GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.introduceFlowEvent);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void showReview(View v){
		startActivity(new Intent(this, ReviewListActivity.class));
	}

	public void showReviewWrite(View v){
		new CreateReviewWriteDialog(this).showWriteDialog();
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.writeReviewClickEvent);
	}

	/**
	 * Opens the inquiry dialog with the keyboard shown and logs the inquiry event.
	 */
	public void showZendeskDialog(View v){
		new ZendeskDialog(Config.this).showWithKeyboard();
		GAUtils.logEvent(this, GAEventsConstants.VIEW_MORE.inquiryClickEvent);
	}
}
