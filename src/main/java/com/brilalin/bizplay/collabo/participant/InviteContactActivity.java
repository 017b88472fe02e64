/*
 * Hosts InviteContactFragment and keeps the list of contacts chosen for invitation, which the
 * fragment edits through addParticipant and removeParticipant. submitSelection returns that list
 * to the caller with RESULT_OK. Back and the toolbar home button go through confirmExit, which
 * asks for confirmation when something is still selected. The toolbar title defaults to a fixed
 * string and is replaced by the colabo name from the launch intent when that is present.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

import java.util.ArrayList;

public class InviteContactActivity extends BaseActivity {

    @BindView(R.id.tb_contact_invite) Toolbar tbContactInvite;
    /**
     * Created in onCreate before the fragment is added, since the fragment's calls and confirmExit
     * depend on it.
     */
    private ArrayList<Participant> selectedList;

    public Extra_DetailView detailView;

    private void confirmExit() {
        // The tag matches the one used in showContactFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("invite_contact_fragment");
        if(fragment != null && fragment instanceof InviteContactFragment){
            ((InviteContactFragment) fragment).hideKeyboard();
        }

        // When anything is selected, the positive button finishes without setting a result and the
        // negative button only closes the dialog. With nothing selected, the activity finishes at
        // once.
        if (selectedList.size() > 0) {
            new MaterialDialog.Builder(this)
                    .content(R.string.text_did_not_invite_will_you_invite_contact)
                    .positiveText(R.string.text_category_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText(R.string.text_category_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Always builds a new fragment; the savedInstanceState parameter is not used, and onCreate
     * passes null.
     */
    private void showContactFragment(@Nullable Bundle savedInstanceState) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        final InviteContactFragment fragment = new InviteContactFragment();

        ft.replace(R.id.fl_Container, fragment, "invite_contact_fragment");
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_contact_activity);
        ButterKnife.bind(this);

        selectedList = new ArrayList<>();

        detailView = new Extra_DetailView(this, this.getIntent());

        setSupportActionBar(tbContactInvite);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_contact_invite);
            if (detailView!=null && !TextUtils.isEmpty(detailView.param.getColaboName())) {
                actionBar.setTitle(detailView.param.getColaboName());
            }
        }

        showContactFragment(null);
    }


    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void addParticipant(Participant participant) {
        try {
            // Duplicates are skipped by contains, which compares with Participant's equals.
            if (!selectedList.contains(participant)) {
                selectedList.add(participant);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public ArrayList<Participant> getSelectedParticipants() {
        return selectedList;
    }

    public void submitSelection() {
        Intent intent = getIntent();
        // Reuses the launching intent and keys the list by this class's simple name; the caller
        // must read the same key.
        intent.putParcelableArrayListExtra(InviteContactActivity.class.getSimpleName(), selectedList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void removeParticipant(Participant participant) {
        try {
            // Removes the first element equal to the argument, and does nothing if there is none.
            selectedList.remove(participant);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }
}
