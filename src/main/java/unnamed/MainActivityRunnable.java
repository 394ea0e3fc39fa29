package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.bean.StickerSource;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * action selects one step of the sticker and wallpaper flow. Cases 2 and 5 post their results with
 * runOnUiThread. The other cases touch views directly.
 */
public final class MainActivityRunnable implements Runnable {
   public final int action;
   public final MainActivity activity;

   public MainActivityRunnable(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.action;
      MainActivity activity = this.activity;
      switch (action) {
      case 0: {
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         // continueAfterStickerCheck is not in MainActivity: after the check the saved stickers
         // are placed.
         activity.restoreStickers();
         return;
      }
      case 1:
         // The overlay shown a second after showParallax refreshes is the parallax container.
         activity.parallaxContainer.setVisibility(View.VISIBLE);
         return;
      case 2: {
         // Draw the selected stickers onto a copy of the server wallpaper
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         try {
            // Canvas needs a mutable bitmap. Copying also leaves serverWallpaper itself unchanged.
            // The server wallpaper's bitmap is MainActivity.bitmap (checked by the caller).
            Bitmap bitmap = activity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The index list is "/"-separated. Empty pieces and 0 are skipped. A non-numeric piece
            // throws, which aborts the whole merge through the catch below.
            String[] indices = IconUtils.getStickerIndex(activity).split("/");
            int length = indices.length;
            int drawnCount = 0;
            for (int i = 0; i < length; i++) {
               String indexText = indices[i];
               if (!indexText.isEmpty()) {
                  int index = Integer.parseInt(indexText);
                  if (index != 0) {
                     Bitmap stickerBitmap = StickerAdapter.loadStickerBitmap(index, activity);
                     if (stickerBitmap != null) {
                        int x = IconUtils.getStickerX(index, activity);
                        int y = IconUtils.getStickerY(index, activity);
                        int size = IconUtils.getStickerSize(index, activity);
                        float rotation = IconUtils.getStickerRotation(index, activity);
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        // Only y is rescaled from screen height to bitmap height; x and size are
                        // used as stored. For example, y 1200 on a 2400-px screen with a 3000-px
                        // bitmap gives 1500.
                        int scaledY = y * bitmap.getHeight() / heightPixels;
                        canvas.save();
                        float halfSize = size / 2.0F;
                        // Rotation is about the sticker's centre. save/restore stops one sticker's
                        // rotation from carrying into the next.
                        canvas.rotate(rotation, x + halfSize, scaledY + halfSize);
                        canvas.drawBitmap(stickerBitmap, null, new Rect(x, scaledY, x + size, size + scaledY), paint);
                        canvas.restore();
                        drawnCount++;
                     }
                  }
               }
            }
            // drawnCount may be 0 when no sticker bitmap could be loaded.
            // The merged picture becomes the wallpaper.
            activity.runOnUiThread(() -> {
               MainActivity.setAsWallpaper(activity, bitmap);
               activity.loadingLayout.setVisibility(View.GONE);
               MainActivity.toggleVisibility(activity, activity.emptyLayout);
            });
         } catch (Exception e) {
            Log.e("MainActivity", "mergeServerWallpaperWithStickers: error", e);
            // ErrorRunnable (not in the first commit; written from MainActivity's own failure
            // path, mergeServerWallpaperWithStickers): loading ends with a save-failed toast.
            activity.runOnUiThread(() -> {
               activity.loadingLayout.setVisibility(View.GONE);
               ToastUtil.makeToastByText(activity, 0, activity.getString(R.string.save_failed)).show();
            });
         }
         return;
      }
      case 3: {
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         // onWallpaperCreated is not in MainActivity: the finished render shows on the canvas.
         activity.canvasLayout.setBackground(activity.backgroundDrawable);
         activity.loadingLayout.setVisibility(View.GONE);
         activity.emptyLayout.setVisibility(View.GONE);
         return;
      }
      case 4:
         activity.loadingLayout.setVisibility(View.GONE);
         ToastUtil.makeToastByText(activity, 0, activity.getString(2131952720)).show();
         return;
      case 5: {
         // Collect selected server stickers that are not cached yet
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         try {
            String stickerIndex = IconUtils.getStickerIndex(activity);
            // With no selection, action 8 falls through to the default case and continues
            // directly.
            if (stickerIndex != null && !stickerIndex.isEmpty()) {
               String[] indices = stickerIndex.split("/");
               StickerAdapter adapter = activity.stickerAdapter;
               // Iterates a copy, so changes to the adapter's list during the scan do not affect
               // it.
               ArrayList stickers = new ArrayList<>(adapter.stickers);
               ArrayList missing = new ArrayList<>();
               for (String indexText : indices) {
                  if (!indexText.isEmpty()) {
                     try {
                        int index = Integer.parseInt(indexText);
                        // Index 0 and indices outside the adapter's list are ignored.
                        if (index != 0 && index >= 0 && index < stickers.size()) {
                           Sticker sticker = (Sticker) stickers.get(index);
                           if (sticker.getSource() == StickerSource.SERVER) {
                              String preview = sticker.getPreview();
                              File cacheDir = new File(activity.getExternalFilesDir(null),
                                      "geometry_cache/selected_stickers");
                              String fileName = "sticker_" + Math.abs(preview.hashCode()) + ".png";
                              File cacheFile = new File(cacheDir, fileName);
                              if (!cacheFile.exists()) {
                                 missing.add(sticker);
                              } else {
                                 cacheFile.getAbsolutePath();
                              }
                           }
                        }
                     } catch (NumberFormatException e) {
                        // A malformed entry is logged and skipped; the remaining entries are still
                        // checked.
                        Log.e("MainActivity", "\u65e0\u6548\u7684 sticker \u7d22\u5f15: " + indexText, e);
                     }
                  }
               }
               missing.size();
               // DispatchRunnable has no (16, MainActivity, list) case; written from this call and
               // StickerAdapter.loadStickerAsync: the missing stickers are cached, then placed.
               activity.runOnUiThread(() -> {
                  for (Object sticker : missing) {
                     StickerAdapter.loadStickerAsync(activity, ((Sticker) sticker).getPreview(), null);
                  }
                  activity.restoreStickers();
               });
            } else {
               activity.runOnUiThread(new MainActivityRunnable(activity, 8));
            }
         } catch (Exception e) {
            Log.e("MainActivity", "\u68c0\u67e5\u9009\u4e2d sticker \u7f13\u5b58\u5931\u8d25", e);
            // On any other failure, action 0 continues without fetching missing stickers.
            activity.runOnUiThread(new MainActivityRunnable(activity, 0));
         }
         return;
      }
      case 6:
         activity.loadingLayout.setVisibility(View.GONE);
         Toast.makeText(activity, "\u58c1\u7eb8\u521b\u5efa\u5668\u672a\u521d\u59cb\u5316", Toast.LENGTH_SHORT).show();
         return;
      case 7: {
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         // Case 7 posts action 3 to the UI thread.
         activity.runOnUiThread(new MainActivityRunnable(activity, 3));
         return;
      }
      default: {
         BitmapCreator creator = MainActivity.pendingBitmapCreator;
         // continueAfterStickerCheck is not in MainActivity: after the check the saved stickers
         // are placed.
         activity.restoreStickers();
         return;
      }
      }
   }
}
