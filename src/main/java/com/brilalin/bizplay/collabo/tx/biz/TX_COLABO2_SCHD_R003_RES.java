/*
 * Declares a TxMessage subtype that adds no fields, constructor or accessors.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_SCHD_R003_RES extends TxMessage {

}
