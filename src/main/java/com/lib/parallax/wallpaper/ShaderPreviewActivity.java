package com.lib.parallax.wallpaper;

import com.calvofen.launcher.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Assertions;
import unnamed.ShaderHost;
import unnamed.ShaderRenderer;

/**
 * Shows activity_shader_preview and binds a new ShaderRenderer to this activity.
 */
public final class ShaderPreviewActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shader_preview);
        // the renderer is bound to this activity (its context); onCreate ends in a throw
        new ShaderRenderer(new ShaderHost(), this);
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Assertions.throwUninitializedProperty("glSurfaceView");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Assertions.throwUninitializedProperty("glSurfaceView");
        throw null;
    }
}
