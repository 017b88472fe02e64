/*
 * Builds the outgoing request for transaction COLABO2_USER_PRFL_U002, which carries profile
 * values. These are user ID, registration time, name, slogan, job title, rank, company,
 * department, mobile and company phone parts, email, address-book sync flag, an image-file list
 * and STATUS. The constructor adds all sixteen fields to a new TxRecord, keeps each index, then
 * calls initSendMessage. Setters put their argument into mSendMessage under the field's id.
 * IMG_FILE_REC takes a JSONArray, and every other setter takes a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;
import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;

/**
 * 프로필사진, 이름, 직책, 직급, 회사명, 부서명 수정<br>
 *
 */
public class TX_COLABO2_USER_PRFL_U002_REQ extends TxMessage {
    /**
     * These are per-instance indices that stay zero until the constructor assigns them from
     * addField. Each setter turns its index back into a field id.
     */
    private int userIdField = 0;				//등록자ID
    private int registrationTimeField = 0;			//등록일시
    private int flnmField = 0;					//이름
    private int slgnField = 0;					//슬로건
    private int jbclNmField = 0;				//직책
    private int rsptNmField = 0;				//직급명
    private int cmnmField = 0;				//회사명
    private int dvsnNmField = 0;				//부서명
    private int clphNoField = 0;				//휴대폰번호
    private int clphNtnlCdField = 0;			//국제전화코드
    private int cmpnTlphNtnlCdField = 0;		//회사국가코드
    private int cmpnTlphNoField = 0;			//회사전화번호
    /**
     * Index of EML, the email field, which setEml fills.
     */
    private int emlField = 0;		
    private int clphNoSyncYnField = 0;			//주소록 동기화 여부
    private int imgFileRecField = 0;			//이미지 첨부파일 목록
    private int statusField = 0; 				//상태

    public TX_COLABO2_USER_PRFL_U002_REQ(Activity cont, String htxServerId) throws BizException {
        mTxNo = "COLABO2_USER_PRFL_U002";
        mLayout = new TxRecord();

        // Each index is stored in its matching field as it is added. The setters therefore do not
        // depend on the position of any line here.
        userIdField = mLayout.addField(new TxField("USER_ID", "등록자ID"));
        registrationTimeField = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        flnmField = mLayout.addField(new TxField("FLNM", "성명"));
        slgnField = mLayout.addField(new TxField("SLGN", "슬로건"));
        jbclNmField = mLayout.addField(new TxField("JBCL_NM", "직책"));
        rsptNmField = mLayout.addField(new TxField("RSPT_NM", "직급"));
        cmnmField = mLayout.addField(new TxField("CMNM", "회사명"));
        dvsnNmField = mLayout.addField(new TxField("DVSN_NM", "부서명"));
        clphNoField = mLayout.addField(new TxField("CLPH_NO", "휴대폰 번호"));
        clphNtnlCdField = mLayout.addField(new TxField("CLPH_NTNL_CD", "국제전화코드"));
        cmpnTlphNtnlCdField = mLayout.addField(new TxField("CMPN_TLPH_NTNL_CD", "회사국가코드"));
        cmpnTlphNoField = mLayout.addField(new TxField("CMPN_TLPH_NO", "회사번호"));
        emlField = mLayout.addField(new TxField("EML", "이메일"));
        clphNoSyncYnField = mLayout.addField(new TxField("CLPH_NO_SYNC_YN", "주소록 동기화 여부"));
        imgFileRecField = mLayout.addField(new TxField("IMG_FILE_REC", "이미지 첨부파일 목록"));
        statusField = mLayout.addField(new TxField("STATUS", "상태"));

        // This call comes once all sixteen fields are in the layout, and the setters below can
        // only be reached after the constructor returns.
        super.initSendMessage(cont, htxServerId);
    }

    /** 등록자ID **/
    public void setUserId(String objParam){
        // Each setter writes only under its own field id.
        mSendMessage.put(mLayout.getField(userIdField).getId(), objParam);
    }
    /** 등록일시 **/
    public void setRegistrationTime(String objParam){
        mSendMessage.put(mLayout.getField(registrationTimeField).getId(), objParam);
    }
    /** 성명 **/
    public void setFlnm(String objParam){
        mSendMessage.put(mLayout.getField(flnmField).getId(), objParam);
    }
    /** 슬로건 **/
    public void setSlgn(String objParam){
        mSendMessage.put(mLayout.getField(slgnField).getId(), objParam);
    }
    /** 직책 **/
    public void setJbclNm(String objParam){
        mSendMessage.put(mLayout.getField(jbclNmField).getId(), objParam);
    }
    /** 회사명 **/
    public void setCmnm(String objParam){
        mSendMessage.put(mLayout.getField(cmnmField).getId(), objParam);
    }
    /** 부서명 **/
    public void setDvsnNm(String objParam){
        mSendMessage.put(mLayout.getField(dvsnNmField).getId(), objParam);
    }
    /** 회사국가코드 **/
    public void setCmpnTlphNtnlCd(String objParam){
        // The company phone country code and number are separate keys, set by setCmpnTlphNtnlCd
        // and setCmpnTlphNo.
        mSendMessage.put(mLayout.getField(cmpnTlphNtnlCdField).getId(), objParam);
    }
    /** 회사번호 **/
    public void setCmpnTlphNo(String objParam){
        mSendMessage.put(mLayout.getField(cmpnTlphNoField).getId(), objParam);
    }
    /** 이메일 **/
    public void setEml(String objParam){
        mSendMessage.put(mLayout.getField(emlField).getId(), objParam);
    }
    /** 주소록 동기화 여부 **/
    public void setClphNoSyncYn(String objParam){
        // The value is passed through as given, with no Y/N check here.
        mSendMessage.put(mLayout.getField(clphNoSyncYnField).getId(), objParam);
    }
    /** 이미지 첨부파일 목록 **/
    public void setImgFileRec(JSONArray objParam){
        // This is the one setter that stores a JSONArray rather than a String. IMG_FILE_REC holds
        // the whole list object under one key.
        mSendMessage.put(mLayout.getField(imgFileRecField).getId(), objParam);
    }
    /** 상태 **/
    public void setStatus(String objParam){
        // STATUS is a plain string here, and nothing checks it against any set of values.
        mSendMessage.put(mLayout.getField(statusField).getId(), objParam);
    }
}
