/*
 * Empty response type for b2bccstm38: its constructor builds no layout, and the class declares no
 * getters.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.sws.comm.tx.TxMessage;

public class TX_b2bccstm38_RES extends TxMessage {

    public TX_b2bccstm38_RES(){
        super();
    }
}
