/*
 * A deprecated, empty TxMessage subclass with no layout or accessors here.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

@Deprecated
public class TX_COLABO_SET_U101_RES extends TxMessage {

}
