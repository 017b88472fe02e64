/*
 * Request options whose every override calls the matching RequestOptions method and casts the
 * result back to GlideOptions, so chained option calls keep the GlideOptions type and
 * GlideRequests can store it as its default options. The casts hold because the superclass returns
 * either this object or, once autoClone is set, a clone, and cloning keeps the runtime class. No
 * state of its own is added; each setting lives in the superclass.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} that returns {@link GlideOptions} from its option methods.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Applies fit-center scaling only to resource types that support it, instead of failing on the
     * others.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Requests the image at this fixed width and height in pixels rather than at the target view's
     * size.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions)super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores one typed option value, keyed by the Option object; the value type must match the
        // option's type.
        return (GlideOptions)super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull Key signature) {
        // The signature becomes part of the cache key, so changing it makes earlier cached results
        // miss.
        return (GlideOptions)super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(@FloatRange float sizeMultiplier) {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean isCacheable) {
        // The flag passed as isCacheable is forwarded unchanged; true keeps results out of the
        // memory cache.
        return (GlideOptions)super.skipMemoryCache(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions)super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies the settings present in o over these options and returns the result as
        // GlideOptions.
        return (GlideOptions)super.apply(o);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // After this call, each later option change works on a clone, leaving the current instance
        // as it is.
        return (GlideOptions)super.autoClone();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Returns an independent copy whose runtime class is still GlideOptions, which the cast
        // relies on.
        return (GlideOptions)super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions)super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions)super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions)super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions)super.format(decodeFormat);
    }

    @NonNull
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean containsMimeType) {
        // When the flag is true the request is served only from the caches and fails instead of
        // fetching from the source.
        return (GlideOptions)super.onlyRetrieveFromCache(containsMimeType);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions)super.optionalCircleCrop();
    }

}
