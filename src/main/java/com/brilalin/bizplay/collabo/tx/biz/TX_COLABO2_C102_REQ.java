/*
 * Builds the outgoing COLABO2_C102 request. The constructor registers seven named fields on a
 * fresh TxRecord and keeps the handle each addField call returns, then calls initSendMessage and
 * fixes the write mode to "M". Public setters put caller values into mSendMessage under the field
 * id they look up through the stored handle. TX_COLABO2_C102_RES shares this transaction number
 * and reads COLABO_SRNO back from the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_C102_REQ extends TxMessage {

    /**
     * The handles are static, so every instance shares them, and each constructor call overwrites
     * them with the handles from its own new layout.
     */
    private static int userIdField;
    private static int registrationDttmField;
    private static int titleField;
    private static int contentField;
    private static int writeModeField;
    private static int joinApprovalYnField;
    private static int companyYnField;


    public TX_COLABO2_C102_REQ(Context context, String handlerName) throws BizException {
        super();

        mTxNo = "COLABO2_C102";
        mLayout = new TxRecord();

        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationDttmField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        titleField				= mLayout.addField(new TxField("TTL", "콜라보 제목"));
        contentField				= mLayout.addField(new TxField("CNTN", "프로젝트 내용"));
        writeModeField			= mLayout.addField(new TxField("W_MODE", "작성모드"));
        joinApprovalYnField = mLayout.addField(new TxField("JNNG_ATHZ_YN", "가입자승인여부"));
        companyYnField = mLayout.addField(new TxField("CMNM_YN", "회사여부"));


        // All fields are added before initSendMessage runs, and every value is put after it; the
        // constructor's own write-mode put keeps that order.
        super.initSendMessage(context, handlerName);

        // Callers cannot change the write mode because setWriteMode is private, so each request
        // leaves the constructor carrying "M".
        setWriteMode("M");
    }



    private void setWriteMode(String strWriteMode) {
        mSendMessage.put(mLayout.getField(writeModeField).getId(), strWriteMode);
    }	

    public void setCompanyYn(String strCompanyYn) {
        mSendMessage.put(mLayout.getField(companyYnField).getId(), strCompanyYn);
    }

    public void setJoinApprovalYn(String strJoinApprovalYn) {
        mSendMessage.put(mLayout.getField(joinApprovalYnField).getId(), strJoinApprovalYn);
    }

    public void setRegistrationDttm(String strRegistrationDttm) {
        mSendMessage.put(mLayout.getField(registrationDttmField).getId(), strRegistrationDttm);
    }

    public void setTitle(String strTitle) {
        mSendMessage.put(mLayout.getField(titleField).getId(), strTitle);
    }

    public void setUserId(String strUserId) {
        mSendMessage.put(mLayout.getField(userIdField).getId(), strUserId);
    }

}
