package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 파   일   명    : TX_COLABO2_LOGIN_R002_REQ.java.
 */
public class TX_COLABO2_LOGIN_R002_REQ extends TxMessage {

    /**
     * Static indexes set by the constructor; they are usable only once an instance has been built.
     */
    private static int ptlIdIndex;
    private static int chnlIdIndex;
    private static int userIdIndex;
    private static int pwdIndex;


    /**
     * Registers PTL_ID, CHNL_ID, USER_ID and PWD in that order before initSendMessage. The setters
     * can be called in any order, since each targets a different field.
     */
    public TX_COLABO2_LOGIN_R002_REQ(Activity context, String commClass) throws BizException {
        mTxNo = "COLABO2_LOGIN_R002";
        mLayout = new TxRecord();
        ptlIdIndex = mLayout.addField(new TxField("PTL_ID","포탈ID"));
        chnlIdIndex = mLayout.addField(new TxField("CHNL_ID","채널ID"));
        userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
        pwdIndex = mLayout.addField(new TxField("PWD","비밀번호"));
        super.initSendMessage(context, commClass);
    }

    /**
     * Method Description : 사용자 ID
     * @param  	: String
     * @return 	: void
     */
    // 사용자 ID
    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
    }

    /**
     * Method Description : 포탈 ID
     * @param  	: String
     * @return 	: void
     */
    // 포탈 ID
    public void setPtlId(String value){
        mSendMessage.put(mLayout.getField(ptlIdIndex).getId(), value);
    }

    /**
     * Method Description : 채널 ID
     * @param  	: String
     * @return 	: void
     */
    // 채널 ID
    public void setChnlId(String value){
        mSendMessage.put(mLayout.getField(chnlIdIndex).getId(), value);
    }

    /**
     * Method Description : 사용자 비밀번호
     * @param  	: String
     * @return 	: void
     */
    // 사용자 비밀번호
    public void setPwd(String value){
        // The password goes into the send message exactly as passed; no hashing or trimming
        // happens here.
        mSendMessage.put(mLayout.getField(pwdIndex).getId(), value);
    }
}
