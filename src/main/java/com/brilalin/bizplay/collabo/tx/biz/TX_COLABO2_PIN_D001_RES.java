/*
 * Declares a response message type that adds no fields or methods to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_PIN_D001_RES extends TxMessage {
}
