/*
 * Request manager that makes each builder it hands out a GlideRequest and each options object it
 * stores a GlideOptions. as is the one place builders are created here; asDrawable, asBitmap and
 * the load overloads cast whatever the parent returns to GlideRequest, which holds only while
 * those builders come from as. Options given to setRequestOptions are wrapped in a fresh
 * GlideOptions when they are not one already.
 */
package com.midelor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    /**
     * Forwards the Glide instance, the lifecycle the manager follows, its node in the manager tree
     * and the Context.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestManager applyDefaultRequestOptions(RequestOptions options) {
        // The parent call runs while holding this manager's monitor, and the manager itself is
        // returned rather than the parent's value; setDefaultRequestOptions below works the same
        // way.
        synchronized (this) {
            super.applyDefaultRequestOptions(options);
        }
        return this;
    }

    @Override
    public final RequestManager setDefaultRequestOptions(RequestOptions options) {
        synchronized (this) {
            super.setDefaultRequestOptions(options);
        }
        return this;
    }

    @Override
    public final void setRequestOptions(RequestOptions options) {
        // Both branches store a GlideOptions: here the argument already is one, and otherwise the
        // given options are copied onto a new GlideOptions first.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(options));
        }
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Calls the as override below directly, so this cast always holds.
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        // This cast and those in the load overloads below hold only while the parent builds its
        // builders through as.
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Passing this as the owning manager makes the returned builder a GlideRequest tied to
        // this manager, with cls as its resource class.
        return new GlideRequest<>(this.glide, this, cls, this.context);
    }
}
