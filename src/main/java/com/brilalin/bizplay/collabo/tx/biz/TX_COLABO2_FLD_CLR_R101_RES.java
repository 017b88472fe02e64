/*
 * Empty reply type for transaction COLABO2_FLD_CLR_R101; adds nothing to TxMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_FLD_CLR_R101_RES extends TxMessage {

}
