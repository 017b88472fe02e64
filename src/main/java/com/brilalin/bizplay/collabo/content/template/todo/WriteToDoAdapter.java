/*
 * Backs a to-do editing screen in a RecyclerView, where each item's flag picks its row type: 2 for
 * an editable subject header, 0 for a to-do row and 1 for an add-item footer. Every item gets a
 * serial number from an internal counter. Serials serve as stable ids, and listeners use them to
 * find an item's current position after deletes and moves. To-do rows carry listeners for delete,
 * text edits, assistant selection and deadline editing. The deadline path runs from
 * DeadlineClickListener through an OptionMenuDialog and DeadlineMenuListener to showDatePicker,
 * which writes the chosen date back and refreshes the list.
 */
package com.brilalin.bizplay.collabo.content.template.todo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.team.OptionMenuDialog;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

public class WriteToDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements DraggableItemAdapter<WriteToDoAdapter.ToDoViewHolder> {

	/**
	 * Optional header label showing the to-do count; it stays null until setTitleView is called,
	 * and binding skips the update while it is null.
	 */
	private TextView titleView;

	Activity activity;
	ToDoDataProvider dataProvider;
	/**
	 * Source of serial numbers. It starts at 1 and nextId post-increments it, so the first item
	 * gets serial 1 and every later one a larger value.
	 */
	private long idCounter = 1;
	private String roomId;

	public WriteToDoAdapter(Activity activity, ToDoDataProvider dataProvider, String roomId) {
		this.activity = activity;
		this.dataProvider = dataProvider;
		this.roomId = roomId;

		// Seeds a fresh list as header, one empty to-do, then footer. The flags 2, 0 and 1 match
		// the view types handled in onCreateViewHolder.
		this.dataProvider.insertItem(0, new ToDoItemData(nextId(), 2, ""));
		this.dataProvider.insertItem(1, new ToDoItemData(nextId(), 0, ""));
		this.dataProvider.insertItem(2, new ToDoItemData(nextId(), 1, ""));

		setHasStableIds(true);
	}

	public WriteToDoAdapter(Activity activity, ToDoDataProvider dataProvider, ArrayList<ToDoItemData> list, String roomId) {
		this.activity = activity;
		this.dataProvider = dataProvider;
		this.roomId = roomId;

		// Each supplied item is renumbered so its serial comes from this adapter's counter,
		// keeping ids unique alongside later additions.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSerialNo(nextId());
			this.dataProvider.insertItem(i, list.get(i));
		}
		// A footer row is always appended after the supplied items, so the add-item row stays
		// last.
		this.dataProvider.insertItem(list.size(), new ToDoItemData(nextId(), 1, ""));

		setHasStableIds(true);
	}

	@Override
	public int getItemCount() {
		return dataProvider.getCount();
	}

	@Override
	public long getItemId(int position) {
		return dataProvider.getItem(position).getSerialNo(); // 등록된 순서대로 부여된 일련번호를 아이디로 사용
	}

	@Override
	public int getItemViewType(int position) {
		// The flag is returned as the view type, matching the cases handled in onCreateViewHolder.
		return dataProvider.getItem(position).getFlag();
	}

	@Override
	public boolean onCheckCanStartDrag(ToDoViewHolder holder, int position, int x, int y) {

		// x, y --- relative from the itemSubject view
		final View containerView = holder.groupLayout;
		// Converts the touch point into the coordinate space that isPointInView uses. The
		// translation is rounded by adding 0.5 and truncating, so a left of 10 with translationX
		// 2.4 gives an offset of 12.
		final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
		final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
		final boolean dragHandleView = ViewUtils.isPointInView(containerView, x - offsetX, y - offsetY);

		return dragHandleView;
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(ToDoViewHolder holder, int position) {
		// Returning null puts no range limit on dragging.
		return null;
	}

	/**
	 * Drop 가능 여부를 확인.
	 * @param draggingPosition DragStart position
	 * @param dropPosition Drop positon
	 * @return 항상 false (드랍이 안되도록 막는다)
	 */
	@Override
	public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
		return false;
	}

	@Override
	public void onItemDragStarted(int position) { }

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean result) { }

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		PrintLog.printSingleLog("WriteToDoAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

		if (fromPosition == toPosition) return;
		// Moves that land on the first or last position are ignored, which keeps the header and
		// footer rows in place.
		if (toPosition == 0 || toPosition == dataProvider.getCount()-1) return;

		dataProvider.moveItem(fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		final ToDoItemData item = dataProvider.getItem(position);

		if( titleView != null ){
			// Subtracts the two rows that are not to-dos. With the seeded header, one to-do and
			// footer, getCount is 3, so the title shows (1).
			titleView.setText(activity.getString(R.string.activity_title_write_todo) + " (" + (dataProvider.getCount() - 2) + ")");
		}

		if (item.getFlag() == 0) {
			final ToDoViewHolder viewHolder = (ToDoViewHolder) holder;

			// A recycled holder takes the serial of the item bound now. The listeners below look
			// the item up by this serial instead of using position, because positions shift after
			// deletes and moves.
			viewHolder.viewHolderId = item.getSerialNo();

			// The drag state below is only logged and does not change how the row is bound.
			final int dragState = viewHolder.getDragStateFlags();

			PrintLog.printSingleLog("devuser", "onBindViewHolder : " + position + " / dragState:" + dragState + " / viewHolderID:" + viewHolder.viewHolderId);
			if ((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0)
			{
				StringBuilder stringBuilder = new StringBuilder();

				if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
					stringBuilder.append(String.format("dragState(%d) --> STATE_FLAG_IS_ACTIVE", dragState));
				}
				else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
					stringBuilder.append(String.format("dragState(%d) --> STATE_FLAG_DRAGGING", dragState));
				}
				else {
					stringBuilder.append(String.format("dragState(%d) --> ELSE", dragState));
				}

				PrintLog.printSingleLog("devuser", stringBuilder.toString());
			}

			viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The serial lookup finds the row even if earlier rows were removed.
					// notifyDataSetChanged then rebinds every row, which also refreshes the title
					// count.
					dataProvider.removeItem(getPositionOf(viewHolder));
					notifyDataSetChanged();
				}
			});


			viewHolder.contentEdit.setText(item.getContent());

			viewHolder.contentEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
					// Each keystroke writes to the item found by serial, so the stored content
					// follows the row's current position rather than its position at bind time.
					dataProvider.getItem(getPositionOf(viewHolder)).setContent(text.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

				@Override
				public void afterTextChanged(Editable s) { }
			});

			viewHolder.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Assigning an assistant only when focus leaves a non-empty row avoids
					// assigning empty rows, and skips the work while the activity is closing.
					if (!hasFocus && !activity.isFinishing())
					{
						if (!TextUtils.isEmpty(viewHolder.contentEdit.getText()) && dataProvider.getItem(getPositionOf(viewHolder)).getAssistant() == null ) {     // 기존 담당자 없을 경우에만.
								// The assistant is loaded from preferences, and the photo comes
								// from the configured profile photo rather than from the assistant
								// object. The placeholder and error images are the unassigned
								// icon.
								dataProvider.getItem(getPositionOf(viewHolder)).setAssistant(ToDoAssistantData.loadFromPref(activity));
								Glide.with(activity)
										.load(BizPref.Config.getProfilePhoto(activity))
										.diskCacheStrategy(DiskCacheStrategy.ALL)
										.transform(new CircleTransform(activity))
										.placeholder(R.drawable.selector_btn_todo_02)
										.error(R.drawable.selector_btn_todo_02)
										.into(viewHolder.assistantPhoto);
						}
						PrintLog.printSingleLog("devuser", "hasFocus:" + hasFocus);
					}
				}
			});

			// Done styling depends on the item's status equalling "Y".
			UIUtils.applyDoneStyle(viewHolder.contentEdit, "Y".equals(dataProvider.getItem(getPositionOf(viewHolder)).getStatus()));

			// 날자에 따라 백그라운드 변경
			if (TextUtils.isEmpty(item.getRequestDateTime())) {
				viewHolder.dateView.setBackgroundResource(R.drawable.selector_btn_todo_01);
			}
			else {
				viewHolder.dateView.setBackgroundResource(R.drawable.transparent);
				if ("N".equals(item.getStatus())) {
					// The first eight characters of the stored yyyyMMdd date are compared as
					// strings against today's. Fixed-width digits make string order match date
					// order, so today or later gets the default color and earlier dates get the
					// overdue color. Only items with status "N" are recolored.
					viewHolder.dateView.setTextColor(item.getRequestDateTime().substring(0, 8).compareTo(Convert.ComDate.today()) >= 0 ? activity.getResources().getColor(R.color.default_datetime_color) : activity.getResources().getColor(R.color.over_deadline_date));
				}
			}

			viewHolder.dateView.setText(FormatUtil.formatMonthDay(item.getRequestDateTime()));
			viewHolder.dateView.setOnClickListener(new DeadlineClickListener(this, viewHolder));

			// With no assistant the row shows the unassigned icon. Otherwise the assistant's own
			// photo is loaded with a person icon as fallback.
			if (item.getAssistant() == null) {
				viewHolder.assistantPhoto.setImageResource(R.drawable.selector_btn_todo_02);
			} else {
				Glide.with(activity)
						.load(item.getAssistant().getProfilePhoto())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new CircleTransform(activity))
						.placeholder(R.drawable.person_icon_circle)
						.error(R.drawable.person_icon_circle)
						.into(viewHolder.assistantPhoto);
			}

			viewHolder.assistantPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Extra_ParticipantList extra = new Extra_ParticipantList(activity);
					extra.param.setColaboSrno(roomId);
					Intent intent = new Intent(activity, SelectableAssistantList.class);
					intent.putExtras(extra.getBundle());

					// The current assistant and the row position go to the picker screen along
					// with the room id. The position is read when the click happens, so it
					// reflects earlier deletes or moves.
					if (item.getAssistant() != null) {
						intent.putExtra(ToDoAssistantData.class.getSimpleName(), item.getAssistant());
					}
					intent.putExtra("POSITION", getPositionOf(viewHolder));
					activity.startActivityForResult(intent, 4095);
					GAUtils.logEvent(activity, GAEventsConstants.TODO_WRITE.assigneeClickEvent);
				}
			});

		} else if (item.getFlag() == 1) {
			AddViewHolder addHolder = (AddViewHolder) holder;
			addHolder.addItemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new row gets a fresh serial. addItemBeforeLast inserts it ahead of the
					// footer so the add row stays at the end.
					ToDoItemData newItem = new ToDoItemData(nextId(), 0, "");

					dataProvider.addItemBeforeLast(newItem);
					notifyDataSetChanged();
					GAUtils.logEvent(activity, GAEventsConstants.TODO_WRITE.addTodoClickEvent);
				}
			});
		} else if (item.getFlag() == 2) {
			SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;

			subjectHolder.editText.setText(item.getContent());

			subjectHolder.editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
					// The subject always writes to position 0, which onMoveItem never lets another
					// row move into.
					dataProvider.getItem(0).setContent(text.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int before, int count) { }

				@Override
				public void afterTextChanged(Editable s) { }
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v;
		// View types come from getItemViewType, which returns the flag. Any unknown type falls
		// through to the to-do row layout.
		switch (viewType) {
			case 2:
				v = inflater.inflate(R.layout.content_template_todo_write_item_header, parent, false);
				return new SubjectViewHolder(v);
			case 1:
				v = inflater.inflate(R.layout.content_template_todo_write_item_footer, parent, false);
				return new AddViewHolder(v);
			case 0:
			default:
				v = inflater.inflate(R.layout.content_template_todo_write_item, parent, false);
				return new ToDoViewHolder(v);
		}
	}

	/**
	 * Sets the assistant by position and rebinds all rows so the new photo appears.
	 */
	public void updateAssistant(int position, ToDoAssistantData data) {
		dataProvider.getItem(position).setAssistant(data);
		notifyDataSetChanged();
	}

	public static class SubjectViewHolder extends RecyclerView.ViewHolder {

		public EditText editText;

		public SubjectViewHolder(View itemView) {
			super(itemView);
			this.editText = itemView.findViewById(R.id.editText);
		}
	}

	public static class AddViewHolder extends RecyclerView.ViewHolder {

		public TextView addItemView;

		public AddViewHolder(View itemView) {
			super(itemView);
			this.addItemView = itemView.findViewById(R.id.tv_AddItem);
		}
	}

	/**
	 * Non-static because it is tied to this adapter. viewHolderId is rewritten on every bind so a
	 * recycled holder follows the item it currently shows.
	 */
	public class ToDoViewHolder extends AbstractDraggableItemViewHolder {

		// 바인딩된 아이템의 일련번호 (위치 탐색용)
		public long viewHolderId;
		public LinearLayout groupLayout;
		public ImageView deleteButton;
		public EditText contentEdit;
		public TextView dateView;
		public ImageView assistantPhoto;

		public ToDoViewHolder(View itemView) {
			super(itemView);
			this.groupLayout = itemView.findViewById(R.id.ll_ToDoGroup);
			this.deleteButton = itemView.findViewById(R.id.iv_ItemDelete);
			this.contentEdit = itemView.findViewById(R.id.et_ToDo);
			this.dateView = itemView.findViewById(R.id.tv_Calendar);
			this.assistantPhoto = itemView.findViewById(R.id.iv_AssistantPhoto);

			// 취소선 표시
			contentEdit.setPaintFlags(contentEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	final void showDatePicker(final int position, String dateStr) {

		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, so one is added. Year, month and day are zero-padded
				// to four, two and two digits, matching the yyyyMMdd form read elsewhere.
				dataProvider.getItem(position).setRequestDateTime(String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth));
				notifyDataSetChanged();
				GAUtils.logEvent(activity, GAEventsConstants.TODO_WRITE.endDateClickEvent);
			}
		};

		// Missing or short dates fall back to today so the substring parsing below always has
		// eight characters to read.
		if (TextUtils.isEmpty(dateStr) || dateStr.length() < 8) {
			dateStr = Convert.ComDate.today();
		}

		int year = Integer.parseInt(dateStr.substring(0, 4));
		// The stored month is one-based while DatePickerDialog expects zero-based, hence the
		// subtraction.
		int month = Integer.parseInt(dateStr.substring(4, 6)) - 1;
		int day = Integer.parseInt(dateStr.substring(6, 8));

		DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
		dialog.show();
	}

	/**
	 * Linear scan matching the holder's serial against each item. When nothing matches it returns
	 * 0, so callers then act on the first item.
	 */
	public int getPositionOf(ToDoViewHolder viewHolder){
		for(int i = 0; i < dataProvider.getCount(); i ++)
		{
			if(viewHolder.viewHolderId == dataProvider.getItem(i).getSerialNo()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Lets the drag-state constants be referenced by the shorter Draggable name.
	 */
	private interface Draggable extends DraggableItemConstants { }

	public static class ViewUtils {
		public static boolean isPointInView(View view, int x, int y) {
			// Bounds include the view's translation, rounded the same way as in
			// onCheckCanStartDrag. Edges are inclusive on all four sides.
			final int translatedLeft = (view.getLeft() + (int) (0.5f + ViewCompat.getTranslationX(view)));
			final int translatedTop = (view.getTop() + (int) (0.5f + ViewCompat.getTranslationY(view)));
			final int translatedRight = view.getRight() + (int) (0.5f + ViewCompat.getTranslationX(view));
			final int translatedBottom = view.getBottom() + (int) (0.5f + ViewCompat.getTranslationY(view));

			return (x >= translatedLeft) && (x <= translatedRight)
					&& (y >= translatedTop) && (y <= translatedBottom);
		}
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public long nextId(){
		return idCounter++;
	}

	static class DeadlineClickListener implements View.OnClickListener{
		final WriteToDoAdapter adapter;
		final WriteToDoAdapter.ToDoViewHolder holder;

		DeadlineClickListener(WriteToDoAdapter adapter, WriteToDoAdapter.ToDoViewHolder holder) {
			this.adapter= adapter;
			this.holder = holder;
		}
		@Override
		public void onClick(View v) {

			// A row that already has a deadline gets a modify-or-delete menu. A row with an empty
			// date opens the picker at today.
			if (!TextUtils.isEmpty(this.adapter.dataProvider.getItem(this.adapter.getPositionOf(this.holder)).getRequestDateTime())) {
				OptionMenuDialog dialog = new OptionMenuDialog(this.adapter.activity);
				dialog.setOnMenuItemSelectedListener(new DeadlineMenuListener(this));
				dialog.showMenu(0, adapter.activity.getString(R.string.text_deadlinedate_modify), this.adapter.activity.getString(R.string.text_deadlinedate_delete));
			}
			else {
				this.adapter.showDatePicker(this.adapter.getPositionOf(this.holder), Convert.ComDate.today());
			}
		}
	}

	static class DeadlineMenuListener implements OptionMenuDialog.OnMenuItemSelectedListener{
		final DeadlineClickListener dateClickListener;

		DeadlineMenuListener(DeadlineClickListener dateClickListener) {
			this.dateClickListener = dateClickListener;
		}

		@Override
		public void onMenuItemSelected(int menuStringId, int itemIndex) {
			// Menu index 0 reopens the picker seeded with the stored deadline. Index 1 clears it
			// to an empty string, which rebinding shows as the empty-date background.
			if (itemIndex == 0) {
				//마감일 수정(DatePickerDialog 띄움)
				this.dateClickListener.adapter.showDatePicker(this.dateClickListener.adapter.getPositionOf(this.dateClickListener.holder), this.dateClickListener.adapter.dataProvider.getItem(this.dateClickListener.adapter.getPositionOf(this.dateClickListener.holder)).getRequestDateTime());
			}
			else if (itemIndex == 1) {
				//마감일 삭제
				this.dateClickListener.adapter.dataProvider.getItem(this.dateClickListener.adapter.getPositionOf(this.dateClickListener.holder)).setRequestDateTime("");
				// A full rebind is needed so the cleared row redraws its date text and background.
				this.dateClickListener.adapter.notifyDataSetChanged();
			}
		}
	}
}
