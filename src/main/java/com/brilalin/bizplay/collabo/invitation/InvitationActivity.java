/*
 * Hosts the invitation screen: onCreate sets up the toolbar, title and back button, then reads the
 * invite from the launching intent and either places a card fragment or a pending fragment into
 * fl_Container, or closes at once. Both fragments receive the intent's extras unchanged as their
 * arguments, so they rebuild the same invite from them.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

public class InvitationActivity extends BaseActivity {

    private Extra_Invite invite;

    /**
     * Each fragment's title serves as its transaction tag, and replace removes whatever fragment
     * currently sits in fl_Container.
     */
    private void showCardFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        InvitationCardFragment statusFragment = new InvitationCardFragment();
        statusFragment.setArguments(getIntent().getExtras());
        transaction.replace(R.id.fl_Container, statusFragment, statusFragment.getTitle());
        transaction.commit();
    }

    private void showPendingFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        InvitationPendingFragment statusFragment = new InvitationPendingFragment();
        statusFragment.setArguments(getIntent().getExtras());
        transaction.replace(R.id.fl_Container, statusFragment, statusFragment.getTitle());
        transaction.commit();
    }

    /**
     * Public with a single View parameter, the shape a layout click attribute needs; it closes the
     * activity just as the back button does.
     */
    public void onActivityFinish(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_activity_of_fragment_custom_titlebar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this , R.color.colorPrimaryBasic));
        setSupportActionBar(toolbar);

        TextView tvTitle = findViewById(R.id.tv_Title);
        tvTitle.setText(getString(R.string.activity_title_invitation));

        Button backBtn = findViewById(R.id.btn_Back);
        backBtn.setBackgroundResource(R.drawable.ic_arrow_back_white_24dp);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Status routing: an empty status or "0" shows the card, "3" shows the pending screen, and
        // any other value, for example "1", closes the activity without showing a fragment.
        invite = new Extra_Invite(this, getIntent());
        if(TextUtils.isEmpty(invite.param.getInviteStts()) || "0".equals(invite.param.getInviteStts())) {
            showCardFragment();
        } else {
            if("3".equals(invite.param.getInviteStts())) {
                showPendingFragment();
            } else {
                finish();
            }
        }
    }
}
