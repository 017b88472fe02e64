/*
 * Builds the COLABO2_BRING_R001 request, a paged query with no room or post serial. Four fields
 * are registered before initSendMessage is called. setPgPerCnt and setPgNo carry the paging as
 * strings, for example a page size of "20" and page "2".
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_BRING_R001_REQ extends TxMessage
{
 private static int userIdField;
 private static int rgsnDttmField;
 private static int pgPerCntField;
 private static int pgNoField;
 
 public TX_COLABO2_BRING_R001_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_BRING_R001";
  mLayout = new TxRecord();

  // The indexes from addField are stored in static fields, so a later instance replaces those of
  // an earlier one.
  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록날짜"));
  pgPerCntField = mLayout.addField(new TxField("PG_PER_CNT"   , "페이지당 요청건수"));
  pgNoField = mLayout.addField(new TxField("PG_NO"   , "요청 페이지"));
  
  super.initSendMessage(_a, _saTxTyCd);
 }

 /**
  * There is no numeric check, and whatever string is given is put as is.
  */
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
