package com.lib.parallax.wallpaper;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ParameterChangeListener;

@RunWith(RobolectricTestRunner.class)
public class ParameterSettingViewTest {

    @Test
    public void layerPanelShowsTheLayerValuesAndReportsBarMoves() {
        ParameterSettingView view = (ParameterSettingView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_parameter_setting_view, null, false);
        view.setOffsetXValue(1.5f);
        view.setHasMask(true);
        assertEquals(75, view.offsetXSeek.getProgress());
        assertEquals(View.VISIBLE, view.maskAxisHGroup.getVisibility());

        float[] told = new float[2];
        view.setOnParameterChangedListener(new ParameterChangeListener() {
            public void e(float offsetX) { }
            public void f(float offsetY) { }
            public void a(float uvX) { }
            public void b(float uvY) { }
            public void g(float angleX) { told[0] = angleX; }
            public void h(float angleY) { told[1] = angleY; }
        });
        view.angleXSeek.setProgress(25);
        view.angleYSeek.setProgress(100);
        assertEquals(-45f, told[0], 0.001f);
        assertEquals(90f, told[1], 0.001f);
        assertEquals(String.format("%.2f", 90f), view.angleYText.getText().toString());
    }
}
