package com.calvofen.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextClock;

import com.calvofen.launcher.R;
import com.lib.request.PrefUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** G4: a downloaded free-style clock config builds the layers it knows and nothing else. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFreeStyleConfigTest {

    /** Parses the style and waits for the layers to be built (or a while longer when none should come). */
    private static int layersOf(ClockFreeStyleView clock, String style, String config, int expected) throws Exception {
        File dir = PrefUtils.getTypeResDir(clock.getContext(), clock.getReqType(), style);
        dir.mkdirs();
        if (config != null) {
            Files.write(new File(dir, "layer_cfg.json").toPath(), config.getBytes());
        } else {
            Files.write(new File(dir, "preview.png").toPath(), new byte[]{1}); // a style folder without its config
        }
        clock.getChilds().add(null); // marks "not parsed yet": every parse clears the list first
        clock.updateType(style);
        for (int i = 0; i < 500 && (clock.getChilds().contains(null) || clock.getChilds().size() < expected); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return clock.getChilds().size();
    }

    @Test
    public void unknownLayersAreSkippedNoLayersLeaveItBlankAndAMissingConfigFallsBackToTheBundledOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockFreeStyleView clock = new ClockFreeStyleView(activity, null);

        assertEquals(1, layersOf(clock, "neon", "{\"name\":\"neon\",\"version\":1,\"layer\":["
                + "{\"type\":\"hologram_9\"},{\"type\":\"quote_widget_1\"},"
                + "{\"type\":\"text_clock_1\",\"position\":{\"x\":0.5,\"y\":0.5,\"width\":0.5,\"height\":0.5}}]}", 1));
        assertTrue(clock.getChilds().get(0).findViewById(R.id.text_clock_combined_time) instanceof TextClock);

        assertEquals(0, layersOf(clock, "bare", "{\"name\":\"bare\",\"version\":1}", 0));
        // A config that does not parse leaves it blank too.
        assertEquals(0, layersOf(clock, "torn", "{\"name\":\"torn\",\"layer\":[{\"type\"", 0));

        // The bundled config: a text clock layer and the free-style layer.
        assertEquals(2, layersOf(clock, "empty", null, 2));
    }
}
