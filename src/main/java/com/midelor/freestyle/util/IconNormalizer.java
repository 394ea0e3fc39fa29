/*
 * Measures where an icon's visible pixels lie. getIconBounds draws the icon into a shared
 * alpha-only bitmap, copies it into pixelBuffer and scans each row for the first and last pixel
 * whose alpha exceeds 40. It smooths those per-row edges with smoothEdgeProfile. It returns two
 * rectangles: the box around the visible pixels, and a square grown from that box's centre whose
 * corners stay visible. Every call reuses the same bitmap, canvas, buffer and edge arrays, so
 * calls on one instance must not run at the same time.
 */
package com.midelor.freestyle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.midelor.util.Utilities;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

public class IconNormalizer {
   /**
    * Compared against each pixel's alpha byte, since the scratch bitmap is ALPHA_8; values above
    * 40 count as part of the icon.
    */
   private static final int BLACK_PIXEL_LUMINANCE_LIMIT = 40;
   public final float[] leftEdges;
   public final float[] rightEdges;
   /**
    * Twice 48dp in pixels; every scratch bitmap and array is sized from this value per side.
    */
   public final int iconSize;
   public final Bitmap iconBitmap;
   public final Canvas iconCanvas;
   /**
    * One byte per pixel of iconBitmap, row after row, so pixel (x, y) is at x + y * iconSize.
    */
   public final byte[] pixelBuffer;

   public static IconNormalizer instance;
   public static final Object instanceLock = new Object();

   public static IconNormalizer getInstance(Context context) {
      synchronized (instanceLock) {
         if (instance == null) {
            instance = new IconNormalizer(context);
         }
      }
      return instance;
   }

   public IconNormalizer(Context context) {
      this.iconSize = Utilities.dpToPx(48.0F, context.getResources().getDisplayMetrics()) * 2;
      this.iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ALPHA_8);
      this.iconCanvas = new Canvas(iconBitmap);
      this.pixelBuffer = new byte[iconSize * iconSize];
      int[] mPixels = new int[iconSize * iconSize];
      this.leftEdges = new float[iconSize];
      this.rightEdges = new float[iconSize];

      Rect mAdaptiveIconBounds = new Rect();
      Rect mAdaptiveIconPathBounds = new Rect();
      Bitmap mShadowBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
      Canvas mShadowCanvas = new Canvas(mShadowBitmap);
      Paint mShadowPaint = new Paint();
      mShadowPaint.setColor(Color.WHITE);
      Paint mLegacyIconBackgroundPaint = new Paint();
      mLegacyIconBackgroundPaint.setColor(Color.RED);
      mLegacyIconBackgroundPaint.setStyle(Paint.Style.FILL);
      mLegacyIconBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
      Paint mEraser = new Paint();
      mEraser.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
      mEraser.setStyle(Paint.Style.STROKE);
      mEraser.setColor(Color.BLACK);
      mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      Matrix mMatrix = new Matrix();
      int[] result = new int[iconSize * iconSize];
      Random random = new Random();
   }

   /**
    * Smooths an edge profile between start and end so that it only bends in the given direction,
    * interpolating over the skipped rows.
    */
   public static void smoothEdgeProfile(int direction, int start, int end, float[] profile) {
      // Records, for each row, the slope last used to fill it, so that backtracking can compare a
      // new slope against it.
      float[] edgeInset = new float[profile.length - 1];
      int lastGoodOffset = -1;
      float lastDelta = Float.MAX_VALUE;
      for (int y = start + 1; y <= end; y++) {
         float curDelta;
         // Rows at -1 had no visible pixel and are never anchors, but they are overwritten by
         // interpolation once a later valid row is reached.
         if (profile[y] <= -1) {
            continue;
         }
         if (lastDelta == Float.MAX_VALUE) {
            // The first valid row is joined straight to start, which is assumed to hold a real
            // edge.
            lastGoodOffset = start;
         } else {
            curDelta = ((profile[y] - profile[lastGoodOffset]) / (y - lastGoodOffset)) - lastDelta;
            // A negative product means the edge bends against direction. The anchor then walks
            // back until the slope from it is no less, in direction's sense, than the slope stored
            // there, or until it reaches start.
            if (curDelta * direction < 0) {
               while (lastGoodOffset > start) {
                  lastGoodOffset--;
                  if ((((profile[y] - profile[lastGoodOffset])
                          / (y - lastGoodOffset))
                          - edgeInset[lastGoodOffset])
                          * direction
                          >= 0) {
                     break;
                  }
               }
            }
         }
         lastDelta = (profile[y] - profile[lastGoodOffset]) / (y - lastGoodOffset);
         // Trace with direction -1, start 0 and profile [10, 4, 6]: row 2 bends the wrong way, the
         // anchor falls back to 0, the slope becomes -2, and the profile is rewritten to [10, 8,
         // 6].
         for (int i = lastGoodOffset; i < y; i++) {
            edgeInset[i] = lastDelta;
            profile[i] = profile[lastGoodOffset] + (i - lastGoodOffset) * lastDelta;
         }
         lastGoodOffset = y;
      }
   }

   public final Rect[] getIconBounds(Bitmap icon) {
      Rect mAdaptiveIconBounds = new Rect();
      Rect mAdaptiveIconPathBounds = new Rect();
      Rect[] bounds= new Rect[2];
      bounds[0]=mAdaptiveIconBounds;
      bounds[1]=mAdaptiveIconPathBounds;
      int iconWidth = icon.getWidth();
      int iconHeight = icon.getHeight();

      if (iconWidth > 0 && iconHeight > 0) {
         // Oversized icons are shrunk to fit while keeping their aspect; with iconSize 288, a 576
         // by 288 icon is drawn at 288 by 144.
         if (iconWidth > iconSize || iconHeight > iconSize) {
            int maxDimension = Math.max(iconWidth, iconHeight);
            int newIconWidth = iconWidth * iconSize / maxDimension;
            int newIconHeight = iconHeight * iconSize / maxDimension;
            iconWidth = newIconWidth;
            iconHeight = newIconHeight;
         }
      } else if (iconWidth > 0 && iconWidth <= iconSize) {
         iconHeight = iconSize;
      } else if (iconHeight > 0 && iconHeight <= iconSize) {
         iconWidth = iconSize;
      } else {
         iconHeight = iconSize;
         iconWidth = iconSize;
      }

      // Clears what the previous call drew, since the bitmap is shared between calls.
      iconBitmap.eraseColor(Color.TRANSPARENT);
      Rect mSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
      Rect mDstRect = new Rect(0, 0, iconWidth, iconHeight);
      iconCanvas.drawBitmap(icon, mSrcRect, mDstRect, null);
      byte[] pixels = pixelBuffer;
      ByteBuffer buffer=ByteBuffer.wrap(pixelBuffer);
      ((Buffer) buffer).rewind();
      iconBitmap.copyPixelsToBuffer(buffer);

      int topY = -1;
      int bottomY = -1;
      int leftX = iconSize + 1;
      int rightX = -1;
      // Buffer rows are iconSize wide, so at each row end pixBlanks skips the columns to the right
      // of the drawn icon.
      for (int y=0, pixIndex = 0, pixBlanks = iconSize - iconWidth; y < iconHeight; y++, pixIndex += pixBlanks) {
         int lineLeft = -1;
         int lineRight = -1;
         for (int x=0; x < iconWidth; x++, pixIndex++) {
            if ((pixels[pixIndex] & 0xff) > BLACK_PIXEL_LUMINANCE_LIMIT) {
               if (lineLeft == -1) {
                  lineLeft = x;
               }
               lineRight = x;
            }
         }
         leftEdges[y] = lineLeft;
         rightEdges[y] = lineRight;
         if (lineLeft != -1) {
            if (topY == -1) {
               topY = y;
            }
            leftX = Math.min(leftX, lineLeft);
            rightX = Math.max(rightX, lineRight);
            bottomY = y;
         }
      }
      // With no visible pixel, both rectangles come back empty, all zero.
      if (topY == -1 || rightX == -1) {
         return bounds;
      }

      // Left edges must bend with direction 1 and right edges with -1, which pushes each side
      // outward toward a convex outline.
      smoothEdgeProfile(1, topY, bottomY, leftEdges);
      smoothEdgeProfile(-1, topY, bottomY, rightEdges);

      for (int y = 0; y < iconHeight; y++) {
         if (leftEdges[y] <= -1) {
            continue;
         }
         float rightEdge = rightEdges[y];
      }
      // right and bottom hold the last visible column and row themselves, not one past them.
      mAdaptiveIconBounds.left = leftX;
      mAdaptiveIconBounds.right = rightX;
      mAdaptiveIconBounds.top = topY;
      mAdaptiveIconBounds.bottom = bottomY;

      int ctrX = (leftX + rightX) / 2;
      int ctrY = (topY + bottomY) / 2;

      // Starts as a 2 by 2 box around the centre; with leftX 10 and rightX 90, ctrX is 50 and the
      // box spans 49 to 51.
      mAdaptiveIconPathBounds.left = ctrX - 1;
      mAdaptiveIconPathBounds.right = ctrX + 1;
      mAdaptiveIconPathBounds.top = ctrY - 1;
      mAdaptiveIconPathBounds.bottom = ctrY + 1;

      // Grow the centre rectangle while all four corners stay on opaque pixels
      while (mAdaptiveIconPathBounds.left > 0 && mAdaptiveIconPathBounds.top > 0
              && (pixels[mAdaptiveIconPathBounds.left +
              mAdaptiveIconPathBounds.top * iconSize] & 0xff) > BLACK_PIXEL_LUMINANCE_LIMIT
              && (pixels[mAdaptiveIconPathBounds.right +
              mAdaptiveIconPathBounds.top * iconSize] & 0xff) > BLACK_PIXEL_LUMINANCE_LIMIT
              && (pixels[mAdaptiveIconPathBounds.left +
              mAdaptiveIconPathBounds.bottom * iconSize] & 0xff) > BLACK_PIXEL_LUMINANCE_LIMIT
              && (pixels[mAdaptiveIconPathBounds.right +
              mAdaptiveIconPathBounds.bottom * iconSize] & 0xff) > BLACK_PIXEL_LUMINANCE_LIMIT) {
         mAdaptiveIconPathBounds.left--;
         mAdaptiveIconPathBounds.right++;
         mAdaptiveIconPathBounds.top--;
         mAdaptiveIconPathBounds.bottom++;
      }

      // bounds[0] is the box of visible pixels and bounds[1] the centred box, both in the
      // coordinates of the scaled drawing.
      return bounds;
   }
}
