/*
 * Builds the outgoing request for transaction b2bccstm36, a paged list of app notifications. The
 * constructor adds seven fields (channel, portal, organization, user, the last notification-check
 * date and time, page size and page number) to a fresh layout and keeps their indices in static
 * ints. It then calls initSendMessage, and each setter puts its string into mSendMessage under the
 * matching field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm36_REQ extends TxMessage
{
	private static int portalIdIndex; // 포탈 ID
	private static int channelIdIndex; // 채널 ID
	private static int useInttIdIndex;  // 이용 기관 ID
	private static int userIdIndex;  //  사용자 Id
	private static int pagePerCountIndex;// 요청 건수
	private static int pageNoIndex;
	private static int alarmDateTimeIndex;

	public TX_b2bccstm36_REQ(Activity activity , String id)
			throws BizException
	{
		mTxNo = "b2bccstm36";

		mLayout = new TxRecord();

		channelIdIndex = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
		portalIdIndex = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
		useInttIdIndex =mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		// ALRM_DTTM is added after the four identity fields and before the paging fields. Its
		// index follows this add order.
		alarmDateTimeIndex = mLayout.addField(new TxField("ALRM_DTTM", "앱 알림소식 확인 날짜"));
		pagePerCountIndex = mLayout.addField(new TxField("PAGE_PER_CNT", "페이지당 조회건수"));
		pageNoIndex = mLayout.addField(new TxField("PAGE_NO", "요청페이지번호"));
		// Setup must be complete before this call: mTxNo and the full layout are already assigned.
		super.initSendMessage(activity, id);
	}

	/**
	 * 앱 알림소식 확인 날짜<br>
	 * @param alrmDttm
	 */
	public void setAlarmDateTime(String alrmDttm){
		// The date-time string is passed through unchanged. No format check or conversion happens
		// here.
		mSendMessage.put(mLayout.getField(alarmDateTimeIndex).getId(), alrmDttm);
	}

	/**
	 * 채널ID<br>
	 * @param channelId
	 */
	public void setChannelId(String channelId){
		mSendMessage.put(mLayout.getField(channelIdIndex).getId(), channelId);
	}

	/**
	 * 요청 페이지 번호
	 * @param pageNo
	 */
	public void setPageNo(String pageNo){
		// Page number and page size stay strings, and no range check is done.
		mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
	}

	/**
	 * 페이지당 조회 건수<br>
	 * @param pagePerCnt
	 */
	public void setPagePerCount(String pagePerCnt){
		mSendMessage.put(mLayout.getField(pagePerCountIndex).getId(), pagePerCnt);
	}

	/**
	 * 포탈ID<br>
	 * @param portalId
	 */
	public void setPortalId(String portalId){
		mSendMessage.put(mLayout.getField(portalIdIndex).getId(), portalId);
	}

	/**
	 * 사용자ID<br>
	 * @param userId
	 */
	public void setUserId(String userId){
		mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
	}

	/**
	 * 이용기관ID
	 * @param useInttId
	 */

	public void setUseInttId(String useInttId){
		mSendMessage.put(mLayout.getField(useInttIdIndex).getId(), useInttId);
	}

}
