/*
 * Hosts the channel web service in a WebView, with a native header that shows the signed-in user's
 * profile. onCreate configures the WebView and then requests the profile through ComTran:
 * msgTrSend sends it, msgTrRecv receives the reply and bindProfile fills the header. It then loads
 * a home URL built from stored preferences. The WebView's clients pass tel, sms, intent and market
 * links to other apps, show JavaScript alerts as dialogs, start system downloads and answer file
 * inputs with a chooser offering the camera or a file picker. The file and download flows keep
 * state across calls in filePathCallback, cameraPhotoPath and the pending download fields until
 * the permission or chooser results arrive.
 */
package com.brilalin.bizplay.collabo.enage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 채널 화면을 인터넷 화면과 연결
 */
public class ChannelActivity extends BaseActivity  implements BizInterface, View.OnClickListener {
    /**
     * Created in onCreate with this activity as both context and BizInterface receiver, so replies
     * to msgTrSend come back through msgTrRecv, msgTrError or msgTrCancel.
     */
    private ComTran comTran;

    /**
     * Makes an empty JPEG file in the shared Pictures directory for the camera to write into. The
     * name is JPEG_, a yyyyMMdd_HHmmss timestamp, an underscore and a random suffix from
     * createTempFile, then .jpg. Any failure is caught and null is returned, and launchFileChooser
     * then drops the camera option.
     */
    private File createImageFile() throws IOException {
        File imageFile = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Fills the header from the profile reply: a photo cropped to a circle with a placeholder
     * while it loads, the name and job title, and the status. Tapping the profile area opens the
     * user's own name card, seeded with name, email and phone from this reply. The listener is
     * replaced on each call, so it uses the latest reply.
     */
    private void bindProfile(TX_COLABO2_USER_PRFL_R002_RES profile){
        try {
            Glide.with(this).load(profile.getPrflPhtg())
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.person_icon_circle)
                    .into(ivMyPhoto);

            tvMyName.setText(profile.getFlnm()+ " " +profile.getJbclNm());
            // A null status throws inside setMyStatus's switch and lands in the catch below, so
            // the click listener is not set on that call.
            setMyStatus(profile.getStatus());
            // 상태바 바인딩

            llProfileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        NameCardDefaultValue nameCardDefaultValue = new NameCardDefaultValue();
                        nameCardDefaultValue.name = profile.getFlnm();
                        nameCardDefaultValue.email = profile.getEml();
                        nameCardDefaultValue.phone = profile.getClphNo();

                        Extra_NameCard extra = new Extra_NameCard(ChannelActivity.this);
                        // The card is addressed by the stored user id and registration time rather
                        // than by fields of the reply, and both flags are set to Y.
                        extra.param.setTargetUserId(BizPref.Config.getUserId(ChannelActivity.this));
                        extra.param.setTargetRgsnDttm(BizPref.Config.getRegisterDateTime(ChannelActivity.this));
                        extra.param.setMyCardYn("Y");
                        extra.param.setEditYn("Y");
                        ParticipantNameCardPopup popup = new ParticipantNameCardPopup(ChannelActivity.this, extra);
                        popup.setDefaultValue(nameCardDefaultValue);
                        popup.show(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorUtils.reportException(e);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    //region 파일 다운로드
    private void startDownload(String url, String userAgent, String contentDisposition, String mimeType){
        // Enqueues a system download for a link the WebView could not display, using the page's
        // cookies and user agent so the request carries the same session. Any failure, including a
        // null url, is only logged and the user sees no message.
        try {
            // The name is guessed from the URL, Content-Disposition and MIME type and then
            // URL-decoded; for example report%20v2.pdf becomes report v2.pdf.
            String filename= URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimeType), "UTF-8");
            filename = filename.replace("\"","");
            // Decoding can bring back slashes from %2F, so only the last path segment is kept; a
            // decoded ../x.pdf is saved as x.pdf inside Downloads.
            filename = new File(filename).getName();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
            request.addRequestHeader("User-Agent", userAgent);
            request.allowScanningByMediaScanner();
            request.setTitle(filename);
            request.setDescription(url);
            request.setMimeType(mimeType);
            // The notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(getApplicationContext(), "Downloading " + filename, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region 파일 선택
    private final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * These codes are what handlePermissionRequest results are compared against, and they are also
     * the cases handled in onRequestPermissionsResult.
     */
    private final int REQUEST_STORAGE_PERMISSION = 2;
    private final int REQUEST_DOWNLOAD_PERMISSION = 3;
    /**
     * The file: form of the last file created for the camera. parseResultUri falls back to it when
     * the chooser returns no data, which is how a camera capture is recognised.
     */
    private String cameraPhotoPath;

    /**
     * Builds a system chooser whose main entry is a picker for any openable file. When a camera
     * app exists and a temp file could be made, it also offers a camera entry that writes to that
     * file. The result reaches handleActivityResult through fileChooserLauncher. A failure here is
     * only logged and filePathCallback stays unanswered.
     */
    private void launchFileChooser(){
        try {
            // Camera.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // PhotoPath carries the previous capture path, because cameraPhotoPath is only
                    // updated a few lines below.
                    takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    // The camera receives a URI from FilePathUtil with read and write grants,
                    // while cameraPhotoPath keeps the file: form that is later returned to the
                    // page.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FilePathUtil.getFileUri(this, photoFile.getAbsolutePath()));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // With no file to write into, the camera entry is left out rather than
                    // offered.
                    takePictureIntent = null;
                }
            }

            // Filesystem.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");

            Intent[] intentArray;//chooser 에 사용할 부가 옵션 배열 생성
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[]{};
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            // EXTRA_INITIAL_INTENTS places the camera option beside the picker; an empty array
            // leaves only the picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            fileChooserLauncher.launch(chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the result URI. The picker's data string is used when it is present. With no data or
     * an empty string, the camera path is used instead. Returns null when neither is available.
     */
    private Uri parseResultUri(Intent data){
        String results = null;
        // check if the file is captured.
        if (data == null || TextUtils.isEmpty(data.getDataString())) {
            if (cameraPhotoPath != null) { // capture image or video is exist
                results = cameraPhotoPath;
            }
        } else {
            results = data.getDataString();
        }
        Uri uri = null;
        if (results != null) {
            uri = Uri.parse(results);
        }
        return uri;
    }
    /**
     * The WebView's waiting file-input callback. Each callback gets one onReceiveValue: null on
     * denial or cancel, or one URI on success. The field is then cleared, so the next request
     * starts fresh.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result)
    );
    //endregion

    private void showMyProfile(){
        // Shows the profile header in place of the search bar, then requests the profile. The
        // header is only filled when the reply reaches msgTrRecv.
        findViewById(R.id.organization_my_profile).setVisibility(View.VISIBLE);
        flTopSearch.setVisibility(View.GONE);
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    /**
     * Enables JavaScript, DOM storage, a wide viewport fitted to the screen, pinch zoom without
     * on-screen buttons, windows opened by script, and mixed content. It installs InsideBrowser
     * for navigation and a chrome client for alerts, progress and file inputs.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void configureWebView(){
        WebSettings setting = mWebView.getSettings();

        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false); // 하단 확대 축소
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setWebViewClient(new InsideBrowser());
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength){
                try{
                    // The download starts now only when handlePermissionRequest returns
                    // REQUEST_DOWNLOAD_PERMISSION. Otherwise the arguments are parked, and
                    // onRequestPermissionsResult starts the download when that code is granted.
                    // Only one download can wait; a newer one overwrites the fields.
                    if(handlePermissionRequest(REQUEST_STORAGE_PERMISSION, REQUEST_DOWNLOAD_PERMISSION) == REQUEST_DOWNLOAD_PERMISSION){
                        startDownload(url, userAgent, contentDisposition, mimeType);
                    }
                    else {
                        pendingDownloadUrl = url;
                        pendingUserAgent = userAgent;
                        pendingContentDisposition = contentDisposition;
                        pendingMimeType = mimeType;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // No dialog is shown while the activity is finishing; returning false leaves the
                // alert to the WebView's default handling.
                if (isFinishing()) { return false; }

                // The dialog cannot be cancelled, so the page waits until OK confirms the
                // JsResult.
                AlertDialog dialog = new AlertDialog.Builder(ChannelActivity.this)
                        .setTitle(getString(R.string.text_notification)) //알림
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 확인 눌릴시 처리
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create();

                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);  // progress bar 상태 값 업데이트
                // The bar hides at 100, and onPageStarted shows it again for the next load.
                if(newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams){
                try{
                    // A callback that is still waiting gets an empty array before it is replaced,
                    // so it is not left open.
                    if (ChannelActivity.this.filePathCallback != null) {
                        ChannelActivity.this.filePathCallback.onReceiveValue(new Uri[]{});
                    }
                    ChannelActivity.this.filePathCallback = filePathCallback;

                    // Because of the short-circuit, the storage check only runs after the camera
                    // check passes, and the chooser opens only if both pass. Otherwise
                    // onRequestPermissionsResult continues or cancels the flow. Returning true
                    // tells the WebView that the callback will be answered.
                    if(handlePermissionRequest(cameraRequestCode, REQUEST_CAMERA_PERMISSION) == REQUEST_CAMERA_PERMISSION &&
                            handlePermissionRequest(REQUEST_STORAGE_PERMISSION, REQUEST_STORAGE_PERMISSION) == REQUEST_STORAGE_PERMISSION){
                        launchFileChooser();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * Parses an intent: URI, adds the browsable category, and clears the component and selector.
     * The intent then resolves only by its action, data and package, never by a named component.
     */
    private Intent parseBrowsableIntent(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Decides for each link whether this WebView loads it or another app handles it.
     */
    private class InsideBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if(url.startsWith("sms:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if(url.startsWith("intent://")) {
                    if (url.startsWith("intent://launch")) {
                        Intent intent = parseBrowsableIntent(url);
                        PackageManager packageManager = view.getContext().getPackageManager();
                        String packageName = intent.getPackage();
                        // The launch intent only checks that the app is installed. When it is null
                        // the store page opens; otherwise the parsed intent is started, not the
                        // launch intent.
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);

                        if (launchIntent == null) {
                            String storeUrl = "market://details?id=" + packageName;
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                            startActivity(storeIntent);
                        } else {
                            view.getContext().startActivity(intent);
                        }

                        return true;
                    } else {
                        String appLinkUrl = DeepLinkUtils.handleIntentUrl(ChannelActivity.this, url);
                        if (appLinkUrl != null && appLinkUrl.startsWith("market://")) {
                            try {
                                Intent intent = parseBrowsableIntent(appLinkUrl);
                                view.getContext().startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null appLinkUrl also reaches this branch and is passed to loadUrl.
                            view.loadUrl(appLinkUrl);
                            return true;
                        }
                    }

                } else if(url.startsWith("market://")) {
                    try {
                        Intent intent = parseBrowsableIntent(url);
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // A market: link that fails to start falls through to loading the URL in
                        // this WebView.
                        e.printStackTrace();
                    }
                }

                view.loadUrl(url);
                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 웹뷰에서 URL 로딩 처리 허용
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE); //웹뷰 로드 시작시 상단 프로그래스바 표시
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * Answers the waiting file input with one URI when the result is OK and a URI was found, and
     * with null otherwise. Nothing happens when no callback is waiting, for example after a
     * permission denial has already answered it.
     */
    private void handleActivityResult(androidx.activity.result.ActivityResult result){
        if(filePathCallback == null) return;

        Uri uri = result.getResultCode() == RESULT_OK ? parseResultUri(result.getData()) : null;
        Uri[] uris = uri != null ? new Uri[]{uri} : null;
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before configureWebView and showMyProfile use them,
        // and comTran exists before showMyProfile sends the first request.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.channel_activity);
            ButterKnife.bind(this);
            comTran = new ComTran(this, this);

            // 웹뷰 설정 적용
            configureWebView();

            showMyProfile();
            // The user id, session key and device id go into the query; onClick removes auth_str
            // before handing the URL to an external browser.
            mHomeUrl = BizPref.Config.getChannelServerUrl(this) + "/index.aspx"
                    + "?user_email=" + BizPref.Config.getUserId(this)
                    + "&auth_str=" + BizPref.Config.getSessionKey(this)
                    + "&duid=" + BizPref.Config.getDeviceId(this);
            mWebView.loadUrl(mHomeUrl);

            // A profile change reported to this activity sends the same request again, and the
            // reply rebinds the header.
            setProfileUpdateListener(new BaseActivity.RequestProfileUpdateListener() {
                @Override
                public void onProfileUpdate(int code) {
                    msgTrSend("COLABO2_USER_PRFL_R002");
                }
            });

            setupKeyboardListener();

            refreshBottomMenu();

            // Only the chatting count is shown on this screen; the other counts are ignored.
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String summaryCount, String chattingCount, String mailCount, boolean issueCount) {
                    try {
                        if(findViewById(R.id.bottomMenuBar) != null){
                            UIUtils.setBadgeCount(findViewById(R.id.tv_ChattingBadgeCount), chattingCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            flTopBrowserOpen.setVisibility(View.VISIBLE);

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Download arguments held while the permission is requested, read back by the
     * REQUEST_DOWNLOAD_PERMISSION case.
     */
    private String pendingDownloadUrl;
    private String pendingUserAgent;
    private String pendingContentDisposition;
    private String pendingMimeType;

    @BindView(R.id.llBottomLayout) LinearLayout llBottomLayout;

    /**
     * Compares the visible window height between layouts. A drop of more than 150 px counts as the
     * keyboard opening and hides the bottom menu; a rise of more than 150 px shows the menu again
     * after 100 ms. For example, 1800 to 1000 hides it, 1000 to 1800 shows it, and a 100 px change
     * does nothing.
     */
    private void setupKeyboardListener(){//키보드 상위로 올릴 시 아래 메뉴 숨김, 내릴 시 아래 메뉴 표시
        try {
            final View rootView = getWindow().getDecorView();
            ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private final int keyboardThreshold = 150; // 가상 키보드의 감지 임계값
                private final Rect visibleFrame = new Rect();
                private int lastHeight = 0;

                @Override
                public void onGlobalLayout() {
                    rootView.getWindowVisibleDisplayFrame(visibleFrame);
                    int currentHeight = visibleFrame.height();

                    // The first layout has no earlier height to compare with, so it only records
                    // the current one.
                    if (lastHeight != 0) {
                        if (lastHeight > currentHeight + keyboardThreshold) {
                            llBottomLayout.setVisibility(View.GONE);
                        } else if (lastHeight + keyboardThreshold < currentHeight) {
                            // 키보드가 내려갔을 때
                            // 100ms 후에 LinearLayout를 다시 보이게 함
                            new android.os.Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     llBottomLayout.setVisibility(View.VISIBLE);
                                 }
                            },100);
                        }
                    }

                    lastHeight = currentHeight;
                }
            };

            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes or cancels the flow that asked for permission. A camera grant moves on to the
     * storage check, and a storage grant opens the chooser. A denial of either stores a flag in
     * preferences and answers the waiting file input with null, so the page does not hang. A
     * download grant starts the parked download, and a download denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            switch (requestCode){
                case REQUEST_CAMERA_PERMISSION:{
                    if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                        BizPref.Config.setBooleanByKey(this, "CAMERA_PERMISSION_DENIED", true);
                        if (filePathCallback != null) { filePathCallback.onReceiveValue(null); filePathCallback = null; }
                    } else{
                        if(handlePermissionRequest(REQUEST_STORAGE_PERMISSION, REQUEST_STORAGE_PERMISSION) == REQUEST_STORAGE_PERMISSION){
                            launchFileChooser();
                        }
                    }
                    break;}
                case REQUEST_STORAGE_PERMISSION:{
                    if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                        BizPref.Config.setBooleanByKey(this, "STORAGE_PERMISSION_DENIED", true);
                        if (filePathCallback != null) { filePathCallback.onReceiveValue(null); filePathCallback = null; }
                    } else {
                        launchFileChooser();
                    }
                    break;
                }
                case REQUEST_DOWNLOAD_PERMISSION:{
                    if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        startDownload(pendingDownloadUrl, pendingUserAgent, pendingContentDisposition, pendingMimeType);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.iv_MyPhoto) ImageView ivMyPhoto;
    @BindView(R.id.tv_MyName) TextView tvMyName;
    @BindView(R.id.iv_MyStatus) ImageView ivMyStatus;
    @BindView(R.id.tv_MyStatus) TextView tvMyStatus;
    @BindView(R.id.ll_ProfileArea) LinearLayout llProfileArea;
    /**
     * Replaced in onCreate by the built home URL; this value stays only if onCreate fails before
     * that point.
     */
    private String mHomeUrl = "http://messenger.example/index.aspx";
    /**
     * Opens the home page in an external browser with the same query minus auth_str. For example,
     * ?user_email=a&auth_str=k&duid=d becomes ?user_email=a&duid=d, in the same order. A repeated
     * name is added back once, with its first value.
     */
    @Override
    @OnClick(R.id.fl_TopBrowserOpen)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_TopBrowserOpen:{//브라우저로 열기
                Uri homeUri = Uri.parse(mHomeUrl);
                Uri.Builder browserUri = homeUri.buildUpon().clearQuery();
                for (String name : homeUri.getQueryParameterNames()) {
                    if (!"auth_str".equals(name)) browserUri.appendQueryParameter(name, homeUri.getQueryParameter(name));
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri.build());
                startActivity(browserIntent);
                break;
            }
        }
    }

    /**
     * Maps status codes 0 to 3 to a label and a coloured dot. Any other code leaves both
     * unchanged.
     */
    public void setMyStatus(String status){
        switch (status){
            case "0":
                tvMyStatus.setText(R.string.text_status_online);
                ivMyStatus.setImageResource(R.drawable.circle_frame_green);
                break;
            case "1":
                tvMyStatus.setText(R.string.text_status_offline);
                ivMyStatus.setImageResource(R.drawable.circle_frame_darkgray);
                break;
            case "2":
                tvMyStatus.setText(R.string.text_status_absence);
                ivMyStatus.setImageResource(R.drawable.circle_frame_orange);
                break;
            case "3":
                tvMyStatus.setText(R.string.text_status_business);
                ivMyStatus.setImageResource(R.drawable.circle_frame_red);
                break;
            default:
                break;
        }
    }

    /**
     * A failure, such as no bottomMenuBar of that type in the layout, is only logged.
     */
    public void refreshBottomMenu(){
        try {
            ((BottomMenuBar)findViewById(R.id.bottomMenuBar)).refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) {

    }

    /**
     * Only the profile reply is handled: it is wrapped in the response type and bound to the
     * header.
     */
    @Override
    public void msgTrRecv(String trcode, Object objResponse) {
        try {
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                TX_COLABO2_USER_PRFL_R002_RES res = new TX_COLABO2_USER_PRFL_R002_RES(this, objResponse, trcode);
                bindProfile(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the profile request with the signed-in user as both requester and searched user, and
     * sends it through comTran with the flag set to TRUE. Other codes are ignored.
     */
    @Override
    public void msgTrSend(String trcode) {
        try {
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                TX_COLABO2_USER_PRFL_R002_REQ req = new TX_COLABO2_USER_PRFL_R002_REQ(this, trcode);
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSrchUserId(BizPref.Config.getUserId(this));
                comTran.requestTranWithFlag(trcode, req.getSendMessage(), Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.fl_TopSearch) FrameLayout flTopSearch;
    @BindView(R.id.fl_TopBrowserOpen) FrameLayout flTopBrowserOpen;

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animations remove the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLockScreen();
    }

    /**
     * Goes back in WebView history unless the current page is the fixed main page. On that page,
     * and when there is no history, it selects tab 0 and starts OrganizationActivity with
     * CLEAR_TOP and SINGLE_TOP, so an existing instance is reused.
     */
    @Override
    public void handleBackPressed() {

        Intent intent;
        if(mWebView.canGoBack()){
            if(!mWebView.getUrl().equals("http://mobile.example/main/main.aspx")){
                mWebView.goBack();
            } else{
                collabo.setCurrentTab(0);
                intent = new Intent(this, OrganizationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            return ;
        }
        else {
            collabo.setCurrentTab(0);
            intent = new Intent(this, OrganizationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

}
