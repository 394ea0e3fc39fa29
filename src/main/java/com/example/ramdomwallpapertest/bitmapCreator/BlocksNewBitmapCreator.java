/*
 * Renders an isometric wallpaper of cube groups on a diagonal gradient; each group has two white
 * cubes flanking an accent cube, with a white cube stacked on the accent cube. createBitmapImpl
 * draws one group on the returned bitmap, then two more on a canvas shifted down and turned 120°
 * and 240° about the bitmap centre. It also draws three 1.5×-size padded frames, one group per
 * frame, and passes them to saveBitmapToGif for parallax. Stickers then go onto the returned
 * bitmap and each onto its own padded frame for saveSticker. ColorfulOptions.colorIndex picks the
 * background color and offsets the accent colors.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.example.ramdomwallpapertest.Options.ColorfulOptions;
import com.example.ramdomwallpapertest.Options.Options;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.TrianglePathHelper;
import unnamed.BaseCreatorFactory;
import unnamed.BitmapLoader;
import unnamed.ModeArrayProvider;
import unnamed.NumberUtils;
import unnamed.StickerAdapter;
import unnamed.IconUtils;

public class BlocksNewBitmapCreator extends BitmapCreator {
    public BlocksNewBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
        // hasParallax being true is what lets createBitmapImpl pass its three padded frames to
        // saveBitmapToGif.
        this.hasParallax = true;
    }

    /**
     * Draws two white cubes side by side and, between them, a cube in an accent
     * color with a white cube stacked on top of it.
     * The variant (colorPort) selects the accent color and the shade of each face:
     *   1 = top face brightest
     *   2 = left face brightest
     *   other = right face brightest
     */
    private void drawBottomCubes(int w, int h, Canvas c, Paint p, int[] colors, ColorfulOptions opts, int colorPort) {
        // Build two shade variants from white
        int colorDark = IconUtils.darkenColor(0.9F, Color.WHITE);
        int colorDeep = IconUtils.darkenColor(0.75F, Color.WHITE);
        
        // Compute common geometry
        int size = w / 16;                                  // base unit
        int hSize = w / 32;                                  // half-size
        float sizeF = size;                                  // full size as float
        // sqrt(0.75) is cos 30°, so a face edge of length size spans about 0.866 of it
        // horizontally while rising edgeRise, roughly half of size (sin 30°); for w = 1080, size =
        // 67, faceWidth ≈ 58.0 and edgeRise = 33.75.
        float faceWidth = (float)(sizeF * Math.sqrt(0.75));  // horizontal width of a side face
        float faceHeight = size;                             // vertical height of a side face
        float edgeRise = w / 32.0F;                          // vertical rise of a slanted edge
        float halfSizeF = hSize;                             // half-size as float
        float gap = (float)(halfSizeF * Math.sqrt(0.75));    // small horizontal offset
        int lowerH = h *1 / 2;                      // vertical centre
        // The accent cube's lowest front corner lands exactly on midY. For w = 1080, h = 1920:
        // lowerH = 960 and (w * 3) / 16 = 202 by integer division, so midY = 1162.
        int midY = (w * 3) / 16 + lowerH;               // 3/16 of the width below the centre
        float centreX = w / 2.0F;                        // horizontal centre
        float cubeWidth = faceWidth * 2.0F;              // full cube width
        float cubeLeft  = centreX - cubeWidth - gap;      // left cube left-face x
        // The white cubes' base sits edgeRise + w/64 higher than the accent cube's base, so the
        // accent cube, drawn later, covers them where they overlap; with the numbers above,
        // cubeBase = 1162 - 67.5 - 16.875 ≈ 1077.6.
        float cubeBase  = midY - edgeRise * 2.0F - w / 64.0F; // left cube base y
        float cubeTop   = cubeBase - faceHeight;          // left cube top-face y
        float cubeRight = cubeLeft + faceWidth;           // left cube middle edge x
        float sideTopY  = cubeTop + edgeRise;             // top vertex of the middle edge
        float sideBotY  = cubeBase + edgeRise;            // bottom vertex of the middle edge

        // --- Left cube ---
        // Left face
        Path p1 = ModeArrayProvider.createPathAt(cubeLeft, cubeBase);
        // The left face is a parallelogram whose right edge is the cube's front vertical edge at
        // cubeRight, which sits edgeRise lower than the back corners.
        p1.lineTo(cubeLeft, cubeTop);
        p1.lineTo(cubeRight, sideTopY);
        p1.lineTo(cubeRight, sideBotY);
        p1.close();
        // Every cube uses this same three-way choice for its left, top and right faces, so each of
        // the three rotated groups is shaded as if lit from a different side.
        if (colorPort == 1)      p.setColor(colorDeep);
        else if (colorPort == 2) p.setColor(Color.WHITE);
        else                     p.setColor(colorDark);
        c.drawPath(p1, p);

        // Top face
        Path p2 = new Path();
        p2.moveTo(cubeLeft, cubeTop);
        p2.lineTo(cubeRight, sideTopY);
        p2.lineTo(cubeLeft + cubeWidth, cubeTop);
        p2.lineTo(cubeRight, cubeTop - edgeRise);
        p2.close();
        if (colorPort == 1)      p.setColor(Color.WHITE);
        else if (colorPort == 2) p.setColor(colorDark);
        else                     p.setColor(colorDeep);
        c.drawPath(p2, p);

        // Right face
        Path p3 = new Path();
        p3.moveTo(cubeRight, sideTopY);
        p3.lineTo(cubeLeft + cubeWidth, cubeTop);
        TrianglePathHelper.drawTriangle(p3, cubeLeft + cubeWidth, cubeBase,
                              cubeRight, sideBotY);
        if (colorPort == 1)      p.setColor(colorDark);
        else if (colorPort == 2) p.setColor(colorDeep);
        else                     p.setColor(Color.WHITE);
        c.drawPath(p3, p);

        // --- Right cube ---
        float centreX2 = centreX + gap;         // shifted by small offset
        // The right cube starts gap to the right of centreX, mirroring the left cube, which ends
        // at cubeLeft + cubeWidth = centreX - gap; for w = 1080, gap = 33 × 0.866 ≈ 28.6.
        Path p4 = NumberUtils.createLinePath(centreX2, cubeBase,
                                      centreX2, cubeTop);
        p4.lineTo(centreX2 + faceWidth, sideTopY);
        p4.lineTo(centreX2 + faceWidth, sideBotY);
        p4.close();
        if (colorPort == 1)      p.setColor(colorDeep);
        else if (colorPort == 2) p.setColor(Color.WHITE);
        else                     p.setColor(colorDark);
        c.drawPath(p4, p);

        Path p5 = new Path();
        p5.moveTo(centreX2, cubeTop);
        p5.lineTo(centreX2 + faceWidth, sideTopY);
        TrianglePathHelper.drawTriangle(p5, centreX2 + cubeWidth, cubeTop,
                              centreX2 + faceWidth, cubeTop - edgeRise);
        if (colorPort == 1)      p.setColor(Color.WHITE);
        else if (colorPort == 2) p.setColor(colorDark);
        else                     p.setColor(colorDeep);
        c.drawPath(p5, p);

        Path p6 = new Path();
        p6.moveTo(centreX2 + faceWidth, sideTopY);
        p6.lineTo(centreX2 + cubeWidth, cubeTop);
        TrianglePathHelper.drawTriangle(p6, centreX2 + cubeWidth, cubeBase,
                              centreX2 + faceWidth, sideBotY);
        if (colorPort == 1)      p.setColor(colorDark);
        else if (colorPort == 2) p.setColor(colorDeep);
        else                     p.setColor(Color.WHITE);
        c.drawPath(p6, p);

        // --- Accent cube (between the two white cubes) ---
        int accentA = (colorPort == 1) ? colors[(opts.colorIndex + 1) % 5]
                    : (colorPort == 2) ? colors[(opts.colorIndex + 2) % 5]
                    :                     colors[(opts.colorIndex + 3) % 5];
        // The accent index above wraps modulo 5: with colorIndex = 3, port 1 uses colors[4], port
        // 2 colors[0] and port 3 colors[1]. So colors must hold at least five entries for any
        // colorIndex.
        int accentDark = IconUtils.darkenColor(0.9F, accentA);
        int accentDeep = IconUtils.darkenColor(0.75F, accentA);
        // The accent cube spans centreX ± faceWidth. Its three faces are built and shaded like the
        // white ones, with accentA, accentDark and accentDeep in place of white and its two
        // shades.
        float bx = centreX - faceWidth;         // left face x
        float bby = midY - edgeRise;            // base y
        Path pA = ModeArrayProvider.createPathAt(bx, bby);
        pA.lineTo(bx, bby - sizeF);
        pA.lineTo(bx + faceWidth, bby - sizeF + edgeRise);
        pA.lineTo(bx + faceWidth, bby + edgeRise);
        pA.close();
        if (colorPort == 1)      p.setColor(accentDeep);
        else if (colorPort == 2) p.setColor(accentA);
        else                     p.setColor(accentDark);
        c.drawPath(pA, p);

        Path pB = new Path();
        pB.moveTo(bx, bby - sizeF);
        pB.lineTo(bx + faceWidth, bby - sizeF + edgeRise);
        pB.lineTo(bx + cubeWidth, bby - sizeF);
        pB.lineTo(bx + faceWidth, bby - sizeF - edgeRise);
        pB.close();
        if (colorPort == 1)      p.setColor(accentA);
        else if (colorPort == 2) p.setColor(accentDark);
        else                     p.setColor(accentDeep);
        c.drawPath(pB, p);

        Path pC = new Path();
        pC.moveTo(bx + faceWidth, bby - sizeF + edgeRise);
        pC.lineTo(bx + cubeWidth, bby - sizeF);
        TrianglePathHelper.drawTriangle(pC, bx + cubeWidth, bby,
                              bx + faceWidth, bby + edgeRise);
        if (colorPort == 1)      p.setColor(accentDark);
        else if (colorPort == 2) p.setColor(accentDeep);
        else                     p.setColor(accentA);
        c.drawPath(pC, p);

        // --- White cube on top of the accent cube ---
        int whiteDark = IconUtils.darkenColor(0.9F, Color.WHITE);
        int whiteDeep = IconUtils.darkenColor(0.75F, Color.WHITE);
        // The gap above the accent cube is hSize, 33 for w = 1080. This cube is drawn last, so its
        // faces lie over everything beneath.
        float bby2 = bby - sizeF - hSize;       // above the accent cube, lifted by a small offset
        Path pD = ModeArrayProvider.createPathAt(bx, bby2);
        pD.lineTo(bx, bby2 - sizeF);
        pD.lineTo(bx + faceWidth, bby2 - sizeF + edgeRise);
        pD.lineTo(bx + faceWidth, bby2 + edgeRise);
        pD.close();
        if (colorPort == 1)      p.setColor(whiteDeep);
        else if (colorPort == 2) p.setColor(Color.WHITE);
        else                     p.setColor(whiteDark);
        c.drawPath(pD, p);

        Path pE = new Path();
        pE.moveTo(bx, bby2 - sizeF);
        pE.lineTo(bx + faceWidth, bby2 - sizeF + edgeRise);
        pE.lineTo(bx + cubeWidth, bby2 - sizeF);
        pE.lineTo(bx + faceWidth, bby2 - sizeF - edgeRise);
        pE.close();
        if (colorPort == 1)      p.setColor(Color.WHITE);
        else if (colorPort == 2) p.setColor(whiteDark);
        else                     p.setColor(whiteDeep);
        c.drawPath(pE, p);

        Path pF = new Path();
        pF.moveTo(bx + faceWidth, bby2 - sizeF + edgeRise);
        pF.lineTo(bx + cubeWidth, bby2 - sizeF);
        TrianglePathHelper.drawTriangle(pF, bx + cubeWidth, bby2,
                              bx + faceWidth, bby2 + edgeRise);
        if (colorPort == 1)      p.setColor(whiteDark);
        else if (colorPort == 2) p.setColor(whiteDeep);
        else                     p.setColor(Color.WHITE);
        c.drawPath(pF, p);
    }

    @Override
    public Bitmap createBitmap(Rect rect, int[] colors, Map<String, Object> map, Context context) {
        // Returns null without drawing anything; the image comes from createBitmapImpl.
        return null;
    }

    @Override
    public Bitmap createBitmapImpl(Rect rect, int[] colors, Map<String, Integer> ripple, Context context) {
        this.context = context;
        // The options are cast to ColorfulOptions, the type createOptions builds and
        // getOptionsClass reports. colorIndex indexes colors directly, so it must be below
        // colors.length.
        ColorfulOptions opts = (ColorfulOptions) getOptions();
        int w = rect.width(), h = rect.height();
        Bitmap main = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(main);

        int baseColor = colors[opts.colorIndex];
        // Build an HSV-darkened version of the base color
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        // Halving saturation and value gives the gradient's end color; for example s = 0.8, v =
        // 1.0 becomes s = 0.4, v = 0.5.
        hsv[1] *= 0.5F;      // reduce saturation
        hsv[2] *= 0.5F;      // reduce value/brightness
        // The clamps hold both values in the 0–1 range that Color.HSVToColor works with.
        hsv[1] = Math.max(0.0F, Math.min(hsv[1], 1.0F));
        hsv[2] = Math.max(0.0F, Math.min(hsv[2], 1.0F));
        int darkColor = Color.HSVToColor(hsv);

        Paint paint = ModeArrayProvider.createPaint(true);
        // Diagonal gradient from base to half-brightness
        paint.setShader(new LinearGradient(
                0.0F, 0.0F, w, h,
                new int[]{baseColor, darkColor},
                new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        // The shader is cleared so the setColor fills in drawBottomCubes paint solid colors
        // instead of the gradient.
        paint.setShader(null);

        // Padding-enlarged canvas for parallax border (1.5× size, quarter inset)
        int pw = (int) (w * 1.5F), ph = (int) (h * 1.5F);
        // pw / 2 equals w / 2 + padX, so adding padX and padY moves a point on the main bitmap to
        // the matching point in a padded frame; the sticker frames below rely on this.
        int padX = (int) (w * 0.25F),
            padY = (int) (h * 0.25F);
        ArrayList<Bitmap> frames = new ArrayList<>();
        Bitmap framePadded = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
        Canvas canvasPadded = new Canvas(framePadded);
        canvasPadded.drawColor(colors[opts.colorIndex]);
        paint.setShader(new LinearGradient(
                0.0F, 0.0F, pw, ph,
                new int[]{baseColor, darkColor},
                new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP));
        canvasPadded.drawRect(0.0F, 0.0F, pw, ph, paint);
        paint.setShader(null);

        // Always draw channel 1 on the main canvas
        drawBottomCubes(w, h, canvas, paint, colors, opts, 1);

        // Translate main canvas, rotate to add channel-2 and channel-3
        float offY = w * 3 / 15.0F;               // vertical shift = 3/15 of width
        // offY is 3/15 of the width, 216 for w = 1080. After this translate, cy = h/2 - offY maps
        // back to h/2 on the bitmap, so both rotations turn about the bitmap centre while the
        // group is drawn offY further down.
        canvas.translate(0.0F, offY);              // shift canvas origin
        float cx = w / 2.0F,
              cy = h / 2.0F - offY;               // rotation centre
        canvas.rotate(120.0F, cx, cy);
        drawBottomCubes(w, h, canvas, paint, colors, opts, 2); // channel 2
        // Rotations accumulate on the canvas matrix, so channel 3 ends up turned 240° in total.
        canvas.rotate(120.0F, cx, cy);
        drawBottomCubes(w, h, canvas, paint, colors, opts, 3); // channel 3

        // Padded frames for parallax, one channel per frame
        drawBottomCubes(pw, ph, canvasPadded, paint, colors, opts, 1);   // channel 1
        // Geometry here comes from pw and ph, so these cubes are 1.5 times the size of those on
        // main. Only this first frame has the gradient background.
        frames.add(framePadded);

        // Frame 2: shift, rotate 120°, add channel 2
        framePadded = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
        // Frames 2 and 3 are new ARGB_8888 bitmaps, which start fully transparent, so each holds
        // only its rotated cube group.
        canvasPadded.setBitmap(framePadded);
        float pOff = pw * 3 / 15.0F;               // padded vertical offset
        canvasPadded.translate(0.0F, pOff);
        float pCx = pw / 2.0F,
              pCy = ph / 2.0F - pOff;
        canvasPadded.rotate(120.0F, pCx, pCy);
        drawBottomCubes(pw, ph, canvasPadded, paint, colors, opts, 2);   // channel 2
        frames.add(framePadded);

        // Frame 3: shift, rotate 240°, add channel 3
        framePadded = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
        canvasPadded.setBitmap(framePadded);
        canvasPadded.translate(0.0F, pOff);
        canvasPadded.rotate(240.0F, pCx, pCy);
        drawBottomCubes(pw, ph, canvasPadded, paint, colors, opts, 3);   // channel 3
        frames.add(framePadded);

        if (this.hasParallax) {
            this.saveBitmapToGif(frames, this.context);
        }

        // Stickers: drawn on the main bitmap and, offset by the padding, on one padded frame each
        if (this.showSticker && IconUtils.hasSticker(this.context)) {
            ArrayList<Bitmap> stickerFrames = ModeArrayProvider.createList(paint, true);
            // The sticker index holds ids separated by "/". Integer.parseInt throws
            // NumberFormatException on a part that is not a number, and id 0 is skipped.
            String[] ids = IconUtils.getStickerIndex(this.context).split("/");
            for (String idStr : ids) {
                int id = Integer.parseInt(idStr);
                if (id == 0) continue;
                Bitmap sticker = StickerAdapter.loadStickerBitmap(id, this.context);
                int sx = IconUtils.getStickerX(id, this.context);
                int sy = IconUtils.getStickerY(id, this.context);
                int ss = IconUtils.getStickerSize(id, this.context);
                // The sticker's y is rescaled from display height to bitmap height, multiplying
                // before dividing so integer division loses less; for example sy = 960, h = 1920,
                // heightPixels = 2400 gives 768. x and size stay unscaled.
                int scaledY = sy * h / this.context.getResources().getDisplayMetrics().heightPixels;
                Rect stickerRect = new Rect(sx, scaledY, sx + ss, scaledY + ss);
                canvas.setBitmap(main);
                float rot = IconUtils.getStickerRotation(id, this.context);
                canvas.rotate(rot, sx + ss / 2.0F, scaledY + ss / 2.0F);
                canvas.drawBitmap(sticker, null, stickerRect, paint);
                // Each sticker gets its own padded frame. The rotation centre and rectangle are
                // both shifted by padX and padY, so the sticker lands where it sits on the main
                // bitmap.
                Bitmap stickerFrame = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
                canvasPadded.setBitmap(stickerFrame);
                canvasPadded.rotate(
                        IconUtils.getStickerRotation(id, this.context),
                        sx + ss / 2.0F + padX,
                        scaledY + ss / 2.0F + padY);
                Rect parallaxRect = new Rect(
                        stickerRect.left + padX, stickerRect.top + padY,
                        stickerRect.right + padX, stickerRect.bottom + padY);
                canvasPadded.drawBitmap(sticker, null, parallaxRect, paint);
                stickerFrames.add(stickerFrame);
            }
            // Saved only when the list holds at least one frame.
            if (CollectionUtils.isNotEmpty(stickerFrames)) {
                this.saveSticker(stickerFrames, this.context);
            }
        }
        return main;
    }

    @Override
    public Options createOptions() {
        ColorfulOptions opts = new ColorfulOptions();
        // The factory is initialised with the context before its default base creator is
        // requested.
        BaseCreatorFactory.init(context);
        opts.baseBitmapCreator = BaseCreatorFactory.BaseCreatorHolder.createDefault(null);
        // colorIndex picks the background base color and the starting point for the modulo-5
        // accent offsets in drawBottomCubes.
        opts.colorIndex = BitmapLoader.randomInt(0, 4);
        return opts;
    }

    @Override
    public Class getOptionsClass() {
        return ColorfulOptions.class;
    }
}
