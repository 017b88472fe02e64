/*
 * Opens external links. A Dropbox share link goes to the intent-URI handler when the Dropbox app
 * is installed; otherwise a dialog offers its store page. handleIntentUrl turns an intent: URI
 * string into an Intent and restricts it. It then either launches the Intent or returns its
 * fallback browser URL.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.sws.comm.util.ComUtil;

public class DeepLinkUtils {

    /** 드롭박스 링크 **/
    public static void openDropboxLink(Activity activity, String shareUrl) {
        boolean result = ComUtil.isApplicationInstall(activity, "com.dropbox.android");

        if (result) {
            handleIntentUrl(activity, shareUrl);
        } else {
            new MaterialDialog.Builder(activity).title(R.string.menu_notification).content(R.string.not_found_application_dropbox).positiveText(R.string.text_yes).negativeText(R.string.text_no).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dropbox.android")));
                }
            }).show();
        }
    }

    /** intent 링크 **/
    public static String handleIntentUrl(Context context, String intentUrl) {
        try {
            // The intent is made browsable and stripped of its explicit component, its selector
            // and its URI-grant flags. This leaves only the URI's action, data and package to pick
            // the target, and passes no file permissions along.
            Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null || context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            } else {
                // When nothing can handle the intent, the caller gets the browser_fallback_url
                // extra, which is null if the URI had none. After a launch or any exception the
                // result is null.
                return intent.getStringExtra("browser_fallback_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
