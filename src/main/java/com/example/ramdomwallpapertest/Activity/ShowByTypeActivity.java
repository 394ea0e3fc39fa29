/*
 * Shows four wallpaper creators of one type in a two-column grid. The type id comes from the
 * launching intent, loadCreators fills the shared creators list with four fresh creators for it,
 * and an ImageAdapter renders that list. Tapping the container rebuilds the list and swaps in a
 * new adapter, and the toolbar's up button finishes the activity.
 */
package com.example.ramdomwallpapertest.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.utils.BaseActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ImageAdapter;
import unnamed.SpacingDecoration;

public class ShowByTypeActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * One list instance for the activity's whole life: loadCreators clears and refills it in
     * place, and each ImageAdapter is built over it.
     */
    public final ArrayList<BitmapCreator> creators = new ArrayList<>();
    public ImageAdapter adapter;

    public static final int INITIAL_INDEX = 0;
    private final Map<Integer, Integer> creatorSeekPositionMap = new HashMap<>();

    public int creatorId;

    public LinearLayout containerLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_show_by_type);

        final Intent intent = getIntent();

        // Defaults to 0 when the extra is absent; loadCreators passes it unchanged to all four
        // creators.
        creatorId = intent.getIntExtra("BITMAP_CREATOR_ID", 0);

        // Runs before the adapter is created so the grid gets a filled list on its first layout.
        loadCreators();

        containerLayout = findViewById(R.id.rootLayout);
        recyclerView = findViewById(R.id.recycler_view_type);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // 两列网格
        // A 12 dp gap between grid cells, converted to pixels.
        int spacing = (int) IconUtils.dpToPx(this, 12);
        SpacingDecoration decoration = new SpacingDecoration();
        decoration.spacing = spacing;
        recyclerView.addItemDecoration(decoration); // 间距装饰

        adapter = new ImageAdapter(creators);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar); // 设置为标题栏
            toolbar.setTitle("");
        }

        // getSupportActionBar()可能返回空
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // 显示返回按钮
            actionBar.setTitle("");
        }

        // A tap regenerates all four creators, so every cell gets new content; a new adapter is
        // then attached and notified.
        containerLayout.setOnClickListener(view -> {
            loadCreators();
            adapter = new ImageAdapter(creators);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        });



    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 处理返回按钮点击事件
            finish(); // 结束当前Activity
        }
        // The home case still falls through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setupWindowInsets(View rootView, boolean enableFitsSystemWindows) {
        // Ignores the passed view and uses the view with id root_layout, always with
        // fits-system-windows turned off.
        rootView = this.findViewById(R.id.root_layout);
        super.setupWindowInsets(rootView, false);
    }

    /**
     * Replaces the list contents with exactly four creators from BitmapLoader for creatorId, each
     * with cacheBitmapGif turned off.
     */
    public final void loadCreators() {
        creators.clear();
        for (int i = 0; i < 4; i++) {
            final BitmapCreator creator;
            creator = BitmapLoader.createBitmapCreator(creatorId, this);
            creator.cacheBitmapGif = false;
            creators.add(creator);
        }
    }
}
