/*
 * Entry screen that offers to make a new group or use an existing one, and opens GroupMakeActivity
 * or GroupSearchActivity for a result. Any child result other than cancelled is passed up as this
 * screen's own result, and the screen then finishes. Pressing back returns 1.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;

public class GroupIntroActivity extends BaseActivity implements View.OnClickListener {

	private void setupActionBar() {
		ActionBar ab = getSupportActionBar();
		
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getString(R.string.activity_title_group));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.group_intro);
			
			findViewById(R.id.btn_group_new).setOnClickListener(this);
			findViewById(R.id.btn_group_use).setOnClickListener(this);
			
			setupActionBar();
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);

			new MaterialDialog.Builder(this).title(R.string.menu_notification).content("오류가 발생하였습니다")
					.positiveText(R.string.text_confirm).show();
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		Intent intent = null;
		switch(vid) {
			case R.id.btn_group_new:
				intent = new Intent(this, GroupMakeActivity.class);
				// Both buttons use request code 0, and onActivityResult does not tell them apart.
				startActivityForResult(intent, 0);
				
				break;
				
			case R.id.btn_group_use:
				intent = new Intent(this, GroupSearchActivity.class);
				startActivityForResult(intent, 0);
				
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		PrintLog.printSingleLog("sds", "group intro >> result code >> " + resultCode);
		
		// RESULT_CANCELED is 0. If a child finishes with 2 (success) or 3 (awaiting approval),
		// this screen finishes with that same code. A child that returns 0 leaves this screen
		// open.
		if (resultCode != Activity.RESULT_CANCELED) {
			setResult(resultCode);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Set before super.onBackPressed(), which finishes the activity, so the caller receives 1
		// instead of the default cancelled result.
		setResult(1);
		
		super.onBackPressed();
	}
}
