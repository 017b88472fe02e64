/*
 * Carries the photo viewer's current position, photo count, detail-view flag and download flag in
 * the inherited Extras storage through the inner _Param in param. The two flags are stored as
 * marker strings and mapped back to booleans by their getters, while the two numbers go through
 * the parent's int storage.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_ProjectPicture extends Extras {
    private final String uuidListKey = "PHOTO_UUID_LIST";
    private final String currentNumKey = "PHOTO_CURRENT_NUM";
    private final String totalNumKey = "PHOTO_TOTAL_NUM";
    private final String showDetailViewKey = "SHOW_DETAIL_VIEW";
    private final String isDownloadKey = "IS_DOWNLOAD";

    public _Param param = new _Param();

    public class _Param {
        public boolean isDownload() {
            // Reads true unless the stored text is exactly "IS_NOT_DOWNLOAD", so "IS_DOWNLOAD" or
            // any other text counts as downloadable.
            return !getString(isDownloadKey).equals("IS_NOT_DOWNLOAD");
        }

        public int getCurrentNum() {
            return getInt(currentNumKey);
        }

        public int getTotalNum() {
            return getInt(totalNumKey);
        }

        public boolean isShowDetailView() {
            // Only "SHOW" gives true; setShowDetailView(false) stores an empty string, which reads
            // as false.
            return "SHOW".equals(getString(showDetailViewKey));
        }

        public void setDownload(boolean isDownload) {
            if (isDownload) {
                setString(isDownloadKey, "IS_DOWNLOAD");
            } else {
                setString(isDownloadKey, "IS_NOT_DOWNLOAD");
            }
        }

        /**
         * The current and total numbers are stored independently; nothing here keeps one within
         * the other.
         */
        public void setCurrentNum(int currentNum) {
            setInt(currentNumKey, currentNum);
        }

        public void setTotalNum(int totalNum) {
            setInt(totalNumKey, totalNum);
        }

        public void setShowDetailView(boolean isShow) {
            if (isShow) {
                setString(showDetailViewKey, "SHOW");
            } else {
                setString(showDetailViewKey, "");
            }
        }
    }


    public Extra_ProjectPicture(Context context) {
        super(context);
    }


    public Extra_ProjectPicture(Context context, Intent intent) { super(context, intent); }
}
