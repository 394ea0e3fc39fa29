/*
 * Builds the random shapes for one triangle wallpaper as Android Paths sized to the screen: a
 * large triangle in a bottom corner, a smaller one in the top corner on the same side, and two
 * narrow peaks standing on the bottom edge. The constructor reads screen width and height once.
 * isLeft must be set before getPath, because it picks the corner for both corner shapes. Each call
 * draws new random sizes.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Path;

import unnamed.BitmapLoader;
import unnamed.IconUtils;

public class TriangleNewOptions extends Options {

    private int width;
    private int height;

    public boolean isLeft;
    public Path[] paths;

    public TriangleNewOptions(Context context){
        width = IconUtils.getScreenWidth(context);
        height = IconUtils.getScreenHeight(context);
    }

    public Path[] getPath(){
        Path[] paths = new Path[4];
        Path pathMain = new Path();
        Path pathFunc1 = new Path();
        Path pathFunc2 = new Path();
        Path pathStroke = new Path();
        int xOffset1 = BitmapLoader.randomInt(width - width / 5, width + width / 2);
        int xOffset2 = BitmapLoader.randomInt(height / 7, height / 4);
        int xOffset3 = BitmapLoader.randomInt(height / 9, height / 8);
        int xOffset4 = BitmapLoader.randomInt(height / 4, height / 3 * 2);
        int xOffset5 = BitmapLoader.randomInt(xOffset4 / 2, xOffset4);


        if (isLeft) {
            pathMain.moveTo(0, height);
            // The vertical leg is 1.5 times the base. With width 1000 the base falls between about
            // 800 and 1500, so the shape can run past the right edge and above the top of the
            // screen.
            pathMain.lineTo(0, (float) (height - xOffset1 * 1.5));
            pathMain.lineTo(xOffset1, height);
            pathMain.offset(0, 0);

            pathStroke.moveTo(0, 0);
            pathStroke.lineTo(0, xOffset4);
            pathStroke.lineTo(xOffset5, 0);
        } else {
            int xOffset6 = BitmapLoader.randomInt(width / 4, 3 * width / 4);
            pathMain.moveTo(width, height);
            pathMain.lineTo(xOffset6, height);
            pathMain.lineTo(width, (float) (height - (width - xOffset6) * 1.5));
            pathMain.offset(0, 0);

            pathStroke.moveTo(width, 0);
            pathStroke.lineTo(width, xOffset4);
            pathStroke.lineTo(width - xOffset5, 0);
        }

        pathFunc1.moveTo(0, height);
        pathFunc1.lineTo(xOffset2, height);
        pathFunc1.lineTo(0, (float) (height - xOffset2 * 1.5));
        pathFunc1.lineTo(-xOffset2, height);
        // Each peak path starts at the middle of its base, so this random shift sets where its
        // apex stands. The base reaches the same offset on both sides of it.
        pathFunc1.offset(BitmapLoader.randomInt(0,width), 0);

        pathFunc2.moveTo(0, height);
        pathFunc2.lineTo(xOffset3, height);
        pathFunc2.lineTo(0, (float) (height - xOffset3 * 1.5));
        pathFunc2.lineTo(-xOffset3, height);
        pathFunc2.offset(BitmapLoader.randomInt(0,width), 0);

        if (BitmapLoader.randomBoolean()) {
            paths[0] = pathMain; paths[1] = pathFunc1; paths[2] = pathFunc2; paths[3] = pathStroke;
        } else {
            paths[0] = pathStroke; paths[1] = pathMain; paths[2] = pathFunc1; paths[3] = pathFunc2;
        }
        return paths;
    }
}
