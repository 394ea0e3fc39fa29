/*
 * GLSurfaceView that draws the selected scene effect through an EffectRenderer on a translucent
 * surface. setLiveEffectItem hands a config to the renderer and shows the view only for a
 * SceneConfig. Visibility changes drive onResume and onPause, which also tell the effect held by
 * the renderer's pendingHolder that the screen is on or off.
 */
package com.tortadex.lite;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import unnamed.AndroidCompat;
import unnamed.HillHandler;
import unnamed.EffectConfig;
import unnamed.EffectRenderer;
import unnamed.SceneConfig;
import unnamed.SceneEffect;

public class LiveEffectGLSurfaceView extends GLSurfaceView {
    public boolean isLiveEffect;
    public final EffectRenderer renderer;
    public boolean resumed;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // GLES 2, RGBA 8888 with a 16-bit depth buffer and no stencil. The format is translucent,
        // so transparent pixels show what lies beneath.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        // Asks to keep the EGL context while paused, so GL resources need not be rebuilt on
        // resume.
        setPreserveEGLContextOnPause(true);
        EffectRenderer effectRenderer = new EffectRenderer();
        // The renderer starts with a reload pending, and the saved effect name is looked up and
        // applied straight away.
        effectRenderer.needsReload = true;
        effectRenderer.lastFrameTime = -1L;
        effectRenderer.context = context;
        this.renderer = effectRenderer;
        setRenderer(effectRenderer);
        setLiveEffectItem(AndroidCompat.findDecoration(HillHandler.getSelectedEffectName(getContext())));
    }

    public EffectRenderer getRender() {
        return this.renderer;
    }

    @Override
    public final void onScreenStateChanged(int i) {
        super.onScreenStateChanged(i);
        EffectRenderer effectRenderer = this.renderer;
        if (effectRenderer == null) {
            return;
        }
        if ((effectRenderer.pendingHolder != null)) {
            SceneEffect sceneEffect = (SceneEffect) this.renderer.pendingHolder.effect;
            if (sceneEffect != null) {
                // 0 and 1 are View.SCREEN_STATE_OFF and View.SCREEN_STATE_ON.
                if (i == 0) {
                    sceneEffect.onScreenOff();
                } else if (i == 1) {
                    sceneEffect.onScreenOn();
                }
            }
        }
    }

    public void setLiveEffectItem(EffectConfig effectConfig) {
        EffectRenderer effectRenderer = this.renderer;
        if (effectRenderer != null && effectConfig != null) {
            // A null config leaves the renderer unchanged but still hides the view.
            effectRenderer.pendingEffect = effectConfig;
            effectRenderer.needsReload = true;
        }
        if (effectConfig instanceof SceneConfig) {
            this.isLiveEffect = true;
            setVisibility(VISIBLE);
            return;
        }
        this.isLiveEffect = false;
        setVisibility(GONE);
    }

    @Override
    public final void onPause() {
        SceneEffect sceneEffect;
        // The effect is told the screen is off, and super.onPause runs even when the view is
        // already paused.
        if (!(this.renderer == null || this.renderer.pendingHolder == null || (sceneEffect = (SceneEffect) this.renderer.pendingHolder.effect) == null)) {
            sceneEffect.onScreenOff();
        }
        super.onPause();
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        // Only a shown scene effect resumes. The resumed flag keeps setting VISIBLE again from
        // calling super.onResume a second time.
        if (isLiveEffect && !resumed) {
            SceneEffect sceneEffect;
            if (!(renderer == null || renderer.pendingHolder == null || (sceneEffect = (SceneEffect) renderer.pendingHolder.effect) == null)) {
                sceneEffect.onScreenOn();
            }
            super.onResume();
            resumed = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE neither pauses nor resumes.
        if (visibility == VISIBLE) {
            onResume();
        } else if (visibility == GONE) {
            onPause();
        }
    }
}
