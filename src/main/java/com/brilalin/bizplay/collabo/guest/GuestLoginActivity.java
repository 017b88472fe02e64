/*
 * Shows a guest login screen for one sub-domain and fills its header with that sub-domain's logo,
 * display name and address. onCreate reads the sub-domain from the "SUB_DOMAIN" intent extra,
 * creates the ComTran channel and sends a FLOW_SUB_DOM_R001 request through msgTrSend. The reply
 * comes back through msgTrRecv, which updates the views only when the error code is "0000". The
 * subDomain and comTran fields are shared between these steps, so comTran must exist before any
 * request is sent. onResume registers the screen as the current activity, and onStop releases the
 * Google API client when one is present.
 */
package com.brilalin.bizplay.collabo.guest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.TimerTask;

/**
 * Implements BizInterface so that ComTran can call back into msgTrSend, msgTrRecv, msgTrError and
 * msgTrCancel.
 */
public class GuestLoginActivity extends BaseActivity implements BizInterface {

    @BindView(R.id.tb_guest_login)
    Toolbar tb_guest_login;

    @BindView(R.id.iv_CompanyLogo)
    ImageView iv_CompanyLogo;

    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;

    @BindView(R.id.tv_CompanyUrl)
    TextView tv_CompanyUrl;


    @BindView(R.id.fl_KakaoLogin)
    FrameLayout fl_KakaoLogin;


    @BindView(R.id.ll_GoogleLogin)
    LinearLayout ll_GoogleLogin;

    private GoogleApiClient googleApiClient;

    /**
     * Starts empty and is overwritten in onCreate; it becomes null when the intent has no
     * "SUB_DOMAIN" extra.
     */
    private String subDomain = "";
    private boolean isConnectedToAdmin = false;
    private TimerTask firstTimerTask = null;
    private TimerTask secondTimerTask = null;

    private ComTran comTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_login_activity);
        // Must run after setContentView, because the bound views are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);

        try{
            setSupportActionBar(tb_guest_login);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.activity_title_guest_login));
            // Read before the request is built, because msgTrSend copies this value into the
            // request.
            subDomain = getIntent().getStringExtra("SUB_DOMAIN");
            PrintLog.printSingleLog("sds", "mSubDomain >> " + subDomain);
            // Created before msgTrSend is called, since msgTrSend sends through comTran.
            comTran = new ComTran(this, this);

            msgTrSend("FLOW_SUB_DOM_R001");

        }catch (Exception e){
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object msg){

        try{

            // Only the sub-domain lookup reply is handled here. Replies for any other code are
            // ignored.
            if(trcode.equals("FLOW_SUB_DOM_R001")){
                TX_FLOW_SUB_DOM_R001_RES tx_flow_sub_dom_r001_res = new TX_FLOW_SUB_DOM_R001_RES(this, msg, trcode);

                // Error code "0000" is the only case that updates the screen. For any other code
                // the header keeps its layout defaults.
                if(tx_flow_sub_dom_r001_res.getErrCode().equals("0000")) {
                    Glide.with(this)
                            .load(tx_flow_sub_dom_r001_res.getSubDomainLogoUrl())
                            .into(iv_CompanyLogo);
                    tv_CompanyName.setText(tx_flow_sub_dom_r001_res.getSubDomainName());
                    tv_CompanyUrl.setText(tx_flow_sub_dom_r001_res.getSubDomain());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Transaction errors and cancellations are ignored, so a failed lookup leaves the header
     * unfilled without any message.
     */
    @Override
    public void msgTrError(String trcode){
    }

    @Override
    public void msgTrCancel(String trcode){
    }

    @Override
    public void msgTrSend(String trcode){

        try{

            if(trcode.equals("FLOW_SUB_DOM_R001")){
                TX_FLOW_SUB_DOM_R001_REQ tx_flow_sub_dom_r001_req = new TX_FLOW_SUB_DOM_R001_REQ(this, trcode);
                tx_flow_sub_dom_r001_req.setSubDom(subDomain);
                // The third argument passes true to requestTranWithFlag.
                comTran.requestTranWithFlag(trcode, tx_flow_sub_dom_r001_req.getSendMessage(), true);
            }

        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrintLog.printSingleLog("sds", "onActivityResult // requestCode >> " + requestCode + " // resultCode >> " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the current activity each time it comes to the front.
        Collabo.setCurrentActivity(this); // activity 를 현재 activity 로 설정
    }

    @Override
    public void onStop() {
        super.onStop();
        PrintLog.printSingleLog("sds", "guset login >> onstop");
        PrintLog.printSingleLog("sds", "mGoogleApiClient >> " + ((googleApiClient == null)?"null":"not null"));
        PrintLog.printSingleLog("sds", "mGoogleApiClient.isConnected() >> " + ((googleApiClient != null && googleApiClient.isConnected())?"connect":"not connect"));
        // The client is stopped from auto-managing and disconnected only when it has been set. A
        // null client is only logged.
        if (googleApiClient!= null) {
            PrintLog.printSingleLog("sds", "onstop >> google api disconnect");
            googleApiClient.stopAutoManage(this);
            googleApiClient.disconnect();
        }
        else{
            PrintLog.printSingleLog("sds", "onstop >> google api not disconnect");
        }
    }
}
