/*
 * Hosts GroupSearchListFragment in group_search_list_layout and passes it this activity's intent
 * extras as arguments. Its public methods open the group-make or waiting screen, show a long
 * toast, or finish with a result code: 1 for cancelled and 2 for succeeded. A result from the
 * waiting screen is forwarded as this screen's own result, and the screen then finishes.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class GroupSearchActivity extends BaseActivity {

	private Fragment listFragment = null;

	private void setupActionBar() {
		ActionBar ab = getSupportActionBar();
		
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getString(R.string.activity_title_group_search));
	}

	/**
	 * Registered as a field initializer so the launcher exists before the activity starts, as
	 * registerForActivityResult requires.
	 */
	private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> handleResult(result));

	/**
	 * For example, the waiting screen returns 3, so this screen finishes with 3 and
	 * GroupIntroActivity then finishes with 3 as well.
	 */
	private void handleResult(androidx.activity.result.ActivityResult result){
		setResult(result.getResultCode());
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.group_search);
			
			setupActionBar();
			
			listFragment = new GroupSearchListFragment();
			// Every extra from the launching intent becomes the fragment's arguments, or null if
			// there are none.
			listFragment.setArguments(getIntent().getExtras());
			showFragment(listFragment, "group_search_list_fragment");
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);

			new MaterialDialog.Builder(this).title(R.string.menu_notification).content("오류가 발생하였습니다")
					.positiveText(R.string.text_confirm).show();
		}
	}
	
	public void openGroupMake() {
		Intent intent = new Intent(this, GroupMakeActivity.class);
		// Started without a result callback, so GroupMakeActivity's result codes do not reach this
		// screen, and this screen stays open.
		startActivity(intent);
	}
	
	public void showLongToast(String s) {
		UIUtils.CollaboToast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	public void openAllowReady(GroupData group) {
		Intent intent = new Intent(this, GroupAllowReadyActivity.class);
		intent.putExtra("ADMIN_NM", group.getAdminName());
		intent.putExtra("CMNM", group.getGroupName());
		resultLauncher.launch(intent);
	}
	
	public void showFragment(Fragment fragment, String id) {	
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// replace removes any fragment already in the container, so calling this again swaps the
		// list rather than stacking a new one.
		ft.replace(R.id.group_search_list_layout, fragment, id);
		ft.commit();
	}
	
	public void finishCanceled() {
		// 1 is a non-cancelled code, so GroupIntroActivity forwards it and closes too.
		setResult(1);
		finish();
	}

	public void finishSucceeded() {
		// 2 matches the success code GroupMakeActivity returns, so callers see the same code
		// whether the group was made or an existing one was used.
		setResult(2);
		finish();
	}
}
