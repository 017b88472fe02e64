/*
 * Declares a TxMessage subclass with no fields, constructors or methods of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_FLOW_UPLOAD_C001_RES_FILE_REC extends TxMessage
{
}
