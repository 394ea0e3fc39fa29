/*
 * Typed request builder created by GlideRequests.as, whose overrides call into RequestBuilder and
 * return the result as GlideRequest so load, option and listener calls chain without casts. A
 * caller gets a builder from GlideRequests, picks a model with one of the load overloads, then
 * layers options and listeners; the request state stays in the parent. downsample and autoClone
 * produce their result differently from the other overrides, as noted on each.
 */
package com.midelor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The obfuscated override names are mapped to Glide 4.16's public methods by their parameter
 * types, the calls the app makes (signature, diskCacheStrategy, skipMemoryCache,
 * placeholder, error, autoClone) and their name order.
 * Each override casts the parent result back to GlideRequest so chained builder calls keep this
 * type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Called only from GlideRequests.as, with that manager as owner; transcodeClass is the
     * resource type the load ends up as, for example Drawable.class when created through
     * asDrawable.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequest signature(Key value) {
        return (GlideRequest) super.signature(value);
    }

    @Override
    public final GlideRequest sizeMultiplier(float multiplier) {
        return (GlideRequest) super.sizeMultiplier(multiplier);
    }

    @Override
    public final GlideRequest skipMemoryCache(boolean flag) {
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @Override
    public final GlideRequest transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public final GlideRequest circleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @Override
    public final GlideRequest addListener(RequestListener listener) {
        // Like listener, the parent's return value is returned.
        return (GlideRequest) super.addListener(listener);
    }

    @Override
    public final GlideRequest listener(RequestListener listener) {
        return (GlideRequest) super.listener(listener);
    }

    @Override
    public final GlideRequest load(Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final GlideRequest load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final GlideRequest load(Uri model) {
        // Sets the model and its flag; the File, Object and String overloads do the same.
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest load(File model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest load(String model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest apply(BaseRequestOptions options) {
        // apply and its obfuscated twin L_2 are one method of the public API.
        return (GlideRequest) super.apply(options);
    }

    @Override
    public final GlideRequest autoClone() {
        super.autoClone();
        return this;
    }

    @Override
    public final GlideRequest centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public final GlideRequest clone() {
        // clone() and its obfuscated twins e_3() and M_2() are one method of the public API.
        return (GlideRequest) super.clone();
    }

    @Override
    public final GlideRequest centerInside() {
        return (GlideRequest) super.centerInside();
    }

    @Override
    public final GlideRequest decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final GlideRequest diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequest) super.diskCacheStrategy(value);
    }

    @Override
    public final GlideRequest dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    public final GlideRequest dontTransform() {
        return (GlideRequest) super.dontTransform();
    }

    @Override
    public final GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final GlideRequest error(int value) {
        return (GlideRequest) super.error(value);
    }

    @Override
    public final GlideRequest fitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @Override
    public final GlideRequest optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public final GlideRequest placeholder(int value) {
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public final GlideRequest placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @Override
    public final GlideRequest priority(Priority value) {
        return (GlideRequest) super.priority(value);
    }

    @Override
    public final GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }
}
