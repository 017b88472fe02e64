/*
 * Runs the home screen: it sets up the toolbar and uses a pending invite key once, which may open
 * the invitation screen. When the launch intent has a "_c" extra, it sends a COLABO2_BUY_R001
 * request, and the reply decides whether the intent goes on to PushUtils. Back presses share a
 * two-second window through lastBackPressTime. Leaving the app through that window sets
 * JoinsInviteState's flag, and the next onCreate reads and clears the flag instead of opening the
 * invitation.
 */
package com.brilalin.bizplay.collabo.joins;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

/**
 * Home screen. On creation it takes any pending invite key from the app (Collabo), and, when the
 * launch intent carries "_c", checks purchase state before passing the intent to PushUtils.
 */
public class JoinsMainActivity extends BaseActivity {

    /**
     * Kept after the first back press so the exiting press can cancel the toast while it is still
     * showing.
     */
    private Toast finishToast;

    /**
     * Time of the last back press that showed the toast; starting at 0 puts the first press
     * outside the window.
     */
    private long lastBackPressTime = 0;
    /**
     * Set to null once used, so a second call to openInvitation does nothing.
     */
    private String inviteKey;

    @BindView(R.id.bottomMenuBar)               BottomMenuBar bottomMenuBar ;
    @BindView(R.id.toolbar)                     Toolbar toolbar ;


    /**
     * Returns early when the key is null or empty; otherwise it builds an Extra_Invite from the
     * current intent, adds the key and starts InvitationActivity.
     */
    private void openInvitation() {
        if(!TextUtils.isEmpty(inviteKey)) {
            Intent intent = new Intent(this, InvitationActivity.class);
            Extra_Invite param = new Extra_Invite(this, getIntent());
            param.param.setInviteKey(inviteKey);
            intent.putExtras(param.getBundle());
            startActivity(intent);
            inviteKey = null;
        }
    }

    public void showFinishToast() {
        finishToast = UIUtils.CollaboToast.makeText(this,getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        finishToast.show();
    }


    @Override
    public void onBackPressed() {

        // A second back press within two seconds exits the app
        if( System.currentTimeMillis() > lastBackPressTime + 2000){
            // Example: a press at 10000 ms records 10000; a press at 11500 falls inside the window
            // and exits, while one at 12500 shows the toast again and restarts the window.
            lastBackPressTime =  System.currentTimeMillis();
            showFinishToast();
            return;
        }
        if( System.currentTimeMillis() <= lastBackPressTime + 2000){
            // Makes the next onCreate clear this flag and skip opening the invitation.
            JoinsInviteState.setAppExited(true);
            finish();
            finishToast.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.joins_main_activity);
        ButterKnife.bind(this);


        try {

            setSupportActionBar(toolbar) ;
            getSupportActionBar().setTitle("홈");

            // The room id held by getCollabo() is taken as the invite key and reset to an empty
            // string at once, so a later onCreate does not pick up the same key.
            inviteKey = getCollabo().getCurrentRoomId();
            getCollabo().setCurrentRoomId("");

            PrintLog.printSingleLog("flow", "strInviteKey >> " + inviteKey);

            if (JoinsInviteState.isAppExited()) {
                JoinsInviteState.setAppExited(false);
            } else {
                openInvitation();
            }

            if (getIntent().hasExtra("_c")){
                TX_COLABO2_BUY_R001_REQ tx_colabo2_buy_r001_req = new TX_COLABO2_BUY_R001_REQ(JoinsMainActivity.this,"COLABO2_BUY_R001");
                tx_colabo2_buy_r001_req.setUserId(BizPref.Config.getUserId(JoinsMainActivity.this));
                tx_colabo2_buy_r001_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(JoinsMainActivity.this));
                ComTran comTran = new ComTran(JoinsMainActivity.this, new BizInterface() {
                    @Override
                    public void msgTrSend(String trId) {

                    }

                    @Override
                    public void msgTrCancel(String trId) {

                    }

                    @Override
                    public void msgTrRecv(String trId, Object objClass) {
                        try {
                            TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(JoinsMainActivity.this, objClass, trId);
                            if(res.getBuyYn().equals("Y")) {
                                // String.split drops trailing empty parts, so "a|b|c" gives 3
                                // parts and is handled, while "a|b" or "a|b|" is skipped.
                                String[] argument = getIntent().getStringExtra("_c").split("\\|");
                                if(argument.length == 3) {
                                    PushUtils pushUtils = new PushUtils();
                                    pushUtils.handlePostPush(JoinsMainActivity.this, getIntent());
                                }
                            }
                        } catch (Exception e) {
                            // Failures while reading the reply or handling the push show an error
                            // dialog instead of leaving the callback.
                            ErrorUtils.showErrorDialog(JoinsMainActivity.this, "오류가 발생하였습니다", e);
                        }
                    }

                    @Override
                    public void msgTrError(String trId) {

                    }
                });
                comTran.requestTranWithFlag("COLABO2_BUY_R001", tx_colabo2_buy_r001_req.getSendMessage(), false);
            }


        } catch (Exception e) {
            // Any exception during setup is printed and reported rather than thrown, and the steps
            // after the failing one are skipped.
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }

    }
}
