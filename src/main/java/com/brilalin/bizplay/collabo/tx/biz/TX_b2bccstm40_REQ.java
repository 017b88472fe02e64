/*
 * Builds the request for transaction b2bccstm40, a twenty-one-field message. It holds the five
 * identity fields used by the other b2bccstm requests, followed by sixteen profile fields whose
 * Korean labels name company, department, rank, e-mail, phone, fax, address, name, slogan and
 * mobile number. The constructor registers all of them in one new TxRecord, keeping each returned
 * int in a static holder, and calls initSendMessage only after the last one. Each setter maps its
 * int back to the field id and puts the caller's string into mSendMessage. The setters are
 * independent of one another and may be called in any order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm40_REQ extends TxMessage {
    /**
     * These static holders are reassigned by every construction. Their values come from addField,
     * not from this declaration order.
     */
    private static int ptlIdField;
    private static  int chnlIdField;
    private static  int useInttIdField;
    private static  int userIdField;
    private static  int rgsnDttmField;
    private static int cmnmField;
    private static int dvsnNmField;
    private static int jbclNmField;
    private static int emlField;
    private static int cmpnTlphNtnlCdField;
    private static int cmpnTlphNoField;
    private static int fxnoField;
    private static int fxnoNtnlCdField;
    private static int dtplZpcdField;
    private static int dtplPostAdrsField;
    private static int dtplDtlAdrsField;
    private static int dtplNtnlCdField;
    private static int flnmField;
    private static int slgnField;
    private static int clphNtnlCdField;
    private static int clphNoField;

    public TX_b2bccstm40_REQ(Activity activity, String svcId) throws BizException{
        super();

        mTxNo = "b2bccstm40";

        mLayout = new TxRecord();
        // PTL_ID is registered before CHNL_ID here, the reverse of the b2bccstm38 and b2bccstm39
        // requests. Setters look fields up by their stored int, so this order does not change
        // which key any setter writes.
        ptlIdField = mLayout.addField(new TxField("PTL_ID","포탈ID"));
        chnlIdField = mLayout.addField(new TxField("CHNL_ID","채널ID"));
        useInttIdField = mLayout.addField(new TxField("USE_INTT_ID","이용기관ID"));
        userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));
        rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","사용자 원장등록일시"));

        cmnmField = mLayout.addField(new TxField("CMNM","회사명"));
        dvsnNmField = mLayout.addField(new TxField("DVSN_NM","부서명"));
        jbclNmField = mLayout.addField(new TxField("JBCL_NM","직급명"));
        emlField = mLayout.addField(new TxField("EML","이메일"));
        // Each phone-like value is split into a country-code field and a number field. A caller
        // sets both through separate setters, for example setCmpnTlphNtnlCd and setCmpnTlphNo.
        cmpnTlphNtnlCdField = mLayout.addField(new TxField("CMPN_TLPH_NTNL_CD","회사전화번호국가코드"));
        cmpnTlphNoField = mLayout.addField(new TxField("CMPN_TLPH_NO","회사전화번호"));
        // In the fax pair the number (FXNO) is registered before its country code. The company
        // telephone and mobile pairs put the code first.
        fxnoField = mLayout.addField(new TxField("FXNO","팩스"));
        fxnoNtnlCdField = mLayout.addField(new TxField("FXNO_NTNL_CD","팩스 국가코드"));
        // The address travels as four separate strings: postal code, address, detail address and
        // country code. Nothing here joins or checks them against each other.
        dtplZpcdField = mLayout.addField(new TxField("DTPL_ZPCD","우편번호"));
        dtplPostAdrsField = mLayout.addField(new TxField("DTPL_POST_ADRS","주소"));
        dtplDtlAdrsField = mLayout.addField(new TxField("DTPL_DTL_ADRS","상세주소"));
        dtplNtnlCdField = mLayout.addField(new TxField("DTPL_NTNL_CD","주소 국가코드"));
        flnmField = mLayout.addField(new TxField("FLNM","이름"));
        slgnField = mLayout.addField(new TxField("SLGN","슬로건"));
        clphNtnlCdField = mLayout.addField(new TxField("CLPH_NTNL_CD","내 휴대폰번호 국가코드"));
        clphNoField = mLayout.addField(new TxField("CLPH_NO","내 휴대폰번호"));

        // This is called only after all twenty-one fields are registered.
        super.initSendMessage(activity, svcId);
    }

    /**
     * The setters below are in alphabetical order, not layout order. Each one writes exactly one
     * key.
     */
    public void setChnlId(String value){
        mSendMessage.put(mLayout.getField(chnlIdField).getId(), value);
    }

    public void setClphNo(String value){
        mSendMessage.put(mLayout.getField(clphNoField).getId(), value);
    }

    public void setClphNtnlCd(String value){
        mSendMessage.put(mLayout.getField(clphNtnlCdField).getId(), value);
    }

    public void setCmnm(String value){
        mSendMessage.put(mLayout.getField(cmnmField).getId(), value);
    }

    public void setCmpnTlphNo(String value){
        mSendMessage.put(mLayout.getField(cmpnTlphNoField).getId(), value);
    }

    public void setCmpnTlphNtnlCd(String value){
        mSendMessage.put(mLayout.getField(cmpnTlphNtnlCdField).getId(), value);
    }

    public void setDtplDtlAdrs(String value){
        mSendMessage.put(mLayout.getField(dtplDtlAdrsField).getId(), value);
    }

    public void setDtplPostAdrs(String value){
        mSendMessage.put(mLayout.getField(dtplPostAdrsField).getId(), value);
    }

    public void setDtplZpcd(String value){
        mSendMessage.put(mLayout.getField(dtplZpcdField).getId(), value);
    }

    public void setDvsnNm(String value){
        mSendMessage.put(mLayout.getField(dvsnNmField).getId(), value);
    }

    public void setEml(String value){
        mSendMessage.put(mLayout.getField(emlField).getId(), value);
    }

    public void setFlnm(String value){
        mSendMessage.put(mLayout.getField(flnmField).getId(), value);
    }

    public void setFxno(String value){
        mSendMessage.put(mLayout.getField(fxnoField).getId(), value);
    }

    public void setFxnoNtnlCd(String value){
        mSendMessage.put(mLayout.getField(fxnoNtnlCdField).getId(), value);
    }

    public void setJbclNm(String value){
        mSendMessage.put(mLayout.getField(jbclNmField).getId(), value);
    }

    public void setPtlId(String value){
        mSendMessage.put(mLayout.getField(ptlIdField).getId(), value);
    }

    public void setRgsnDttm(String value){
        mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), value);
    }

    public void setSlgn(String value){
        mSendMessage.put(mLayout.getField(slgnField).getId(), value);
    }

    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdField).getId(), value);
    }

    public void setUseInttId(String value){
        mSendMessage.put(mLayout.getField(useInttIdField).getId(), value);
    }

}
