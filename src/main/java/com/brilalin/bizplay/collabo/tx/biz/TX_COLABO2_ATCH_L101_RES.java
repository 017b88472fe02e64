/*
 * Describes the COLABO2_ATCH_L101 reply. NEXT_YN and MY_REC are registered in the layout before
 * initRecvMessage is given the received object. getNextYn reads NEXT_YN back by its field id, and
 * MY_REC has no accessor in this class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_ATCH_L101_RES extends TxMessage
{
 private static int nextYnField;
 private static int myRecField;
 public TX_COLABO2_ATCH_L101_RES(Context _a, Object _o, String _saTxTyCd)throws JSONException
 {
  mTxNo = "COLABO2_ATCH_L101";
  mLayout = new TxRecord();
  
  nextYnField = mLayout.addField(new TxField("NEXT_YN"   , "다음여부"));
  myRecField = mLayout.addField(new TxField("MY_REC"   , "첨부파일 레코드"));
  
  super.initRecvMessage(_a, _o , _saTxTyCd);
 }
 
 public String getNextYn() throws JSONException {
  return getString(mLayout.getField(nextYnField).getId());
 }

}
