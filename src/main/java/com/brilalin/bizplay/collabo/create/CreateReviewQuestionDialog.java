/*
 * Offers a choice after a review prompt: one click listener opens the review write dialog and the
 * other opens a support dialog with the keyboard shown. Both use the activity held here and then
 * cancel this dialog.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.brilalin.bizplay.collabo.config.ZendeskDialog;

public class CreateReviewQuestionDialog extends AlertDialog.Builder {

	Activity activity;
	private AlertDialog dialog;
	public void dismissDialog()
	{
		if(dialog != null)
		{
			dialog.cancel();
		}
	}

	protected CreateReviewQuestionDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	static class WriteReviewClickListener
	implements View.OnClickListener {
		/**
		 * Must be assigned before a click, because onClick reads its activity and dismisses
		 * through it.
		 */
		CreateReviewQuestionDialog questionDialog;

		@Override
		public void onClick(View view) {
			new CreateReviewWriteDialog(this.questionDialog.activity).showWriteDialog();
			this.questionDialog.dismissDialog();
		}
	}

	static class SupportClickListener
	implements View.OnClickListener {
		CreateReviewQuestionDialog questionDialog;

		@Override
		public void onClick(View view) {
			new ZendeskDialog(this.questionDialog.activity, true).showWithKeyboard();
			this.questionDialog.dismissDialog();
		}
	}
}
