/*
 * Collects a star rating and review text and submits them as a COLABO2_REVIEW_C001 transaction.
 * When the response arrives, it replaces the input dialog with a summary dialog whose button
 * shares the review. ratingChecked is the shared state: showWriteDialog resets it to five stars,
 * onStarClick rewrites it, and getCheckedCount turns it into the score sent to the server and used
 * to pick the point message. Both dialogs are built by this one builder, so each setView must run
 * right before its matching create. messageInput is assigned only in showWriteDialog and is read
 * by the send handler, the summary and shareReview.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

public class CreateReviewWriteDialog extends AlertDialog.Builder {

	private final int maxRating = 5;
	private Activity activity = null; // activity
	private View writeContentView = null; // write content view
	private View displayContentView = null; // display content view
	private AlertDialog writeDialog = null; // write dialog(후기 화면)
	private AlertDialog displayDialog = null; // display dialog(후기 전송 화면)
	private EditText messageInput = null; // 후기 메시지 Input
	private TextView messageText = null; // 후기 메시지
	private TextView pointMessageText = null; // point message
	/**
	 * Entry i true means star i+1 is lit; onStarClick keeps the lit stars contiguous from the
	 * first, so the number of true entries is the rating.
	 */
	private boolean[] ratingChecked = new boolean[maxRating]; // rating선택 확인용

	public CreateReviewWriteDialog(Activity activity) {
		super(activity);
		this.activity = activity;

	}

	/**
	 * 별점 선택 클릭 Listener
	 */
	public View.OnClickListener starClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			onStarClick(v);
		}
	};

	public void onStarClick(View v) {

		// The clicked star view's tag must parse as an integer giving its zero-based position, 0
		// to 4.
		int checkPosition = Integer.parseInt(v.getTag().toString());


		PrintLog.printSingleLog("sds","checkPosition >> " + checkPosition);

		int[] drawables = {
				R.id.iv_review1,
				R.id.iv_review2,
				R.id.iv_review3,
				R.id.iv_review4,
				R.id.iv_review5,
		};

		// Lights every star up to and including the clicked one. Example: tag 2 turns stars 1–3 on
		// and 4–5 off, getCheckedCount returns 3, and index 2, text_review_point3_message, is
		// shown.
		for (int i=0; i<maxRating; i++)
		{
			if(i <= checkPosition)
			{
				writeContentView.findViewById(drawables[i]).setBackgroundResource(R.drawable.img_review_on);
				ratingChecked[i] = true;
			}
			else {
				writeContentView.findViewById(drawables[i]).setBackgroundResource(R.drawable.img_review_off);
				ratingChecked[i] = false;
			}
		}

		int[] messageIds = {
				R.string.text_review_point1_message,
				R.string.text_review_point2_message,
				R.string.text_review_point3_message,
				R.string.text_review_point4_message,
				R.string.text_review_point5_message,
		};

		pointMessageText.setText(messageIds[getCheckedCount() - 1]);
	}
	
	/**
	 * write dialog dismiss
	 */
	public void dismissWriteDialog()
	{
		if(writeDialog != null)
		{
			writeDialog.cancel();
		}
	}
	
	/**
	 * display dialog dismiss
	 */
	public void dismissDisplayDialog()
	{
		if(displayDialog != null)
		{
			displayDialog.cancel();
		}
	}
	
	/**
	 * Counts set flags; because the lit stars are contiguous, this equals the clicked position
	 * plus one.
	 */
	public int getCheckedCount()
	{
		int checkCount = 0;
		for(int i=0; i<ratingChecked.length; i++)
		{
			if(ratingChecked[i])
			{
				checkCount = checkCount + 1;
			}
		}
		
		return checkCount;
	}

	/**
	 * 후기 이미지 공유
	 */
	public void shareReview() {
		// Any failure while building or showing the share dialog is only printed, and the summary
		// dialog stays open.
		try	{
			ShareDialog shareDialog = new ShareDialog(activity, activity);
			shareDialog.setReviewText(messageInput.getText().toString()); // 후기내용 저장
			shareDialog.showShareDialog(activity.getString(R.string.text_review_recommand));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Write Dialog 화면 노출
	 */
	public void showWriteDialog()
	{
		if(writeContentView == null)
		{
			writeContentView = LayoutInflater.from(activity).inflate(R.layout.create_review_write_dialog, null);
		}
		setView(writeContentView);

		// Each show starts from a full five-star rating, so a review sent without touching the
		// stars scores 5.
		for(int i=0; i<maxRating; i++)
		{
			ratingChecked[i] = true;
		}


		// X 버튼 Listener
		writeContentView.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissWriteDialog();
			}
		});
		
		// 별점(1~5) Listener
		writeContentView.findViewById(R.id.iv_review1).setOnClickListener(starClickListener);
		writeContentView.findViewById(R.id.iv_review2).setOnClickListener(starClickListener);
		writeContentView.findViewById(R.id.iv_review3).setOnClickListener(starClickListener);
		writeContentView.findViewById(R.id.iv_review4).setOnClickListener(starClickListener);		
		writeContentView.findViewById(R.id.iv_review5).setOnClickListener(starClickListener);
		
		// 후기 내용
		messageInput = ((EditText)writeContentView.findViewById(R.id.et_Message));
		
		// Point 메시지
		pointMessageText = ((TextView)writeContentView.findViewById(R.id.tv_review_point_message));
		
		// 후기 전송 Listener
		writeContentView.findViewById(R.id.btn_Send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    try {
					// Whitespace-only text counts as empty and stops the send; otherwise the text
					// is sent untrimmed.
					if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
						UIUtils.CollaboToast.makeText(activity,R.string.text_please_input_review_content, Toast.LENGTH_LONG).show();
						return;
					}

					// The summary opens only from this callback, so it appears only when a
					// response reaches msgTrRecv.
					ComTran tran = new ComTran(activity, new BizInterfaceAdapter() {
						@Override
						public void msgTrRecv(String strTRNo, Object objRec) {
							showReviewDisplayDialog();
						}
					});

					TX_COLABO2_REVIEW_C001_REQ write = new TX_COLABO2_REVIEW_C001_REQ(activity, "COLABO2_REVIEW_C001");

					write.setUserId(BizPref.Config.getUserId(activity));
					write.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
					// The score is the count of lit stars as a decimal string.
					write.setReviewPoint(Integer.toString(getCheckedCount()));
					write.setReviewCntn(messageInput.getText().toString());

					tran.requestTran("COLABO2_REVIEW_C001", write.getSendMessage());
				} catch (Exception e) {
				    // Errors while building or sending the request are printed, and the write
				    // dialog stays open.
				    e.printStackTrace();
                }
			}
		});
		
		
		// Created only on the first show; the listeners above are reattached on each show,
		// replacing the earlier ones on the same reused view.
		if(writeDialog == null)
		{
			writeDialog = create();
			writeDialog.setCanceledOnTouchOutside(true);
			writeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
	    	    @Override
	    	    public void onShow(DialogInterface dialog) {
	    	        // Requests the soft keyboard for the review field once the dialog is visible;
	    	        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
	    	        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	        imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
	    	    }
	    	});
		}
		
		writeDialog.show();
	}
	
	
	
	/**
	 *  Review display dialog 화면 노출
	 */
	private void showReviewDisplayDialog() {

		if(displayContentView == null)
		{
			displayContentView = LayoutInflater.from(activity).inflate(R.layout.create_review_display_dialog, null);
		}
		// Replaces the builder's view so that the create call below builds the summary dialog with
		// this layout instead of the write layout.
		setView(displayContentView);
		
		// X 버튼 Listener
		displayContentView.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDisplayDialog();
			}
		});

		// 별점
		int[] drawables = {
				R.id.iv_review1,
				R.id.iv_review2,
				R.id.iv_review3,
				R.id.iv_review4,
				R.id.iv_review5,
		};
		
		// Lit stars keep the on image and unlit ones are removed with GONE, so a rating of 3 shows
		// exactly three stars.
		for(int i=0; i<ratingChecked.length; i++)
		{
			if(ratingChecked[i])
			{
				PrintLog.printSingleLog("sds","is check["+i+"] >> img_review_on >> " +drawables[i]);
				displayContentView.findViewById(drawables[i]).setBackgroundResource(R.drawable.img_review_on);
			}
			else {
				PrintLog.printSingleLog("sds","is not check["+i+"] >> img_review_off >> " +drawables[i]);
				displayContentView.findViewById(drawables[i]).setVisibility(View.GONE);
			}
		}
		
		// Point 메시지
		TextView pointMessage = displayContentView.findViewById(R.id.tv_review_point_message);
		int[] messageIds = {
				R.string.text_review_point1_message,
				R.string.text_review_point2_message,
				R.string.text_review_point3_message,
				R.string.text_review_point4_message,
				R.string.text_review_point5_message,
		};
		
		// Uses the same mapping as onStarClick, count minus one; for example, 4 stars picks
		// text_review_point4_message.
		pointMessage.setText(messageIds[getCheckedCount() - 1]);
		
		
		Button sendButton = displayContentView.findViewById(R.id.btn_Send);
		
		// 현재 폰의 해상도 data
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		
		// 후기 메시지
		messageText = ((TextView)displayContentView.findViewById(R.id.tv_Message));
	
		// The text is compared after trimming, so whitespace-only input hides the message view.
		if(messageInput.getText().toString().trim().equals(""))
		{
			// 후기내용 없는 경우
			messageText.setVisibility(View.GONE);
		}
		else {
			messageText.setText(messageInput.getText().toString());
			
			// getLineCount is only meaningful after layout, so the check is posted to the view's
			// queue to run after measuring; more than five lines shows the ellipsis view.
			messageText.post(new Runnable() {
		        public void run() { 
		             if(messageText.getLineCount() > 5)
		             {
		                 displayContentView.findViewById(R.id.tv_Message_ellipsize).setVisibility(View.VISIBLE);
		             }
		             else {
		            	 displayContentView.findViewById(R.id.tv_Message_ellipsize).setVisibility(View.GONE);
					} 
		         }
		     });
			
			messageText.setVisibility(View.VISIBLE);
		}
		
	
		// The margins are dp values converted to pixels with the screen density. Example: at
		// density 2.0 the button gets a 70px top margin, or 0 without a message, 60px left and
		// right, and 40px bottom.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 상단 top(35)
		lp.topMargin = messageInput.getText().toString().trim().equals("") ?  (int) Math.round(0 * dm.density) : (int) Math.round(35 * dm.density);
		// 상단 left, right (30)
		lp.leftMargin = (int) Math.round(30 * dm.density);
		lp.rightMargin = (int) Math.round(30 * dm.density);
		// 하단 bottom(20)
		lp.bottomMargin = (int) Math.round(20 * dm.density);
		
		sendButton.setLayoutParams(lp);
		
		sendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareReview();
			}
		});
		
		
		// The summary dialog is created once, and the write dialog is cancelled only along with
		// that first creation.
		if(displayDialog == null)
		{
			displayDialog = create();
			displayDialog.setCancelable(true);

			// write dialog 삭제
			dismissWriteDialog();
		}
		displayDialog.show();
	}
}
