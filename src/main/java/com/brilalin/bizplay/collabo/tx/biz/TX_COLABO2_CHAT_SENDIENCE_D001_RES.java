/*
 * Empty TxMessage subclass with no fields or accessors of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_CHAT_SENDIENCE_D001_RES extends TxMessage {
}
