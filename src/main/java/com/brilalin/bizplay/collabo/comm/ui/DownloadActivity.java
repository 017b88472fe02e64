/*
 * Enqueues one file download with the platform DownloadManager and, while the screen is in the
 * foreground, reacts to download-complete broadcasts by reporting that download's status. On
 * success it opens the file with a viewer app chosen from the file's extension. startDownload sets
 * both downloadManager and downloadId, so it must run before a completion broadcast reaches
 * showDownloadStatus, which queries by that id. openFile maps the extension to a MIME type, lets
 * createOpenIntent attach a URI suited to the platform level, and shows a dialog when no app can
 * handle the file. The receiver is registered in onResume and unregistered in onPause, so
 * completions that arrive while paused are not reported.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DownloadActivity extends BaseActivity{

    /**
     * Assigned only in startDownload; showDownloadStatus dereferences it, so startDownload has to
     * have run first.
     */
    protected DownloadManager downloadManager;
    /**
     * Stays -1 until the first enqueue and then holds only the most recent id, so a second
     * startDownload makes status reports follow the newer download.
     */
    private long downloadId = -1L;
    private DownloadManager.Request request;

    /**
     * Reads no extras from the broadcast, so any completed download, even one not started here,
     * triggers a status lookup for the stored downloadId.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDownloadStatus();
        }
    };

    /**
     * 파일을 열기 위한 intent 에 데이터와 형식을 설정한다
     * @param intent 보여지는 화면에 대한 설정을 포함하고있는 intent
     * @param file 다운로드 된 파일
     * @param mimetype 파일 형식에 대한 정보
     * @return 데이터와 형식이 설정된 intent
     */
    private Intent createOpenIntent(Intent intent , File file ,String mimetype){
        Uri contentUri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            contentUri= FileProvider.getUriForFile(this,"team.flow.GTalkEnt.provider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else {
            contentUri=Uri.fromFile(file);
        }
        // setDataAndType changes the caller's intent and returns it; openFile ignores the return
        // value and relies on that change.
        return intent.setDataAndType(contentUri,mimetype);
    }

    /**
     * 첨부파일의 주소를 매개변수로 받아서 파일의 확장자를 반환
     * @param fileName 첨부파일의 주소
     * @return 확장자 반환
     */
    private String getExtension(String fileName){
        // With no dot, lastIndexOf gives -1 and substring(0) returns the whole string; a dot in a
        // folder name also counts, e.g. "dir.v1/file" yields "v1/file", while "a/report.v2.XLSX"
        // yields "XLSX".
        int startpos = fileName.lastIndexOf(".");
        String fileExtension = fileName.substring(startpos + 1, fileName.length());
        return fileExtension;
    }

    /**
     * 파일 명으로 엑셀 파일인지 판별하는 함수
     * @param filename 첨부 파일들 중에서 다운로드 받는 파일의 이름
     * @return 엑셀 파일인지 여부
     */
    private boolean isExcelFile(String filename){
        boolean isExcelFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        // A substring test, so "xlsx" and "xlsm" both already match through "xls"; because
        // openFile tries this check first, any extension containing "xls" is treated as a
        // spreadsheet.
        if(fileExtension.contains("xls") == true || fileExtension.contains("xlsx") == true){
            isExcelFileResult = true;
        }else{
            isExcelFileResult = false;
        }
        return isExcelFileResult;
    }

    /**
     * 파일 명을 나눠서 한파일인지 아닌지를 판별  하는 함수
     * @param filename 첨부 파일명
     * @return 한파일인지 아닌지를 확인
     */
    private boolean isHwpFile(String filename){
        boolean isHwpFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        isHwpFileResult = fileExtension.contains("hwp");
        return isHwpFileResult;
    }

    /**
     * 다운로드 된 파일명이 이미지 파일인지 판단
     * @param filename 다운로드 된 파일명
     * @return 이미지 파일인지 여부
     */
    private boolean isImageFile(String filename){
        boolean isImageFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        if(fileExtension.contains("png") == true
                || fileExtension.contains("jpg") == true
                || fileExtension.contains("jpeg") == true
                || fileExtension.contains("gif") == true
                || fileExtension.contains("bmp") == true){
            isImageFileResult = true;
        }else{
            isImageFileResult = false;
        }
        return isImageFileResult;
    }

    /**
     * 다운로드 된 파일명이 워드파일인지 판단
     * @param filename 다운로드 된 파일명
     * @return 워드 파일인지 여부
     */
    private boolean isWordFile(String filename){
        boolean isWordFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        // "docx" already contains "doc", so the first test alone decides the result.
        if(fileExtension.contains("doc") == true || fileExtension.contains("docx") == true){
            isWordFileResult = true;
        }else{
            isWordFileResult = false;
        }
        return isWordFileResult;
    }

    /**
     * PDF 파일인지 판단
     *
     * @param filename 첨부파일들 중에서 다운로드 받는 파일의 이름
     * @return PDF 파일인지 여부
     */
    private boolean isPdfFile(String filename){
        boolean isPdfFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        isPdfFileResult = fileExtension.contains("pdf");
        return isPdfFileResult;
    }

    /**
     * 파워포인트 파일인지 판단
     * @param filename 첨부 파일명
     * @return 파워포인트 파일인지 여부
     */
    private boolean isPowerPointFile(String filename){
        boolean isPowerPointFileResult = false;
        String fileExtension = getExtension(filename);
        fileExtension = fileExtension.toLowerCase();
        if(fileExtension.contains("ppt") == true || fileExtension.contains("pptx") == true){
            isPowerPointFileResult = true;
        }else{
            isPowerPointFileResult = false;
        }
        return isPowerPointFileResult;
    }

    /**
     * 파일 형식에 맞는 앱으로 파일을 연다
     * @param filePath 열고자 하는 파일의 주소
     */
    protected void openFile(String filePath){

        Intent intent = null;
        boolean isDocument = false;
        try{
            File file = new File(filePath);
            intent = new Intent(Intent.ACTION_VIEW);
            String contentType = "";
            // The first matching check wins; only the five document types set isDocument, which
            // decides which dialog appears if no app can open the file.
            if(isExcelFile(filePath) == true){
                contentType = "application/vnd.ms-excel";
                isDocument = true;
            }else if(isPowerPointFile(filePath) == true){
                contentType = "application/vnd.ms-powerpoint";
                isDocument = true;
            }else if(isWordFile(filePath) == true){
                contentType = "application/msword";
                isDocument = true;
            }else if(isHwpFile(filePath) == true){
                contentType = "application/haansofthwp";
                isDocument = true;
            }else if(isPdfFile(filePath) == true){
                contentType = "application/pdf";
                isDocument = true;
            }else if(isImageFile(filePath) == true){
                contentType = "image/*";
            }else if(getExtension(filePath).toLowerCase().equalsIgnoreCase("txt")) {
                contentType = "text/*";
            }else{
                // An unsupported extension is reported with a toast and the method returns without
                // trying to launch anything.
                String strApp = String.format(getString(R.string.downloaded_file_open_fail),
                        getExtension(filePath));
                Toast.makeText(DownloadActivity.this,strApp,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // setFlags replaces every flag, so it has to run before createOpenIntent adds the
            // read-URI grant; in the reverse order the grant would be wiped out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            createOpenIntent(intent,file, contentType);
            startActivity(intent);

        } catch (ActivityNotFoundException e){

            String text = "";

            // For documents, the confirm button opens an app-store details page for an office
            // viewer app so the user can install something that can open the file.
            if(isDocument){
                text = getString(R.string.downloaded_file_open_fail_pdf);
                text = String.format(text, getExtension(filePath));
                new MaterialDialog.Builder(this).title(R.string.menu_notification)
                        .content(text).positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.infraware.office.link"));
                                startActivity(intent);
                            }
                        }).show();

            }else{
                text = String.format(getString(R.string.downloaded_file_open_fail),
                        getExtension(filePath));
                new MaterialDialog.Builder(this).title(R.string.menu_notification)
                        .content(text).positiveText(R.string.text_confirm).show();
            }

        } catch (Exception e) {
            ErrorUtils.reportException(e);
        }

    }

    /**
     * 파일이 다운로드 되는중에 있는 현재 상황을 알려주는 함수
     */
    protected void showDownloadStatus(){
        // The row for downloadId; a null or empty cursor falls through to the "not found" toast.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        Toast toast;
        if(cursor!=null && cursor.moveToFirst()) {

            // Both columns are read before the cursor is closed on the next lines.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String fileUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
            cursor.close();
            int message = 0;
            // Non-success states only build a short toast, which is shown at the end; the success
            // case shows its own long toast containing the path, opens the file and returns early.
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    message = R.string.download_msg_pending;
                    toast=UIUtils.CollaboToast.makeText(this, getString(message), Toast.LENGTH_SHORT);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    message = R.string.download_msg_running;
                    toast=UIUtils.CollaboToast.makeText(this, getString(message), Toast.LENGTH_SHORT);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    message = R.string.download_msg_paused;
                    toast=UIUtils.CollaboToast.makeText(this, getString(message), Toast.LENGTH_SHORT);
                    break;
                case DownloadManager.STATUS_FAILED:
                    message = R.string.download_msg_failed;
                    toast=UIUtils.CollaboToast.makeText(this, getString(message), Toast.LENGTH_SHORT);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    toast= UIUtils.CollaboToast.makeText(this,getString(R.string.download_msg_successful)+"\n"+"("+fileUri+")",Toast.LENGTH_LONG);
                    toast.show();
                    openFile(fileUri);
                    return;
                default:
                    toast= UIUtils.CollaboToast.makeText(this,getString(R.string.download_msg_not_found),Toast.LENGTH_LONG);        }
        }else{
            // A cursor that exists but has no row for the id is closed here before the "not found"
            // toast.
            if(cursor!=null){
                cursor.close();
            }
            toast= UIUtils.CollaboToast.makeText(this,getString(R.string.download_msg_not_found),Toast.LENGTH_LONG);
        }

        toast.show();
    }

    /**
     * DownloadManager 로 파일 다운로드를 요청한다
     */
    protected void startDownload(String url, String rawFileName, String userAgent, String mimetype )throws UnsupportedEncodingException {
        // Obtained here rather than in onCreate, which is why this method has to run before any
        // status query.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        String fileName;
        // '#' is stripped before URL-decoding, so an encoded "%23" still becomes '#'; e.g.
        // "my+file%23v2#x.pdf" decodes to "my file#v2x.pdf".
        if( rawFileName.indexOf("#") > -1){
            rawFileName = rawFileName.replaceAll("#", "");
        }
        // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
        // malformed '%' escape; UTF-8 is always supported, so the declared exception does not
        // occur for this charset.
        fileName = URLDecoder.decode(rawFileName,"UTF-8");
        Uri Download_Uri = Uri.parse(url);
        request = new DownloadManager.Request(Download_Uri);
        request.addRequestHeader("User-Agent", userAgent);
        request.allowScanningByMediaScanner();
        request.setTitle(fileName);
        request.setMimeType(mimetype);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // getName drops any folder part of the decoded name, so a decoded "a/b.pdf" is saved as
        // "b.pdf" in the public Downloads folder, while the title keeps the full name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, new File(fileName).getName());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // mkdirs returns false when the folder already exists; its result is not checked, and the
        // enqueue goes ahead either way.
        dir.mkdirs();
        // The returned id replaces any earlier one and is the only download that
        // showDownloadStatus will later look up.
        downloadId= downloadManager.enqueue(request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 화면이 멈출 때 다운로드 완료 수신을 해제한다
     */
    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(downloadCompleteReceiver);
    }


    /**
     * 화면이 다시 보일 때 다운로드 완료 수신을 등록한다
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered only while the screen is in the foreground, so completion broadcasts that
        // arrive while it is paused are missed.
        registerReceiver(downloadCompleteReceiver, intentFilter);
    }
}
