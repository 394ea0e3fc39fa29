/*
 * RecyclerView adapter that works in one of two modes fixed by the constructor: mode 0 shows a
 * theme's preview images as URL strings loaded with Glide, and mode 1 shows a list that mixes
 * local wallpaper rows and server wallpaper cards. Every override switches on mode, so items holds
 * Strings in mode 0 and WallpaperItem objects in mode 1. In mode 0 the adapter keeps the attached
 * RecyclerView so it can centre each preview with padding. In mode 1 the card size comes from the
 * screen width, worked out once in the constructor. Local rows hand sampled color palettes to a
 * nested adapter, and server cards pass clicks to clickListener.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.bean.WallpaperItem;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.example.ramdomwallpapertest.utils.Paleta;
import com.example.ramdomwallpapertest.view.RoundImageView;
import com.welrovan.lib.theme.ThemeDownloadActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Set only in mode 0 when the adapter is attached; mode 0 binding reads its measured size and
     * needs it to be non-null.
     */
    public Object recyclerView;
    public OnServerWallpaperClickListener clickListener;
    public final int mode;
    public final Context context;
    public final ArrayList items;
    /**
     * Holds a ThemeDataBeans in mode 0 and an empty HashMap in mode 1; only mode 0 casts and reads
     * it.
     */
    public final Serializable themeData;
    public int cardWidth;
    public int cardHeight;

    // theme preview mode
    public WallpaperAdapter(ThemeDownloadActivity context, ThemeDataBeans themeData) {
        mode = 0;
        items = new ArrayList();
        this.context = context;
        this.themeData = themeData;
        ArrayList<String> imageList = new ArrayList<>();
        // The 9:19 preview list is used when it is non-empty; otherwise the plain preview list is
        // used.
        if (CollectionUtils.isNotEmpty(themeData.mThemePreview9_19)) {
            imageList.addAll(themeData.mThemePreview9_19);
        } else {
            imageList.addAll(themeData.mThemePreview);
        }
        // Trimming starts at 3 images, so a list of 4 URLs becomes 3 and a list of 2 stays at 2.
        if (imageList.size() >= 3) {
            // 移除第一章图
            imageList.remove(0);
        }
        items.addAll(imageList);
    }

    // wallpaper list mode
    public WallpaperAdapter(Context context) {
        mode = 1;
        this.context = context;
        items = new ArrayList();
        themeData = new HashMap<String, Object>();

        // Cards are the screen width divided by 2.5, and 1.77 times that tall. A 1080 px wide
        // screen gives 432 by 764 (764.64 truncated).
        int widthPx = context.getResources().getDisplayMetrics().widthPixels;
        cardWidth = (int) (widthPx / 2.5f);
        cardHeight = (int) (cardWidth * 1.77f);
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 1 has distinct view types: 1 for a local row, 2 for a server card, and 0
        // (after logging) for any other item. Mode 0 falls back to the default type.
        switch (mode) {
            case 1:
                int viewType;
                WallpaperItem listItem = (WallpaperItem) items.get(position);
                if (listItem instanceof LocalWallpaperItem)
                    viewType = 1;
                else if (listItem instanceof ServerWallpaperItem)
                    viewType = 2;
                else {
                    ErrorLogger.unexpectedItem();
                    viewType = 0;
                }
                return viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (mode) {
            case 0:
                // Kept only in mode 0, because binding there needs the list's measured width and
                // height.
                this.recyclerView = recyclerView;
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                // This cast relies on context being the ThemeDownloadActivity given to the preview
                // constructor.
                ThemeDownloadActivity activity = (ThemeDownloadActivity) context;
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_theme_wallpaper, parent, false);
                ThemePreviewHolder holder = new ThemePreviewHolder(itemView);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.theme_wallpaper_img);
                holder.imageView = imageView;
                return holder;
            default:
                int h = cardHeight;
                parent.getContext();
                // Type 1 gets a row whose height is the card height plus 12 dp. Type 2, and an
                // unexpected type 0, get a single card of cardWidth by cardHeight with a 12 dp
                // left margin.
                if (viewType == 1) {
                    View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_row, parent, false);
                    rowView.getLayoutParams().height = ScreenUtils.dipToPixels(12) + h;
                    return new HorizontalListHolder(this, rowView);
                } else {
                    View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_card, parent, false);
                    ViewGroup.LayoutParams lp = cardView.getLayoutParams();
                    lp.width = cardWidth;
                    lp.height = h;
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lp).leftMargin = ScreenUtils.dipToPixels(12);
                    }
                    cardView.setLayoutParams(lp);
                    return new ServerViewHolder(cardView);
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                ThemePreviewHolder vh = (ThemePreviewHolder) holder;
                ThemeDataBeans ta = (ThemeDataBeans) themeData;
                int width = cardWidth;
                // Runs only when cardWidth is positive. The preview constructor leaves it at 0, so
                // a width must be set on the field first. Example: a 1080 px wide list and a 432
                // px card give 324 px of padding on each side.
                if (width > 0) {
                    int rvW = ((RecyclerView) recyclerView).getMeasuredWidth();
                    int rvH = ((RecyclerView) recyclerView).getMeasuredHeight();
                    // 确保 padding 不会变成负数，如果屏幕太小就不做补偿了
                    int paddingH = Math.max(0, rvW - width) / 2;
                    int paddingV = Math.max(0, rvH - cardHeight) / 2;
                    vh.itemView.setPadding(paddingH, paddingV, paddingH, paddingV);
                }
                ImageView TaImage = vh.imageView;
                Context imageContext = TaImage.getContext();
                // When items is empty, getItemCount still reports 1, so position 0 is bound and
                // falls through to the built-in drawable named by the theme.
                if (!items.isEmpty()) {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(TaImage.getContext())
                            .load((String) items.get(position))
                            .priority(com.bumptech.glide.Priority.HIGH))
                            .into(TaImage);
                    return;
                }
                // 支持出厂自带主题
                if (!TextUtils.isEmpty(ta.mPreviewDrawableName)) {
                    // getIdentifier returns 0 when no drawable of that name exists in the app
                    // package; the image is then left unchanged.
                    int resId = TaImage.getResources().getIdentifier(ta.mPreviewDrawableName, "drawable", imageContext.getPackageName());
                    if (resId != 0) {
                        com.bumptech.glide.Glide.with(imageContext)
                                .load(resId)
                                .into(TaImage);
                    }
                }
                return;
            default:
                WallpaperItem item = (WallpaperItem) items.get(position);
                if (item instanceof LocalWallpaperItem localItem) {
                    // 本地壁纸水平列表
                    HorizontalListHolder emVh = (HorizontalListHolder) holder;
                    // creatorIndex picks both the creator label and where palette sampling starts.
                    // An index at or past the number of creators gives an empty label.
                    int creatorIndex = localItem.creatorId;
                    ArrayList creators = BitmapLoader.getCreators(context, false);
                    String label = (creatorIndex < creators.size()) ? ((BitmapCreator) creators.get(creatorIndex)).cacheFileName : "";
                    List colors;
                    try {
                        // If loading the palettes throws, the error is logged and the fixed
                        // fallback list is used instead.
                        colors = Assertions.loadPalettes(context);
                    } catch (Exception e) {
                        LoggerHolder.logger.tag("TypeShowAdapter");
                        LoggerHolder.logger.logError(e, "获取调色板列表失败，回退随机配色");
                        colors = DefaultColors.fallback;
                    }

                    List palettes;
                    // An empty palette list is replaced by four random palettes.
                    if (colors.isEmpty()) {
                        palettes = new ArrayList();
                        kotlin.collections.IntIterator it = RangeHelpers.range(0, 4).iterator();
                        while (it.hasNext()) {
                            it.nextInt();
                            palettes.add(Assertions.randomPalette(context).colors);
                        }
                    } else {
                        int count = colors.size();
                        palettes = new ArrayList();
                        int size = count;
                        HashSet addedIds = new HashSet();

                        // 调色板数量 >= 4 时均匀采样，否则逐个遍历
                        int stride = (size >= 4) ? (size / 4) : 1;
                        // base maps creatorIndex*7 into 0..size-1 even when the product is
                        // negative, so different creators start at different palettes. Example: 10
                        // palettes and creatorIndex 3 give stride 2 and base 1, which picks
                        // indices 1, 3, 5 and 7.
                        int base = (creatorIndex * 7 % size + size) % size;

                        int index = 0;
                        // The loop makes at most size probes. addedIds skips an index that
                        // index*stride+base wrapped back onto, and palettes whose colors are null
                        // are skipped.
                        while (palettes.size() < 4 && index < size) {
                            int idx = (index * stride + base) % size;
                            Paleta palt = (Paleta) colors.get(idx);
                            if (palt.colors != null) {
                                if (addedIds.add(idx)) {
                                    int[] palColors = palt.colors;
                                    palettes.add(palColors);
                                }
                            }
                            index++;
                        }

                        // If every probed palette had null colors, four random palettes are used.
                        // Otherwise the first sampled palette is repeated up to four. Example: 3
                        // palettes and creatorIndex 2 pick indices 2, 0 and 1, then index 2 again.
                        if (palettes.isEmpty()) {
                            kotlin.collections.IntIterator it = RangeHelpers.range(0, 4).iterator();
                            while (it.hasNext()) {
                                int nextInt = it.nextInt();
                                palettes.add(Assertions.randomPalette(context).colors);
                            }
                        } else {
                            // 补齐 4 个
                            while (palettes.size() < 4) {
                                palettes.add(palettes.get(0));
                            }
                        }
                    }
                    LoggerHolder.logger.tag("TypeShowAdapter");
                    LoggerHolder.logger.log("绑定本地壁纸行: creatorId=%s, palettes=%s", creatorIndex, palettes.size());

                    // The nested adapter is refilled in place and redrawn, so a recycled row shows
                    // this creator's label and palettes.
                    WallpaperThumbnailAdapter adapter = emVh.adapter;
                    adapter.creatorIndex = creatorIndex;
                    adapter.label = label;
                    adapter.items = palettes;
                    adapter.notifyDataSetChanged();
                    return;
                } else if (item instanceof ServerWallpaperItem serverItem) {
                    // 服务器壁纸单项
                    ServerViewHolder dvh = (ServerViewHolder) holder;
                    final ServerWallpaper data = serverItem.wallpaper;

                    LoggerHolder.logger.tag("TypeShowAdapter");
                    LoggerHolder.logger.log("绑定服务器壁纸: " + data.getWallpaperName() + ", 预览图: " + data.getPreview());

                    RoundImageView image = dvh.previewImage;

                    ImageView primeIcon = dvh.primeIcon;
                    // The listener field is read when the click happens, so a listener set after
                    // binding still receives it. With no listener set, the click is only logged.
                    dvh.itemView.setOnClickListener(v -> {
                        SharedLogger logger = LoggerHolder.logger;
                        logger.tag("TypeShowAdapter");
                        logger.debug(ConcatHelpers.concat("点击服务器壁纸: ", data.getWallpaperName()));

                        OnServerWallpaperClickListener listener = this.clickListener;
                        if (listener != null) {
                            listener.onServerWallpaperClick(data);
                        }
                    });
                    // The loading view is shown and the image cleared to transparent before the
                    // Glide request, so a recycled card does not keep showing the previous
                    // wallpaper. PreviewImageTarget receives the holder, the wallpaper and the
                    // image view.
                    dvh.loadingView.setVisibility(View.VISIBLE);
                    image.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    com.bumptech.glide.Glide.with(context)
                            .load(data.getPreview())
                            .into(new PreviewImageTarget(dvh, data, image));
                    // The prime badge shows only when AndroidCompat.enabled is false and the
                    // wallpaper's prime flag is 1.
                    if (!AndroidCompat.enabled && data.getPrime() == 1) {
                        primeIcon.setVisibility(View.VISIBLE);
                    } else {
                        primeIcon.setVisibility(View.GONE);
                    }
                } else {
                    ErrorLogger.unexpectedItem();
                }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 reports at least one item, so a theme with no preview URLs still binds
                // once and shows its built-in drawable.
                return CollectionUtils.isNotEmpty(items) ? items.size() : 1;
        }
        return items.size();
    }
}
