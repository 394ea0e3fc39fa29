/*
 * Renders a set of bitmaps with PathssNewBitmapCreator from the app palette and saves each as a
 * numbered PNG in a savedImg folder under the app's external files directory. In one pass, each
 * bitmap is saved, a toast is shown on success, and the bitmap is wrapped in a drawable. A second
 * loop adds one ImageView per drawable to the test_images layout and loads the drawable into it
 * through Glide.
 */
package com.example.ramdomwallpapertest.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.bitmapCreator.PathssNewBitmapCreator;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.Assertions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class TestActivity extends AppCompatActivity {

    public BitmapDrawable[] drawables;
    public Bitmap[] bitmaps;

    /**
     * Incremented before each save, so files are named 1.png, 2.png and so on. It starts at 0 for
     * every activity instance, so a new launch writes over files with the same names.
     */
    public int savedCount;
    public File saveDir;
    public String saveDirPath = null;
    public FileOutputStream outputStream;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        bitmaps = new PathssNewBitmapCreator(this, null).getBitmaps(Assertions.getColorPalette(this).colors);

        drawables = new BitmapDrawable[bitmaps.length];

        // Save failures are caught per bitmap, so one failed write does not stop later bitmaps or
        // their drawables.
        for (int i = 0; i < bitmaps.length; ++i) {
            Bitmap bitmap = bitmaps[i];
            savedCount++;
            // 设置图片保存路径
            File file = null;
            boolean saved = false;
            try {

                saveDirPath = getApplicationContext().getExternalFilesDir(null) + "/savedImg";

                saveDir = new File(saveDirPath);
                // 判断文件目录是否存在
                if (!saveDir.exists()) {
                    saveDir.mkdir();
                }

                if (saveDir.exists() && saveDir.canWrite()) {
                    file = new File(saveDir.getAbsolutePath(), savedCount + ".png");
                    file.createNewFile();

                    file.toString();

                    //将位图写入文件
                    outputStream = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so the quality value of 90 has no effect; saved holds
                        // the result of compress.
                        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            } catch (Exception e) {
                saved = false;
                e.printStackTrace();
            }

            if (saved) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            // The drawable is built whether or not saving succeeded, so the screen shows every
            // bitmap.
            drawables[i] = new BitmapDrawable(bitmaps[i]);


        }

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // Glide shows each rendered drawable at its original size (these RequestOptions) in the
        // list of layout activity_test.
        LinearLayout images = findViewById(R.id.test_images);
        for (BitmapDrawable drawable : drawables) {
            if (drawable != null) {
                ImageView imageView = new ImageView(this);
                images.addView(imageView);
                // Glide.with(this) binds each load to this activity's lifecycle.
                Glide.with(this).load(drawable).apply(requestOptions).into(imageView);
            }
        }
    }
}
