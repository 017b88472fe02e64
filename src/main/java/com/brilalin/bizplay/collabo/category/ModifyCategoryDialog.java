/*
 * Shows an in-place dialog that renames a category and reports the result to a listener. The
 * builder caches its inflated view and its AlertDialog, so one instance can be reused for many
 * items. Each showModifyDialog call rebinds the click handlers to the given item and position and
 * prefills the name. Tapping modify with non-empty text sends COLABO2_FLD_U101 through ComTran and
 * closes the dialog. When the reply arrives, the listener receives the code, the reply object, and
 * the name and position captured at send time.
 */
package com.brilalin.bizplay.collabo.category;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class ModifyCategoryDialog extends AlertDialog.Builder {

	/**
	 * The name and position let the caller update its list row without re-reading the server
	 * reply.
	 */
	public interface OnTrRecvListener {
		void onTrReceived(String trCode, Object object, String name, int position);
	}

	private Activity					activity;

	private View						dialogView			= null;
	/**
	 * Null until the first showModifyDialog call, which creates it; the click handlers dereference
	 * it.
	 */
	private AlertDialog					dialog				= null;

	private EditText					nameInput			;
	private Button						modifyButton		;
	private TextView					cancelView			;

	private OnTrRecvListener			listener			;

	private CategoryItem				categoryItem		;
	private int							position			;

	public ModifyCategoryDialog(Context context) {

		super(context);
		// The context must be an Activity; any other context throws ClassCastException here.
		this.activity = (Activity) context;
	}

	public void setOnTrRecvListener(OnTrRecvListener listener) {

		this.listener = listener;
	}

	public void showModifyDialog(CategoryItem categoryItem, int position) {

		if (dialogView == null) {
			dialogView = activity.getLayoutInflater().inflate(R.layout.create_category_dialog, null);
		}

		// setView matters only on the first call, because create() runs just once and later calls
		// reuse that dialog.
		setView(dialogView);

		// These fields are overwritten on each call, so the handlers always act on the latest
		// item.
		this.position = position;
		this.categoryItem = categoryItem;

		cancelView = dialogView.findViewById(R.id.btn_Cancel);
		nameInput = dialogView.findViewById(R.id.et_CategoryName);
		modifyButton = dialogView.findViewById(R.id.btn_ModifyCategory);

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {

				dialog.cancel();
			}
		});

		modifyButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {

				// Only an empty field is rejected; the text is not trimmed.
				if (!TextUtils.isEmpty(nameInput.getText().toString())) {
					try {
						final String sentName = nameInput.getText().toString();
						// Captured at click time, so a later showModifyDialog call for another row
						// does not change what this reply reports.
						final int sentPosition = position;
						ComTran comTran = new ComTran(activity, new BizInterface() {

							@Override public void msgTrRecv(String trCode, Object trObject) {

								// With no listener set, the reply is dropped.
								if (listener != null) {

									// The name and position are those captured when the request
									// was sent.
									listener.onTrReceived(trCode, trObject, sentName, sentPosition);
								}
							}

							@Override public void msgTrError(String trCode) {}

							@Override public void msgTrCancel(String trCode) {}

							@Override public void msgTrSend(String trCode) {}
						});

						TX_COLABO2_FLD_U101_REQ req = new TX_COLABO2_FLD_U101_REQ(activity, "COLABO2_FLD_U101");
						req.setUserId(BizPref.Config.getUserId(activity));
						req.setRegisterDttm(BizPref.Config.getRegisterDateTime(activity));
						req.setIcoCode("");
						req.setColaboFldSrno(categoryItem.getCategoryId());
						req.setColaboFldNm(nameInput.getText().toString());

						comTran.requestTranWithFlag("COLABO2_FLD_U101", req.getSendMessage(), true);
					}
					catch (Exception e) {
						ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
					}
					finally {
						// The finally block closes the dialog whether the send succeeded or threw,
						// before any reply arrives.
						dialog.dismiss();
					}
				}
				else {
					UIUtils.CollaboToast.makeText(activity, R.string.category_name_input_null, Toast.LENGTH_LONG).show();
				}
			}
		});

		// Set before the watcher is added on the first call, so the check below decides the initial
		// button state.
		nameInput.setText(categoryItem.getCategoryName());

		// For a prefilled name such as "Sales", the button is enabled and the caret moves to
		// offset 5, the end of the text.
		if (!TextUtils.isEmpty(nameInput.getText().toString())) {
			modifyButton.setEnabled(true);
			nameInput.setSelection(nameInput.getText().toString().length());
		}

		// On later calls the watcher from the first call is already attached, so the prefill above
		// also runs it.
		if (dialog == null) {
		nameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				if (nameInput.isFocusable()) {
					modifyButton.setEnabled(TextUtils.isEmpty(charSequence) ? false : true);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});
		}

		// The AlertDialog, its show listener and its touch-outside behavior are set up once and
		// reused.
		if (dialog == null) {
			dialog = create();
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {

					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is requested in onShow, once the dialog window exists, so the
					// input can take focus.
					imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
				}
			});
			dialog.setCanceledOnTouchOutside(true);
		}

		dialog.show();
	}
}
