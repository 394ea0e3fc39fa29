/*
 * Shows a horizontal strip of rounded photo thumbnails, layered in a FrameLayout over a preview
 * image that setTheme fills. updateData stores the two path lists and their switches, clears the
 * shared ThumbnailCache.bitmaps and calls refreshPhotos. refreshPhotos queues a task on a static
 * single-thread executor that either reuses the cached bitmaps or decodes up to currentIndex
 * thumbnails, first from items and then from extraItems, falling back to four bundled images. Each
 * task ends by posting a copy of its list to a main-looper Handler, which swaps it into shown and
 * refreshes the RecyclerView adapter. A receiver for two broadcast actions is registered on attach
 * and removed on detach, and tapping a cell broadcasts its position.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PhotoThumbnailView extends FrameLayout {
    /**
     * Static map from file path to MediaStore content URI, shared by every instance. loadThumbnail
     * adds an entry only for a path it resolved, so a miss is queried again the next time.
     */
    public static final HashMap uriCache = new HashMap();
    public Context context;
    public Handler handler;
    /**
     * A new receiver is created on each attach and unregistered on detach, so onDetachedFromWindow
     * relies on onAttachedToWindow having run first.
     */
    public DispatchingReceiver receiver;
    /**
     * Holds Bitmap thumbnails, not paths, whatever its name says. Only the loader tasks write it,
     * and each task posts a copy of it to handler.
     */
    public ArrayList photoPaths;
    /* The strip's own copy, set on the main thread from each finished load; loads run one at a time. */
    private ArrayList shown = new ArrayList();
    /**
     * Static, so a single queue serves all instances: a load from one view waits for any earlier
     * load from another view.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /**
     * Paths for the first source, used when primaryFlag is set. extraItems fills any slots left
     * over when secondaryFlag is set.
     */
    public ArrayList items;
    public ArrayList extraItems;
    /**
     * Screen width in pixels, set in the constructor. Thumbnails are scaled to a third of it, so a
     * width of 1080 gives thumbnails 360 pixels wide.
     */
    public int thumbWidth;
    public int thumbHeight;
    /**
     * Boxed, and unboxed inside the load task, so updateData must set it before refreshPhotos
     * takes the load branch.
     */
    public Boolean primaryFlag;
    public boolean secondaryFlag;
    /**
     * Maximum number of thumbnails a load keeps; the constructor sets it to 4.
     */
    public int currentIndex;
    public ImageView imageView;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    /**
     * If PhotoLoader already has paths, they are copied into photoPaths on the loader thread and no
     * load runs.
     * Copying the elements, rather than keeping the list itself, means a later clear of the shared
     * list does not empty photoPaths.
     */
    public final void refreshPhotos() {
        ArrayList imagesWithDefaultThumbs = ThumbnailCache.bitmaps;
        // The size check holds the list's lock so that it cannot interleave with updateData, or
        // with another load, clearing and refilling the shared list.
        synchronized (imagesWithDefaultThumbs) {
            if (imagesWithDefaultThumbs.size() > 0) {
                LOADER.execute(() -> {
                    // Locked again inside the task because, by the time it runs on LOADER, another
                    // thread may be changing the shared list.
                    synchronized (imagesWithDefaultThumbs) {
                        this.photoPaths.clear();
                        this.photoPaths.addAll(imagesWithDefaultThumbs);
                    }
                    // A fresh copy is posted so that the main thread's shown list is never the
                    // same object the next loader task clears and refills.
                    this.handler.obtainMessage(0, new ArrayList(this.photoPaths)).sendToTarget();
                });
                // Returning here skips decoding: the reused thumbnails are whatever the last load
                // put into the shared cache, and that load may have come from another instance.
                return;
            }
        }
        // Nothing cached yet: load the photos in the background.
        LOADER.execute(() -> {
            PhotoThumbnailView view = this;
            view.photoPaths.clear();

            // remaining counts free slots, starting at view.currentIndex. E.g. style 4 with 6 image
            // thumbnails gives -2, so only the first 4 are kept. With 3 it gives 1, which
            // leaves one slot for a media thumbnail.
            int remaining = view.currentIndex;

            // When primaryFlag is false, or items give no thumbnails, remaining stays at
            // currentIndex, so extraItems may fill every slot.
            if (view.primaryFlag) {
                ArrayList<Bitmap> imageBitmaps = PhotoThumbnailView.buildThumbnails(view, view.items);
                if (imageBitmaps.size() > 0) {
                    remaining -= imageBitmaps.size();
                    if (remaining < 0) {
                        // Overflow case: only the first currentIndex thumbnails are kept, in the
                        // order of items.
                        for (int i = 0; i < view.currentIndex; i++) {
                            this.photoPaths.add(imageBitmaps.get(i));
                        }
                    } else {
                        // When the thumbnails fit, the built list itself replaces photoPaths and
                        // the extraItems step below appends to it. Exactly 4 thumbnails give
                        // remaining 0, so that step is skipped.
                        this.photoPaths = imageBitmaps;
                    }
                }
            }

            // Takes at most remaining thumbnails and stops early when extraItems yields fewer. For
            // example, remaining 3 with 2 media thumbnails adds both.
            if (this.secondaryFlag && remaining > 0) {
                ArrayList<Bitmap> mediaBitmaps = PhotoThumbnailView.buildThumbnails(view, view.extraItems);
                if (mediaBitmaps.size() > 0) {
                    for (int i = 0; i < remaining && i <= mediaBitmaps.size() - 1; i++) {
                        this.photoPaths.add(mediaBitmaps.get(i));
                    }
                }
            }

            // nothing found: fall back to the four bundled placeholder images
            if (this.photoPaths.size() == 0) {
                // Each placeholder is scaled to a third of thumbWidth and rounded with the same
                // corner resource as buildThumbnails output, so placeholders match real thumbnails
                // in size and shape.
                Bitmap roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                        BitmapFactory.decodeResource(this.context.getResources(), 2131231454),
                        this.thumbWidth / 3.0f
                );

                Bitmap image1 = ArrayUtilsKt.roundCorners(this.context, roundedWidthBitmap, 2131165679);
                this.photoPaths.add(image1);

                roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                        BitmapFactory.decodeResource(this.context.getResources(), 2131231455),
                        this.thumbWidth / 3.0f
                );
                Bitmap image2 = ArrayUtilsKt.roundCorners(this.context, roundedWidthBitmap, 2131165679);
                this.photoPaths.add(image2);

                roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                        BitmapFactory.decodeResource(this.context.getResources(), 2131231456),
                        this.thumbWidth / 3.0f
                );
                Bitmap image3 = ArrayUtilsKt.roundCorners(this.context, roundedWidthBitmap, 2131165679);
                this.photoPaths.add(image3);

                roundedWidthBitmap = ArrayUtilsKt.scaleToWidth(
                        BitmapFactory.decodeResource(this.context.getResources(), 2131231457),
                        this.thumbWidth / 3.0f
                );
                Bitmap image4 = ArrayUtilsKt.roundCorners(this.context, roundedWidthBitmap, 2131165679);
                this.photoPaths.add(image4);
            }

            // Publishing the result lets the next refreshPhotos reuse it without decoding, until
            // updateData clears the cache.
            synchronized (ThumbnailCache.bitmaps) {
                ThumbnailCache.bitmaps.clear();
                ThumbnailCache.bitmaps.addAll(this.photoPaths);
            }

            this.handler.obtainMessage(0, new ArrayList(this.photoPaths)).sendToTarget();
        });
    }

    public final void updateData(ArrayList items, ArrayList extraItems, boolean secondaryFlag, boolean primaryFlag) {
        synchronized (ThumbnailCache.bitmaps) {
            // Emptying the shared cache first forces the refreshPhotos call below into the load
            // branch, so the new lists and switches take effect instead of old bitmaps.
            ThumbnailCache.bitmaps.clear();
        }
        // Callers pass (past-year photos, selected photos, selected on, past year on): each list
        // follows its own switch.
        this.items = items;
        this.extraItems = extraItems;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        refreshPhotos();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One receiver, built with 7 and this view, serves both actions registered below.
        this.receiver = new DispatchingReceiver(7, this);

        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot deliver these
        // actions. Registering the same receiver a second time adds a second filter to it.
        ContextCompat.registerReceiver(context, this.receiver, new IntentFilter("roll_photos_changed"), null, null, 4);
        ContextCompat.registerReceiver(context, this.receiver, new IntentFilter("switch_change"), null, null, 4);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver removes this receiver for both filters registered in
        // onAttachedToWindow.
        this.context.unregisterReceiver(this.receiver);
    }

    public void setStyle(int i) {
    }

    /**
     * Sets only the preview image and leaves the thumbnail strip untouched. Themes 0 to 14 each
     * pick their own drawable; for example, 9 shows default_roll_img_1. Any other value, such as
     * -1 or 15, falls back to the same image as 0.
     */
    public void setTheme(int i) {
        Context context = this.context;
        ImageView imageView = this.imageView;

        switch (i) {
            case 0:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_photo_preview_img, context));
                return;
            case 1:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_1, context));
                return;
            case 2:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_2, context));
                return;
            case 3:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_3, context));
                return;
            case 4:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_4, context));
                return;
            case 5:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_5, context));
                return;
            case 6:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_6, context));
                return;
            case 7:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_7, context));
                return;
            case 8:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_preview_img_8, context));
                return;
            case 9:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_1, context));
                return;
            case 10:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_2, context));
                return;
            case 11:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_3, context));
                return;
            case 12:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_4, context));
                return;
            case 13:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_5, context));
                return;
            case 14:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_roll_img_6, context));
                return;
            default:
                imageView.setImageBitmap(ArrayUtilsKt.loadBitmap(R.drawable.default_photo_preview_img, context));
                return;
        }
    }

    public static void configureDecoder(ImageDecoder imageDecoder) {
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE: it asks for a software bitmap rather
        // than a hardware one, so the pixels sit in ordinary memory for the scaling and rounding
        // steps that follow.
        imageDecoder.setAllocator(1);
    }

    /**
     * Returns one rounded thumbnail per path, in input order, skipping files that do not exist or
     * cannot be decoded, so the result may be shorter than paths. Each file is tried first through
     * MediaStore, then by passing thumbWidth and thumbHeight to BitmapUtils.decodeSampledBitmap,
     * and is finally scaled to a third of thumbWidth.
     */
    public static ArrayList buildThumbnails(PhotoThumbnailView photoThumbnailView, ArrayList paths) {
        int i = photoThumbnailView.thumbWidth;
        Context context = photoThumbnailView.context;
        ArrayList thumbnails = new ArrayList();
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            File file = new File(path);
            if (file.exists()) {
                Bitmap loadThumbnail = loadThumbnail(context, file.getPath());
                if (loadThumbnail == null) {
                    // MediaStore gave nothing: decode the file directly.
                    loadThumbnail = BitmapUtils.decodeSampledBitmap(i, photoThumbnailView.thumbHeight, path);
                }
                if (loadThumbnail != null) {
                    float f10 = i / 3.0f;
                    thumbnails.add(ArrayUtilsKt.roundCorners(context, ArrayUtilsKt.scaleToWidth(loadThumbnail, f10), 2131165679));
                }
            }
        }
        return thumbnails;
    }

    /**
     * Returns a bitmap only on API level 29, and only when the path resolves to a MediaStore
     * content URI that decodes without an exception. Every other case returns null, which makes
     * buildThumbnails decode the file directly.
     */
    public static Bitmap loadThumbnail(Context context, String str) {
        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt == 29) {
            HashMap hashMap = uriCache;
            // Content URIs are looked up by file path once and then cached.
            Uri uri = (Uri) hashMap.get(str);
            if (uri == null) {
                if (sdkInt >= 29) {
                    // Looks up the image row whose _data column equals the path and reads its _id;
                    // only the first matching row is used.
                    Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data = ? ", new String[]{str}, null);
                    if (query != null && query.moveToFirst()) {
                        uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                query.getLong(0));
                    } else {
                        uri = null;
                    }
                    if (query != null) {
                        // The cursor is closed whether or not a row was found.
                        query.close();
                    }
                } else {
                    uri = null;
                }
                if (uri != null) {
                    // Only resolved URIs are cached, so a path with no MediaStore row is queried
                    // again on every call.
                    hashMap.put(str, uri);
                }
            }
            if (uri != null) {
                try {
                    return ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri), (decoder, info, source) -> configureDecoder(decoder));
                } catch (Exception unused) {
                    return null;
                }
            }
        }
        return null;
    }

    public PhotoThumbnailView(Context context) {
        super(context);
        // Sets up the fields the methods above read (context, the three lists, the handler told after a
        // load, the preview image setTheme fills).
        this.context = context;
        this.photoPaths = new ArrayList();
        this.items = new ArrayList();
        this.extraItems = new ArrayList();
        this.thumbWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The strip shows up to four photos, as many as its set of bundled pictures.
        this.currentIndex = 4;
        // A non-null obj is the copy posted by a load task and becomes shown. A null obj skips the
        // swap but still refreshes the adapter.
        this.handler = new Handler(android.os.Looper.getMainLooper(), msg -> {
            if (msg.obj != null) {
                this.shown = (ArrayList) msg.obj;
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            return true;
        });
        this.imageView = new ImageView(context);
        addView(this.imageView);
        // The rolling strip RollPhotoLibWrapView scrolls: one rounded thumbnail a cell; a tap
        // sends the position as "Roll_Photo_Display_Action" (PhotoRollHolder's click, kind 3).
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap((Bitmap) shown.get(position));
                // The broadcast carries the position captured when the cell was bound.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent("Roll_Photo_Display_Action");
                    intent.putExtra("click_position", position);
                    // setPackage limits delivery of the click broadcast to receivers in this app's
                    // own package.
                    intent.setPackage(PhotoThumbnailView.this.context.getPackageName());
                    PhotoThumbnailView.this.context.sendBroadcast(intent);
                });
            }

            @Override
            public int getItemCount() {
                // Counts shown, not photoPaths, so the strip changes only when the handler swaps
                // in a posted copy.
                return shown.size();
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        addView(this.recyclerView);
    }
}
