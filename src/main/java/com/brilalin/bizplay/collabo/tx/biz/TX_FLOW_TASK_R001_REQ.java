/*
 * Builds the request for FLOW_TASK_R001, a task query with paging, project and task serial
 * numbers, filter, search, grouping and sort settings. The constructor registers fifteen fields in
 * a TxRecord, saves each index returned by addField, and then calls initSendMessage. Each setter
 * resolves its index back to the field id and puts the caller's string into mSendMessage under
 * that key. No setter checks or converts its value, so page and serial numbers travel as strings
 * exactly as given.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

// 거래번호, FLOW_TASK_R001
// 요청 클래스
public class TX_FLOW_TASK_R001_REQ extends TxMessage {
	
	/**
	 * All fifteen indices are static. They are shared by every instance and overwritten each time
	 * the constructor runs, so every setter of every instance reads whatever the most recent
	 * construction stored.
	 */
	private static int userIdIndex;                          // 사용자ID  static
	private static int registerDttmIndex;                    // 등록일시  static
	private static int pageNoIndex;                          // 요청페이지  static
	private static int colaboSrnoIndex;                      // 프로젝트 일련번호  static
	private static int taskSrnoIndex;                        // 업무 일련번호  static
	private static int filterGbIndex;                        // 필터 구분  static
	private static int searchGbIndex;                        // 검색 구분  static
	private static int searchWordIndex;                      // 검색어  static
	private static int viewGbIndex;                          // 묶어보기 기준  static
	private static int filterStatusIndex;                    // 상태(다중선택)  static
	private static int filterPriorityIndex;                  // 중요도(다중선택)  static
	private static int filterStartDtGubunIndex;              // 시작일 구분  static
	private static int filterEndDtGubunIndex;                // 마감일 구분  static
	private static int orderTypeIndex;                       // 정렬 컬럼  static
	private static int orderValueIndex;                      // 정렬 값  static
	                                    	
	// Constructor
	public TX_FLOW_TASK_R001_REQ(Activity activity, String txno) throws BizException  {

		// The number is a literal; the txno argument goes only to initSendMessage.
		mTxNo = "FLOW_TASK_R001";      // 거래번호

		mLayout = new TxRecord();

		userIdIndex = mLayout.addField(new TxField("USER_ID","사용자ID"));
		registerDttmIndex = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		pageNoIndex = mLayout.addField(new TxField("PG_NO","요청페이지"));
		colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO","프로젝트 일련번호"));
		taskSrnoIndex = mLayout.addField(new TxField("TASK_SRNO","업무 일련번호"));
		filterGbIndex = mLayout.addField(new TxField("FILTER_GB","필터 구분"));
		searchGbIndex = mLayout.addField(new TxField("SRCH_GB","검색 구분"));
		searchWordIndex = mLayout.addField(new TxField("SRCH_WORD","검색어"));
		viewGbIndex = mLayout.addField(new TxField("VIEW_GB","묶어보기 기준"));
		// FIL_STTS and FIL_PRIORITY are labelled multi-select, yet each setter takes a single
		// String, so the caller must already encode any combination into that one value.
		filterStatusIndex = mLayout.addField(new TxField("FIL_STTS","상태(다중선택)"));
		filterPriorityIndex = mLayout.addField(new TxField("FIL_PRIORITY","중요도(다중선택)"));
		filterStartDtGubunIndex = mLayout.addField(new TxField("FIL_START_DT_GUBUN","시작일 구분"));
		filterEndDtGubunIndex = mLayout.addField(new TxField("FIL_END_DT_GUBUN","마감일 구분"));
		orderTypeIndex = mLayout.addField(new TxField("ORDER_TYPE","정렬 컬럼"));
		orderValueIndex = mLayout.addField(new TxField("ORDER_VALUE","정렬 값"));

		super.initSendMessage(activity, txno);
    }
	
	/**
	 * 프로젝트 일련번호
	 */
	public void setColaboSrno(String input_data) {
		// Setters are listed alphabetically rather than in layout order. The order in which they
		// are called does not change the key each value lands under, since each one resolves its
		// own index. COLABO_SRNO is also the key name the task records in the response use.
		mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), input_data);
	}
	
	/**
	 * 필터 구분
	 */
	public void setFilterGb(String input_data) {
		mSendMessage.put(mLayout.getField(filterGbIndex).getId(), input_data);
	}
	
	/**
	 * 마감일 구분
	 */
	public void setFilterEndDtGubun(String input_data) {
		mSendMessage.put(mLayout.getField(filterEndDtGubunIndex).getId(), input_data);
	}
	
	/**
	 * 중요도(다중선택)
	 */
	public void setFilterPriority(String input_data) {
		mSendMessage.put(mLayout.getField(filterPriorityIndex).getId(), input_data);
	}
	
	/**
	 * 시작일 구분
	 */
	public void setFilterStartDtGubun(String input_data) {
		mSendMessage.put(mLayout.getField(filterStartDtGubunIndex).getId(), input_data);
	}
	
	/**
	 * 상태(다중선택)
	 */
	public void setFilterStatus(String input_data) {
		mSendMessage.put(mLayout.getField(filterStatusIndex).getId(), input_data);
	}
	
	/**
	 * 정렬 컬럼
	 */
	public void setOrderType(String input_data) {
		mSendMessage.put(mLayout.getField(orderTypeIndex).getId(), input_data);
	}
	
	/**
	 * 정렬 값
	 */
	public void setOrderValue(String input_data) {
		mSendMessage.put(mLayout.getField(orderValueIndex).getId(), input_data);
	}
	
	/**
	 * 요청페이지
	 */
	public void setPageNo(String input_data) {
		mSendMessage.put(mLayout.getField(pageNoIndex).getId(), input_data);
	}
	
	/**
	 * 등록일시
	 */
	public void setRegisterDttm(String input_data) {
		mSendMessage.put(mLayout.getField(registerDttmIndex).getId(), input_data);
	}
	
	/**
	 * 검색 구분
	 */
	public void setSearchGb(String input_data) {
		mSendMessage.put(mLayout.getField(searchGbIndex).getId(), input_data);
	}
	
	/**
	 * 검색어
	 */
	public void setSearchWord(String input_data) {
		mSendMessage.put(mLayout.getField(searchWordIndex).getId(), input_data);
	}
	
	/**
	 * 업무 일련번호
	 */
	public void setTaskSrno(String input_data) {
		// TASK_SRNO is the same key name that TX_FLOW_TASK_R001_RES_TASK_REC reads with
		// getTaskSrno, so a String read there fits this setter unchanged.
		mSendMessage.put(mLayout.getField(taskSrnoIndex).getId(), input_data);
	}
	
	/**
	 * 사용자ID
	 */
	public void setUserId(String input_data) {
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), input_data);
	}
	
	/**
	 * 묶어보기 기준
	 */
	public void setViewGb(String input_data) {
		mSendMessage.put(mLayout.getField(viewGbIndex).getId(), input_data);
	}
}
