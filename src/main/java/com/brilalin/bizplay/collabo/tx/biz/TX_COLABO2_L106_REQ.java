package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

/**
 * 파   일   명    : TX_COLABO2_L106_REQ.java.
 */
public class TX_COLABO2_L106_REQ extends TxMessage {

    private static int userIdIndex;                 // USER_ID
    private static int registerTimeIndex;           // RGSN_DTTM
    private static int colaboFldKindIndex;          // COLABO_FLD_KIND 보관함 종류
    private static int colaboFldSrnoIndex;          // COLABO_FLD_SRNO
    private static int pagePerCountIndex;           // PG_PER_CNT
    private static int pageNoIndex;                 // PG_NO
    private static int myDescIndex;                 // MY_DESC
    private static int sortDescIndex;               // SORT_DESC

    /**
     * Builds the COLABO2_L106 request layout. Each field's index is its position in this sequence
     * of addField calls.
     */
    public TX_COLABO2_L106_REQ(Activity context, String commClass) throws BizException {
        mTxNo = "COLABO2_L106";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
        registerTimeIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시(14자리)"));
        colaboFldKindIndex = mLayout.addField(new TxField("COLABO_FLD_KIND","보관함 종류 (1:공통보관함, 3 : 개인별 보관함)"));
        colaboFldSrnoIndex = mLayout.addField(new TxField("COLABO_FLD_SRNO","보관함 일련번호"));
        pagePerCountIndex = mLayout.addField(new TxField("PG_PER_CNT","페이지당 요청건수"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO","요청페이지"));
        myDescIndex = mLayout.addField(new TxField("MY_DESC","자신이 만듬여부"));
        sortDescIndex = mLayout.addField(new TxField("SORT_DESC","정렬기준"));
        // initSendMessage runs only after all eight fields are in the layout.
        super.initSendMessage(context, commClass);
    }

    /**
     * Method Description : 보관함 일련번호
     * @param  	: String
     * @return 	: void
     */
    // 보관함 일련번호
    public void setColaboFldSrno(String value){
        mSendMessage.put(mLayout.getField(colaboFldSrnoIndex).getId(), value);
    }

    /**
     * Method Description : 보관함 종류 (1:공통보관함, 3 : 개인별 보관함)
     * @param  	: String
     * @return 	: void
     */
    // 보관함 종류 (1:공통보관함, 3 : 개인별 보관함)
    public void setColaboFldKind(String value){
        // The value is stored as given; nothing here restricts it to the 1 or 3 listed in the
        // field description.
        mSendMessage.put(mLayout.getField(colaboFldKindIndex).getId(), value);
    }

    /**
     * Method Description : 요청페이지
     * @param  	: String
     * @return 	: void
     */
    // 요청페이지
    public void setPgNo(String value){
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), value);
    }

    /**
     * Method Description : 페이지당 요청 건수
     * @param  	: String
     * @return 	: void
     */
    // 페이지당 요청 건수
    public void setPgPerCnt(String value){
        mSendMessage.put(mLayout.getField(pagePerCountIndex).getId(), value);
    }

    /**
     * Method Description : 등록일시(14자리)
     * @param  	: String
     * @return 	: void
     */
    // 등록일시(14자리)
    public void setRgsnDttm(String value){
        // The value is stored as given; the 14-character length named in the description is not
        // checked here.
        mSendMessage.put(mLayout.getField(registerTimeIndex).getId(), value);
    }

    /**
     * Method Description : 사용자ID
     * @param  	: String
     * @return 	: void
     */
    // 사용자ID
    public void setUserId(String value){
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), value);
    }

}
