/*
 * Lets the user crop an image into a wallpaper. The image comes either from the intent's data URI,
 * which is decoded straight into the crop view, or from a serialized StoredSettings extra, whose
 * key is resolved to a URL and loaded by Glide while a loading view covers the scale options.
 * onCreate stores the screen's long and short sides in ScreenMetrics, then picks a fixed crop
 * aspect ratio from the decoded bitmap's shape. The radio group and the apply button send their
 * events to the shared checkedListener and clickListener fields. Two static helpers write files
 * under ThemeFiles.wallpaperPath without needing an activity instance.
 */
package com.welrovan.lib.theme;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.edmodo.cropper.CropImageView;
import com.midelor.util.IOUtil;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Themes;
import com.midelor.util.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import unnamed.CheckListener;
import unnamed.CropLoader;
import unnamed.CropperHolder;
import unnamed.GlideImageTarget;
import unnamed.ScreenMetrics;
import unnamed.StoredSettings;
import unnamed.ThemeActivityHelper;
import unnamed.ThemeFiles;
import unnamed.ThemeUrlUtils;

public class WallpaperCropperActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public WallpaperManager wallpaperManager;

    /**
     * Set from the intent's data URI in onCreate. It stays null when there is no URI or decoding
     * fails, and then no aspect ratio is chosen in onCreate.
     */
    public Bitmap bitmap = null;
    /**
     * Read by setLoadingState: once it is non-null, a request to show the loading state enables
     * the controls instead.
     */
    public Bitmap previewBitmap = null;
    public CropImageView cropView;
    public RadioGroup radioGroup;
    public RadioButton radioFill;
    public RadioButton radioPortrait;
    public RadioButton radioLandscape;
    public View loadingView;

    public Uri dataUri;
    public CropLoader helper;

    /**
     * Taken from the "wallpaper_data" intent extra. When present, the image is loaded by Glide,
     * and a locked entry can end the activity.
     */
    public StoredSettings wallpaperData;

    /**
     * Shared listener instances: radio group changes and apply button clicks go to these. The
     * toolbar's back click uses a separate CropperHolder built in onCreate with 0 instead of 1.
     */
    public final CheckListener checkedListener = new CheckListener(this, 2);
    public final CropperHolder clickListener = new CropperHolder(this, 1);

    // Writes the bitmap as the wallpaper file and as its thumbnail, both JPEG-compressed.
    public static void saveWallpaperFiles(Bitmap bitmap, StoredSettings storedSettings) {
        // Both streams start null, so the finally block flushes and closes only the ones that were
        // opened. If either open fails, no compress call runs, but a first stream that did open is
        // still closed.
        FileOutputStream fo1 = null;
        FileOutputStream fo2 = null;

        // The thumb folder is created first, and mkdirs also creates wallpaperPath as its parent,
        // so the next check normally finds it already present.
        java.io.File dir = new java.io.File(ThemeFiles.wallpaperPath + "thumb/");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(ThemeFiles.wallpaperPath);
        if (!file.exists()) file.mkdir();

        // Both names come from storedSettings.label, so saving the same label again overwrites
        // both files.
        File destFile1 = new File(file, storedSettings.label + ".jpg");
        File destFile2 = new File(dir, storedSettings.label + ".png");

        try {
            fo1 = new FileOutputStream(destFile1);
            fo2 = new FileOutputStream(destFile2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo2 != null) {
                    fo2.flush();
                    fo2.close();
                }
                if (fo1 != null) {
                    fo1.flush();
                    fo1.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setLoadingState(boolean isLoading) {
        // The three options are disabled and the loader shown only while loading and before any
        // preview bitmap exists. Every other call, including loading=true after previewBitmap is
        // set, enables them and hides the loader.
        if (isLoading && previewBitmap == null) {
            radioGroup.setEnabled(false);
            radioFill.setEnabled(false);
            radioPortrait.setEnabled(false);
            radioLandscape.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setEnabled(true);
            radioFill.setEnabled(true);
            radioPortrait.setEnabled(true);
            radioLandscape.setEnabled(true);
            loadingView.setVisibility(View.GONE);
        }
    }

    // Saves a thumbnail of the picked image and copies the image itself into the wallpaper folder.
    public static void cacheWallpaperFromUri(Context context, Uri uri) {
        // A null uri does nothing. The provider's DISPLAY_NAME, cut down to its last path segment
        // by File.getName, also names the copy in the wallpaper folder. If a file of that name
        // already exists, both the thumbnail and the copy are skipped.
        if (uri != null) {
            String displayName = "";
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[] { MediaStore.Images.ImageColumns.DISPLAY_NAME }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(0);
                if (displayName != null) {
                    displayName = new File(displayName).getName();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            if (!new File(ThemeFiles.wallpaperPath + displayName).exists()) {
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = context.getContentResolver()
                            .openFileDescriptor(uri, "r");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    // Integer division of the height by 150dp and the width by 180dp, taking the
                    // larger result. Example: a 4000x3000 image where 150dp is 450px and 180dp is
                    // 540px gives max(8, 5) = 8, so it decodes near 500x375. Results below 1 give
                    // 0, which BitmapFactory treats as 1.
                    int sampleSize = Math.max(options.outHeight / ScreenUtils.dipToPixels(150), options.outWidth / ScreenUtils.dipToPixels(180));
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);

                    // A display name without a dot makes substring throw. The empty catch then
                    // skips only the thumbnail, and the copy below still runs. The thumbnail keeps
                    // the base name with a .png extension.
                    String name = displayName.substring(0, displayName.lastIndexOf("."));
                    ThemeFiles.saveThumbnail(bitmap, name + ".png");
                } catch (Exception ignored) {
                } finally {
                    IOUtil.closeQuietly(parcelFileDescriptor);
                }

                // Open the source depending on the uri scheme
                String scheme = uri.getScheme();
                InputStream inputStream;
                HttpURLConnection connection;
                if ("content".equals(scheme)) {
                    try {
                        inputStream = context.getContentResolver().openInputStream(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        inputStream = null;
                    }
                    connection = null;
                } else if ("file".equals(scheme)) {
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 1
                            && "android_asset".equals(pathSegments.get(0))) {
                        AssetManager assets = context.getAssets();
                        StringBuilder assetPath = new StringBuilder();
                        for (int i = 1; i < pathSegments.size(); i++) {
                            if (i > 1) {
                                assetPath.append("/");
                            }
                            assetPath.append(pathSegments.get(i));
                        }
                        try {
                            inputStream = assets.open(assetPath.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                            inputStream = null;
                        }
                    } else {
                        try {
                            inputStream = new FileInputStream(new File(uri.getPath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            inputStream = null;
                        }
                    }
                    connection = null;
                } else if ("http".equals(scheme)) {
                    connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        connection.setDoInput(true);
                        connection.setConnectTimeout(6000);
                        connection.connect();
                        inputStream = connection.getInputStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                        inputStream = null;
                    }
                } else {
                    inputStream = null;
                    connection = null;
                }

                OutputStream outputStream = null;
                try {
                    File file = new File(ThemeFiles.wallpaperPath + displayName);
                    // With a null stream from any branch, no output file is created. read returns
                    // -1 at end of stream, and a 0 return would also stop the loop.
                    if (!file.exists() && inputStream != null) {
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[2048];
                        int read;
                        while ((read = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtil.closeOutput(outputStream);
                    IOUtil.closeInput(inputStream);
                }
                // The connection is released only after both streams have been closed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView. Moving it later would build the views
        // before whatever it applies is in place.
        ThemeActivityHelper.applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallpaper_cropper_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utilities.enableCutoutMode(getWindow());
        Utilities.hideStatusBar(getWindow());
        Utilities.setInsetPadding(getWindow().getDecorView(), true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        Drawable navigationIcon = toolbar.getNavigationIcon();
        int colorOnSurface = Themes.getThemeColor(androidx.appcompat.R.attr.colorControlNormal, this);
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(colorOnSurface, PorterDuff.Mode.SRC_IN);
        }
        toolbar.setTitleTextColor(colorOnSurface);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new CropperHolder(this, 0));
        toolbar.setTitle("Edit wallpaper");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Real metrics include the system bars. The long side is always stored as screenHeight and
        // the short side as screenWidth, so a 2400x1080 landscape display still gives height 2400
        // and width 1080.
        ScreenMetrics.screenHeight = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ScreenMetrics.screenWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        radioFill = findViewById(R.id.fill);
        // An empty StateListDrawable removes the radio circle, leaving the buttons' text and
        // background.
        radioFill.setButtonDrawable(new StateListDrawable());
        radioPortrait = findViewById(R.id.fill_portrait);
        radioPortrait.setButtonDrawable(new StateListDrawable());
        radioLandscape = findViewById(R.id.fill_landscape);
        radioLandscape.setButtonDrawable(new StateListDrawable());

        wallpaperManager = WallpaperManager.getInstance(this);
        cropView = findViewById(R.id.cropImageView);

        helper = new CropLoader(6, this);

        dataUri = getIntent().getData();
        wallpaperData = (StoredSettings) getIntent().getSerializableExtra("wallpaper_data");
        if (dataUri != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(dataUri, "r");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Downsampling happens only when ScreenMetrics.memorySize is below 1000000;
                // otherwise the image decodes at full size. Example: a 4000x3000 image on a
                // 2400x1080 screen gives heightScale 4000/2400 = 1 and widthScale 3000/1080 = 2,
                // so the scale is 2. If neither value exceeds 1, the scale stays 1.
                if (ScreenMetrics.memorySize < 1000000) {
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    int height = options.outHeight;
                    int width = options.outWidth;
                    int heightScale = height / ScreenMetrics.screenHeight;
                    int widthScale = width / ScreenMetrics.screenWidth;
                    int scale = 1;
                    if (heightScale > 1 || widthScale > 1) {
                        scale = Math.max(heightScale, widthScale);
                    }

                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                }

                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                cropView.setImageBitmap(bitmap);
            } catch (Exception e) {
                // finish() does not end onCreate. Execution continues with bitmap still null, so
                // the toast shows and the rest of the setup runs.
                finish();
            } finally {
                IOUtil.closeQuietly(parcelFileDescriptor);
            }

            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.failed_to_load_local_wallpaper, Toast.LENGTH_SHORT).show();
            }

            cropView.setImageBitmap(bitmap);
        }

        radioGroup = findViewById(R.id.fill_scale_options_radio_group);
        radioGroup.setOnCheckedChangeListener(checkedListener);

        loadingView = findViewById(R.id.loader);
        if (wallpaperData != null) {
            // A locked entry ends the activity only when showPrimeRateDialog returns true. The
            // early return then skips the Glide load, the loader and the crop setup.
            if (wallpaperData.enabled && !ThemeFiles.isUnlocked(wallpaperData) &&
                    KKStoreTabHostActivity.showPrimeRateDialog(this, wallpaperData.enabled)) {
                finish();
                return;
            }

            GlideImageTarget glideListener = new GlideImageTarget(cropView, 2, this);
            // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, which asks for the
            // image at its own size. The loader stays visible through setLoadingState(true) until
            // previewBitmap exists.
            Glide.with(this).load(ThemeUrlUtils.resolveUrl(wallpaperData.key))
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(glideListener);

            setLoadingState(true);
        }

        cropView.setFixedAspectRatio(true);

        if (bitmap != null) {
            // Width divided by height below 0.667 picks portrait, with a frame 1.1 screen widths
            // wide; anything else picks landscape, two screen widths wide. Example on a 1080x2400
            // screen: a 1080x2400 image gives 0.45, portrait, 1188:2400; a 3000x2000 image gives
            // 1.5, landscape, 2160:2400.
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (ratio < 0.667f) {
                radioPortrait.setChecked(true);
                cropView.setAspectRatio((int) (1.1 * ScreenMetrics.screenWidth), ScreenMetrics.screenHeight);
            } else {
                radioLandscape.setChecked(true);
                cropView.setAspectRatio(ScreenMetrics.screenWidth + ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
            }
        }

        cropView.setGuidelines(0);

        TextView goButton = findViewById(R.id.cropper_action_apply);
        goButton.setOnClickListener(clickListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (getSupportActionBar() != null) {
            // Shows the up arrow in the action bar; the home icon itself stays hidden.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back. The item still passes to super, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
