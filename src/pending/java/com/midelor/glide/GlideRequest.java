package com.midelor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.cq2;
import unnamed.v54;
import unnamed.vb1;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Each override casts the parent result back to GlideRequest so chained builder calls keep this
 * type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final BaseRequestOptions A(cq2 value) {
        return (GlideRequest) super.A(value);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequest) super.sizeMultiplier(multiplier);
    }

    @Override
    public final BaseRequestOptions D(boolean flag) {
        return (GlideRequest) super.D(flag);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // Delegates to the two-argument overload with its flag fixed to true.
        return (GlideRequest) transform(transformation, true);
    }

    @Override
    public final BaseRequestOptions J() {
        return (GlideRequest) super.J();
    }

    @Override
    public final RequestBuilder K(RequestListener listener) {
        // Unlike Q, the parent's return value is dropped and this is returned.
        super.K(listener);
        return this;
    }

    @Override
    public final RequestBuilder L_2(BaseRequestOptions options) {
        return (GlideRequest) super.L_2(options);
    }

    @Override
    public final RequestBuilder M_2() {
        return (GlideRequest) super.M_2();
    }

    @Override
    public final RequestBuilder Q(RequestListener listener) {
        return (GlideRequest) super.Q(listener);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(ColorDrawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(Uri model) {
        // Sets the model and its flag directly without calling the parent load; the File, Object
        // and String overloads do the same.
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public final RequestBuilder load(File model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        // Resource ids, bitmaps and color drawables still go through the parent load.
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public final RequestBuilder load(String model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions options) {
        // Routed to L_2 rather than the parent's apply, so both entry points share one path.
        return (GlideRequest) super.L_2(options);
    }

    @Override
    public final RequestBuilder b0() {
        // The parent's return value is dropped and this is returned.
        super.b0();
        return this;
    }

    @Override
    public final BaseRequestOptions c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final Object clone() {
        // clone() and e_3() both return the M_2 result cast to GlideRequest.
        return (GlideRequest) super.M_2();
    }

    @Override
    public final BaseRequestOptions d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final BaseRequestOptions e_3() {
        return (GlideRequest) super.M_2();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions g(vb1 value) {
        return (GlideRequest) super.g(value);
    }

    @Override
    public final BaseRequestOptions h() {
        return (GlideRequest) super.h();
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        // Goes through this class's set override under DownsampleStrategy.OPTION.
        return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions l(int value) {
        return (GlideRequest) super.l(value);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final BaseRequestOptions q() {
        return (GlideRequest) super.q();
    }

    @Override
    public final BaseRequestOptions r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions u(int value) {
        return (GlideRequest) super.u(value);
    }

    @Override
    public final BaseRequestOptions v(Drawable drawable) {
        return (GlideRequest) super.v(drawable);
    }

    @Override
    public final BaseRequestOptions w(v54 value) {
        return (GlideRequest) super.w(value);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }
}
