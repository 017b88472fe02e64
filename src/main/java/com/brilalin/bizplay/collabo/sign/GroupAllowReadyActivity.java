/*
 * Shows a waiting screen with the admin name and group name taken from the ADMIN_NM and CMNM
 * extras. Result 3 is set at the start, so however the screen closes, its caller receives 3.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

public class GroupAllowReadyActivity extends BaseActivity {

	private TextView adminText, cmnmText;
	private String adminName, cmnm;
	
	private void setupActionBar() {
		ActionBar ab = getSupportActionBar();
		
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getString(R.string.activity_title_group_allow_ready));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything can fail, so a back press or a setup error still returns 3.
		setResult(3);
		
		try {
			setContentView(R.layout.group_allow_ready);
			
			Intent intent = getIntent();
			// getExtras() is called directly, so an intent with no extras throws here and ends in
			// the error dialog below.
			adminName = intent.getExtras().getString("ADMIN_NM");
			cmnm = intent.getExtras().getString("CMNM");
			
			adminText = findViewById(R.id.gar_admin_text);
			cmnmText = findViewById(R.id.gar_cmnm_text);
			
			// The admin label is the string resource followed directly by the name, with no
			// separator added.
			adminText.setText(getString(R.string.group_admin_text) + adminName);
			cmnmText.setText(cmnm);
			
			setupActionBar();
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);

			new MaterialDialog.Builder(this).title(R.string.menu_notification).content("오류가 발생하였습니다")
					.positiveText(R.string.text_confirm).show();
		}
	}
}
