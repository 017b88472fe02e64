/*
 * Declares a TxMessage subclass that adds nothing to the superclass.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_b2bccstm31_REQ extends TxMessage
{
}
