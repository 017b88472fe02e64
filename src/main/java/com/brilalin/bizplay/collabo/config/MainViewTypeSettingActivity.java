/*
 * Lets the user choose between a list and a grid main screen, and keeps the choice both in local
 * preferences and on the server. onCreate checks a radio button from the stored preference, then
 * requests COLABO2_SET_R101, and msgTrRecv rechecks a button from the server's list view code. A
 * click stores "0" for list or "1" for grid in viewType, sends COLABO2_SET_U101 with that code and
 * the stored push flags, saves the code locally and posts a MainListEvent to the event bus.
 * comTran is created in onCreate and must exist before any msgTrSend call.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.MainListEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

/**
 * Implements BizInterface so that ComTran replies come back to this activity, and OnClickListener
 * so that it handles both radio buttons.
 */
public class MainViewTypeSettingActivity extends BaseActivity implements BizInterface, View.OnClickListener  {
    private ComTran comTran;
    private RadioButton gridRadio;
    private RadioButton listRadio;
    /**
     * Holds the last parsed COLABO2_SET_R101 reply; only msgTrRecv writes it.
     */
    private TX_COLABO2_SET_R101_RES r101Response;
    /**
     * Holds the view type code that COLABO2_SET_U101 sends: "0" for list, "1" for grid. onClick
     * must set it before calling msgTrSend, which reads it.
     */
    private String viewType = "";

    // 출력 화면을 설정합니다.
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_title_main_view_type_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view_type_setting_activity);
        try {
            setupToolbar();
            // The activity is both the context and the callback, so msgTrRecv, msgTrError and
            // msgTrCancel receive the replies to every request sent through comTran.
            comTran = new ComTran(this,this);

            gridRadio = findViewById(R.id.rdb_Grid);
            gridRadio.setOnClickListener(this);
            listRadio = findViewById(R.id.rdb_List);
            listRadio.setOnClickListener(this);
            // Uses the local value first so that a button is checked before the server answers.
            // "0" means list and any other value means grid; the R101 reply may switch it later.
            String chk = BizPref.Config.getMainViewType(this);
            if(chk.equals("0")) listRadio.setChecked(true);
            else gridRadio.setChecked(true);
            msgTrSend("COLABO2_SET_R101");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            MainListEvent mainListEvent = new MainListEvent();
            Message msg;
            // Both cases set viewType before calling msgTrSend, because the U101 request copies
            // viewType into its list view code.
            switch (v.getId()) {
                case R.id.rdb_List:
                    viewType = "0";
                    msgTrSend("COLABO2_SET_U101");
                    // 설정값을 변경합니다.
                    BizPref.Config.setMainViewType(this, viewType);
                    // On the list branch the event is posted to the bus directly here and again
                    // through the handler below; the grid branch uses only the handler.
                    EventProvider.getBus().post(new MainListEvent());
                    // The message carries the event as msg.obj with what set to 0; handleMessage
                    // casts it back.
                    msg = handler.obtainMessage(0, mainListEvent);
                    handler.sendMessage(msg);
                    break;
                case R.id.rdb_Grid:
                    viewType = "1";
                    msgTrSend("COLABO2_SET_U101");
                    // 설정값을 변경합니다.
                    BizPref.Config.setMainViewType(this, viewType);
                    msg = handler.obtainMessage(0, mainListEvent);
                    handler.sendMessage(msg);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Handler관련">
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            MainListEvent event = (MainListEvent) msg.obj;
            EventProvider.getBus().post(event);
        }
    };
    // </editor-fold>

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }


    @Override
    public void msgTrSend(String strTxName) {
        try {
            if (strTxName.equals("COLABO2_SET_R101")) {
                // 설정값을 조회합니다.
                TX_COLABO2_SET_R101_REQ tx = new TX_COLABO2_SET_R101_REQ(this, strTxName);
                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                comTran.requestTran(strTxName, tx.getSendMessage());
            } else if (strTxName.equals("COLABO2_SET_U101")) {
                // 설정값을 변경합니다.
                TX_COLABO2_SET_U101_REQ tx = new TX_COLABO2_SET_U101_REQ(this,strTxName);
                tx.setCommentAlarm(BizPref.Push.getPushUseYn(this));
                tx.setSoundAlarmYn(BizPref.Push.getPushSoundYn(this));
                tx.setVibeAlarmYn(BizPref.Push.getPushVibrateYn(this));
                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                tx.setListViewCode(viewType);
                comTran.requestTran(strTxName, tx.getSendMessage());
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String strTxName, Object obj) {
        try {
            if (strTxName.equals("COLABO2_SET_R101")) {
                r101Response = new TX_COLABO2_SET_R101_RES(this, obj, strTxName);
                // A list view code of "0" checks the list button and any other code checks the
                // grid button. The local preference is not updated from the server's value.
                if(r101Response.getListViewCode().equals("0")) {
                    listRadio.setChecked(true);
                }else {
                    gridRadio.setChecked(true);
                }
            } else if (strTxName.equals("COLABO2_SET_U101")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String strErrorMessage) {

    }

    @Override
    public void msgTrCancel(String strErrorMessage) {

    }
}
