/*
 * Lets the user set who may download files in a project, all members or only admins and the
 * writer. The radio selection is stored in the passed item's push status, "N" for all and "Y" for
 * admins and writer. Each click updates the item and sends COLABO2_U101 through msgTrSend using
 * the shared comTran. The reply calls requestCollaboDetail to refresh the project detail. Errors
 * in sending or receiving are only logged, and error and cancel callbacks do nothing.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class ProjectFileDownloadAuthorSetting extends BaseActivity implements View.OnClickListener, BizInterface {

    public AppCompatRadioButton allRadio = null;
    public AppCompatRadioButton adminWriterRadio = null;

    /**
     * Created at the end of onCreate with this activity as the listener, so replies return to
     * msgTrRecv.
     */
    private ComTran comTran = null;

    /**
     * Comes from the "detailViewItem" extra; onClick changes its push status so that the next
     * request carries the latest choice.
     */
    private CollaboDetailViewItem item = null;

    private ColorStateList radioColors = new ColorStateList(
            new int[][] {
                    new int[] { -android.R.attr.state_checked },
                    new int[] { android.R.attr.state_checked} },
            new int[] {
                    Color.DKGRAY,Color.parseColor("#FF5F5AB9")} );

    @Override
    public void msgTrCancel(String msg) {

    }

    @Override
    public void msgTrError(String msg) {

    }

    @Override
    public void msgTrRecv(String strTran, Object trData) {
        try {
            if (strTran.equals("COLABO2_U101")) {
                // Only a U101 reply is handled, and it refreshes the detail for the same project
                // number.
                requestCollaboDetail(this, strTran, item.getColaboSrno());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String strTran) {
        try {
            if (strTran.equals("COLABO2_U101")) {
                TX_COLABO2_U101_REQ reqMsg = new TX_COLABO2_U101_REQ(this, "COLABO2_U101");
                reqMsg.setColaboSrno(item.getColaboSrno());
                reqMsg.setTitle(item.getRgsrName());
                reqMsg.setUserId(BizPref.Config.getUserId(this));
                reqMsg.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                reqMsg.setContent(item.getCommentCnt());
                reqMsg.setJnngAthzYn(item.getNewColaboYn());
                // Manager-write takes the top-attach flag unchanged, while project auth takes the
                // push status that onClick has just set.
                reqMsg.setMngrWrYn(item.getTopAtchYn());
                reqMsg.setProjectAuth(item.getPushStatus());
                comTran.requestTranWithFlag("COLABO2_U101", reqMsg.getSendMessage(), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()) {
                case R.id.rbtn_All:
                    // "N" means all members, matching the selection rule in onCreate that checks
                    // this radio for any value other than "Y".
                    item.setPushStatus("N");
                    break;

                case R.id.rbtn_OnlyAdminAndWriter:
                    item.setPushStatus("Y");
                    break;

                default:
                    // Clicks on any other view return early, so no request is sent.
                    return;
            }
            // 다운로드 권한 수정
            msgTrSend("COLABO2_U101");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_file_download_author_setting);

        item = getIntent().getParcelableExtra("detailViewItem");

        Toolbar toolbarView = findViewById(R.id.tb_download_author_setting);

        setSupportActionBar(toolbarView);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_project_file_download_author_setting);
        }

        // 라디오 버튼 초기화/클릭이벤트 설정
        allRadio = findViewById(R.id.rbtn_All);
        allRadio.setOnClickListener(this);

        adminWriterRadio = findViewById(R.id.rbtn_OnlyAdminAndWriter);
        adminWriterRadio.setOnClickListener(this);

        ("Y".equals(item.getPushStatus()) ? adminWriterRadio : allRadio).setChecked(true);

        // Set last in onCreate, before any click can reach msgTrSend.
        comTran = new ComTran(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lock screen is checked each time this screen starts.
        checkLockScreen();
    }
}
