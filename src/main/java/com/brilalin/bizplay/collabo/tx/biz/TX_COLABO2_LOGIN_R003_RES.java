package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * 콜라보 로그인 Tx
 *
 */
public class TX_COLABO2_LOGIN_R003_RES extends TxMessage {
}
