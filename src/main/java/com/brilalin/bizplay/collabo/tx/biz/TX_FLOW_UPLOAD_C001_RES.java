/*
 * Empty TxMessage subclass; it declares no fields, constructors or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_FLOW_UPLOAD_C001_RES extends TxMessage
{
}
