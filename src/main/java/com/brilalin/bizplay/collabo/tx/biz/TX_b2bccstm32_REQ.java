/*
 * Empty TxMessage subclass with no members declared of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_b2bccstm32_REQ extends TxMessage
{
}
