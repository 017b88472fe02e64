/*
 * Empty TxMessage subclass that declares no members of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_SEMO_USER_CHECK_R001_RES extends TxMessage
{
}
