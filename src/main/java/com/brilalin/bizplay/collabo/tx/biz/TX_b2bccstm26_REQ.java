/*
 * Builds the b2bccstm26 send message. The constructor registers nine fields before
 * initSendMessage: channel, portal and institution ids, a search word, a user flag, user ID, a
 * date and two paging values. Each setter puts a string into mSendMessage under a field id. The
 * index fields are static, so every instance shares them and each construction rewrites them.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_b2bccstm26_REQ extends TxMessage
{
    private static  int chnlIdIdx;
    private static  int ptlIdIdx;
    private static  int useInttIdIdx;
    private static  int srchWordIdx;
    private static  int ptlUserYnIdx;
    private static  int userIdIdx;
    private static  int newDttmIdx;
    private static  int pagePerCntIdx;
    private static  int pageNoIdx;

    public TX_b2bccstm26_REQ(Activity activity, String txNo) throws BizException
    {
        mTxNo = "b2bccstm26";
        mLayout = new TxRecord();
        chnlIdIdx = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
        ptlIdIdx = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
        useInttIdIdx = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
        srchWordIdx = mLayout.addField(new TxField("SRCH_WORD", "검색단어 "));
        ptlUserYnIdx = mLayout.addField(new TxField("PTL_USER_YN", "노바웍스 사용자여부"));
        userIdIdx = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        newDttmIdx = mLayout.addField(new TxField("NEW_DTTM", "앱 연락처 사용 날짜"));
        pagePerCntIdx = mLayout.addField(new TxField("PAGE_PER_CNT", "페이지당 조회건수"));
        pageNoIdx = mLayout.addField(new TxField("PAGE_NO", "요청페이지번호"));
        super.initSendMessage(activity, txNo);
    }

    /**
     * Writes under the id at chnlIdIdx, which is the CHNL_ID field; the PTL_ID field is filled by
     * setPtlIdValue instead.
     */
    public void setPtlId(String ptlId)
    {
        mSendMessage.put(mLayout.getField(chnlIdIdx).getId(), ptlId);
    }
    public void setNewDttm(String newDttm)
    {
        mSendMessage.put(mLayout.getField(newDttmIdx).getId(), newDttm);
    }
    /**
     * The page number and page size are both passed as strings, not ints, and stored as given.
     */
    public void setPageNo(String pageNo)
    {
        mSendMessage.put(mLayout.getField(pageNoIdx).getId(), pageNo);
    }
    public void setPagePerCnt(String pagePerCnt)
    {
        mSendMessage.put(mLayout.getField(pagePerCntIdx).getId(), pagePerCnt);
    }

    /**
     * This is the setter that targets ptlIdIdx, the PTL_ID field registered second.
     */
    public void setPtlIdValue(String ptlIdValue)
    {
        mSendMessage.put(mLayout.getField(ptlIdIdx).getId(), ptlIdValue);
    }
    public void setSrchWord(String srchWord)
    {
        mSendMessage.put(mLayout.getField(srchWordIdx).getId(), srchWord);
    }
    public void setUserId(String userId){mSendMessage.put(mLayout.getField(userIdIdx).getId(), userId);}
    /**
     * The userInttId parameter fills the USE_INTT_ID field.
     */
    public void setUseInttId(String userInttId){mSendMessage.put(mLayout.getField(useInttIdIdx).getId(), userInttId);}
}
