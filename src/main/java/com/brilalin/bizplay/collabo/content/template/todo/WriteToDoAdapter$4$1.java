package com.brilalin.bizplay.collabo.content.template.todo;

import com.brilalin.bizplay.collabo.config.team.OptionMenuDialog;

class WriteToDoAdapter$4$1 implements OptionMenuDialog.OnMenuItemSelectedListener{
	final WriteToDoAdapter$4 this$1;

	WriteToDoAdapter$4$1(WriteToDoAdapter$4 this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void onMenuItemSelected(int menuStringId, int itemIndex) {
		// The indexes follow the order of the labels passed to showMenu: 0 is modify and 1 is
		// delete.
		if (itemIndex == 0) {
			//마감일 수정(DatePickerDialog 띄움)
			this.this$1.this$0.showDatePicker(this.this$1.this$0.getPositionOf(this.this$1.holder), this.this$1.this$0.dataProvider.getItem(this.this$1.this$0.getPositionOf(this.this$1.holder)).getRequestDateTime());
		}
		else if (itemIndex == 1) {
			//마감일 삭제
			this.this$1.this$0.dataProvider.getItem(this.this$1.this$0.getPositionOf(this.this$1.holder)).setRequestDateTime("");
			// An empty date is shown as no deadline on the next bind.
			this.this$1.this$0.notifyDataSetChanged();
		}
	}
}
