package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * 서버로 데이터 전송하기 위한 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_MG_R001_REQ extends TxMessage {
}
