/*
 * An empty TxMessage subclass that adds no fields, layout or methods.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO_EMPL_INFM_L101_RES_GRP_LNKN_REC extends TxMessage {
}
