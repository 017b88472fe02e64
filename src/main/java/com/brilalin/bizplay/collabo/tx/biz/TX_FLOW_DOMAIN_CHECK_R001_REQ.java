package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

//Todo : 데이터 요청 전송 API
public class TX_FLOW_DOMAIN_CHECK_R001_REQ extends TxMessage {
}
