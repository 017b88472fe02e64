/*
 * Opens an attachment from the shared download folder when a file of the same size is already
 * there, and otherwise fetches it through DownloadAsync and opens it afterwards. download stores
 * the activity and the attachment in fields, asks for confirmation on a non-Wi-Fi network for
 * files over 30 MB, and then calls downloadFile. downloadFile looks for an existing copy through
 * MediaStore on Android 10+ or through the filesystem below that, and then calls either
 * openDownloadedFile or downloadFromServer. A static list of attachment serial numbers, shared by
 * every instance, marks downloads in progress; this class only reads it, while add and remove are
 * public. openDownloadedFile picks a MIME type from the extension and launches a view intent with
 * a URI suited to the platform level.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.DownloadAsync;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.NotificationUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;

public class FileDownloadManager {

    /**
     * Static, so every instance shares one list; membership and removal go by equals, and because
     * remove drops only the first occurrence, a serial number added twice must be removed twice.
     */
    private static ArrayList pendingDownloads = new ArrayList<String>();

    private Activity activity;
    /**
     * 30 × 1,048,576 = 31,457,280 bytes; the checks use a strict "greater than", so a file of
     * exactly this size needs no confirmation.
     */
    private final long maxDirectDownloadSize = (1024 * 1024) * 30;      // 30mbyte
    private AttachFileItem attachFile;

    public FileDownloadManager(){}

    /**
     * A name with no dot returns the whole name, since lastIndexOf gives -1 and substring(0) keeps
     * everything.
     */
    private String getExtension(String fileName){
        int startpos = fileName.lastIndexOf(".");
        String fileExtension = fileName.substring(startpos+1);
        return fileExtension;
    }

    /**
     * Compares canonical paths so that a name such as "../x.pdf", which resolves outside baseDir,
     * throws IOException; in downloadFile that exception reaches the outer catch and shows the
     * DOWN_MSG_003 toast.
     */
    private File resolveInDirectory(File baseDir, String fileName) throws IOException {
        File target = new File(baseDir, fileName);
        String basePath = baseDir.getCanonicalPath();
        if (!target.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return target;
    }

    /**
     * Cuts at the last dot, e.g. "report.final.pdf" gives "report.final"; a name with no dot makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    private String getFileNameWithoutExtension(String fileName) {
        int startpos = fileName.lastIndexOf(".");
        String fileNameWithoutExtn = fileName.substring(0, startpos);
        return fileNameWithoutExtn;
    }

    private boolean isExcelFile(String fileName){
        boolean isExcelFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        // Substring match: "xlsx" is already covered by "xls".
        if (fileExtension.contains("xls") || fileExtension.contains("xlsx"))
            isExcelFileResult = true;
        else
            isExcelFileResult = false;
        return isExcelFileResult;
    }

    private boolean isHwpFile(String fileName){
        boolean isHwpFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        isHwpFileResult = fileExtension.contains("hwp");
        return isHwpFileResult;
    }

    private boolean isImageFile(String fileName){
        boolean isImageFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        if (fileExtension.contains("png") || fileExtension.contains("jpg") || fileExtension.contains("jpeg") || fileExtension.contains("gif") || fileExtension.contains("bmp"))
            isImageFileResult = true;
        else
            isImageFileResult = false;
        return isImageFileResult;
    }

    /**
     * True when the extension contains "mp3".
     */
    private boolean isMp3File(String fileName) {
        boolean isImageFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        isImageFileResult = fileExtension.contains("mp3");
        return isImageFileResult;
    }

    private boolean isMp4File(String fileName) {
        boolean isImageFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        isImageFileResult = fileExtension.contains("mp4");
        return isImageFileResult;
    }

    private boolean isWordFile(String fileName){
        boolean isWordFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        if (fileExtension.contains("doc") || fileExtension.contains("docx"))
            isWordFileResult = true;
        else
            isWordFileResult = false;
        return isWordFileResult;
    }

    private boolean isPdfFile(String fileName){
        boolean isPdfFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        isPdfFileResult = fileExtension.contains("pdf");
        return isPdfFileResult;
    }

    private boolean isPowerPointFile(String fileName){
        boolean isPowerPointFileResult = false;
        String fileExtension = getExtension(fileName);
        fileExtension = fileExtension.toLowerCase();
        if (fileExtension.contains("ppt") || fileExtension.contains("pptx"))
            isPowerPointFileResult = true;
        else
            isPowerPointFileResult = false;
        return isPowerPointFileResult;
    }

    /**
     * Looks up by attachment serial number and is used to avoid starting a second fetch of the
     * same attachment.
     */
    public boolean isDownloading(String file_serial_no){
        return pendingDownloads.contains(file_serial_no);
    }

    public void addDownloading(String file_serial_no){
        pendingDownloads.add(file_serial_no);
    }

    public void removeDownloading(String file_serial_no){
        pendingDownloads.remove(file_serial_no);
    }

    /**
     * Ignores both arguments; the signature only matches the dialog callback it is passed to.
     */
    private void retryDownload(MaterialDialog dialog, DialogAction which){
        downloadFromServer();
    }

    /**
     * Sets existedSize to the size of an existing copy and, on Android 10+, sets fileUri to its
     * MediaStore URI; equality with the attachment's size is then taken to mean the file is
     * already downloaded.
     */
    private void downloadFile(){

        String filePath = "";
        Uri fileUri = null;
        long existedSize = 0L;

        try {

            PrintLog.printSingleLog("sds","downloadfile // ");
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PrintLog.printSingleLog("sds","downloadfile // Q");
                // 다운로드 폴더에서 같은 이름, 같은 크기의 파일을 찾는다
                Uri collection = MediaStore.Files.getContentUri("external");
                Cursor c = null;

                try {
                    String[] projection = {
                            MediaStore.Files.FileColumns.DISPLAY_NAME,
                            MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.RELATIVE_PATH,
                            MediaStore.Files.FileColumns.SIZE
                    };

                    String fileName = getFileNameWithoutExtension(attachFile.getFileName());
                    // LIKE with "%name%" is a substring match on the display name, e.g. "report"
                    // matches "report.pdf", "report (1).pdf" and "old_report.xlsx"; any '%' or '_'
                    // in the name also acts as a wildcard. RELATIVE_PATH values end with a slash,
                    // hence the appended "/".
                    String selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " like ?" + " AND " + MediaStore.Files.FileColumns.RELATIVE_PATH + " = ?";
                    String[] selectionArgs = { "%" + fileName + "%", Conf.downloadPath + "/" };
                    PrintLog.printSingleLog("sds","downloadfile // getFILE_NAME >> " + attachFile.getFileName());
                    PrintLog.printSingleLog("sds","downloadfile // fileName >> " + fileName);
                    PrintLog.printSingleLog("sds","downloadfile // selection >> " + selection);


                    c = activity.getContentResolver().query(collection, projection, selection, selectionArgs, null);
                    if ( c!= null )
                        PrintLog.printSingleLog("sds","downloadfile // c.getCount() >> " + c.getCount());

                    PrintLog.printSingleLog("sds","downloadfile // getFILE_NAME >> " + attachFile.getFileName() + " // file length >> " + attachFile.getFileSize());

                    if ( (c != null) && (c.getCount() > 0) ) {
                        // The first row whose SIZE equals the attachment's size wins; its _ID is
                        // appended to the collection URI to give the content URI used to open it.
                        while (c.moveToNext()) {

                            long id = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns._ID));
                            String displayName = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                            long fileLength = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

                            PrintLog.printSingleLog("sds","downloadfile // id >> " + id + " // displayName >> " + displayName + " // fileLength >> " + fileLength );

                            if ( fileLength == FormatUtil.parseLongOrZero(attachFile.getFileSize()) ){
                                PrintLog.printSingleLog("sds","downloadfile // downloadFile find >> " + displayName);
                                existedSize = fileLength;
                                fileUri = ContentUris.withAppendedId(collection, id);
                                break;
                            }
                        }
                    }

                    PrintLog.printSingleLog("sds","downloadfile // itemUri >> " + fileUri);

                } catch (Exception e) {
                    e.printStackTrace();
                    PrintLog.printSingleLog("sds","downloadfile // error >> " + e.toString());

                } finally {
                    if (c != null)
                        c.close();
                }
            }else {     // Q 미만 버전은 외부 저장소 경로의 파일 크기로 확인한다
                String downloadUrl = Conf.downloadPath;

                File downPath = Environment.getExternalStoragePublicDirectory(downloadUrl);
                if (!downPath.exists())
                    Environment.getExternalStoragePublicDirectory(downloadUrl).mkdir();

                String sdCardPath = Environment.getExternalStoragePublicDirectory(downloadUrl).getPath() ;
                // filePath is built directly from the name, while resolveInDirectory checks the
                // same name and throws if it would point outside the folder.
                filePath = sdCardPath + "/" + attachFile.getFileName();
                File targetFile = resolveInDirectory(new File(sdCardPath), attachFile.getFileName());

                // A missing file is created empty, so its length reads 0 below and matches only an
                // attachment whose parsed size is also 0.
                if(!targetFile.exists() || !targetFile.canExecute()) {
                    targetFile.createNewFile();
                }

                existedSize = targetFile.length();
            }


            // Repeats the size and network test from download; on this path, an attachment not
            // already present brings up a second dialog (DOWN_MSG_011) before fetching, even after
            // the first confirmation.
            if (!NetworkUtils.Companion.isWifiConnected(activity)
                    && FormatUtil.parseLongOrZero(attachFile.getFileSize()) > maxDirectDownloadSize) {
                // mobile, file size > max size.

                PrintLog.printSingleLog("sds","downloadfile // 1");

                if ( FormatUtil.parseLongOrZero(attachFile.getFileSize()) == existedSize ) {

                    PrintLog.printSingleLog("sds","downloadfile // 1 open ");
                    String file_name = this.attachFile.getFileName();
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10+ filePath is rebuilt only for logging and for error text;
                        // the file itself is opened through fileUri.
                        filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + attachFile.getFileName();
                    }
                    openDownloadedFile(file_name, filePath,fileUri);

                } else {

                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && fileUri != null ) {
                        activity.getContentResolver().delete(fileUri, null, null);
                        activity.getContentResolver().update(fileUri, null, null, null);
                        PrintLog.printSingleLog("sds","downloadfile // 1 file delete and update");
                    }

                    PrintLog.printSingleLog("sds","downloadfile // 1 download ");

                    // Skips starting a fetch when this serial number is already listed as in
                    // progress and shows DOWN_MSG_006 instead.
                    if(!isDownloading(attachFile.getAttachSerialNo())) {

                        new MaterialDialog.Builder(activity)
                                .title("알림")
                                .content(R.string.DOWN_MSG_011)
                                .positiveText(android.R.string.ok)
                                .onPositive((dialog, which) -> retryDownload(dialog, which))
                                .negativeText(android.R.string.cancel)
                                .show();
                    }else {
                        Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_006), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // wifi or (mobile & file size < max size).
                PrintLog.printSingleLog("sds","downloadfile // 2 // existingFileLength >> " + existedSize + " // getFILE_SIZE >> " + attachFile.getFileSize());

                // A size match counts as already downloaded, so the stored copy is opened instead
                // of being fetched again.
                if ( FormatUtil.parseLongOrZero(attachFile.getFileSize()) == existedSize ) {
                    PrintLog.printSingleLog("sds","downloadfile // 2 downloadFileOpen");
                    String file_name = this.attachFile.getFileName();

                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                        filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + attachFile.getFileName();
                    }
                    openDownloadedFile(file_name, filePath,fileUri);

                } else {

                    PrintLog.printSingleLog("sds","downloadfile // 2 download ");

                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && fileUri != null ) {
                        activity.getContentResolver().delete(fileUri, null, null);
                        activity.getContentResolver().update(fileUri, null, null, null);
                        PrintLog.printSingleLog("sds","downloadfile // 2 file delete and update");
                    }

                    if(!isDownloading(attachFile.getAttachSerialNo())) {
                        downloadFromServer();
                    }else {
                        Toast.makeText(activity,activity.getString(R.string.DOWN_MSG_006),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception on this path, for example the IOException from resolveInDirectory,
            // ends in the DOWN_MSG_003 toast.
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_003), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFromServer(){
        // Shows the start toast before DownloadAsync runs; the callback below then decides between
        // the completion and failure feedback.
        Toast.makeText(activity,activity.getString(R.string.DOWN_MSG_001),Toast.LENGTH_SHORT).show();    // start download

        new DownloadAsync(activity, attachFile.getAttachUrl(), attachFile.getFileName(), attachFile.getAttachSerialNo(), FormatUtil.parseLongOrZero(attachFile.getFileSize()), isImageFile(attachFile.getFileName()), new DownloadAsync.Callback() {
            @Override
            public void onSuccess(boolean alreadyExists, String filePath, Uri fileUri, String file_name, int notiId) {
                // Unless alreadyExists, a completion notification and toast are shown first. The
                // file is opened in both cases.
                if(!alreadyExists) {
                    NotificationUtils.showDoneNotification(activity,
                            activity.getResources().getString(R.string.COMM_A_044) + "\n" + file_name, null,
                            notiId);
                    Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_002), Toast.LENGTH_SHORT).show();
                }
                openDownloadedFile(file_name, filePath, fileUri);
            }

            @Override
            public void onFailure(int notiId) {
                // Reuses the notification id passed to the callback, presumably replacing that
                // download's progress notification with an error notification.
                NotificationUtils.showErrorNotification(activity,
                        activity.getResources().getString(R.string.COMM_A_046), null, notiId);
                Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_003), Toast.LENGTH_SHORT).show();
            }
        }).execute(new Unit[0]);
    }

    /**
     * Expects download to have set activity beforehand; on Android 10+ it needs a non-null
     * fileUri, and below that it needs filePath.
     */
    public void openDownloadedFile(String file_name, String filePath, Uri fileUri){
        Intent intent = null;
        boolean isDocument = false;

        try {
            intent = new Intent(Intent.ACTION_VIEW);
            String contentType = "";
            // setFlags runs before the later addFlags calls, so the read-URI grant added further
            // down is kept.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (filePath != null)
                PrintLog.printSingleLog("sds", "downloadFileOpen // filePath >> " + filePath);

            if ( fileUri != null)
                PrintLog.printSingleLog("sds", "downloadFileOpen // fileUri >> " + fileUri);

            // The first matching check wins; the MIME type chosen here is used as the intent type
            // only below Android N, because from N on it is replaced by the ContentResolver's
            // type. Its other roles are to turn away unknown extensions and to set isDocument.
            if(isExcelFile(file_name)) {
                PrintLog.printSingleLog("sds", "excel ");
                contentType = "application/vnd.ms-excel";
                isDocument = true;
            }
            else if(isPowerPointFile(file_name)) {
                PrintLog.printSingleLog("sds", "powerpoint ");
                contentType = "application/vnd.ms-powerpoint";
                isDocument = true;
            }
            else if(isWordFile(file_name)) {
                PrintLog.printSingleLog("sds", "msword ");
                contentType = "application/msword";
                isDocument = true;
            }
            else if(isHwpFile(file_name)){
                PrintLog.printSingleLog("sds", " haansofthwp");
                contentType = "application/haansofthwp";
                isDocument = true;
            }
            else if(isPdfFile(file_name)) {
                PrintLog.printSingleLog("sds", "pdf ");
                contentType = "application/pdf";
                isDocument = true;
            }
            else if(isImageFile(file_name)) {
                PrintLog.printSingleLog("sds", "image ");
                contentType = "image/*";
            }
            else if(isMp3File(file_name)) {
                PrintLog.printSingleLog("sds", "mp3 ");
                contentType = "audio/*";
            }
            else if(isMp4File(file_name)) {
                PrintLog.printSingleLog("sds", "mp4 ");
                contentType = "video/*";
            }
            else if (getExtension(file_name).toLowerCase().equalsIgnoreCase("txt")) {
                PrintLog.printSingleLog("sds", "txt ");
                contentType = "text/*";
            }
            else {
                PrintLog.printSingleLog("sds", " else ");
                String strApp = String.format(activity.getString(R.string.downloaded_file_open_fail),
                        getExtension(file_name));

                Toast.makeText(activity,strApp,Toast.LENGTH_SHORT).show();
                return;
            }

            // No viewer is launched for an activity that is already finishing.
            if (activity.isFinishing()) {
                return;
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  ) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // On Android 10+ the MediaStore URI found or returned by DownloadAsync is opened
                // directly, and the provider supplies its MIME type.
                contentType = activity.getContentResolver().getType(fileUri);
                intent.setDataAndType(fileUri, contentType);
            }else {
                File file = new File(filePath);
                // Asks the media scanner to index the file before it is opened, so the file shows
                // up in the shared media store.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Uses the same FileProvider authority as DownloadActivity; the grant flag
                    // added above lets the receiving app read the content URI.
                    Uri contentUri = FileProvider.getUriForFile(activity, "team.flow.GTalkEnt.provider", file);
                    contentType = activity.getContentResolver().getType(contentUri);
                    intent.setDataAndType(contentUri, contentType);
                }
                else {
                    fileUri = Uri.fromFile(file);
                    intent.setDataAndType(fileUri, contentType);
                }
            }

            activity.startActivity(intent);

        } catch (ActivityNotFoundException e) {

            String text = "";

            // Only spreadsheet, presentation, word-processor, hwp and PDF files get the dialog
            // that offers a viewer app from the app store.
            if(isDocument){
                text = activity.getString(R.string.downloaded_file_open_fail_pdf);
                // The message uses the extension of filePath, not of file_name.
                text = String.format(text, getExtension(filePath));
                new MaterialDialog.Builder(activity).title(R.string.menu_notification)
                        .content(text).positiveText(R.string.text_confirm).negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.infraware.office.link"));
                                activity.startActivity(intent);
                            }
                        }).show();

            }else{
                text = String.format(activity.getString(R.string.downloaded_file_open_fail), getExtension(filePath));
                new MaterialDialog.Builder(activity).title(R.string.menu_notification)
                        .content(text).positiveText(R.string.text_confirm).show();
            }

        } catch (Exception e) {
            ErrorUtils.reportException(e);
        }
    }

    /**
     * 모바일 네트워크에서 30MB 를 넘는 파일은 먼저 확인 창을 띄운다.
     * 파일이 이미 다운로드 되어있는지를 확인하고
     * 되어있다면 바로 열기 , 안되어있다면 다운로드를 받는다.
     */
    public void download(Activity _activity, AttachFileItem _attachFile){
        // Both fields are overwritten on every call, so callbacks still pending from an earlier
        // call on this instance will use the newer activity and attachment.
        activity = _activity;
        attachFile = _attachFile;

        // On a non-Wi-Fi network, a file larger than 31,457,280 bytes needs confirmation, and
        // downloadFile runs only if the user confirms; Cancel just closes the dialog.
        if(!NetworkUtils.Companion.isWifiConnected(activity)
                && FormatUtil.parseLongOrZero(attachFile.getFileSize()) > maxDirectDownloadSize) {
            // mobile, file size > max size.

            new MaterialDialog.Builder(activity)
                    .title(R.string.text_alert_title_noti)
                    .content(R.string.text_30mb_content)
                    .positiveText(R.string.text_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            downloadFile();
                        }
                    })
                    .negativeText(R.string.text_cancel)
                    .show();
        } else {
            // wifi or (mobile & file size < max size).
            downloadFile();
        }
    }
}
