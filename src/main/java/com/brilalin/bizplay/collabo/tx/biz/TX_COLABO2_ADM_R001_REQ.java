/*
 * Declares an empty request type adding no members to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_ADM_R001_REQ extends TxMessage
{
}
