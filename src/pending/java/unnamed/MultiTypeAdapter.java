/*
 * Drives five separate RecyclerView lists from one adapter. The kind passed at construction
 * decides how source is cast and which branch every callback takes, so kind and source must match
 * for the object's whole life. Kind 0 shows a grid of square PathViews. Kinds 1 and 2 each render
 * one row that hosts a nested four-column grid over IconPackSection's iconPacks or ThemeSection's
 * themes. Kind 3 shows a leading item followed by local wallpaper files, and any other kind shows
 * ThemeGallery cards. onCreateViewHolder builds the holder class that onBindViewHolder later casts
 * back to, so the two switches have to stay in step.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.views.PathView;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.midelor.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Chosen once at construction; every callback switches on it and casts source to the matching
     * type, so a mismatched pair fails with ClassCastException on first use.
     */
    public final int kind;
    public final Object source;

    public MultiTypeAdapter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((PathGridView) source).paths.size();
            case 1:
            case 2:
                // Kinds 1 and 2 always hold exactly one item: the row that hosts the nested grid.
                return 1;
            case 3:
                // One more than the file count because position 0 is the leading item; e.g. 3
                // files give 4 items, with the files shown at positions 1 to 3.
                return ((WallpaperLocalView) source).localFiles.size() + 1;
            default:
                return ((ThemeGallery) source).items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.kind) {
            case 3:
                // Kind 3 uses the position itself as the item id; other kinds keep RecyclerView's
                // default of no id.
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 1:
                return 2131558744;
            case 2:
                return 2131558744;
            case 3:
                // Position 0 is type 0 and every later position is type 1, which
                // onCreateViewHolder uses to choose between two layouts.
                return position == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean visible = true;
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                Path path = ((PathItem) ((PathGridView) source).paths.get(position)).getPath();
                // getClass() throws NullPointerException when getPath returned null, so a missing
                // path fails here rather than inside setPath.
                path.getClass();
                PathView pathView = ((PathHolder) holder).pathView;
                pathView.setPath(path);
                // The listener is rebuilt on every bind so it carries the position this holder now
                // shows.
                pathView.setOnClickListener(new ClickDispatcher(position, 0, (PathGridView) source));
                return;
            case 1:
                PackRowHolder packRowHolder = (PackRowHolder) holder;
                RecyclerView recyclerView = packRowHolder.recyclerView;
                recyclerView.getContext();
                // A new four-column GridLayoutManager replaces whatever the recycled row had, on
                // every bind.
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
                IconPackSection section = (IconPackSection) source;
                ArrayList packs = section.iconPacks;
                // The height is forced only when the packs fill at most one row of four: 3 packs
                // give ceil(0.75) = 1 and get the fixed dimension, while 5 packs give ceil(1.25) =
                // 2 and keep the height from the layout.
                if (((int) Math.ceil(((double) packs.size()) / 4.0d)) <= 1) {
                    int dimensionPixelSize = section.activity.getResources().getDimensionPixelSize(2131166184);
                    recyclerView.getLayoutParams().height = dimensionPixelSize;
                }
                // findViewById returns null for a layout without this view, so hiding it is
                // conditional.
                View packDivider = packRowHolder.itemView.findViewById(2131362703);
                if (packDivider != null) {
                    packDivider.setVisibility(8);
                }
                // A new ScrollRecyclerOwner wraps the pack list on each bind and is given
                // section.pool, so every bound row is handed the same pool.
                ScrollRecyclerOwner scrollRecyclerOwner = new ScrollRecyclerOwner(recyclerView, packs, true);
                scrollRecyclerOwner.setPool(section.pool);
                // Selection is passed as a one-element list; with no selectedPack none is passed.
                if (section.selectedPack != null) {
                    ArrayList selectedPacks = new ArrayList();
                    selectedPacks.add(section.selectedPack);
                    scrollRecyclerOwner.setSelection(selectedPacks);
                }
                PackSelectListener packSelectListener = new PackSelectListener(section, scrollRecyclerOwner, 0);
                scrollRecyclerOwner.listeners.add(packSelectListener);
                return;
            case 2:
                ThemeRowHolder themeRowHolder = (ThemeRowHolder) holder;
                RecyclerView themeRecyclerView = themeRowHolder.recyclerView;
                themeRecyclerView.getContext();
                themeRecyclerView.setLayoutManager(new GridLayoutManager(themeRecyclerView.getContext(), 4));
                ThemeSection themeSection = (ThemeSection) source;
                ArrayList themes = themeSection.themes;
                // Rows of four: 4 themes give ceil(1.0) = 1 row, 9 themes give ceil(2.25) = 3
                // rows.
                int rows = (int) Math.ceil(((double) themes.size()) / 4.0d);
                Context context = themeSection.context;
                // A single row is sized to one item dimension plus 24dp; two or more rows use the
                // fixed grid height instead.
                if (rows <= 1) {
                    int itemSize = context.getResources().getDimensionPixelSize(2131166915);
                    int rowHeight = ScreenUtils.dipToPixels(24) + itemSize;
                    themeRecyclerView.getLayoutParams().height = rowHeight;
                } else {
                    int gridHeight = context.getResources().getDimensionPixelSize(2131166184);
                    themeRecyclerView.getLayoutParams().height = gridHeight;
                }
                View themeDivider = themeRowHolder.itemView.findViewById(2131362703);
                if (themeDivider != null) {
                    themeDivider.setVisibility(8);
                }
                // The false flag and spaced = true are what set this owner apart from the pack row
                // in kind 1.
                ScrollRecyclerOwner themeRecyclerOwner = new ScrollRecyclerOwner(themeRecyclerView, themes, false);
                themeRecyclerOwner.spaced = true;
                themeRecyclerOwner.setPool(themeSection.pool);
                // Takes the width left after both side margins and four item widths, splits it
                // into five gaps and halves one gap per edge: e.g. 1080px width, 40px margins and
                // 200px items give (1080 - 80 - 800) / 5 / 2 = 20px.
                int padding = (context.getResources().getDisplayMetrics().widthPixels
                        - (int) (context.getResources().getDimension(2131167281) * 2.0f)
                        - ((int) context.getResources().getDimension(2131166915)) * 4) / 5 / 2;
                themeRecyclerView.setPadding(padding, 0, padding, 0);
                if (themeSection.selectedTheme != null) {
                    ArrayList selectedThemes = new ArrayList();
                    selectedThemes.add(themeSection.selectedTheme);
                    themeRecyclerOwner.setSelection(selectedThemes);
                }
                themeRecyclerOwner.listeners.add(new ThemeSelectListener());
                return;
            case 3:
                WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) source;
                View view = wallpaperHolder.itemView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    // A view with no layout params gets MATCH_PARENT params, so the size from
                    // WallpaperLocalView can still be written and applied.
                    layoutParams = new ViewGroup.LayoutParams(-1, -1);
                }
                layoutParams.height = wallpaperLocalView.itemHeight;
                layoutParams.width = wallpaperLocalView.itemWidth;
                view.setLayoutParams(layoutParams);
                ImageView imageView = wallpaperHolder.imageView;
                // Files are read at position - 1 to skip the leading item, so position 1 shows the
                // first entry of localFiles.
                if (imageView != null) {
                    ItemController controller = com.bumptech.glide.Glide.with(imageView);
                    String str = (String) wallpaperLocalView.localFiles.get(position - 1);
                    ((ImageRequest) ((ImageRequest) ((ImageRequest) controller.load(Uri.fromFile(new File(str))).override(wallpaperLocalView.itemWidth, wallpaperLocalView.itemHeight)).centerCrop()).placeholder(wallpaperLocalView.placeholder)).into(imageView);
                    // The tag is the file name with every ".png" removed, e.g. "sunset.png"
                    // becomes "sunset".
                    imageView.setTag(new File(str).getName().replace(".png", ""));
                    // The long-click listener is attached only when the holder has an image view.
                    view.setOnLongClickListener(new WallpaperLongClickListener(this, position, wallpaperHolder, 1));
                }
                // The click listener is set for every position, including position 0, and receives
                // this adapter.
                view.setOnClickListener(new IndexedClickListener(position, 1, this));
                return;
            default:
                ThemeItemHolder themeItemHolder = (ThemeItemHolder) holder;
                CardView cardView = (CardView) themeItemHolder.itemView;
                ImageView thumbnail = themeItemHolder.image;
                ActivityHolder activityHolder = ActivityHolder.getInstance();
                ThemeGallery gallery = (ThemeGallery) source;
                Context galleryContext = gallery.context;
                float ratio = activityHolder.getAspectRatio(galleryContext);
                int availableWidth = (int) (((float) gallery.container.getMeasuredWidth()) - (galleryContext.getResources().getDimension(2131167275) * 3.0f));
                ArrayList items = gallery.items;
                // Cards split the measured width left after three spacings: e.g. a 1000px
                // container with 20px spacing leaves 940px, giving 235px cards, or 188px once
                // there are more than four items; the height is the width times ratio.
                int itemWidth = availableWidth / 4;
                if (items.size() > 4) {
                    itemWidth = ((int) (((float) gallery.container.getMeasuredWidth()) - (galleryContext.getResources().getDimension(2131167275) * 3.0f))) / 5;
                }
                cardView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, (int) (((float) itemWidth) * ratio)));
                ThemeItem item = (ThemeItem) items.get(position);
                // Type 3 items show the label and never the check mark.
                boolean showsLabel = item.type == 3;
                themeItemHolder.label.setVisibility(showsLabel ? 0 : 8);
                ItemController galleryController = com.bumptech.glide.Glide.with(galleryContext);
                galleryController.getClass();
                // Any earlier load into the thumbnail is cleared first so a recycled view keeps no
                // image from its previous item; types other than 1 and 2 load nothing after this.
                galleryController.clear(new ImageTarget(thumbnail));
                if (item.type == 2) {
                    ((ImageRequest) ((ImageRequest) com.bumptech.glide.Glide.with(galleryContext).load(item.url).placeholder(2131234166)).centerCrop()).into(thumbnail);
                } else if (item.type == 1) {
                    // Type 1 with a url uses resId as placeholder and error image, falling back to
                    // the default when resId is 0; without a url, resId is set directly.
                    if (item.url != null) {
                        int resId = item.resId;
                        if (item.resId == 0) {
                            resId = 2131234166;
                        }
                        ((ImageRequest) ((ImageRequest) ((ImageRequest) com.bumptech.glide.Glide.with(galleryContext).load(item.url).placeholder(resId)).error(resId)).centerCrop()).into(thumbnail);
                    } else {
                        thumbnail.setImageResource(item.resId);
                    }
                }
                // The check mark shows only on the selectedIndex position, and never on a type 3
                // item.
                if (position != gallery.selectedIndex || showsLabel) {
                    visible = false;
                }
                themeItemHolder.checkMark.setVisibility(visible ? 0 : 8);
                themeItemHolder.itemView.setOnClickListener(new DispatchingClickListener(10, this, themeItemHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // The cell side is the value from ScreenUtils.widthPercent(100), capped at the
                // screen's pixel height, divided by 4: e.g. 1080 against a 2400 height stays 1080
                // and gives 270px cells, while 2400 against a 1080 height is capped to 1080, also
                // giving 270px.
                int size = ScreenUtils.widthPercent(100);
                View pathItemView = LayoutInflater.from(((PathGridView) source).getContext()).inflate(2131558833, viewGroup, false);
                pathItemView.getClass();
                PathView pathView = (PathView) pathItemView;
                ViewGroup.LayoutParams layoutParams = pathView.getLayoutParams();
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                int maxSize = (int) (1.0f * ((float) screenHeight));
                if (size > maxSize) {
                    size = maxSize;
                }
                layoutParams.width = size / 4;
                pathView.getLayoutParams().height = pathView.getLayoutParams().width;
                PathHolder pathHolder = new PathHolder(pathView);
                pathHolder.pathView = pathView;
                return pathHolder;
            case 1:
                return new PackRowHolder(ViewInflater.inflate(viewGroup, 2131558744, viewGroup, false));
            case 2:
                return new ThemeRowHolder(ViewInflater.inflate(viewGroup, 2131558744, viewGroup, false));
            case 3:
                // viewType 1 (positions after the first) inflates one layout; any other value,
                // which is 0 for position 0, inflates the other.
                View wallpaperItemView = LayoutInflater.from(((WallpaperLocalView) source).activity).inflate(viewType != 1 ? 2131558953 : 2131558955, viewGroup, false);
                WallpaperHolder wallpaperHolder = new WallpaperHolder(wallpaperItemView);
                wallpaperHolder.imageView = (ImageView) wallpaperItemView.findViewById(2131364136);
                return wallpaperHolder;
            default:
                View themeItemView = LayoutInflater.from(((ThemeGallery) source).activity).inflate(2131559124, viewGroup, false);
                ThemeItemHolder themeItemHolder = new ThemeItemHolder(themeItemView);
                themeItemHolder.image = (ImageView) themeItemView.findViewById(2131364117);
                themeItemHolder.label = (TextView) themeItemView.findViewById(2131362177);
                themeItemHolder.checkMark = (ImageView) themeItemView.findViewById(2131362182);
                return themeItemHolder;
        }
    }
}
