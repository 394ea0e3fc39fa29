package com.example.ramdomwallpapertest.Activity;

import android.content.Intent;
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

import unnamed.ActionClickListener;
import unnamed.ClickActionListener;
import unnamed.WallpaperRepository;
import unnamed.DelegatingHolder;
import unnamed.ColorChannel;
import unnamed.Assertions;
import unnamed.MobileAdsSdk;
import unnamed.PaletteAdapter;

/**
 * Lets the user switch six color channels on or off and browse palettes. It always returns the
 * incoming "colors" extra as "selected_color" with result code 1.
 */
public class ColorSelectedActivity extends BaseActivity {


    public static final int REQUEST_CODE = 0;

    public TextView titleText;
    public TextView summaryText;
    public RecyclerView recyclerView;
    public ImageView filterIcon;
    public View filterOnView;
    public View filterOffView;
    /**
     * colorSwitches and colorValues pair by index. Switch i is tagged with colorValues[i], so
     * switch_purple maps to Magenta.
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
            // A switch starts checked only when its channel level is exactly 100. Any other level
            // shows it as off.
            boolean isOpen = (MobileAdsSdk.getChannelLevel(this, colorValues[i]) == 100);
            colorSwitches[i].setChecked(isOpen);
            colorSwitches[i].setOnChangeListener(new DelegatingHolder(13, this));
        }


        // 滤镜图标点击事件
        filterIcon.setOnClickListener(new ClickActionListener(9, this));

        // 预览图片点击事件
        previewImage.setOnClickListener(new ActionClickListener(4, this));
        setupPalettes();

    }

    /**
     * Reads "use_color_filters", which defaults to false. Exactly one of filter_on or filter_off
     * is left visible, and the icon is set to match.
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
        palettes = Assertions.loadPalettes(this);

        // -1 means no palette matched. The adapter then receives -1 and no scroll happens.
        int selectedPosition = -1;
        int[] selectedColors = intent.getIntArrayExtra("colors");
        for (Paleta palette : palettes) {
            int[] paletteColors = palette.colors;
            // A palette matches only when its first five colors equal the first five of the
            // "colors" extra. Palettes with null colors never match. Example: extra {a,b,c,d,e,f}
            // matches a palette starting {a,b,c,d,e}.
            for (int i = 0; i < 5; i++) { // 检查所有5个颜色值
                if (paletteColors == null || selectedColors[i] != paletteColors[i]) {
                    break;
                }
                if (i == 4) {
                    selectedPosition = palettes.indexOf(palette); // 找到索引位置
                }
            }
            // The first matching palette wins, and later duplicates are ignored.
            if (selectedPosition != -1) break; // found selected palette
        }

        recyclerView = (RecyclerView) findViewById(R.id.palette_list);

        paletteAdapter=new PaletteAdapter(palettes,this,selectedPosition);

        LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paletteAdapter);


        paletteAdapter.listener=new WallpaperRepository(21,this);

        if (selectedPosition>=0){
            recyclerView.scrollToPosition(selectedPosition);
        }


    }

    /**
     * Returns the incoming "colors" array unchanged as "selected_color" with result code 1, the
     * same as the back path below.
     */
    @Override
    public final void navigationOnClick(){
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
        // The given arguments are ignored. Insets always go to R.id.root with true.
        super.setupWindowInsets(findViewById(R.id.root), true);
    }
}
