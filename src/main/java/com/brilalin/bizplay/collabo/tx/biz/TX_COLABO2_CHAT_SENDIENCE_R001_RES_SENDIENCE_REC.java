/*
 * Describes one chat participant record in a reply and reads its values back as strings. The
 * constructor registers sixteen named fields on a new TxRecord and keeps each handle that addField
 * returns in a static int. It then passes the context, the received object and the transaction
 * number to initRecvMessage. Each getter turns its handle back into the field's id through mLayout
 * and looks that id up with getString, so no getter works before a constructor has run.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC extends TxMessage {

    /**
     * The handles are static, so every instance shares one set. Each construction overwrites them
     * with what its own new TxRecord returns, and a getter on any instance uses the latest values.
     */
    private static int roomSrno;        // [1] 채팅방 일련번호
    private static int roomName;        // [2] 채팅방 명칭
    private static int inviteeUserId;   // [3] 참여자 ID
    private static int sendienceType;   // [4] 참여자 구분
    private static int inviteeInstitutionId;   // [5] 참여자 이용기관 ID
    private static int receiveRegisterTime;   // [6] 참여 일시
    private static int senderUserId;   // [7] 참여시킨 사용자 ID
    private static int senderInstitutionId;   // [8] 참여시킨 사용자 이용기관 ID

    private static int outAuth;   // [9] 내보내기 권한 여부
    private static int leaveYn;   // [10] 방 떠난 여부
    private static int leaveTime;   // [11] 방 떠난 일시
    private static int pushAlarmYn;   // [12] 푸시 알림 여부
    private static int profilePhoto;    // [13] 사진
    private static int userName;    // [14] 참여자 이름
    private static int corpName;   // [15] 참여자 회사명
    private static int division;    // [16] 참여자 부서명

    public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(Context context, Object obj, String txNo)throws JSONException {

        // Unlike the request classes, the transaction number comes from the caller rather than
        // being fixed in code, so this layout is used under whatever number it is built with.
        mTxNo = txNo;

        mLayout = new TxRecord();

        // Fields are added in the order of the bracketed numbers on the declarations. Each
        // addField result is the value the matching getter later passes to getField.
        roomSrno = mLayout.addField(new TxField("ROOM_SRNO","채팅방 일련번호"));
        roomName = mLayout.addField(new TxField("ROOM_NM","채팅방 명칭"));
        inviteeUserId = mLayout.addField(new TxField("IN_RCVR_USER_ID","참여자 ID"));
        sendienceType = mLayout.addField(new TxField("SENDIENCE_GB","참여자 구분"));
        inviteeInstitutionId = mLayout.addField(new TxField("IN_RCVR_USE_INTT_ID","참여자 이용기관 ID"));
        receiveRegisterTime = mLayout.addField(new TxField("RCVR_RGSN_DTTM","참여 일시"));
        senderUserId = mLayout.addField(new TxField("SEND_USER_ID","참여시킨 사용자 ID"));
        senderInstitutionId = mLayout.addField(new TxField("SNED_USE_INTT_ID","참여시킨 사용자 이용기관 ID"));

        outAuth = mLayout.addField(new TxField("OUT_AUTH", "내보내기 권한 여부"));
        leaveYn = mLayout.addField(new TxField("LEAVE_YN", "방 떠난 여부"));
        leaveTime = mLayout.addField(new TxField("LEAVE_DTTM", "방 떠난 일시"));
        pushAlarmYn = mLayout.addField(new TxField("PUSH_ALAM_YN", "푸시 알림 여부"));
        profilePhoto = mLayout.addField(new TxField("PRFL_PHTG", "사진"));
        userName = mLayout.addField(new TxField("RCVR_USER_NM", "참여자이름"));
        corpName = mLayout.addField(new TxField("RCVR_CORP_NM", "참여자 회사명"));
        division = mLayout.addField(new TxField("RCVR_DVSN_NM", "참여자 부서명"));

        // Runs only after all sixteen fields are on mLayout, so the layout is complete when the
        // received object is handed over. The constructor declares JSONException, so any such
        // failure here is not caught and leaves the constructor.
        initRecvMessage(context, obj, txNo);
    }

    /**
     * Like every getter below, this resolves its stored handle to the field id, reads that key
     * with getString and passes any JSONException on to the caller unhandled.
     */
    public String getInviteeUserId() throws JSONException {
        return getString(mLayout.getField(inviteeUserId).getId());
    }

    public String getInviteeInstitutionId() throws JSONException{
        return getString(mLayout.getField(inviteeInstitutionId).getId());
    }

    public String getLeaveTime() throws JSONException{
        return getString(mLayout.getField(leaveTime).getId());
    }

    public String getLeaveYn() throws JSONException{
        return getString(mLayout.getField(leaveYn).getId());
    }

    public String getOutAuth() throws JSONException {
        return getString(mLayout.getField(outAuth).getId());
    }

    public String getProfilePhoto() throws JSONException{
        return getString(mLayout.getField(profilePhoto).getId());
    }

    public String getPushAlarmYn() throws JSONException{
        return getString(mLayout.getField(pushAlarmYn).getId());
    }

    public String getReceiverCorpName() throws JSONException{
        return getString(mLayout.getField(corpName).getId());
    }

    public String getReceiverDivisionName() throws JSONException{
        return getString(mLayout.getField(division).getId());
    }

    public String getReceiveRegisterTime() throws JSONException{
        return getString(mLayout.getField(receiveRegisterTime).getId());
    }

    public String getReceiverUserName() throws JSONException{
        return getString(mLayout.getField(userName).getId());
    }

    public String getRoomName() throws JSONException{
        return getString(mLayout.getField(roomName).getId());
    }

    /**
     * The room serial number comes back as a String, not a number, so callers that need a numeric
     * value must parse it themselves.
     */
    public String getRoomSrno() throws JSONException{
        return getString(mLayout.getField(roomSrno).getId());
    }

    public String getSendienceType() throws JSONException{
        return getString(mLayout.getField(sendienceType).getId());
    }

    public String getSenderUserId() throws JSONException{
        return getString(mLayout.getField(senderUserId).getId());
    }

    public String getSenderInstitutionId() throws JSONException {
        return getString(mLayout.getField(senderInstitutionId).getId());
    }
}
