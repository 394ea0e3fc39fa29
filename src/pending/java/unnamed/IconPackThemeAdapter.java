/*
 * Binds theme entries to rows that each get a rounded pastel background and up to eight preview
 * icons. A bind reuses the bitmaps cached for the row's position when all eight are present.
 * Otherwise it launches a coroutine that works from the entry's zip URL and an extraction folder
 * under the app's preview directory. Only one load job per position is tracked, and each new bind
 * cancels the previous one. previewComponents must be assigned before binding, or no icons are
 * loaded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.lib.request.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Icon applier Theme Store Adapter.
 *
 * - Preview của mỗi item lấy từ mImgZipUrl, dùng thư mục con của "preview"
 *   đặt theo tên file zip, load và render trong coroutine.
 * - Chỉ cached các Bitmap đã render, theo position.
 */
public final class IconPackThemeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Seven colors, all at alpha 0x80 so roughly half transparent; rows cycle through them by
     * position.
     */
    public static final int[] backgroundColors = {
            0x80F9E7D4, 0x80E5F9D4, 0x80F9D4D4, 0x80D4F2F9, 0x80DED4F9, 0x80F9D4F2, 0x80D4F9EC
    };
    public final Context context;
    public final ArrayList items = new ArrayList(CollectionsKt.emptyList());
    /**
     * Keyed by adapter position, not by theme, so cached icons belong to the slot rather than to
     * the entry shown in it.
     */
    public final HashMap bitmapCache = new HashMap();
    public final ExecutorCoroutineDispatcher dispatcher;
    public final CoroutineScope coroutineScope;
    public final HashMap loadingJobs;
    public BitmapProcessor iconPackHelper;
    public ComponentName[] previewComponents;
    public TaskDispatcher pendingRequest;

    public IconPackThemeAdapter(Context context) {
        this.context = context;
        AtomicInteger counter = new AtomicInteger();
        // qv (obfuscated): the pool's thread factory, numbering its threads with the counter
        ScheduledExecutorService pool = Executors.newScheduledThreadPool(1, r -> new Thread(r, "IconPackThemeAdapter-" + counter.incrementAndGet()));
        this.dispatcher = ExecutorsKt.from(pool);
        // A single pool thread makes the render coroutines run one after another, and the
        // supervisor job keeps one failing load from cancelling the others.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
        this.loadingJobs = new HashMap();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(
                parent, 2131558756, parent, false);
        return new PreviewCallback(Objects.requireNonNull(view));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        PreviewCallback vh = (PreviewCallback) holder;
        ThemeDataBeans data = (ThemeDataBeans) items.get(position);

        // Position 9 gives 9 % 7 = 2, the third color.
        int bgIndex = position % backgroundColors.length;
        applyBackground(vh, backgroundColors[bgIndex]);

        // Chỉ dùng cache khi đã có đủ 8 bitmap
        Bitmap[] cached = (Bitmap[]) bitmapCache.get(position);
        // A shorter array falls through to a fresh load instead of showing a partial set.
        if (cached != null && cached.length == 8) {
            setOn(vh, cached);
        } else {
            loadAndRenderIcons(vh, data, position);
        }

        vh.itemView.setOnClickListener(new ClickListener(4, vh, this));

    }

    private void setOn(PreviewCallback vh, Bitmap[] bitmaps) {
        ImageView[] iconViews = vh.icons;
        int count = Math.min(iconViews.length, bitmaps.length);
        for (int i = 0; i < count; i++) {
            Bitmap bmp = bitmaps[i];
            // Null slots are skipped, so a recycled view keeps whatever image it showed before.
            if (bmp != null) {
                iconViews[i].setImageBitmap(bmp);
            }
        }
    }

    private void loadAndRenderIcons(PreviewCallback holder, ThemeDataBeans data, int position) {
        ComponentName[] components = previewComponents;
        // Nothing is launched or retried here, and the row stays without icons until it is bound
        // again.
        if (components == null) {
            SharedLogger logger = LoggerHolder.logger;
            logger.tag("IconPackThemeAdapter");
            logger.d("loadAndRenderIcons: previewComponents not bound, skip");
            return;
        }

        String url = data.mImgZipUrl;
        if (url == null || url.length() == 0) {
            SharedLogger logger = LoggerHolder.logger;
            logger.tag("IconPackThemeAdapter");
            logger.d("loadAndRenderIcons: mImgZipUrl empty, skip position=" + position);
            return;
        }

        Integer key = position;
        // Removing and cancelling the earlier job for this position keeps a rebind from leaving
        // two loads running for the same slot.
        Job job = (Job) loadingJobs.remove(key);
        if (job != null) {
            job.cancel(null);
        }

        CoroutineScope scope = coroutineScope;
        File zipDir = PrefUtils.Companion.getDirectory(context, "preview");
        // Trích tên zip từ URL: .../push/appfilter-1776487642250.zip -> appfilter-1776487642250
        int qIdx = url.lastIndexOf("?");
        // Query text is cut off first. For a/b/pack.zip?v=2, end stops at the question mark, slash
        // finds the slash before pack, and the name becomes pack. With no slash, lastIndexOf gives
        // -1 and the name starts at index 0.
        int end = qIdx == -1 ? url.length() : qIdx;
        int slash = url.lastIndexOf("/", end);
        // replace removes every .zip occurrence in the name, not only a trailing one.
        String zipName = url.substring(slash + 1, end).replace(".zip", "");
        File extractDir = new File(zipDir, zipName);

        IconPackPreviewRenderer block = new IconPackPreviewRenderer(this, url, extractDir, data, components, position, holder, null);
        Job newJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        loadingJobs.put(key, newJob);
    }

    private void applyBackground(PreviewCallback vh, int color) {
        View root = vh.itemView;
        float density = root.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        // Converts 16 dp to pixels, so a density of 2.0 gives a 32 px radius.
        bg.setCornerRadius(16.0f * density);
        bg.setColor(color);
        root.setBackground(bg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
