package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Opens either the review writer or the support dialog from its buttons.
 */
public class CreateReviewQuestionDialog extends AlertDialog.Builder {

	/**
	 * Read by the button listeners, which open the next dialog on this activity.
	 */
	Activity activity;
	private AlertDialog dialog;
	public void dismissDialog()
	{
		if(dialog != null)
		{
			dialog.cancel();
		}
	}

	protected CreateReviewQuestionDialog() {
		super(null);
	}
}
