/*
 * Declares an empty record type that only subclasses TxMessage, nothing more.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_B2BCCSTM21_REQ_REC1 extends TxMessage
{
}
