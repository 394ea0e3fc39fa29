package com.lib.parallax.wallpaper;

import com.calvofen.launcher.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Assertions;
import unnamed.ShaderRenderer;

/**
 * Shows activity_shader_preview and points a new ShaderRenderer's host at this activity.
 */
public final class ShaderPreviewActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shader_preview);
        new ShaderRenderer().host = this;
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
