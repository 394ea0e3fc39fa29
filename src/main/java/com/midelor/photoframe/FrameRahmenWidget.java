/*
 * Shows a framed photo for one widget id as a launcher widget view, reading its state from the
 * PhotoWidgetInfo that PhotoWidgetFactory returns for that id. The constructor inflates the
 * layout, wires the tap handler and loads the photo once. A tap checks that the stored image can
 * still be opened. If it can, a dialog offers reselecting, cropping or resizing; if it can't,
 * SelectRahmenActivity is opened to pick a new one. While attached to a window, a broadcast
 * receiver reloads the photo whenever the update action arrives, so other screens can refresh this
 * view after changing the stored info.
 */
package com.midelor.photoframe;

import com.calvofen.launcher.R;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.Themes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import androidx.core.content.ContextCompat;
import unnamed.DialogParams;

public class FrameRahmenWidget extends FrameLayout {
    /**
     * Starts at -1 but is always overwritten by the constructor argument; every later lookup and
     * intent uses this value.
     */
    public int widgetId = -1;
    public final View rootView;
    public final PhotoWidgetFactory photoFactory;

    /**
     * Used as an index, so loadPhoto always reads the first entry of info.photoFilePaths and the first resource
     * of the frame.
     */
    public static final int defaultValue = 0;


    /**
     * Optional; when null, the dialog's resize choice does nothing.
     */
    public ResizeListener resizeListener;

    public FrameRahmenWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = li.inflate(R.layout.widget_frame_rahmen_content, this);
        View img = rootView.findViewById(R.id.job_widget_description);
        photoFactory = new PhotoWidgetFactory(context);
        // Read once for the initial load only; the click handler reads its own copy at tap time,
        // so later changes to the stored info are seen.
        final PhotoWidgetInfo info = photoFactory.getPhotoWidgetInfo(widgetId);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoWidgetInfo info = photoFactory.getPhotoWidgetInfo(FrameRahmenWidget.this.widgetId);
                // Needs a non-null photoUri and either a non-empty uri string or a non-empty
                // photoPath; anything else, including a null info, goes to the picker branch
                // below.
                if (info != null && info.photoUri != null && (!TextUtils.isEmpty(info.photoUri.toString()) || !TextUtils.isEmpty(info.photoPath))) {
                    ContentResolver resolver = context.getContentResolver();
                    // The stored image must still be readable, either by its uri or by its file path
                    boolean noMedia = false;
                    // The descriptor is opened only to prove the uri is readable and is closed at
                    // once by try-with-resources; any failure falls through to the file path
                    // check.
                    try (ParcelFileDescriptor uriFd = resolver.openFileDescriptor(info.photoUri, "r")) {
                    } catch (Exception e) {
                        // A null photoPath makes new File throw, which this catch also takes, so
                        // the image then counts as missing.
                        try (ParcelFileDescriptor pathFd = resolver.openFileDescriptor(Uri.fromFile(new File(info.photoPath)), "r")) {
                        } catch (Exception ex) {
                            noMedia = true;
                        }
                    }
                    if (noMedia) {
                        Context a = getContext();
                        Intent intent = new Intent(a, SelectRahmenActivity.class);
                        intent.putExtra("widget_id", FrameRahmenWidget.this.widgetId);
                        intent.putExtra("is_drop_widget", false);
                        a.startActivity(intent);
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context, Themes.getThemeResource(context));
                        // This listener's info is the click-time copy declared in onClick, which
                        // shadows the constructor's one.
                        DialogInterface.OnClickListener itemListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index 0 reselects with the current uri and path passed as
                                // one-element lists, index 1 opens cropping with
                                // extra_change_photo set, and any other index asks the listener to
                                // resize.
                                if (0 == i) {
                                    ArrayList<Uri> imagesUri = new ArrayList<Uri>();
                                    imagesUri.add(info.photoUri);
                                    ArrayList<String> images = new ArrayList<String>();
                                    images.add(info.photoPath);

                                    Intent intent = new Intent(context, SelectRahmenActivity.class);
                                    intent.putExtra("is_select_images_uri", imagesUri);
                                    intent.putExtra("is_select_images", images);
                                    intent.putExtra("widget_id", FrameRahmenWidget.this.widgetId);
                                    getContext().startActivity(intent);
                                } else if (1 == i) {
                                    Intent intent = new Intent(context, NewCropPhotoActivity.class);
                                    // Uses the id stored in the info instead of this view's
                                    // widgetId field.
                                    intent.putExtra("widget_id", info.widgetId);

                                    ArrayList<Uri> imagesUri = new ArrayList<Uri>();
                                    imagesUri.add(info.photoUri);
                                    ArrayList<String> images = new ArrayList<String>();
                                    images.add(info.photoPath);
                                    intent.putExtra("is_select_images", images);
                                    intent.putExtra("is_select_images_uri", imagesUri);
                                    intent.putExtra("extra_change_photo", true);
                                    getContext().startActivity(intent);
                                } else {
                                    if (resizeListener != null) {
                                        resizeListener.sizeChange();
                                    }
                                }
                            }
                        };
                        // The item texts and listener are placed on the builder's params before
                        // create() and show() are called.
                        DialogParams params = (DialogParams) builder.params;
                        params.items = params.context.getResources().getTextArray(R.array.change_rahmen);
                        params.itemClickListener = itemListener;
                        builder.create();
                        builder.show();
                    }
                } else {
                    Context a = getContext();
                    Intent intent = new Intent(a,
                            SelectRahmenActivity.class);
                    intent.putExtra("widget_id", FrameRahmenWidget.this.widgetId);
                    intent.putExtra("is_drop_widget", false);
                    a.startActivity(intent);
                }
            }
        });
        // With no stored info, the image view is left as the layout inflated it.
        if (info != null) {
            loadPhoto(info);
        }
    }

    /**
     * An empty info.photoFilePaths list or an empty first entry falls back to the frame's first resource.
     */
    public final void loadPhoto(PhotoWidgetInfo info) {
        // Stays null when photoFilePaths is empty, because the IndexOutOfBoundsException below is
        // swallowed, so the frame fallback applies.
        String path = null;
        try {
            path = (String) info.photoFilePaths.get(defaultValue);
        } catch (IndexOutOfBoundsException e) {
        }

        ImageView describe = (ImageView) rootView.findViewById(R.id.frame_description);
        if (TextUtils.isEmpty(path)) {
            String frame = info.frameType;
            // Only the first resource is shown, so resolveFrameResources must return at least one
            // entry for every frame type stored in info.frameType.
            int[] frameResources = CropPhotoActivity.resolveFrameResources(getContext(), frame);
            describe.setImageResource(frameResources[defaultValue]);
        } else {
            String base64 = null;
            Context context = getContext();
            // The path is used as a file name in the app's private files directory, since
            // openFileInput reads from there.
            base64 = path;
            Bitmap um = null;
            try (FileInputStream inputStream = context.openFileInput(base64)) {
                um = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If opening fails or decodeStream can't decode the file, um stays null and the image
            // view is cleared rather than keeping the old picture.
            describe.setImageBitmap(um);
        }
    }

    public String getTitle() {
        return getContext().getString(R.string.job_rahmen);
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registered on each attach and removed on each detach, so only an attached view
            // reacts; RECEIVER_NOT_EXPORTED limits senders to this app, and registration errors
            // are ignored.
            ContextCompat.registerReceiver(getContext(), updateReceiver, new IntentFilter("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering a receiver that was never registered throws, which is swallowed here.
            getContext().unregisterReceiver(updateReceiver);
        } catch (Exception ignored) {
        }
    }


    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The filter already matches this action; the check also guards against a null
                // action.
                if (TextUtils.equals(intent.getAction(), "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                    // Reads the info again so the reload reflects what the sender just saved.
                    PhotoWidgetInfo info = photoFactory.getPhotoWidgetInfo(widgetId);
                    if (info != null) {
                        loadPhoto(info);
                    }
                }
            }
        }
    };


    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    /**
     * Called only from the dialog's resize choice; whoever hosts the widget decides what resizing
     * means.
     */
    public interface ResizeListener {
        void sizeChange();
    }
}
