/*
 * Fetches a web page in the background, reads its Open Graph meta tags into a LinkPreviewData and
 * hands the result to a LinkPreviewCallback on the UI thread. doInBackground takes the URL,
 * downloads and parses the page with Jsoup, fills missing fields with fallbacks, and downloads the
 * og:image through Glide to grade it as "size1", "size2" or "nopic". The previewData field carries
 * the result from doInBackground to onPostExecute. If anything fails before that object is built,
 * the callback gets null with success false.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class GetLinkPreviewDataFromWebProgram extends AsyncTask<String, Void, Boolean>{
    private String url;
    /**
     * Assigned only near the end of a successful doInBackground and read in onPostExecute; stays
     * null when an exception occurs before it is built.
     */
    private LinkPreviewData previewData;
    private LinkPreviewCallback callback;
    private Context context;

    /**
     * The context is used only for the Glide image download; a null callback is allowed and simply
     * skips delivery.
     */
    public GetLinkPreviewDataFromWebProgram(Context context, LinkPreviewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        try {
            // Only the first argument is used; calling execute with no arguments throws here,
            // inside the try, and is reported as failure.
            this.url = strings[0];

            if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
                url = "http://" + url;
            }

            // Blocking network fetch and parse; any I/O or HTTP error drops to the outer catch and
            // the task returns false.
            Element doc = Jsoup.connect(url).get();
            // Matches every meta tag whose property attribute starts with "og"; Jsoup's result
            // list is used as a plain list here.
            ArrayList metaOgTags = doc.select("meta[property^=og]");
            String thumbImgUrl = "", previewImgSize = "nopic", title = "";
            String previewImgUrl = "";
            String description = "";
            String videoUrl = "";
            String previewType = "";
            String tempVideo = "";

            // When the same property appears more than once, the last tag's content overwrites the
            // earlier ones.
            for (int i = 0; i < metaOgTags.size(); i++) {
                Node tempInfo = (Element) metaOgTags.get(i);
                String tempName = tempInfo.attr("property");

                if ("og:title".equals(tempName)) {
                    title = tempInfo.attr("content");
                } else if ("og:image".equals(tempName)) {
                    thumbImgUrl = tempInfo.attr("content");
                } else if ("og:description".equals(tempName)) {
                    description = tempInfo.attr("content");
                } else if ("og:type".equals(tempName)) {
                    previewType = tempInfo.attr("content");
                } else if ("og:video_url".equals(tempName)) {
                    videoUrl = tempInfo.attr("content");
                } else if ("og:video".equals(tempName)) {
                    tempVideo = tempInfo.attr("content");
                }
            }

            if (TextUtils.isEmpty(title)) {
                // Without og:title the page's <title> text is used, and that same value becomes
                // the description when og:description is missing too.
                title = doc.select("title").text();
            }

            if (TextUtils.isEmpty(description)) {
                description = title;
            }

            // A protocol-relative image address that starts with "//" gets "http:" prepended so
            // Glide receives a full URL.
            if (thumbImgUrl.startsWith("//") && !TextUtils.isEmpty(thumbImgUrl)) {
                thumbImgUrl = "http:" + thumbImgUrl;
            }

            if (!TextUtils.isEmpty(thumbImgUrl)) {
                Bitmap bitmap = null;
                try {
                    // Blocks this background thread until Glide has decoded the image; a failure
                    // is caught here, so a bad image does not fail the whole preview, but bitmap
                    // stays null and the size stays "nopic" with an empty image URL.
                    bitmap = Glide.with(context).asBitmap().load(thumbImgUrl).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();


                    // Landscape-ish and at least 300 px wide counts as "size1". For example,
                    // 400x300 passes (400 ≥ 300, not square, 600 > 300), while 300x300 (square),
                    // 200x100 (too narrow) and 400x700 (600 < 700) all give "size2".
                    if (width >= 300 && width != height && width * 1.5 > height) {
                        previewImgSize = "size1";
                    } else {
                        previewImgSize = "size2";
                    }
                    previewImgUrl = thumbImgUrl;
                }
            } else {
                // image가 없을 경우
                previewImgSize = "nopic";
                // thumbImgUrl is empty on this branch, so the stored image URL is empty too.
                previewImgUrl = thumbImgUrl;
            }

            if (TextUtils.isEmpty(previewType)) {
                // Pages without og:type are treated as "website"; the layout only treats the exact
                // value "video" specially.
                previewType = "website";
            }

            if (TextUtils.isEmpty(videoUrl)) {
                // og:video_url takes priority; og:video is the fallback.
                videoUrl = tempVideo;
            }

            previewData = new LinkPreviewData();

            previewData.setTitle(title);
            previewData.setDescription(description);
            previewData.setType(previewType);
            previewData.setImageUrl(previewImgUrl);
            previewData.setImageSize(previewImgSize);
            previewData.setUrl(url);
            previewData.setVideoUrl(videoUrl);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the UI thread, so the callback may touch views; previewData is null whenever
        // success is false because of an early exception.
        super.onPostExecute(success);
        if(callback != null) {
            callback.onPreviewLoaded(previewData, success);
        }
    }
}
