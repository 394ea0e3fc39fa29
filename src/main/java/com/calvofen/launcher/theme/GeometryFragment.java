/*
 * Shows a two-column grid that mixes local previews with server wallpapers, and opens the
 * wallpaper the user picks. initializeFragment gets the ServerWallpaperViewModel, and setupViews
 * must run after it. setupViews builds the adapter, seeds the grid, observes the view model's
 * wallpapers and errors, starts the load and fetches preview data on a pool thread. Each new list
 * passes through applyWallpapers into mergeAndUpdateWallpapers, which rebuilds mAdapter.items;
 * previews pass through PreviewCacheCallback into refreshWallpaperCache, which refills
 * mAdapter.themeData and posts a refresh.
 */
package com.calvofen.launcher.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.bean.WallpaperPreviewBean;
import com.example.ramdomwallpapertest.bean.WallpaperResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelor.util.ScreenUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdLoadedRunnable;
import unnamed.AndroidCompat;
import unnamed.Assertions;
import unnamed.BaseFragment;
import unnamed.BitmapLoader;
import unnamed.ConfigurationCompat;
import unnamed.CoroutineBuilders;
import unnamed.LocalWallpaperItem;
import unnamed.DefaultColors;
import unnamed.MobileAdsSdk;
import unnamed.ServerWallpaperItem;
import unnamed.ServerWallpaperViewModel;
import unnamed.OnServerWallpaperClickListener;
import com.midelor.util.Transport;
import org.json.JSONObject;
import android.text.TextUtils;
import unnamed.ViewModelFactory;
import unnamed.WallpaperAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class GeometryFragment extends BaseFragment implements OnServerWallpaperClickListener {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * Null until setupViews runs with a context; every user checks it for null except the item
     * decoration, which only runs after the adapter is attached.
     */
    WallpaperAdapter mAdapter;
    
    /**
     * Set by initializeFragment; setupViews throws if it is still null.
     */
    private ServerWallpaperViewModel serverWallpaperViewModel;

    /**
     * 解析预览图接口返回的数据，刷新适配器中的预览缓存
     * @param fragment 当前fragment
     * @param apiResult 接口返回的JSON
     */
    public static final void refreshWallpaperCache(GeometryFragment fragment, String apiResult) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the full type to Gson; malformed JSON
            // throws and ends in the catch below with the cache unchanged.
            WallpaperResponse response = gson.fromJson(apiResult, new TypeToken<WallpaperResponse>() {
            });
            if (response != null) {
                List<WallpaperPreviewBean> previewBeans = response.getData();
                if (previewBeans != null) {
                    Map<String, String> previewsMap = new HashMap<>();
                    for (WallpaperPreviewBean bean : previewBeans) {
                        // Each key joins type and wallpaper with an underscore, so type "geo" and
                        // wallpaper "w3" give "geo_w3"; a later bean with the same key overwrites
                        // the earlier preview.
                        previewsMap.put(bean.getType() + "_" + bean.getWallpaper(), bean.getPreview());
                    }

                    // Clearing before putAll replaces the cache outright, so previews missing from
                    // this response disappear.
                    if (fragment.mAdapter != null) {
                        ((HashMap) fragment.mAdapter.themeData).clear();
                        ((HashMap) fragment.mAdapter.themeData).putAll(previewsMap);
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The refresh is posted to the UI thread because this method runs on
                        // whatever thread delivered the result; without an activity no refresh
                        // happens.
                        activity.runOnUiThread(new AdLoadedRunnable(24, fragment));
                    }
                }
            }

        } catch (Exception e) {
            // Parse and cast errors are logged and swallowed.
            Log.e("GeometryFragment", "refreshWallpaperCache error: ", e);
        }
    }

    // 通知 RecyclerView 刷新的帮助方法
    public static void notifyAdapterChanged(GeometryFragment fragment) {
        // isAdded stops a refresh after the fragment has left its activity.
        if (fragment.isAdded() && fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

    // 用服务器壁纸列表更新界面的帮助方法
    public static void applyWallpapers(GeometryFragment fragment, List list) {
        // Called by the LiveData observer in setupViews; the size call only dereferences the list,
        // so a null value fails here.
        list.size();
        fragment.mergeAndUpdateWallpapers(list);
    }
    
    /**
     * 设置视图
     * @param view 当前fragment对应的视图
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public final void setupViews(View view, Bundle savedInstanceState) {
        view.getClass();
        Context context = getContext();
        if (context != null) {

            mRecyclerView = view.findViewById(2131363357);
            mToolbar = view.findViewById(2131363930);
            mAdapter = new WallpaperAdapter(context);
            WallpaperAdapter adapter = mAdapter;
            // The adapter reports server wallpaper clicks back to onServerWallpaperClick.
            adapter.clickListener = this;

            if (mToolbar != null) {
                mToolbar.setVisibility(View.GONE);
            }

            mRecyclerView.setBackgroundColor(Color.WHITE);

            ViewParent parentView = mRecyclerView.getParent();
            ((ViewGroup) parentView).setBackgroundColor(Color.WHITE);

            getActivity();
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            context.getApplicationContext();
            final int padding = ScreenUtils.dipToPixels(12);
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.getClass();
                    state.getClass();
                    super.getItemOffsets(outRect, view, parent, state);
                    // Splits the width into two columns with three gaps. For a width of 1000 and
                    // spacing of 36, items are 446 wide and alpha is 500 - 482 = 18, so the left
                    // column gets a left inset of 36 and the right column 36 - 18 = 18.
                    int recyclerViewWidth = parent.getMeasuredWidth();
                    int spacing = padding;
                    int totalItemWidth = recyclerViewWidth - spacing * 3;
                    int itemWidth = totalItemWidth / 2;
                    int position = parent.getChildAdapterPosition(view);
                    int column = position % 2;
                    int alphaOffset = itemWidth + spacing;
                    int alpha = recyclerViewWidth / 2 - alphaOffset;
                    int offset = spacing - alpha * column;
                    outRect.left = offset;
                    int verticalOffset;
                    // Positions 0 and 1 get the full spacing on top; later rows get half, which
                    // meets the half-size bottom of the row above.
                    if (position < 2) {
                        verticalOffset = spacing;
                    } else {
                        verticalOffset = spacing / 2;
                    }
                    outRect.top = verticalOffset;
                    WallpaperAdapter adapter = mAdapter;
                    adapter.getClass();

                    // Only the last position gets the full bottom gap: with 6 items, 6 - 2 = 4, so
                    // position 5 qualifies and position 4 gets half.
                    if (position > adapter.items.size() - 2) {
                        outRect.bottom = spacing;
                    } else {
                        outRect.bottom = spacing / 2;
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // Seeds the grid with the default list before server data arrives; the merge puts
            // local previews ahead of it.
            mergeAndUpdateWallpapers(DefaultColors.DEFAULT_LIST);
        }
        // initializeFragment must have set the view model; otherwise the else branch reports the
        // missing field and throws, and the preview fetch below never runs.
        ServerWallpaperViewModel serverWallpaperViewModelLocal = serverWallpaperViewModel;
        if (serverWallpaperViewModelLocal != null) {
            LiveData wallpapers = serverWallpaperViewModelLocal.displayedWallpapers;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Both observers are bound to the view lifecycle, so they stop when the view is
            // destroyed.
            wallpapers.observe(viewLifecycleOwner, value -> applyWallpapers(this, (List) value));
        
            LiveData states = serverWallpaperViewModel.errorMessage;
            LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
            // Errors are only logged and leave the grid as it was.
            states.observe(viewLifecycleOwner1, value -> {
                String errorMsg = (String) value;
                if (errorMsg != null) {
                    Log.e("GeometryFragment", "\u52a0\u8f7d\u9519\u8bef: ".concat(errorMsg));
                }
            });
        
            // Runs loadWallpapers in the view model's scope; its results reach the grid through
            // the displayedWallpapers observer above.
            CoroutineBuilders.launch(MobileAdsSdk.getViewModelScope(serverWallpaperViewModelLocal), null, null,
                    (scope, continuation) -> unnamed.ServerWallpaperLoadKt.loadWallpapers(serverWallpaperViewModelLocal, (kotlin.coroutines.Continuation) continuation), 3);
        } else {
            Assertions.assertInitialized("serverWallpaperViewModel");
            throw null;
        }
        Context context1 = getContext();
        if (context1 != null) {
            Context applicationContext = context1.getApplicationContext();
            if (applicationContext != null) {
                // This runs only when an application context exists. The fragment is passed along
                // with that context.
                // The page at the fetched url goes to the callback's onResult, a failure to its onFail.
                ThreadPoolUtils.executeTask(() -> {
                    // If the config request or its parsing throws, url keeps its initial value and
                    // no preview request follows.
                    String url = "";
                    try {
                        // The base address is read from the launcher.server system property, with
                        // a built-in default when the property is not set.
                        String previewUrl = new JSONObject(Transport.httpGet(new Bundle(), System.getProperty("launcher.server", "https://config.example") + "/wp/get_geometric_cfg_static.php")).optString("url");
                        url = previewUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        GeometryFragment$PreviewCacheCallback callback = new GeometryFragment$PreviewCacheCallback(this);
                        try {
                            // Both requests run on the pool thread, and the response JSON goes to
                            // refreshWallpaperCache through the callback's onResult.
                            callback.onResult(Transport.httpGet(new Bundle(), url));
                        } catch (Exception e) {
                            callback.onFail(e);
                        }
                    }
                });
            }
        }
    }
    
    /**
     * 将本地壁纸和服务器壁纸合并并更新UI
     * @param serverWallpapers 服务器壁纸列表
     */
    private void mergeAndUpdateWallpapers(List<ServerWallpaper> serverWallpapers) {
        Context context = getContext();
        if (context != null) {

            List allItems = new ArrayList();

            Set<String> localWallpapers = BitmapLoader.loadPreviews(context, false);
            // One fewer than the number of loaded previews: 4 previews give countLocal 3 and items
            // numbered 1, 2 and 3; one preview or none adds no local item.
            int countLocal = localWallpapers.size() - 1;
            int index = 0;

            if (countLocal > 0) {
                do {
                    ++index;
                    allItems.add(new LocalWallpaperItem(index));
                } while (index < countLocal);
            }

            for (ServerWallpaper serverWallpaper : serverWallpapers) {
                allItems.add(new ServerWallpaperItem(serverWallpaper));
            }
            allItems.size();
            serverWallpapers.size();
            if (mAdapter != null) {
                // The items list is replaced in place, and then the whole grid is redrawn.
                mAdapter.items.clear();
                mAdapter.items.addAll(allItems);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }


        }
    }
    
    /**
     * 初始化Fragment和ViewModel
     */
    @Override
    public final void initializeFragment() {
        Context context = getContext();
        // Without a context or an application context the field stays null, and setupViews later
        // throws.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                // Built on this fragment's own ViewModelStore, so later calls get back the same
                // instance for as long as that store lives.
                ViewModelFactory factory = new ViewModelFactory(appContext);
                ViewModelStore viewModelStore = getViewModelStore();
                CreationExtras creationExtras = getDefaultViewModelCreationExtras();
                viewModelStore.getClass();
                creationExtras.getClass();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, creationExtras);
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(ServerWallpaperViewModel.class);
                String canonicalName = viewModelClass.getQualifiedName();
                if (canonicalName != null) {
                    // The key follows ViewModelProvider's default key for the class, so this
                    // returns the same instance that get(ServerWallpaperViewModel.class) would
                    // return.
                    Object baseViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName),
                            ServerWallpaperViewModel.class);
                    serverWallpaperViewModel = (ServerWallpaperViewModel) baseViewModel;
                } else {
                    ConfigurationCompat.reportError("Local and anonymous classes can not be ViewModels");
                }
            }
        }
    }
    
    @Override
    public final View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        // Inflates without attaching to container; the fragment attaches the view itself.
        return inflater.inflate(2131558452, container, false);
    }
    
    @Override
    public final void onFragmentStart() {
    }
    
    @Override
    public final void onFragmentResume() {
    }
    
    @Override
    public final void onFragmentPause() {
    }
    
    @Override
    public final void onServerWallpaperClick(ServerWallpaper item) {
        item.getClass();
        item.getWallpaperName();
        
        Context context = getContext();
        // A detached fragment has no context, so it ignores the click.
        if (context == null) {
            return;
        }
        
        // Prime items need AndroidCompat.enabled; without it the PrimeActivity action is started
        // inside this app's package instead.
        if (item.getPrime() == 1 && !AndroidCompat.enabled) {
            Intent intent = new Intent("PrimeActivity");
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            // If no activity answers the intent, the error is logged and a toast says an upgrade
            // is needed.
            try {
                startActivity(intent);
            } catch (Exception e) {
                android.util.Log.e("GeometryFragment", "无法打开付费页面", e);
                android.widget.Toast.makeText(context, "此壁纸需要升级到Prime版本", android.widget.Toast.LENGTH_LONG).show();
            }
            return;
        }
        
        item.getWallpaperName();
        // Reached by non-prime items, and by every item when AndroidCompat.enabled is true.
        MainActivity.startWithServerWallpaper(context, item);
    }

}
