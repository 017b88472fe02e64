/*
 * Shows the invitation card for an invite key and then moves on to the walkthrough screen.
 * onCreate binds the card views and takes the key from collabo.getCurrentRoomId. When the key is
 * non-empty, it requests COLABO2_INVT_R001 with this activity as callback. msgTrRecv fills the
 * title, inviter name, photo and audience count from the reply. handleBackPressed calls
 * finishAffinity after the base handling.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

public class LoginByInvite extends BaseActivity implements BizInterface, View.OnClickListener {

    /**
     * Created once in onCreate with error notification switched off; msgTrError is empty, so a
     * failed lookup leaves the card blank.
     */
    private ComTran tran;
    /**
     * Stays empty when the room id is null or empty, and then no request is sent.
     */
    private String inviteKey = "";
    private ImageView ivImg;
    private TextView tvTitle, tvUser, tvInfo;

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        // finishAffinity also closes the activities below this one that share its affinity, so
        // back does not return to an earlier screen of the task.
        finishAffinity();
    }

    @Override
    public void msgTrCancel(String strTrcode) {
    }

    @Override
    public void msgTrError(String strTrcode) {
    }

    @Override
    public void msgTrRecv(String strTrcode, Object dataObj) {
        try {
            if (strTrcode.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_RES resMsg = new TX_COLABO2_INVT_R001_RES(this, dataObj, strTrcode);
                // Unlike the card fragment, the image is loaded without a disk cache strategy; an
                // empty photo value keeps the image view as laid out.
                if(!"".equals(resMsg.getPrflPhtg())) {
                    Glide.with(this)
                            .load(resMsg.getPrflPhtg())
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.person_icon_circle)
                            .error(R.drawable.person_icon_circle)
                            .into(ivImg);

                }
                tvTitle.setText(resMsg.getTtl());
                tvUser.setText(resMsg.getUserName());

                // Same colouring rule as the card: characters from 2 up to 2 plus the count's
                // length, for example 2 to 5 for a count of "100".
                if(!"".equals(resMsg.getSendienceCnt())) {
                    String sendienceText = String.format(getString(R.string.text_project_sendience_count), resMsg.getSendienceCnt());
                    SpannableString ss = new SpannableString(sendienceText);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#4c80d6"));
                    ss.setSpan(fcs, 2, resMsg.getSendienceCnt().length() + 2, 0);
                    tvInfo.append(ss);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Nothing to do here, because the R001 request is built and sent directly in onCreate.
     */
    @Override
    public void msgTrSend(String strTrcode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_DoStart:
                // The walkthrough is started before this activity finishes, so it takes its place.
                startActivity(new Intent(this, Walkthroughs.class));
                GAUtils.logEvent(this, "STARTUP_INVITATION start");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup, including building the request, shows an error dialog while
        // the layout stays as inflated.
        try {
            setContentView(R.layout.login_by_invite);

            tvTitle = findViewById(R.id.tv_projectTitle);
            tvUser = findViewById(R.id.tv_projectUserName);
            ivImg = findViewById(R.id.iv_projectUserImg);
            tvInfo = findViewById(R.id.tv_projectInfo);

            findViewById(R.id.btn_DoStart).setOnClickListener(this);

            tran = new ComTran(this, this);
            tran.setNotifyOnError(false);

            inviteKey = collabo.getCurrentRoomId();

            if (inviteKey != null && !"".equals(inviteKey)) {
                TX_COLABO2_INVT_R001_REQ reqMsg = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
                reqMsg.setUserId(BizPref.Config.getUserId(this));
                reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                reqMsg.setInvtKey(inviteKey);
                tran.requestTranWithFlag("COLABO2_INVT_R001", reqMsg.getSendMessage(), Boolean.TRUE);
            }

            // The callback is tied to this activity's lifecycle, so it is removed when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            GAUtils.logUnusedEvent(this, "STARTUP_INVITATION");
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }
}
