/*
 * An empty TxMessage subclass with nothing declared beyond the inherited members.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO_L106_READ_REC extends TxMessage {
}
