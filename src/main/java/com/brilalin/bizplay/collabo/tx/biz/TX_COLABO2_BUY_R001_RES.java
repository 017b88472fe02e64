/*
 * Describes the COLABO2_BUY_R001 reply, a set of status and flag strings. The constructor
 * registers fifteen fields and then gives the received object to initRecvMessage. Each getter
 * reads its value by looking up the field id from its stored index. Two more getters read
 * USE_STORAGE_YN and USE_SEARCH_YN directly by key instead of through the layout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_BUY_R001_RES extends TxMessage
{
 /**
  * The first seven indexes are static, so all instances share them and each constructor call
  * rewrites them. The indexes from compEmlYnField onward belong to each instance.
  */
 private static int buyYnField;
 private static int userCntField;
 private static int sttsField;
 private static int mngrDsncField;
 private static int grcDtField;
 private static int useYnField;
 private static int dailyInitYnField;
 private int compEmlYnField;
 private int teamViewYnField;
 private int mngrSetYnField;
 private int apprViewYnField;
 private int prjMkLmtYnField;
 private int entYnField;
 private int joinReqCntField;
 private int joinSttsField;
 public TX_COLABO2_BUY_R001_RES(Context _a, Object _o, String _saTxTyCd)throws JSONException
 {
  mTxNo = "COLABO2_BUY_R001";
  mLayout = new TxRecord();
  
  buyYnField = mLayout.addField(new TxField("BUY_YN"   , "구매여부"));
  userCntField = mLayout.addField(new TxField("USER_CNT"   , "사용자 수"));
  sttsField = mLayout.addField(new TxField("STTS"   , "상태"));
  mngrDsncField = mLayout.addField(new TxField("MNGR_DSNC"   , "관리자 구분"));
  grcDtField = mLayout.addField(new TxField("GRC_DT"   , "유예일자"));
  useYnField = mLayout.addField(new TxField("USE_YN"   , "사용여부"));
  dailyInitYnField = mLayout.addField(new TxField("DAILY_INIT_YN"   , "팝업 여부"));
  
  compEmlYnField = mLayout.addField(new TxField("COMP_EML_YN"   , "회사 이메일 사용자 여부"));
  teamViewYnField = mLayout.addField(new TxField("TEAM_VIEW_YN"   , "팀 메뉴 여부"));
  mngrSetYnField = mLayout.addField(new TxField("MNGR_SET_YN"   , "관리자 메뉴 여부"));
  apprViewYnField = mLayout.addField(new TxField("APPR_VIEW_YN"   , "결재 메뉴 여부"));
  prjMkLmtYnField = mLayout.addField(new TxField("PRJ_MK_LMT_YN"   , "프로젝트 생성 제한 여부"));
  entYnField = mLayout.addField(new TxField("ENT_YN"   , "엔터버전 여부"));
  joinReqCntField = mLayout.addField(new TxField("JOIN_REQ_CNT"   , "가입 요청자 수"));
  joinSttsField = mLayout.addField(new TxField("JOIN_STTS"   , "가입 상태"));
  

  
  // This is called after mTxNo is set and all fifteen fields are in the layout.
  super.initRecvMessage(_a, _o , _saTxTyCd);
 }
 
 public String getBuyYn() throws JSONException {
  // getString comes from TxMessage, and any JSONException it throws passes to the caller, as the
  // throws clause shows.
  return (String)getString(mLayout.getField(buyYnField).getId());
 }

 public String getCompEmlYn() throws JSONException {
  return (String)getString(mLayout.getField(compEmlYnField).getId());
 }

 public String getDailyInitYn() throws JSONException {
  return (String)getString(mLayout.getField(dailyInitYnField).getId());
 }

 public String getGrcDt() throws JSONException {
  return (String)getString(mLayout.getField(grcDtField).getId());
 }

 /**
  * The count comes back as a string, so callers parse it themselves, for example "3" through
  * Integer.parseInt.
  */
 public String getJoinReqCnt() throws JSONException {
  return (String)getString(mLayout.getField(joinReqCntField).getId());
 }

 public String getJoinStts() throws JSONException {
  return (String)getString(mLayout.getField(joinSttsField).getId());
 }

 public String getMngrDsnc() throws JSONException {
  return (String)getString(mLayout.getField(mngrDsncField).getId());
 }

 public String getPrjMkLmtYn() throws JSONException {
  return (String)getString(mLayout.getField(prjMkLmtYnField).getId());
 }

 public String getStts() throws JSONException {
  return (String)getString(mLayout.getField(sttsField).getId());
 }

 public String getTeamViewYn() throws JSONException {
  return (String)getString(mLayout.getField(teamViewYnField).getId());
 }

 public String getUserCnt() throws JSONException {
  return (String)getString(mLayout.getField(userCntField).getId());
 }

 public String getUseYn() throws JSONException {
  return (String)getString(mLayout.getField(useYnField).getId());
 }

 // the plan's storage and search flags that the post screens check
 public String getUseStorageYn() throws JSONException {
  // Reads the key straight from the received message. USE_STORAGE_YN is not registered in mLayout,
  // so it has no field index or label here.
  return getString("USE_STORAGE_YN");
 }

 public String getUseSearchYn() throws JSONException {
  // This is the same direct lookup as getUseStorageYn, for USE_SEARCH_YN, which is also absent
  // from the layout.
  return getString("USE_SEARCH_YN");
 }
}
