/*
 * Hosts ChattingInviteFragment and keeps the contacts chosen for a chat invitation. addItem and
 * removeItem change the list without duplicates, then refresh the fragment's invite button.
 * returnResult returns the list to the caller with RESULT_OK as a parcelable array extra keyed by
 * this class's simple name.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

public class ChattingInviteActivity extends BaseActivity {
    private RelativeLayout rlBack;
    /**
     * getSelectedItems returns this same list, not a copy, so changes made through it are seen
     * here.
     */
    private ArrayList<CnplListItem> selectedItems = new ArrayList<>();

    public void addItem(CnplListItem item) {
        // indexOf compares with equals, so an item equal to one already in the list is not added
        // twice.
        if(selectedItems.indexOf(item) == -1)   selectedItems.add(item);
        // Finds the fragment by the tag set in showInviteFragment; it must be attached before
        // addItem or removeItem is called.
        ChattingInviteFragment invite = (ChattingInviteFragment) getSupportFragmentManager().findFragmentByTag(ChattingInviteFragment.class.getSimpleName());
        invite.updateInviteButton();
    }

    public ArrayList<CnplListItem> getSelectedItems() { return selectedItems; }

    public void returnResult() {
        Intent intent = new Intent();
        // The caller reads the list under the key ChattingInviteActivity.class.getSimpleName().
        intent.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), selectedItems);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void removeItem(CnplListItem item) {
        if(selectedItems.indexOf(item) > -1)   selectedItems.remove(item);
        ChattingInviteFragment invite = (ChattingInviteFragment) getSupportFragmentManager().findFragmentByTag(ChattingInviteFragment.class.getSimpleName());
        invite.updateInviteButton();
    }

    public void showInviteFragment() {
        ChattingInviteFragment invite = new ChattingInviteFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // addItem and removeItem rely on this tag to find the fragment.
        ft.replace(R.id.fl_container, invite, ChattingInviteFragment.class.getSimpleName());
        ft.commit();
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();

        dispatchBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_invite_activity);

        this.rlBack = findViewById(R.id.rl_Back);
        this.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        showInviteFragment();

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
