/*
 * Lets the user pick participants for a project and hand them back to the calling screen. Two tabs
 * swap fragments into one container: a contact tab, which shows either a user list or a group
 * list, and a "different" tab. Selected participants live in one list and are shown as a row of
 * removable chips. Contact fragments call addParticipant and read getSelectedParticipants.
 * Removing a chip calls back into the visible contact fragment so it unchecks the same entry.
 * Leaving the screen with a non-empty selection asks whether to invite before finishing.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.ArrayList;

public class ParticipantSelectActivity extends BaseActivity {
	
	/**
	 * With a selection pending, OK sends it back as the result through completeInvite, while
	 * Cancel finishes with no result set. With an empty selection the activity finishes at once.
	 */
	private void confirmExit()
	{
			if (selectedParticipants.size() > 0) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setMessage(R.string.text_did_not_invite_will_you_invite_contact);
				b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int button) {
						completeInvite();
					}
				});
				
				b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int button) {
						dialogInterface.cancel();
						ParticipantSelectActivity.this.finish();
					}
				});
				b.show();
			} else {
				ParticipantSelectActivity.this.finish();
			}
	}
	
	/**
	 * Built from the launching intent in onCreate; its param supplies the project name shown in
	 * the header.
	 */
	public Extra_DetailView extraDetailView;
	
	
	/**
	 * The one source of truth for what is selected. Chips in selectedListLayout are tagged with
	 * the same objects, and removeParticipantView matches chips to entries with equals.
	 */
	private ArrayList<Participant> selectedParticipants;
	private LinearLayout selectedListLayout;
	private TextView participantCountBadge;
	private TextView inviteByContactTab;
	private TextView inviteByContactUnderline;
	private TextView inviteByDifferentTab;
	private TextView inviteByDifferentUnderline;
	
	private TextView projectNameView;
	
	/**
	 * Only these two codes change the tab styling; updateTabSelection ignores any other value.
	 */
	private final int contactTabCode = 1;
	private final int differentTabCode = 2;
	
	/**
	 * Remembers which contact fragment was last shown, so the contact tab reopens the user list or
	 * the group list. It starts on the user list, and only switchFragment updates it, and only for
	 * the two contact tags.
	 */
	private String currentFragmentTag = "contact_user_list_fragment";
	
	/**
	 * The active tab gets dark text and a visible underline, and the other tab gets grey text with
	 * its underline hidden. The underline stays INVISIBLE rather than GONE, so the tab layout
	 * keeps its size.
	 */
	private void updateTabSelection(final int code) {
		if (contactTabCode == code) {
			inviteByContactTab.setTextColor(Color.parseColor("#333333"));
			inviteByDifferentTab.setTextColor(Color.parseColor("#969696"));
			inviteByContactUnderline.setVisibility(View.VISIBLE);
			inviteByDifferentUnderline.setVisibility(View.INVISIBLE);
		} else if (differentTabCode == code) {
			inviteByContactTab.setTextColor(Color.parseColor("#969696"));
			inviteByDifferentTab.setTextColor(Color.parseColor("#333333"));
			inviteByContactUnderline.setVisibility(View.INVISIBLE);
			inviteByDifferentUnderline.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Routes the system back key through the same confirmExit path as the on-screen back
		// button.
		findViewById(R.id.btn_Back).performClick();
	}
	
	/**
	 * Each Participant is converted by ContactUtils.toParticipantParam, and the list is put on the
	 * launching intent under this class's simple name as the extra key. The intent is then set as
	 * the RESULT_OK data before the activity finishes.
	 */
	private void returnSelectedParticipants() {
		ArrayList selected = new ArrayList<>();
		for (Participant participant : selectedParticipants) {
			selected.add(ContactUtils.toParticipantParam(participant));
		}
		
		Intent data = getIntent();
		data.putParcelableArrayListExtra(ParticipantSelectActivity.class.getSimpleName(),selected);	
		setResult(RESULT_OK,data);	
		finish();
	}
	
	/**
	 * Hides the popup only when the preference is "N", which is the state in which
	 * setupDirectInvitePopup would have shown it.
	 */
	private void hideDirectInvitePopup() {
		LinearLayout linear = findViewById(R.id.ll_PopupDirectInvite);
		if("N".equals(BizPref.Tutorial.getDirectInviteParticipantPopup(this))) {
			linear.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only acts when the tooltip preference is "N"; in that case it logs the screen event and
	 * hides the tooltip.
	 */
	private void hideToolTip(){
		LinearLayout linear = findViewById(R.id.ll_ToolTip);
		if("N".equals(BizPref.Tutorial.getParticipantToolTipYn(this))){

			GAUtils.logUnusedEvent(this, GAEventsConstants.NEW_PROJECT_POPUP.screenName);
			linear.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.participant_select_activity);
			
			selectedListLayout = findViewById(R.id.ll_selectList);
			selectedParticipants = new ArrayList<Participant>();
			participantCountBadge = findViewById(R.id.tv_BadgeParticipantCount);
			inviteByContactTab = findViewById(R.id.tv_InviteByContact);
			inviteByContactUnderline = findViewById(R.id.tv_InviteByContactUnderLine);
			inviteByDifferentTab = findViewById(R.id.tv_InviteByDifferent);
			inviteByDifferentUnderline = findViewById(R.id.tv_InviteByDifferentUnderLine);
			
			projectNameView =  findViewById(R.id.tv_ProjectName);
			
			// Must run before the header text is set, since the project name comes from
			// extraDetailView.param.
			extraDetailView = new Extra_DetailView(this,getIntent());
			projectNameView.setText( extraDetailView.param.getColaboName() );
			
			findViewById(R.id.btn_Back).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					confirmExit();
				}
			});			
			
			// Both tutorial overlays decide their own visibility from stored preferences, so they
			// are set up before the first fragment switch.
			setupCreateCollaboTutorial();
			setupDirectInvitePopup();
			
			final Fragment contactUserListFragment = new ContactUserListFragment();
			
			contactUserListFragment.setArguments(getIntent().getExtras());
			
			// The screen opens on the "different" tab, so the contact list is only created when
			// its tab is tapped.
			updateTabSelection(differentTabCode);
			switchFragment(new InviteDifferentFragment(), "invite_different_fragment");
			
			inviteByContactTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateTabSelection(contactTabCode);
					
					Fragment f = null;
					// Reopens whichever contact fragment was shown last. A new instance is created
					// each time, and the fragments are not reused.
					if (currentFragmentTag.equals("contact_user_list_fragment")) {
						f = new ContactUserListFragment();
						switchFragment(f, "contact_user_list_fragment");
					} else if (currentFragmentTag.equals("contact_group_list_fragment")) {
						f = new ContactGroupListFragment();
						switchFragment(f, "contact_group_list_fragment");
					}
					// This event is logged on every tap, even if the contact tab is already
					// active.
					GAUtils.logEvent(ParticipantSelectActivity.this, GAEventsConstants.PARTICIPANT_SELECT.invtContactTabClickEvent);
				}
			});
			
			inviteByDifferentTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Leaving the contact tab with a selection asks first. Confirm clears the
					// list and the chips and stays on this tab. Cancel clears them too, then
					// switches to the "different" tab.
					if (selectedParticipants.size() > 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ParticipantSelectActivity.this);
						builder.setMessage(R.string.no_invite_question_invite);
						builder.setPositiveButton(R.string.text_confirm,
							new DialogInterface.OnClickListener() {
						    	@Override
						    	public void onClick(DialogInterface dialog, int which) {
						    		clearSelectedParticipants();
						    		dialog.cancel();
						    	}
						    });
						
			            builder.setNegativeButton(R.string.text_cancel,
			            	new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface di, int zero) {
				                	clearSelectedParticipants();			
				    				updateTabSelection(differentTabCode);
				    				
				    				InviteDifferentFragment inviteDifferentFragment = new InviteDifferentFragment();
				    				switchFragment(inviteDifferentFragment, "invite_different_fragment");
				                }
				                    
				        });
						
						builder.show();
					} else {
						updateTabSelection(differentTabCode);
						
						InviteDifferentFragment inviteDifferentFragment = new InviteDifferentFragment();
						switchFragment(inviteDifferentFragment, "invite_different_fragment");
					}
					// Logged as soon as the tab is tapped, before the user answers any
					// confirmation dialog.
					GAUtils.logEvent(ParticipantSelectActivity.this, GAEventsConstants.PARTICIPANT_SELECT.invtEtcTabClickEvent);
				}
			});
			GAUtils.logUnusedEvent(this,GAEventsConstants.PARTICIPANT_SELECT.screenName);
		} catch (Exception e) {
			ErrorUtils.showErrorDialog(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Called on every start, not just on creation, so returning from the background repeats
		// the base-class check.
		checkLockScreen();
	}
	
	/**
	 * Duplicates are ignored through contains, which relies on Participant.equals. A new
	 * participant is added to the list and then gets a chip: the name view carries the participant
	 * as its tag and deletes the chip when tapped.
	 */
	public void addParticipant(Participant participant)
	{
		try
		{
			if(!selectedParticipants.contains(participant))
			{
				selectedParticipants.add(participant);
				View participantView = LayoutInflater.from(this).inflate(R.layout.participant_recnt_select_item, null);
				ImageView profileView = participantView.findViewById(R.id.iv_selectProfile);
				TextView participantNameView = participantView.findViewById(R.id.iv_del);			
				participantNameView.setText(participant.getName());
				// With an empty profile path Glide is never called, so the image view keeps
				// whatever the layout defines.
				if(!TextUtils.isEmpty(participant.getProfilePath())){
					Glide.with(this).load(participant.getProfilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(this)).placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(profileView);
				}
				participantNameView.setTag(participant);
				participantView.setTag(participant);
				participantNameView.setOnClickListener(new DeleteClick());
				
				selectedListLayout.addView(participantView);
				
				Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_show);
				participantView.startAnimation(showAnimation);
				
				// Keeps the newest chip in view, because new chips are always appended at the
				// right end.
				scrollSelectedListToEnd();
			}	
		}catch(Exception e)
		{
			ErrorUtils.showErrorDialog(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}
	
	/**
	 * Removes the chip and the list entry first. Then only a contact fragment that is currently
	 * visible is told to uncheck the participant; a hidden or absent fragment is skipped.
	 */
	private void deselectParticipant(Participant participant) {
		removeParticipantView(participant);
		
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("contact_user_list_fragment");
        if (fragment != null && fragment.isVisible()) {
            ((ContactUserListFragment) fragment).deselectParticipant(participant);
        }
        
        fragment = getSupportFragmentManager().findFragmentByTag("contact_group_list_fragment");
        if (fragment != null && fragment.isVisible()) {
            ((ContactGroupListFragment) fragment).deselectParticipant(participant);
        }
	}
	
	/**
	 * The scroll is posted rather than run directly, so it happens after the new chip has been
	 * laid out. Otherwise fullScroll would use the old width and stop short of the newest chip.
	 */
	private void scrollSelectedListToEnd() {
		final HorizontalScrollView scrollView = findViewById(R.id.horizontalScrollView1);
		if (scrollView != null) {
			scrollView.post(new Runnable() {
			    @Override
			    public void run() {
			        scrollView.fullScroll(View.FOCUS_RIGHT);
			    }
			});
		}
	}
	
	public class DeleteClick implements View.OnClickListener {

		@Override
		public void onClick(View view)
		{
			// The tag set in addParticipant is the Participant itself, so no lookup is needed.
			final Participant particpant = (Participant) view.getTag();		
			deselectParticipant(particpant);
		}
	}
	
	/**
	 * Returns the live list, not a copy, so callers see later changes and any change they make
	 * affects this screen.
	 */
	public ArrayList<Participant> getSelectedParticipants()
	{
		return selectedParticipants;
	}
	
	/**
	 * Unlike removeParticipantView, this clears every chip at once with no animation and resets
	 * the badge to an invisible "0".
	 */
	public void clearSelectedParticipants()
	{
		selectedParticipants.clear();
		participantCountBadge.setVisibility(View.INVISIBLE);
		participantCountBadge.setText("0");
		selectedListLayout.removeAllViews();
	}
	
	/**
	 * The toast is shown before returnSelectedParticipants calls finish, so it still appears over
	 * the previous screen.
	 */
	public void completeInvite() {
		UIUtils.CollaboToast.makeText(this,R.string.text_complete_invite_in_project_toast, Toast.LENGTH_SHORT).show();
		
		returnSelectedParticipants();
	}
	
	public void removeParticipantView(final Participant participant)
	{
		try
		{
			// Stops at the first chip whose tag equals the participant. Only one chip is removed,
			// which matches the duplicate check in addParticipant.
			for(int i = 0; i < selectedListLayout.getChildCount();i++)
			{
				if(((Participant)selectedListLayout.getChildAt(i).getTag()).equals(participant))
				{
					final View itemView = selectedListLayout.getChildAt(i);
					
					// The entry leaves the list right away, before the animation ends. A second
					// tap on the same chip during the animation therefore finds it in the layout
					// but not in the list.
					selectedParticipants.remove(participant);
					
					Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_hide);
					hideAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							try {
								// The chip is removed only after the hide animation ends, by
								// posting the removal, so the view is not taken out of the layout
								// from inside its own animation callback.
								selectedListLayout.post(new Runnable() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												selectedListLayout.removeView(itemView);
												// Once the last participant is removed, the whole
												// current-participant area is hidden.
												if (selectedParticipants.size() == 0) {
													findViewById(R.id.ll_currentParticipant).setVisibility(View.GONE);
												}
											}
										});
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					itemView.startAnimation(hideAnimation);
					break;
				}
			}
		}catch(Exception e)
		{
			ErrorUtils.showErrorDialog(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}
	
	/**
	 * Replaces whatever the container holds and tags the new fragment so deselectParticipant can
	 * find it later. The contact tags also record the current contact fragment and may show the
	 * direct-invite popup, while any other tag hides both the tooltip and the popup.
	 */
	public void switchFragment(Fragment fragment, String tag)
	{
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fl_ContactList_Container, fragment, tag);
			// commit is asynchronous, so the new fragment is not yet attached when the lines below
			// run.
			fragmentTransaction.commit();

			if (tag.equals("contact_user_list_fragment") || tag.equals("contact_group_list_fragment")) {
				currentFragmentTag = tag;
				
				setupDirectInvitePopup();
			} else {				
				hideToolTip();
				hideDirectInvitePopup();
			}
		}catch(Exception e)
		{
			ErrorUtils.showErrorDialog(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
		}
	}
	/**
	 * The overlay is shown when the stored preference is "N". Tapping continue hides it and saves
	 * "Y" or "N" from the never-show checkbox, so an unchecked box keeps it showing on later
	 * visits.
	 */
	private void setupCreateCollaboTutorial() {
		if("N".equals(BizPref.Tutorial.getNextDonotShowAtCreateCollabo(this))){
			findViewById(R.id.ll_CreateCollaboTutorial).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.ll_CreateCollaboTutorial).setVisibility(View.GONE);
		}
		findViewById(R.id.ll_NextContinue).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		GAUtils.logEvent(ParticipantSelectActivity.this, GAEventsConstants.NEW_PROJECT_POPUP.continueClickEvent);
				findViewById(R.id.ll_CreateCollaboTutorial).setVisibility(View.GONE);
				BizPref.Tutorial.setNextDonotShowAtCreateCollabo(ParticipantSelectActivity.this,((CheckBox)findViewById(R.id.chk_NeverShow)).isChecked()?"Y":"N");
			}
		});
	}

	/**
	 * Called on creation and on every switch to a contact fragment, so each call installs fresh
	 * listeners. Tapping the close icon, the never-show text or the popup itself hides it, but
	 * only never-show saves "Y", which stops it from appearing again.
	 */
	private void setupDirectInvitePopup() {
		final LinearLayout linear = findViewById(R.id.ll_PopupDirectInvite);
		if ("N".equals(BizPref.Tutorial.getDirectInviteParticipantPopup(this))) {
			linear.setVisibility(View.VISIBLE);
			
			class toolTipClickListener implements View.OnClickListener {
				@Override
				public void onClick(View view) {
					linear.setVisibility(View.GONE);
					
					int clickId = view.getId();
					if (clickId == R.id.tv_PopupDirectInviteNeverShow) {
						BizPref.Tutorial.setDirectInviteParticipantPopup(ParticipantSelectActivity.this, "Y");
					}
				}
			}
			
			linear.findViewById(R.id.iv_PopupDirectInviteClose).setOnClickListener(new toolTipClickListener());
			linear.findViewById(R.id.tv_PopupDirectInviteNeverShow).setOnClickListener(new toolTipClickListener());
			linear.setOnClickListener(new toolTipClickListener());
		} else {
			linear.setVisibility(View.GONE);
		}
	}
}
