/*
 * Lets the user create a new category or rename an existing one, in a full-screen activity.
 * onCreate reads the mode and the category from the intent, and initViews then wires the inputs
 * and sets the title and save label for that mode. Saving with a name that is not blank after
 * trimming calls msgTrSend with COLABO2_FLD_C101 to create or COLABO2_FLD_U101 to update.
 * msgTrSend builds the request from the stored user id, the register time and the typed name, and
 * sends it through ComTran with this activity as the callback. msgTrRecv closes the screen with
 * RESULT_OK when either code replies.
 */
package com.brilalin.bizplay.collabo.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class CreateCategory extends BaseActivity implements BizInterface {

	private EditText							nameInput								;
	private TextView							saveText								;
	private RelativeLayout						saveLayout								;
	private GridView							categoryGrid							;

	/**
	 * Holds the create-or-modify flag; it must be set before initViews, because both the title
	 * setup and the save click read it.
	 */
	private Extra_Category						extraCategory							;
	/**
	 * The category taken from the intent under the CategoryItem simple name; only modify mode
	 * reads it, to prefill the name and to send its id.
	 */
	private CategoryItem						categoryItem							;

	private void initViews() {

		saveText								= findViewById(R.id.tv_Save);
		saveLayout								= findViewById(R.id.rl_Save);
		nameInput								= findViewById(R.id.et_CategoryName);
		categoryGrid							= findViewById(R.id.grd_CategorySelector);

		// The save button is enabled only while the field is non-empty and focusable. A name of
		// only spaces still enables it; the trim check on save rejects it.
		nameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				if (nameInput.isFocusable()) {

					if (TextUtils.isEmpty(charSequence)) {
						saveText.setTextColor(getResources().getColor(R.color.default_text_color_gray));
						saveText.setEnabled(false);
					}
					else {
						saveText.setTextColor(getResources().getColor(R.color.colorTitlebarButtonText));
						saveText.setEnabled(true);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});

		findViewById(R.id.rl_Back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				finish();
			}
		});

		findViewById(R.id.rl_Save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The trim makes "   " count as empty, but the name that is sent is the untrimmed
				// text.
				if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
					new MaterialDialog.Builder(CreateCategory.this)
							.title(R.string.menu_notification)
							.content(R.string.category_name_input_null)
							.positiveText(R.string.text_confirm)
							.show();
				}
				else {
					// create a new category or modify the existing one
					if (extraCategory.param.isCategoryCreate()) {
						msgTrSend("COLABO2_FLD_C101");
					}
					else {
						msgTrSend("COLABO2_FLD_U101");
					}

					// The analytics event is logged once the request has been issued, for both
					// create and update.
					GAUtils.logEvent(CreateCategory.this, GAEventsConstants.CREATE_CATEGORY.createButtonClickEvent);
				}
			}
		});

		// The title and save label depend on the mode; in create mode the save text starts gray
		// until the watcher reacts to typing.
		TextView title = findViewById(R.id.tv_Title);

		if (extraCategory.param.isCategoryCreate()) {
			title.setText(getString(R.string.category_popup_title_create));
			saveText.setText(getString(R.string.text_create));
			saveText.setTextColor(getResources().getColor(R.color.default_text_color_gray));
		}
		else {
			title.setText(getString(R.string.category_popup_title_modify));
			saveText.setText(getString(R.string.text_save));
			// The watcher is already attached, so prefilling the old name runs it and sets the
			// save button's enabled state and color from that name.
			nameInput.setText(categoryItem.getCategoryName());
			saveText.setTextColor(getResources().getColor(R.color.colorTitlebarButtonText));
		}
	}

	@Override public void msgTrRecv(String trCode, Object trObject) {

		// Both the create reply and the update reply end the screen with RESULT_OK, so the caller
		// can refresh; replies with other codes are ignored.
		if (trCode.equals("COLABO2_FLD_C101") ||
			trCode.equals("COLABO2_FLD_U101")) {

			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Errors and cancels are not handled here, and setNotifyOnError(false) silences ComTran's own
	 * notice, so the screen stays open without a message.
	 */
	@Override public void msgTrError(String trCode) {}

	@Override public void msgTrCancel(String trCode) {}

	@Override
	public void msgTrSend(String trCode) {

		try {
			ComTran comTran = new ComTran(this, this);
			comTran.setNotifyOnError(false);

			if (trCode.equals("COLABO2_FLD_C101")) {

				TX_COLABO2_FLD_C101_REQ req = new TX_COLABO2_FLD_C101_REQ(this, trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				// The icon code is sent as an empty string for both create and update.
				req.setIcoCode("");
				req.setColaboFldNm(nameInput.getText().toString());

				comTran.requestTranWithFlag(trCode, req.getSendMessage(), true);
			}
			else if (trCode.equals("COLABO2_FLD_U101")) {

				TX_COLABO2_FLD_U101_REQ req = new TX_COLABO2_FLD_U101_REQ(this, trCode);
				req.setUserId(BizPref.Config.getUserId(this));
				req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
				req.setIcoCode("");
				// The id of the category passed in the intent selects which category the update
				// renames.
				req.setColaboFldSrno(categoryItem.getCategoryId());
				req.setColaboFldNm(nameInput.getText().toString());

				comTran.requestTranWithFlag(trCode, req.getSendMessage(), true);
			}
		}
		catch (Exception e) {
			// Any exception while building or sending a request is shown in an error dialog
			// instead of propagating.
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.create_category);

			// Both extras are read before initViews, because initViews dereferences
			// extraCategory.param at once.
			extraCategory = new Extra_Category(this, getIntent());
			categoryItem = getIntent().getParcelableExtra(CategoryItem.class.getSimpleName());

			initViews();

			GAUtils.logEvent(this, GAEventsConstants.CREATE_CATEGORY.screenName);
		}
		catch (Exception e) {
			ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Runs on every start, including a return from the background, not only on first creation.
		checkLockScreen();
	}
}
