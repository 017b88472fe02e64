/*
 * Creates a group from a typed name. A click checks that the name is non-empty and has no special
 * characters, then asks for confirmation, and only a positive answer calls createGroup. msgTrSend
 * then sends the stored user id and registration datetime with the name. msgTrRecv handles the
 * reply by result code: 0000 or 5200 finish with result 2, 1000 opens the waiting screen and
 * forwards its result through handleResult, and any other code shows the server message.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupCreate_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupCreate_RES;
import com.brilalin.sws.comm.tran.BizInterface;

public class GroupMakeActivity extends BaseActivity implements  BizInterface, View.OnClickListener {

	private EditText groupNameEdit;
	private Button makeButton;
	private ComTran comTran;
	/**
	 * Captured when the button is clicked and read again by msgTrSend and msgTrRecv. Edits to the
	 * field after confirming do not change what is sent.
	 */
	private String groupName;
	
	private void setupActionBar() {
		ActionBar ab = getSupportActionBar();
		
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getString(R.string.activity_title_group_make));
	}
	
	/**
	 * Registered as a field initializer, so it runs before onCreate. registerForActivityResult
	 * must be called before the activity is started.
	 */
	private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> handleResult(result));

	/**
	 * Forwards the child's code. For example, GroupAllowReadyActivity always returns 3, so this
	 * screen also finishes with 3.
	 */
	private void handleResult(androidx.activity.result.ActivityResult result){
		setResult(result.getResultCode());
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.group_make);
			
			groupNameEdit = findViewById(R.id.group_make_text);
			makeButton = findViewById(R.id.group_make_btn);
			makeButton.setOnClickListener(this);
			
			setupActionBar();
			
			comTran = new ComTran(this, this);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.reportException(e);

			new MaterialDialog.Builder(this).title(R.string.menu_notification).content("오류가 발생하였습니다")
					.positiveText(R.string.text_confirm).show();
		}
	}
	
	public void createGroup() {
		msgTrSend("groupCreate");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.group_make_btn:
				groupName = groupNameEdit.getText().toString();
				// The confirmation text is built before validation and is used only if both checks
				// pass.
				String s = String.format(getString(R.string.question_group_new_make), groupName);
				
				// Only an exactly empty name is rejected here. A name of spaces goes on to the
				// special-character check.
				if (groupName.equals("")) {
					UIUtils.CollaboToast.makeText(this, getString(R.string.input_group_name), Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (FormatUtil.hasSpecialCharacter(groupName)) {
					UIUtils.CollaboToast.makeText(this, getString(R.string.not_allow_special_text), Toast.LENGTH_SHORT).show();
					return;
				}

				// Nothing is sent unless the user confirms; the negative button only closes the
				// dialog.
				new MaterialDialog.Builder(this).title(R.string.menu_notification).content(s)
						.positiveText(R.string.text_confirm).onPositive(
						new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								createGroup();
							}
						}
						).negativeText(R.string.text_cancel)
						.show();
				
				break;
		}
	}

	@Override
	public void msgTrSend(String command) {
		try {
			if (command.equals("groupCreate")) {
				TX_groupCreate_REQ req = new TX_groupCreate_REQ(this, command);
				
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
				// The same name is sent both as the group introduction and as the business name.
				req.setUseInttInrd(groupName);
				req.setBsnnNm(groupName);
				
				comTran.requestTran(command, req.getSendMessage());
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrRecv(String command, Object obj) {
		try {
			if (command.equals("groupCreate")) {
				TX_groupCreate_RES res = new TX_groupCreate_RES(this, obj, command);
					
				// Both codes are treated as success and return result 2, which GroupIntroActivity
				// passes to its own caller.
				if (res.getRsltCd().equals("0000") || res.getRsltCd().equals("5200")) {
					setResult(2);
					finish();
				} else if (res.getRsltCd().equals("1000")) {
					// The group awaits approval: show the waiting screen.
					UIUtils.CollaboToast.makeText(this, res.getRsltMsg(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(this, GroupAllowReadyActivity.class);
					// The user who makes the group is its admin; the name is the one entered.
					intent.putExtra("ADMIN_NM", BizPref.Config.getUserName(this));
					intent.putExtra("CMNM", groupName);
					resultLauncher.launch(intent);
				} else {
					// On any other code the screen stays open, so the user can change the name and
					// try again.
					UIUtils.CollaboToast.makeText(this, res.getRsltMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrCancel(String command) {}

	@Override
	public void msgTrError(String command) {}
}
