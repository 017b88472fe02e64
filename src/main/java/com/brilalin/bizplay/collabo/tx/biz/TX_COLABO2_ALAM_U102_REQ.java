/*
 * Builds the COLABO2_ALAM_U102 request, a three-field form of the U002 request without the post or
 * comment numbers. The fields are registered first and initSendMessage runs last. Each setter
 * stores its string under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ALAM_U102_REQ extends TxMessage {

  private static int userIdField;
  private static int rgsnDttmField;
  private static int colaboSrnoField;

  public TX_COLABO2_ALAM_U102_REQ(Activity _a, String _saTxTyCd)
      throws BizException {
    mTxNo = "COLABO2_ALAM_U102";
    mLayout = new TxRecord();
    userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
    rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

    // COLABO_SRNO is the only serial number this request carries.
    colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 방 일련번호"));

    super.initSendMessage(_a, _saTxTyCd);
  }

  public void setColaboSrno(String _s) {
    mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), _s);
  }

  public void setRgsnDttm(String _s) {
    mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), _s);
  }

  public void setUserId(String _s) {
    mSendMessage.put(mLayout.getField(userIdField).getId(), _s);
  }

}
