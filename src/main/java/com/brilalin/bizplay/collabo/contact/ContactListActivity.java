/*
 * Hosts ContactListFragment in its container and shows a custom toolbar with a title and a count.
 * onCreate builds the toolbar, adds the fragment, hides the bottom menu bar, registers a badge
 * listener and a back-press callback, then requests the count with COLABO2_CHAT_CNPL_R002. The
 * reply to that request is written into the toolbar's count view. onResume refreshes the bottom
 * bar's badges when that view is a BottomMenuBar.
 */
package com.brilalin.bizplay.collabo.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R002_RES;

public class ContactListActivity extends BaseActivity {

    /**
     * Count label inside the custom toolbar view; it stays null if the activity has no action bar.
     */
    private TextView countView;

    /**
     * Using replace rather than add, under the tag "ContactListFragment", keeps a single fragment
     * in fl_container if this is called again.
     */
    private void showContactFragment(){
        ContactListFragment fragment = new ContactListFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragment, "ContactListFragment");
        transaction.commit();
    }

    /**
     * Can be called again to reload the count; each call makes its own ComTran, and its
     * adapter-based listener overrides only the receive callback.
     */
    public void requestChatCount(){
        try {
            TX_COLABO2_CHAT_CNPL_R002_REQ req =
                    new TX_COLABO2_CHAT_CNPL_R002_REQ(this,"COLABO2_CHAT_CNPL_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));

            ComTran tran = new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String tranCode, Object msg) {
                    super.msgTrRecv(tranCode, msg);

                    try {
                        // The count is shown through FormatUtil's comma formatter; a parse
                        // failure, or a null countView when the action bar was missing, is caught
                        // and only printed.
                        TX_COLABO2_CHAT_CNPL_R002_RES res = new TX_COLABO2_CHAT_CNPL_R002_RES(ContactListActivity.this, msg, tranCode);
                        countView.setText(FormatUtil.formatNumberWithComma(res.getCnt()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tran.requestTranWithFlag("COLABO2_CHAT_CNPL_R002",req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.contact_list_activity);
            Toolbar toolbar = findViewById(R.id.tb_contact);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The built-in title is hidden because the title and the count are shown in
                // toolbar_title_view instead.
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);

                actionBar.setCustomView(R.layout.toolbar_title_view);
                TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.tv_title);
                tv.setText(getString(R.string.activity_title_mycontact));

                countView = actionBar.getCustomView().findViewById(R.id.tv_count);
            }

            showContactFragment();
            // The bar is only hidden, not removed, so findViewById still finds it and both the
            // badge listener below and onResume keep updating it.
            findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);

            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String cnplNewCnt, String schdlGeneralCnt, String schdlImptCnt, boolean isUnreadTodo) {
                    // The badge views are updated only when this layout contains the bottom bar.
                    if (findViewById(R.id.bottomMenuBar) == null)
                        return;

                    UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), cnplNewCnt);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), schdlGeneralCnt);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), schdlImptCnt);
                }
            });

            requestChatCount();

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            GAUtils.logUnusedEvent(this, GAEventsConstants.CONTACT_MAIN.screenName);
        } catch (Exception e) {
            // Any setup failure is only printed, which can leave the screen partly built.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations suppresses the transition when leaving this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The instanceof check guards the cast below, because the view with the bottomMenuBar id
        // may be of some other type.
        if (findViewById(R.id.bottomMenuBar) == null || !(findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar))
            return;
        ((BottomMenuBar)findViewById(R.id.bottomMenuBar)).refreshBadges();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        checkLockScreen();
    }
}
