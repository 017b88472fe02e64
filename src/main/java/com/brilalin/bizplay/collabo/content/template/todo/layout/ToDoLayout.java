/*
 * Renders a post's to-do checklist and keeps its completion count in step with the server.
 * setItems or setItemsCollapsed stores the items and ids, inflates a header once, then renderItems
 * rebuilds one row per item. An item with flag 2 only supplies the subject text; every other item
 * becomes a row with a checkbox, text, deadline and assistant photo, and counts toward the total.
 * Ticking a box updates the shared completedCount and progress display at once, then sends a
 * COLABO2_TODO_U101 request whose reply applies the strike-through and asks the host activity to
 * reload the post.
 */
package com.brilalin.bizplay.collabo.content.template.todo.layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TODO_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

/**
 * Most members call through activity, which is set only when the constructing context is an
 * Activity.
 */
public class ToDoLayout extends LinearLayout {

	LinearLayout headerLayout = null;

	Activity activity;
	ArrayList<ToDoItemData> toDoItems;
	/**
	 * When true, renderItems hides every checklist row after the third.
	 */
	private boolean collapsed = false;

	/**
	 * roomId and userId are sent as the room and comment serial numbers of the status update, and
	 * are passed back to requestPost after the reply.
	 */
	private String roomId = "";
	private String userId = "";

	/**
	 * Counts are floats so the percent division is not truncated early: 1 of 3 gives 33.33, shown
	 * as 33%.
	 */
	private float completedCount = 0;
	private float totalCount = 0;

	public ToDoLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initActivity(context);
	}

	public ToDoLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initActivity(context);
	}

	/**
	 * Resets both counts and clears the list container before rebuilding, so calling it again
	 * never duplicates rows. headerLayout must already be inflated, which bindItems guarantees.
	 */
	private void renderItems() {
		completedCount = 0;
		totalCount = 0;

		final TextView countTextView = headerLayout.findViewById(R.id.tv_ToDoCount);
		final TextView progressTextView = headerLayout.findViewById(R.id.tv_ProgressText);
		final ProgressBar progressBar = headerLayout.findViewById(R.id.progressBar);

		LinearLayout todolist = headerLayout.findViewById(R.id.ll_ToDoList);
		todolist.removeAllViews();

		// nCount counts only checklist rows, not the subject item, so the collapse threshold
		// applies to rows alone.
		int nCount = 0;
		for (int i = 0; i < toDoItems.size(); i++) {

			final ToDoItemData data = toDoItems.get(i);

			if ( data.getFlag() == 2 ) {
				TextView todosubject = headerLayout.findViewById(R.id.tv_ToDoSubject);
				todosubject.setText(data.getContent());
			} else {
				totalCount++;
				final View child = View.inflate(activity, R.layout.content_template_todo_view_item, null);

				CheckBox checkBox = child.findViewById(R.id.chk_Status);
				TextView tvTodoText = child.findViewById(R.id.tv_ToDo);
				TextView tvDeadlineDate = child.findViewById(R.id.tv_DeadlineDate);
				ImageView ivAssistantPhoto = child.findViewById(R.id.iv_AssistantPhoto);

				LinearLayout llTodo = child.findViewById(R.id.ll_todolist);

				// With five rows collapsed, rows 0 to 2 stay visible and rows 3 and 4 are GONE,
				// yet all five are still added and counted in the total.
				if (collapsed && nCount >= 3) {
					child.setVisibility(View.GONE);
				}
				nCount++;

				final int itemPosition = i;

					checkBox.setTag(R.id.list_index, i);
					checkBox.setTag(R.id.tv_ToDo, tvTodoText);
					checkBox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {

								CheckBox sender = (CheckBox) v;

								// The count and progress change locally before the request goes
								// out; the strike-through waits for the server reply in
								// sendCheckStatus.
								if (sender.isChecked()) {
									completedCount++;
								} else {
									completedCount--;
								}
								updateProgress(countTextView, progressTextView, progressBar);

								int nIndex = (int) v.getTag(R.id.list_index);
								sendCheckStatus(nIndex, sender.isChecked(), (TextView) v.getTag(R.id.tv_ToDo));
								// Runs only after sendCheckStatus returns without throwing, so the
								// in-memory status then matches the checkbox.
								toDoItems.get(nIndex).setStatus(sender.isChecked() ? "Y" : "N");

							} catch (Exception e) {
								ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
							}

							if (activity instanceof PostDetailView) {
								GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TODO_CHECK_CLICK);
							}
						}
					});

					llTodo.setTag(R.id.list_index, i);
					llTodo.setOnLongClickListener(new View.OnLongClickListener() {
						int position;
						@Override
						public boolean onLongClick(View view) {

							// The index is read from the tag when the long press happens, then
							// used by the copy action below.
							position = (int) view.getTag(R.id.list_index);

							ArrayList<String> nameArrayList = new ArrayList<>();

							nameArrayList.add(activity.getString(R.string.do_text_copy));

							final CharSequence sequences[] = nameArrayList.toArray(new CharSequence[0]);

							final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle("");
							builder.setItems(sequences, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {

									// Adding and subtracting sequences.length leaves which
									// unchanged.
									which = sequences.length + which - sequences.length;
									if( activity.getString(R.string.do_text_copy).equals(sequences[which])) {
										ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
										clipboardManager.setText( toDoItems.get(position).getContent() );
										dialog.dismiss();
										UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.success_copy_on_clipboard), Toast.LENGTH_SHORT).show();
									}
								}
							});

							AlertDialog dialog = builder.show();
							dialog.setCanceledOnTouchOutside(true);

							// Returning false reports the long click as not consumed.
							return false;
						}
					});

					// 완료면
					if ("Y".equals(data.getStatus())) {
						completedCount++;
						checkBox.setChecked(true);
						UIUtils.setStrikeThrough(tvTodoText, true);
					} else {
						checkBox.setChecked(false);
						UIUtils.setStrikeThrough(tvTodoText, false);
					}

					// Text size comes from the user's preference, applied in pixels.
					tvTodoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
					tvTodoText.setText(data.getContent());

					setDeadline(tvDeadlineDate, data.getRequestDateTime(), data.getStatus());

					Glide.with(activity)
							// 썸네일이미지url
							.load(data.getAssistant().getProfilePhoto())
							// 디스크캐시설정
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new CircleTransform(activity))
							// 로딩이미지설정
							.placeholder(R.drawable.person_icon_circle)
							.error(R.drawable.person_icon_circle)
							.into(ivAssistantPhoto)
					;

					// itemPosition is captured per row, so the popup reads whichever item is at
					// that index when the photo is tapped.
					ivAssistantPhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 1. 메시지에 Sender 에 해당 사용자 정보 부른다.
							ToDoItemData adapterCopy = toDoItems.get(itemPosition);

							// 2. 1번에서 부른 데이터를 이용해서 명함정보 팝업창을 띄운다.
							Extra_NameCard extra_nameCard = new Extra_NameCard(activity);
							extra_nameCard.param.setTargetUserId(adapterCopy.getAssistant().getUserId());
							NameCardDefaultValue defaultValue = new NameCardDefaultValue();
							defaultValue.name = adapterCopy.getAssistant().getUserId(); // 사용자 이름
							defaultValue.email = adapterCopy.getAssistant().getEmail(); // 사용자 이메일
							defaultValue.phone = adapterCopy.getAssistant().getPhone(); // 사용자 전화번호

							// The name is replaced by the email, or by the phone when the email is
							// empty, so the user id set above never reaches the popup.
							defaultValue.name = ( !TextUtils.isEmpty(defaultValue.email) ) ? defaultValue.email : defaultValue.phone; // 사용자 이름

							ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, extra_nameCard);
							popup.setDefaultValue(defaultValue);
							popup.show(v);

							if (activity instanceof PostDetailView) {
								GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TODO_PROFILE_CLICK);
							}

						}
					});


					todolist.addView(child);
				}
		}

		// Runs once after all rows exist, so the header shows, for example, 2 of 5 and 40%.
		updateProgress(countTextView, progressTextView, progressBar);
	}

	/**
	 * Hides the label when the date is empty or has fewer than 8 digits. Otherwise the first 8
	 * characters are compared as text with today: for open items (status N), today or later keeps
	 * the default color and earlier turns the overdue color; completed items get no color change.
	 * Replacing ".0" with "." drops a zero that follows a dot in the formatted date, so ".03"
	 * becomes ".3".
	 */
	private void setDeadline(TextView tvDeadlineDate, String strDeadlineDate, String status ) {

		if ( TextUtils.isEmpty(strDeadlineDate) || Convert.getNumber(strDeadlineDate).length() < 8 ) {
			tvDeadlineDate.setVisibility(View.GONE);
		} else {
			tvDeadlineDate.setVisibility(View.VISIBLE);

			strDeadlineDate = strDeadlineDate.substring(0, 8);

			if ( "N".equals(status) ) {

				int compare = strDeadlineDate.compareTo(Convert.ComDate.today());

				if ( compare >= 0 ) {
					tvDeadlineDate.setTextColor(activity.getResources().getColor(R.color.default_datetime_color));
				} else {
					tvDeadlineDate.setTextColor(activity.getResources().getColor(R.color.over_deadline_date));
				}
			}

			String dayOffWeek = Convert.ComDate.dayOfWeek(strDeadlineDate);

			strDeadlineDate = Convert.ComDate.formatDotDelimiter(strDeadlineDate, ".");

			tvDeadlineDate.setText(String.format(activity.getString(R.string.text_format_todo), strDeadlineDate.replace(".0", "."), dayOffWeek));
		}
	}

	/**
	 * Percent is completed divided by total, times 100, capped at 100 and truncated to int. With
	 * no rows, 0f/0f is NaN and the int cast yields 0.
	 */
	private int getProgressPercent(float completed) {
		PrintLog.printSingleLog("dilky", "TODO RATE : " + Math.min((completed / totalCount) * 100f, 100f));
		return (int) Math.min((completed / totalCount) * 100f, 100f);
	}

	private void initActivity(Context context) {
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	/**
	 * Builds the update from the stored user id and registration time, roomId, userId, the item's
	 * list and item serial numbers, and Y or N. Only msgTrRecv acts; the other callbacks are
	 * empty.
	 */
	private void sendCheckStatus(int nIndex, boolean isChecked, TextView nTextView) throws BizException {

		final boolean checked = isChecked;
		final TextView contentView = nTextView;

		BizInterface bizInterface = new BizInterface() {

			@Override
			public void msgTrSend(String trNo) {

			}

			@Override
			public void msgTrRecv(String trNo, Object OutData) {

				PrintLog.printSingleLog("sds", "todo u101 11");
				UIUtils.setStrikeThrough(contentView, checked);
				((BaseActivity) activity).requestPost( activity, "COLABO2_TODO_U101", roomId, userId);

				if (activity instanceof PostDetailView) {
					((PostDetailView) activity).requestReplyList();
				}
			}

			@Override
			public void msgTrError(String trNo) {

			}

			@Override
			public void msgTrCancel(String trNo) {

			}
		};

		String strTxNum = "COLABO2_TODO_U101";

		ComTran comTran = new ComTran(activity, bizInterface);

		TX_COLABO2_TODO_U101_REQ tx_colabo2_todo_u101_req = new TX_COLABO2_TODO_U101_REQ(activity, strTxNum);
		tx_colabo2_todo_u101_req.setUserId(BizPref.Config.getUserId(activity));
		tx_colabo2_todo_u101_req.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
		tx_colabo2_todo_u101_req.setColaboSrno(roomId);
		tx_colabo2_todo_u101_req.setColaboCommtSrno(userId);
		tx_colabo2_todo_u101_req.setColaboTodoListSrno(toDoItems.get(nIndex).getTodoListSerialNo());
		tx_colabo2_todo_u101_req.setColaboTodoSrno(toDoItems.get(nIndex).getTodoSerialNo());
		tx_colabo2_todo_u101_req.setStts(isChecked ? "Y" : "N");

		comTran.requestTranWithFlag(strTxNum, tx_colabo2_todo_u101_req.getSendMessage(), false);
	}

	/**
	 * Animates the bar from its current progress to the target over 500 ms, slowing toward the
	 * end.
	 */
	private void animateProgress(ProgressBar progressBar, int setProgress) {
		ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", setProgress);
		animation.setDuration(500); // 0.5 second
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();
	}

	/**
	 * Called after each checkbox click and once at the end of rendering; both labels read the
	 * shared counts.
	 */
	private void updateProgress(TextView todoCountTv, TextView progressTv, ProgressBar progressBar) {
		todoCountTv.setText( String.format( activity.getString(R.string.todo_complete_count_of_total_count), (int)completedCount, (int)totalCount) );
		progressTv.setText(getProgressPercent(completedCount) + "%");
		animateProgress(progressBar, getProgressPercent(completedCount));
	}

	/**
	 * The header is inflated and added only on the first call; later calls reuse it, and
	 * renderItems refills its list.
	 */
	private void bindItems(ArrayList<ToDoItemData> items, String mRoomId, String mCreatorId, boolean mCollapsed) {
		this.toDoItems = items;
		roomId = mRoomId;
		userId = mCreatorId;
		collapsed = mCollapsed;

		if (headerLayout == null) {
			headerLayout = (LinearLayout) View.inflate(activity, R.layout.comm_todo_layout, null);
			LinearLayout.LayoutParams lpHeader = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			headerLayout.setLayoutParams(lpHeader);

			addView(headerLayout);
		}

		renderItems();
	}

	/**
	 * Shows every checklist row.
	 */
	public void setItems(final ArrayList<ToDoItemData> items, String roomId, String creatorId) {
		bindItems(items, roomId, creatorId, false);
	}

	/**
	 * Shows only the first three checklist rows; the rest are hidden but still counted.
	 */
	public void setItemsCollapsed(final ArrayList<ToDoItemData> items, String roomId, String creatorId) {
		bindItems(items, roomId, creatorId, true);
	}

}
