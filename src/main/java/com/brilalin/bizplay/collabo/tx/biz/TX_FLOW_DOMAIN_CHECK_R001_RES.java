package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

//Todo : 데이터 요청 수신 API
public class TX_FLOW_DOMAIN_CHECK_R001_RES extends TxMessage {
}
