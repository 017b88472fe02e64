package com.brilalin.bizplay.collabo;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.DownloadActivity;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;

public class WebBrowser extends DownloadActivity implements View.OnClickListener{

    private TextView tvTitle;
    private TextView tvUrl;
    private ImageView btnShare;
    private ImageView btnCloseLink;
    private ImageView btnBackLink;
    private LinearLayout textContainer;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private boolean pageLoaded;

    /**
     * These four fields hold one download that could not start at once. onRequestPermissionsResult
     * reads them back, and a later request overwrites an earlier one still waiting.
     */
    private String pendingDownloadUrl;
    private String pendingUserAgent;
    private String pendingFileName;
    private String pendingMimeType;

    /**
     * Parameters come in the order url, userAgent, filename, mime, but startDownload takes the
     * filename before the user agent, so this method reorders them. If startDownload throws, the
     * toast is skipped and the exception is only printed.
     */
    private void startDownloadWithToast(String url, String userAgent, String filename, String mime){
        try {
            startDownload(url, filename, userAgent, mime);
            Toast.makeText(getApplicationContext(), "Downloading " + filename, Toast.LENGTH_LONG).show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows btnBackLink only when the WebView has back history. When the button is hidden, the
     * text container gets a 17dp left margin in its place, and when it is shown the margin is 0.
     * onProgressChanged calls this, so it is rechecked on every progress report.
     */
    private void updateBackButton(){
        int visible = View.GONE;
        int nMargin = 17;
        if(webView.canGoBack()){
            nMargin = 0;
            visible = View.VISIBLE;
        }
        // Converts dp to pixels, and the cast truncates: at density 1.5, 17 * 1.5 = 25.5 becomes
        // 25 px, and at density 2.0 it is 34 px.
        nMargin = (int)(nMargin * getResources().getDisplayMetrics().density);
        btnBackLink.setVisibility(visible);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)textContainer.getLayoutParams();
        lp.setMargins(nMargin, 0, 0, 0);
        textContainer.setLayoutParams(lp);
    }

    /**
     * Opens a full-screen popup with three actions: tap the outer container to dismiss it, copy
     * the link, or open the link elsewhere. Both link actions use the starting url field, not the
     * page now shown, unlike shareUrl, which reads webView.getUrl().
     */
    @SuppressLint("NewApi")
    private void showSharePopup(){
        final WebBrowser webBrowser = this;
        LinearLayout viewContainer = findViewById(R.id.layoutMenuPopupContainer);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.webbrowser_shareoption, viewContainer);
        RelativeLayout layoutMenuPopupMainContainer = view.findViewById(R.id.layoutMenuPopupMainContainer);
        LinearLayout layoutCopyLinkContainer = view.findViewById(R.id.layoutCopyLinkContainer);
        LinearLayout layoutOpenSafariContainer = view.findViewById(R.id.layoutOpenSafariContainer);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The four-argument showAsDropDown with a gravity exists only from API 19, which the
        // NewApi lint suppression on this method covers.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.RIGHT);
        layoutMenuPopupMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        layoutCopyLinkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the activity's starting address, even after the user has moved to other
                // pages.
                ClipData clip = ClipData.newPlainText("Copied Text", url);
                clipboard.setPrimaryClip(clip);
                UIUtils.CollaboToast.makeText(
                        webBrowser,
                        getString(R.string.success_copy_on_clipboard),
                        Toast.LENGTH_SHORT).show();
                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        layoutOpenSafariContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the starting address to whichever app answers ACTION_VIEW, then closes the
                // popup.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Set only by handleBackPressed just before goBack(). It makes the next navigation close the
     * screen under the conditions checked in onPageStarted and shouldOverrideUrlLoading.
     * shouldOverrideUrlLoading clears it, as does onPageFinished on a page that has history.
     */
    private boolean finishOnPageStart = false;
    private String lastUrl = null;
    private class CustomWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // Refreshes the title bar and arrow buttons once a page finishes. Alpha 77 of 255 dims
            // a disabled arrow to about 30% opacity.
            tvTitle.setText(view.getTitle());
            tvUrl.setText(url);
            ivPrev.setEnabled(webView.canGoBack());
            ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 77);
            ivNext.setEnabled(webView.canGoForward());
            ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 77);
            // Once a finished page has back history, any finish request left by handleBackPressed
            // is dropped, so later navigations do not close the screen.
            if(view.canGoBack()){
                finishOnPageStart = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the progress bar as each page starts. onProgressChanged hides it again at 100.
            progressBar.setVisibility(View.VISIBLE);
            if(finishOnPageStart && WebBrowser.this.url.equals(url)){
                finish();
            }
            setLoadingState(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checked before any branch: with the flag set and no history left, the screen closes
            // whatever the link is.
            if(finishOnPageStart && !view.canGoBack()){
                finish();
            }
            if(url != null && url.startsWith("intent://www.dropbox.com/sm/launch_intent_or_fallback_page")){
                DeepLinkUtils.openDropboxLink(WebBrowser.this, url);
            } else if(url != null && url.startsWith("intent://")) {
                // DeepLinkUtils.handleIntentUrl may hand back a replacement address. A null result
                // loads nothing.
                url = DeepLinkUtils.handleIntentUrl(WebBrowser.this, url);
                if(url != null){
                    view.loadUrl(url);
                }
            } else if(url != null && url.startsWith("market://")){
                try {
                    // Parses the link as an intent, clears the component, selector and flags, and
                    // adds the BROWSABLE category, so that it resolves only as a browsable view.
                    // The screen closes only if startActivity succeeds; on an exception it stays
                    // open.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(0);
                    view.getContext().startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url);
            }
            // Every branch ends here. Returning true keeps the WebView from loading the link on
            // its own, so loads happen only through the loadUrl calls above.
            finishOnPageStart = false;
            return true;
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(WebBrowser.this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // updateBackButton runs on every progress step, so the back button follows history
            // changes while a page is still loading.
            updateBackButton();
            progressBar.setProgress(newProgress);
            // Each report of 100 sets pageLoaded, hides the bar and clears the loading state.
            if(newProgress >= 100){
                progressBar.setVisibility(View.GONE);
                setLoadingState(false);
                pageLoaded = true;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * While loading, the url line is hidden and the title reads reading_page. Ending the loading
     * state only shows the url again; onPageFinished restores the real title.
     */
    private void setLoadingState(boolean isLoading){
        if(isLoading){
            tvUrl.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.reading_page));
        } else {
            tvUrl.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
        if (webView.canGoBack()) {
            finishOnPageStart = true;
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
    public void shareUrl() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Shares the address now in the WebView, not the starting one, as plain text through a
        // system chooser.
        send.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
        Intent i = Intent.createChooser(send, "공유");
        startActivity(i);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnShare:
                showSharePopup();
                break;
            case R.id.btnCloseLink:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btnBackLink:
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }

    Point shareButtonLocation;

    /**
     * Request code passed to handlePermissionRequest in the download listener.
     * onRequestPermissionsResult reacts only to this code beyond calling super.
     */
    private final int permissionRequestCode = 1;

    @OnClick({R.id.ivPrev,
            R.id.ivNext,
            R.id.ivHome,
            R.id.ivShare,
            R.id.ivRefresh,
            R.id.ivClose,
    })
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ivPrev:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.ivNext:
                webView.goForward();
                break;
            case R.id.ivHome:
                webView.loadUrl(url);
                break;
            case R.id.ivShare:
                shareUrl();
                break;
            case R.id.ivRefresh:
                webView.reload();
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    /**
     * These fields are not private because WebBrowser_ViewBinding assigns them directly when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ivPrev) ImageView ivPrev;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.ivHome) ImageView ivHome;
    @BindView(R.id.ivShare) ImageView ivShare;
    @BindView(R.id.ivRefresh) ImageView ivRefresh;
    @BindView(R.id.ivClose) ImageView ivClose;

    @Override
    protected void onStart() {
        super.onStart();
        // When the application is a Collabo and reports a return to the foreground,
        // LockScreenActivity opens over this screen, but only if the stored password is exactly 4
        // characters long.
        if (getApplication() instanceof Collabo) {
            if (((Collabo) getApplication()).isReturnedToForeground()) {
                if (BizPref.Config.getPassword(this).length() == 4)
                    startActivity(new Intent(this, LockScreenActivity.class));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records btnShare's position on screen at every focus change, gained or lost. A screen
        // position is only meaningful after layout, which is why it is not read in onCreate.
        int[] location = new int[2];
        btnShare.getLocationOnScreen(location);
        shareButtonLocation = new Point();
        shareButtonLocation.x = location[0];
        shareButtonLocation.y = location[1];
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        // setContentView must come before ButterKnife.bind and the findViewById calls, or they
        // find no views.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.webbrowser );
        ButterKnife.bind(this);

        textContainer = findViewById(R.id.layoutWebTextContainer);
        tvTitle = findViewById(R.id.tvWebTitle);
        tvUrl = findViewById(R.id.tvWebUrl);
        btnShare = findViewById(R.id.btnShare);
        btnCloseLink = findViewById(R.id.btnCloseLink);
        btnBackLink = findViewById(R.id.btnBackLink);
        webView = findViewById(R.id.webBrowser);
        progressBar = findViewById(R.id.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Both clients are set before loadUrl, so the first load already goes through them.
        webView.setWebChromeClient(new WebBrowser.CustomWebChromeClient());
        webView.setWebViewClient(new WebBrowser.CustomWebViewClient());
        url = getIntent().getStringExtra("KEY_URL");
        if(!TextUtils.isEmpty(url) && url.length() >= 5 && !url.toLowerCase().startsWith("http")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);

        // Right after loadUrl there is no history yet, so both arrows start disabled and dimmed
        // until onPageFinished updates them.
        ivPrev.setEnabled(webView.canGoBack());
        ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 255 : 77);
        ivNext.setEnabled(webView.canGoForward());
        ivNext.getDrawable().setAlpha(webView.canGoForward() ? 255 : 77);

        btnShare.setOnClickListener(this);
        btnCloseLink.setOnClickListener(this);
        btnBackLink.setOnClickListener(this);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url,
                    String userAgent,
                    String contentDisposition,
                    String mimeType,
                    long contentLength
            ) {
                try {
                    // A result of 1 starts the download right away. Any other result stores it,
                    // with the filename guessed from the Content-Disposition header, the URL and
                    // the MIME type, for onRequestPermissionsResult. Exceptions are printed and
                    // the download is dropped.
                    int res = handlePermissionRequest(2, permissionRequestCode);
                    if( res == 1 ) {
                        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                        startDownloadWithToast(url, userAgent, filename, mimeType);
                    } else {
                        pendingDownloadUrl = url;
                        pendingUserAgent = userAgent;
                        pendingFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                        pendingMimeType = mimeType;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback( this, backPressedCallback );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownloadWithToast(pendingDownloadUrl, pendingUserAgent, pendingFileName, pendingMimeType);
                } else {
                    BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
