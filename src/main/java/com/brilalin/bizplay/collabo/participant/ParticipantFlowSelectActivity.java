/*
 * Lets the user pick participants from a flow list and sends them back to the caller.
 * FlowListFragment is added once into rl_flowList_container and works through the public add and
 * remove methods on the shared list. returnResult hands the list back on the launching intent with
 * RESULT_OK and closes the screen. The system back button and the up arrow both go through
 * showExitDialog, which asks before discarding unsent picks.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.ArrayList;

/**
 * 프로젝트 멤버 초대
 */
public class ParticipantFlowSelectActivity extends BaseActivity {
    /**
     * Built from the launching intent and supplies the project name shown as the title.
     */
    private Extra_DetailView detailView;
    private Toolbar toolbar;
    /**
     * Created in onCreate before the fragment is added, so the list exists before the fragment can
     * use it.
     */
    private ArrayList<Participant> selectedParticipants;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.brilalin.bizplay.collabo.R.layout.participant_flow_select_activity);
        selectedParticipants = new ArrayList<>();
        detailView = new Extra_DetailView(this, getIntent());
        toolbar = findViewById(com.brilalin.bizplay.collabo.R.id.tb_flow_select);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(com.brilalin.bizplay.collabo.R.string.activity_title_participant_flow_select);

            if (detailView != null && !TextUtils.isEmpty(detailView.param.getColaboName()))
                actionBar.setTitle(detailView.param.getColaboName());
        }

        showFlowListFragment();
        // Records an analytics event each time onCreate runs, including after recreation.
        GAUtils.logUnusedEvent(this, GAEventsConstants.ADD_FLOW_PARTICIPANT.screenName);
    }

    /**
     * Stores the list under the key "ParticipantFlowSelectActivity", the simple class name, on the
     * original intent, then sets RESULT_OK and closes. The caller must read the list with that
     * same key.
     */
    public void returnResult() {
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName(), selectedParticipants);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void addParticipant(Participant participant) {
        try {
            // contains uses Participant's equals, so equal participants are added once. Errors are
            // shown in a dialog rather than thrown.
            if (!selectedParticipants.contains(participant)) {
                selectedParticipants.add(participant);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public ArrayList<Participant> getSelectedParticipants() {
        // Returns the live list, not a copy.
        return selectedParticipants;
    }

    public void removeParticipant(Participant participant) {
        try {
            selectedParticipants.remove(participant);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public void showFlowListFragment() {
        // After recreation the FragmentManager restores the tagged fragment itself, so adding it
        // again would stack a second copy; the tag check prevents that.
        if (getSupportFragmentManager().findFragmentByTag("FlowListFragment") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(com.brilalin.bizplay.collabo.R.id.rl_flowList_container, new FlowListFragment(), "FlowListFragment");
        // commit is asynchronous, so the fragment is attached after onCreate returns.
        fragmentTransaction.commit();
    }

    /**
     * Overrides back directly so every system back press goes through the exit check.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FlowListFragment");

        // Hides the fragment's keyboard before any dialog appears.
        if(fragment != null && fragment instanceof FlowListFragment) {
            ((FlowListFragment) fragment).hideSoftKeyboard();
        }

        // With picks held, OK closes without setting a result, so the caller gets RESULT_CANCELED,
        // and Cancel stays on the screen. With no picks, the screen closes at once.
        if (selectedParticipants.size() > 0) {
            new MaterialDialog.Builder(this)
                    .content(com.brilalin.bizplay.collabo.R.string.text_did_not_invite_will_you_invite_contact)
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
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The up arrow uses the same exit check as back.
                showExitDialog();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the base class check each time the activity starts.
        checkLockScreen();
    }
}
