/*
 * Reports download progress for Glide URL loads. registerComponents swaps Glide's GlideUrl loader
 * for an OkHttp client whose network interceptor wraps each response body in a counting body;
 * every read reports the running byte count to a DispatchingProgressListener, which finds the UI
 * listener registered for that URL, thins updates to one per granularity step and posts them to
 * the main thread. Listeners and the last reported step live in static maps keyed by URL string,
 * so registerListener must come before the bytes arrive and the key must equal the fetched
 * HttpUrl's toString form.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@GlideModule
public class ProgressAppGlideModule extends AppGlideModule {
    private interface ResponseProgressListener {
        void update(HttpUrl url, long bytesRead, long contentLength);
    }

    /**
     * Putting a second listener under the same url replaces the first.
     */
    public static void registerListener(final String url, UIonProgressListener listener) {
        DispatchingProgressListener.addListener(url, listener);
    }

    /**
     * Also drops the stored step so a later download of the same url starts fresh.
     */
    public static void unregisterListener(final String url) {
        DispatchingProgressListener.removeListener(url);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);

        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // A new instance per response is harmless because both of its maps are
                        // static and shared.
                        DispatchingProgressListener listener = new DispatchingProgressListener();
                        return response.newBuilder().body(new OkHttpProgressResponseBody(request.url(), response.body(), listener)).build();
                    }
                })
                .build();
        // Replacing the GlideUrl-to-InputStream loader is what sends Glide's URL fetches through
        // this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private static class OkHttpProgressResponseBody extends ResponseBody {
        private final HttpUrl url;
        private final ResponseBody body;
        private final ResponseProgressListener progressListener;
        private BufferedSource bufferedSource;

        OkHttpProgressResponseBody(HttpUrl url, ResponseBody body, ResponseProgressListener progressListener) {
            this.url = url;
            this.body = body;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused so every caller reads through the same counting source and the
            // running total is not reset.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(body.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long fullLength = contentLength();
                    // On exhaustion the total is set to the full length, so the final update
                    // reports bytesRead equal to totalBytes, which shouldDispatch always lets
                    // through.
                    if (bytesRead == -1) { // this source is exhausted
                        totalBytesRead = fullLength;
                    }
                    else {
                        totalBytesRead += bytesRead;
                    }
                    progressListener.update(url, totalBytesRead, fullLength);
                    return bytesRead;
                }
            };
        }
    }

    public interface UIonProgressListener {
        float getGranularity(); // Step, in percent, between dispatched progress updates
        void onProgress(long bytesRead, long totalBytes);
    }

    private static class DispatchingProgressListener implements ResponseProgressListener {
        private static final Map<String, UIonProgressListener> listeners = Collections.synchronizedMap(new HashMap<String, UIonProgressListener>());
        private static final Map<String, Long> lastProgress = Collections.synchronizedMap(new HashMap<String, Long>());
        /**
         * Posting through a main-looper handler runs onProgress on the UI thread, whichever OkHttp
         * thread did the read.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        static void addListener(String key, UIonProgressListener listener) {
            listeners.put(key, listener);
        }

        static void removeListener(String key) {
            listeners.remove(key);
            lastProgress.remove(key);
        }

        @Override
        public void update(HttpUrl url, long bytesRead, long contentLength){
            final String key = url.toString();
            final UIonProgressListener listener = listeners.get(key);
            if (listener == null) return;
            // Zero-byte updates are dropped before throttling, so a listener never sees 0 bytes
            // read.
            if (bytesRead == 0) return;

            if (shouldDispatch(key, bytesRead, contentLength, listener.getGranularity())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(bytesRead, contentLength);
                    }
                });
            }
        }

        private boolean shouldDispatch(String key, long bytesRead, long totalBytes, float granularity) {
            if (granularity == 0 || bytesRead == 0 || totalBytes == bytesRead) {
                return true;
            }
            // With 300 of 1000 bytes and granularity 1 this is 30; with granularity 5 it is 6, so
            // updates fire only when the read crosses into a new 5-percent step.
            long percent = (long) (100f * bytesRead / totalBytes / granularity);
            Long last = lastProgress.get(key);
            // Steps are remembered per url key, so several downloads throttle independently.
            if (last == null || percent != last) {
                lastProgress.put(key, percent);
                return true;
            }
            return false;
        }
    }
}
