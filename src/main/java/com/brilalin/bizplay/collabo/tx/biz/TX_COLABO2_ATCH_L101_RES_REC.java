/*
 * An empty TxMessage subclass that adds no fields or accessors of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_ATCH_L101_RES_REC extends TxMessage
{
}
