/*
 * An empty TxMessage subclass that adds no fields, constructors or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_USER_SET_R001_REQ extends TxMessage {
}
