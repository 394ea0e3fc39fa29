/*
 * Data holder for one paint drop wave, filled in by PaintDropsOptions' factories.
 */
package com.example.ramdomwallpapertest.Options;

public class PaintDropsWave extends Options {
    public int[] waveRadius;
    public float[] yUpOffsets;
    public float[] yDownOffsets;
    public int xStartOffset;
    public int width;
    public float height;
}
