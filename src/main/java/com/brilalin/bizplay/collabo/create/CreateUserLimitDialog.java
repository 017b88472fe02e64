/*
 * Shows a dialog that cannot be cancelled, used when a user limit applies, and picks its content
 * from buyingInfo.param. A use flag of N shows a ban layout that lists the managers from
 * mngrRecord. Otherwise the limit layout shows the highlighted user count together with either a
 * grace-period message (status P) or an upgrade button that opens a web page. Where setKeyListener
 * is attached, two back presses within two seconds finish the activity. contentView and dialog are
 * created on first use and reused by later shows.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.BusinessIntroActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_MNGR_REC;

public class CreateUserLimitDialog extends AlertDialog.Builder{

	private Activity activity;
	private AlertDialog dialog;
	private View contentView;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always count as a first press.
	 */
	private long lastBackPressTime = 0;
	private TX_COLABO2_MNGR_REC mngrRecord;
	private Toast toast;
	private Extra_BuyingInformation buyingInfo;

	private TextView comment1Text;
	private TextView comment2Text;
	private LinearLayout commentLayout;
	private TextView businessIntroText;

	private Button businessButton;
	private FrameLayout businessFrame;	 

	public CreateUserLimitDialog(Activity activity,Extra_BuyingInformation buyingInfo,TX_COLABO2_MNGR_REC mngrRecord) {
		super(activity);
		this.activity = activity;
		this.buyingInfo = buyingInfo;
		this.mngrRecord = mngrRecord;
	}

	private void setKeyListener(){

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{	        
				// A back press more than 2000 ms after the recorded one shows the exit toast and
				// records the time, and a press within 2000 ms cancels that toast and finishes the
				// activity. Example: presses at 10000 and 11500 ms finish it, while presses at
				// 10000 and 12500 ms only show the toast twice.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if (System.currentTimeMillis() > lastBackPressTime + 2000)
					{
						lastBackPressTime = System.currentTimeMillis();
						toast = UIUtils.CollaboToast.makeToast(activity, activity.getString(R.string.toast_finish_app), 0);
						toast.show();
						return false;
					}

					if (System.currentTimeMillis() <= (lastBackPressTime + 2000))
					{
						toast.cancel();
						activity.finish();
					}	
					return false;
				}

				// Any event other than a back-key press down returns true and is consumed by this
				// listener.
				return true;
			}
		});
	}
	
	private void bindPointMessage(String businessUpgradeText) {

		// grcDt must be a numeric string; it is read as the number of days left.
		int	userLimitDays =	Integer.parseInt(buyingInfo.param.getGrcDt());
		String message	= "";

		// Three cases. One day or fewer (for example 1 or 0) picks the tomorrow message. Two or
		// three days picks the after-few-days message. More than three (for example 5) picks the
		// upgrade-within-few-days message. The last two formats take the day count.
		if (userLimitDays >	3 ||	userLimitDays <=	1) {
			if (userLimitDays <	2) {
				message	= activity.getString(R.string.text_limit_flow_service_tomorrow);
			} else {
				message	= String.format(activity.getString(R.string.text_limit_upgrade_flow_service_few_days),	userLimitDays);
			}
		} else {
			message	= String.format(activity.getString(R.string.text_limit_flow_service_after_few_days),	userLimitDays);
		}

		SpannableString	str = new SpannableString(activity.getString(R.string.text_business_underline_upgrade));
		// The span covers the whole string, so all of it is underlined.
		str.setSpan(new UnderlineSpan(), 0, str.length(), 0);

		comment1Text.setText(activity.getString(R.string.text_business_continue));
		comment1Text.setTextColor(Color.parseColor("#FFFFFF"));
		comment2Text.setText(message);
		comment2Text.setTextColor(Color.parseColor("#FFFFFF"));
		businessIntroText.setText(str);


		// Tapping the comment area closes the dialog, which the back key and outside touches
		// cannot do.
		commentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissDialog();
			}
		});

	}

	public void dismissDialog()
	{
		if(dialog != null)
		{
			dialog.cancel();
		}
	}

	public void showLimitDialog() {

		if(buyingInfo.param.getUseYn().equals("N"))//사용자 접속 영구 차단인 경우.
		{
			if(contentView == null)
			{
				contentView = LayoutInflater.from(activity).inflate(R.layout.limit_popup_user_ban, null);
			}

			setView(contentView);

			comment2Text = (TextView) contentView.findViewById(R.id.tv_comment2);

			// Builds a list such as "( A님, B님 )": each manager name gets the 님 suffix, and a
			// separator is added only when another record follows.
			String userName = "( "; // 관리자 이름 목록

			try {
				mngrRecord.moveFirst();
				do {
					userName = userName.concat(mngrRecord.getUserName() + "님");
					mngrRecord.moveNext();
					// Checking for the end of the records after moveNext stops the loop before a
					// trailing separator is appended.
					if(mngrRecord.isEOR()) break;
					userName = userName.concat(", ");

				} while (true);

				userName = userName.concat(" )");
				if (mngrRecord.getLength() == 1) {
					userName = userName.replace(", ", "");
				}
			} catch (Exception e)
			{
				// A record error is printed, and the names collected so far are still shown.
				e.printStackTrace();
			}

			comment2Text.setText(userName);

			// setView above must come before create so the first built dialog holds this layout.
			if(dialog == null)
			{
				dialog = create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
			}

			// Attached on every show, replacing the previous key listener.
			setKeyListener();


		} else {


			if (contentView == null) {
				contentView = LayoutInflater.from(activity).inflate(R.layout.limit_popup_user, null);
			}

			setView(contentView);

			String businessUpgradeText = activity.getResources().getString(R.string.text_user_limit_comment_business);
			String userName =  buyingInfo.param.getUserCnt();

			// "~" 위치에 사용자 수를 넣고 색상 적용
			int startName = businessUpgradeText.indexOf("~");
			// The colour span starts where ~ was and covers the user count but not the appended 명.
			// Example: with ~ at index 4 and a count of "10", indices 4 to 6 are coloured, which
			// are the characters 10.
			int endName = startName + userName.length();
			SpannableStringBuilder boldGuide = new SpannableStringBuilder(businessUpgradeText.replace("~", userName + "명"));
			boldGuide.setSpan(new ForegroundColorSpan(Color.rgb(33, 109, 217)), startName, endName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView)contentView.findViewById(R.id.tv_business)).setText("");
			((TextView)contentView.findViewById(R.id.tv_business)).append(boldGuide);


			businessButton = (Button) contentView.findViewById(R.id.btn_business);
			businessFrame = (FrameLayout)contentView.findViewById(R.id.fl_business);
			commentLayout = (LinearLayout)contentView.findViewById(R.id.ll_comment);
			comment1Text = (TextView)contentView.findViewById(R.id.tv_comment1);
			comment2Text = (TextView)contentView.findViewById(R.id.tv_comment2);
			businessIntroText = (TextView)contentView.findViewById(R.id.tv_business_intro);

			if(dialog == null)
			{
				dialog = create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
			}

			// Status P shows the grace-period comment in place of the button, and INVISIBLE keeps
			// the button's space in the layout; setKeyListener is not called in this branch.
			if(buyingInfo.param.getStts().equals("P")){

				businessButton.setVisibility(View.INVISIBLE);
				commentLayout.setVisibility(View.VISIBLE);
				bindPointMessage(businessUpgradeText);

			}
			// 법인 버전 업그레이드 팝업
			else {
				businessButton.setVisibility(View.VISIBLE);
				commentLayout.setVisibility(View.INVISIBLE);
				businessButton.setText(activity.getString(R.string.text_business_upgrade));
				businessButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Opens the upgrade page in the in-app browser and logs the event; the
						// dialog stays open.
						Intent intent = new Intent(activity,WebBrowser.class);
						intent.putExtra("KEY_URL",activity.getString(R.string.text_introduce_business_upgrade_url));
						activity.startActivity(intent);
						GAUtils.logEvent(activity,GAEventsConstants.BUSINESS_VER.countEmplConfirmEvent);
					}
				});

				SpannableString introUnderlineText = new SpannableString(activity.getString(R.string.text_business_underline_intro));
				introUnderlineText.setSpan(new UnderlineSpan(), 0, introUnderlineText.length(), 0);
				businessIntroText.setText(introUnderlineText);
				setKeyListener();

			}


			businessIntroText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Status R opens the business intro screen and keeps the dialog open; any
					// other status opens the upgrade page and dismisses the dialog.
					if(buyingInfo.param.getStts().equals("R"))
					{
						activity.startActivity(new Intent(activity, BusinessIntroActivity.class));
					} else{
						Intent intent = new Intent(activity, WebBrowser.class);
						intent.putExtra("KEY_URL",activity.getString(R.string.text_introduce_business_upgrade_url));
						activity.startActivity(intent);
						dialog.dismiss();
					}
					GAUtils.logEvent(activity,GAEventsConstants.BUSINESS_VER.countEmplIntroEvent);
				}
			});
		}

		// Both branches create the dialog when it is missing, so it is non-null here.
		dialog.show();
	}
}
