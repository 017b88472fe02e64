/*
 * Builds an outgoing message for one schedule entry. The constructor registers eight fields in a
 * fresh TxRecord, keeping each handle that addField returns, and then calls initSendMessage with
 * the caller's activity and transaction number. Each setter resolves its handle back to a field id
 * through mLayout and puts the value into mSendMessage under that id, so the setters are meant to
 * be called only after construction has finished.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

public class TX_COLABO2_COMMT_REQ_SCHD_REC extends TxMessage {
    /**
     * These handles are static, so every construction overwrites them for all instances. Setters
     * on an older instance read whatever handles the latest constructor stored.
     */
    private static int titleField;
    private static int allDayYnField;
    private static int startTimeField;
    private static int finishTimeField;
    private static int placeField;
    private static int locationField;
    private static int memoField;
    private static int preAlarmField;

    public TX_COLABO2_COMMT_REQ_SCHD_REC(Activity activity, String txNo) throws BizException {
        // Unlike most message classes in this package, the transaction number is the caller's txNo
        // rather than a fixed code.
        mTxNo = txNo;
        mLayout = new TxRecord();
        titleField = mLayout.addField(new TxField("TTL", "일정 제목"));
        allDayYnField = mLayout.addField(new TxField("ALL_DAY_YN", "하루종일여부"));
        startTimeField = mLayout.addField(new TxField("STTG_DTTM", "시작일시"));
        finishTimeField = mLayout.addField(new TxField("FNSH_DTTM", "종료일시"));
        placeField = mLayout.addField(new TxField("PLACE", "장소"));
        locationField = mLayout.addField(new TxField("LOCATION", "좌표 (위도, 경도)"));
        memoField = mLayout.addField(new TxField("MEMO", "메모내용"));
        preAlarmField = mLayout.addField(new TxField("PRE_ALAM", "미리알림"));

        initSendMessage(activity, txNo);
    }

    /**
     * Stores the value as given, with no check that it is a yes or no flag.
     */
    public void setAllDayYn(String value) {
        mSendMessage.put(mLayout.getField(allDayYnField).getId(), value);
    }

    public void setFinishTime(String value) {
        mSendMessage.put(mLayout.getField(finishTimeField).getId(), value);
    }

    public void setLocation(String value) {
        mSendMessage.put(mLayout.getField(locationField).getId(), value);
    }

    public void setMemo(String value) {
        mSendMessage.put(mLayout.getField(memoField).getId(), value);
    }

    public void setPlace(String value) {
        mSendMessage.put(mLayout.getField(placeField).getId(), value);
    }

    public void setPreAlarm(String value) {
        mSendMessage.put(mLayout.getField(preAlarmField).getId(), value);
    }

    public void setStartTime(String value) {
        mSendMessage.put(mLayout.getField(startTimeField).getId(), value);
    }

    public void setTitle(String value) {
        mSendMessage.put(mLayout.getField(titleField).getId(), value);
    }
}
