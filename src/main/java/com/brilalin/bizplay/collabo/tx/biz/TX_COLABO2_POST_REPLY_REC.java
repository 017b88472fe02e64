/*
 * Declares a record type that adds no fields or methods to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_POST_REPLY_REC extends TxMessage {

}
