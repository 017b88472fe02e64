/*
 * Wraps one received invitation record of transaction COLABO2_INVT_R004 so its values can be read
 * through typed string getters. The constructor registers eight named fields in a fresh TxRecord
 * layout and keeps each index that addField returns in a static int. Only after that does it hand
 * the incoming data and txNo to initRecvMessage. Each getter turns its index back into a field id
 * through the layout and reads the value stored under that id with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_INVT_R004_RES_INVT_REC extends TxMessage {
    
    /**
     * Field indexes are static, so every instance shares them, and each construction reassigns
     * them from its own addField calls.
     */
    private static int      rcvrId;                                  // 수신자ID
    private static int      notiGb;                                   // 알림구분
    private static int      rcvrFlnm;                                // 수신자명
    private static int      invtKey;                                    // 초대키
    private static int      prflPhtg;                                  // 프로필 사진
    private static int      sendUserId;                              // 발신자ID
    private static int      sendUserNm;                            // 발신자명
    private static int      reInvtYn;                              // 재초대 가능 여부

    /**
     * 생성자
     * 
     * @param              context
     * @param data      수신 데이터
     * @param txNo      전문번호
     * @throws JSONException
     */
    public TX_COLABO2_INVT_R004_RES_INVT_REC(Context context, Object data, String txNo) throws JSONException {

        // The transaction number is fixed here, while the txNo argument is passed on to
        // initRecvMessage unchanged.
        mTxNo = "COLABO2_INVT_R004";
        mLayout = new TxRecord();

        rcvrId      = mLayout.addField(new TxField("RCVR_ID", "참여자 ID"));
        notiGb      = mLayout.addField(new TxField("NOTI_GB", "알림 구분"));
        rcvrFlnm    = mLayout.addField(new TxField("RCVR_FLNM", "이름"));
        invtKey     = mLayout.addField(new TxField("INVT_KEY", "초대키"));
        prflPhtg    = mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));
        sendUserId  = mLayout.addField(new TxField("SEND_USER_ID", "참여자 ID"));
        sendUserNm  = mLayout.addField(new TxField("SEND_USER_NM", "참여자 이름"));
        reInvtYn    = mLayout.addField(new TxField("RE_INVT_YN", "재초대 버튼 여부"));

        // Runs after all eight addField calls, so the layout is complete when the received data is
        // handed over.
        super.initRecvMessage(context, data, txNo);

    }

    /**
     * Resolves invtKey to the field whose id is "INVT_KEY" and returns the string read under that
     * id; any failure surfaces as the declared JSONException.
     */
    public String getInvtKey() throws JSONException {
        return getString(mLayout.getField(invtKey).getId());
    }

    public String getNotiGb() throws JSONException {
        return getString(mLayout.getField(notiGb).getId());
    }

    public String getPrflPhtg() throws JSONException {
        return getString(mLayout.getField(prflPhtg).getId());
    }

    public String getRcvrFlnm() throws JSONException {
        return getString(mLayout.getField(rcvrFlnm).getId());
    }

    public String getRcvrId() throws JSONException {
        return getString(mLayout.getField(rcvrId).getId());
    }

    public String getReInvtYn() throws JSONException {
        return getString(mLayout.getField(reInvtYn).getId());
    }

    public String getSendUserId() throws JSONException {
        return getString(mLayout.getField(sendUserId).getId());
    }

    public String getSendUserNm() throws JSONException {
        return getString(mLayout.getField(sendUserNm).getId());
    }

}
