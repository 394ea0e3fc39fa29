/*
 * A single Runnable with two jobs, fixed by which constructor built it. In kind 0, it stores a
 * file path under a key in preferences. Then, while holding the lock on Request.pendingViews, it
 * serves each live view waiting on that key by applying an image file found next to the view's
 * tagged path, and it drops the key whether or not the store succeeded. In kind 1, it renders a
 * screen-sized bitmap with a creator chosen from the position, scales it to a third, saves it, and
 * posts it to the holder's image view.
 */
package unnamed;

import kotlin.Result;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ThumbnailTask implements Runnable {
  // 0: store the path and refresh the waiting views, 1: render and save a thumbnail
  public final int kind;
  public final Object source;
  public final File file;
  public final int index;
  public final Object target;

  public ThumbnailTask(String str, File file, Context context, int i) {
    this.kind = 0;
    this.source = str;
    this.file = file;
    this.target = context;
    this.index = i;
  }

  public ThumbnailTask(ThumbnailRequest thumbnailRequest, int i, WallpaperThumbnailHolder thumbnailHolder2, File file) {
    this.kind = 1;
    this.source = thumbnailRequest;
    this.index = i;
    this.target = thumbnailHolder2;
    this.file = file;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        Object result;
        String key = (String) this.source;
        File file = this.file;
        Context context = (Context) this.target;
        int index = this.index;
        try {
          String path = file.getPath();
          // Any Throwable from storing the path is caught below, so run() does not throw for this
          // step.
          PrefUtils.Companion.putString(key, path);
          result = Boolean.TRUE;
        } catch (Throwable th) {
          // A failure is kept as a Result.Failure instead of being thrown, so the view refresh below
          // is skipped.
          result = new Result.Failure(th);
        }
        if (!(result instanceof Result.Failure)) {
          Boolean bool = (Boolean) result;
          HashMap pendingViews = Request.pendingViews;
          // The pending-view map is shared, so the whole walk and the removal run under its lock.
          synchronized (pendingViews) {
            ArrayList references = (ArrayList) pendingViews.get(key);
            if (references != null) {
              for (Object item : references) {
                // Views are held weakly, so a collected view yields null; the null then fails the
                // tag comparison, and that view is skipped.
                View view = (View) ((WeakReference) item).get();
                if (Assertions.areEqual(view != null ? view.getTag(2131363271) : null, key)) {
                  Object value = view.getTag(2131363270);
                  // The tagged value is cut at the index StringSearch returns for ".", and only
                  // when that index is above 0.
                  if ((value instanceof String) && (StringSearch.searchIndex(6, (CharSequence) value, ".") > 0)) {
                    String substring = ((String) value).substring(0, StringSearch.searchIndex(6, (CharSequence) value, "."));
                    // Look for an image with the same base name
                    File found = new File(substring + ".png");
                    if (!found.exists()) {
                      found = new File(substring + ".jpg");
                    }
                    if (!found.exists()) {
                      found = new File(substring + ".jpeg");
                    }
                    if (!found.exists()) {
                      found = new File(substring + ".svg");
                    }
                    if (!found.exists()) {
                      found = new File(substring + ".9.png");
                    }
                    if (found.exists()) {
                      Request.Companion.applyToView(context, view, found, index);
                    }
                  }
                }
              }
            }
            // The key is removed after its waiters are served, so each waiting list is processed
            // once.
            Request.pendingViews.remove(key);
          }
        }
        // On failure the key is still removed, so waiters for a failed store are discarded without
        // a refresh.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
          synchronized (Request.pendingViews) {
            Request.pendingViews.remove(key);
          }
        }
        return;
      default:
        ThumbnailRequest thumbnailRequest = (ThumbnailRequest) this.source;
        int i = this.index;
        WallpaperThumbnailHolder thumbnailHolder2 = (WallpaperThumbnailHolder) this.target;
        File file5 = this.file;
        MainActivity mainActivity = thumbnailRequest.host;
        // The creator is looked up with the position plus one, so position 0 uses creator 1.
        BitmapCreator creator = BitmapLoader.getBitmapCreator(i + 1, mainActivity);
        creator.cacheBitmapGif = false;
        int[] colors = Assertions.getColorPalette(thumbnailHolder2.itemView.getContext()).colors;
        HashMap params = BitmapLoader.getCreatorParams(creator.getBitmapCreatorId());
        // The full bitmap is rendered at full screen size.
        Rect rect = new Rect(0, 0, IconUtils.getScreenWidth(mainActivity), IconUtils.getScreenHeight(mainActivity));

        Bitmap createBitmapImpl = creator.createBitmapImpl(rect, colors, params, mainActivity);
        // Integer division gives a third of each side; for example, 1080 by 2400 becomes 360 by
        // 800.
        Bitmap scaled = Bitmap.createScaledBitmap(createBitmapImpl, rect.width() / 3, rect.height() / 3, true);
        Bitmap.CompressFormat compressFormat2 = Bitmap.CompressFormat.PNG;
        // The file contributes only its parent directory, and the position, as text, is passed as
        // the name.
        AbstractBase.saveBitmap(scaled, String.valueOf(i), file5.getParent());
        // The callback is posted to the thumbnail view, so it runs on that view's thread after the
        // file is written.
        // ThumbnailCallback kind 21 is not in the first commit; written from this call, as
        // ThumbnailRequest does: the thumbnail shows while the holder still has this position.
        thumbnailHolder2.imageView.post(() -> {
            if (thumbnailHolder2.getAdapterPosition() == i) {
                thumbnailHolder2.imageView.setImageBitmap(scaled);
            }
        });
        return;
    }
  }
}
