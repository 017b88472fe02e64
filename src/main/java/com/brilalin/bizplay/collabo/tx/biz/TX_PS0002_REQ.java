/*
 * Declares the PS0002 request type; it adds nothing to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_PS0002_REQ extends TxMessage
{
}
