/*
 * Parses the FLOW_USE_INTT_INFM_R001 response. The constructor lays out fourteen field descriptors
 * in a TxRecord and then passes the received object to initRecvMessage. After that, the getters
 * read values by field id with getString. Only the file size and file limit message fields have
 * getters; the other twelve exist in the layout alone.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_USE_INTT_INFM_R001_RES extends TxMessage {

    private int ptlIdIdx;
    private int chnlIdIdx;
    private int useInttIdIdx;
    private int useInttNmIdx;
    private int subDomIdx;
    private int subDomNmIdx;
    private int domainUrlIdx;
    private int chatUrlIdx;
    private int mngrApprYnIdx;
    private int setDomainIdx;
    private int entYnIdx;
    private int subDomLogoUrlIdx;
    private int fileSizeIdx;
    private int fileLimitMsgIdx;

    /**
     * Parameter o is the received payload, and listNo is forwarded unchanged to initRecvMessage;
     * field registration happens before that call.
     */
    public TX_FLOW_USE_INTT_INFM_R001_RES(Activity activity, Object o, String listNo) throws JSONException{
        mTxNo = "FLOW_USE_INTT_INFM_R001";
        mLayout = new TxRecord();
        ptlIdIdx = mLayout.addField(new TxField("PTL_ID", "포탈ID"));
        chnlIdIdx = mLayout.addField(new TxField("CHNL_ID", "채널ID"));
        useInttIdIdx = mLayout.addField(new TxField("USE_INTT_ID", "이용기관ID"));
        useInttNmIdx = mLayout.addField(new TxField("USE_INTT_NM", "이용기관명"));
        subDomIdx = mLayout.addField(new TxField("SUB_DOM", "서브 도메인"));
        subDomNmIdx = mLayout.addField(new TxField("SUB_DOM_NM", "서브 도메인 명(팀 이름)"));
        domainUrlIdx = mLayout.addField(new TxField("DOMAIN_URL", "도메인 주소"));
        chatUrlIdx = mLayout.addField(new TxField("CHAT_URL", "채팅 주소"));
        mngrApprYnIdx = mLayout.addField(new TxField("MNGR_APPR_YN", "관리자 승인 여부"));
        setDomainIdx = mLayout.addField(new TxField("SET_DOMAIN", "회사 이메일 도메인 세팅"));
        entYnIdx = mLayout.addField(new TxField("ENT_YN", "엔터 여부"));
        subDomLogoUrlIdx = mLayout.addField(new TxField("SUB_DOM_LOGO_URL", "서브 도메인 로고 주소"));
        fileSizeIdx = mLayout.addField(new TxField("FILE_SIZE", "파일 사이즈"));
        fileLimitMsgIdx = mLayout.addField(new TxField("FILE_LIMIT_MSG", "파일 제한 메시지"));
        super.initRecvMessage(activity, o, listNo);
    }

    /**
     * Reads FILE_LIMIT_MSG through the same lookup every getter here uses, from layout index to
     * field id to getString.
     */
    public String getFileLimitMsg() throws JSONException{
        return getString(mLayout.getField(fileLimitMsgIdx).getId());
    }
    /**
     * Returns FILE_SIZE as a String, so callers that need a number must parse it themselves.
     */
    public String getFileSize() throws JSONException{
        return getString(mLayout.getField(fileSizeIdx).getId());
    }
}
