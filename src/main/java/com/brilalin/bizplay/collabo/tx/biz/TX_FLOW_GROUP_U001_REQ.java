/*
 * Builds the group update request for FLOW_GROUP_U001. Five fields (USER_ID, RGSN_DTTM, GROUP_CD,
 * GROUP_NM, USE_YN) are registered in a TxRecord layout before initSendMessage runs. Each setter
 * writes a string into mSendMessage under the matching field id. GROUP_CD identifies the group,
 * while GROUP_NM and USE_YN carry the new name and the use flag.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

//그룹 수정 요청
public class TX_FLOW_GROUP_U001_REQ extends TxMessage
{
	//사용자ID
	private int userIdField;
	//등록일시
	private int rgsnDttmField;
	//그룹코드
	private int groupCdField;
	//변경할 이름
	private int groupNmField;
	//사용여부
	private int useYnField;
	
	
	public TX_FLOW_GROUP_U001_REQ(Activity context, String txNo) throws BizException
	{
		// The code is fixed here; txNo is forwarded unchanged to initSendMessage.
		mTxNo = "FLOW_GROUP_U001";
		
		mLayout = new TxRecord();
		userIdField = mLayout.addField(new TxField("USER_ID","사용자ID"));				
		rgsnDttmField = mLayout.addField(new TxField("RGSN_DTTM","등록일시"));
		groupCdField = mLayout.addField(new TxField("GROUP_CD","그룹코드"));
		groupNmField = mLayout.addField(new TxField("GROUP_NM","변경할 이름"));
		useYnField = mLayout.addField(new TxField("USE_YN","사용여부"));

		super.initSendMessage(context, txNo);
	}
	/**
	 * Each setter looks the field up through the handle saved in the constructor, so the key sent
	 * is the id given to TxField, for example "GROUP_CD".
	 */
	public void setGroupCd(String data)
	{
		mSendMessage.put(mLayout.getField(groupCdField).getId(), data);
	}
	public void setGroupNm(String data)
	{
		mSendMessage.put(mLayout.getField(groupNmField).getId(), data);
	}
	public void setRgsnDttm(String data)
	{
		mSendMessage.put(mLayout.getField(rgsnDttmField).getId(), data);
	}
	public void setUserId(String data)
	{
		mSendMessage.put(mLayout.getField(userIdField).getId(), data);
	}
	public void setUseYn(String data)
	{
		mSendMessage.put(mLayout.getField(useYnField).getId(), data);
	}
}
