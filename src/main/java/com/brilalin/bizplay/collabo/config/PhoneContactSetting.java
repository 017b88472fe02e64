/*
 * Shows and changes whether phone contacts are synced automatically, keeping the server setting
 * and a local BizPref copy in step. onCreate asks the server for the current value and sets the
 * toggle from the reply. Each toggle click sends the new state to the server, and the local copy
 * is written only when that reply arrives. The reset action deletes the server's stored contact
 * data, then switches syncing off through the same save path, so the server and the local copy
 * both end at "N".
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ADRS_INFM_D001_REQ;

/**
 * 연락처설정
 */
public class PhoneContactSetting extends BaseActivity {
    private final int requestCode = 10001;
    private ToggleButton autoSyncToggle;

    /**
     * 자동연락처 동기화 설정 서버에 저장
     */
    private void saveAutoSyncSetting() {
        try {

            TX_COLABO2_USER_PRFL_U002_REQ tranInfo = new TX_COLABO2_USER_PRFL_U002_REQ(this, "COLABO2_USER_PRFL_U002");
            tranInfo.setUserId(BizPref.Config.getUserId(this));
            tranInfo.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
            tranInfo.setClphNoSyncYn((autoSyncToggle.isChecked() ? "Y" : "N"));
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String serviceId, Object resultObject) {
                    saveLocalAutoSyncSetting();
                }
            });
            comTran.requestTranWithFlag("COLABO2_USER_PRFL_U002", tranInfo.getSendMessage(), true);

        } catch (Exception e) {
            // A failure while building or sending the request shows a dialog and leaves the local
            // preference unchanged.
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 자동연락처 동기화 설정 서버에서 가져오기
     */
    private void loadAutoSyncSetting() {
        try {

            TX_COLABO2_USER_PRFL_R002_REQ tranInfo = new TX_COLABO2_USER_PRFL_R002_REQ(this, "COLABO2_USER_PRFL_R002");
            tranInfo.setUserId(BizPref.Config.getUserId(this));
            tranInfo.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
            tranInfo.setSrchUserId(BizPref.Config.getUserId(this));
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String serviceId, Object resultObject) {
                    super.msgTrRecv(serviceId, resultObject);
                    try {
                        TX_COLABO2_USER_PRFL_R002_RES tranInfo = new TX_COLABO2_USER_PRFL_R002_RES(PhoneContactSetting.this, resultObject, serviceId);
                        // A missing or empty value from the server leaves the toggle at its layout
                        // default, and any non-empty value other than "Y" unchecks it. setChecked
                        // does not fire the click listener, so loading does not save the value
                        // back.
                        if (!TextUtils.isEmpty(tranInfo.getClphNoSyncYn())) {
                            autoSyncToggle.setChecked("Y".equals(tranInfo.getClphNoSyncYn()) ? true : false);
                        }
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(PhoneContactSetting.this, "오류가 발생하였습니다", e);
                    }
                }
            });
            comTran.requestTranWithFlag("COLABO2_USER_PRFL_R002", tranInfo.getSendMessage(), true);

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 자동연락처 동기화 설정 설정파일에 저장
     */
    private void saveLocalAutoSyncSetting() {
        BizPref.Config.setAutoSyncPhoneContact(this, autoSyncToggle.isChecked() ? "Y" : "N");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_contact_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.activity_title_phone_contact_setting);
        }

        autoSyncToggle = findViewById(R.id.tbtn_AutoSyncPhoneContact);
        autoSyncToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts before the analytics event is logged; both run on every click,
                // whichever way the toggle moved.
                saveAutoSyncSetting();
                GAUtils.logEvent(PhoneContactSetting.this, GAEventsConstants.PHONE_CONT.autoSyncClickEvent);
            }
        });

        // The load runs after the listener is attached. Until the reply arrives, the toggle shows
        // its layout default, and a click in that time sends that state.
        loadAutoSyncSetting();

        GAUtils.logUnusedEvent(this, GAEventsConstants.PHONE_CONT.screenName);
    }

    /**
     * 연락처 동기화 데이터 초기화 버튼 클릭 이벤트
     */
    public void requestContactSyncDataClear(View v) {
        try {
            GAUtils.logEvent(this, GAEventsConstants.PHONE_CONT.initClickEvent);
            TX_FLOW_ADRS_INFM_D001_REQ tranInfo = new TX_FLOW_ADRS_INFM_D001_REQ(this, "FLOW_ADRS_INFM_D001");
            tranInfo.setUserId(BizPref.Config.getUserId(this));
            tranInfo.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            // The address kind is fixed at "1". After the server confirms the delete, the toggle
            // is forced off and saved, which sends the server update and then writes "N" locally.
            tranInfo.setAdrsKnd("1");
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String serviceId, Object resultObject) {
                    super.msgTrRecv(serviceId, resultObject);
                    autoSyncToggle.setChecked(false);
                    saveAutoSyncSetting();
                }
            });
            comTran.requestTranWithFlag("FLOW_ADRS_INFM_D001", tranInfo.getSendMessage(), true);

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
