/*
 * Builds the COLABO2_ATCH_L101 request, a paged and filtered query tied to a COLABO_SRNO. The
 * constructor registers nine fields, then calls initSendMessage, and the setters fill mSendMessage
 * by field id. The search criteria (file type, search type, extension, text) and the paging (page
 * size, page number) are all passed as strings. Callers therefore format numbers themselves, for
 * example setPgPerCnt("20") and setPgNo("2").
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_ATCH_L101_REQ extends TxMessage
{
 /**
  * These are static indexes returned by addField. Each constructor call rewrites them from its new
  * layout, so all instances share the values from the latest call.
  */
 private static int userIdField;
 private static int rgsnDttmField;
 private static int searchFileTypeField;
 private static int searchTypeField;
 private static int searchEtsField;
 private static int searchTextField;
 private static int pgPerCntField;
 private static int pgNoField;
 private static int colaboSrnoField;
 
 public TX_COLABO2_ATCH_L101_REQ(Activity _a, String _saTxTyCd)throws BizException
 {
  mTxNo = "COLABO2_ATCH_L101";
  mLayout = new TxRecord();

  userIdField = mLayout.addField(new TxField("USER_ID"   , "사용자ID"));
  rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM"   , "등록일시"));
  searchFileTypeField = mLayout.addField(new TxField("SEARCH_FILE_TYPE"   , "검색 파일 종류"));
  searchTypeField = mLayout.addField(new TxField("SEARCH_TYPE"   , "검색 종류"));
  searchEtsField = mLayout.addField(new TxField("SEARCH_ETS"   , "검색 확장명"));
  searchTextField = mLayout.addField(new TxField("SEARCH_TEXT"   , "검색어"));
  pgPerCntField = mLayout.addField(new TxField("PG_PER_CNT"   , "페이지요청건수"));
  pgNoField = mLayout.addField(new TxField("PG_NO"   , "페이지번호"));
  colaboSrnoField = mLayout.addField(new TxField("COLABO_SRNO"   , "프로젝트 방 번호"));
  
  super.initSendMessage(_a, _saTxTyCd);
 }

 public void setColaboSrno(String _s) {
  mSendMessage.put(mLayout.getField(colaboSrnoField).getId(), _s);
 }

 /**
  * The value is sent as given, and nothing here checks that it is numeric or positive.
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

 public void setSearchEts(String _s) {
  mSendMessage.put(mLayout.getField(searchEtsField).getId(), _s);
 }

 public void setSearchFileType(String _s) {
  mSendMessage.put(mLayout.getField(searchFileTypeField).getId(), _s);
 }

 /**
  * The text is stored as given, and an empty or null string goes straight to put without
  * filtering.
  */
 public void setSearchText(String _s) {
  mSendMessage.put(mLayout.getField(searchTextField).getId(), _s);
 }

 public void setSearchType(String _s) {
  mSendMessage.put(mLayout.getField(searchTypeField).getId(), _s);
 }

 public void setUserId(String _s) {
  mSendMessage.put(mLayout.getField(userIdField).getId(), _s);
 }

 
}
