/*
 * Binds a list of ThemeDataBeans to grid cells of a RecyclerView, where each cell shows a title, a
 * preview image, a prime marker and an applied-theme check mark. A preview comes from the first
 * remote URL via Glide when there is one. Without a URL, it comes from a preview drawable in this
 * app's resources, decoded once and cached per package. If no bitmap results, it uses the
 * installed package's launcher icon on a rounded background, or, when the package isn't installed,
 * data.mImgUrl. Cell width comes from the attached RecyclerView's padding, the dp spacing and the
 * span count, so the adapter must be attached before holders are created or bound.
 */
package unnamed;

import com.calvofen.launcher.R;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ScreenUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cache keyed by theme package name, where each value is a one-slot array holding a decoded
     * preview or a rendered icon, so later binds of the same package skip the work. A slot whose
     * bitmap is null is retried on the next bind.
     */
    private final HashMap<String, Bitmap[]> mBitmaps;
    /**
     * Background color chosen per adapter position, not per package, so a cell keeps the same
     * color across rebinds.
     */
    private final HashMap<Integer, String> mPreviewBgColorPosition;
    /**
     * Packages whose cached bitmap is an app icon rather than a full preview; cached binds for
     * them draw the icon centered on a colored rounded background.
     */
    private final ArrayList<String> mLogoPreviews;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final PackageManager mPackageManager;
    /**
     * Round-robin palette for icon backgrounds, walked by mColorIndex.
     */
    private final String[] PREVIEW_BG_COLOR = {"#74cdff", "#eaf48d", "#fec44b", "#eaa3ff"};
    private OnThemeItemClickListener mClickListener;
    /**
     * Set in onAttachedToRecyclerView; its horizontal padding feeds both width calculations, so
     * creating or binding holders requires the adapter to be attached first.
     */
    private RecyclerView rv;
    private String mPreviewBgColor;
    public List<ThemeDataBeans> mThemeDataList;
    private ThemeType mAdapterType = ThemeType.INSTALLED;
    private int mColorIndex = 0;
    /**
     * Column count and gap in dp used to split the width; spanCount divides, so it must not be 0.
     */
    private int spanCount = 3;
    private int spaceing = 12;

    public ThemePreviewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPackageManager = context.getPackageManager();
        mThemeDataList = new ArrayList<>();
        mBitmaps = new HashMap<>();
        mPreviewBgColorPosition = new HashMap<>();
        mLogoPreviews = new ArrayList<>();
    }

    /**
     * Static so the click lambda can forward through the adapter; a click is ignored while no
     * listener is set, and the position passed is the one captured when the cell was bound.
     */
    public static void dispatchItemClick(
            ThemePreviewAdapter adapter, int position, ThemeDataBeans data) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener.onThemeItemClick(position, data);
        }
    }

    // only for preview
    public static final String[] THEME_PREVIEW_NAME = new String[]{
            "theme_preview1", "theme_preview", "preview1", "themepreview"
    };

    /**
     * Returns a drawable id from this app's resources, not the theme package's. It first reads a
     * string resource named THEME_PREVIEW_NAME[0] and uses its text as a drawable name; if that
     * yields nothing, it tries each listed name as a drawable, in order. Returns 0 when none
     * exists.
     */
    public int getInternalPreview(ThemeDataBeans data) {
        Context appContext = mContext;
        Resources resources = appContext.getResources();
        int def = 0;

        // if config name is null, use default preview
        int resId = resources.getIdentifier(THEME_PREVIEW_NAME[0], "string", appContext.getPackageName());
        if (resId > 0) {
            String previewName = resources.getString(resId);
            def = resources.getIdentifier(previewName, "drawable", appContext.getPackageName());
        }

        if (def == 0) {
            for (String name : THEME_PREVIEW_NAME) {
                def = resources.getIdentifier(name, "drawable", appContext.getPackageName());
                if (def > 0) {
                    break;
                }
            }
        }
        return def;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return mThemeDataList != null ? mThemeDataList.size() : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Keeps the RecyclerView so its padding is available to later width calculations.
        rv = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThemePagerItemHolder vh = (ThemePagerItemHolder) holder;
        // Positions past the end of the current list leave the cell untouched.
        if (position >= mThemeDataList.size()) {
            return;
        }
        final ThemeDataBeans data = mThemeDataList.get(position);
        final TextView title = vh.titleView;
        final ImageView apply = vh.thumbView;
        final ImageView preview = vh.iconView;
        final View itemView = vh.itemView;

        title.setText(data.mThemeName);

        // Shown until a real image is set below; when no source resolves, this placeholder stays.
        PlaceholderDrawable drawable = new PlaceholderDrawable(mContext);
        preview.setImageDrawable(drawable);

        int width = spaceing;
        width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                mContext.getResources().getDisplayMetrics()));
        int paddingH = rv.getPaddingLeft() + rv.getPaddingRight();
        // Example: if widthPercent(100) returns 1080, padding is 0, spacing is 12dp at density 3
        // (36px) and spanCount is 3, the cell is (1080 - 0 - 36) / 3 = 348px. This replaces the
        // narrower width set in onCreateViewHolder_2.
        width = (ScreenUtils.widthPercent(100) - paddingH - width) / spanCount;

        // Picks the tall layout when the theme is flagged internal 9:19 or has any 9:19 preview
        // URL; the bitwise | evaluates both sides.
        boolean show9_19 = data.internalTheme9_19 | CollectionUtils.isNotEmpty(data.mThemePreview9_19);

        // Change preview ratio
        View layout = itemView.findViewById(R.id.thumb_layout);
        // Applies only when the thumbnail container sits in a ConstraintLayout; otherwise its
        // ratio is left unchanged.
        if (layout != null && layout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            // Tall 19.5:9 previews are used for 9:19 themes, 16:9 for all others.
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            if (show9_19) {
                params.dimensionRatio = "W,19.5:9";
            } else {
                params.dimensionRatio = "W,16:9";
            }
            layout.setLayoutParams(params);
        }

        // Height wraps the ratio-sized thumbnail, and width takes the per-column value computed
        // above.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = width;
            itemView.setLayoutParams(params);
        }

        Bitmap bitmap = null;
        String imgUrl = null;

        // Remote URL priority: the first 9:19 preview, then the first regular preview.
        if (!data.mThemePreview9_19.isEmpty()) {
            imgUrl = data.mThemePreview9_19.get(0);
        } else if (!data.mThemePreview.isEmpty()) {
            imgUrl = data.mThemePreview.get(0);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            preview.setBackgroundDrawable(null);
            preview.setScaleType(ImageView.ScaleType.FIT_XY);
            com.bumptech.glide.Glide.with(mContext).load(imgUrl)
                    .placeholder(new PlaceholderDrawable(mContext)).into(preview);
        } else {
            // clear background
            preview.setBackgroundDrawable(null);
            preview.setScaleType(ImageView.ScaleType.FIT_XY);

            final String packageName = data.mThemePackageName;
            // A missing entry or an empty slot means the local preview has not been decoded yet.
            Bitmap[] ts = mBitmaps.get(packageName);

            if (ts == null || ts[0] == null) {
                Context context = null;
                if (mThemeDataList == null) {
                    ts = null;
                } else {
                    // The package context only decides whether a cache slot is created. A missing
                    // package falls back to mContext and still gets a slot, and decoding below
                    // always reads this app's resources.
                    try {
                        context = mContext.createPackageContext(data.mThemePackageName,
                                Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException e) {
                        context = mContext;
                    }

                    if (context == null) {
                        ts = null;
                    } else {
                        ts = new Bitmap[1];
                        // The slot is stored before decoding, so a failed decode leaves an empty
                        // slot that the next bind retries.
                        mBitmaps.put(data.mThemePackageName, ts);
                    }
                }

                if (ts != null && ts[0] == null) {
                    // decode the preview drawable, scaled down
                    Resources resources = mContext.getResources();
                    int internalPreview = getInternalPreview(data);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only the dimensions, no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(resources, internalPreview, options);
                    float ss = 1;
                    int h = options.outHeight;
                    int w = options.outWidth;

                    // Worked example: a 1440x2560 drawable is halved to 720x1280, then ss grows by
                    // 10% while both halves still exceed 360x640. After eight steps ss is about
                    // 2.14, so inSampleSize is 2. An image within 360x640 keeps ss = 1.
                    if (h > 640 || w > 360) {
                        h /= 2;
                        w /= 2;
                        while (h / ss > 640 && w / ss > 360) {
                            ss *= 1.1;
                        }
                    }

                    // Truncated to an int for the decoder.
                    options.inSampleSize = (int) ss;
                    options.inJustDecodeBounds = false;

                    ts[0] = BitmapFactory.decodeResource(resources, internalPreview, options);
                }
            }

            if (ts != null) {
                bitmap = ts[0];
            }

            if (bitmap != null) {
                // found preview theme in the local application
                if (mLogoPreviews.contains(data.mThemePackageName)) {
                    preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first time a position needs a color, it takes the next palette entry;
                    // for example, the first four such positions get entries 0 to 3 and the fifth
                    // wraps to entry 0.
                    if (mPreviewBgColorPosition.get(position) == null) {
                        mPreviewBgColor = PREVIEW_BG_COLOR[mColorIndex];
                        mPreviewBgColorPosition.put(position, mPreviewBgColor);
                        mColorIndex = (mColorIndex + 1) % PREVIEW_BG_COLOR.length;
                    } else {
                        mPreviewBgColor = mPreviewBgColorPosition.get(position);
                    }
                    PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(mContext);
                    placeholderDrawable.paint.setColor(Color.parseColor(mPreviewBgColor));
                    placeholderDrawable.image = null;
                    placeholderDrawable.radius = ScreenUtils.dipToPixels(16);
                    preview.setBackgroundDrawable(placeholderDrawable);
                }

                preview.setImageBitmap(bitmap);
            } else {
                // No local preview, so fall back to the installed theme's launcher icon.
                try {
                    PackageManager pm = mPackageManager;
                    if (pm != null) {
                        PackageInfo packageInfo =
                                pm.getPackageInfo(data.mThemePackageName, 0);
                        if (packageInfo.applicationInfo != null) {
                            // found theme in the installed application
                            Drawable drawable2 =
                                    packageInfo.applicationInfo.loadIcon(pm);
                            if (drawable2 != null) {
                                // convert drawable to bitmap
                                final int size = ScreenUtils.dipToPixels(64);
                                Bitmap bitmapp = Bitmap.createBitmap(size, size,
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmapp);
                                drawable2.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                drawable2.draw(canvas);
                                Bitmap resultBp = com.calvofen.launcher.Utilities.createIconBitmap(mContext, bitmapp);

                                BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), resultBp);
                                // Reserves this position's palette color so cached binds reuse it;
                                // this first bind itself paints R.color.theme_preview_bg.
                                if (mPreviewBgColorPosition.get(position) == null) {
                                    mPreviewBgColor = PREVIEW_BG_COLOR[mColorIndex];
                                    mPreviewBgColorPosition.put(position, mPreviewBgColor);
                                    mColorIndex = (mColorIndex + 1) % PREVIEW_BG_COLOR.length;
                                } else {
                                    mPreviewBgColor = mPreviewBgColorPosition.get(position);
                                }

                                PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(mContext);
                                int color = mContext.getResources().getColor(R.color.theme_preview_bg);
                                placeholderDrawable.paint.setColor(color);
                                placeholderDrawable.image = null;
                                placeholderDrawable.radius = ScreenUtils.dipToPixels(16);
                                preview.setBackgroundDrawable(placeholderDrawable);
                                preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                preview.setImageDrawable(bd);

                                // Caches the icon under the package and marks it as a logo, so the
                                // next bind takes the cached-bitmap path above.
                                mBitmaps.put(data.mThemePackageName, new Bitmap[]{bd.getBitmap()});
                                mLogoPreviews.add(data.mThemePackageName);
                            } else {
                                preview.setImageDrawable(new PlaceholderDrawable(mContext));
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Package not installed: uses the bean's image URL if present; otherwise the
                    // placeholder stays.
                    if (!TextUtils.isEmpty(data.mImgUrl)) {
                        preview.setScaleType(ImageView.ScaleType.FIT_XY);
                        com.bumptech.glide.Glide.with(mContext).load(data.mImgUrl)
                                .placeholder(new PlaceholderDrawable(mContext)).into(preview);
                    }
                }
            }
        }

        ImageView cornerStyle = vh.actionView;
        if (cornerStyle != null) {
            // Prime marker is visible only for primeFlag themes.
            cornerStyle.setVisibility(
                    data.primeFlag ? View.VISIBLE : View.GONE);
        }

        // show selected flag.
        if (data.mIsApply) {
            apply.setImageResource(R.drawable.ic_launcher_preference_selected_theme);
            apply.setVisibility(View.VISIBLE);
        } else {
            apply.setVisibility(View.GONE);
        }

        itemView.setTag(data.mThemePackageName);
        // The lambda captures position and data at bind time, so a cell that moves without a
        // rebind reports its old values.
        itemView.setOnClickListener(v -> dispatchItemClick(this, position, data));
    }

    public ThemePagerItemHolder onCreateViewHolder_2(
            ViewGroup parent, int viewType) {
        View view = null;
        // viewType is ignored; the layout depends only on mAdapterType.
        if (mAdapterType == ThemeType.ONLINE) {
            view = mInflater.inflate(R.layout.theme_pager_online_item, parent, false);
        } else {
            view = mInflater.inflate(R.layout.theme_pager_installed_item, parent, false);
        }
        // average width
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = spaceing;
        width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                mContext.getResources().getDisplayMetrics()));
        int paddingH = rv.getPaddingLeft() + rv.getPaddingRight();
        int available = ScreenUtils.widthPercent(100) - paddingH;
        // Initial width leaves a gap on both sides of every column: with the numbers from
        // onBindViewHolder, (1080 - 4 * 36) / 3 = 312px. Binding later replaces it.
        params.width = (available - (spanCount + 1) * width) / spanCount;
        Objects.toString(mAdapterType);
        ThemePagerItemHolder holder = new ThemePagerItemHolder(view);

        // Views are looked up once here, so binding reads them from the holder.
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.iconView = (ImageView) view.findViewById(R.id.icon);
        holder.thumbView = (ImageView) view.findViewById(R.id.thumb);
        holder.actionView = (ImageView) view.findViewById(R.id.action);

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    /**
     * Drops cached bitmaps, logo marks and per-position colors, so the next binds decode and
     * assign again. mColorIndex is not reset, so colors continue from where the palette stopped.
     */
    public final void recycle() {
        if (mBitmaps != null) {
            mBitmaps.clear();
        }
        if (mPreviewBgColorPosition != null) {
            mPreviewBgColorPosition.clear();
        }
        if (mLogoPreviews != null) {
            mLogoPreviews.clear();
        }
    }

    /**
     * Rebinds only on a real change; the type decides which layout new holders inflate.
     */
    public final void setAdapterType(ThemeType type) {
        if (mAdapterType != type) {
            mAdapterType = type;
            notifyDataSetChanged();
        }
    }

    /**
     * Marks each entry whose package equals packageName (null-safe comparison), clears the rest
     * and rebinds; with a null list nothing happens.
     */
    public final void setApplyThemePkg(String packageName) {
        if(mThemeDataList != null) {
            for (ThemeDataBeans themeData : mThemeDataList) {
                final boolean isApply = TextUtils.equals(themeData.mThemePackageName, packageName);
                if(isApply != themeData.mIsApply) themeData.mIsApply = isApply;
            }
            notifyDataSetChanged();
        }
    }

    public final void setOnThemeItemClickListener(OnThemeItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Takes effect on the next create or bind; no refresh is triggered.
     */
    public final void setSpacing(int spaceing2) {
        spaceing = spaceing2;
    }

    /**
     * Takes effect on the next create or bind; no refresh is triggered.
     */
    public final void setSpan(int span) {
        spanCount = span;
    }

    /**
     * The caller's list is kept by reference, not copied, and null is replaced by an empty list.
     */
    public final void setThemeDataList(List<ThemeDataBeans> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mThemeDataList = list;
        // Every change notifies, so an empty list clears items already on screen.
        notifyDataSetChanged();
    }
}
