/*
 * Shows and changes the push notification setting for one project through three radio buttons
 * mapped to the flags "Y", "A" and anything else. onCreate builds Extra_DetailView from the
 * intent. If the intent already carries a push flag, the matching button is checked at once;
 * otherwise a COLABO2_NOTI_R101 read is sent and the button is checked when the reply arrives.
 * Clicking any of the three buttons sends COLABO2_NOTI_U101 with the clicked view's tag as the new
 * value and logs an analytics event. On that reply it reloads the project details.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NOTI_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NOTI_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_NOTI_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class CollaboNotificationSetting extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; its param supplies the project serial number, the title and any
     * preloaded push flag, and onClick reads it again, so it must be set before a click.
     */
    private Extra_DetailView detailView;
    private AppCompatRadioButton allRadio;
    private AppCompatRadioButton notAllRadio;
    private AppCompatRadioButton atMeRadio;
    /*푸시 설정*/
    private ColorStateList checkedTint = new ColorStateList(
            new int[][]{
                    new int[]{-android.R.attr.state_checked},     // [] 표준 : 체크 안됐을 때
                    new int[]{android.R.attr.state_checked}       // [] 체크 되었을 때
            },
            new int[]{
                    Color.DKGRAY,
                    Color.parseColor("#FF5F5AB9")
            }
    );

    /**
     * Maps a server flag to one button: "Y" selects allRadio, "A" selects atMeRadio, and anything
     * else, including null or empty, selects notAllRadio; for example "N" checks notAllRadio.
     */
    private void checkRadio(String activityYn) {
        AppCompatRadioButton checked;
        if ("Y".equals(activityYn)) {
            checked = allRadio;
        } else if ("A".equals(activityYn)) {
            checked = atMeRadio;
        } else {
            checked = notAllRadio;
        }
        checked.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        try {
            int i = v.getId();
            // The try covers the whole handler, so a missing tag or a failure in building the
            // request shows the error dialog instead of ending the activity.
            if (i == R.id.rbtn_All || i == R.id.rbtn_AtMe || i == R.id.rbtn_NotAll) {
                ComTran tran = new ComTran(this,
                        new BizInterface() {
                            @Override
                            public void msgTrSend(String strTrCode) {
                                /*요청*/
                            }

                            @Override
                            public void msgTrCancel(String strTrCode) {
                                /*취소*/
                            }

                            @Override
                            public void msgTrError(String strTrCode) {
                                /*에러*/
                            }

                            // Only the reply is handled, by refreshing details through
                            // requestCollaboDetail for the same serial number; the send, cancel
                            // and error callbacks do nothing.
                            @Override
                            public void msgTrRecv(String trCode, Object vecData) {
                                /*응답*/
                                requestCollaboDetail(CollaboNotificationSetting.this, trCode, detailView.param.getColaboSrno());
                            }
                        });
                TX_COLABO2_NOTI_U101_REQ req = new TX_COLABO2_NOTI_U101_REQ(this, "COLABO2_NOTI_U101");
                req.setUserId(BizPref.Config.getUserId(this));//                사용자아이디
                req.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(this));//                  등록일시
                req.setColaboSerialNo(detailView.param.getColaboSrno());//                   프로젝트 일련번호
                req.setPushAlarmYn(v.getTag().toString());//              푸시수신여부
                // Sent with requestTran, not requestTranWithFlag like the read in onCreate, which
                // passes true.
                tran.requestTran("COLABO2_NOTI_U101", req.getSendMessage());
                // Logged right after the request is handed to ComTran, before any reply, so it
                // counts clicks whether or not the update succeeds.
                GAUtils.logEvent(this, GAEventsConstants.PROJECT_NOTI_SET.setButtonClickEvent);
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.collabo_notification_setting);
            detailView = new Extra_DetailView(this, getIntent());
            Toolbar topToolbar = findViewById(R.id.tb_notification_setting);
            setSupportActionBar(topToolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.activity_title_notification_setting);
                // The subtitle is set only when the project title is non-empty; otherwise the
                // toolbar shows just the screen title.
                if (detailView != null && !TextUtils.isEmpty(detailView.param.getProjectTitle()))
                    actionBar.setSubtitle(detailView.param.getProjectTitle());
            }
            allRadio = findViewById(R.id.rbtn_All);
            allRadio.setOnClickListener(this);
            atMeRadio = findViewById(R.id.rbtn_AtMe);
            atMeRadio.setOnClickListener(this);
            notAllRadio = findViewById(R.id.rbtn_NotAll);
            notAllRadio.setOnClickListener(this);

            // A null or empty preloaded flag means the current setting is unknown, so it is
            // fetched from the server; otherwise the intent value is used directly and no request
            // is made.
            if (TextUtils.isEmpty(detailView.param.getPushReceiveYn())) {
                ComTran tran = new ComTran(CollaboNotificationSetting.this,
                        new BizInterface() {
                            @Override
                            public void msgTrSend(String strTrCode) {
                                /*요청*/
                            }

                            @Override
                            public void msgTrCancel(String strTrCode) {
                                /*취소*/
                            }

                            @Override
                            public void msgTrError(String strTrCode) {
                                /*에러*/
                            }

                            // The reply arrives in a callback outside onCreate's try block, so
                            // parsing errors are caught here on their own.
                            @Override
                            public void msgTrRecv(String trCode, Object vecData) {
                                /*응답*/
                                try {
                                    TX_COLABO2_NOTI_R101_RES res = new TX_COLABO2_NOTI_R101_RES(CollaboNotificationSetting.this, vecData, trCode);
                                    // The server's flag goes through the same mapping as the
                                    // preloaded one, so "Y", "A" and other values select the same
                                    // buttons in both paths.
                                    checkRadio(res.getPushAlarmYn());
                                } catch (Exception e) {
                                    ErrorUtils.showErrorDialog(CollaboNotificationSetting.this, "오류가 발생하였습니다", e);
                                }
                            }
                        });
                TX_COLABO2_NOTI_R101_REQ req = new TX_COLABO2_NOTI_R101_REQ(this, "COLABO2_NOTI_R101");
                req.setUserId(BizPref.Config.getUserId(this));//                  사용자아이디
                req.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(this));//                    등록일시
                req.setColaboSerialNo(detailView.param.getColaboSrno());//                   프로젝트 일련번호
                tran.requestTranWithFlag("COLABO2_NOTI_R101", req.getSendMessage(), true);
            } else {
                checkRadio(detailView.param.getPushReceiveYn());
            }
            // The screen view is logged once per onCreate, whether the flag came from the intent
            // or is still being fetched.
            GAUtils.logEvent(this, GAEventsConstants.PROJECT_NOTI_SET.screenName);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Repeats the lock screen check on every onStart, as the other settings screen does.
		checkLockScreen();
	}
}
