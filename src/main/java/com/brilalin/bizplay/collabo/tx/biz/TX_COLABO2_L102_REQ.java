package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * 콜라보 목록 조회
 * 
 */
public class TX_COLABO2_L102_REQ extends TxMessage {
}
