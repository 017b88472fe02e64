package com.brilalin.bizplay.collabo.tran;

import android.app.NotificationManager;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;

import org.json.JSONArray;

/**
 * Builds and sends COLABO2_COMMT_C101 with every photo encoded through convertAttachFiles.
 */
class UploadTranAttachFile$1 implements Runnable {
    UploadTranAttachFile owner;
    TX_COLABO2_COMMT_C101_REQ request;
    UploadTranAttachFile.AttachFileResponseHandler handler;

    @Override
    public void run() {
        try {
            // The progress notification goes up first, so the catch below can cancel it by the
            // shared id when conversion or sending throws.
            owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

            //댓글 첨부파일 업로드 시작
            JSONArray requestArray1 = new JSONArray();
            JSONArray requestArray2 = new JSONArray();
            owner.convertAttachFiles(requestArray1, requestArray2);
            request.setImageFileList(requestArray1);
            request.setFileList(requestArray2);
            owner.comTran.requestWithCallback(owner.activity, "COLABO2_COMMT_C101", request.getSendMessage(), handler);

        }catch(java.lang.Exception e) {
            NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(R.string.menu_create_collabo);
            UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
            ErrorUtils.reportException(e);
        }
    }
}
