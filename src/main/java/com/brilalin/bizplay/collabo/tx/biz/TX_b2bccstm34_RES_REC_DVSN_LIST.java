/*
 * An empty TxMessage subclass that declares no fields or methods of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_b2bccstm34_RES_REC_DVSN_LIST extends TxMessage
{
}
