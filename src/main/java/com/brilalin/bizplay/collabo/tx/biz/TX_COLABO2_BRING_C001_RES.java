/*
 * An empty TxMessage subclass with no fields, layout or accessors of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_BRING_C001_RES extends TxMessage
{
}
