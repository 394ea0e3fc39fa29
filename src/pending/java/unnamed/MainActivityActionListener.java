package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ramdomwallpapertest.Activity.ColorSelectedActivity;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;

/**
 * Each action code maps to one button. Codes outside 0–6 run the default background task.
 */
public final class MainActivityActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityActionListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Acts only while emptyLayout is visible.
                if (this.activity.emptyLayout.getVisibility() == View.VISIBLE) {
                    MainActivity.toggleVisibility(this.activity, this.activity.emptyLayout);
                    return;
                }
                return;
            case 1:
                BitmapCreator creator = MainActivity.pendingBitmapCreator;
                this.activity.intentToParallax(false);
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                Intent intent = new Intent(this.activity, ColorSelectedActivity.class);
                intent.putExtra("colors", this.activity.colors);
                // Request code 1. The picker returns its colors under "selected_color".
                this.activity.startActivityForResult(intent, 1);
                return;
            case 4:
                this.activity.emptyLayout.setVisibility(View.GONE);
                this.activity.primaryButton.setVisibility(View.GONE);
                this.activity.bottomPaddingView.setVisibility(View.GONE);
                this.activity.bottomBarLayout.setVisibility(View.GONE);
                this.activity.parallaxLayout.setVisibility(View.GONE);
                this.activity.maskView.setVisibility(View.VISIBLE);
                // Loops over stickerLayouts' size but indexes stickerFrames, so stickerFrames must
                // be at least as long.
                for (int i = 0; i < this.activity.stickerLayouts.size(); ++i)
                    ((RelativeLayout) this.activity.stickerFrames.get(i)).setVisibility(View.GONE);
                // The effect menu tint is cleared only when the panel was open.
                if (this.activity.bottomPanel.getVisibility() == View.VISIBLE) {
                    this.activity.bottomPanel.setVisibility(View.GONE);
                    ((ImageView) this.activity.findViewById(R.id.effect_menu)).clearColorFilter();
                }
                WallpaperSettingsFragment fragment = this.activity.parallaxFragment;
                if (fragment != null) {
                    fragment.hideHintView();
                }
                return;
            case 5:
                // Type 2 merges the server wallpaper with the stickers; every other type rebuilds
                // the background from bitmapCreator.
                if (this.activity.wallpaperType == 2) {
                    MainActivity.mergeServerWallpaperWithStickers(this.activity);
                } else {
                    MainActivity.recreateBackground(this.activity, this.activity.bitmapCreator, false);
                }
                return;
            case 6:
                for (RelativeLayout layout : (ArrayList<RelativeLayout>) this.activity.stickerFrames) {
                    layout.setVisibility(View.GONE);
                }
                return;
            default:
                // Submits UiTask 6 to the thread pool instead of running it on the click thread.
                ThreadPoolUtils.executeTask(new UiTask(6, this));
                return;
        }
    }
}
