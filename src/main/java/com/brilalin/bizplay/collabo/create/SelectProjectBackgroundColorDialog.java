package com.brilalin.bizplay.collabo.create;

import android.app.AlertDialog;
import android.view.View;

/**
 * The only constructor is protected and passes no context.
 */
public class SelectProjectBackgroundColorDialog extends AlertDialog.Builder {

	protected SelectProjectBackgroundColorDialog() {
		super(null);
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
