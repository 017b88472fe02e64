/*
 * Declares an empty response type; all behaviour comes from TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_B2BCCSTM19_RES extends TxMessage
{
}
