package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.PointF;

import java.util.List;

public class FluidGlassOptions extends Options {


    // 液体形状参数
    public int glassCount; // 液体元素数量
    public float[] centerX; // X坐标
    public float[] centerY; // Y坐标
    public float[] radiusX; // X方向半径
    public float[] radiusY; // Y方向半径
    public float[] rotation; // 旋转角度
    public float threshold = 0.5f; // 渲染阈值
    public int resolution = 2; // 渲染分辨率

    // 颜色参数
    public int backgroundColorIndex; // 背景色索引
    public int glassColorIndex; // 液体主色调索引
    public int[] alpha; // 液体不透明度

    // 元球参数
    public List<PointF> metaballCenters; // 元球中心点
    public float[] metaballRadius; // 元球半径
    public float[] metaballStrength; // 元球强度

    // 玻璃效果参数
    public float rimLightIntensity = 1.5f; // 边缘光强度
    public float refractionStrength = 0.3f; // 折射强度
    public float glassThickness = 0.8f; // 玻璃厚度
    public float roughness = 0.1f; // 表面粗糙度
    public float transmission = 0.9f; // 透光率

    /**
     * Returns this same instance, so changes made through the result also change the original. No
     * field is randomized.
     */
    @Override
    public Options mutate(Context context) {
        return this;
    }
}
