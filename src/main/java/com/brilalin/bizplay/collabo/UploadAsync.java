/*
 * Uploads one file, or one image plus a generated thumbnail, as a multipart form and reports the
 * server's reply through Callback. The constructor stores its inputs and starts the work at once.
 * startUpload runs uploadFile on an RxJava IO thread and delivers the outcome on the main thread
 * to onUploadResult or onUploadError; each of them calls the callback and then disposes the
 * subscription. Before images are sent, uploadFile writes any EXIF rotation into a JPEG in the
 * cache directory, converts HEIF or HEIC to JPEG, and writes a thumbnail to the cache. uploadFile
 * returns null for any failure, and the callback then reports it as onFailure.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.tran.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadAsync {
    /**
     * The Activity is held weakly so that a running upload does not keep it alive; every context
     * lookup below goes through activityRef.get().
     */
    private WeakReference<Activity> activityRef;
    private String filePath = "", mimeType = "";
    private Uri fileUri = null;
    private boolean isImage;
    /**
     * The constructor always sets this to "0", and it is sent as the ITEM_SEQ_NO form field.
     */
    private String itemSeqNo = "";
    private Callback callback;
    private OkHttpClient httpClient;
    /**
     * startUpload assigns this, and both result handlers dispose it after they call the callback.
     */
    private Disposable uploadDisposable = null ;

    /**
     * Building an instance starts the upload; no separate start call exists. mimeType may be null
     * or empty, and uploadFile then resolves it.
     */
    public UploadAsync(Activity activity, String filePath, Uri fileUri, String mimeType, boolean isImage, Callback callback) {
        activityRef = new WeakReference<>(activity);
        this.filePath = filePath;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.isImage = isImage;
        itemSeqNo = "0";
        this.callback = callback;
        httpClient = OkHttpClientUtils.createClient();
        startUpload();
    }


    /**
     * This is the callable that runs on the IO scheduler, and it returns whatever uploadFile
     * produced.
     */
    private String runUpload() {
        return uploadFile()
                ;
    }


    /**
     * Runs on the main thread because of observeOn. A non-null value is the raw response body from
     * the server.
     */
    private void onUploadResult(String str) {
        if (str == null ) {
            callback.onFailure();
        } else {
            callback.onSuccess(str);
        }
        uploadDisposable.dispose();
    }

    /**
     * Receives anything the pipeline signals as an error. The caller sees it the same way as a
     * null result.
     */
    private void onUploadError(Throwable t) {
        callback.onFailure();
        uploadDisposable.dispose();
    }


    /**
     * Returns the response body when the HTTP status is successful. Returns null when the file
     * cannot be read, when the status is not successful, or when any exception is caught at the
     * bottom.
     */
    private String uploadFile() {

        try {
            File fileOrg = null;
            File fileThumbnail = null;
            String fileName = "";

            int filePixelWidth = 0;
            int filePixelHeight = 0;

            // fileUri.toString() is called unconditionally, so a null fileUri throws here and the
            // catch below turns that into a null result.
            PrintLog.printSingleLog("sds", "doInBackground // fileURI >> " + fileUri.toString());

            if (isImage) {
                // For images, the Uri's string form is used directly as a file path. If it does
                // not name a readable file, the canRead check below returns null.
                fileOrg = new File(String.valueOf(fileUri));

                // mimeType이 없으면 MediaStore에서 가져온다.
                if (mimeType == null || mimeType.isEmpty()) {
                    // The MediaStore lookup is used only when the caller passed no MIME type.
                    Uri uri = FilePathUtil.getMediaStoreImageUri(activityRef.get(), fileOrg);
                    mimeType = activityRef.get().getContentResolver().getType(uri);
                }
            } else {
                // For non-images, filePath is the file to upload. If it does not exist yet, the
                // content behind fileUri is copied into it first.
                fileOrg = new File(filePath);
                PrintLog.printSingleLog("sds", "doInBackground // file.exists() >> " + fileOrg.exists());
                if (!fileOrg.exists()) {
                    try (InputStream inputStream = activityRef.get().getContentResolver().openInputStream(fileUri);
                         OutputStream outputStream = new FileOutputStream(fileOrg)) {
                    // The copy buffer is 1024*50 = 51200 bytes, and each read fills at most that
                    // much.
                    byte[] buffer = new byte[1024*50];
                    int length;

                    // read returns -1 at the end of the stream, which ends the copy loop.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }

                    outputStream.close();
                    inputStream.close();
                    }
                }
            }

            PrintLog.printSingleLog("sds", "doInBackground // file.canRead() >> " + fileOrg.canRead());

            // An unreadable file stops the upload before anything is sent.
            if (!fileOrg.canRead()) {
                return null;
            }
            fileName = fileOrg.getName();

            if (isImage) {
                // 이미지 회전 정보 체크
                int degree = 0;
                ExifInterface exifInterface = new ExifInterface(new File(fileOrg.getAbsolutePath()).getAbsolutePath());
                int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three pure rotations set a degree. Normal, flipped and transposed
                // orientations leave it at 0, so those images are not re-encoded.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }

                Bitmap fileBitmap;
                // Only rotated images are decoded in full and re-encoded. For example, a 4000x3000
                // photo tagged ROTATE_90 becomes a 3000x4000 bitmap, so WIDTH 3000 and HEIGHT 4000
                // are sent.
                if (degree != 0) {
                    // 이미지 회전 없으면 건너뜀

                    fileBitmap = BitmapFactory.decodeFile(fileOrg.getAbsolutePath());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);

                    Bitmap tempBitmap = Bitmap.createBitmap(fileBitmap, 0, 0, fileBitmap.getWidth(), fileBitmap.getHeight(), matrix, true);
                    filePixelWidth = tempBitmap.getWidth();
                    filePixelHeight = tempBitmap.getHeight();

                    // 회전한 bitmap을 파일로 변환
                    fileOrg = new File(activityRef.get().getCacheDir(), fileName);
                    // fileOrg now points to a copy in the cache directory with the same name, and
                    // the source file is left as it was.
                    fileOrg.createNewFile();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The JPEG is encoded at quality 100 into memory, then written to the cache
                    // file in one write.
                    tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*quality*/, bos);
                    byte[] bitmapData = bos.toByteArray();

                    //write the bytes in file
                    FileOutputStream fos = new FileOutputStream(fileOrg);
                    fos.write(bitmapData);
                    fos.flush();
                    fos.close();

                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no pixels are allocated. decodeFile returns
                    // null in this mode, and only outWidth and outHeight are used.
                    options.inJustDecodeBounds = true;
                    fileBitmap = BitmapFactory.decodeFile(fileOrg.getAbsolutePath(), options);

                    filePixelWidth = options.outWidth;
                    filePixelHeight = options.outHeight;
                }
            }

            // This fallback covers non-images and images for which MediaStore gave no type. The
            // extension of the Uri string is lowercased and looked up, for example "report.PDF"
            // gives "pdf" and then "application/pdf".
            if (mimeType == null || mimeType.isEmpty()) {
                String strMimeType;
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());

                strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
                mimeType = strMimeType ;
            }

            // If mimeType is still null here, equals throws, and the catch returns null. HEIF and
            // HEIC files are re-encoded as JPEG so that the server receives image/jpeg.
            if (mimeType.equals("image/heif") || mimeType.equals("image/heic")) {

                Bitmap fileBitmap = BitmapFactory.decodeFile(fileOrg.getAbsolutePath());
                // 2. cache dir에 이미지 형식 변환 파일 jpg로 변환

                fileName = fileOrg.getName().substring(0, fileOrg.getName().lastIndexOf("."));
                // The cache path is built from the name without its extension. fileOrg and
                // fileName are switched to the converted file, so the rotated or original file is
                // no longer used.
                fileOrg = new File(CommonUtil.getCacheImagePath(activityRef.get(), fileName));

                // Any file left from an earlier upload with the same name is removed before the
                // new one is written.
                if (fileOrg.exists()) {
                    fileOrg.delete();
                }

                FileOutputStream fos = new FileOutputStream(fileOrg);
                try {
                    fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
                // The thumbnail part below also takes this type.
                mimeType = "image/jpeg";
                fileName = fileOrg.getName();
            }


            // The thumbnail keeps the aspect ratio and caps the longer side at 800 px. For
            // example, a 4000x3000 file decodes at 2000x1500, and since its width is over 800 it
            // becomes 800 x (800*1500/2000) = 800x600. A square image takes the height branch.
            if (isImage) {

                fileName = fileOrg.getName();
                //1. 원본 파일 이미지 로딩
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sample size 2 decodes at half width and half height, using about a quarter of
                // the pixel memory.
                options.inSampleSize = 2;
                Bitmap originBitmap = BitmapFactory.decodeFile(fileOrg.getAbsolutePath(), options);
                // 2. thumbnail 이미지 생성 (ThumbnailUtils 사용)
                Bitmap thumbnail = null;

                //2.1 가로가 긴 경우
                if (originBitmap.getWidth() > originBitmap.getHeight()) {

                    //2.1.1 thumbnail 최대 width가 800 보다 클 경우
                    if (originBitmap.getWidth() > 800) {

                        // Multiplying before the integer division keeps precision, and the result
                        // is truncated toward zero.
                        thumbnail = ThumbnailUtils.extractThumbnail(originBitmap, 800, 800 * originBitmap.getHeight() / originBitmap.getWidth());

                    } else {
                        // Images already within 800 px keep their decoded size.
                        thumbnail = ThumbnailUtils.extractThumbnail(originBitmap, originBitmap.getWidth(), originBitmap.getHeight());
                    }

                } else {
                    //2.2 세로가 긴 경우
                    //2.2.1 thumbnail 최대 height가 800 보다 클 경우
                    if (originBitmap.getHeight() > 800) {
                        thumbnail = ThumbnailUtils.extractThumbnail(originBitmap, 800 * originBitmap.getWidth() / originBitmap.getHeight(), 800);

                    } else {
                        thumbnail = ThumbnailUtils.extractThumbnail(originBitmap, originBitmap.getWidth(), originBitmap.getHeight());
                    }
                }

                // fileName must contain a '.'. Otherwise lastIndexOf gives -1, substring throws,
                // and the upload ends with a null result.
                fileThumbnail = new File(CommonUtil.getCacheThumbnailPath(activityRef.get(), fileName.substring(0, fileName.lastIndexOf("."))));

                PrintLog.printSingleLog("sds", "thumbnail.exists() >> " + fileThumbnail.exists());
                PrintLog.printSingleLog("sds", "thumbnail filePath >> " + fileThumbnail.getAbsolutePath());

                // A thumbnail left from an earlier upload with the same base name is replaced.
                if (fileThumbnail.exists()) {
                    fileThumbnail.delete();
                }
                FileOutputStream fos = new FileOutputStream(fileThumbnail);

                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                //3. 원본 이미지 리사이징 없이 전송
            }
            // The base name gets "_thumb" before the extension, for example "IMG_1.jpg" becomes
            // "IMG_1_thumb.jpg". Non-images get an empty name and send no thumbnail part.
            String thumbnailFileName = isImage ? fileName.replace(fileName.substring(0, fileName.lastIndexOf(".")), fileName.substring(0, fileName.lastIndexOf(".")) + "_thumb") : "";
            // The file name is sent URL-encoded as UTF-8, so a space becomes "+" and non-ASCII
            // characters become %XX escapes. The thumbnail name is sent as it is.
            String encodedFileName = URLEncoder.encode(fileName, "UTF-8");


            MultipartBody multipartBody ;
            MultipartBody.Builder multipartBuilder ;
            // The image form has seven parts: USER_ID, RGSN_DTTM, FILE, THUMB_IMG_FILE,
            // ITEM_SEQ_NO, WIDTH and HEIGHT. The non-image form has four parts: USER_ID,
            // RGSN_DTTM, FILE and ITEM_SEQ_NO.
            if (isImage) {

                PrintLog.printSingleLog("sds", "doInBackground // file      size >> " + fileOrg.length());
                PrintLog.printSingleLog("sds", "doInBackground // thumbnail size >> " + fileThumbnail.length());

                PrintLog.printSingleLog("sds", "doInBackground // file      path >> " + fileOrg.getAbsolutePath());
                PrintLog.printSingleLog("sds", "doInBackground // thumbnail path >> " + fileThumbnail.getAbsolutePath());

                multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                        .addFormDataPart("RGSN_DTTM", BizPref.Config.getRegisterDateTime(activityRef.get()))
                        .addFormDataPart("FILE", encodedFileName,
                                RequestBody.create(MediaType.parse(mimeType), fileOrg))
                        .addFormDataPart("THUMB_IMG_FILE", thumbnailFileName,
                                RequestBody.create(MediaType.parse(mimeType), fileThumbnail))
                        .addFormDataPart("ITEM_SEQ_NO", itemSeqNo)
                        .addFormDataPart("WIDTH", String.valueOf(filePixelWidth))
                        .addFormDataPart("HEIGHT", String.valueOf(filePixelHeight))
                ;

            } else {
                multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                        .addFormDataPart("RGSN_DTTM", BizPref.Config.getRegisterDateTime(activityRef.get()))
                        .addFormDataPart("FILE", encodedFileName,
                                RequestBody.create(MediaType.parse(mimeType), fileOrg))
                        .addFormDataPart("ITEM_SEQ_NO", itemSeqNo)
                ;
            }

            multipartBody = multipartBuilder.build();
            // The wrapper counts the bytes as OkHttp writes the body and reports the running total
            // against the total length.
            RequestBody requestBody = new CountingRequestBody(multipartBody, new CountingRequestBody.Listener() {
                public void onProgress(long progress, long max) {
                }
            });
            requestBody = MultipartBody.Part.createFormData("UPLOAD", encodedFileName, requestBody).body(); // 서버에서 사용되는 파라미터명은 "UPLOAD"

            // The endpoint name is appended directly to the configured base URL, so that base must
            // supply any separator.
            Request request = new Request.Builder()
                    .url(BizPref.Config.getBizUrl(activityRef.get()) + "FLOW_UPLOAD_C001.jct")
                    .header("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17")
                    .post(requestBody)
                    .build()
                    ;
            // This synchronous call is acceptable because uploadFile runs on the IO scheduler, not
            // the main thread.
            Response response = httpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                PrintLog.printSingleLog("sds", "uploadasync // response.isSuccessful() >> true ");
                // After a successful image upload, the cached thumbnail is deleted. The MediaStore
                // row whose DATA column equals the CommonUtil.getFlowPicturePath path for the base
                // name is also removed.
                if (isImage) {
                    Uri thumbnailUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    fileThumbnail.delete();
                    String selection = MediaStore.Images.Media.DATA + " =?";
                    String[] args = new String[]{
                            CommonUtil.getFlowPicturePath(fileName.substring(0, fileName.lastIndexOf(".")))
                    };
                    activityRef.get().getContentResolver().delete(thumbnailUri, selection, args);
                }
                // string() reads the whole body and closes it, so the explicit close below is
                // needed only on the non-success path.
                String responseValue = response.body().string();
                PrintLog.printSingleLog("sds", "uploadasync // responseValue >> " + responseValue);
                return responseValue;
            }
            response.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The subscription is kept in uploadDisposable so both result handlers can call dispose() on it.
     */
    private void startUpload() {
        // self is the instance the callable and the two method references below are bound to.
        UploadAsync self = this ;
        // uploadFile runs on Schedulers.io(), and both handlers run on the Android main thread.
        uploadDisposable =
                Observable.fromCallable(() -> self.runUpload())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(self::onUploadResult
                                ,self::onUploadError
                                );
    }






    /**
     * A RequestBody wrapper that passes through the delegate's content type, length and bytes. It
     * routes the writes through CountingSink, which reports progress to the listener after each
     * chunk.
     */
    private static class CountingRequestBody extends RequestBody {

        public interface Listener {
            void onProgress(long progress, long max) ;
        }

        private final RequestBody delegate;
        private final Listener listener;

        public CountingRequestBody(RequestBody delegate, Listener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return this.delegate.contentType();
        }

        @Override
        public long contentLength() {
            // -1 is OkHttp's value for an unknown length, and it is returned when the delegate
            // throws while measuring.
            long result = -1 ;
            try {
                result = this.delegate.contentLength();
            } catch(IOException ex) {
                ex.printStackTrace();
            }
            return result ;
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // The delegate writes into a buffer over the counting sink. Without the flush, bytes
            // still in that buffer would never reach the counting sink or the real sink.
            BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
            this.delegate.writeTo(bufferedSink);
            bufferedSink.flush();
        }

        /**
         * An inner class, so it can reach the enclosing body's listener and contentLength.
         */
        final class CountingSink extends ForwardingSink {

            private long bytesWritten = 0;

            CountingSink(Sink delegate) {
                super(delegate);
            }

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Progress accumulates across writes. For example, three 8192-byte chunks report
                // 8192, 16384 and 24576, each against contentLength(), which is asked for again on
                // every write.
                listener.onProgress(bytesWritten, CountingRequestBody.this.contentLength());
            }
        }
    }

    /**
     * Called on the main thread. A single upload reaches at most one of these two methods.
     */
    public interface Callback {
        void onSuccess(String responseValue) ;
        void onFailure() ;
    }
}
