/*
 * Sends a chat message with attachments in two phases. prepareUpload stores the request and
 * message, counts the images and files, and starts one UploadAsync per item. Each upload reply is
 * parsed into a file descriptor that goes into imageArray or fileArray, and a shared counter is
 * decremented under the instance lock. The reply that brings the counter to zero triggers
 * sendChatRequest, which sends COLABO2_CHAT_MSG_C001 and passes the server data to bizInterface.
 * Any failed step calls notifyChatError, which removes the message from the ChatActivity.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.net.Uri;

import com.brilalin.bizplay.collabo.UploadAsync;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadTranChatFile {

    private TX_COLABO2_CHAT_MSG_C001_REQ request;
    private Activity activity;
    private ChatMessageItem chatItem;
    private BizInterface bizInterface;
    private JSONArray imageArray; // 이미지 첨부 파일 저장 json Array
    private JSONArray fileArray;
    /**
     * Number of uploads still awaiting a reply; it is set in prepareUpload and decremented in
     * parseUploadResponse, both under the instance lock.
     */
    private int pendingCount;

    public UploadTranChatFile(Activity activity, BizInterface bizInterface) {
        this.activity = activity;
        this.bizInterface = bizInterface;
    }

    private void notifyChatError() {
        // If activity is not a ChatActivity, the cast throws and the exception is only printed, so
        // nothing is removed.
        try {
            ((ChatActivity) activity).deleteMessage(chatItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseMessageResponse(String responseString) {
        try {
            JSONObject header = new JSONObject(responseString);

            String RSLT_CD = "";
            JSONArray RESP_DATA = new JSONArray();

            if (!header.isNull("RSLT_CD"))
                RSLT_CD = header.getString("RSLT_CD");
            if (!header.isNull("RESP_DATA"))
                RESP_DATA = header.getJSONArray("RESP_DATA");

            // Success needs RSLT_CD equal to "0000" and at least one RESP_DATA entry; a missing
            // key keeps its empty default and counts as an error.
            if (RSLT_CD.equals("0000") && RESP_DATA.length() > 0)
                bizInterface.msgTrRecv("COLABO2_CHAT_MSG_C001", RESP_DATA);
            else
                notifyChatError();
        } catch (Exception e) {
            notifyChatError();
            e.printStackTrace();
        }
    }

    private class UploadCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            notifyChatError();
        }

        @Override
        public void onResponse(final Call call, final Response response) throws IOException {
            if (response.isSuccessful()) {
                parseMessageResponse(URLDecoder.decode(response.body().string(), "UTF-8"));
            } else {
                // A non-2xx reply is closed here because its body is never read.
                response.close();
                notifyChatError();
            }
        }
    }

    private void parseUploadResponse(String responseString, boolean isImage) {
        try {
            JSONObject header = new JSONObject(responseString);

            String RSLT_CD = "";
            JSONArray FILE_REC = new JSONArray();

            if (!header.isNull("RSLT_CD"))
                RSLT_CD = header.getString("RSLT_CD");
            if (!header.isNull("FILE_REC"))
                FILE_REC = header.getJSONArray("FILE_REC");

            if (RSLT_CD.equals("0000") && FILE_REC.length() > 0) {
                // jsonArray 가 1개만 들어와야 함!!!

                JSONObject originalObject = FILE_REC.getJSONObject(0);
                JSONObject object = new JSONObject();

                // Only the first FILE_REC entry is used, and its RAND_KEY is renamed FILE_IDNT_ID
                // for the chat request.
                object.put("FILE_IDNT_ID", originalObject.get("RAND_KEY"));
                object.put("FILE_NM", originalObject.get("FILE_NM"));
                object.put("FILE_SIZE", originalObject.get("FILE_SIZE"));
                object.put("ATCH_SRNO", originalObject.get("ATCH_SRNO"));
                object.put("IMG_PATH", originalObject.get("IMG_PATH"));

                PrintLog.printSingleLog("sds", "parseJsonData // object >> " + object);

                boolean allDone;
                synchronized (this) {
                    if (isImage) {
                        object.put("THUM_IMG_PATH", originalObject.get("THUM_IMG_PATH"));
                        imageArray.put(object);
                    } else {
                        fileArray.put(object);
                    }
                    // Example: two images and one file set pendingCount to 3, and the third
                    // successful reply makes it 0 and sends the message. A failed upload never
                    // decrements the counter, so no send happens for that message.
                    allDone = --pendingCount == 0;
                }
                // sendChatRequest runs outside the lock and only on the thread whose decrement
                // reached zero.
                if (allDone)
                    sendChatRequest();
            } else {
                notifyChatError();
            }

        } catch (Exception e) {
            notifyChatError();
            e.printStackTrace();
        }
    }

    /**
     * Passes a successful, URL-decoded body to parseUploadResponse as an image; owner must be set
     * before use.
     */
    private class UploadImageCallback implements Callback {
        UploadTranChatFile owner;

        @Override
        public void onFailure(Call call, IOException e) {
            owner.notifyChatError();
        }

        @Override
        public void onResponse(final Call call, final Response response) throws IOException {
            if (response.isSuccessful()) {
                owner.parseUploadResponse(URLDecoder.decode(response.body().string(), "UTF-8"), true);
            } else {
                owner.notifyChatError();
            }
        }
    }

    private class UploadFileCallback implements Callback {
        UploadTranChatFile owner;

        @Override
        public void onFailure(Call call, IOException e) {
            owner.notifyChatError();
        }

        @Override
        public void onResponse(final Call call, final Response response) throws IOException {
            if (response.isSuccessful()) {
                owner.parseUploadResponse(URLDecoder.decode(response.body().string(), "UTF-8"), false);
            } else {
                owner.notifyChatError();
            }
        }
    }

    private void uploadAttachment(String name, Uri uri, String mimeType, boolean isImage) {
        try {
            // The anonymous callback captures isImage, so each reply is filed into the right
            // array.
            new UploadAsync(this.activity, name, uri, mimeType, isImage, new UploadAsync.Callback() {
                @Override
                public void onFailure() {
                    notifyChatError();
                }

                @Override
                public void onSuccess(String file) {
                    try {
                        parseUploadResponse(URLDecoder.decode(file, "UTF-8"), isImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyChatError();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyChatError();
        }
    }

    private void sendChatRequest() throws UnsupportedEncodingException {
        // Empty arrays are left off the request instead of being set as empty lists.
        if (imageArray.length() > 0) {
            request.setImageList(imageArray);
        }
        if (fileArray.length() > 0) {
            request.setFileList(fileArray);
        }

        // The BizInterfaceAdapter passes any msgTrRecv it receives on to bizInterface after its
        // own handling, while the HTTP reply goes to UploadCallback.
        new ComTran(activity, new BizInterfaceAdapter(){
            @Override
            public void msgTrRecv(String trCode, Object object) {
                super.msgTrRecv(trCode, object);
                bizInterface.msgTrRecv(trCode, object);
            }
        }).requestWithCallback(activity, "COLABO2_CHAT_MSG_C001", request.getSendMessage(), new UploadCallback());
    }

    private void uploadFileItem(ChatMessageFileItem item) {
        uploadAttachment(item.getFilePath(), item.getFileUri(), item.getMimeType(), false);
    }

    private void uploadImageItem(ChatMessageImageItem item) {
        // Images use their file path parsed as a Uri and no MIME type; files pass their stored Uri
        // and MIME type.
        uploadAttachment(item.getFilePath(), Uri.parse(item.getFilePath()), null, true);
    }

    public void prepareUpload(TX_COLABO2_CHAT_MSG_C001_REQ request, ChatMessageItem chatItem) {
        this.request = request;
        this.chatItem = chatItem;

        // New arrays for each call keep descriptors from an earlier message from being sent again.
        imageArray = new JSONArray();
        fileArray = new JSONArray();

        // A null image or file list counts as zero items.
        int imgCount = chatItem.getImages() == null ? 0 : chatItem.getImages().size();
        int fileCount = chatItem.getFiles() == null ? 0 : chatItem.getFiles().size();

        synchronized (this) {
            pendingCount = imgCount + fileCount;
        }

        boolean hasImage = imgCount > 0;
        boolean hasFile = fileCount > 0;

        // With no images and no files, no upload starts, so sendChatRequest is never reached from
        // here.
        if (hasImage) {
            for (ChatMessageImageItem item : chatItem.getImages())
                uploadImageItem(item);
        }
        if (hasFile) {
            for (ChatMessageFileItem item : chatItem.getFiles())
                uploadFileItem(item);
        }
    }
}
