/*
 * An empty TxMessage subclass with no layout or accessors of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO_MM_REQ extends TxMessage {
}
