/*
 * Describes the COLABO2_ALAM_R101 reply. The constructor builds a two-field layout and then passes
 * the received object to initRecvMessage. getNewAlamCnt reads the NEW_ALAM_CNT value back by
 * looking up that field's id in the layout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ALAM_R101_RES extends TxMessage
{
 private static int userIdField;
 private static int newAlamCntField;
 public TX_COLABO2_ALAM_R101_RES(Activity _a, Object _o, String _saTxTyCd)throws JSONException
 {
  mTxNo = "COLABO2_ALAM_R101";
  mLayout = new TxRecord();
  
  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  newAlamCntField = mLayout.addField(new TxField("NEW_ALAM_CNT"   , "신규 알림 건수"));
  
  super.initRecvMessage(_a, _o , _saTxTyCd);
 }
 
 public String getNewAlamCnt() throws JSONException {
  return getString(mLayout.getField(newAlamCntField).getId());
 }
}
