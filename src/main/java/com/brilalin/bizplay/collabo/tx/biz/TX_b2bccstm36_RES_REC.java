package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One notification entry from the b2bccstm36 REC list.
 */
public class TX_b2bccstm36_RES_REC extends TxMessage
{
    /**
     * Static and reassigned by every construction. The constructor adds fields in a different
     * order from this list, which getters ignore because they use keys.
     */
    private static int fullNameIndex;//성명
    private static int userIdIndex;//사용자 ID
    private static int alarmDateTimeYnIndex;//앱 알림 소식 확인 유무
    private static int notificationMessageIndex;//알림 메시지
    private static int profilePhotoIndex; //프로필 사진
    private static int registrationDateTimeIndex; //등록일시
    private static int personalContactSerialNumberIndex;
    private static int companyNameIndex;


    public TX_b2bccstm36_RES_REC(Context context , Object json , String id) throws JSONException
    {
        mTxNo = "b2bccstm36";

        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", ""));//사용자 ID
        alarmDateTimeYnIndex = mLayout.addField(new TxField("ALRM_DTTM_YN", "앱 알림 소식 확인 유무"));
        profilePhotoIndex= mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));
        registrationDateTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        fullNameIndex = mLayout.addField(new TxField("FLNM", "성명"));
        personalContactSerialNumberIndex = mLayout.addField(new TxField("INDV_CNPL_SRNO", "개인연락처 일련번호"));
        companyNameIndex = mLayout.addField(new TxField("CMNM", "회사명"));

        // Added last, after the other fields. Its position does not affect the getter, which looks
        // up NTFY_MSG by key.
        notificationMessageIndex = mLayout.addField(new TxField("NTFY_MSG", "알림 메시지"));
        super.initRecvMessage(context, json, id);
    }

    /**
     * 앱 알림 소식 확인 유무<br>
     * @return String 앱 알림 소식 확인 유무
     */
    public String getAlarmDateTimeYn() throws JSONException {
        // Returns the raw string under ALRM_DTTM_YN without converting it to a boolean.
        return getString(mLayout.getField(alarmDateTimeYnIndex).getId());
    }

    /**
     * 회사명<br>
     * @return String 회사명
     */
    public String getCompanyName() throws JSONException {
        return getString(mLayout.getField(companyNameIndex).getId());
    }


    /**
     * 성명<br>
     * @return String 성명
     */
    public String getFullName() throws JSONException {
        return getString(mLayout.getField(fullNameIndex).getId());
    }

    /**
     * 개인연락처 일련번호<br>
     * @return String 개인연락처 일련번호
     */
    public String getPersonalContactSerialNumber() throws JSONException {
        return getString(mLayout.getField(personalContactSerialNumberIndex).getId());
    }

    /**
     * 알림메시지<br>
     * @return String 알림메시지
     */
    public String getNotificationMessage() throws JSONException {
        return getString(mLayout.getField(notificationMessageIndex).getId());
    }

    /**
     * 프로필 사진<br>
     * @return String 프로필 사진
     */
    public String getProfilePhoto() throws JSONException {
        return getString(mLayout.getField(profilePhotoIndex).getId());
    }

    /**
     * 등록일시<br>
     * @return String 등록일시
     */
    public String getRegistrationDateTime() throws JSONException {
        return getString(mLayout.getField(registrationDateTimeIndex).getId());
    }


    /**
     * 사용자 ID<br>
     * @return String 사용자 ID
     */
    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdIndex).getId());
    }
}
