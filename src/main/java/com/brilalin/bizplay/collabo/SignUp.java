/*
 * Deprecated entry screen with two buttons: sign up opens the member URL from stored menu info in
 * BizBrowser, or shows a notice when that URL is empty; log in opens LoginByID and closes this
 * screen. Each handled click is logged through GAUtils with its own label.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_MM_RES_MENU_INFO;

import org.json.JSONArray;

@Deprecated
public class SignUp extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.singup_layout);

		findViewById(R.id.ll_initiation).setOnClickListener(this);
		findViewById(R.id.ll_initiatio_login).setOnClickListener(this);

		GAUtils.logUnusedEvent(this, "LOGIN_FIRST");
	}

	@Override
	public void onClick(View v) {

		try {
			// The stored menu info JSON is parsed on every click, even for login; if parsing fails
			// the error dialog shows and no event is logged.
			TX_COLABO_MM_RES_MENU_INFO MENU_INFO = new TX_COLABO_MM_RES_MENU_INFO(
					SignUp.this, new JSONArray(BizPref.Config.getMenuInfo(this)), 
							"MM0001");
			
			String gaLabel = "";
			
			switch (v.getId()) {
			case R.id.ll_initiation:
				
				if(!TextUtils.isEmpty(MENU_INFO.getMemberUrl())){
					Intent it = new Intent(this, BizBrowser.class);

					it.putExtra("URL", MENU_INFO.getMemberUrl());
					startActivity(it);
				}else{

					new MaterialDialog.Builder(this)
							.title(R.string.menu_notification)
							.content(R.string.singup_alert)
							.positiveText(R.string.text_confirm)
							.show();
				}
				
				gaLabel = "LOGIN_FIRST signup_click";
				break;
			case R.id.ll_initiatio_login:
				Intent it = new Intent(this, LoginByID.class);
				startActivity(it);
				// Only the login path closes this screen; the signup path leaves it under the
				// browser.
				finish();
				
				gaLabel = "LOGIN_FIRST login_click";
				break;

			default:
				// Clicks on other views return before any event is logged.
				return;
			}
			
			GAUtils.logEvent(this, gaLabel);

		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}

	}
}
