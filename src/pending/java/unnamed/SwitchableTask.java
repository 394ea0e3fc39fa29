package unnamed;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

/**
 * Runnable that stores a kind, a target, an argument and a flag, and picks its work by kind. Kind
 * 0 renders a MainActivity's wallpaper through a BitmapCreator: it records the creator in
 * SharedPreferences, renders a full bitmap and a preview bitmap at screen size, then posts the UI
 * update to the main thread. Every other kind forwards target, argument and flag to Processor.b.
 */
public final class SwitchableTask implements Runnable {

    public final int kind;

    public final boolean flag;

    public final Object argument;

    public final Object target;

    @Override
    public void run() {
        int kind = this.kind;
        Object argument = this.argument;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                // For kind 0 the target must be a MainActivity and the argument a BitmapCreator,
                // or the casts throw.
                MainActivity mainActivity = (MainActivity) target;
                BitmapCreator bitmapCreator = (BitmapCreator) argument;
                // Mode 0 is Context.MODE_PRIVATE; commit writes the preference synchronously
                // before rendering starts.
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences("Current_Bitmapcreator", 0).edit();
                edit.putString("bitmap_creator", bitmapCreator.toString());
                edit.commit();

                int screenWidth = mainActivity.getResources().getDisplayMetrics().widthPixels; //获取屏幕参数:图片的宽度
                // Both bitmaps use the same screen-sized Rect, colors and random map, so only the
                // sticker and parallax flags tell them apart.
                int screenHeight = IconUtils.getScreenHeight(mainActivity);

                //创建全分辨率bitmap
                mainActivity.bitmap = bitmapCreator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight),
                        mainActivity.colors, mainActivity.randomMap, mainActivity);

                // Show the sticker and turn parallax off for the preview bitmap
                boolean oldHideParallax = bitmapCreator.hasParallax;
                // The preview turns the sticker on and parallax off, and only after the full
                // bitmap has been rendered, so the full bitmap keeps the creator's own settings.
                bitmapCreator.showSticker = true;
                if (bitmapCreator.hasParallax)
                    bitmapCreator.hasParallax = false;

                //创建用户可预览的bitmap
                mainActivity.previewBitmap = bitmapCreator.createBitmapImpl(new Rect(0, 0, screenWidth, screenHeight),
                        mainActivity.colors, mainActivity.randomMap, mainActivity);

                // showSticker is always left false afterwards, whatever it was before; parallax is
                // restored only if it was on, e.g. true becomes false for the preview, then true
                // again.
                bitmapCreator.showSticker = false;
                if (oldHideParallax)
                    bitmapCreator.hasParallax = true;

                // Update the preview
                if (flag) {
                    // DelayedRunnable kind 1 is not in the first commit; written from this call: the
                    // new render shows on the canvas and the loading layer goes.
                    mainActivity.runOnUiThread(() -> {
                        // Runs on the UI thread because it changes views; it shows the full
                        // bitmap, not the preview.
                        mainActivity.canvasLayout.setBackground(new BitmapDrawable(mainActivity.getResources(), mainActivity.bitmap));
                        mainActivity.loadingLayout.setVisibility(View.GONE);
                    });
                } else {
                    // When the flag is false the UI update is left to a DispatchRunnable of kind
                    // 2.
                    mainActivity.runOnUiThread(new DispatchRunnable(2, mainActivity));
                }

                break;
            default:
                // Any kind other than 0 expects a Processor target and a WorkGenerationalId
                // argument.
                Processor.b((Processor) target, (WorkGenerationalId) argument, flag);
                break;
        }
    }

    public SwitchableTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }
}
