/*
 * Lets the user pick employees to invite and keeps the picks in a list changed through its public
 * add and remove methods. When the configured id contains "UTLZ", it shows two tabs backed by a
 * ViewPager, one for employees and one for departments. Otherwise it places a single
 * EmplListFragment in rlContainer. currentFragment records which fragment's keyboard to hide on
 * back. The system back button and the toolbar's up arrow both pass through handleBackPressed,
 * which asks for confirmation before leaving while any pick is held.
 */
package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ParticipantEmplTapAdapter;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;

/**
 * 프로젝트 멤버 초대에서 임직원 tap
 */
public class ParticipantEmplSelectActivity extends BaseActivity {

    @BindView(com.brilalin.bizplay.collabo.R.id.tb_participant_empl_invite)
    public Toolbar tbParticipantEmplInvite;
    @BindView(com.brilalin.bizplay.collabo.R.id.rlContainer)
    public RelativeLayout rlContainer;
    @BindView(com.brilalin.bizplay.collabo.R.id.tl_empl)
    public TabLayout emplTab;
    @BindView(com.brilalin.bizplay.collabo.R.id.vp_empl)
    public ViewPager emplPager;
    /**
     * Built in onCreate from the launching intent and supplies the project name used as the
     * toolbar title.
     */
    private Extra_DetailView detailView;
    /**
     * Set only in the tabbed layout and stays null when the single-fragment layout is used.
     */
    public ParticipantEmplTapAdapter tabAdapter;
    /**
     * Picks made on this screen; a non-empty list makes back ask before closing.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<>();
    /**
     * Fragment whose keyboard handleBackPressed hides. In the tabbed layout it is null until the
     * first tab switch, then it is the page of the tab just left, not the one shown.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.brilalin.bizplay.collabo.R.layout.activity_participant_empl_select);
        ButterKnife.bind(this);
        detailView = new Extra_DetailView(this, getIntent());
        setSupportActionBar(tbParticipantEmplInvite);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Sets the generic title first and replaces it with the project name only when the
            // intent carries a non-empty one.
            actionBar.setTitle(com.brilalin.bizplay.collabo.R.string.activity_title_participant_empl_select);

            if (detailView != null && !TextUtils.isEmpty(detailView.param.getColaboName()))
                actionBar.setTitle(detailView.param.getColaboName());
        }

        String strUseInttId = BizPref.Config.getUseInttId(this);

        // Chooses the layout: two tabs with a pager when the id contains "UTLZ", otherwise a
        // single list placed in rlContainer.
        if (strUseInttId.contains("UTLZ")) {
            emplTab.addTab(emplTab.newTab().setText(getString(com.brilalin.bizplay.collabo.R.string.text_invite_empl_tap)));
            emplTab.addTab(emplTab.newTab().setText(getString(com.brilalin.bizplay.collabo.R.string.text_invite_dvsn_tap)));
            // Passes the current tab count, which is 2 at this point, to the adapter.
            tabAdapter = new ParticipantEmplTapAdapter(getSupportFragmentManager(), emplTab.getTabCount());
            emplPager.setAdapter(tabAdapter);
            // Keeps the tab strip in step when the user swipes pages; the listener below handles
            // the other direction, moving the pager when a tab is tapped.
            emplPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(emplTab));
            emplTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    emplPager.setCurrentItem(tab.getPosition());
                    // ViewPager가 붙인 태그로 이전 탭의 프래그먼트를 찾는다
                    if(tab.getPosition() == 0) {
                        // Looks up the page at position 1 by its "android:switcher:<pager
                        // id>:<position>" tag. Selecting tab 0 thus resets the department page
                        // being left: its keyboard is hidden and its selection cleared. The lookup
                        // gives null if that page was never created.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + emplPager.getId() + ":1");

                        if(fragment != null && fragment instanceof DvsnListFragment) {
                            currentFragment = fragment;
                            ComUtil.softkeyboardHide(ParticipantEmplSelectActivity.this, ((DvsnListFragment) fragment).getEtSearchBar());
                            ((DvsnListFragment) fragment).clearSelection();
                        }
                    } else if(tab.getPosition() == 1) {
                        // Mirror case: selecting tab 1 resets the employee page at position 0 in
                        // the same way.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + emplPager.getId() + ":0");

                        if(fragment != null && fragment instanceof EmplListFragment) {
                            currentFragment = fragment;
                            ComUtil.softkeyboardHide(ParticipantEmplSelectActivity.this, ((EmplListFragment) fragment).getSearchBar());
                            ((EmplListFragment) fragment).clearSelection();
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // commitNow runs the transaction at once, so the lookup below finds the new fragment;
            // with an asynchronous commit it would still be null here.
            fragmentTransaction.replace(com.brilalin.bizplay.collabo.R.id.rlContainer, new EmplListFragment());
            fragmentTransaction.commitNow();
            currentFragment = getSupportFragmentManager().findFragmentById(com.brilalin.bizplay.collabo.R.id.rlContainer);
        }
        // Registers the callback against this activity's lifecycle, so it is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void handleBackPressed() {
        // Hides the keyboard of whichever fragment type currentFragment holds; a null value
        // matches neither branch.
        if(currentFragment instanceof DvsnListFragment) {
            ((DvsnListFragment)currentFragment).hideSoftKeyboard();
        }else if(currentFragment instanceof EmplListFragment) {
            ((EmplListFragment)currentFragment).hideKeyboard();
        }

        // With picks held, a dialog asks first: OK closes with finish() and sets no result, and
        // Cancel keeps the screen open. With no picks, the back press goes on through
        // dispatchBackPressed.
        if (selectedParticipants.size() > 0) {
            new MaterialDialog.Builder(this)
                    .content(com.brilalin.bizplay.collabo.R.string.text_did_not_invite_will_you_invite_empl)
                    .positiveText(com.brilalin.bizplay.collabo.R.string.text_category_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText(com.brilalin.bizplay.collabo.R.string.text_category_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    }).show();
        } else {
            dispatchBackPressed();
        }
    }

    /**
     * Ignores a participant already present, as judged by Participant's equals. Any exception is
     * shown in an error dialog rather than thrown.
     */
    public void addParticipant(Participant participant) {
        try {
            if (!selectedParticipants.contains(participant)) {
                selectedParticipants.add(participant);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are seen by the back check.
     */
    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    public void removeParticipant(Participant participant) {
        try {
            selectedParticipants.remove(participant);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Replaces the list by reference, so later add and remove calls change the caller's list.
     */
    public void setSelectedParticipants(ArrayList<Participant> participants) {
        selectedParticipants = participants;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the dispatcher so it takes the same path as the
                // system back button.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the base class check each time the activity starts, including a return from the
        // background.
        checkLockScreen();
    }
}
