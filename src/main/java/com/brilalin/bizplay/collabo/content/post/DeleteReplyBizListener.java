/*
 * Receives the outcome of the reply-delete request sent by DeleteReplyCallback. On a response it
 * has the post detail view report a reply change with the deleted reply's three serials. Its send,
 * error and cancel callbacks do nothing.
 */
package com.brilalin.bizplay.collabo.content.post;

import com.brilalin.sws.comm.tran.BizInterface;

class DeleteReplyBizListener implements BizInterface {
    final DeleteReplyCallback _callback;

    DeleteReplyBizListener (DeleteReplyCallback callback) {
        _callback = callback;
    }

    @Override
    public void msgTrSend(String trCode) {

    }

    @Override
    public void msgTrRecv(String trCode, Object object) {
        // A null item is passed here, while the update path in ModifyReply passes the edited item.
        // The ids are read from the reply that the menu was opened on.
        _callback.listener.detailView.sendPostReplyDataChanged(_callback.listener.activity, null, trCode,
                _callback.listener.reply.getColaboRemarkSrno(),
                _callback.listener.reply.getColaboSrno(),
                _callback.listener.reply.getColaboCommtSrno()
        );
    }

    @Override
    public void msgTrError(String trCode) {

    }

    @Override
    public void msgTrCancel(String trCode) {

    }
}
