/*
 * Wraps the CNPL_LIST record of a COLABO2_CHAT_CNPL_R001 reply so its contact fields can be read
 * by name. The constructor takes the record along with the context and handler name, declares
 * seventeen fields on a fresh TxRecord, then calls initRecvMessage on that record. Each of the
 * seventeen getters resolves its stored handle to a field id and returns the value through
 * getString, passing on any JSONException.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST extends TxMessage {

    private int gubunField;
    private int userIdField;
    private int registrationDttmField;
    private int useInttIdField;
    private int portalIdField;
    private int channelIdField;
    private int profilePhotoField;
    private int companyNameField;
    private int fullNameField;
    private int cellphoneNoField;
    private int cellphoneNationCodeField;
    private int emailField;
    private int flowUserYnField;
    private int newCnplYnField;
    private int inviteYnField;
    private int jobTitleNameField;
    private int divisionNameField;

    /**
     * When getCnplList builds this object, recvData is the CNPL_LIST record rather than the whole
     * reply.
     */
    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(Context context, Object recvData, String handlerName) throws JSONException {

        // There is no explicit super() call, but the superclass's no-argument constructor still
        // runs implicitly. The transaction number comes from handlerName, so a list built by
        // getCnplList carries "COLABO2_CHAT_CNPL_R001", the parent reply's mTxNo, and that same
        // string also goes to initRecvMessage as the handler name.
        this.mTxNo = handlerName;
        mLayout		= new TxRecord();

        // The order of declaration sets the handle each getter uses. The handles are instance
        // fields, so separate list objects do not share them.
        gubunField					= mLayout.addField(new TxField("GUBUN", "구분"));
        userIdField					= mLayout.addField(new TxField("USER_ID", "아이디"));
        registrationDttmField		= mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        useInttIdField				= mLayout.addField(new TxField("USE_INTT_ID", "이용기관 ID"));
        portalIdField				= mLayout.addField(new TxField("PTL_ID", "포탈 ID"));
        channelIdField				= mLayout.addField(new TxField("CHNL_ID", "채널 ID"));
        profilePhotoField			= mLayout.addField(new TxField("PRFL_PHTG", "프로필 사진"));
        companyNameField			= mLayout.addField(new TxField("CMNM", "회사 이름"));
        fullNameField				= mLayout.addField(new TxField("FLNM", "이름"));
        // The phone number and its country code are separate fields, so a caller who wants a full
        // number must combine getCellphoneNo with getCellphoneNationCode.
        cellphoneNoField			= mLayout.addField(new TxField("CLPH_NO", "휴대폰 번호"));
        cellphoneNationCodeField	= mLayout.addField(new TxField("CLPH_NTL_CD", "휴대폰 국가 코드"));
        emailField					= mLayout.addField(new TxField("EML", "이메일"));
        flowUserYnField				= mLayout.addField(new TxField("FLOW_USER_YN", "플로우 유저 여부"));
        // Yes/no flags such as FLOW_USER_YN, NEW_CNPL_YN and INVITE_YN come back as strings, not
        // booleans, so callers compare the text.
        newCnplYnField				= mLayout.addField(new TxField("NEW_CNPL_YN", "새로운 연락처 여부"));
        inviteYnField				= mLayout.addField(new TxField("INVITE_YN", "초대여부"));
        jobTitleNameField			= mLayout.addField(new TxField("JBCL_NM", "직책"));
        divisionNameField			= mLayout.addField(new TxField("DVSN_NM", "부서"));

        // This runs only after all seventeen fields are declared, so the layout is complete when
        // the record is read.
        super.initRecvMessage(context, recvData, handlerName);
    }

    /**
     * Returns CHNL_ID via getString, and the other getters below use the same handle-to-id lookup.
     */
    public String getChannelId() throws JSONException {
        return getString(mLayout.getField(channelIdField).getId());
    }

    public String getCellphoneNo() throws JSONException {
        return getString(mLayout.getField(cellphoneNoField).getId());
    }

    public String getCellphoneNationCode() throws JSONException {
        return getString(mLayout.getField(cellphoneNationCodeField).getId());
    }

    public String getCompanyName() throws JSONException {
        return getString(mLayout.getField(companyNameField).getId());
    }

    public String getDivisionName() throws JSONException {
        return getString(mLayout.getField(divisionNameField).getId());
    }

    public String getEmail() throws JSONException {
        return getString(mLayout.getField(emailField).getId());
    }

    public String getFullName() throws JSONException {
        return getString(mLayout.getField(fullNameField).getId());
    }

    public String getFlowUserYn() throws JSONException {
        return getString(mLayout.getField(flowUserYnField).getId());
    }

    public String getGubun() throws JSONException {
        return getString(mLayout.getField(gubunField).getId());
    }

    public String getInviteYn() throws JSONException {
        return getString(mLayout.getField(inviteYnField).getId());
    }

    public String getJobTitleName() throws JSONException {
        return getString(mLayout.getField(jobTitleNameField).getId());
    }

    public String getNewCnplYn() throws JSONException {
        return getString(mLayout.getField(newCnplYnField).getId());
    }

    public String getProfilePhoto() throws JSONException {
        return getString(mLayout.getField(profilePhotoField).getId());
    }

    public String getPortalId() throws JSONException {
        return getString(mLayout.getField(portalIdField).getId());
    }

    public String getRegistrationDttm() throws JSONException {
        return getString(mLayout.getField(registrationDttmField).getId());
    }

    public String getUserId() throws JSONException {
        return getString(mLayout.getField(userIdField).getId());
    }

    public String getUseInttId() throws JSONException {
        return getString(mLayout.getField(useInttIdField).getId());
    }

}
