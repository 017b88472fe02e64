package com.brilalin.bizplay.collabo.tran;

import android.app.NotificationManager;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;

import org.json.JSONArray;

/**
 * Sends COLABO2_REMARK_C101 and uses CommtAttachFileResponseHandler, whose failure text includes
 * this code.
 */
class UploadTranAttachFile$3 implements Runnable {
    UploadTranAttachFile owner;
    TX_COLABO2_REMARK_C101_REQ request;
    UploadTranAttachFile.CommtAttachFileResponseHandler handler;

    @Override
    public void run() {
        try {
            owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

            //댓글 첨부파일 업로드 시작
            JSONArray requestArray1 = new JSONArray();
            JSONArray requestArray2 = new JSONArray();
            // Photos and attachments are encoded the same way as for COLABO2_COMMT_C101.
            owner.convertAttachFiles(requestArray1, requestArray2);
            request.setImageFileRec(requestArray1);
            request.setFileRec(requestArray2);
            owner.comTran.requestWithCallback(owner.activity, "COLABO2_REMARK_C101", request.getSendMessage(), handler);

        }catch(java.lang.Exception e) {
            NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(R.string.menu_create_collabo);
            UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
            ErrorUtils.reportException(e);
        }
    }
}
