/*
 * Builds the request for transaction b2bccstm39. It carries the same five identity fields as
 * b2bccstm38 plus three image fields: IMG_FILE, IMG_NM and ORG_IMG_NM. The constructor fills a new
 * TxRecord with all eight fields, storing each returned int, and calls initSendMessage last. Each
 * setter maps its int back to a field id and puts the string into mSendMessage. TX_b2bccstm39_RES,
 * which sets the same mTxNo, reads IMG_URL back from the reply.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm39_REQ extends TxMessage {
    private static int chnlIdField;
    private static int ptlIdField;
    private static int rgsnDttmField;
    private static int useInttIdField;
    private static int userIdField;
    private static int imgFileField;
    private static int imgNmField;
    private static int orgImgNmField;

    public TX_b2bccstm39_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "b2bccstm39";

        mLayout = new TxRecord();
        chnlIdField = mLayout.addField(new TxField("CHNL_ID","채널ID"));
        ptlIdField = mLayout.addField(new TxField("PTL_ID","포탈ID"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        // The id is still RGSN_DTTM, as in the other requests; only the label (계정생성일) differs.
        // setRgsnDttm uses the id, not the label, as its key.
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","계정생성일"));
        imgFileField = mLayout.addField(new TxField("IMG_FILE","업로드 이미지 파일"));
        imgNmField = mLayout.addField(new TxField("IMG_NM","업로드 이미지 명칭"));
        orgImgNmField = mLayout.addField(new TxField("ORG_IMG_NM","기존 이미지 명칭"));

        super.initSendMessage(activity, svcId);
    }

    public void setChnlId(String value){
        mSendMessage.put(mLayout.getField(chnlIdField).getId(), value);
    }

    /**
     * IMG_FILE takes a String like every other field here, so any file content has to reach this
     * setter already in text form.
     */
    public void setImgFile(String value){
        mSendMessage.put(mLayout.getField(imgFileField).getId(), value);
    }

    public void setImgNm(String value){
        mSendMessage.put(mLayout.getField(imgNmField).getId(), value);
    }

    public void setOrgImgNm(String value){
        mSendMessage.put(mLayout.getField(orgImgNmField).getId(), value);
    }

    public void setPtlId(String value){
        mSendMessage.put(mLayout.getField(ptlIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setUseInttId(String value){
        mSendMessage.put(mLayout.getField(useInttIdField).getId(), value);
    }


}
