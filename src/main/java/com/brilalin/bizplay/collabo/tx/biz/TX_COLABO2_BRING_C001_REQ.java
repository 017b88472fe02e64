/*
 * Builds the COLABO2_BRING_C001 request, keyed by a collaboration serial and a post serial. Four
 * fields are registered and initSendMessage runs last. The setters place strings into mSendMessage
 * under each field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_BRING_C001_REQ extends TxMessage
{
 /**
  * These are static, so each new instance resets the indexes from its own layout. All instances
  * therefore hold the handles of the latest one.
  */
 private static int userIdField;
 private static int rgsnDttmField;
 private static int colaboSrnoField;
 private static int colaboCommtSrnoField;

 public TX_COLABO2_BRING_C001_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_BRING_C001";
  mLayout = new TxRecord();

  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록날짜"));
  
  colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO"   , "콜라보 일련번호"));
  colaboCommtSrnoField = mLayout.addField(new TxField("COLABO_COMMT_SRNO"   , "포스트 일련번호"));

  
  super.initSendMessage(_a, _saTxTyCd);
 }

 /**
  * Both serials are sent as strings exactly as they are passed.
  */
 public void setColaboCommtSrno(String _s) {
  mSendMessage.put(mLayout.getField(colaboCommtSrnoField).getId(), _s);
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
