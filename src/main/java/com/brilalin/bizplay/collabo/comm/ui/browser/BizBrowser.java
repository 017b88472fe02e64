/*
 * Shows a WebView screen that opens a URL from the launching intent in one of three ways: as a
 * plain load, as a form post, or, when a file id is given, as a post of that file's details to a
 * viewer address taken from preferences. onCreate reads the intent extras to pick the mode, then
 * sets up the WebView with a JavaScript bridge, a navigation client and a download listener. A
 * download whose handlePermissionRequest result is not 1 is parked in fields and started later by
 * the permission result listener. A back press sets backNavigating and originalUrl, and
 * InsideBrowser compares these with firstPageUrl and lastUrl to decide whether to finish. An
 * smsBody extra is passed to the page's JavaScript callback on resume and on new intents.
 */
package com.brilalin.bizplay.collabo.comm.ui.browser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.LoginByID;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class BizBrowser extends BaseActivity {

	/**
	 * Applied to the WebView in configureWebView; being public and static, a change made elsewhere
	 * affects every instance configured afterwards.
	 */
	public static String userAgent = "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17";
	/**
	 * The four pending fields are filled by the download listener when a download cannot start at
	 * once, and read back by the permission result listener; they stay null until a download has
	 * been deferred.
	 */
	private String pendingDownloadUrl;
	private String pendingDownloadUserAgent;
	private String pendingDownloadContentDisposition;
	private String pendingDownloadMimeType;
	/**
	 * Used both to ask for the permission and to match the result in two handlers; it must stay a
	 * compile-time constant because it is used as a case label.
	 */
	private final int permissionRequestCode=1;
	/**
	 * Captured during construction and used as the parent of the dialogs.
	 */
	private Context context = this;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleView;
	/**
	 * Created while the activity is constructed, so it posts to the main thread; the JavaScript
	 * bridge uses it to get back onto that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Comes from the EXIT extra; when true, back navigation that returns to the first page or
	 * repeats a URL closes the screen instead of staying in history.
	 */
	private boolean exitOnFinish = false;
	/**
	 * Set only in the file-id branch; it makes back and the back button finish directly and fixes
	 * the page title.
	 */
	private boolean attachFileMode = false;

	private String url = "";
	private String fileId = "";
	/**
	 * Holds the first URL reported to onPageStarted and is never overwritten after that.
	 */
	private String firstPageUrl = "";
	/**
	 * Holds the last URL that shouldOverrideUrlLoading loaded or matched; it is compared with
	 * later URLs to detect a repeated page during back navigation.
	 */
	private String lastUrl = "";
	/**
	 * Snapshot of the WebView's original URL at the last back press; null before the first one.
	 */
	private String originalUrl;

	/**
	 * Set by each back press and cleared by the shouldOverrideUrlLoading branches that load or
	 * swallow a URL, so it marks navigation that follows a back press.
	 */
	private boolean backNavigating = false;

	private RelativeLayout titleBarLayout;
	private View titleBarShadow;
	/**
	 * Flipped after each title bar animation; the animation is chosen from the value before the
	 * flip.
	 */
	private boolean titleBarVisible = false;
	private int touchState = 0;
	private boolean touchIdle = true;
	private float touchDownX = 0.0F;
	private float touchDownY = 0.0F;
	/**
	 * On finger up, swipeActive is reset to swipeBaseline. While the two differ, that is after a
	 * vertical swipe has been detected, later move events are ignored by the touch listener.
	 */
	private boolean swipeAllowed = true;
	private boolean swipeBaseline = false;
	private boolean swipeActive = false;
	private int touchDeltaY = 0;
	/**
	 * Movement in pixels that a finger must exceed on either axis before it counts as a swipe
	 * rather than a tap.
	 */
	private int touchSlop = 10;

	private AttachFileItem attachFile;

	public BizBrowser() {
	}

	/**
	 * Downloads through the system DownloadManager. It sends the WebView's cookies for the URL so
	 * the request uses the same session. Any exception is only printed, so a failure shows no
	 * toast.
	 */
	private void downloadFile(String url, String userAgent, String contentDisposition, String mimetype) {
		try {
			String filename = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype);
			filename = URLDecoder.decode(filename, "UTF-8");
			// The name is decoded before path separators are replaced, so an encoded slash cannot
			// create a subfolder: "a%2Fb.pdf" decodes to "a/b.pdf" and is saved as "a_b.pdf".
			filename = filename.replace("/", "_").replace("\\", "_");

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
			request.addRequestHeader("User-Agent", userAgent);
			request.allowScanningByMediaScanner();
			request.setTitle(filename);
			request.setDescription("Downloading file :" + filename);
			request.setMimeType(mimetype);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

			DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			downloadManager.enqueue(request);

			Toast.makeText(getApplicationContext(), "Downloading " + filename, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	private void configureWebView() {
		WebSettings settings = webView.getSettings();
		settings.setUserAgentString(userAgent);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadsImagesAutomatically(true);
		// Compatibility mode lets a secure page load some insecure subresources instead of
		// blocking all of them.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		File cacheDir = new File(getCacheDir(), "appCache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		// Pages reach BrowserBridge under this JavaScript name, for example
		// BrowserBridge.iWebActionCB(json).
		webView.addJavascriptInterface(new BrowserBridge(), "BrowserBridge");
		webView.setWebViewClient(new InsideBrowser());
		webView.setScrollbarFadingEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// A scale of 1 together with wide viewport and overview mode lets wide pages start zoomed
		// out to fit the screen.
		webView.setInitialScale(1);

		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
				try {
					// Only a result of 1 starts the download now; any other result defers it until
					// the permission result listener runs.
					int perCode=handlePermissionRequest(2,permissionRequestCode);
					if(perCode==1){
						downloadFile(url, userAgent, contentDisposition, mimetype);
					} else {
						// Remember the download until the permission result arrives
						pendingDownloadUrl = url;
						pendingDownloadUserAgent = userAgent;
						pendingDownloadContentDisposition = contentDisposition;
						pendingDownloadMimeType = mimetype;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void sendAuthCallback(String smsBody) {
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled. For example, it's becomes it\'s inside the quoted argument. A null body is
		// concatenated as the text null.
		String escapedBody = smsBody == null ? null : smsBody.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
		webView.loadUrl("javascript:moblAuthCallBack('" + escapedBody + "')");
	}

	@Override
	public void handleBackPressed() {
		super.handleBackPressed();
		try {
			if (attachFileMode) {
				finish();
			} else {
				backNavigating = true;
				originalUrl = webView.getOriginalUrl();

				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					dispatchBackPressed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Clears the WebView cache, including files on disk, each time the screen closes.
		webView.clearCache(true);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.biz_browser);
			webView = findViewById(R.id.webview);
			titleView = findViewById(R.id.tvTitle);

			findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (exitOnFinish || attachFileMode) {
						finish();
						return;
					}
					onBackPressed();
				}
			});

			findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			titleBarLayout = findViewById(R.id.rlTitleBar);
			titleBarShadow = findViewById(R.id.titlebar_shadow);

			findViewById(R.id.rlDownload).setVisibility(View.GONE);

			// May be null; the download button's dialog then does nothing, and the viewer post
			// below needs it for the file name.
			attachFile = (AttachFileItem) getIntent().getParcelableExtra("FILE_ITEM");

			configureWebView();
			progressBar = findViewById(R.id.progressBar);
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
					if (isFinishing()) {
						return false;
					}
					new AlertDialog.Builder(context)
							.setTitle(getString(R.string.text_notification))
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
							})
							.setCancelable(false)
							.create()
							.show();
					return true;
				}

				@Override
				public void onProgressChanged(WebView view, int progress) {
					progressBar.setProgress(progress);
					if (progress >= 100) {
						progressBar.setVisibility(View.GONE);
					}
				}
			});

			if (getIntent().hasExtra("URL")) {
				url = getIntent().getStringExtra("URL");
			}
			if (getIntent().hasExtra("FID")) {
				fileId = getIntent().getStringExtra("FID");
			}

			// A missing URL extra leaves url empty, so this dialog is the only way out; its button
			// closes the screen.
			if ("".equals(url)) {
				new AlertDialog.Builder(context)
						.setTitle(getString(R.string.text_alert_guide))
						.setMessage(getString(R.string.text_alert_wrong_url))
						.setCancelable(false)
						.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
						.show();

			} else if (!TextUtils.isEmpty(fileId)) {

				findViewById(R.id.rlDownload).setVisibility(View.VISIBLE);
				findViewById(R.id.rlDownload).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						new MaterialDialog.Builder(BizBrowser.this.context)
								.title(R.string.text_alert_title_noti)
								.content(R.string.text_file_download_content)
								.positiveText(R.string.text_confirm)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

										// With the permission result not 1, the download is
										// started instead by onRequestPermissionsResult, which
										// downloads attachFile in attachment mode.
										if (attachFile != null) {
											try {
												int perCode=handlePermissionRequest(2,permissionRequestCode);
												if(perCode==1){
													FileDownloadManager downloadManager = new FileDownloadManager();
													downloadManager.download(BizBrowser.this, attachFile);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								})
								.negativeText(R.string.text_cancel)
								.show();
					}
				});

				titleBarShadow.setVisibility(View.GONE);
				attachFileMode = true;

				// Normalises the id before posting: "FC:12:34" loses its prefix and becomes
				// "12_34".
				if (fileId.indexOf("FC:") > -1) {
					fileId = fileId.replace("FC:", "");
				}
				fileId = fileId.replaceAll(":", "_");

				// attachFile is used here, so this branch needs a FILE_ITEM extra. Without it the
				// outer catch ends onCreate early, and the EXIT, permission listener and back
				// callback setup below are skipped.
				String postData = "fid=" + URLEncoder.encode(fileId, "UTF-8") + "&filePath=" + URLEncoder.encode(url, "UTF-8") + "&fileName=" + URLEncoder.encode(attachFile.getFileName(), "UTF-8");
				webView.postUrl(BizPref.Config.getFlowViewerUrl(context), postData.getBytes());
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);


				Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_show);
				Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_hide);

				// Turns taps into title bar toggles while letting the WebView still handle every
				// event, because it always returns false. A tap with no vertical movement over the
				// slop leaves swipeActive false, so finger up sets touchIdle and animates. A
				// vertical drag sets swipeActive from swipeAllowed, which suppresses the animation
				// on finger up. A horizontal-only drag counts as a tap.
				webView.setOnTouchListener( new View.OnTouchListener () {
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							if (swipeActive != swipeBaseline) {
								return false;
							}
						}

						float currentXPosition = event.getX();
						float currentYPosition = event.getY();

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							touchDownX = currentXPosition;
							touchDownY = currentYPosition;
							touchIdle = false;
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
							int swipeDistanceX = (int) Math.abs(currentXPosition - touchDownX);
							touchDeltaY = (int) (currentYPosition - touchDownY);
							int swipeDistanceY = (int) Math.abs(currentYPosition - touchDownY);
							boolean swipeDetectedX = (swipeDistanceX > touchSlop);
							boolean swipeDetectedY = (swipeDistanceY > touchSlop);

							// 가로 또는 세로 방향 스와이프 감지
							if (swipeDetectedX || swipeDetectedY) {
								// 세로 방향으로만 스와이프 허용 여부 확인
								if (swipeDetectedY) {
									// 세로 방향 스와이프에 대한 처리
									swipeActive = swipeAllowed;
								}
							}
							touchIdle = false;
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							if (swipeActive) {
								touchIdle = false;
							} else {
								touchIdle = true;
							}
							swipeActive = swipeBaseline;
						}

						// Runs at most once per tap. The delayed runnable applies the visibility
						// 200 ms later: starting hidden-flagged, the first tap slides up and sets
						// GONE, then flips the flag so the next tap slides down and sets VISIBLE.
						if (touchIdle) {
							touchIdle = false;
							// 터치 이벤트 처리가 완료되면 애니메이션을 시작합니다.
							if (titleBarVisible) {
								titleBarLayout.startAnimation(slideDown);
							} else {
								titleBarLayout.startAnimation(slideUp);
							}

							new Handler().postDelayed(new Runnable() {
								public void run() {
									titleBarLayout.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
									touchIdle = true;
									titleBarVisible = !titleBarVisible;
								}
							}, 200);
						}

						return false;
					}
				});
			} else if (getIntent().hasExtra("WEB_ACT_GB")) {
				// Posts the three extras; WEB_ACT_GB is sent under the key WEB_ACT_NO.
				// URLEncoder.encode rejects null, so a missing extra ends in the outer catch and
				// nothing is loaded.
				String USER_ID = getIntent().getStringExtra("USER_ID");
				String ORG_CLPH_NO = getIntent().getStringExtra("ORG_CLPH_NO");
				String WEB_ACT_GB = getIntent().getStringExtra("WEB_ACT_GB");
				String postData = "USER_ID=" + URLEncoder.encode(USER_ID, "UTF-8") + "&ORG_CLPH_NO=" + URLEncoder.encode(ORG_CLPH_NO, "UTF-8") + "&WEB_ACT_NO=" + URLEncoder.encode(WEB_ACT_GB, "UTF-8");
				webView.postUrl(url, postData.getBytes());

			} else {
				webView.loadUrl(url);
			}

			if (getIntent().hasExtra("EXIT")) {
				exitOnFinish = getIntent().getBooleanExtra("EXIT", false);
			}
			//권한획득
			setPermissionResultListener(new RequestPermissionResult() {
				@Override
				public void onResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

					switch (requestCode) {
						case permissionRequestCode:
							try {
								if (grantResults.length > 0
										&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
									downloadFile(pendingDownloadUrl, pendingDownloadUserAgent, pendingDownloadContentDisposition, pendingDownloadMimeType);
								} else{
									BizPref.Config.setResponsePermissionsWriteExternalStorage(BizBrowser.this,true);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						default:
							break;
					}
				}
			});

			// Registered with this activity as lifecycle owner, so the callback is removed
			// automatically when the activity is destroyed.
			getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.hasExtra("smsBody")) {
			sendAuthCallback(intent.getStringExtra("smsBody"));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case permissionRequestCode:
				try {
					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						if (attachFileMode && attachFile != null) {
							FileDownloadManager downloadManager = new FileDownloadManager();
							downloadManager.download(BizBrowser.this, attachFile);
						}
					} else {
						BizPref.Config.setResponsePermissionsWriteExternalStorage(BizBrowser.this, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent() != null && getIntent().hasExtra("smsBody")) {
			sendAuthCallback(getIntent().getStringExtra("smsBody"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (getApplication() instanceof Collabo){

			if (((Collabo)getApplication()).isReturnedToForeground() &&
					BizPref.Config.getPassword(this).length() == 4) {
				startActivity(new Intent(this, LockScreenActivity.class));
			}

		}
	}

	/**
	 * Methods are called from JavaScript on a WebView thread, so the work is posted to the main
	 * thread handler before any view or activity call.
	 */
	public class BrowserBridge {
		@JavascriptInterface
		public void iWebActionCB(final String json) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject jo = new JSONObject(json);
						// A message without _action_code throws, and the catch only prints it.
						// Code 1002 goes to the login screen and keeps any invite number, 2001
						// answers the page with an empty phone number, and any other code shows a
						// dialog that closes the screen.
						String action_code = jo.getString("_action_code");

						if (action_code.equals("1002")) { // 로그아웃
							Intent intent = new Intent(getApplicationContext(), LoginByID.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							if (BizBrowser.this.getIntent().hasExtra("INVITE_COLABO_SRNO")) {
								intent.putExtra("INVITE_COLABO_SRNO", BizBrowser.this.getIntent().getStringExtra("INVITE_COLABO_SRNO"));
							}
							startActivity(intent);
							finish();

						} else if (action_code.equals("2001")) { // 전화번호
							webView.loadUrl("javascript:moblClphNoCallBack('')");

						} else { // 그 외 미정의
							new AlertDialog.Builder(context)
									.setTitle(getString(R.string.text_notification))
									.setMessage(getString(R.string.text_alert_not_regist_action_code))
									.setCancelable(false)
									.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											finish();
										}
									}).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	private class InsideBrowser extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				if (attachFileMode) {
					titleView.setText(R.string.text_attach_file_viewer);
				} else {
					if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
						titleView.setText(getIntent().getStringExtra("TITLE"));
					} else {
						if (!TextUtils.isEmpty(webView.getTitle())
								&& !webView.getTitle().contains("index_m.aspx?")) {
							titleView.setText(new String(webView.getTitle()));
						} else {
							titleView.setText(getString(R.string.app_name));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (url.indexOf("login_0001_01.act") > -1) {
				if (getIntent().hasExtra("REQUEST_CODE")) {
					setResult(2000, getIntent().putExtra("RESULT", "0000"));
				}
				finish();
			} else if (url.indexOf("main_0001_t4.act") > -1) {
				finish();
			}

			if ("".equals(firstPageUrl)) {
				firstPageUrl = url;
			}

			// With EXIT set, returning to the first recorded page after a back press closes the
			// screen.
			if (exitOnFinish && backNavigating && firstPageUrl.equals(url)) {
				finish();
			}

			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A link followed after a back press with no history left closes the screen, but the
			// URL is still handled below.
			if (backNavigating && !view.canGoBack()) {
				finish();
			}

			// Dial and message links go to the system apps through intents instead of the WebView.
			if (url.startsWith("tel:")) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(callIntent);
				return true;
			} else if (url.startsWith("sms:") || url.startsWith("smsto:")) {
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(smsIntent);
				return true;
			} else {

				// With EXIT set after a back press, reaching the first page finishes. A URL equal
				// to lastUrl or originalUrl triggers one more back press, so pages that redirect
				// back to themselves are skipped. For example, going back to A, which forwards to
				// A again, repeats the back press.
				if (exitOnFinish && backNavigating && firstPageUrl.equals(url)) {
					finish();
					return true;
				} else if (exitOnFinish && backNavigating && lastUrl.equals(url)) {
					lastUrl = url;
					backNavigating = false;
					getOnBackPressedDispatcher().onBackPressed();
					return true;
				} else if (exitOnFinish && backNavigating && originalUrl.equals(url)) {
					lastUrl = url;
					backNavigating = false;
					getOnBackPressedDispatcher().onBackPressed();
					return true;
				} else if (backNavigating && lastUrl.equals(webView.getUrl())) {
					lastUrl = webView.getOriginalUrl();
					backNavigating = false;
					return true;
				} else {
					lastUrl = url;
					backNavigating = false;
					view.loadUrl(url);
					return true;
				}
			}
		}
	}

}
