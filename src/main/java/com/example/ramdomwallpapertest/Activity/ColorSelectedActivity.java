/*
 * Lets the user turn six color channels on or off and pick a palette, then returns the launch
 * colors to the caller. Each switch is tagged with its channel; when toggled, it stores 100 or 0
 * for that channel in the default shared preferences and rebuilds the palette list. setupPalettes
 * reloads the palettes, marks the first one whose five leading colors equal the intent's "colors"
 * extra, and scrolls to it. The "use_color_filters" preference decides the filter icon's state and
 * whether tapping the icon opens a dialog that switches every channel on.
 */
package com.example.ramdomwallpapertest.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.utils.BaseActivity;
import com.example.ramdomwallpapertest.utils.Paleta;
import com.example.ramdomwallpapertest.view.RoundImageView;
import com.example.ramdomwallpapertest.view.VerticalSwitchButton;

import java.util.ArrayList;

import unnamed.DialogDismissListener;
import unnamed.WallpaperRepository;
import unnamed.ColorChannel;
import unnamed.Assertions;
import unnamed.MobileAdsSdk;
import unnamed.PaletteAdapter;

public class ColorSelectedActivity extends BaseActivity {


    public static final int REQUEST_CODE = 0;

    public TextView titleText;
    public TextView summaryText;
    public RecyclerView recyclerView;
    public ImageView filterIcon;
    public View filterOnView;
    public View filterOffView;
    /**
     * Index i here and index i in colorValues refer to the same channel. onCreate pairs them by
     * position and tags each switch with its channel so one shared listener can tell the switches
     * apart.
     */
    public final VerticalSwitchButton[] colorSwitches = new VerticalSwitchButton[6];
    public RoundImageView previewImage; // 预览图片
    public final ColorChannel[] colorValues = new ColorChannel[6]; // 对应的颜色枚举值

    public ArrayList<Paleta> palettes;
    public PaletteAdapter paletteAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_choose);
        FrameLayout back = findViewById(R.id.back);
        FrameLayout next = findViewById(R.id.next);
        filterIcon = findViewById(R.id.filter_icon);
        previewImage = findViewById(R.id.preview_image);
        filterOnView = findViewById(R.id.filter_on);
        filterOffView = findViewById(R.id.filter_off);

        // 初始化 VerticalSwitchButton
        colorSwitches[0] = findViewById(R.id.switch_red);
        colorSwitches[1] = findViewById(R.id.switch_purple);
        colorSwitches[2] = findViewById(R.id.switch_blue);
        colorSwitches[3] = findViewById(R.id.switch_cyan);
        colorSwitches[4] = findViewById(R.id.switch_green);
        colorSwitches[5] = findViewById(R.id.switch_yellow);


        colorValues[0] = ColorChannel.Red;
        colorValues[1] = ColorChannel.Magenta;
        colorValues[2] = ColorChannel.Blue;
        colorValues[3] = ColorChannel.Cyan;
        colorValues[4] = ColorChannel.Green;
        colorValues[5] = ColorChannel.Yellow;

        // 初始化滤镜状态
        updateFilterIcon();


        for (int i = 0; i < colorSwitches.length; i++) {
            colorSwitches[i].setTag(colorValues[i]);
            // A switch starts checked only when the stored level is exactly 100; any other level
            // shows it as off.
            boolean isOpen = (MobileAdsSdk.getChannelLevel(this, colorValues[i]) == 100);
            colorSwitches[i].setChecked(isOpen);
            // The switch's channel level (tag) is stored as 100 or 0.
            colorSwitches[i].setOnChangeListener((button, checked) -> {
                // The key is built from the enum constant's name, so switching Red off stores 0
                // under "color_channel_Red".
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt("color_channel_" + ((ColorChannel) button.getTag()).name(), checked ? 100 : 0).apply();
                // Every toggle reloads the palettes and replaces the adapter.
                setupPalettes();
            });
        }


        // 滤镜图标点击事件
        filterIcon.setOnClickListener(view -> {
            // With color filters off, a click on the icon does nothing.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_color_filters", false)) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(2131558625);
                Window window = dialog.getWindow();
                WindowManager windowManager = getWindowManager();
                window.setBackgroundDrawable(new ColorDrawable(0));
                Display defaultDisplay = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog is 85 percent of the display width, for example 918 pixels on a
                // 1080-pixel-wide display. The ColorDrawable(0) background set above is fully
                // transparent, so only the layout's own drawing shows.
                attributes.width = (int) (defaultDisplay.getWidth() * 0.85d);
                window.setAttributes(attributes);
                dialog.show();
                titleText = (TextView) dialog.findViewById(2131363986);
                summaryText = (TextView) dialog.findViewById(2131364010);
                titleText.setOnClickListener(new DialogDismissListener(dialog, 1));
                // Checks every switch and reloads the palettes once after the loop, then closes
                // the dialog.
                summaryText.setOnClickListener(v -> {
                    VerticalSwitchButton[] verticalSwitchButtons = colorSwitches;
                    int length = verticalSwitchButtons.length;
                    for (int i = 0; i < length; i++) {
                        verticalSwitchButtons[i].setChecked(true);
                    }
                    setupPalettes();
                    dialog.dismiss();
                });
            }
        });

        // 预览图片点击事件
        previewImage.setOnClickListener(view -> {
            PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_color_filters", false);
            // Turns color filters off and swaps the toggle views before rebuilding the palettes.
            MobileAdsSdk.setUseColorFilters(this, false);
            filterOnView.setVisibility(View.GONE);
            filterOffView.setVisibility(View.VISIBLE);
            filterIcon.setImageResource(0x7f080aee);
            setupPalettes();
        });
        // Builds the list once on creation; later rebuilds come from the listeners above.
        setupPalettes();

    }

    /**
     * Reads the preference fresh on each call. The previewImage click changes the same views
     * directly instead of calling this.
     */
    public final void updateFilterIcon() {
        boolean isFilterOn = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("use_color_filters", false);
        if (isFilterOn) {
            filterOnView.setVisibility(View.VISIBLE);
            filterOffView.setVisibility(View.GONE);
            filterIcon.setImageResource(R.drawable.icon_filter_on);
        } else {
            filterOnView.setVisibility(View.GONE);
            filterOffView.setVisibility(View.VISIBLE);
            filterIcon.setImageResource(R.drawable.icon_filter_off);
        }
    }


    public final void setupPalettes() {
        Intent intent = getIntent();
        // Each call reloads the palettes and attaches a new adapter, so the previous selection and
        // scroll position are not kept.
        palettes = Assertions.loadPalettes(this);

        int selectedPosition = -1;
        int[] selectedColors = intent.getIntArrayExtra("colors");
        for (Paleta palette : palettes) {
            int[] paletteColors = palette.colors;
            // A palette matches only when its first five colors equal the first five entries of
            // the intent's "colors" array, in order. A palette with null colors never matches.
            for (int i = 0; i < 5; i++) { // 检查所有5个颜色值
                if (paletteColors == null || selectedColors[i] != paletteColors[i]) {
                    break;
                }
                // i reaches 4 only after indexes 0 to 3 matched, so the position is recorded only
                // when all five colors are equal.
                if (i == 4) {
                    selectedPosition = palettes.indexOf(palette); // 找到索引位置
                }
            }
            // The first matching palette wins; later equal palettes are not checked.
            if (selectedPosition != -1) break; // found selected palette
        }

        recyclerView = (RecyclerView) findViewById(R.id.palette_list);

        // selectedPosition stays -1 when no palette matched, and the scroll below is then skipped.
        paletteAdapter=new PaletteAdapter(palettes,this,selectedPosition);

        LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paletteAdapter);


        paletteAdapter.listener=new WallpaperRepository(21,this);

        if (selectedPosition>=0){
            recyclerView.scrollToPosition(selectedPosition);
        }


    }

    @Override
    public final void navigationOnClick(){
        // Returns the colors this screen was launched with, unchanged, under "selected_color" with
        // result code 1. onBackPressed does the same.
        int[] selectedPalette = getIntent().getIntArrayExtra("colors");
        Intent intent = new Intent();
        intent.putExtra("selected_color", selectedPalette);
        setResult(1, intent);
        finish();
    }

    @Override
    public final void  onBackPressed(){
            int[] selectedPalette = getIntent().getIntArrayExtra("colors");
            Intent intent = new Intent();
            intent.putExtra("selected_color", selectedPalette);
            setResult(1, intent);
            finish();

    }
    @Override
    public final void setupWindowInsets(View window, boolean isNavigationGestureMode) {
        // The passed view and flag are ignored: insets always go to the root view, with gesture
        // mode set to true.
        super.setupWindowInsets(findViewById(R.id.root), true);
    }
}
