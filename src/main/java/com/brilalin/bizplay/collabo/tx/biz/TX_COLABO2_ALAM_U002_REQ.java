/*
 * Builds the COLABO2_ALAM_U002 request. The constructor registers five fields in a new layout and
 * calls initSendMessage. Each setter then puts a string into mSendMessage under the id of its
 * field. Callers construct the object first and call the setters after, since the setters read
 * both mLayout and mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ALAM_U002_REQ extends TxMessage {

  /**
   * These hold the handles that addField returns. They are static, so every new instance
   * overwrites them with the indexes from its own layout.
   */
  private static int userIdField;
  private static int rgsnDttmField;
  private static int colaboSrnoField;
  private static int colaboCommtSrnoField;
  private static int colaboRemarkSrnoField;

  public TX_COLABO2_ALAM_U002_REQ(Activity _a, String _saTxTyCd)
      throws BizException {
    mTxNo = "COLABO2_ALAM_U002";
    mLayout = new TxRecord();
    userIdField = mLayout.addField(new TxField("USER_ID", "사용자ID"));
    rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

    colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO", "콜라보 일련번호"));
    colaboCommtSrnoField = mLayout
        .addField(new TxField("COLABO_COMMT_SRNO", "포스트 일련번호"));
    colaboRemarkSrnoField = mLayout
        .addField(new TxField("COLABO_REMARK_SRNO", "댓글 일련번호"));

    super.initSendMessage(_a, _saTxTyCd);
  }

  public void setColaboSrno(String _s) {
    mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), _s);
  }

  public void setColaboCommtSrno(String _s) {
    mSendMessage.put(mLayout.getField(colaboCommtSrnoField).getId(), _s);
  }

  public void setColaboRemarkSrno(String _s) {
    mSendMessage.put(mLayout.getField(colaboRemarkSrnoField).getId(), _s);
  }

  public void setRgsnDttm(String _s) {
    mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), _s);
  }

  public void setUserId(String _s) {
    mSendMessage.put(mLayout.getField(userIdField).getId(), _s);
  }
}
