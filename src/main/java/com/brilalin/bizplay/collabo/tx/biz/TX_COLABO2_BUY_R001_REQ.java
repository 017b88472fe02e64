/*
 * Builds the COLABO2_BUY_R001 request, which carries only USER_ID and RGSN_DTTM. Both fields are
 * registered and then initSendMessage runs. The two setters put their strings into mSendMessage by
 * field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_BUY_R001_REQ extends TxMessage
{
 private static int userIdField;
 private static int rgsnDttmField;
 public TX_COLABO2_BUY_R001_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_BUY_R001";
  mLayout = new TxRecord();
  
  // Both index fields are static and are rewritten by each constructor call.
  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록날짜"));
  
  super.initSendMessage(_a, _saTxTyCd);
 }
 
 public void setRgsnDttm(String _s) {
  mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), _s);
 }

 public void setUserId(String _s) {
  mSendMessage.put(mLayout.getField(userIdField).getId(), _s);
 }

}
