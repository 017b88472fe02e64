/*
 * Marked deprecated; an empty TxMessage subclass that declares no members.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

@Deprecated
public class TX_b2bc2_comm_0001_02_l001_REQ extends TxMessage
{
}
