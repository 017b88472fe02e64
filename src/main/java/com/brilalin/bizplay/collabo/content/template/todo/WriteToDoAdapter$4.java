package com.brilalin.bizplay.collabo.content.template.todo;

import android.text.TextUtils;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.team.OptionMenuDialog;
import com.brilalin.sws.comm.util.Convert;

/**
 * Handles a tap on the date. With a deadline set it offers modify or delete; without one it opens
 * the picker at today.
 */
class WriteToDoAdapter$4 implements View.OnClickListener{
	final WriteToDoAdapter this$0;
	final WriteToDoAdapter.ToDoViewHolder holder;

	WriteToDoAdapter$4(WriteToDoAdapter this$0, WriteToDoAdapter.ToDoViewHolder holder) {
		this.this$0= this$0;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {

		// The item is looked up by the holder's serial, so the right row is used even after rows
		// move.
		if (!TextUtils.isEmpty(this.this$0.dataProvider.getItem(this.this$0.getPositionOf(this.holder)).getRequestDateTime())) {
			OptionMenuDialog dialog = new OptionMenuDialog(this.this$0.activity);
			dialog.setOnMenuItemSelectedListener(new WriteToDoAdapter$4$1(this));
			dialog.showMenu(0, this$0.activity.getString(R.string.text_deadlinedate_modify), this.this$0.activity.getString(R.string.text_deadlinedate_delete));
		}
		else {
			this.this$0.showDatePicker(this.this$0.getPositionOf(this.holder), Convert.ComDate.today());
		}
	}
}
