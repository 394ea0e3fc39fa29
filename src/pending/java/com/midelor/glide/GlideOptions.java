package com.midelor.glide;

import android.graphics.drawable.Drawable;

import unnamed.cq2;
import unnamed.v54;
import unnamed.vb1;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override calls the parent and casts the result back to GlideOptions, so chained calls keep
 * this type; a cast throws ClassCastException if the parent returns another type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public final BaseRequestOptions A(cq2 value) {
        return (GlideOptions) super.A(value);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(float multiplier) {
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public final BaseRequestOptions D(boolean flag) {
        return (GlideOptions) super.D(true);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // Delegates to the two-argument overload with its flag fixed to true.
        return (GlideOptions) transform(transformation, true);
    }

    @Override
    public final BaseRequestOptions J() {
        return (GlideOptions) super.J();
    }

    /**
     * Typed entry for plain RequestOptions; GlideRequests uses it to apply foreign options onto a
     * new GlideOptions.
     */
    public final GlideOptions applyOptions(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone() and e_3() both return the parent's e_3 result cast to GlideOptions.
        return (GlideOptions) super.e_3();
    }

    @Override
    public final BaseRequestOptions e_3() {
        return (GlideOptions) super.e_3();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions g(vb1 value) {
        return (GlideOptions) super.g(value);
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        // Goes through this class's set override, so the stored value sits under
        // DownsampleStrategy.OPTION like any other option.
        return (GlideOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions l(int value) {
        return (GlideOptions) super.l(value);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final BaseRequestOptions lock() {
        // Sets the lock flag directly and returns this without calling the parent.
        isLocked = true;
        return this;
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final BaseRequestOptions q() {
        return (GlideOptions) super.q();
    }

    @Override
    public final BaseRequestOptions r() {
        return (GlideOptions) super.r();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions u(int value) {
        return (GlideOptions) super.u(value);
    }

    @Override
    public final BaseRequestOptions v(Drawable drawable) {
        return (GlideOptions) super.v(drawable);
    }

    @Override
    public final BaseRequestOptions w(v54 value) {
        return (GlideOptions) super.w(value);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions c() {
        throw null;
    }
}
