/*
 * Hosts InviteDifferentFragment for inviting people to a project and returns the invited
 * participants to the caller. completeInvite takes the final list, shows a confirmation toast and
 * calls returnResult. returnResult converts each participant with ContactUtils.toParticipantParam
 * and places the converted list on the launching intent. The system back button and the up arrow
 * both reach handleBackPressed through the dispatcher, which asks for confirmation when the list
 * is not empty.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

/**
 * 프로젝트 멤버 초대
 */

public class ParticipantInviteActivity extends BaseActivity {

    @BindView(com.brilalin.bizplay.collabo.R.id.tb_participant_invite)
    public Toolbar tbParticipantInvite;

    /**
     * Built from the launching intent in onCreate.
     */
    public Extra_DetailView detailView;

    /**
     * Starts empty and is replaced by completeInvite; its size decides whether back asks first.
     */
    private ArrayList<Participant> selectedParticipants;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.brilalin.bizplay.collabo.R.layout.participant_invite_activity);
        ButterKnife.bind(this);
        selectedParticipants = new ArrayList<>();
        detailView = new Extra_DetailView(this, getIntent());
        setSupportActionBar(tbParticipantInvite);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(com.brilalin.bizplay.collabo.R.string.activity_title_participant_invite);
        }
        showInviteFragment(null);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void showInviteFragment(@Nullable Bundle bundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace leaves at most this one fragment in fl_Container. commit runs later, after
        // onCreate returns.
        fragmentTransaction.replace(com.brilalin.bizplay.collabo.R.id.fl_Container, new InviteDifferentFragment(), "invite_different_fragment");
        fragmentTransaction.commit();
    }

    /**
     * Takes the list by reference, without a copy, then shows the toast and finishes with the
     * result.
     */
    public void completeInvite(ArrayList<Participant> participants) {
        this.selectedParticipants = participants;
        UIUtils.CollaboToast
                .makeText(this, com.brilalin.bizplay.collabo.R.string.text_complete_invite_in_project_toast, Toast.LENGTH_SHORT)
                .show();
        returnResult();
    }

    private void returnResult() {
        // A raw list, because it holds whatever toParticipantParam returns. For example, three
        // participants give three params in the same order.
        ArrayList params = new ArrayList<>();

        for (Participant participant : selectedParticipants) {
            params.add(ContactUtils.toParticipantParam(participant));
        }

        Intent intent = getIntent();
        // The key is the simple class name, "ParticipantInviteActivity", which the caller must use
        // to read the list.
        intent.putParcelableArrayListExtra(ParticipantInviteActivity.class.getSimpleName(), params);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleBackPressed() {
        // OK continues the back press through dispatchBackPressed, and Cancel only closes the
        // dialog; an empty list skips the dialog.
        if (selectedParticipants.size() > 0) {
            new MaterialDialog.Builder(this)
                    .content(com.brilalin.bizplay.collabo.R.string.text_did_not_invite_will_you_invite_contact)
                    .positiveText(com.brilalin.bizplay.collabo.R.string.text_category_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dispatchBackPressed();
                        }
                    })
                    .negativeText(com.brilalin.bizplay.collabo.R.string.text_category_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            dispatchBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the dispatcher so it reaches handleBackPressed like
                // the system back button.
                getOnBackPressedDispatcher().onBackPressed();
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
