package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 파   일   명    : TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC.java.
 */
public class TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC extends TxMessage {

    private static int rcvrUserIdIndex;    // RCVR_USER_ID 참여자ID
    private static int rcvrUserNmIndex;    // RCVR_USER_NM 참여자명
    private static int prflPhtgIndex;      // PRFL_PHTG 참여자 프로필사진

    /**
     * Layout for one participant entry, with indexes taken in the order RCVR_USER_ID,
     * RCVR_USER_NM, PRFL_PHTG. mTxNo is fixed to COLABO2_L106 whatever commClass is passed in.
     */
    public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC(Context context, Object recv ,String commClass) throws JSONException {
        mTxNo = "COLABO2_L106";
        mLayout = new TxRecord();
        rcvrUserIdIndex = mLayout.addField(new TxField("RCVR_USER_ID","참여자ID"));
        rcvrUserNmIndex = mLayout.addField(new TxField("RCVR_USER_NM","참여자명"));
        prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG","참여자 프로필사진"));
        super.initRecvMessage(context, recv, commClass);
    }

    /**
     * Method Description : 참여자 프로필사진
     * @return String 값
     * @exception : throws Exception
     */
    // 참여자 프로필사진
    public String getPrflPhtg() throws JSONException {
        // The photo value is returned as the raw String stored under PRFL_PHTG.
        return getString(mLayout.getField(prflPhtgIndex).getId());
    }

    /**
     * Method Description : 참여자명
     * @return String 값
     * @exception : throws Exception
     */
    // 참여자명
    public String getRcvrUserNm() throws JSONException {
        return getString(mLayout.getField(rcvrUserNmIndex).getId());
    }
}
