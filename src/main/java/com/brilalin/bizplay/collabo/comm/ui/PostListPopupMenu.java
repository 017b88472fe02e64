/*
 * Shows a titled list dialog of post-list actions and reports the chosen one to a listener as a
 * MenuKind. If setMenuOptions is called before showMenu, it decides which entries appear. The hide
 * entry is always present, worded as hide or hide-cancel depending on the hidden flag. Because the
 * number of entries varies, a tap is matched by the entry's text rather than by its position.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;

import java.util.ArrayList;

/************************************************************
 * 
 * post list 팝업 메뉴 관련 class
 * 
 ************************************************************/
public class PostListPopupMenu {

	/**
	 * Called once for each tap on a recognised entry; dismissing the dialog by touching outside it
	 * calls nothing.
	 */
	public interface onPopupListMenuListener {
		public void onMenuSelected(MenuKind menuKind);
	}

	public enum MenuKind { 

		// 나가기
		MENU_EXIT, MENU_HIDE, MENU_CATEGORY, MENU_PUSH_ALAM
	}

	private Activity activity;

	private onPopupListMenuListener listener;

	private SpannableStringBuilder title;


	// 나가기 메뉴 표시 여부
	private boolean showExit = false;
	
	/**
	 * When true, the hide entry reads as hide-cancel; both wordings report MENU_HIDE.
	 */
	private boolean hidden = false;
	
	private boolean showCategory = true;
	
	private boolean showPushAlarm = true;


	public PostListPopupMenu(Activity activity,  SpannableStringBuilder title, onPopupListMenuListener listener) {
		this.activity = activity;
		this.title = title;
		this.listener = listener;
	}

	/**
	 * Takes effect only for later showMenu calls, because the item list is rebuilt there each
	 * time.
	 */
	public void setMenuOptions(boolean showExit,  boolean hidden, boolean showCategory, boolean showPushAlarm) {
		this.showExit = showExit;
		this.hidden = hidden;
		this.showCategory = showCategory;
		this.showPushAlarm = showPushAlarm;
	}

	public void showMenu() {

		// Entries are added in the order category, push alarm, hide, exit; with category off and
		// exit on, for example, the items are [push alarm, hide, exit].
		final ArrayList<CharSequence> list = new ArrayList<CharSequence>();

		if(showCategory) {
			list.add(activity.getString(R.string.menu_collabo_category));
		}
		
		if(showPushAlarm) {
			list.add(activity.getString(R.string.menu_collabo_push_alam_setting));
		}
		
		if (hidden) {
			list.add(activity.getString(R.string.menu_collabo_hide_cancel));
		} else {
			list.add(activity.getString(R.string.menu_collabo_hide));
		}

		if(showExit) {
			list.add(activity.getString(R.string.menu_collabo_exit));
		}

		final CharSequence[] items = list.toArray(new CharSequence[0]);

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		
		adb.setTitle(title);
		
		adb.setItems(items, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// Always equals which, because the two length terms cancel.
				int indexVariable = which + items.length - items.length;

				// With the items [push alarm, hide, exit], tapping index 2 matches the exit text
				// and reports MENU_EXIT; if two resource strings were equal, the earliest branch
				// would win.
				if (activity.getString(R.string.menu_collabo_exit)
						.equals(items[indexVariable])) {
					listener.onMenuSelected(MenuKind.MENU_EXIT);
				} else if (activity.getString(R.string.menu_collabo_hide)
						.equals(items[indexVariable]) || activity.getString(R.string.menu_collabo_hide_cancel)
						.equals(items[indexVariable])) {
					listener.onMenuSelected(MenuKind.MENU_HIDE);
				}else if (activity.getString(R.string.menu_collabo_category)
						.equals(items[indexVariable])) {
					listener.onMenuSelected(MenuKind.MENU_CATEGORY);
				}else if (activity.getString(R.string.menu_collabo_push_alam_setting)
						.equals(items[indexVariable])) {
					listener.onMenuSelected(MenuKind.MENU_PUSH_ALAM);
				}
				
			}
		});
		
		adb.show().setCanceledOnTouchOutside(true);
		
	}
}
