/*
 * Runs an ID-and-password login screen. onCreate inflates the login layout, tags the root view
 * "LoginView", pre-fills the stored user ID, underlines the sign-up text and routes four clicks to
 * onClick. For the login button, onClick rejects an empty ID or password with a notice dialog;
 * otherwise it hides the keyboard and calls LoginApi.requestLoginWithBizplay. The sign-up, find-ID
 * and find-password links open BizBrowser with a URL from BizPref, or show a dialog when that URL
 * is empty. The Done key on the password field reuses the login button's click.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.sws.comm.util.ComUtil;

/**
 * ID 로그인 화면
 *
 */
public class LoginByID extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-private and assigned in onCreate; onClick reads both fields for the login request.
	 */
	EditText idInput = null;
	EditText passwordInput = null;
	private LinearLayout autoLoginLayout;
	@Override
	public void onClick(View view) {
		// All three URLs are read on every click, even for the login button, before the switch
		// picks a branch.
		int id = view.getId();
		try {
			String regUrl = BizPref.Config.getMemberUrl(LoginByID.this);
			String findIdUrl = BizPref.Config.getForgetIdUrl(LoginByID.this);
			String findPwUrl = BizPref.Config.getForgetPwUrl(LoginByID.this);
			Intent intent = null;
			MaterialDialog.Builder builder = null;
			switch (id) {
				case R.id.btn_login:
					// The check compares against exactly "", so whitespace-only input passes and
					// is sent.
					if ("".equals(idInput.getText().toString())) {
						builder = new MaterialDialog.Builder(this)
								.title(R.string.menu_notification)
								.content(R.string.input_userid)
								.positiveText(R.string.text_confirm);

						builder.show();

						return;
					}

					if ("".equals(passwordInput.getText().toString())) {
						builder = new MaterialDialog.Builder(this)
								.title(R.string.menu_notification)
								.content(R.string.input_password)
								.positiveText(R.string.text_confirm);
						builder.show();

						return;
					}

					// The keyboard is hidden before the request starts.
					ComUtil.softkeyboardHide(this, passwordInput);

					final LoginApi loginApi = new LoginApi(this);
					// Unlike LoginByAll, the progress flag is not set here before the request.
					loginApi.requestLoginWithBizplay(
							idInput.getText().toString(),
							passwordInput.getText().toString());

					break;
				// A null or empty sign-up URL shows a notice dialog; otherwise the URL is passed
				// to BizBrowser as the "URL" extra. The analytics event is logged in both cases.
				case R.id.tv_join:
					if(TextUtils.isEmpty(regUrl)) {
						builder = new MaterialDialog.Builder(this)
								.title(R.string.menu_notification)
								.content(R.string.singup_alert)
								.positiveText(R.string.text_confirm);
						builder.show();
					} else {
						intent = new Intent(LoginByID.this, BizBrowser.class);
						intent.putExtra("URL", regUrl);
						startActivity(intent);
					}

					GAUtils.logEvent(LoginByID.this , "LOGIN_FIRST signup_click");
					break;
				// Same pattern as sign-up, but no analytics event is logged.
				case R.id.tv_find_id:
					if (TextUtils.isEmpty(findIdUrl)) {
						builder = new MaterialDialog.Builder(this)
								.title(R.string.menu_notification)
								.content(R.string.singup_alert)
								.positiveText(R.string.text_confirm);
						builder.show();
					} else {
						intent = new Intent(LoginByID.this, BizBrowser.class);
						intent.putExtra("URL", findIdUrl);
						startActivity(intent);
					}
					break;
				case R.id.tv_find_pwd:
					if (TextUtils.isEmpty(findPwUrl)) {
						builder = new MaterialDialog.Builder(this)
								.title(R.string.menu_notification)
								.content(R.string.singup_alert)
								.positiveText(R.string.text_confirm);
						builder.show();
					} else {
						intent = new Intent(LoginByID.this, BizBrowser.class);
						intent.putExtra("URL", findPwUrl);
						startActivity(intent);
					}
					break;
			}
		} catch (Exception e) {
			// Exceptions are only reported through ErrorUtils; no dialog is shown to the user.
			ErrorUtils.reportException(e);
		}
	}

	private Toast exitToast;

	private long lastBackPressTime = 0;

	private TextView joinTextView;

	public void showFinishToast(){
		exitToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
		exitToast.show();
	}

	@Override
	public void finish() {
		super.finish();
		// -1 is passed for both transition animations, matching the call after super.onCreate.
		overridePendingTransition(-1,-1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(-1,-1);

		try {
			setContentView(R.layout.login);
			// The root view's tag is what onBackPressed inspects to decide how back is handled.
			findViewById( UIUtils.getRootViewId() ).setTag("LoginView");

			idInput = findViewById(R.id.et_id);
			passwordInput = findViewById(R.id.et_pw);

			autoLoginLayout = findViewById(R.id.iv_auto_login);

			joinTextView = findViewById(R.id.tv_join);
			SpannableString spannableString = new SpannableString(getString(R.string.text_signup));
			UnderlineSpan underlineSpan = new UnderlineSpan();
			// The underline covers the whole string, from index 0 to its length, with flags 0.
			spannableString.setSpan(underlineSpan,0,spannableString.length(),0);
			joinTextView.setText(spannableString);

			findViewById(R.id.btn_login).setOnClickListener(this);
			findViewById(R.id.tv_join).setOnClickListener(this);

			findViewById(R.id.tv_find_id).setOnClickListener(this);
			findViewById(R.id.tv_find_pwd).setOnClickListener(this);

			// Pre-fills the last stored user ID so that usually only the password needs typing.
			idInput.setText(BizPref.Config.getUserId(this));

			Bundle bundle = new Bundle();
			// The current room id is added to the analytics bundle as an invitation key.
			GAUtils.addInvitationKey(bundle, getCollabo().getCurrentRoomId());
			GAUtils.logUnusedEventWithBundle(this, GAEventsConstants.LOGIN.screenName, bundle);

			passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
					// The Done key clicks the login button, so the empty-field checks and the
					// request both run through onClick. Returning false leaves the event to
					// default handling as well.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						LoginByID.this.findViewById(R.id.btn_login).performClick();
					}
					return false;
				}
			});

		} catch (Exception e) {
			autoLoginLayout.setVisibility(View.GONE);

			ErrorUtils.showErrorDialog( this , "오류가 발생하였습니다" ,  e );
		}
	}

	public void onActivityFinish(View view) {
		finish();
	}

	/**
	 * Back uses the default handling unless the root tag is the "ReviewListView" literal. In that
	 * case, two presses within 2000 ms close every activity in the task affinity.
	 */
	@Override
	public void onBackPressed() {
		if (findViewById(UIUtils.getRootViewId()).getTag() == "ReviewListView") {
			if (System.currentTimeMillis() > lastBackPressTime + 2000) {
				lastBackPressTime = System.currentTimeMillis();
				showFinishToast();
			} else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
				ActivityCompat.finishAffinity(this);
				exitToast.cancel();
			}
		} else {
			super.onBackPressed();
		}
	}

}
