package com.calvofen.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README "Start"): installs a few apps on Robolectric's device, starts the
 * launcher, prints each page's icons and the dock, and writes target/home-screen.png.
 * Run with: mvn -o -q test -Dtest=HomeScreenHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenHost {

    private static final String[] APPS = {"Calculator", "Calendar", "Camera", "Clock", "Contacts", "Files",
            "Gallery", "Maps", "Messages", "Music", "Notes", "Phone", "Settings", "Weather"};

    @Test
    public void show() throws IOException {
        for (String label : APPS) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();

        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            System.out.println("Page " + (i + 1) + ": " + HomeDevice.labels((CellLayout) workspace.getChildAt(i)));
        }
        System.out.println("Dock: " + HomeDevice.labels(launcher.getHotseat().getLayout()));

        View root = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A wallpaper stand-in behind the window, so that the white labels show.
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, root.getHeight(), 0xff1e3c72, 0xff2a5298, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, root.getWidth(), root.getHeight(), paint);
        root.draw(canvas);
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
    }

    /** Draws the launcher's window over the same wallpaper stand-in to target/NAME.png. */
    public static void render(Launcher launcher, String name) throws IOException {
        render(launcher.getWindow().getDecorView(), name);
    }

    /** Draws the view over the same wallpaper stand-in to target/NAME.png. */
    public static void render(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xff1e3c72);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File("target/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
