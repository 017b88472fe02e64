package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;

/**
 * When success is false, previewData may be null.
 */
public interface LinkPreviewCallback {
    /**
     * Called with the fetched preview data and whether fetching succeeded.
     */
    void onPreviewLoaded(LinkPreviewData previewData, boolean success);
}
