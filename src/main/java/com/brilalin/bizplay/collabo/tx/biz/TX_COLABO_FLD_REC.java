/*
 * A deprecated TxMessage subclass that adds no fields, constructor or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

@Deprecated
public class TX_COLABO_FLD_REC extends TxMessage {

}
