/*
 * Shows one generated wallpaper full screen and wires up the preview buttons. onCreate reads a
 * creator id from the launching intent. Only when no creator is held yet and the id is non-zero
 * does it build a creator, a palette and a screen-sized bitmap into static fields shared by every
 * instance, and that bitmap then becomes the root layout's background. onDestroy clears only the
 * creator, so the next launch regenerates the image. setupWindowInsets moves the back, left and
 * right buttons clear of the status bar, cutout and navigation bar.
 */
package com.example.ramdomwallpapertest.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.utils.BaseActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.HashMap;

import unnamed.Assertions;
import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.PreviewActionListener;
import unnamed.PreviewNavigationListener;
import androidx.core.view.ViewCompat;
import androidx.core.graphics.Insets;
import com.midelor.util.ScreenUtils;

@Deprecated
public class PreviewActivity extends BaseActivity {

    /**
     * Read from the intent extra BITMAP_CREATOR_ID; it is 0 when the extra is missing, and 0 skips
     * generation.
     */
    public int creatorId;

    /**
     * Static, so it outlives this activity. It is set only in onCreate's generation branch and
     * never cleared here, so a launch with id 0 shows whatever an earlier launch produced.
     */
    public static Bitmap previewBitmap ;

    public static int[] colors;

    public RelativeLayout rootLayout;
    public ImageView backButton;
    public View leftButton, rightButton;
    public ImageView favoriteButton;
    public View closeButton;

    public LinearLayout bottomLayout;

    /**
     * Non-null means a bitmap was already generated; onDestroy resets it to null so the next
     * onCreate builds again.
     */
    public static BitmapCreator bitmapCreator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_preview);

        rootLayout = findViewById(R.id.root_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        backButton = findViewById(R.id.back_action);
        leftButton = findViewById(R.id.reload_action);
        rightButton = findViewById(R.id.next_action);
        favoriteButton = findViewById(R.id.fav_action);
        closeButton = findViewById(R.id.close_action);

        Intent intent = getIntent();

        creatorId = intent.getIntExtra("BITMAP_CREATOR_ID", 0);

        if (bitmapCreator == null && creatorId != 0) {

            bitmapCreator = BitmapLoader.createBitmapCreator(creatorId, this);

            HashMap<String, Integer> options = BitmapLoader.getOptions(creatorId);

            colors = Assertions.getColorPalette(this).colors;

            // The bounds start at the origin and span the full display width and IconUtils' screen
            // height, so the bitmap matches the full-screen window.
            previewBitmap = bitmapCreator.createBitmapImpl(new Rect(0,
                    0,
                    getResources().getDisplayMetrics().widthPixels,
                    IconUtils.getScreenHeight(this)),
                    colors,
                    options,
                    this);

        }


        Drawable backgroundDrawable = new BitmapDrawable(previewBitmap);

        rootLayout.setBackground(backgroundDrawable);



        // Each listener receives this activity plus a small integer that tells the buttons apart;
        // the action listener is shared by the left, favourite and bottom-bar views with codes 1,
        // 2 and 0.
        leftButton.setOnClickListener(new PreviewActionListener(this, 1));

        rightButton.setOnClickListener(new PreviewNavigationListener(this, 1));

        favoriteButton.setOnClickListener(new PreviewActionListener(this, 2));

        bottomLayout.setOnClickListener(new PreviewActionListener(this, 0));

        backButton.setOnClickListener(new PreviewNavigationListener(this, 0));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        bitmapCreator = null;
    }

    @Override
    public final void setupWindowInsets(View rootView, boolean enableFitsSystemWindows) {
        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets statusBars = insets.getInsets(1);
            Insets cutout = insets.getInsets(128);
            Insets navigationBars = insets.getInsets(2);
            int bottomInset = navigationBars.bottom;
            // The top margin takes the larger of the status bar top and the cutout top; for
            // example, 63 px and 80 px give 80.
            if (backButton != null) {
                ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).topMargin = Math.max(statusBars.top, cutout.top);
            }
            // Each bottom margin adds the navigation bar height to a fixed dp gap (11 dp for the
            // right button, 22 dp for the left), converted to pixels by ScreenUtils.
            if (rightButton != null) {
                ((ViewGroup.MarginLayoutParams) rightButton.getLayoutParams()).bottomMargin = bottomInset + ScreenUtils.dipToPixels(11);
            }
            if (leftButton != null) {
                ((ViewGroup.MarginLayoutParams) leftButton.getLayoutParams()).bottomMargin = bottomInset + ScreenUtils.dipToPixels(22);
            }
            return insets;
        });
    }
}
