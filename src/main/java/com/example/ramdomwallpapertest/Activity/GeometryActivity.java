/*
 * Shows one list that starts with local entries counted from BitmapLoader and continues with
 * wallpapers from a server view model. Picking an entry opens either the chosen server wallpaper
 * or an upgrade screen. onCreate gets the view model, wires the adapter and list, and rebuilds the
 * list whenever displayedWallpapers changes. It also queues GeometryTask jobs on a thread pool and
 * launches loadWallpapers in a coroutine. loadPreviews turns a JSON response into a map of preview
 * entries held by the adapter, then refreshes the list on the UI thread.
 */
package com.example.ramdomwallpapertest.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.R;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.bean.WallpaperPreviewBean;
import com.example.ramdomwallpapertest.bean.WallpaperResponse;
import com.example.ramdomwallpapertest.utils.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.ScreenUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.GeometryTask;
import unnamed.SpaceItemDecoration;
import unnamed.DefaultColors;
import unnamed.AndroidCompat;
import unnamed.BitmapLoader;
import unnamed.ConfigurationCompat;
import unnamed.Assertions;
import unnamed.WallpaperAdapter;
import unnamed.ServerWallpaperItem;
import unnamed.LocalWallpaperItem;
import unnamed.CoroutineBuilders;
import unnamed.MobileAdsSdk;
import unnamed.OnServerWallpaperClickListener;
import unnamed.ServerWallpaperViewModel;
import unnamed.ViewModelFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.coroutines.Continuation;
import androidx.activity.OnBackPressedCallback;
import java.lang.reflect.Type;

public final class GeometryActivity extends BaseActivity implements OnServerWallpaperClickListener {
    public static final int REQUEST_CODE = 0;
    public RecyclerView recyclerView;
    public ServerWallpaperViewModel serverWallpaperViewModel;
    public WallpaperAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geometry);

        // Back closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        ViewModelFactory factory = new ViewModelFactory(Objects.requireNonNull(this.getApplicationContext()));
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), factory, this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ServerWallpaperViewModel.class);
        String key = modelClass.getQualifiedName();
        if (key != null) {
            // The key has the form ViewModelProvider uses for get(Class), so the same instance is
            // returned across configuration changes of this activity.
            serverWallpaperViewModel = (ServerWallpaperViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key), ServerWallpaperViewModel.class);
            View recyclerView = this.findViewById(R.id.recycler_view);
            this.recyclerView = (RecyclerView) recyclerView;
            // The activity is the adapter's click listener, which is how taps reach
            // onServerWallpaperClick.
            adapter = new WallpaperAdapter(this);

            WallpaperAdapter currentAdapter = adapter;

            currentAdapter.clickListener = this;
            RecyclerView list = this.recyclerView;
            if (list == null) {
                Assertions.throwUninitialized("mRecyclerView");
                throw null;
            } else {
                list.setLayoutManager(new LinearLayoutManager(this));
                int spaceSize = ScreenUtils.dipToPixels(12);
                list = this.recyclerView;
                if (list == null) {
                    Assertions.throwUninitialized("mRecyclerView");
                    throw null;
                } else {
                    list.addItemDecoration(new SpaceItemDecoration(spaceSize, 0));
                    list = this.recyclerView;
                    if (list == null) {
                        Assertions.throwUninitialized("mRecyclerView");
                        throw null;
                    } else {
                        currentAdapter = this.adapter;
                        list.setAdapter(currentAdapter);
                        // Fills the list with the local entries at once, using DefaultColors.EMPTY
                        // as the server list, before the view model emits anything.
                        this.updateList(DefaultColors.EMPTY);

                        LiveData live1 = serverWallpaperViewModel.displayedWallpapers;
                        // Each emitted list replaces the whole adapter content through updateList.
                        live1.observe(this, value -> {
                            List geometries = (List) value;
                            geometries.size();
                            updateList(geometries);
                        });

                        LiveData live2 = serverWallpaperViewModel.isLoading;
                        live2.observe(this, value -> {
                            Boolean enabled = (Boolean) value;
                        });

                        LiveData live3 = serverWallpaperViewModel.errorMessage;
                        // Logged as GeometryFragment logs the same model's error.
                        live3.observe(this, value -> {
                            String errorMsg = (String) value;
                            if (errorMsg != null) {
                                Log.e("GeometryActivity", "\u52a0\u8f7d\u9519\u8bef: ".concat(errorMsg));
                            }
                        });
                        int resourceVersion = 1;

                        // The value is -1 when the key was never written, so a first start always
                        // runs the mode 0 task.
                        int savedVersion = this.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).getInt("version_code", -1);

                        // With resourceVersion 1 and nothing stored, -1 < 1 triggers the task.
                        // Raising resourceVersion makes every install with a lower stored code run
                        // it once more.
                        if (savedVersion < resourceVersion) {

                            Runnable runnable = new GeometryTask(this, 0);  // 创建一个新的 GeometryTask

                            ThreadPoolUtils.executeTask(runnable);

                            SharedPreferences.Editor editor = this.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).edit();

                            // The version is saved as soon as the task is queued, not when it
                            // finishes, so the task is not queued again on later starts.
                            editor.putInt("version_code", resourceVersion).apply();
                        }




                        // Unlike the mode 0 task, this one is queued on every creation.
                        Runnable task = new GeometryTask(this, 1);

                        ThreadPoolUtils.executeTask(task);


                        // Loading runs in the coroutine scope obtained for the view model; the
                        // screen sees results through the observers above.
                        CoroutineBuilders.launch(MobileAdsSdk.scopeOf(serverWallpaperViewModel), null, null, (scope, continuation) -> unnamed.ServerWallpaperLoadKt.loadWallpapers(serverWallpaperViewModel, (kotlin.coroutines.Continuation) continuation), 3);

                    }
                }
            }
        } else {
            // getQualifiedName is null for local and anonymous classes, so no view model is
            // created and this call reports why.
            ConfigurationCompat.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }

    }



    @Override
    public final void onServerWallpaperClick(ServerWallpaper wallpaper) {
        wallpaper.getClass();
        wallpaper.getWallpaperName();
        // A wallpaper with prime equal to 1 opens directly only when AndroidCompat.enabled is
        // true; otherwise the upgrade screen is requested.
        if (wallpaper.getPrime() == 1 && !AndroidCompat.enabled) {
            // The implicit action is restricted to this app's package, so only an activity in this
            // app can handle it.
            Intent intent = new Intent("PrimeActivity");
            intent.setPackage(this.getPackageName());
            intent.setFlags(268435456);

            try {
                this.startActivity(intent);
            } catch (Exception e) {
                // startActivity throws when no activity handles the action; the error is logged
                // and a toast is shown instead.
                Log.e("GeometryActivity", "无法打开付费页面", e);
                Toast.makeText(this, "此壁纸需要升级到Prime版本", 1).show();
            }
        } else {
            wallpaper.getWallpaperName();
            MainActivity.startWithServerWallpaper(this, wallpaper);
        }

    }

    @Override
    public final void setupWindowInsets(View view, boolean isNavigationGestureMode) {
        super.setupWindowInsets(this.findViewById(R.id.root), false);
    }


    /**
     * Changes the adapter's map on the calling thread and posts only the list refresh to the UI
     * thread.
     */
    public static final void loadPreviews(GeometryActivity activity, String json) {
        Gson gson = new Gson();
        Type type = TypeToken.get(WallpaperResponse.class).getType();

        WallpaperResponse response = (WallpaperResponse) gson.fromJson(json, type);
        List<WallpaperPreviewBean> previews = response.getData();


        HashMap previewMap = new HashMap();

        for (WallpaperPreviewBean preview : previews) {
            // Keys join type and wallpaper with an underscore: type 2 and wallpaper "sky" give
            // "2_sky". A later entry with the same key overwrites the earlier one.
            previewMap.put(preview.getType() + "_" + preview.getWallpaper(), preview.getPreview());
        }

        WallpaperAdapter currentAdapter = activity.adapter;
        if (currentAdapter == null) {

            Assertions.throwUninitialized("mAdapter");
            throw null;
        } else {
            HashMap themeData = (HashMap) currentAdapter.themeData;

            // Clearing first makes each response replace the previous previews rather than merge
            // with them.
            themeData.clear();

            themeData.putAll(previewMap);

            // RecyclerView adapter notifications must happen on the main thread, hence the post.
            activity.runOnUiThread(() -> {
                final RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    Assertions.throwUninitialized("mAdapter");
                    throw null;
                }
            });
        }
    }



    /**
     * Puts the local entries first, then one item per server wallpaper in the given order, and
     * swaps them into the adapter in one step.
     */
    public final void updateList(List<ServerWallpaper> wallpapers) {
        List items = new ArrayList();

        // The first loaded entry is not counted, and local items are numbered from 1. With 5
        // loaded, items 1 to 4 are added; with 0 loaded, the count is -1 and none are added.
        int creatorCount = BitmapLoader.loadAll(this, false).size() - 1;
        for (int i = 0; i < creatorCount; ++i) {
            items.add(new LocalWallpaperItem(i + 1));
        }

        for (ServerWallpaper wallpaper : wallpapers) {
            items.add(new ServerWallpaperItem(wallpaper));
        }

        items.size();
        wallpapers.size();
        WallpaperAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {

            Assertions.throwUninitialized("mAdapter");

            throw null;
        } else {
            List adapterItems = (List) currentAdapter.items;

            // The adapter's own list is cleared and refilled, followed by a full
            // notifyDataSetChanged, since no per-item change is computed.
            adapterItems.clear();
            adapterItems.addAll(items);

            RecyclerView.Adapter listAdapter = this.adapter;

            if (listAdapter == null) {

                Assertions.throwUninitialized("mAdapter");
                throw null;

            } else {
                listAdapter.notifyDataSetChanged();

            }
        }
    }
}
