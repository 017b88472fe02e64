package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/*
    콜라보 2.0 참여자/관리자 변경
 */

public class TX_COLABO2_SENDIENCE_U001_RES extends TxMessage
{
}
