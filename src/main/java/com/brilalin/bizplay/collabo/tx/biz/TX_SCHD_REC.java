/*
 * Empty TxMessage subclass; nothing is declared beyond the superclass.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_SCHD_REC extends TxMessage
{
}
