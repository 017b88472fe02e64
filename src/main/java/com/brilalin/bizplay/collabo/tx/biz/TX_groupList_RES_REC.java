/*
 * Reads one REC entry of a groupList reply. TX_groupList_RES.getRec builds it from the record
 * object it extracts. The constructor registers eight fields in this object's own layout and
 * passes the record to initRecvMessage, after which each getter reads one value by field id. It
 * takes a Context rather than an Activity because getRec hands it the parent message's mContext.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_groupList_RES_REC extends TxMessage {

    private static int adminNmField;
    private static int bsnnNmField;
    private static int bsnnNoField;
    private static int jnngAthzDsncField;
    private static int rpprNmField;
    private static int useInttIdField;
    private static int useInttInrdField;
    private static int userCntField;

    /**
     * When built through getRec, svcId receives the parent's mTxNo, so it is "groupList". The line
     * below also sets this object's mTxNo to that same value.
     */
    public TX_groupList_RES_REC(Context context, Object res, String svcId) throws JSONException{
        super();

        mTxNo = "groupList";

        mLayout = new TxRecord();
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));
        bsnnNmField = mLayout.addField(new TxField("BSNN_NM","사업장명"));
        useInttInrdField = mLayout.addField(new TxField("USE_INTT_INRD","그룹설명"));
        adminNmField = mLayout.addField(new TxField("ADMIN_NM","관리자명"));
        userCntField = mLayout.addField(new TxField("USER_CNT","가입사용자수"));
        bsnnNoField = mLayout.addField(new TxField("BSNN_NO","사업자번호"));
        rpprNmField = mLayout.addField(new TxField("RPPR_NM","대표자명"));
        jnngAthzDsncField = mLayout.addField(new TxField("JNNG_ATHZ_DSNC","가입승인설정여부"));

        super.initRecvMessage(context, res, svcId);
    }

    public String getAdminNm() throws JSONException{
        return getString(mLayout.getField(adminNmField).getId());
    }

    public String getBsnnNm() throws JSONException{
        return getString(mLayout.getField(bsnnNmField).getId());
    }

    public String getBsnnNo() throws JSONException{
        return getString(mLayout.getField(bsnnNoField).getId());
    }

    /**
     * Returns the JNNG_ATHZ_DSNC string unchanged; this class does not interpret its possible
     * values.
     */
    public String getJnngAthzDsnc() throws JSONException{
        return getString(mLayout.getField(jnngAthzDsncField).getId());
    }

    public String getRpprNm() throws JSONException{
        return getString(mLayout.getField(rpprNmField).getId());
    }

    public String getUseInttId() throws JSONException{
        return getString(mLayout.getField(useInttIdField).getId());
    }

    public String getUseInttInrd() throws JSONException{
        return getString(mLayout.getField(useInttInrdField).getId());
    }

    /**
     * USER_CNT comes back as a String. Callers that need a number must parse it and handle a
     * non-numeric value themselves.
     */
    public String getUserCnt() throws JSONException{
        return getString(mLayout.getField(userCntField).getId());
    }

}
