package com.brilalin.bizplay.collabo.tran;

import android.app.NotificationManager;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;

import org.json.JSONArray;

/**
 * Sends COLABO2_COMMT_U101 through appendUploadFiles. Unselected photos and attachments without a
 * local path go out without file data, and attachment names use the FILE_NAME key.
 */
class UploadTranAttachFile$2 implements Runnable {
    UploadTranAttachFile owner;
    TX_COLABO2_COMMT_U101_REQ request;
    UploadTranAttachFile.AttachFileResponseHandler handler;

    @Override
    public void run() {
        try {
            owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

            //댓글 첨부파일 업로드 시작
            JSONArray requestArray1 = new JSONArray();
            JSONArray requestArray2 = new JSONArray();
            owner.appendUploadFiles("COLABO2_COMMT_U101", requestArray1, requestArray2);
            request.setImgFileRecords(requestArray1);
            request.setFileRecords(requestArray2);
            owner.comTran.requestWithCallback(owner.activity, "COLABO2_COMMT_U101", request.getSendMessage(), handler);
        }catch(java.lang.Exception e) {
            // Cancels the progress notification by the shared id before showing the transfer-error
            // toast.
            NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(R.string.menu_create_collabo);
            UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
            ErrorUtils.reportException(e);
        }
    }
}
