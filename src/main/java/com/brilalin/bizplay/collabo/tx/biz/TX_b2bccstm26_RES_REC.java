/*
 * Reads the record that TX_b2bccstm26_RES.getRec hands in. The constructor registers twenty-four
 * field descriptors, from contact key and company to country codes and recommendation flags, and
 * then gives the received data to initRecvMessage. Each getter maps its stored index to a field id
 * through mLayout and returns getString for that id. Getters cover fourteen of the fields; the
 * rest appear only in the layout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_b2bccstm26_RES_REC extends TxMessage
{
    /**
     * These indexes are static and shared across instances. Each construction reassigns all
     * twenty-four in the same addField order, so an instance's getters use the indexes from
     * whichever constructor ran last.
     */
    private static int cnplSrnoIdx;
    private static int cmnmIdx;
    private static int cmpnBsnnNoIdx;
    private static int clphNoIdx;
    private static int flnmIdx;
    private static int dvsnNmIdx;
    private static int jbclNmIdx;
    private static int rsptNmIdx;
    private static int exnmNoIdx;
    private static int fxnoIdx;
    private static int emlIdx;
    private static int dtplZpcdIdx;
    private static int dtplPostAdrsIdx;
    private static int dtplDtlAdrsIdx;
    private static int prflPhtgIdx;
    private static int userIdIdx;
    private static int clphNtnlCdIdx;
    private static int exnmNoNtnlCdIdx;
    private static int fxnoNtnlCdIdx;
    private static int dtplOvrsYnIdx;
    private static int cnplEmplIdntIdYnIdx;
    private static int emplIdntIdIdx;
    private static int rcmdSrnoIdx;
    private static int newIconYnIdx;

    /**
     * When built by TX_b2bccstm26_RES.getRec, recvdata is the REC value, and result is that
     * response's mTxNo, b2bccstm26, which is forwarded to initRecvMessage.
     */
    public TX_b2bccstm26_RES_REC(Context context, Object recvdata, String result) throws JSONException
    {
        mTxNo = "b2bccstm26";
        mLayout = new TxRecord();
        cnplSrnoIdx = mLayout.addField(new TxField("CNPL_SRNO", "연락처 키"));
        cmnmIdx = mLayout.addField(new TxField("CMNM", "회사명"));
        cmpnBsnnNoIdx = mLayout.addField(new TxField("CMPN_BSNN_NO", "회사사업자번호"));
        clphNoIdx = mLayout.addField(new TxField("CLPH_NO", "휴대폰번호"));
        flnmIdx = mLayout.addField(new TxField("FLNM", "성명"));
        dvsnNmIdx = mLayout.addField(new TxField("DVSN_NM", "부서명"));
        jbclNmIdx = mLayout.addField(new TxField("JBCL_NM", "직급명"));
        rsptNmIdx = mLayout.addField(new TxField("RSPT_NM", "직책명"));
        exnmNoIdx = mLayout.addField(new TxField("EXNM_NO", "회사번호"));
        fxnoIdx = mLayout.addField(new TxField("FXNO", "팩스번호"));
        emlIdx = mLayout.addField(new TxField("EML", "이메일"));
        dtplZpcdIdx = mLayout.addField(new TxField("DTPL_ZPCD", "근무지우편번호"));
        dtplPostAdrsIdx = mLayout.addField(new TxField("DTPL_POST_ADRS", "근무지우편주소"));
        dtplDtlAdrsIdx = mLayout.addField(new TxField("DTPL_DTL_ADRS", "근무지상세주소"));
        prflPhtgIdx = mLayout.addField(new TxField("PRFL_PHTG", "프로필사진"));
        userIdIdx = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        clphNtnlCdIdx = mLayout.addField(new TxField("CLPH_NTNL_CD", "휴대폰 국가 코드"));
        exnmNoNtnlCdIdx = mLayout.addField(new TxField("EXNM_NO_NTNL_CD", "회사전화번호 국가 코드"));
        fxnoNtnlCdIdx = mLayout.addField(new TxField("FXNO_NTNL_CD", "팩스번호 국가 코드"));
        dtplOvrsYnIdx = mLayout.addField(new TxField("DTPL_OVRS_YN", "근무지국가코드"));
        cnplEmplIdntIdYnIdx = mLayout.addField(new TxField("CNPL_EMPL_IDNT_ID_YN", "원장 존재 여부"));
        emplIdntIdIdx = mLayout.addField(new TxField("EMPL_IDNT_ID", "직원식별번호"));
        rcmdSrnoIdx = mLayout.addField(new TxField("RCMD_SRNO", "추천연락처 여부"));
        newIconYnIdx = mLayout.addField(new TxField("NEW_ICON_YN", "추천 연락처 NEW 여부"));
        super.initRecvMessage(context, recvdata, result);
    }

    /**
     * The phone number and its country code come from separate fields, CLPH_NO and CLPH_NTNL_CD;
     * no getter here joins them.
     */
    public String getClphNo() throws JSONException
    {
        return getString(mLayout.getField(clphNoIdx).getId());
    }
    public String getClphNtnlCd() throws JSONException
    {
        return getString(mLayout.getField(clphNtnlCdIdx).getId());
    }

    public String getCmnm() throws JSONException
    {
        return getString(mLayout.getField(cmnmIdx).getId());
    }
    public String getCmpnBsnnNo() throws JSONException
    {
        return getString(mLayout.getField(cmpnBsnnNoIdx).getId());
    }
    /**
     * The contact key is returned as a String, so compare it by value rather than as a number.
     */
    public String getCnplSrno() throws JSONException
    {
        return getString(mLayout.getField(cnplSrnoIdx).getId());
    }
    public String getDvsnNm() throws JSONException
    {
        return getString(mLayout.getField(dvsnNmIdx).getId());
    }
    public String getEml() throws JSONException
    {
        return getString(mLayout.getField(emlIdx).getId());
    }
    /**
     * EMPL_IDNT_ID has a getter, but its companion flag CNPL_EMPL_IDNT_ID_YN does not.
     */
    public String getEmplIdntId() throws JSONException
    {
        return getString(mLayout.getField(emplIdntIdIdx).getId());
    }
    public String getFlnm() throws JSONException
    {
        return getString(mLayout.getField(flnmIdx).getId());
    }
    /**
     * NEW_ICON_YN and RCMD_SRNO are both returned as raw strings; no getter converts them to
     * booleans.
     */
    public String getNewIconYn() throws JSONException
    {
        return getString(mLayout.getField(newIconYnIdx).getId());
    }
    /**
     * Returns the PRFL_PHTG value as read, with no URL or path handling here.
     */
    public String getPrflPhtg() throws JSONException
    {
        return getString(mLayout.getField(prflPhtgIdx).getId());
    }
    public String getRcmdSrno() throws JSONException
    {
        return getString(mLayout.getField(rcmdSrnoIdx).getId());
    }
    /**
     * JBCL_NM sits next to RSPT_NM in the layout but has no getter of its own.
     */
    public String getRsptNm() throws JSONException{
        return getString(mLayout.getField(rsptNmIdx).getId());
    }
    /**
     * Uses this class's userIdIdx, so the index comes from this record's layout, not from the
     * request's.
     */
    public String getUserId() throws JSONException{
        return getString(mLayout.getField(userIdIdx).getId());
    }
}
