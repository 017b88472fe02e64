package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * 파   일   명    : TX_COLABO2_LOGIN_R001_RES.java.
 */
@Deprecated
public class TX_COLABO2_LOGIN_R001_RES extends TxMessage {
}
