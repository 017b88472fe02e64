/*
 * Gives each of the four transaction callbacks shown an empty body, so a subclass overrides only
 * the send, cancel, receive or error events it handles.
 */
package com.brilalin.bizplay.collabo.tran;

import com.brilalin.sws.comm.tran.BizInterface;

public abstract class BizInterfaceAdapter implements BizInterface{
    @Override
    public void msgTrSend(String trToken) {

    }

    @Override
    public void msgTrCancel(String trToken) {

    }

    @Override
    public void msgTrRecv(String trToken, Object result) {

    }

    @Override
    public void msgTrError(String trToken) {

    }
}
