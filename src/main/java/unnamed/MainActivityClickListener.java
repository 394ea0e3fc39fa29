package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.R;

/**
 * Clicks on MainActivity's bars and buttons, one kind a view (kind 0 btn_third, 1 desktop_btn,
 * 2 btn_menu, 3 btn_menu2, 4 primary_button, 5 random_button_content, 6 view_transparent_mask).
 * Kind 6 shows again what MainActivityActionListener kind 4 hides.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The effect panel; its menu icon is tinted while it is open.
                ImageView effectMenu = activity.findViewById(R.id.effect_menu);
                if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
                    activity.bottomPanel.setVisibility(View.GONE);
                    effectMenu.clearColorFilter();
                } else {
                    activity.bottomPanel.setVisibility(View.VISIBLE);
                    effectMenu.setColorFilter(activity.getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);
                }
                return;
            }
            case 1:
                // Sets the rendered picture as the home-screen wallpaper.
                MainActivity.setAsWallpaper(activity, activity.bitmap);
                return;
            case 2:
                MainActivity.toggleVisibility(activity, activity.bottomBarLayout);
                return;
            case 3:
                MainActivity.toggleVisibility(activity, activity.bottomPanel);
                return;
            case 4:
                activity.saveWallpaper();
                return;
            case 5: {
                // A random creator with a fresh palette, as onCreate makes when none was given.
                activity.colors = Assertions.randomPalette(activity).colors;
                activity.bitmapCreator = BitmapLoader.createBitmapCreator(BitmapLoader.randomInt(1, 65), activity);
                activity.randomMap = BitmapLoader.getRandomMap(activity.bitmapCreator.getBitmapCreatorId());
                activity.applyBitmapCreator(activity.bitmapCreator);
                activity.wallpaperAdapter.selectedIndex = activity.bitmapCreator.getBitmapCreatorId() - 1;
                activity.wallpaperAdapter.notifyDataSetChanged();
                activity.wallpaperListView.scrollToPosition(activity.wallpaperAdapter.selectedIndex);
                return;
            }
            default:
                // Leaves the full-screen look that MainActivityActionListener kind 4 entered.
                activity.maskView.setVisibility(View.GONE);
                activity.primaryButton.setVisibility(View.VISIBLE);
                activity.bottomPaddingView.setVisibility(View.VISIBLE);
                activity.bottomBarLayout.setVisibility(View.VISIBLE);
                if (activity.bitmapCreator != null && activity.bitmapCreator.hasParallax) {
                    activity.parallaxLayout.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
