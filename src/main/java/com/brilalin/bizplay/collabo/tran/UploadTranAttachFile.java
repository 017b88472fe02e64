/*
 * Uploads the photos and attachments of a collaboration comment or remark as Base64 text inside a
 * JSON request, and reports progress through one status-bar notification. A task object (comment
 * create, comment edit, remark create) posts the progress notification and fills two JSONArrays
 * from the shared photoItems and attachItems lists through convertAttachFiles or
 * appendUploadFiles. It then sends the request through comTran with a response handler. The
 * handler cancels the notification and tells the BaseActivity on success, or swaps the
 * notification for a warning on failure. Every step uses the notification id
 * R.string.menu_create_collabo, so each later step replaces or removes the earlier notification.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.util.Base64;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTranAttachFile {

    /**
     * Both fill methods read these lists with no null check, so photoItems and attachItems must be
     * set before any task runs; an empty list just adds nothing to its array.
     */
    private ArrayList<PhotoFileItem> photoItems;    // 이미지 아이템
    private ArrayList<AttachFileItem> attachItems;  // 첨부 파일 아이템
    /**
     * comTran is the sender used by every task; activity supplies strings, the notification
     * service and the target of the success callbacks.
     */
    ComTran comTran;
    Activity activity;

    /**
     * 업로드 진행 알림 표시
     */
    final void showUploadNotification(String str) {

        int icon = android.R.drawable.stat_sys_upload;
        int priority = NotificationCompat.PRIORITY_DEFAULT;
        boolean highPriority = true;

        // 상태바 Notification 사용
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);

        // On Android 8 and later the channel id must name a channel registered with the system, or
        // the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "CHANNEL_NOTI_STATUS_BAR");

        builder.setSmallIcon(icon); // 작은 아이콘
        builder.setContentTitle(activity.getString(R.string.app_name)); // 상단에 나타나는 제목
        builder.setContentText(str); // 확인하지 않은 Notification을 하나씩 아래로 내렸을때 나타남.
        builder.setTicker(str); // 상단에 나타나는 메시지

        // The empty Intent exists only so a full-screen intent can be set; FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later, and FLAG_CANCEL_CURRENT replaces
        // any earlier one with request code 0.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setPriority(priority).setContentText(str).setFullScreenIntent(pendingIntent, highPriority);
        // Posting under this id lets the response handlers and the task error paths later cancel
        // or overwrite this same progress notification.
        mNotificationManager.notify(R.string.menu_create_collabo, builder.build());
    }

    /**
     * Callback for COLABO2_REMARK_C101 uploads. When response.isSuccessful() is true it tells a BaseActivity
     * through sendPostReplyDataChanged; every other outcome ends in handleFailure.
     */
    class RemarkAttachFileResponseHandler implements Callback {
        /**
         * owner, tranCode, dataKey and extraKey must be set before the call completes; tranCode
         * picks the failure text, and it is passed on to the activity together with both keys.
         */
        UploadTranAttachFile owner;
        private String tranCode;
        private String dataKey;
        private String extraKey;

        /**
         * Replaces the progress notification with an auto-cancelling warning and reports the
         * response through ErrorUtils when there is one; a null response means a network failure
         * or an exception while handling the reply.
         */
        private void handleFailure(@Nullable Response response) {
            PrintLog.printSingleLog("sds", "failureProcess ----> (tranCd:" + tranCode + ")");;
            if (response == null) {
                PrintLog.printSingleLog("sds", "null !!");
            } else {
                try {
                    PrintLog.printSingleLog("sds", "not null >> " + response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String str = "";
            // Codes other than the three listed leave the message text empty, so the warning shows
            // only the app name as its title.
            if (tranCode.equals("COLABO2_COMMT_U101") || tranCode.equals("COLABO2_COMMT_C101") || tranCode.equals("COLABO2_REMARK_C101"))
                str = owner.activity.getString(R.string.uploading_reply_failure);

            int icon = android.R.drawable.stat_sys_warning;

            // 상태바 Notification 사용
            NotificationCompat.Builder builder = new NotificationCompat.Builder(owner.activity, "CHANNEL_NOTI_STATUS_BAR");

            builder.setSmallIcon(icon);    // 작은 아이콘
            builder.setContentTitle(owner.activity.getString(R.string.app_name));	// 상단에 나타나는 제목
            builder.setContentText(str);	// 확인하지 않은 Notification을 하나씩 아래로 내렸을때 나타남.
            builder.setTicker(str);	// 상단에 나타나는 메시지
            builder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
            mNotificationManager.notify(R.string.menu_create_collabo, builder.build());

            if (response != null) {
                ErrorUtils.reportResponseError(tranCode, response);
            }
        }

        @Override
        public void onResponse(final Call call, final Response response) {
            try {
                PrintLog.printSingleLog("sds", "onSuccess ----> (tranCd:" + tranCode + ")");
                // The body is read here for logging before the success check, so this happens for
                // both outcomes.
                PrintLog.printSingleLog("sds", "success body >> " + response.body().string());
                if (response.isSuccessful()) {
                    // Owners that are not a BaseActivity get no data-changed call; the
                    // notification is still cancelled.
                    if (owner.activity instanceof BaseActivity) {
                        ((BaseActivity) owner.activity).sendPostReplyDataChanged(owner.activity, null, tranCode, dataKey, extraKey, null);
                    }
                    final NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(R.string.menu_create_collabo);
                } else {
                    handleFailure(response);
                }
            } catch (Exception e) {
                // Any exception in the block above, including one thrown by
                // sendPostReplyDataChanged, is handled as a failure with no response to report.
                handleFailure(null);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A network-level failure has no HTTP response, so the warning is shown without an
            // error report.
            handleFailure(null);
            e.printStackTrace();
            PrintLog.printSingleLog("sds", "on fail >> " + e.toString());
        }
    }
    /**
     * Callback for the comment create and edit uploads, built like
     * RemarkAttachFileResponseHandler, except that success asks the BaseActivity to requestPost
     * with tranCode and both keys instead of sending a data-changed event.
     */
    class AttachFileResponseHandler implements Callback {
        UploadTranAttachFile owner;
        private String tranCode;
        private String dataKey;
        private String extraKey;

        private void handleFailure(@Nullable Response response) {

            String str = "";
            // Unlike RemarkAttachFileResponseHandler, COLABO2_REMARK_C101 gets no message text
            // here.
            if (tranCode.equals("COLABO2_COMMT_U101") || tranCode.equals("COLABO2_COMMT_C101"))
                str = owner.activity.getString(R.string.uploading_reply_failure);

            int icon = android.R.drawable.stat_sys_warning;

            // 상태바 Notification 사용
            NotificationCompat.Builder builder = new NotificationCompat.Builder(owner.activity, "CHANNEL_NOTI_STATUS_BAR");

            builder.setSmallIcon(icon);    // 작은 아이콘
            builder.setContentTitle(owner.activity.getString(R.string.app_name));	// 상단에 나타나는 제목
            builder.setContentText(str);	// 확인하지 않은 Notification을 하나씩 아래로 내렸을때 나타남.
            builder.setTicker(str);	// 상단에 나타나는 메시지
            builder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
            mNotificationManager.notify(R.string.menu_create_collabo, builder.build());

            if (response != null) {
                ErrorUtils.reportResponseError(tranCode, response);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                PrintLog.printSingleLog("dilky", "onSuccess ----> (tranCd:" + tranCode + ")");
                PrintLog.printSingleLog("dilky", response.body().string());
                // Only a 2xx status reaches requestPost; the body has already been read for
                // logging just above.
                if (response.isSuccessful()) {
                    if (owner.activity instanceof BaseActivity) {
                        ((BaseActivity) owner.activity).requestPost(owner.activity, tranCode, dataKey, extraKey);
                    }
                    NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(R.string.menu_create_collabo);

                } else {
                    handleFailure(response);
                }
            } catch (Exception e) {
                handleFailure(null);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Unlike the remark handler, this one neither prints nor logs the IOException.
            handleFailure(null);
        }
    }
    /**
     * 이미지 및 첨부파일을 요청 배열에 담는다 (전송 코드에 따라 첨부파일명 키가 달라짐)
     **/
    final void appendUploadFiles(String requestTran, JSONArray imageArray, JSONArray fileArray) throws IOException, JSONException {
        // 이미지 업로드 요건
        int index = 0;

        // Attachment names go under FILE_NAME for the edit code COLABO2_COMMT_U101 and under
        // ORG_FILE_NM for every other code; image entries always use ORG_FILE_NM.
        String orgFileName = "";
        if (requestTran.equals("COLABO2_COMMT_U101"))
            orgFileName = "FILE_NAME";
        else
            orgFileName = "ORG_FILE_NM";


        // Each photo adds exactly one entry to imageArray. Unselected photos carry no
        // SAVE_FILE_NM data.
        while (index < photoItems.size()) {
            PhotoFileItem photoItem = photoItems.get(index);
            JSONObject jsonObject = new JSONObject();
            // An unselected photo is sent as a reference: its getExtension() value goes under
            // ORG_FILE_NM and its getMimeType() value under ATCH_SRNO.
            if (!photoItem.isSelected()) {
                jsonObject.put("ORG_FILE_NM", photoItem.getExtension());
                jsonObject.put("ATCH_SRNO", photoItem.getMimeType());

            } else {
                Bitmap bitmap = photoItems.get(index).getThumbnail();
                Bitmap scaledBitmap = null;
                String imageData = "";
                String extension = ".gif";

                // A selected photo is encoded in one of three ways: an existing thumbnail as PNG
                // Base64; a name ending in .gif as the raw file bytes, keeping the .gif extension;
                // or any other name decoded from its path and re-encoded as PNG.
                if (bitmap != null) {
                    scaledBitmap = photoItems.get(index).getThumbnail();
                    imageData = PictureUtil.getBase64EncodeByBitmap(scaledBitmap);
                    extension = ".png";
                } else if (photoItems.get(index).getName().toLowerCase().endsWith(".gif")) {
                    // The file path is the item name without its first five characters.
                    File file = new File(photoItems.get(index).getName().substring(5));
                    FileInputStream imageInFile = new FileInputStream(file);
                    byte imageBytes[] = new byte[(int) file.length()];
                    try {
                        imageInFile.read(imageBytes);
                    } finally {
                        imageInFile.close();
                    }
                    imageData = Base64.encodeBytes(imageBytes);
                } else {
                    scaledBitmap = PictureUtil.getBitmapByFilePath(photoItems.get(index).getName().substring(5));
                    imageData = PictureUtil.getBase64EncodeByBitmap(scaledBitmap);
                    extension = ".png";
                }

                jsonObject.put("SAVE_FILE_NM", imageData); // 저장할 파일 변수 (설정해줘야 함!)
                // Numbering uses index + 1 over all photos, so unselected photos still use up a
                // number; for example, a second photo that has a thumbnail is named with the
                // currDateTime() value followed by _2.png.
                jsonObject.put("ORG_FILE_NM", Convert.ComDate.currDateTime() + "_" + (index + 1) + extension); // 이미지 URI 명

            }

            imageArray.put(jsonObject);
            index++;
        }

        index = 0;
        // Only unchecked attachments are sent. Checked ones add nothing to fileArray.
        while (index < attachItems.size()) {
            AttachFileItem attachItem = attachItems.get(index);
            if (!attachItem.isChecked()) {
                JSONObject jsonObject = new JSONObject();

                // An empty local path marks a file already on the server, which is sent by name
                // and serial number; a non-empty local path means the file content is embedded.
                if (TextUtils.isEmpty(attachItem.getLocalPath())) {
                    jsonObject.put(orgFileName, attachItem.getFileName());
                    jsonObject.put("ATCH_SRNO", attachItem.getAttachSerialNo());
                } else {
                    File file = new File(attachItems.get(index).getLocalPath());

                    String imgData = encodeFileToBase64(file);
                    // A null from encodeFileToBase64 ends the whole method with IOException;
                    // CommentEditUploadTask catches it and shows the transfer-error toast.
                    if (imgData == null)
                        throw new IOException("Cannot read attachment: " + file.getName());

                    jsonObject.put(orgFileName, file.getName());
                    jsonObject.put("SAVE_FILE_NM", imgData); // 첨부할 파일 데이터
                }
                fileArray.put(jsonObject);
            }
            index++;
        }

    }
    /**
     * Returns the text Base64.encodeFromFile produces for the file's path, or null after reporting
     * any exception, such as a missing or unreadable file. The bytes read into imageData only
     * decide whether that text is appended, and a negative read result returns an empty string.
     */
    public static String encodeFileToBase64(File file) {
        StringBuilder builder = new StringBuilder();
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            byte imageData[] = new byte[(int) file.length()];

            if (imageInFile.read(imageData) >= 0) {
                builder.append(Base64.encodeFromFile(file.toString()));
            }

            imageInFile.close();
            return builder.toString();
        } catch (Exception e) {
            ErrorUtils.reportException(e);
            return null;
        }
    }
    /**
     * Works like encodeFileToBase64 but returns the StringBuilder itself, or null on any
     * exception.
     */
    public static StringBuilder encodeFileToBuilder(File file) {
        StringBuilder builder = new StringBuilder();
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            byte imageData[] = new byte[(int) file.length()];

            if (imageInFile.read(imageData) >= 0) {
                builder.append(Base64.encodeFromFile(file.toString()));
            }

            imageInFile.close();
            return builder;
        } catch (Exception e) {
            ErrorUtils.reportException(e);
            return null;
        }
    }

    /**
     * 이미지 및 첨부파일을 Base64로 변환하여 요청 배열에 담는다
     **/

    public void convertAttachFiles(JSONArray imageArray, JSONArray fileArray) throws IOException, JSONException {
        PrintLog.printSingleLog("sds","CreateConvertAttachFile 첨부파일 변환시작--------->");
        // 이미지 업로드 요건
        int index = 0;

        // imgCount goes up once per photo, so it matches index + 1 and serves as both the name
        // suffix and the 1-based OTPT_SQNC order.
        int imgCount = 0;


        // Unlike appendUploadFiles, this loop encodes every photo with no selected check, using
        // the same three-way choice of thumbnail, raw .gif bytes or decoded file.
        while (index < photoItems.size()) {
            Bitmap bitmap = photoItems.get(index).getThumbnail();
            Bitmap scaledBitmap = null;
            String imageData = "";
            String extension = ".gif";

            if (bitmap != null) {
                scaledBitmap = photoItems.get(index).getThumbnail();
                imageData = PictureUtil.getBase64EncodeByBitmap(scaledBitmap);
                extension = ".png";
            } else if (photoItems.get(index).getName().toLowerCase().endsWith(".gif")) {
                File file = new File(photoItems.get(index).getName().substring(5));
                FileInputStream imageInFile = new FileInputStream(file);
                byte imageBytes[] = new byte[(int) file.length()];
                try {
                    imageInFile.read(imageBytes);
                } finally {
                    imageInFile.close();
                }
                imageData = Base64.encodeBytes(imageBytes);
            } else {
                scaledBitmap = PictureUtil.getBitmapByFilePath(photoItems.get(index).getName().substring(5));
                imageData = PictureUtil.getBase64EncodeByBitmap(scaledBitmap);
                extension = ".png";
            }

            imgCount++;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SAVE_FILE_NM", imageData); // 저장할 파일 변수 (설정해줘야 함!)
            jsonObject.put("ORG_FILE_NM", Convert.ComDate.currDateTime() + "_" + imgCount + extension); // 이미지 URI 명
            jsonObject.put("OTPT_SQNC", imgCount); // 이미지 Order

            imageArray.put(jsonObject);

            PrintLog.printSingleLog("sds","CreateConvertAttachFile 이미지 파일 변환완료("+ index +")");
            index++;
        }

        index = 0;
        while (index < attachItems.size()) {
            // Each unchecked attachment is read from its local path, with no branch for files
            // already on the server.
            if (!attachItems.get(index).isChecked()) {

                File file = new File(attachItems.get(index).getLocalPath());
                // If encodeFileToBuilder returns null, this StringBuffer constructor throws
                // NullPointerException, which ends the conversion and reaches the calling task's
                // catch.
                StringBuffer imgData = new StringBuffer(encodeFileToBuilder(file));

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ORG_FILE_NM", file.getName());
                jsonObject.put("SAVE_FILE_NM", imgData); // 첨부할 파일 데이터

                fileArray.put(jsonObject);

                PrintLog.printSingleLog("sds","CreateConvertAttachFile 첨부 파일 변환완료("+ index +")");
            }
            index++;
        }

    }

    /**
     * Uploads a new comment: it posts the progress notification, converts all photos and unchecked
     * attachments, then sends COLABO2_COMMT_C101 with an AttachFileResponseHandler; owner, request
     * and handler must be set before run.
     */
    class CommentUploadTask implements Runnable {
        UploadTranAttachFile owner;
        TX_COLABO2_COMMT_C101_REQ request;
        UploadTranAttachFile.AttachFileResponseHandler handler;

        @Override
        public void run() {
            try {
                owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

                //댓글 첨부파일 업로드 시작
                JSONArray imageArray = new JSONArray();
                JSONArray fileArray = new JSONArray();
                owner.convertAttachFiles(imageArray, fileArray);
                request.setImageFileList(imageArray);
                request.setFileList(fileArray);
                owner.comTran.requestWithCallback(owner.activity, "COLABO2_COMMT_C101", request.getSendMessage(), handler);

            }catch(java.lang.Exception e) {
                // Any exception before the send removes the progress notification, shows a
                // transfer-error toast and reports the exception; in that case the handler is
                // never called.
                NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(R.string.menu_create_collabo);
                UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
                ErrorUtils.reportException(e);
            }
        }
    }

    /**
     * Edits an existing comment; appendUploadFiles keeps unselected photos and server-side
     * attachments as references, and the U101 code puts attachment names under FILE_NAME.
     */
    class CommentEditUploadTask implements Runnable {
        UploadTranAttachFile owner;
        TX_COLABO2_COMMT_U101_REQ request;
        UploadTranAttachFile.AttachFileResponseHandler handler;

        @Override
        public void run() {
            try {
                owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

                //댓글 첨부파일 업로드 시작
                JSONArray imageArray = new JSONArray();
                JSONArray fileArray = new JSONArray();
                owner.appendUploadFiles("COLABO2_COMMT_U101", imageArray, fileArray);
                request.setImgFileRecords(imageArray);
                request.setFileRecords(fileArray);
                owner.comTran.requestWithCallback(owner.activity, "COLABO2_COMMT_U101", request.getSendMessage(), handler);
            }catch(java.lang.Exception e) {
                // Same cleanup as CommentUploadTask: cancel the notification, show the toast,
                // report the exception.
                NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(R.string.menu_create_collabo);
                UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
                ErrorUtils.reportException(e);
            }
        }
    }

    /**
     * Sends COLABO2_REMARK_C101 and uses RemarkAttachFileResponseHandler, whose failure text includes
     * this code.
     */
    class RemarkUploadTask implements Runnable {
        UploadTranAttachFile owner;
        TX_COLABO2_REMARK_C101_REQ request;
        UploadTranAttachFile.RemarkAttachFileResponseHandler handler;

        @Override
        public void run() {
            try {
                owner.showUploadNotification(owner.activity.getString(R.string.uploading_reply));

                //댓글 첨부파일 업로드 시작
                JSONArray imageArray = new JSONArray();
                JSONArray fileArray = new JSONArray();
                // Remarks share convertAttachFiles with new comments, so every photo is encoded
                // again, with no selected check.
                owner.convertAttachFiles(imageArray, fileArray);
                request.setImageFileRec(imageArray);
                request.setFileRec(fileArray);
                owner.comTran.requestWithCallback(owner.activity, "COLABO2_REMARK_C101", request.getSendMessage(), handler);

            }catch(java.lang.Exception e) {
                // Same cleanup as the comment tasks: cancel the notification, show the toast,
                // report the exception.
                NotificationManager mNotificationManager = (NotificationManager) owner.activity.getSystemService(owner.activity.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(R.string.menu_create_collabo);
                UIUtils.CollaboToast.makeText(owner.activity, owner.activity.getString(R.string.text_error_file_tranfer), Toast.LENGTH_LONG).show();
                ErrorUtils.reportException(e);
            }
        }
    }
}
