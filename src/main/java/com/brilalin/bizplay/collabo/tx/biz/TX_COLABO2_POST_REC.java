/*
 * Declares a deprecated record type that adds nothing to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

@Deprecated
public class TX_COLABO2_POST_REC extends TxMessage {
}
