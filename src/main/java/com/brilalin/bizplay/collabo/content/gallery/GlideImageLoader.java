/*
 * Shows download progress for one project file: load registers a progress listener under the
 * file's storage path with ProgressAppGlideModule, and each dispatched update writes the read and
 * total sizes, a percentage and the bar position into the three views given at construction.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.widget.TextView;

import com.custom.library.ui.DownloadProgressBar;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

public class GlideImageLoader {

    private DownloadProgressBar progressBar;

    private TextView sizeText;
    private TextView percentText;

    public GlideImageLoader(DownloadProgressBar progressBar, TextView sizeText, TextView percentText){
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.percentText = percentText;
    }

    public void load(ProjectFileData data) {
        if (data == null) return;

        final String url = data.getStoragePath();
        // The percentage is taken against this size from the file data, not against the totalBytes
        // the callback receives.
        final long fileSize = Integer.valueOf(data.getFileSize());

        ProgressAppGlideModule.registerListener(url, new ProgressAppGlideModule.UIonProgressListener() {
            @Override
            public void onProgress(long bytesRead, long totalBytes) {
                if (progressBar != null) {
                    if (fileSize == 0) return;
                    // For example 512 of 2048 bytes gives 100 * 512 / 2048 = 25; multiplying by
                    // 100 first keeps integer division from truncating the result to zero.
                    final long percent = 100 * bytesRead/fileSize;
                    if (percent == 0) return;

                    sizeText.setText(FormatUtil.formatFileSize(bytesRead) + "/" + FormatUtil.formatFileSize(fileSize));
                    percentText.setText(((int)percent) + "%");
                    progressBar.setProgress((int)percent);
                }
            }
            @Override
            public float getGranularity() { // Callback always on main thread
                return 1.0f;
            }
        });
    }
}
