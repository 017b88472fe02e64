/*
 * Shows an introduction page whose intro text has one marked span coloured and the markers
 * removed, plus three buttons. The close button finishes the activity. The upgrade and consulting
 * buttons each open WebBrowser with a URL read from string resources under the "KEY_URL" extra,
 * then log an analytics event. Every start also runs the inherited lock screen check.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class BusinessIntroActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_intro_page);

		// Highlight the text between the "~" markers and drop the markers
		String businessIntroComment = getResources().getString(R.string.text_business_intro_comment);
		// The resource is expected to hold exactly two "~" markers. Removing the opening marker
		// shifts every later character left by one, so the exclusive span end is endHighlighted-1.
		// For example, "ab~cd~e" gives start 2 and end 5, the stripped text "abcde", and the span
		// [2,4), which is "cd".
		int startHighlighted = businessIntroComment.indexOf("~");
		int endHighlighted = businessIntroComment.lastIndexOf("~");
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(businessIntroComment.replace("~", ""));
		stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5F5AB9")), startHighlighted, endHighlighted-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView tvBusinessComment = findViewById(R.id.tv_business_comment);
		// append adds the styled text after any text the layout already placed in the view.
		tvBusinessComment.append(stringBuilder);

		findViewById(R.id.btn_Right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessIntroActivity.this, WebBrowser.class);
				intent.putExtra("KEY_URL",getResources().getString(R.string.text_introduce_business_upgrade_url));
				startActivity(intent);

				// The event is logged after the browser activity is requested, on every click.
				GAUtils.logEvent(BusinessIntroActivity.this, GAEventsConstants.INTRO_BUSI_VER.payClickEvent);
			}
		});

		findViewById(R.id.btn_consulting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessIntroActivity.this, WebBrowser.class);
				intent.putExtra("KEY_URL",getResources().getString(R.string.text_request_consult_flow));
				startActivity(intent);

				GAUtils.logEvent(BusinessIntroActivity.this, GAEventsConstants.INTRO_BUSI_VER.reqConsultingEvent);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only on creation, so returning to this screen repeats the
		// check.
		checkLockScreen();
	}
}
