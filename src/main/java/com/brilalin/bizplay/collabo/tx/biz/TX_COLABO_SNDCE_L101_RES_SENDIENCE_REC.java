/*
 * An empty TxMessage subclass that adds no fields, layout or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO_SNDCE_L101_RES_SENDIENCE_REC extends TxMessage {

}
