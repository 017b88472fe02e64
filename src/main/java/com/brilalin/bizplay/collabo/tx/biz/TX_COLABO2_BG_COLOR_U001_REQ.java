/*
 * Builds the COLABO2_BG_COLOR_U001 request, which carries a project room number and a background
 * colour code along with the user and time fields. The constructor registers the four fields
 * before calling initSendMessage. Each setter writes its string to mSendMessage by field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_BG_COLOR_U001_REQ extends TxMessage
{
 private static int userIdField;
 private static int rgsnDttmField;
 private static int colaboSrnoField;
 private static int bgColorCdField;
 
 public TX_COLABO2_BG_COLOR_U001_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_BG_COLOR_U001";
  mLayout = new TxRecord();

  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록일시"));
  colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO"   , "프로젝트 방 번호"));
  bgColorCdField = mLayout.addField(new TxField("BG_COLOR_CD"   , "백그라운드 색상 코드"));
  
  super.initSendMessage(_a, _saTxTyCd);
 }

 
 
 /**
  * The colour code is put as a raw string, with no format or range check before it is sent.
  */
 public void setBgColorCd(String _s) {
  mSendMessage.put(mLayout.getField(bgColorCdField).getId(), _s);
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
