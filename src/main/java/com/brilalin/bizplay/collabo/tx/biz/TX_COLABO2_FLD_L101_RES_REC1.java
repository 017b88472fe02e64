/*
 * Deprecated, empty row type for the COLABO2_FLD_L101 reply; adds nothing to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

@Deprecated
public class TX_COLABO2_FLD_L101_RES_REC1 extends TxMessage{
}
