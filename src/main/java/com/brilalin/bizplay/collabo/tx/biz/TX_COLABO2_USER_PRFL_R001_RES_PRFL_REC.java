/*
 * An empty TxMessage subclass that adds no fields, constructors or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_USER_PRFL_R001_RES_PRFL_REC extends TxMessage {
}
