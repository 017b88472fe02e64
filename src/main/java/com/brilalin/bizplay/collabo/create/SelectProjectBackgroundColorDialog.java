package com.brilalin.bizplay.collabo.create;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The only constructor is protected and passes the caller's context on.
 */
public class SelectProjectBackgroundColorDialog extends AlertDialog.Builder {

	protected SelectProjectBackgroundColorDialog(Context context) {
		super(context);
	}

	/**
	 * Clicks are ignored; it holds no reference to any dialog.
	 */
	static class IgnoreClickListener
	implements View.OnClickListener {

		@Override
		public void onClick(View view) {
		}
	}
}
