/*
 * Shows a long-press list dialog for a post or a reply and reports the user's choice. The caller
 * supplies the activity, the text to copy and a listener, may call a setter to pick the entries,
 * and then calls showMenu. Modify and delete are passed to the listener, while copy is handled
 * here by placing the text on the clipboard. With no setter called, the menu is in post mode with
 * only copy enabled.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class ReplyLongClickPopupMenu {

	public enum MenuKind {
		MENU_MODIFY,
		MENU_DELETE,
	}

	public interface onPopuMenuListener{
		void onMenuSelected(MenuKind menuKind);
	}
	private Activity activity;
	private onPopuMenuListener listener;
	private SpannableStringBuilder content;
	private boolean modifyEnabled = false;
	private boolean deleteEnabled = false;
	private boolean copyEnabled = true;
	private boolean isPost = true;

	public ReplyLongClickPopupMenu(Activity activity, SpannableStringBuilder content, onPopuMenuListener listener){
		this.activity = activity;
		this.content = content;
		this.listener = listener;
	}

	public void setMenuOptions(boolean modifyEnabled, boolean deleteEnabled, boolean copyEnabled){
		// The three-argument form always switches to reply labels, because it passes false for
		// isPost.
		setMenuOptionsWithMode(modifyEnabled, deleteEnabled, copyEnabled, false);
	}

	public void setMenuOptionsWithMode(boolean modifyEnabled, boolean deleteEnabled, boolean copyEnabled, boolean isPost){
		this.modifyEnabled = modifyEnabled;
		this.deleteEnabled = deleteEnabled;
		this.copyEnabled = copyEnabled;
		this.isPost = isPost;
	}

	public void showMenu(){
		ArrayList<CharSequence> itemList = new ArrayList<>();

		// Entries are always added in the order modify, delete, copy, using post or reply wording.
		// For example, reply mode with only delete and copy enabled gives [reply delete, reply
		// copy].
		if (isPost) {
			if (modifyEnabled) {
				itemList.add(activity.getString(R.string.menu_post_update));
			}
			if (deleteEnabled) {
				itemList.add(activity.getString(R.string.menu_post_delete));
			}
			if (copyEnabled) {
				itemList.add(activity.getString(R.string.menu_post_copy));
			}
		} else {
			if (modifyEnabled) {
				itemList.add(activity.getString(R.string.menu_reply_edit));
			}
			if (deleteEnabled) {
				itemList.add(activity.getString(R.string.menu_reply_delete));
			}
			if (copyEnabled) {
				itemList.add(activity.getString(R.string.menu_reply_copy));
			}
		}

		// If every option is disabled the array is empty and the dialog opens with no entries.
		final CharSequence items[] = itemList.toArray(new CharSequence[itemList.size()]);
		AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
		dlg.setTitle("");

		dlg.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				which = items.length + which - items.length;

				// The choice is matched by label text rather than by position, because positions
				// shift with the enabled options. In the example above, index 1 is the reply copy
				// label, so the copy branch runs.
				if (activity.getString(R.string.menu_post_update).equals(items[which])
						|| activity.getString(R.string.menu_reply_edit).equals(items[which])) {
					listener.onMenuSelected(MenuKind.MENU_MODIFY);
				} else if (activity.getString(R.string.menu_post_delete).equals(items[which])
						|| activity.getString(R.string.menu_reply_delete).equals(items[which])) {
					listener.onMenuSelected(MenuKind.MENU_DELETE);
				} else if (activity.getString(R.string.menu_post_copy).equals(items[which])
						|| activity.getString(R.string.menu_reply_copy).equals(items[which])) {
					// The copy branch reads the text supplied to the constructor at tap time, so
					// later changes to that builder are what gets copied.
					ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboardManager.setText(content);
					dialog.dismiss();
					UIUtils.CollaboToast.makeText(activity,activity.getString(R.string.success_copy_on_clipboard),Toast.LENGTH_SHORT).show();

				}
			}
		});

		AlertDialog al = dlg.show();
		// Touching outside closes the dialog without calling the listener.
		al.setCanceledOnTouchOutside(true);
	}
}
