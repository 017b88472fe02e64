/*
 * Drives sign-in for the hosting activity. The request methods send one of two login transactions
 * through a shared ComTran, and msgTrRecv routes each reply by its transaction code.
 * saveLoginResponse copies a successful reply into BizPref, sometimes only after a browser or
 * password-change screen has been launched for a result; then either a category request or
 * navigateToMain moves the user on. The class also registers the push token, adds overlay views
 * (loading, review list, team-join popups) to the activity's current FrameLayout, and clears
 * stored state on logout. Fields such as pendingResponse, password, loginGubun and guestInitYn
 * carry values from the sending side to the reply side.
 */
package com.brilalin.bizplay.collabo.tran.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.review.adapter.RecommendListAdapter;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;
import com.brilalin.bizplay.collabo.sign.EditPasswordSettingActivity;
import com.brilalin.bizplay.collabo.sign.ResetPasswordActivity;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_LOGIN_R103_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.BizException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginApi extends BizInterfaceAdapter{
	private ComTran comTran;

	private Activity activity;

	/**
	 * Login kind that saveLoginResponse writes as the login type: "0" on the ID/password path, "1"
	 * on the two account-password paths, or the caller's code on the email paths.
	 */
	private String loginGubun;

	/**
	 * Last ID given to a request method; the 1002 reply branch puts it into the reset-password
	 * screen, but only when it passes the email check.
	 */
	private String userId;

	/**
	 * Request codes for the browser and password-change screens; the result listener registered in
	 * the constructor reacts only to these two values.
	 */
	private final int browserRequestCode = 1000;
	private final int passwordRequestCode = 2000;
	
	/**
	 * Taken from the login reply in saveLoginResponse; "Y" sends navigateToMain to the profile
	 * screen. It starts empty, so a flow that never saved a reply takes the other branch.
	 */
	private String guestInitYn = "";

	/**
	 * Raw login reply held while the user is on the browser or password-change screen;
	 * openBizBrowser parses it again to get the user ID.
	 */
	private Object pendingResponse = null;
	/**
	 * Password from requestLoginWithBizplay, which openBizBrowser passes on as an intent extra.
	 */
	private String password = null;

	private View loadingView;

	private View reviewListView;

	private View popupView;

	private View teamJoinBusinessView;

	/**
	 * Progress flag passed with the login and category requests. It starts off when a user ID is
	 * already stored, and showLoadingView turns it off once its own overlay is up.
	 */
	private boolean showProgress = true;

	private boolean loginRequired = false;
	private String loginRequiredMessage = "";
	private boolean teamJoinConfirmed = false;

	/**
	 * Set to true when a join-status check or the join-request popup starts. It stays true for the
	 * life of this object, since nothing in the class clears it. refreshRequestTeamJoin repeats
	 * the check only while it is set.
	 */
	private boolean isRequestTeamJoin = false;
	
	private boolean skipCheck = false;
	/**
	 * Builds the shared ComTran with this object as its callback, so every reply to comTran
	 * arrives in msgTrRecv, msgTrError or msgTrCancel below. The activity must be a BaseActivity,
	 * because it is cast to register the result listener; any other Activity type throws
	 * ClassCastException.
	 */
	public LoginApi(Activity activity) {
		this.activity = activity;
		this.comTran = new ComTran(this.activity,this);

		// An empty stored user ID means nobody has signed in yet, so requests show the progress
		// indicator; otherwise they run without it.
		if("".equals(BizPref.Config.getUserId(this.activity))) {
			this.setShowProgress(true);
		} else {
			this.setShowProgress(false);
		}
		
		((BaseActivity)this.activity).setActivityResultListener(new BaseActivity.ActivityResult() {
			@Override
			public void onResult(int requestCode, int resultCode, Intent data) {
				try {
					// A screen that closes without result data is only logged.
					if(data == null) {
						PrintLog.printSingleLog("LoginApi", "requestCode >> "+requestCode+" // resultCode >> "+resultCode);
						return;
					}
					
					PrintLog.printSingleLog("LoginApi", "requestCode >> "+requestCode+" // resultCode >> "+resultCode+" // result >> "+data.hasExtra("RESULT"));
					
				    // A "0000" RESULT from the browser or password screen clears the password
				    // field, but only while LoginByAll is the host; every other result is ignored.
				    // Exceptions thrown here are printed and swallowed.
				    if ((requestCode == browserRequestCode || requestCode == passwordRequestCode)
				    		&& data.hasExtra("RESULT") && data.getStringExtra("RESULT").equals("0000")
				    		&& activity instanceof LoginByAll) {
				    	((LoginByAll)activity).clearPassword();
				    }
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setLoginRequired(boolean loginRequired,String loginRequiredMessage) {
		this.loginRequired = loginRequired;
		this.loginRequiredMessage = loginRequiredMessage;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setSkipCheck(boolean skipCheck) {
		this.skipCheck = skipCheck;
	}

	/**
	 * A cancelled transaction is only logged; no dialog appears and no state changes.
	 */
	@Override
	public void msgTrCancel(String trCode) {
		PrintLog.printSingleLog("LoginApiTrace", "LoginR103Api msgTrCancel >> " + trCode);
	}
	
	/**
	 * Called when a transaction on the shared ComTran fails. For a failed ID/password login it
	 * first hides the auto-login icon, if the current layout has one. Every failure then shows the
	 * same generic error dialog.
	 */
	@Override
	public void msgTrError(String trCode) {
		PrintLog.printSingleLog("LoginApi", "msgTrError >> "+trCode);
		if("COLABO2_LOGIN_R002".equals(trCode)) {
			View ivAutoLogin = activity.findViewById(R.id.iv_auto_login);
			if(ivAutoLogin != null) { ivAutoLogin.setVisibility(View.GONE); }
		}

		PrintLog.printSingleLog("LoginApiTrace", "LoginR103Api msgTrError >> " + trCode);
		new MaterialDialog.Builder(activity)
				.title(R.string.menu_notification)
				.content("오류가 발생하였습니다")
				.positiveText(R.string.text_confirm)
				.show();
		
	}
	
	/**
	 * Dispatches each reply of the shared ComTran by transaction code; codes not listed here are
	 * ignored. Any exception raised while handling a reply, including a parse failure or a wrong
	 * result type, ends in the common error dialog and does not reach the caller.
	 */
	@Override
	public void msgTrRecv(final String trCode, Object result) {
		try {
			PrintLog.printSingleLog("LoginApi", "msgTrRecv >> "+trCode);
			if(trCode.equals("COLABO2_LOGIN_R002")) {
				TX_COLABO2_LOGIN_R002_RES res = new TX_COLABO2_LOGIN_R002_RES(activity, result, trCode);
				// When a user is already stored, result codes 5510 and 5555 wipe the whole stored
				// configuration and show the server message. Processing of this reply stops there.
				if(!"".equals(BizPref.Config.getUserId(this.activity))) {
					if("5510".equals(res.getResultCode()) || "5555".equals(res.getResultCode())) {
						BizPref.Config.clearConfig(this.activity);
						AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
						dialog.setTitle(res.getResultCode());
						dialog.setMessage(res.getResultMessage());
						dialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// If LoginByAll is already the host, confirming only closes the
								// dialog, and the user stays on the login screen with the
								// configuration cleared.
								if(!(activity instanceof LoginByAll)) {
									Intent homeIntent = new Intent(activity, LoginByAll.class);
									homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									activity.startActivity(homeIntent);
									activity.finish();
								}
							}
						});
						dialog.create().show();
						return;
					}
				}
				
				// Any other code than "0000" shows the code as the title and the server message as
				// the body, then stops.
				if(!"0000".equals(res.getResultCode())) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
					dialog.setTitle(res.getResultCode());
					dialog.setMessage(res.getResultMessage());
					dialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					dialog.create().show();
					return;
				}
				
				PrintLog.printSingleLog("LoginApi", "getRESULT_ADDR >> "+res.getResultAddress());
				// The session key is stored on both branches below. On the direct branch,
				// saveLoginResponse later overwrites it with the reply's random key.
				BizPref.Config.setSessionKey(this.activity, res.getSessionKey());
				
				if(!TextUtils.isEmpty(res.getResultAddress())) {
					// 결과 주소가 있으면 브라우저 인증 후 로그인 응답을 처리한다
					pendingResponse = result;
					
					// openBizBrowser reads pendingResponse, which the line above has just set;
					// reversing the two steps would make it parse an older or null reply.
					openBizBrowser(res.getResultAddress());
				} else {
					// Without a browser step, the R002 reply is saved, parsed as the same record
					// type as R003, and the category list is requested. That reply's handler below
					// then calls proceedToMain.
					saveLoginResponse(result);
					
					msgTrSend("COLABO2_FLD_L102");
				}
			} else if(trCode.equals("COLABO2_LOGIN_R003")) {
				PrintLog.printSingleLog("LoginApi", "TX_COLABO2_LOGIN_R003_REQ >> ");
				// The R003 reply is cast to JSONArray; any other type throws ClassCastException,
				// and the outer catch turns it into the error dialog.
				COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray) result);
				PrintLog.printSingleLog("LoginApi", "TX_COLABO2_LOGIN_R003_REQ >> res.getErrCode() >> "+res.getErrCode()+" // res.getErrMsg() >> "+res.getErrMsg());
				// Any code other than "0000" removes the showLoadingView overlay before the
				// code-specific handling below.
				if(!"0000".equals(res.getErrCode())) {
					this.hideLoadingView();
				}

				// Codes 0000 and 1001 both save the reply and fall through to navigateToMain at
				// the end of this branch. Every other code returns early after a dialog or a
				// screen launch.
				if("0000".equals(res.getErrCode())) {
					saveLoginResponse(result);
				} else if("1001".equals(res.getErrCode())) {
					saveLoginResponse(result);
				} else if("1002".equals(res.getErrCode())) {
					// 1002 leads, after confirmation, to the reset-password screen, with the last
					// requested ID filled in only if it is a valid email.
					new MaterialDialog.Builder(this.activity)
							.title(R.string.menu_notification)
							.content(res.getErrMsg())
							.positiveText(R.string.text_confirm)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									Intent intent = new Intent(activity, ResetPasswordActivity.class);
									if(UIUtils.Validation.isValidEmail(userId)) {
										intent.putExtra("email", userId);
									}
									activity.startActivity(intent);
								}
							}).show();
					return;
				} else if("2000, 9101, 9999".indexOf(res.getErrCode()) > -1) {
					MaterialDialog.Builder dialog;
					if(BizPref.Config.isLogined(this.activity) == true) {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										Intent intent = new Intent(activity, Walkthroughs.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										activity.startActivity(intent);
									}
								});
					} else {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

									}
								});
					}
					dialog.show();
					return;
				} else if("3001".equals(res.getErrCode())) {
					// 3001 keeps the reply and opens the password-change screen for a result. Its
					// result comes back under passwordRequestCode through the listener registered
					// in the constructor.
					pendingResponse = result;
					
					Intent intent = new Intent(activity, EditPasswordSettingActivity.class);
					intent.putExtra("USER_ID", res.getUserId());
					intent.putExtra("RGSN_DTTM", res.getRegisteredDateTime());
					intent.putExtra("REQUEST_CODE", passwordRequestCode);
					activity.startActivityForResult(intent, passwordRequestCode);

					return;
				} else if("1000,1002,3002".indexOf(res.getErrCode()) > -1) {
					MaterialDialog.Builder dialog;
					if(BizPref.Config.isLogined(this.activity) == true) {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								logout();
							}
						});
					} else {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm);
					}
					dialog.show();
					return;
				} else {
					// Remaining codes follow the same signed-in rule as the 2000 group:
					// Walkthroughs for a signed-in user, a plain dialog otherwise.
					MaterialDialog.Builder dialog;
					if(BizPref.Config.isLogined(this.activity) == true) {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										Intent intent = new Intent(activity, Walkthroughs.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										activity.startActivity(intent);
									}
								});
					} else {
						dialog = new MaterialDialog.Builder(this.activity)
								.title(R.string.menu_notification)
								.content(res.getErrMsg())
								.positiveText(R.string.text_confirm);
					}
					dialog.show();
					return;
				}
				
				// Reached only for codes 0000 and 1001.
				navigateToMain();
			} else if(trCode.equals("COLABO2_FLD_L102")) {
				// Category reply: the message text is stored as the category list, then
				// proceedToMain runs navigateToMain with its exceptions swallowed.
				TX_COLABO2_FLD_L102_RES rec = new TX_COLABO2_FLD_L102_RES(activity, result, "COLABO2_FLD_L102");

				BizPref.Config.setCategoryList(this.activity, rec.getMessageToString());
				this.proceedToMain();

			} else if(trCode.equals("COLABO2_REVIEW_R002")) {
				PrintLog.printSingleLog("LoginApi", "TX_COLABO2_REVIEW_R002_REQ (리뷰 목록 Response)");
				// The review reply goes to showReviewList, which either shows the list or goes
				// straight to navigateToMain.
				TX_COLABO2_REVIEW_R002_RES res = new TX_COLABO2_REVIEW_R002_RES(activity, result, trCode);
				this.showReviewList(res.getReviewRec());
			}
		} catch(Exception e) {
			PrintLog.printSingleLog("LoginApi", "msgTrRecv >> "+trCode);
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * Copies one login reply into BizPref, parsing it as a COLABO2_LOGIN_R103_RES whether it came
	 * from R002 or R003. It marks the user as signed in, stores loginGubun as the login type and
	 * keeps guestInitYn for navigateToMain. Any exception is printed and swallowed, so a reply
	 * that fails part-way leaves the fields written up to that point, and the caller carries on.
	 */
	private void saveLoginResponse(Object response) {
		try {
			COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray)response);
			BizPref.Config.setLoginType(this.activity, this.loginGubun);

			BizPref.Config.setUserId(this.activity, res.getUserId());
			BizPref.Config.setUserName(this.activity, res.getUserName());
			BizPref.Config.setLnggDsnc(this.activity, res.getLanguageType());
			BizPref.Config.setUseInttId(this.activity, res.getUseIntegrationId());
			BizPref.Config.setBusinessName(this.activity, res.getBusinessName());
			BizPref.Config.setBsnnNo(this.activity, res.getBusinessNo());
			BizPref.Config.setStts(this.activity, res.getStatus());
			BizPref.Config.setUserDsnc(this.activity, res.getUserType());
			BizPref.Config.setPhoneNo(this.activity, res.getPhoneNo());
			BizPref.Config.setEmail(this.activity, res.getEmail());
			BizPref.Config.setProfilePhoto(this.activity, res.getProfilePhoto());
			BizPref.Config.setRegisterDateTime(this.activity, res.getRegisteredDateTime());
			BizPref.Config.setChannelId(this.activity, res.getChannelId());
			BizPref.Config.setPtlId(this.activity, res.getPtlId());
			BizPref.Config.setFlowaccountCertStep(this.activity, "complete");
			BizPref.Config.setLogined(this.activity, true);
			// Both the session key and the random key take the reply's random key, replacing the
			// session key stored earlier on the R002 path.
			BizPref.Config.setSessionKey(this.activity, res.getRandomKey());
			BizPref.Config.setRndKey(this.activity, res.getRandomKey());
			
			// The first-run flag is cleared once any login has been saved.
			if(BizPref.Config.isFirst(activity)) {
				BizPref.Config.setFirst(this.activity,false);
			}

			this.guestInitYn = res.getGuestInitYn();

			PrintLog.printSingleLog("LoginApi", "loginGubun >> " + this.loginGubun);
			PrintLog.printSingleLog("LoginApi", "ENT_GUEST_INIT_YN >> " + res.getGuestInitYn());
			PrintLog.printSingleLog("LoginApi", "res.getUserId() >> " + res.getUserId());
			PrintLog.printSingleLog("LoginApi", "res.getUserName() >> " + res.getUserName());
			PrintLog.printSingleLog("LoginApi", "res.getLanguageType() >> " + res.getLanguageType());
			PrintLog.printSingleLog("LoginApi", "res.getUseIntegrationId() >> " + res.getUseIntegrationId());
			PrintLog.printSingleLog("LoginApi", "res.getBusinessName() >> " + res.getBusinessName());
			PrintLog.printSingleLog("LoginApi", "res.getBusinessNo() >> " + res.getBusinessNo());
			PrintLog.printSingleLog("LoginApi", "res.getStatus() >> " + res.getStatus());
			PrintLog.printSingleLog("LoginApi", "res.getUserType() >> " + res.getUserType());
			PrintLog.printSingleLog("LoginApi", "res.getPhoneNo() >> " + res.getPhoneNo());
			PrintLog.printSingleLog("LoginApi", "res.getEmail() >> " + res.getEmail());
			PrintLog.printSingleLog("LoginApi", "res.getProfilePhoto() >> " + res.getProfilePhoto());
			PrintLog.printSingleLog("LoginApi", "res.getRegisteredDateTime() >> " + res.getRegisteredDateTime());
			PrintLog.printSingleLog("LoginApi", "res.getChannelId() >> " + res.getChannelId());
			PrintLog.printSingleLog("LoginApi", "res.getPtlId() >> " + res.getPtlId());
			PrintLog.printSingleLog("LoginApi", "res.getRandomKey() >> " + res.getRandomKey());
			PrintLog.printSingleLog("LoginApi", "BizPref.Config.getUserId() >> " + BizPref.Config.getUserId(this.activity));
			PrintLog.printSingleLog("LoginApi", "BizPref.Config.getUserName() >> " + BizPref.Config.getUserName(this.activity));
			
			// Server URLs are stored only in production mode, and each only when the reply has a
			// non-empty value, so an empty field keeps the URL already stored.
			if(Conf.productionMode) {
				PrintLog.printSingleLog("LoginApi", "res.getGroupwareUrl() >> "+res.getGroupwareUrl());
				PrintLog.printSingleLog("LoginApi", "res.getFLOW_URL(putBizUrl) >> "+res.getFlowUrl());
				PrintLog.printSingleLog("LoginApi", "res.getFlowChatUrl() >> "+res.getFlowChatUrl());
				
				if(TextUtils.isEmpty(res.getGroupwareUrl())) {
					PrintLog.printSingleLog("LoginApi", "getGWARE_URL == null ");
				} else {
					PrintLog.printSingleLog("LoginApi", "getGWARE_URL != null ");
					BizPref.Config.setGwareUrl(this.activity, res.getGroupwareUrl());
				}
				
				if(!TextUtils.isEmpty(res.getFlowUrl())) { BizPref.Config.setBizUrl(this.activity, res.getFlowUrl()); }
				if(!TextUtils.isEmpty(res.getFlowChatUrl())) { BizPref.Config.setChattingSocketUrl(this.activity, res.getFlowChatUrl()); }
				
				PrintLog.printSingleLog("LoginApi", "after // res.getGroupwareUrl() >> "+res.getGroupwareUrl());
				PrintLog.printSingleLog("LoginApi", "after // res.getFLOW_URL(putBizUrl) >> "+res.getFlowUrl());
				PrintLog.printSingleLog("LoginApi", "after // res.getFlowChatUrl() >> "+res.getFlowChatUrl());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds and sends an R003 login through the shared ComTran and, unlike requestLoginWithEmail,
	 * also sets the email. A non-empty domain is both sent and saved as the sub-domain; the photo
	 * value is added only when it is non-empty. BizException goes to the caller, which turns it
	 * into the error dialog.
	 */
	private void sendLoginR003Request(@NonNull String loginGb
			, @NonNull String id
			, @NonNull String email
			, @NonNull String usrNm
			, @Nullable String prfYn
			, @Nullable String domain) throws BizException {
		TX_COLABO2_LOGIN_R003_REQ tran = new TX_COLABO2_LOGIN_R003_REQ(activity, "COLABO2_LOGIN_R003");
		tran.setIdGb(loginGb);
		tran.setUserId(id);
		tran.setEmail(email);
		tran.setUserName(usrNm);

		if(!TextUtils.isEmpty(domain)) {
			tran.setSubDomain(domain);
			BizPref.Config.setSubDomain(this.activity, domain);
		}

		if(!TextUtils.isEmpty(prfYn)) {
			tran.setProfilePhoto(prfYn);
		}

		this.comTran.requestTranWithFlag(
				"COLABO2_LOGIN_R003"
				, tran.getSendMessage()
				, showProgress);
	}
	
	/**
	 * Sends the request for one of four transaction codes after the superclass hook; other codes
	 * do nothing beyond super. Each request reads the user ID and registration time from BizPref
	 * at call time, so it has to run while that state still exists. Only the category request
	 * follows showProgress; the review, push and logout requests always run without the indicator.
	 */
	@Override
	public void msgTrSend(String trCode) {
		super.msgTrSend(trCode);
		try {
			if(trCode.equals("COLABO2_FLD_L102")) {
				TX_COLABO2_FLD_L102_REQ tran = new TX_COLABO2_FLD_L102_REQ(activity,trCode);
				tran.setUserId(BizPref.Config.getUserId(activity));
				tran.setRegisterDttm(BizPref.Config.getRegisterDateTime(activity));
				this.comTran.requestTranWithFlag(trCode, tran.getSendMessage(),showProgress);
			} else if(trCode.equals("COLABO2_REVIEW_R002")) {
				TX_COLABO2_REVIEW_R002_REQ tran = new TX_COLABO2_REVIEW_R002_REQ(this.activity, trCode);
				tran.setUserId(BizPref.Config.getUserId(activity));
				tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
				this.comTran.requestTranWithFlag(trCode, tran.getSendMessage(),Boolean.FALSE);
			} else if(trCode.equals("COLABO2_FCM_PUSH_D001")) {
				TX_COLABO2_FCM_PUSH_D001_REQ tran = new TX_COLABO2_FCM_PUSH_D001_REQ(activity,trCode);
				tran.setUserId(BizPref.Config.getUserId(activity));
				tran.setRegisterDttm(BizPref.Config.getRegisterDateTime(activity));
				// The push ID is the token that sendPushToken stored in BizPref.
				tran.setPushId(BizPref.Config.getFcmToken(activity));
				this.comTran.requestTranWithFlag(trCode, tran.getSendMessage(), Boolean.FALSE);
			} else if(trCode.equals("COLABO2_LOGOUT_R001")) {
				TX_COLABO2_LOGOUT_R001_REQ tran = new TX_COLABO2_LOGOUT_R001_REQ(activity,trCode);
				tran.setUserId(BizPref.Config.getUserId(activity));
				tran.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(activity));
				this.comTran.requestTranWithFlag(trCode, tran.getSendMessage(),Boolean.FALSE);
			}
		} catch(Exception e) {
			Log.d("LoginApi", "msgTrSend >> "+trCode);
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * Finishes login: it turns auto-login on and first install off, registers the push token again
	 * when the refresh flag is "Y", and starts the next screen. Every path ends with finish()
	 * except one: outside production mode, a non-guest login returns early and leaves this
	 * activity open with nothing started.
	 */
	public void navigateToMain() {
		BizPref.Config.setAutoLogin(this.activity, true);
		BizPref.Config.setFirstInstall(this.activity, false);
		PrintLog.printSingleLog("LoginApi", "Push Token : "+BizPref.Config.getFcmToken(this.activity));
		if ("Y".equals(BizPref.Config.getFcmTokenRefreshYn(this.activity))) {
			PrintLog.printSingleLog("LoginApi", "Push Token regist");
			this.registerPushCenter();
		}

		// With guestInitYn "Y", the profile screen opens with GO_MAIN whenever any one of the
		// three Conf flags is on. For example, a build with only testServerEnabled set still takes
		// this branch.
		if(guestInitYn.equals("Y") && (Conf.testServerEnabled || Conf.productionMode || Conf.debugLogEnabled)) {
			//내 프로필 페이지로 이동
			Intent intent = new Intent(this.activity, MyProfileActivity.class);
			intent.putExtra("GO_MAIN",true);
			intent.putExtras(this.activity.getIntent());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.activity.startActivity(intent);
		} else {
			if(!Conf.productionMode) {
				return;
			}

			// The organization screen replaces the task and carries over the current intent's
			// extras.
			Intent intent = new Intent(activity, OrganizationActivity.class);
			intent.putExtras(activity.getIntent());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			if(activity.getApplication() instanceof Collabo) {
				Collabo application = (Collabo)activity.getApplication();
				
				// When the app has returned to the foreground and the stored lock password has
				// exactly 4 characters, the lock screen opens on top of the new screen. Any other
				// length, including empty, skips it.
				if(application.isReturnedToForeground() && BizPref.Config.getPassword(activity).length() == 4) {
					Intent lockIntent = new Intent(activity,LockScreenActivity.class);
					activity.startActivity(lockIntent); 
				}
			}
		}

		activity.finish();
	}

	/**
	 * Opens BizBrowser for a result under browserRequestCode. It passes the URL, the user ID
	 * parsed from pendingResponse, the password kept by requestLoginWithBizplay and the fixed
	 * value "CB". pendingResponse must hold the JSONArray reply before this runs.
	 */
	private void openBizBrowser(String url) {
		COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray)this.pendingResponse);
		
		Intent intent = new Intent(activity, BizBrowser.class);

		intent.putExtra("URL", url);
	    intent.putExtra("USER_ID", res.getUserId());
	    intent.putExtra("ORG_CLPH_NO",this.password);
	    intent.putExtra("WEB_ACT_GB", "CB");
	    intent.putExtra("REQUEST_CODE", this.browserRequestCode);
	    activity.startActivityForResult(intent, this.browserRequestCode);
	}

	/**
	 * Asks Firebase for the instance ID token asynchronously and hands it to sendPushToken when it
	 * arrives. Only success is listened for, so a failed lookup leaves the refresh flag as it was.
	 */
	private void registerPushCenter() {
		try {
			FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this.activity, new OnSuccessListener<InstanceIdResult>() {
				@Override
				public void onSuccess(InstanceIdResult instanceIdResult) {
					String mToken = instanceIdResult.getToken();
					PrintLog.printSingleLog("LoginApi", "onNewToken // registerPushCenter // token >> " + mToken);
					sendPushToken(mToken);
				}
			});
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"[PushCenter]오류가 발생하였습니다", e);
		}
	}

	/**
	 * Stores the token, then registers it through a separate ComTran whose own callback records
	 * the outcome. A cancel or error sets the refresh flag to "Y", so the next navigateToMain
	 * tries again; a reply sets it to "N". The app ID is the package name; the company, server
	 * kind and remark values are fixed literals.
	 */
	private void sendPushToken(String token) {
		try {
			Context context = this.activity.getApplicationContext();

			BizPref.Config.setFcmToken(context, token);

			TX_COLABO2_FCM_PUSH_C001_REQ req = new TX_COLABO2_FCM_PUSH_C001_REQ(context, "COLABO2_FCM_PUSH_C001");
			req.setUserId(BizPref.Config.getUserId(context));
			req.setRegisterDttm(BizPref.Config.getRegisterDateTime(activity));
			req.setAppId(context.getPackageName());
			req.setCompanyId("FLOW");
			req.setPushId(token);
			req.setPushServerKind("FCM");
			req.setREMARK("Android");
			req.setDuid(BizPref.Config.getDeviceId(activity));

			ComTran tran = new ComTran(this.activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrCancel(String trCode) {
					BizPref.Config.setFcmTokenRefreshYn(activity, "Y");
				}

				@Override
				public void msgTrError(String trCode) {
					BizPref.Config.setFcmTokenRefreshYn(activity, "Y");
				}

				@Override
				public void msgTrRecv(String trCode, Object result) {
					BizPref.Config.setFcmTokenRefreshYn(activity, "N");
				}
			});
			tran.requestTranWithFlag("COLABO2_FCM_PUSH_C001", req.getSendMessage(),Boolean.FALSE);
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"[PushCenter]오류가 발생하였습니다", e);
		}
	}

	/**
	 * Marks a join check as running, flags the host screen as login-pending, and asks the server
	 * for the join status with the progress indicator on. The reply goes to its own ComTran
	 * callback, not to msgTrRecv. Status "0" shows the request popup, and "1" shows the completion
	 * popup unless teamJoinConfirmed is set, in which case the main menu opens. "2" shows the
	 * reject popup, and any other value opens the main menu. Failures are printed and reported.
	 */
	private void checkTeamJoinRequest() {
		try {
			PrintLog.printSingleLog("LoginApi", "checkTeamJoinRequestPopup // isRequestTeamJoin >> "+isRequestTeamJoin);
			isRequestTeamJoin = true;
			PrintLog.printSingleLog("LoginApi", "checkTeamJoinRequestPopup // isRequestTeamJoin  after >> "+isRequestTeamJoin);
			if(this.activity instanceof NewIntroduce) {
				((NewIntroduce)this.activity).setLoginPending(true);
			}

			if(this.activity instanceof SelectSignTypeActivity) {
				((SelectSignTypeActivity)this.activity).setLoginRequestPending(true);
			}

			ComTran tran = new ComTran(this.activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String arg0, Object arg1) {
					try {
						TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(activity, arg1, arg0);
						if(res.getJoinStts().equals("0")) {
							BizPref.Config.setTeamJoinStts(activity, "0");
							showTeamJoinRequestPopup();
							teamJoinConfirmed = false;
						} else if(res.getJoinStts().equals("1")) {
							BizPref.Config.setTeamJoinStts(activity, "1");
							if(!teamJoinConfirmed) {
								showTeamJoinCompletePopup();
							} else {
								Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
								intent.putExtras(activity.getIntent());
								// JOINS_MAIN is added only when testServerEnabled is on.
								if(Conf.testServerEnabled) {
									intent.putExtra("JOINS_MAIN",true);
								}
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								activity.startActivity(intent);

								if(activity.getApplication() instanceof Collabo) {
									Collabo application = (Collabo)activity.getApplication();

									// Uses the same 4-character lock-screen rule as
									// navigateToMain.
									if(application.isReturnedToForeground() && BizPref.Config.getPassword(activity).length() == 4) {
										Intent lockIntent = new Intent(activity,LockScreenActivity.class);
										activity.startActivity(lockIntent);
									}
								}
							}
						} else if(res.getJoinStts().equals("2")) {
							BizPref.Config.setTeamJoinStts(activity, "2");
							showTeamJoinRejectPopup();
						} else {
							Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
							intent.putExtras(activity.getIntent());
							if(Conf.testServerEnabled) {
								intent.putExtra("JOINS_MAIN",true);
							}
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(intent);

							if(activity.getApplication() instanceof Collabo) {
								Collabo application = (Collabo)activity.getApplication();

								if(application.isReturnedToForeground() && BizPref.Config.getPassword(activity).length() == 4) {
									Intent lockIntent = new Intent(activity,LockScreenActivity.class);
									activity.startActivity(lockIntent);
								}
							}
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});

			TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(activity, "COLABO2_BUY_R001");
			req.setUserId(BizPref.Config.getUserId(activity));
			req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
			tran.requestTranWithFlag("COLABO2_BUY_R001", req.getSendMessage(), Boolean.TRUE);
		} catch(Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);
		}
	}

	/**
	 * Adds the loading overlay to the activity's current view when that view is a FrameLayout,
	 * tags the container and starts a slide-up animation. It also turns showProgress off, so later
	 * requests from this object pass a false progress flag. With no such container it returns
	 * false and clears loadingView, and hideLoadingView then does nothing.
	 */
	public boolean showLoadingView() {
		if(activity.findViewById(UIUtils.getCurrentViewId()) != null && activity.findViewById(UIUtils.getCurrentViewId()) instanceof FrameLayout) {
			loadingView = View.inflate(activity, R.layout.common_progress_dialog_loading_view, null);
			activity.findViewById(UIUtils.getCurrentViewId()).setTag("loadingView");
			((FrameLayout)activity.findViewById(UIUtils.getCurrentViewId())).addView(loadingView);
	        
			Animation slideUpAnimation =AnimationUtils.loadAnimation(this.activity, R.anim.slide_bottom_up);
			this.loadingView.findViewById(R.id.ll_LoadingView).setAnimation(slideUpAnimation);
			
			this.setShowProgress(false);
			return true;
		} else {
			loadingView = null;
		}
		
		return false;
	}
	
	/**
	 * 리뷰리스트를 보여줍니다.
	 *
	 * @param reviewRec
	 */
	private void showReviewList(TX_COLABO2_REVIEW_R002_RES_REC reviewRec) throws JSONException {
		// An empty review list goes straight to navigateToMain.
		PrintLog.printSingleLog("LoginApi", "txRec.getLength() >> "+reviewRec.getLength());
		if(reviewRec.getLength() <= 0) {
			this.navigateToMain();
			return;
		}

		// The list layout is added only if the current view is a FrameLayout; otherwise the else
		// branch below calls navigateToMain.
		showReviewListView();

		if(activity.findViewById(UIUtils.getCurrentViewId()) instanceof FrameLayout) {
			if(this.reviewListView == null) {
				navigateToMain();
				return;
			}

			List<ReviewParticipant> reviewParticipantList = new ArrayList<>();

			// Walks the record cursor from its first row to the end of the records, building one
			// participant per row. The content field fills both detail and content.
			reviewRec.moveFirst();
			while(!reviewRec.isEOR()) {
				ReviewParticipant reviewParticipant = new ReviewParticipant();
				reviewParticipant.setCompany(reviewRec.getCompanyName());
				reviewParticipant.setName(reviewRec.getUserName());
				reviewParticipant.setPhotoUrl(reviewRec.getProfilePhoto());
				reviewParticipant.setDetail(reviewRec.getContent());
				reviewParticipant.setPointCount(reviewRec.getReviewPoint());
				reviewParticipant.setContent(reviewRec.getContent());

				reviewParticipantList.add(reviewParticipant);
			    reviewRec.moveNext();
			}


			ListView lv_RecommendList = this.reviewListView.findViewById(R.id.lv_RecommendList);
			RecommendListAdapter adapter = new RecommendListAdapter(activity,reviewParticipantList);
			lv_RecommendList.setAdapter(adapter);

			Animation slideUpAnimation =AnimationUtils.loadAnimation(this.activity, R.anim.slide_bottom_up);
			this.reviewListView.findViewById(R.id.fl_RecommendList).setAnimation(slideUpAnimation);
			this.reviewListView.findViewById(R.id.fl_RecommendList).setVisibility(View.VISIBLE);

			// 협업시작 버튼 클릭 이벤트 처리하기
			View tv_StartCollabo = this.reviewListView.findViewById(R.id.tv_StartCollabo);
			// The start button is the only way forward from the list; it calls navigateToMain and
			// logs the click.
			tv_StartCollabo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navigateToMain();
					GAUtils.logEvent(activity, "REVIEWLIST  click_start");
				}
			});
		} else {
			navigateToMain();
		}
	}

	/**
	 * 팀가입요청 안내 팝업
	 * @return 팝업 표시 성공여부
	 */
	public boolean showTeamJoinBusinessPopup(String userNm) {
		// Adds the join notice, with the given name formatted into its text, when the current view
		// is a FrameLayout; otherwise it clears the stored view and returns false. Its home button
		// sends the category request, whose reply ends in navigateToMain.
		if(activity.findViewById(UIUtils.getCurrentViewId()) != null && activity.findViewById(UIUtils.getCurrentViewId()) instanceof FrameLayout) {
			teamJoinBusinessView = View.inflate(activity, R.layout.team_join_business_popup, null);
			activity.findViewById(UIUtils.getCurrentViewId()).setTag("teamJoinBusinessPopupView");
			((FrameLayout)activity.findViewById(UIUtils.getCurrentViewId())).addView(teamJoinBusinessView);

			Animation slideUpAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_bottom_up);
			this.teamJoinBusinessView.findViewById(R.id.ll_TeamJoinBusinessPopup).setAnimation(slideUpAnimation);

			TextView tvTeamJoin = this.teamJoinBusinessView.findViewById(R.id.tv_TeamJoin);
			tvTeamJoin.setText(String.format(activity.getString(R.string.text_team_join_to_admin),userNm));


			View btnGoHome = this.teamJoinBusinessView.findViewById(R.id.btn_GoHome);
			btnGoHome.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					msgTrSend("COLABO2_FLD_L102");
					GAUtils.logEvent(activity, "POPUP_REQJOIN  click_return_home");
				}
			});

			return true;
		} else {
			teamJoinBusinessView = null;
		}

		return false;
	}

	/**
	 * Hides the overlay rather than removing it, so the view stays in its container. Does nothing
	 * when showLoadingView never added one.
	 */
	public void hideLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 리뷰리스트 화면을 추가합니다.
	 * @return 리뷰리스트 화면 추가 성공여부
	 */
	private boolean showReviewListView() {
		// On failure reviewListView is set to null, which showReviewList checks before filling the
		// list.
		if(activity.findViewById(UIUtils.getCurrentViewId()) != null && activity.findViewById(UIUtils.getCurrentViewId()) instanceof FrameLayout) {
			this.reviewListView = View.inflate(this.activity, R.layout.recommend_contact_list, null);
			activity.findViewById(UIUtils.getCurrentViewId()).setTag("ReviewListView");
			((FrameLayout)activity.findViewById(UIUtils.getCurrentViewId())).addView(this.reviewListView);

			return true;
		} else {
			this.reviewListView = null;
		}

		return false;
	}

	/**
	 * Shows the join-request popup without checking the container type; the current view is cast
	 * to FrameLayout, so any other type throws ClassCastException. It records join status "0",
	 * flags the host as login-pending and puts the stored sub-domain name into the text.
	 */
	public void showTeamJoinRequestPopup() {
		PrintLog.printSingleLog("LoginApi", "showTeamJoinRequestPopup call // isRequestTeamJoin >> "+isRequestTeamJoin);
		if(this.activity instanceof SelectSignTypeActivity) {
			((SelectSignTypeActivity)this.activity).setLoginRequestPending(true);
		} else if(this.activity instanceof NewIntroduce) {
			((NewIntroduce)this.activity).setLoginPending(true);
		}
		BizPref.Config.setTeamJoinStts(this.activity, "0");
		isRequestTeamJoin = true;
		PrintLog.printSingleLog("LoginApi", "showTeamJoinRequestPopup call // isRequestTeamJoin after >> "+isRequestTeamJoin);
		popupView = View.inflate(activity, R.layout.business_total_popup, null);

		activity.findViewById(UIUtils.getCurrentViewId()).setTag("mBusinessPopupView");
		((FrameLayout) activity.findViewById(UIUtils.getCurrentViewId())).addView(popupView);

		Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_up);
		popupView.findViewById(R.id.fl_BusinessTotalPopup).setAnimation(slideUpAnimation);

		TextView tvExistAccountTeamJoin1 = popupView.findViewById(R.id.tv_ExistAccountTeamJoin1);
		tvExistAccountTeamJoin1.setText(String.format(activity.getString(R.string.text_flow_ask_team_join_to_admin),BizPref.Config.getSubDomainName(activity)));

		View btnExistAccountButton1 = popupView.findViewById(R.id.btn_ExistAccountButton1);
		// The refresh button queries the join status again through its own ComTran. "0" leaves the
		// popup in place, while "1" and "2" hide it and show the completion or reject popup. Any
		// other value opens the main menu.
		btnExistAccountButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					ComTran tran = new ComTran(activity, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String arg0, Object arg1) {
							try {
								TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(activity, arg1, arg0);
								if(!res.getJoinStts().equals("0")) {
									if(res.getJoinStts().equals("1")) {
										BizPref.Config.setTeamJoinStts(activity, "1");
										popupView.setVisibility(View.GONE);

										showTeamJoinCompletePopup();
									} else if(res.getJoinStts().equals("2")) {
										BizPref.Config.setTeamJoinStts(activity, "2");
										popupView.setVisibility(View.GONE);

										showTeamJoinRejectPopup();
									} else {
										Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
										intent.putExtras(activity.getIntent());
										if(Conf.testServerEnabled) {
											intent.putExtra("JOINS_MAIN",true);
										}
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										activity.startActivity(intent);

										if(activity.getApplication() instanceof Collabo) {
											Collabo application = (Collabo)activity.getApplication();

											if(application.isReturnedToForeground() && BizPref.Config.getPassword(activity).length() == 4) {
												Intent lockIntent = new Intent(activity,LockScreenActivity.class);
												activity.startActivity(lockIntent);
											}
										}
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
							}
                        }
                    });
					TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(activity, "COLABO2_BUY_R001");
					req.setUserId(BizPref.Config.getUserId(activity));
					req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
					tran.requestTranWithFlag("COLABO2_BUY_R001", req.getSendMessage(), Boolean.TRUE);

					GAUtils.logEvent(activity, "POPUP_REQJOIN  click_refresh");
				} catch(Exception e) {
					e.printStackTrace();
					ErrorUtils.reportException(e);
				}
			}
		});

		View flExistAccountPopupClose1 = popupView.findViewById(R.id.fl_ExistAccountPopupClose1);
		// Closing the popup asks whether to log out instead of just dismissing it.
		flExistAccountPopupClose1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLogoutDialog();
				GAUtils.logEvent(activity, "POPUP_REQJOIN  click_close");
			}
		});
        
		popupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup1).setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the completion popup over the current FrameLayout and replaces popupView with the new
	 * view. Its button opens the main menu without JOINS_MAIN, applies the same 4-character
	 * lock-screen rule, then hides the popup.
	 */
	private void showTeamJoinCompletePopup() {
		PrintLog.printSingleLog("LoginApi", "showTeamJoinCompletePopup call ");

		popupView = View.inflate(activity, R.layout.business_total_popup, null);

		activity.findViewById(UIUtils.getCurrentViewId()).setTag("mBusinessPopupView");
		((FrameLayout) activity.findViewById(UIUtils.getCurrentViewId())).addView(popupView);

		Animation slideUpAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.slide_bottom_up);
		popupView.findViewById(R.id.fl_BusinessTotalPopup).setAnimation(slideUpAnimation);

		TextView tvCompleteTeamJoin = popupView.findViewById(R.id.tv_ExistAccountTeamJoin2);
		tvCompleteTeamJoin.setText(String.format(activity.getString(R.string.text_flow_complete_team_join), BizPref.Config.getSubDomainName(activity)));

		View btnGoHome = popupView.findViewById(R.id.btn_ExistAccountButton2);
		btnGoHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
				intent.putExtras(activity.getIntent());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);

				if(activity.getApplication() instanceof Collabo) {
					Collabo application = (Collabo)activity.getApplication();

					if(application.isReturnedToForeground() && BizPref.Config.getPassword(activity).length() == 4) {
						Intent lockIntent = new Intent(activity,LockScreenActivity.class);
						activity.startActivity(lockIntent);
					}
				}
				popupView.setVisibility(View.GONE);

				GAUtils.logEvent(activity, "POPUP_RESJOIN  click_start");
			}
		});

		popupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup2).setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the reject popup; its only button logs out, which clears the stored configuration and
	 * restarts at Walkthroughs.
	 */
	private void showTeamJoinRejectPopup() {
		PrintLog.printSingleLog("LoginApi", "showTeamJoinRejectPopup call ");
		popupView = View.inflate(activity, R.layout.business_total_popup, null);

		activity.findViewById(UIUtils.getCurrentViewId()).setTag("mBusinessPopupView");
		((FrameLayout) activity.findViewById(UIUtils.getCurrentViewId())).addView(popupView);

		Animation slideUpAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.slide_bottom_up);
		popupView.findViewById(R.id.fl_BusinessTotalPopup).setAnimation(slideUpAnimation);

		TextView tvRejectTeamJoin = popupView.findViewById(R.id.tv_ExistAccountTeamJoin3);
		tvRejectTeamJoin.setText(String.format(activity.getString(R.string.text_flow_reject_team_join), BizPref.Config.getSubDomainName(activity)));

		View btnLogoutExistAccount = popupView.findViewById(R.id.btn_ExistAccountButton3);
		btnLogoutExistAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
				popupView.setVisibility(View.GONE);
				GAUtils.logEvent(activity, "POPUP_RESJOIN  click_logout");
			}
		});

		popupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup3).setVisibility(View.VISIBLE);
	}

	/**
	 * Runs navigateToMain and prints any exception instead of passing it on, so reply handlers and
	 * request methods keep going.
	 */
	private void proceedToMain() {
		try {
			navigateToMain();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation and logs out only when the positive button is pressed.
	 */
	public void showLogoutDialog() { 
		new MaterialDialog.Builder(activity)
				.title(R.string.menu_notification)
				.content(R.string.text_question_logout)
				.positiveText(R.string.text_confirm)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						logout();
					}
				}).show();
	}

	private void logout() {
		logoutWithClient(null);
	}

	/**
	 * Ends the session. A connected Google client is released from auto-manage and disconnected,
	 * which requires the activity to be a FragmentActivity for the cast. The two message files in
	 * the app's files directory are deleted if present. Notifications are turned back on, the
	 * stored configuration is cleared and the task restarts at Walkthroughs with ISLEAVE false.
	 */
	private void logoutWithClient(GoogleApiClient googleApiClient) {
		// The push request is sent only when a token is stored; an empty token skips it. It reads
		// the token and user from BizPref, so it must come before clearConfig.
		if(!TextUtils.isEmpty(BizPref.Config.getFcmToken(activity))) {
			msgTrSend("COLABO2_FCM_PUSH_D001");
		}

		if (googleApiClient != null && googleApiClient.isConnected()) {
			googleApiClient.stopAutoManage((FragmentActivity) activity);
			googleApiClient.disconnect();
		}

		String failMessageUrl = activity.getFilesDir() + File.separator + "failMessage.dat";
		File file = new File(failMessageUrl);

		if (file.exists()) { file.delete(); }

		failMessageUrl = activity.getFilesDir() + File.separator + "sendingMessage.dat";
		file = new File(failMessageUrl);

		if (file.exists()) { file.delete(); }

		// Must run before clearConfig below, because msgTrSend builds this request from stored
		// preferences.
		msgTrSend("COLABO2_LOGOUT_R001");

		((BaseActivity)activity).getCollabo().setNotificationsEnabled(true);
		BizPref.Config.clearConfig(activity);
		Intent intent = new Intent(activity,Walkthroughs.class);
		intent.putExtra("ISLEAVE",false);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Does nothing until a join check or request popup has run; after that it clears popupView and
	 * runs checkTeamJoinRequest again.
	 */
	public void refreshRequestTeamJoin() {
		PrintLog.printSingleLog("LoginApi", "refreshRequestTeamJoin // isRequestTeamJoin >> " + isRequestTeamJoin);

		if(isRequestTeamJoin) {
			popupView = null;
			checkTeamJoinRequest();
		}
	}

	/**
	 * ID/PW 로그인 (COLABO2_LOGIN_R002)
	 */
	public void requestLoginWithBizplay(@NonNull String id, @NonNull String password) {
		// Sends the R002 ID/password login unless a login is already stored; in that case it goes
		// straight to proceedToMain. The password is kept for the browser step. loginGubun and
		// userId are set on both paths, after the send call; saveLoginResponse reads loginGubun
		// when the reply is saved.
		try {
			PrintLog.printSingleLog("LoginApi", "requestLoginR102WithBizplay // is logined >> " + BizPref.Config.isLogined(activity));
			PrintLog.printSingleLog("LoginApi", "userId >> " + id+" // pwd >> ****");
			PrintLog.printSingleLog("LoginApi", "getUserId >> " + BizPref.Config.getUserId(activity));
			PrintLog.printSingleLog("LoginApi", "getRGSN_DTTM >> " + BizPref.Config.getRegisterDateTime(activity));
			if(!BizPref.Config.isLogined(this.activity)) {
				TX_COLABO2_LOGIN_R002_REQ req = new TX_COLABO2_LOGIN_R002_REQ(activity, "COLABO2_LOGIN_R002");
				req.setUserId(id);
				req.setPwd(password);
				req.setPtlId(BizPref.Config.getPtlId(activity));
				req.setChnlId(BizPref.Config.getChannelId(activity));
				this.password = password;
				this.comTran.requestTranWithFlag("COLABO2_LOGIN_R002", req.getSendMessage(), this.showProgress);
			} else {
				this.proceedToMain();
			}

			this.loginGubun = "0";
			this.userId = id;
		} catch(Exception e) {
			Log.d("LoginApi", "requestLoginR102WithBizplay >> error");
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * 로그인 요청 (COLABO2_LOGIN_R003)
	 */
	public void requestLoginWithEmail(@NonNull String loginGb
		, @NonNull String id
		, @NonNull String userNm
		, @Nullable String prfPht
		, @Nullable String domain) {
		// Sends an R003 login with the caller's login code, ID and name but no email; an already
		// signed-in user goes to proceedToMain instead. A non-empty domain is sent and saved, and
		// the photo value is sent only when non-empty.
		try {
			PrintLog.printSingleLog("LoginApi", "requestLoginR103 // is logined >> " + BizPref.Config.isLogined(this.activity));
			PrintLog.printSingleLog("LoginApi", "userId >> " + id);
			PrintLog.printSingleLog("LoginApi", "getUserId >> " + BizPref.Config.getUserId(activity));
			PrintLog.printSingleLog("LoginApi", "getRGSN_DTTM >> " + BizPref.Config.getRegisterDateTime(activity));
			if(!BizPref.Config.isLogined(this.activity)) {
				TX_COLABO2_LOGIN_R003_REQ tran = new TX_COLABO2_LOGIN_R003_REQ(this.activity, "COLABO2_LOGIN_R003");
				tran.setIdGb(loginGb);
				tran.setUserId(id);
				tran.setUserName(userNm);

				if(!TextUtils.isEmpty(domain)) {
					tran.setSubDomain(domain);
					BizPref.Config.setSubDomain(this.activity, domain);
				}

				if(!TextUtils.isEmpty(prfPht)) {
					tran.setProfilePhoto(prfPht);
				}

				this.comTran.requestTranWithFlag(
						"COLABO2_LOGIN_R003"
						, tran.getSendMessage()
						, this.showProgress);
			} else {
				this.proceedToMain();
			}

			this.loginGubun = loginGb;
			this.userId = id;
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * 일반 이메일 계정 로그인 요청
	 */
	public void requestLoginR103WithEmail(@NonNull String loginGb
			, @NonNull String id
			, @NonNull String usrEml
			, @NonNull String userNm
			, @Nullable String prfYn
			, @Nullable String domain) {
		// Picks one of three cases from the stored login state and the email. Signed in with an
		// empty email, it only logs and records loginGubun and userId. Not signed in, it sends
		// R003 through sendLoginR003Request. Signed in with an email, it goes to proceedToMain. A
		// non-empty domain is saved before this choice, on every path.
		try {
			PrintLog.printSingleLog("LoginApi", "requestLoginR103 // is logined >> " + BizPref.Config.isLogined(this.activity));
			PrintLog.printSingleLog("LoginApi", "userId >> " + id);
			PrintLog.printSingleLog("LoginApi", "userEmail >> " + usrEml);
			PrintLog.printSingleLog("LoginApi", "getUserId >> " + BizPref.Config.getUserId(activity));
			PrintLog.printSingleLog("LoginApi", "getRGSN_DTTM >> " + BizPref.Config.getRegisterDateTime(activity));

			if(!TextUtils.isEmpty(domain)) {
				BizPref.Config.setSubDomain(this.activity, domain);
			}

			if(BizPref.Config.isLogined(this.activity) && usrEml.equals("")) {
				PrintLog.printSingleLog("LoginApi","requestLoginR103 >> 1");
			} else if(!BizPref.Config.isLogined(this.activity)) {
				PrintLog.printSingleLog("LoginApi","requestLoginR103 >> 2");
				PrintLog.printSingleLog("LoginApiStep","2");
				sendLoginR003Request(loginGb, id, usrEml, userNm, prfYn, domain);
			} else {
				PrintLog.printSingleLog("LoginApi", "requestLoginR103 >> 3");
				proceedToMain();
			}

			this.loginGubun = loginGb;
			this.userId = id;
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * 플로우 계정으로 로그인 요청
	 */
	public void requestLoginR103WithFlowAccount(@NonNull String userId
			, @NonNull String password
			, @Nullable String domain) {
		// R003 login with login code "1" and a password. If the user is already signed in, it
		// skips the login and sends the category request, whose reply leads to proceedToMain.
		try {
			PrintLog.printSingleLog("LoginApi", "requestLoginR103WithFlowAccount // is logined >> " + BizPref.Config.isLogined(activity));
			PrintLog.printSingleLog("LoginApi", "userId >> " + userId+" // pwd >> ****");
			PrintLog.printSingleLog("LoginApi", "getUserId >> " + BizPref.Config.getUserId(activity));
			PrintLog.printSingleLog("LoginApi", "getRGSN_DTTM >> " + BizPref.Config.getRegisterDateTime(activity));

			if(!BizPref.Config.isLogined(this.activity)) {
				TX_COLABO2_LOGIN_R003_REQ tran = new TX_COLABO2_LOGIN_R003_REQ(activity, "COLABO2_LOGIN_R003");
				tran.setIdGb("1");
				tran.setUserId(userId);
				tran.setPassword(password);
				if(!TextUtils.isEmpty(domain)) {
					tran.setSubDomain(domain);
					BizPref.Config.setSubDomain(this.activity, domain);
				}
				this.comTran.requestTranWithFlag(
						"COLABO2_LOGIN_R003"
						, tran.getSendMessage()
						, this.showProgress);
			} else {
				msgTrSend("COLABO2_FLD_L102");

			}

			this.loginGubun = "1";
			this.userId = userId;
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * R003 login with login code "5", the password and the device ID. When not yet signed in,
	 * compId is sent only if non-empty but is always saved as the sub-domain, even when empty.
	 * loginGubun becomes "1", the same as the account path, not "5".
	 */
	public void requestLoginR103WithEnageAccount(@NonNull String userId
			, @NonNull String password
			, @NonNull String compId) {
		try {
			PrintLog.printSingleLog("LoginApi", "requestLoginR103WithEnageAccount // is logined >> " + BizPref.Config.isLogined(activity));
			PrintLog.printSingleLog("LoginApi", "userId >> " + userId+" // pwd >> ****");
			PrintLog.printSingleLog("LoginApi", "getUserId >> " + BizPref.Config.getUserId(activity));
			PrintLog.printSingleLog("LoginApi", "getRGSN_DTTM >> " + BizPref.Config.getRegisterDateTime(activity));

			if(!BizPref.Config.isLogined(this.activity)) {
				TX_COLABO2_LOGIN_R003_REQ tran = new TX_COLABO2_LOGIN_R003_REQ(activity, "COLABO2_LOGIN_R003");
				tran.setIdGb("5");
				tran.setUserId(userId);
				tran.setPassword(password);
				tran.setDuid(BizPref.Config.getDeviceId(activity));
				if(!TextUtils.isEmpty(compId)) {
					tran.setSubDomain(compId);
				}
				BizPref.Config.setSubDomain(this.activity, compId);
				this.comTran.requestTranWithFlag(
						"COLABO2_LOGIN_R003"
						, tran.getSendMessage()
						, this.showProgress);
			} else {
				msgTrSend("COLABO2_FLD_L102");
			}

			this.loginGubun = "1";
			this.userId = userId;
		} catch(Exception e) {
			ErrorUtils.showErrorDialog(this.activity,"오류가 발생하였습니다", e);
		}
	}
}
