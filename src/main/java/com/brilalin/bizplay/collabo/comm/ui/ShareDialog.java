/*
 * A bottom sheet that shares either a team invitation or a recommendation as plain text.
 * showShareDialog sets the title, checks which of four fixed mail and messaging packages can
 * handle text sends, and then shows the sheet. A tap on a row closes the sheet, logs an analytics
 * event, builds the text and starts a send intent. The send goes straight to a detected package
 * where one was found, and to a chooser otherwise. setTeamInvite and setReviewText must be called
 * before the user taps, because the text is built at click time. The package flags are set only by
 * showShareDialog, so before it runs every send falls back to the chooser.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.List;

public class ShareDialog extends BottomSheetDialog{

	@BindView(R.id.tvDialogTitle)
	TextView tvDialogTitle;
	@BindView(R.id.rlShareKakao)
	RelativeLayout rlShareKakao;
	@BindView(R.id.rlShareEmail)
	RelativeLayout rlShareEmail;
	@BindView(R.id.rlShareMessage)
	RelativeLayout rlShareMessage;
	@BindView(R.id.rlShareMore)
	RelativeLayout rlShareMore;

	private Context context;

	private boolean teamInvite = false;

	private String reviewText;

	private boolean hasMms = false;

	private boolean hasMessaging = false;

	private boolean hasEmail = false;

	private boolean hasGmail = false;

	public ShareDialog(@NonNull Context context, Activity view) {
		super(context);
		this.context = context;
		// The sheet is inflated with the activity's inflater and no parent; the same view is then
		// both the content and the root for binding.
		View sheetView = view.getLayoutInflater().inflate(R.layout.share_bottom_dialog, null);
		setContentView(sheetView);
		ButterKnife.bind(this, sheetView);
	}

	@OnClick({R.id.rlShareKakao,R.id.rlShareEmail,R.id.rlShareMessage,R.id.rlShareMore})
	public void onViewClick(View v){
		// The sheet is dismissed first, so it closes whichever row was tapped before the share
		// target opens.
		dismiss();
		switch (v.getId()){
			case R.id.rlShareKakao:
				// For this row the analytics event is sent only on the invite path; the
				// recommendation path logs nothing.
				if(teamInvite){
					sendGaEvent(GAEventsConstants.UPGRADE_COMPLETE.forwardKakaoClickEvent);
					shareKakaoInvite();
				}else {
					shareKakaoRecommend();
				}
				break;
			case R.id.rlShareEmail:
				sendGaEvent(GAEventsConstants.UPGRADE_COMPLETE.forwardEmailClickEvent);
				shareByEmail();
				break;
			case R.id.rlShareMessage:
				sendGaEvent(GAEventsConstants.UPGRADE_COMPLETE.forwardSmsClickEvent);
				shareBySms();
				break;
			case R.id.rlShareMore:
				sendGaEvent(GAEventsConstants.UPGRADE_COMPLETE.forwardMoreClickEvent);
				shareByGeneralIntent();
				break;
			default:
				break;
		}
	}

	private void sendGaEvent(String event){
		GAUtils.logEvent(this.context, event);
	}

	private String buildTeamInviteText(){
		StringBuffer sb = new StringBuffer();
		// The first part is formatted with the user name, the second with the subdomain and invite
		// detail, and the third is fixed. They are joined with no separator, so any spacing must
		// come from the strings themselves.
		sb.append(String.format(context.getString(R.string.text_team_invite_description1), BizPref.Config.getUserName(context)));
		sb.append(String.format(context.getString(R.string.text_team_invite_description2), BizPref.Config.getSubDomainName(context), BizPref.Config.getInviteDetail(context)));
		sb.append(context.getString(R.string.text_team_invite_description3));
		return sb.toString();
	}

	private String buildRecommendText(){

		String text = null;
		// A null or empty review gives the plain recommendation; otherwise the review variant
		// takes the user name and the review text.
		if(TextUtils.isEmpty(reviewText)){
			text = String.format(context.getString(R.string.text_recommand_description), BizPref.Config.getUserName(context));
		}else{
			text = String.format(context.getString(R.string.text_recommand_review_description), BizPref.Config.getUserName(context),reviewText);
		}
		return text;
	}

	private String buildInviteSubject(){
		return String.format(context.getString(R.string.text_team_invite_subject), BizPref.Config.getUserName(context));
	}

	private void shareKakaoInvite(){

	}

	private void shareByEmail(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The subject is the invite subject in both modes; only the body depends on teamInvite.
		intent.putExtra(Intent.EXTRA_SUBJECT, buildInviteSubject());
		intent.putExtra(Intent.EXTRA_TEXT, teamInvite ? buildTeamInviteText() : buildRecommendText());
		intent.setType("text/plain");
		// Preference order is the platform email package, then the other mail package, then a
		// chooser, based on flags found by showShareDialog.
		if (hasEmail ) {
			intent.setPackage("com.android.email");
			context.startActivity(intent);
		} else if(hasGmail) {
			intent.setPackage("com.google.android.gm");
			context.startActivity(intent);
		} else {
			// The chooser is titled with whatever showShareDialog put in the title view.
			context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
		}
	}

	private void shareKakaoRecommend(){

	}

	private void shareByGeneralIntent(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, buildInviteSubject());
		intent.putExtra(Intent.EXTRA_TEXT, teamInvite ? buildTeamInviteText() : buildRecommendText());
		intent.setType("text/plain");
		context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
	}

	private void shareBySms(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		// No subject is added here, unlike the email and general paths.
		intent.putExtra(Intent.EXTRA_TEXT, teamInvite ? buildTeamInviteText() : buildRecommendText());
		intent.setType("text/plain");
		if (hasMms) {
			intent.setPackage("com.android.mms");
			context.startActivity(intent);
		} else if(hasMessaging) {
			intent.setPackage("com.google.android.apps.messaging");
			context.startActivity(intent);
		} else {
			context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
		}
	}

	public void showShareDialog(String title){
		tvDialogTitle.setText(title);

		// The probe uses the same action and type as the share intents, so a package found here
		// can receive them.
		Intent intent  = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		PackageManager pkManager = context.getPackageManager();
		List<ResolveInfo> resInfo = pkManager.queryIntentActivities(intent, 0);
		for(ResolveInfo info : resInfo) {

			// Names are lowercased before the exact comparison; a package matching several checks
			// sets each matching flag.
			if(info.activityInfo.packageName.toLowerCase().equals("com.android.email")){
				hasEmail = true;
			}

			if(info.activityInfo.packageName.toLowerCase().equals("com.google.android.gm")){
				hasGmail = true;
			}

			if (info.activityInfo.packageName.toLowerCase().equals("com.android.mms")) {
				hasMms = true;
			}

			if (info.activityInfo.packageName.toLowerCase().equals("com.google.android.apps.messaging")) {
				hasMessaging = true;
			}
		}

		// The sheet is shown only after probing, so the flags are ready before any row can be
		// tapped.
		show();
	}

	public void setReviewText(String reviewText) {
		this.reviewText = reviewText;
	}

	public void setTeamInvite(boolean teamInvite) {
		this.teamInvite = teamInvite;
	}
}
