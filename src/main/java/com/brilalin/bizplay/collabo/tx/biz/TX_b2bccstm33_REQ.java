/*
 * Builds the outgoing request for transaction b2bccstm33, a paged person search. The constructor
 * registers fourteen named fields in a fresh TxRecord and keeps each returned index in a static
 * int, then calls initSendMessage. Each setter looks its field up by that index and puts the
 * caller's string into mSendMessage under the field's id. Call the setters only after the
 * constructor has finished, because they read mSendMessage and the indices it set.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm33_REQ extends TxMessage
{
	/**
	 * These indices are static, so every instance and every later construction shares them. Each
	 * constructor overwrites them with the values addField returns for its own layout.
	 */
	private static int portalIdIndex; // 포탈 ID
	private static int channelIdIndex; // 채널 ID
	private static int useInttIdIndex;  // 이용 기관 ID
	private static int userIdIndex;  //  사용자 Id
	private static int searchTypeIndex;			//	검색구분
	private static int searchWordIndex;		// 검색어
	private static int groupCodeIndex; // 그룹 코드
	private static int userInfoYnIndex;
	private static int divisionCodeYnIndex;
	private static int inquiryTypeIndex;
	private static int pagePerCountIndex;// 요청 건수
	private static int pageNoIndex;
	private static int clphnoSearchYnIndex;
	private static int emailSearchYnIndex;

	public TX_b2bccstm33_REQ(Activity activity , String id)
			throws BizException
	{
		// mTxNo and a new layout are set before any field is added. initSendMessage runs only at
		// the end, once all fourteen fields are in the layout.
		mTxNo = "b2bccstm33";
		mLayout = new TxRecord();

		// The add order, starting with channel and not portal, sets each field's position in the
		// layout. The declaration order of the index fields above has no effect.
		channelIdIndex = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
		portalIdIndex = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
		useInttIdIndex =mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
		userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
		searchTypeIndex = mLayout.addField(new TxField("SEARCH_TYPE", "검색구분"));
		searchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));
		groupCodeIndex = mLayout.addField(new TxField("GRP_CD", "그룹코드"));
		userInfoYnIndex = mLayout.addField(new TxField("USER_INFO_YN", "사용자 정보 조회 여부"));
		divisionCodeYnIndex = mLayout.addField(new TxField("DVSN_CD_YN", "부서코드유무"));
		inquiryTypeIndex = mLayout.addField(new TxField("INQY_DSNC", "조회구분"));
		pagePerCountIndex = mLayout.addField(new TxField("PAGE_PER_CNT", "요청항목수"));
		pageNoIndex = mLayout.addField(new TxField("PAGE_NO", "페이지번호"));
		// The phone-number and e-mail search flags are separate fields from SEARCH_TYPE and
		// SRCH_WORD. Each is set by its own setter.
		clphnoSearchYnIndex = mLayout.addField(new TxField("CLPHNO_SEARCH_YN", "전화번호로 조회 여부"));
		emailSearchYnIndex = mLayout.addField(new TxField("EMAIL_SEARCH_YN", "이메일로 조회 여부"));
		super.initSendMessage(activity, id);
	}

	/**
	 * 채널ID<br>
	 * @param channelId
	 */
	public void setChannelId(String channelId){
		// The key is the id stored in the TxField (here "CHNL_ID"), not a literal. Changing the id
		// in the constructor therefore changes the key that gets sent.
		mSendMessage.put(mLayout.getField(channelIdIndex).getId(), channelId);
	}

	/**
	 * 전화번호로 조회 여부
	 * @param clphnoSearchYn
	 */
	public void setClphnoSearchYn(String clphnoSearchYn){
		mSendMessage.put(mLayout.getField(clphnoSearchYnIndex).getId(), clphnoSearchYn);
	}

	/**
	 * 이메일로 조회 여부
	 * @param emailSearchYn
	 */
	public void setEmailSearchYn(String emailSearchYn){
		mSendMessage.put(mLayout.getField(emailSearchYnIndex).getId(), emailSearchYn);
	}

	/**
	 * 조회구분
	 * @param inqyDsnc
	 */
	public void setInquiryType(String inqyDsnc){
		mSendMessage.put(mLayout.getField(inquiryTypeIndex).getId(), inqyDsnc);
	}

	/**
	 * 페이지 번호
	 * @param pageNo
	 */
	public void setPageNo(String pageNo){
		// Page number and page size are passed as strings, with no parsing or range check here.
		mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
	}

	/**
	 * 요청항목수<br>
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
	 * 사용자 정보 조회 여부<br>
	 * @param userInfoYn
	 */

	public void setUserInfoYn(String userInfoYn){
		// Y/N-style flags such as this one are stored exactly as given.
		mSendMessage.put(mLayout.getField(userInfoYnIndex).getId(), userInfoYn);
	}

	/**
	 * 이용기관ID
	 * @param useInttId
	 */

	public void setUseInttId(String useInttId){
		mSendMessage.put(mLayout.getField(useInttIdIndex).getId(), useInttId);
	}

}
