/*
 * Builds the COLABO2_AT_ME_R101 request, a paged query with a GUBUN selector. The constructor
 * registers five fields and calls initSendMessage. Each setter then puts its string into
 * mSendMessage under the matching field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_AT_ME_R101_REQ extends TxMessage
{
 private static int userIdField;
 private static int rgsnDttmField;
 private static int gubunField;
 private static int pgPerCntField;
 private static int pgNoField;
 
 public TX_COLABO2_AT_ME_R101_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_AT_ME_R101";
  mLayout = new TxRecord();

  // GUBUN is added last, after the paging fields, which differs from the order of the declarations
  // above. Each index still comes from its own addField call, and each setter uses its own index
  // variable.
  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록일시"));
  pgPerCntField = mLayout.addField(new TxField("PG_PER_CNT"   , "페이지당 건수"));
  pgNoField = mLayout.addField(new TxField("PG_NO"   , "페이지 번호"));
  gubunField = mLayout.addField(new TxField("GUBUN"   , "구분"));
  
  
  super.initSendMessage(_a, _saTxTyCd);
 }
 
 

 /**
  * The value is stored as given, and none of the GUBUN values is checked here.
  */
 public void setGubun(String _s) {
  mSendMessage.put(mLayout.getField(gubunField).getId(), _s);
 }
 
 public void setPgNo(String _s) {
  mSendMessage.put(mLayout.getField(pgNoField).getId(), _s);
 }

 public void setPgPerCnt(String _s) {
  mSendMessage.put(mLayout.getField(pgPerCntField).getId(), _s);
 }

 public void setRgsnDttm(String _s) {
  mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), _s);
 }

 public void setUserId(String _s) {
  mSendMessage.put(mLayout.getField(userIdField).getId(), _s);
 }

}
