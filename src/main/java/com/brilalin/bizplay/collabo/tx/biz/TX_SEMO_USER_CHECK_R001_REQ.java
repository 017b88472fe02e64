/*
 * Declares a TxMessage subclass with no fields, constructors or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_SEMO_USER_CHECK_R001_REQ extends TxMessage
{
}
