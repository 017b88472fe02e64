/*
 * Runs when the user confirms the delete dialog built by ReplyMenuListener. It builds a
 * COLABO2_REMARK_D101 request that names the user, the registration time and the reply's collabo,
 * comment and remark serials, then sends it. The response goes to DeleteReplyBizListener, which
 * reaches the detail view and reply through this callback's listener field.
 */
package com.brilalin.bizplay.collabo.content.post;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_D101_REQ;

// 답글 삭제 버튼 클릭되었을 경우
class DeleteReplyCallback implements MaterialDialog.SingleButtonCallback {
    final ReplyMenuListener listener;

    DeleteReplyCallback(ReplyMenuListener listener) {
        this.listener = listener;
    }

    @Override
    // 삭제 확인 버튼 클릭되었을 경우
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        try {
            // The request is built and sent only here, after confirmation, so closing the dialog
            // any other way deletes nothing.
            TX_COLABO2_REMARK_D101_REQ req = new TX_COLABO2_REMARK_D101_REQ(listener.activity, "COLABO2_REMARK_D101");
            req.setUserId(BizPref.Config.getUserId(listener.activity));
            req.setRegistrationTime(BizPref.Config.getRegisterDateTime(listener.activity));
            // Each id goes under its own name, as in the update request in ModifyReply.
            req.setColaboSerial(listener.reply.getColaboSrno());
            req.setCommentSerial(listener.reply.getColaboCommtSrno());
            req.setRemarkSerial(listener.reply.getColaboRemarkSrno());
            // The response listener holds this callback rather than copies of the ids, so it reads
            // the same reply object when the response arrives.
            new ComTran(listener.activity, new DeleteReplyBizListener(this))
                    .requestTranWithFlag("COLABO2_REMARK_D101", req.getSendMessage(), false);
        } catch (Exception e) {
            // A failure while building or starting the request only shows an error dialog, and the
            // detail view is not notified.
            ErrorUtils.showErrorDialog(listener.activity, "오류가 발생하였습니다", e);
        }
    }
}
