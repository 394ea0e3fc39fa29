/*
 * Ties the wallpaper picker activity to cropping and saving. It finishes the activity when a crop
 * ends, supplies crop scale values, and stores an image as a full file plus a JPEG thumbnail in
 * the app's files directory, recording both file names as one database row.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SavedWallpaperSaver implements CropFinishListener, CropScaleSource {
    public final WallpaperPickerActivity activity;

    public SavedWallpaperSaver(WallpaperPickerActivity wallpaperPickerActivity) {
        this.activity = wallpaperPickerActivity;
    }

    @Override
    public void onCropFinished(boolean success) {
        Activity activity = this.activity;
        if (success) {
            // -1 is RESULT_OK; the activity finishes whether or not the crop succeeded.
            activity.setResult(-1);
        }
        activity.finish();
    }

    @Override
    public float getScale(Point point, RectF rect) {
        // Float division: a point x of 1080 over a rectangle 540 wide gives 2.0; a zero width
        // gives infinity, or NaN when x is also zero.
        return point.x / rect.width();
    }

    @Override
    public float getWallpaperScale() {
        return this.activity.wallpaperScale;
    }

    public void saveWallpaper(byte[] data) {
        ByteArrayImageSource imageSource = new ByteArrayImageSource(data);
        WallpaperPickerActivity wallpaperPickerActivity = this.activity;
        // The thumbnail is built from the bytes before any file is written.
        Bitmap bitmap = ThumbnailCreator.createThumbnail(imageSource, wallpaperPickerActivity, 0, true);
        ActionDispatcher actionDispatcher = wallpaperPickerActivity.savedImages;
        Context context = (WallpaperPickerActivity) actionDispatcher.context;
        try {
            // createTempFile creates a uniquely named file in the files directory, and
            // openFileOutput in private mode 0 then overwrites that same file by name.
            File createTempFile = File.createTempFile("wallpaper", "", context.getFilesDir());
            FileOutputStream openFileOutput = context.openFileOutput(createTempFile.getName(), 0);
            try {
                openFileOutput.write(data);
            } finally {
                openFileOutput.close();
            }
            File createTempFile2 = File.createTempFile("wallpaperthumb", "", context.getFilesDir());
            FileOutputStream openFileOutput2 = context.openFileOutput(createTempFile2.getName(), 0);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, openFileOutput2);
            } finally {
                openFileOutput2.close();
            }
            SQLiteDatabase writableDatabase = ((WallpaperDbHelper) actionDispatcher.dbHelper).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("image_thumbnail", createTempFile2.getName());
            contentValues.put("image", createTempFile.getName());
            // The row is inserted only after both files are written; an IOException is logged,
            // leaves any file already written, and adds no row.
            writableDatabase.insert("saved_wallpaper_images", null, contentValues);
        } catch (IOException e) {
            Log.e("SavedWallpaperImages", "Failed writing images to storage " + e);
        }
    }
}
