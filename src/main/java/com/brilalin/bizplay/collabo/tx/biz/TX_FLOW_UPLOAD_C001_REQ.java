/*
 * Declares the FLOW_UPLOAD_C001 request type with no members beyond TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_FLOW_UPLOAD_C001_REQ extends TxMessage
{
}
