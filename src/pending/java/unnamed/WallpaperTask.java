/*
 * A Runnable that stores up to four untyped arguments and, depending on which constructor built
 * it, does one of three jobs when run. It either saves a list of bitmaps as sticker files and
 * notifies a listener, unchecks a menu item wrapper and opens a submenu, or prepares and starts a
 * view animation. Each constructor fixes taskType and fills first to fourth. run() casts those
 * slots back to that constructor's parameter types, so the assignments and the casts must stay in
 * step.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperTask implements Runnable {
    // Selects which of the three actions run() performs.
    public final int taskType;
    /**
     * The meaning of each slot depends on taskType, so a slot's type is only known from the
     * constructor that set it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WallpaperTask(DelegatingHolder holder, MenuItemWrapper wrapper, MenuItem2 item, MenuPresenter presenter) {
        this.taskType = 1;
        this.fourth = holder;
        this.first = wrapper;
        this.second = item;
        this.third = presenter;
    }

    /**
     * For taskType 0, fourth holds the creator, first the bitmaps, second the save path and third
     * the directory scanned afterwards.
     */
    public WallpaperTask(BitmapCreator bitmapCreator, ArrayList<Bitmap> list, String str, Context
            context, File file) {
        this.taskType = 0;
        this.fourth = bitmapCreator;
        this.first = list;
        this.second = str;
        this.third = file;
    }

    public WallpaperTask(View view, AnimationListener animListener, MultiTypeHolder holder, ValueAnimator valueAnimator) {
        this.taskType = 2;
        this.first = view;
        this.second = animListener;
        this.third = holder;
        this.fourth = valueAnimator;
    }

    @Override
    public final void run() {
        boolean aborted;
        switch (taskType) {
            case 0:
                BitmapCreator bitmapCreator = (BitmapCreator) fourth;
                ArrayList arrayList = (ArrayList) first;
                String str = (String) second;
                File file = (File) third;
                int i = 0;
                int i2 = 0;
                // Saves each bitmap under str, named by its index, so three bitmaps become "0",
                // "1" and "2". str never changes, so if it lacks STICKER_TAG the loop stops before
                // saving anything and sets aborted. An empty list skips saving and leaves aborted
                // false.
                while (true) {
                    if (i2 < arrayList.size()) {
                        if (str.contains(AbstractBase.STICKER_TAG)) {
                            AbstractBase.saveBitmap((Bitmap) arrayList.get(i2), String.valueOf(i2), str);
                            i2++;
                        } else {
                            aborted = true;
                            break;
                        }
                    } else {
                        aborted = false;
                        break;
                    }
                }
                // The listener runs whether or not the save was aborted. Reloaded stickers are
                // appended to its items, a UI refresh is posted to its activity, and then the
                // listener is cleared.
                if (BitmapCreator.getSaveStickerSucListener(bitmapCreator) != null) {
                    BezierCurve listener = (BezierCurve) BitmapCreator.getSaveStickerSucListener(bitmapCreator);
                    ArrayList arrayList2 = (ArrayList) listener.items;
                    Activity activity = (MainActivity) listener.activity;
                    arrayList2.addAll(AbstractBase.loadStickers(activity));
                    activity.runOnUiThread(new AddStickersRunnable(28, listener));
                    BitmapCreator.clearSaveStickerSucListener(bitmapCreator);
                }
                // On abort, the path str is deleted and the creator is not marked as successful.
                if (aborted) {
                    FileUtils3.deleteFile(str);
                    return;
                }
                BitmapCreator.setSaveStickerSuc(bitmapCreator);
                // Deletes each entry whose name ends with "_sticker", except one named exactly
                // STICKER_TAG. listFiles returns null when the path is not a readable directory,
                // and then nothing is deleted.
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        int length = listFiles.length;
                        while (i < length) {
                            File file2 = listFiles[i];
                            if (!TextUtils.equals(file2.getName(), AbstractBase.STICKER_TAG) && file2.getName().endsWith("_sticker")) {
                                FileUtils3.deleteFile(file2.getAbsolutePath());
                            }
                            i++;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MenuItemWrapper wrapper = (MenuItemWrapper) first;
                MenuItem2 item = (MenuItem2) second;
                MenuPresenter presenter = (MenuPresenter) third;
                MenuView menuView = (MenuView) ((DelegatingHolder) fourth).target;
                // updating is true only while setChecked runs; a null wrapper skips the uncheck.
                if (wrapper != null) {
                    menuView.updating = true;
                    wrapper.delegate.setChecked(false);
                    menuView.updating = false;
                }
                // The submenu opens only for an enabled item that has one.
                if (item.isEnabled() && item.hasSubMenu()) {
                    presenter.openSubMenu(item, null, 4);
                    return;
                }
                return;
            // Covers taskType 2 and any other value. animate is called with the view before the
            // animator is started.
            default:
                View view = (View) first;
                AnimationListener animListener = (AnimationListener) second;
                MultiTypeHolder holder = (MultiTypeHolder) third;
                ViewAnimUtils.animate(view, animListener, holder);
                ((ValueAnimator) fourth).start();
                return;
        }
    }
}
