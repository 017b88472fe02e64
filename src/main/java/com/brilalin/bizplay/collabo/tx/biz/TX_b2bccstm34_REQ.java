/*
 * Builds the outgoing request for transaction b2bccstm34. It uses the same identity fields and the
 * same search type and word as b2bccstm33, but has no paging or flag fields. The constructor adds
 * six fields to a fresh layout, stores their indices in static ints and calls initSendMessage.
 * Each setter puts its string into mSendMessage under the id of the field found by index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm34_REQ extends TxMessage
{
	private static int portalIdIndex; // 포탈 ID
	private static int channelIdIndex; // 채널 ID
	private static int useInttIdIndex;  // 이용 기관 ID
	private static int userIdIndex;  //  사용자 Id
	private static int searchTypeIndex;			//	검색구분
	private static int searchWordIndex;		// 검색어

	public TX_b2bccstm34_REQ(Activity activity , String id)
			throws BizException
	{
		mTxNo = "b2bccstm34";

		mLayout = new TxRecord();

		// The add order, channel before portal, sets the positions in the layout. The static
		// indices are shared by all instances and overwritten on each construction.
		channelIdIndex = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
		portalIdIndex = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
		useInttIdIndex =mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		searchTypeIndex = mLayout.addField(new TxField("SEARCH_TYPE", "검색구분"));
		searchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));

		// initSendMessage is called last, after mTxNo and the complete layout are set.
		super.initSendMessage(activity, id);
	}

	/**
	 * 채널ID<br>
	 * @param channelId
	 */
	public void setChannelId(String channelId){
		mSendMessage.put(mLayout.getField(channelIdIndex).getId(), channelId);
	}

	/**
	 * 포탈ID<br>
	 * @param portalId
	 */
	public void setPortalId(String portalId){
		mSendMessage.put(mLayout.getField(portalIdIndex).getId(), portalId);
	}

	/**
	 * 검색구분<br>
	 * @param searchType
	 */
	public void setSearchType(String searchType)
	{
		mSendMessage.put(mLayout.getField(searchTypeIndex).getId(), searchType);
	}

	/**
	 * 검색단어<br>
	 * @param searchWord
	 */
	public void setSearchWord(String searchWord)
	{
		mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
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
