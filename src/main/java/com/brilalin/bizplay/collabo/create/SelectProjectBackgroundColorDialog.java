package com.brilalin.bizplay.collabo.create;

import android.app.AlertDialog;

/**
 * The only constructor is protected and passes no context.
 */
public class SelectProjectBackgroundColorDialog extends AlertDialog.Builder {

	protected SelectProjectBackgroundColorDialog() {
		super(null);
	}
}
