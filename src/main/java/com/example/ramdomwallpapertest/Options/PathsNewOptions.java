/*
 * Builds four randomized polyline Paths sized to the screen when constructed from a Context. The
 * constructor reads screen width and height first, then calls the four builders. Each builder
 * draws its steps from BitmapLoader.randomInt, stores its Path both in its own field and in the
 * paths array, and returns it. Each builder alternates horizontal and vertical steps with a toggle
 * until x crosses a width-based limit, so the shapes differ on every construction.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Path;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ModeArrayProvider;

public class PathsNewOptions extends Options {

    /**
     * Filled by the builders: index N-1 holds the same Path object as field pathN, with path1 at
     * index 0 through path4 at index 3.
     */
    public Path[] paths = new Path[4];
    public Path[] newPaths;
    public int wavesCount;

    public int path1Height;

    public Path path1;


    private int width;
    private int height;

    /**
     * width and height must be assigned before the builders run, because each builder reads them.
     */
    public PathsNewOptions(Context c) {
        this.width = IconUtils.getScreenWidth(c);
        this.height = IconUtils.getScreenHeight(c);

        path1 = getPath1();
        path2 = getPath2();
        path3 = getPath3();
        path4 = getPath4();


    }
    public Path  path2;

    public Path  path3;

    public Path  path4;

    /**
     * Walks leftward from the right edge in a staircase. It starts at (width, 0) and drops to
     * height/3 plus up to height/6. It then alternates a jump left of width/4..width/2 with a
     * climb of width/10..width/4 that also steps width/8 left. Finally it runs to the top edge and
     * shifts the whole shape right by width/4..width/2.
     */
    private Path  getPath2() {
        Path path = new Path();
        int x = width;
        int y = height/3;

        path.moveTo(x, 0);
        path.lineTo(x, y + BitmapLoader.randomInt(0,height/6));

        int stop = width/8;
        boolean xtoggle = true;
        int dx = 0;
        // With width 1080, stop is 135. If the first draw is 400, x falls to 680, and the next
        // pass moves it a further 135 left.
        while (x > stop) {
            if (xtoggle) {
                dx = BitmapLoader.randomInt(width/4, width/2);
                x -= dx;
                xtoggle = false;
            } else {
                int dy = BitmapLoader.randomInt(width/10, width/4);
                // the vertical step is drawn at random
                y -= dy;
                x -=width/8;
                xtoggle = true;
            }
            path.lineTo(x,y);
        }

        path.lineTo(x - BitmapLoader.randomInt(width/8, width/6), 0);

        path.offset(BitmapLoader.randomInt(width/4, width/2), 0);

        this.paths[1] = path;

        return path;
    }

    /**
     * Starts at the bottom-left corner and runs right along the bottom to x between two thirds and
     * one and a half widths (720..1620 for width 1080). It then steps back left and up until x
     * reaches 0 or less. Each left jump also raises y by width/8, and each other pass raises y by
     * width/5..width/3.
     */
    private Path  getPath3() {
        Path path = new Path();
        int x = 0;
        int y = height;

        path.moveTo(x, y);
        x = BitmapLoader.randomInt(width/3*2, width/2 + width);
        path.lineTo(x, y);

        boolean xtoggle = true;
        while (x > 0) {
            if (xtoggle) {
                int dx = BitmapLoader.randomInt(width/4, width/2);
                x -= dx;
                y -=width/8;

                xtoggle = false;
            } else {
                int dy = BitmapLoader.randomInt(width/5, width/3);
                y -= dy;
                xtoggle = true;
            }
            path.lineTo(x,y);
        }
        path.lineTo(x,y);

        this.paths[2] = path;

        return path;
    }

    /**
     * Starts at the bottom-right corner and runs left to x between width/4 and width/2. It then
     * steps right and up until x reaches width. Horizontal passes move width/8..width/7; the
     * others climb height/10..height/8 and move another width/8 right.
     */
    private Path getPath4() {
        Path path = new Path();
        int x = width;
        int y = height;

        path.moveTo(x, y);
        x = BitmapLoader.randomInt(width/4,width/2);
        path.lineTo(x, y);

        boolean xtoggle = true;
        while (x < width) {
            if (xtoggle) {
                int dx = BitmapLoader.randomInt(width/8, width/7);
                x += dx;
                xtoggle = false;
            } else {
                int dy = BitmapLoader.randomInt(height/10, height/8);
                y -= dy;
                x +=width/8;
                xtoggle = true;
            }
            path.lineTo(x,y);
        }
        path.lineTo(x,y);

        this.paths[3] = path;
        return path;
    }


    /**
     * Adds a line from the ModeArrayProvider start path to (0, y), with y between half and two
     * thirds of the height. It climbs rightward until x reaches width/2*3 (1620 for width 1080),
     * then goes straight to y 0. The whole path is shifted left by width/2 - 40, which is 500 for
     * width 1080.
     */
    public Path getPath1() {
        int x = 0;
        int y = BitmapLoader.randomInt(height/2, height/3*2);
        Path path = ModeArrayProvider.startPath(0, 0);
        path.lineTo(x, y);

        int stop = width/2*3;
        boolean xtoggle = true;
        while (x < stop) {
            if (xtoggle) {
                // Here the horizontal step is drawn from a height range, while each such step also
                // rises by width/10.
                int dx = BitmapLoader.randomInt(height/6, height/4);
                x += dx;
                y -= width/10;


                xtoggle = false;
            } else {
                int dy = BitmapLoader.randomInt(height/8, height/5);
                y -= dy;
                x += width/10;
                xtoggle = true;
            }
            path.lineTo(x,y);
        }
        path.lineTo(x,0);

        path.offset(-width/2 + 40, 0);

        this.paths[0] = path;

        return path;
    }

}
