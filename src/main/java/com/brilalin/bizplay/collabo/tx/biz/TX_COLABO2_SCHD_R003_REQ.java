/*
 * Declares a TxMessage subtype with no members of its own.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_SCHD_R003_REQ extends TxMessage {

}
