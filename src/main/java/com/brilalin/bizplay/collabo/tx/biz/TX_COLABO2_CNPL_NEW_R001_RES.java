/*
 * Declares an empty TxMessage subclass with no fields, layout or constructor.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_COLABO2_CNPL_NEW_R001_RES extends TxMessage {
}
