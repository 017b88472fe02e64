/*
 * Reads one result entry of b2bccstm33, a person or contact row. The constructor registers 22
 * fields in a fresh layout (IDs, business, phones and their country codes, department, grade,
 * title, email, photo and serial numbers) and then passes the json and id to initRecvMessage.
 * Twelve getters return a field as a String through getString, using the field's id. Any
 * JSONException from that lookup reaches the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm33_RES_REC extends TxMessage
{
    /**
     * All of these indices are static, so every row object shares them, and each constructor call
     * reassigns them.
     */
    private static int rowNumberIndex;//번호
    private static int inquiryTypeIndex;//조회 구분
    private static int userIdIndex;//사용자 ID
    private static int businessNumberIndex;// 사업자번호
    private static int businessNameIndex; //사업장명
    private static int mobileNumberIndex;//휴대폰번호
    private static int fullNameIndex;// 성명
    private static int divisionCodeIndex;// 부서코드
    private static int divisionNameIndex;// 부서명
    private static int jobGradeCodeIndex;// 직급코드
    private static int jobGradeNameIndex;// 직급명
    private static int responsibilityNameIndex;//직책명
    private static int responsibilityCodeIndex;//직책코드
    private static int companyPhoneNumberIndex; //회사 전화번호
    private static int emailIndex;//이메일
    private static int mobileNumber2Index;// 휴대폰번호2
    private static int mobileNationCodeIndex;//휴대폰 국가코드
    private static int companyPhoneNationCodeIndex;//회사전화번호 국가 코드
    private static int profilePhotoIndex;//프로필 사진
    private static int employeeIdentityIndex;//직원식별ID
    private static int contactSerialNumberIndex;//연락처 일련번호
    private static int scheduleSerialNumberIndex;// 일련번호(스마트폰)


    public TX_b2bccstm33_RES_REC(Context context , Object json , String id) throws JSONException
    {
        // mTxNo is fixed here, apart from the id argument. When TX_b2bccstm33_RES creates a row,
        // it passes its own mTxNo, so id is also "b2bccstm33".
        mTxNo = "b2bccstm33";

        mLayout = new TxRecord();
        rowNumberIndex = mLayout.addField(new TxField("RNUM", "번호"));//번호
        inquiryTypeIndex =  mLayout.addField(new TxField("INQY_DSNC", "조회 구분"));
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자 ID"));//사용자 ID
        businessNumberIndex = mLayout.addField(new TxField("BSNN_NO", "사업자번호"));
        businessNameIndex = mLayout.addField(new TxField("BSNN_NM", "사업장명"));
        // CLPH_NO is the primary mobile number. CLPH_NO_2 further down is a separate field, and
        // getMobileNumber reads only this one.
        mobileNumberIndex = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));
        fullNameIndex = mLayout.addField(new TxField("FLNM", "성명"));
        divisionCodeIndex = mLayout.addField(new TxField("DVSN_CD", "부서코드"));
        divisionNameIndex = mLayout.addField(new TxField("DVSN_NM", "부서명"));
        jobGradeCodeIndex =  mLayout.addField(new TxField("JBCL_CD", "직급코드"));
        jobGradeNameIndex = mLayout.addField(new TxField("JBCL_NM", "직급명"));
        // The code is added before the name, unlike the declaration order. The index comes from
        // this add order.
        responsibilityCodeIndex = mLayout.addField(new TxField("RSPT_CD", "직책코드"));
        responsibilityNameIndex = mLayout.addField(new TxField("RSPT_NM", "직책명"));
        companyPhoneNumberIndex = mLayout.addField(new TxField("EXNM_NO", "회사전화번호"));
        emailIndex =  mLayout.addField(new TxField("EML", "이메일"));
        mobileNumber2Index = mLayout.addField(new TxField("CLPH_NO_2", "휴대폰번호2"));
        // The country code is a separate field from the number. getMobileNumber returns CLPH_NO
        // without it, so callers needing both must call both getters.
        mobileNationCodeIndex =mLayout.addField(new TxField("CLPH_NTNL_CD", "휴대폰 국가코드"));
        companyPhoneNationCodeIndex = mLayout.addField(new TxField("EXNM_NO_NTNL_CD", "회사전화번호 국가 코드"));//EXNM_NO_NTNL_CD
        profilePhotoIndex = mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));//PRFL_PHTG
        employeeIdentityIndex =  mLayout.addField(new TxField("EMPL_IDNT_ID", "직원식별ID"));//EMPL_IDNT_ID
        contactSerialNumberIndex =  mLayout.addField(new TxField("CNPL_SRNO", "연락처 일련번호"));//CNPL_SRNO
        // SRNO is distinct from CNPL_SRNO. getContactSerialNumber reads CNPL_SRNO only.
        scheduleSerialNumberIndex =  mLayout.addField(new TxField("SRNO", "일련번호(스마트폰)"));//SRNO
        super.initRecvMessage(context, json, id);
    }

    /**
     * 사업장명<br>
     *
     * @return 사업장명
     */
    public String getBusinessName() throws JSONException {
        return getString(mLayout.getField(businessNameIndex).getId());
    }

    /**
     * 사업자번호<br>
     *
     * @return 사업자번호
     */
    public String getBusinessNumber() throws JSONException {
        return getString(mLayout.getField(businessNumberIndex).getId());
    }

    /**
     * 휴대폰번호<br>
     *
     * @return 휴대폰번호
     */
    public String getMobileNumber()  throws JSONException {
        // Returns the CLPH_NO field as given by getString, with no formatting.
        return getString(mLayout.getField(mobileNumberIndex).getId());
    }

    /**
     * 휴대폰 국가코드<br>
     *
     * @return 휴대폰 국가코드
     */
    public String getMobileNationCode() throws JSONException {
        // Returns CLPH_NTNL_CD. It pairs with getMobileNumber to form a full mobile number.
        return getString(mLayout.getField(mobileNationCodeIndex).getId());
    }



    /**
     * 연락처 일련번호<br>
     * @return String 연락처 일련번호
     */
    public String getContactSerialNumber()  throws JSONException{
        // Reads CNPL_SRNO, not the SRNO field registered last in the constructor.
        return getString(mLayout.getField(contactSerialNumberIndex).getId());
    }


    /**
     * 부서코드<br>
     *
     * @return 부서코드
     */
    public String getDivisionCode()  throws JSONException{
        // Returns the code only; the department name is read separately with getDivisionName.
        return getString(mLayout.getField(divisionCodeIndex).getId());
    }

    /**
     * 부서명<br>
     *
     * @return 부서명
     */

    public String getDivisionName()  throws JSONException{
        return getString(mLayout.getField(divisionNameIndex).getId());
    }


    /**
     * 이메일<br>
     *
     * @return 이메일
     */
    public String getEmail()  throws JSONException{
        return getString(mLayout.getField(emailIndex).getId());
    }

    /**
     * 성명<br>
     *
     * @return 성명
     */
    public String getFullName()  throws JSONException{
        return getString(mLayout.getField(fullNameIndex).getId());
    }

    /**
     * 프로필 사진<br>
     *
     * @return 프로필 사진
     */
    public String getProfilePhoto()  throws JSONException{
        // Returns PRFL_PHTG as a plain String, exactly as it appears in the received data.
        return getString(mLayout.getField(profilePhotoIndex).getId());
    }

    /**
     * 직책코드<br>
     *
     * @return 직책코드
     */
    public String getResponsibilityCode() throws JSONException {
        // Returns RSPT_CD. The title name RSPT_NM is registered but has no getter here.
        return getString(mLayout.getField(responsibilityCodeIndex).getId());
    }


    /**
     * 사용자 ID<br>
     *
     * @return String 사용자 ID
     */
    public String getUserId()  throws JSONException{return getString(mLayout.getField(userIdIndex).getId());}

}
