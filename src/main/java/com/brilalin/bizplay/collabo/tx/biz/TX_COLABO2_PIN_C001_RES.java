package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * << 고정 처리 Tx 정보>>
 * 서버에서 데이터 받아서 저장하는 트랜젝션 클래스 객체이다.
 */

public class TX_COLABO2_PIN_C001_RES extends TxMessage {
}
