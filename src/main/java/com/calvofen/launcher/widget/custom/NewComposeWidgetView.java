/*
 * Builds and runs a launcher widget whose whole layout comes from a JSON layer config.
 * setAppWidget looks up the type stored for the widget and calls updateType. updateType finds the
 * config in a downloaded resource folder, a bundled asset or a fallback asset, parses it with Gson
 * and clears the previous views. It then creates the views for each known layer type and passes
 * every configured view entry through parseViewInfo for font, colour, text and background. Views
 * that need placing are collected in childs with their config bean as tag, and onMeasure turns
 * their stored grid positions into pixel sizes and margins using spanXCell and spanYCell. While
 * the view is attached, a battery broadcast receiver and, when Utilities.featureFlagM is set, a
 * media session listener keep the battery and music views current.
 */
package com.calvofen.launcher.widget.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import com.calvofen.launcher.notificationbadge.NotificationListener;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.android.wallpaper.util.IconColorSubJson;
import com.calvofen.launcher.databinding.CustomTextClockLayoutBinding;
import com.calvofen.launcher.databinding.CustomWidgetTextClockChildBinding;
import com.calvofen.launcher.databinding.CustomWidgetTextViewChildBinding;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.util.FileUtil;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import com.welrovan.cmnwidgetsdk.bean.ViewPosition;
import com.lib.request.PrefUtils;
import com.midelor.freestyle.FreeStyleWidgetView;
import com.midelor.freestyle.util.FreeStyleSettingData;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.notify.badge.setting.NotificationBadgeAdapter;
import com.midelor.notify.badge.setting.NotifyPref;
import com.midelor.theme.ThemeUtil;
import com.midelor.util.FileUtils;
import com.midelor.util.Utilities;
import com.weather.widget.CustomInspectLiuDigitalClock;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AnalogClockLayoutBinding;
import unnamed.ArrayUtilsKt;
import unnamed.Assertions;
import unnamed.BindingInflaterKt;
import unnamed.CollectionUtilsKt;
import unnamed.ColorHct;
import unnamed.ColorSchemeType;
import unnamed.CoreSpec;
import unnamed.IconColorAdapter;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;
import unnamed.StringSearch;
import androidx.databinding.ViewDataBinding;

/**
 * The suppressed lint checks match the resource lookups by name through getIdentifier and the
 * reflective access to AnalogClock's private fields further down.
 */
@SuppressLint({"DiscouragedApi", "PrivateApi"})
public final class NewComposeWidgetView extends OSBasicWidget {
    public static final int ZERO = 0;
    // Tag passed to the shared logger before each debug message in updateType.
    private final String TAG = "NewComposeWidgetView";
    // Created once in configMusic and kept after removal, so unregisterMusicListener and the next
    // configMusic remove and re-add the same instance instead of stacking listeners.
    private MediaSessionManager.OnActiveSessionsChangedListener activeSessionsChangedListener;
    // Image view of the battery layer whose id starts with "battery_clip". updateType wraps its
    // drawable in a ClipDrawable, and the battery receiver changes that clip level. It is null
    // when the current layout has no such view.
    private ImageView batteryClipView;
    // Icons whose view ids start with "battery_list_icon", kept in config order. configBatteryList
    // shows or hides them from the battery level, so this order decides which icons appear first.
    private final ArrayList<View> batteryListView = new ArrayList<>();
    // Registered in onAttachedToWindow and removed in onDetachedFromWindow. Battery change
    // broadcasts are sticky, so registering delivers the current state at once and the battery
    // views update as soon as the widget is attached.
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object drawableRef = null;
            TextView batteryTextView2 = getBatteryTextView();
            if (batteryTextView2 != null) {
                // The level extra defaults to 100 when it is missing; a level of 57 shows "57%".
                batteryTextView2.setText(intent.getIntExtra("level", 100) + "%");
            }
            ImageView batteryClipView3 = getBatteryClipView();
            Drawable drawable2 = batteryClipView3 != null ? batteryClipView3.getDrawable() : null;
            // Only a drawable that the battery layer wrapped as a ClipDrawable is changed.
            // ClipDrawable levels run from 0 to 10000, so the percentage is multiplied by 100:
            // level 57 becomes 5700 and shows 57 percent of the image.
            if (drawable2 instanceof ClipDrawable) {
                ImageView batteryClipView4 = getBatteryClipView();
                if (batteryClipView4 != null) {
                    drawableRef = batteryClipView4.getDrawable();
                }
                ((ClipDrawable) drawableRef).setLevel(intent.getIntExtra("level", 100) * 100);
            }
            // The icon list reads the level again through getBatteryLevel instead of taking it
            // from this intent.
            configBatteryList();
        }
    };
    // Text view whose config text is "battery_level". parseViewInfo sets it, and the battery
    // receiver rewrites its text.
    private TextView batteryTextView;
    // Views that onMeasure positions. Layer roots carry a ClockFreeStyleLayerBean as tag and
    // config entries carry a ViewInfo. The list is cleared in updateType together with the
    // container, so it holds no views of an earlier layout.
    private final ArrayList<View> childs = new ArrayList<>();
    // The free-style layer view. It is kept so that a later free_style layer removes the previous
    // one from the container before adding its own.
    private FreeStyleWidgetView freeStyleWidgetView;
    private ImageView galleryView;
    // Config parsed from the layer JSON. onMeasure reads its spans to set the aspect ratio, and
    // the layer loop in updateType reads its name and layers. It keeps its previous value when a
    // new config fails to parse.
    private ClockFreeStyleBean mClockFreeStyleBean;
    // Controller of the media session that the music views follow; toggleMusicPlayback sends play
    // and pause through it. unregisterMusicListener clears it.
    private MediaController mediaController;
    // One callback object shared across controllers. updateMediaController unregisters it from the
    // old controller before registering it on the new one, so only one session updates the views.
    private MediaController.Callback mediaMetadataCallback;
    // Play button of the music layer (view id "music_play"). Its selected state stands for playing
    // and picks the selected colour or drawable that parseViewInfo set up.
    private ImageView musicButton;
    // Scratch paint for the text-fitting loop in onMeasure. Its text size is overwritten for each
    // text view, so it carries nothing from one view to the next.
    private final TextPaint paint = new TextPaint();
    // Quotes split from the last config text that contained ";;"; one of them is shown at random.
    private List<String> quoteTexts;
    // Text views bound from the "song_singer" and "song_title" view ids; the media callback writes
    // artist and title into them.
    private TextView singerTv;
    // Number of grid cells across the widget, with spanYCell below for the rows. updateType sets
    // each to the config span times 15, so span_x 4 gives 60 columns. onMeasure divides the
    // container size by these to get one cell in pixels. Both stay at 30 until a config parses.
    private float spanXCell = 30.0f;
    private float spanYCell = 30.0f;
    // An inline layer config in the same JSON shape that updateType reads. It has a name and a
    // version, then a list of layers, each with a type, a position of x, y, width and height, and
    // view entries with view_id and bg. span_x and span_y follow the layers.
    private String tempCfg = "\n        {\n        \"name\": \"clock_free_style_3\",\n        \"version\": 1,\n        \"layer\": [\n            {\n                \"type\": \"clock_1\",\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 1,\n                    \"height\": 1\n                },\n                \"views\": [\n                    {\n                        \"view_id\": \"dial_1\",\n                        \"bg\": \"clock_freestyle_dial_1.png\"\n                    },\n                    {\n                        \"view_id\": \"hour_1\",\n                        \"bg\": \"clock_freestyle_hour_1.png\"\n                    },\n                    {\n                        \"view_id\": \"minute_1\",\n                        \"bg\": \"clock_freestyle_minute_1.png\"\n                    },\n                    {\n                        \"view_id\": \"second_1\",\n                        \"bg\": \"clock_freestyle_second_1.png\"\n                    }\n                ]\n            },\n            {\n                \"type\": \"free_style\",\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 1,\n                    \"height\": 1\n                }\n            }\n        ],\n        \"span_x\": 2,\n        \"span_y\": 2,\n        \"\u53ef\u914d\u7f6e\u6a21\u677f\": \"\"\n    }\n    ";
    // Total and used bytes of external storage, with usedStorage below; getStorageSize fills both
    // each time it builds a storage label.
    private long totalStorage;
    private TextView songTv;
    private long usedStorage;

    // Inflation constructor; passes defStyleAttr 0 to the three-argument form.
    public NewComposeWidgetView(Context context, AttributeSet attributeSet) throws IOException {
        this(context, attributeSet, 0);
    }

    // Only the superclass is set up here. The layout is built later, when setAppWidget supplies
    // the widget id and calls updateType.
    public NewComposeWidgetView(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);
    }

    // Starts the live updates for the attached view; onDetachedFromWindow undoes both steps.
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The sender needs no permission, and the null handler runs onReceive on the main
            // thread. RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, but
            // the system still delivers the battery broadcast to it.
            ContextCompat.registerReceiver(getContext(), batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Throwable ignored) {
            // registration failures are ignored
        }
        // Media sessions are looked up again only when the current layout has a play button,
        // because detaching dropped the controller and the listener.
        if (musicButton != null) {
            configMusic();
        }
    }

    // Mirrors onAttachedToWindow, so neither the battery receiver nor the media session manager
    // keeps a reference to this view after it leaves the window.
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Throwable ignored) {
            // the receiver may not have been registered
        }
        unregisterMusicListener();
    }

    // Makes mediaController2 the session the music views follow and fills them from its current
    // state. Nothing happens when the feature flag is off or the controller has no playback state
    // yet, so the previous controller stays in charge. configMusic calls this with the first
    // active session, and updateMediaFromSessions calls it when the session list changes.
    private final void updateMediaController(MediaController mediaController2) {
        if (Utilities.featureFlagM) {
            PlaybackState playbackState = mediaController2.getPlaybackState();
            if (playbackState != null) {
                // The callback moves from the old controller to the new one; otherwise the
                // previous session would keep writing its title into the same views.
                MediaController.Callback callback = this.mediaMetadataCallback;
                if (callback != null) {
                    MediaController mediaController3 = this.mediaController;
                    if (mediaController3 != null) {
                        mediaController3.unregisterCallback(callback);
                    }
                }
                this.mediaController = mediaController2;
                // Built once and then reused. The callback reads the view fields at call time, so
                // it keeps working after updateType swaps the views.
                if (this.mediaMetadataCallback == null) {
                    this.mediaMetadataCallback = new MediaController.Callback() {
                        @Override
                        public void onPlaybackStateChanged(PlaybackState state) {
                            // Only STATE_PLAYING selects the button; paused, buffering and stopped
                            // all show the normal state.
                            if (state != null && musicButton != null) {
                                musicButton.setSelected(state.getState() == PlaybackState.STATE_PLAYING);
                            }
                        }

                        @Override
                        public void onMetadataChanged(MediaMetadata metadata) {
                            // Metadata errors are swallowed, so one bad update leaves the texts as
                            // they were.
                            try {
                                if (metadata != null) {
                                    if (songTv != null) {
                                        songTv.setText(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
                                    }
                                    if (singerTv != null) {
                                        singerTv.setText(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                    };
                }
                // After registering, the views are filled from the current metadata so they are
                // right before the first callback arrives.
                mediaController2.registerCallback(this.mediaMetadataCallback);
                MediaMetadata metadata = mediaController2.getMetadata();
                if (metadata != null) {
                    String string = metadata.getString("android.media.metadata.TITLE");
                    String string2 = metadata.getString("android.media.metadata.ARTIST");
                    TextView textView = this.singerTv;
                    if (textView != null) {
                        textView.setText(string2);
                    }
                    TextView textView2 = this.songTv;
                    if (textView2 != null) {
                        textView2.setText(string);
                    }
                    // State 3 is PlaybackState.STATE_PLAYING. The button state is refreshed here
                    // only when the session has metadata.
                    int state = playbackState.getState();
                    ImageView imageView = this.musicButton;
                    if (state == 3) {
                        if (imageView != null) {
                            imageView.setSelected(true);
                        }
                    } else if (imageView != null) {
                        imageView.setSelected(false);
                    }
                }
            }
        }
    }

    // Undoes configMusic. It detaches the callback from the current controller, forgets the
    // controller and removes the session listener, but keeps both objects for reuse. updateType
    // calls it before replacing views, and onDetachedFromWindow calls it too.
    private final void unregisterMusicListener() {
        boolean enabled = Utilities.featureFlagM;
        if (enabled) {
            MediaController.Callback callback = this.mediaMetadataCallback;
            if (callback != null) {
                MediaController mediaController2 = this.mediaController;
                if (mediaController2 != null) {
                    mediaController2.unregisterCallback(callback);
                }
            }
            // With no controller, toggleMusicPlayback only flips the button until a new session is
            // found.
            this.mediaController = null;
            // "media_session" is the MediaSessionManager service name.
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getContext().getSystemService("media_session");
            if (mediaSessionManager != null && enabled) {
                try {
                    MediaSessionManager.OnActiveSessionsChangedListener listener = this.activeSessionsChangedListener;
                    if (listener != null) {
                        mediaSessionManager.removeOnActiveSessionsChangedListener(listener);
                    }
                } catch (Throwable ignored) {
                    // the listener may not have been registered
                }
            }
        }
    }

    // Sizes the container to the config's aspect ratio, then turns each child's grid position into
    // pixel size and margins. A cell is the adjusted container size divided by spanXCell or
    // spanYCell. For example, a 600 px wide container with span_x 4 has 60 columns of 10 px. A
    // view with position width 12 and x 5 then becomes 120 px wide with a 50 px left margin.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container size after super.onMeasure is the base for every cell size below.
        int measuredWidth = getMWidgetContainer().getMeasuredWidth();
        int measuredHeight = getMWidgetContainer().getMeasuredHeight();
        int minSide = measuredWidth > measuredHeight ? measuredHeight : measuredWidth;
        ClockFreeStyleBean clockFreeStyleBean = this.mClockFreeStyleBean;
        if (clockFreeStyleBean != null) {
            // A 2x2 config is made square at the shorter side: 500 by 420 becomes 420 by 420.
            if (clockFreeStyleBean.getSpan_x() == 2 && clockFreeStyleBean.getSpan_y() == 2) {
                measuredWidth = minSide;
                measuredHeight = measuredWidth;
            } else if (clockFreeStyleBean.getSpan_x() == 4 && clockFreeStyleBean.getSpan_y() == 2) {
                if ((float) measuredHeight / measuredWidth > 0.48) {
                    measuredHeight = (int) (measuredWidth * 0.48);
                } else {
                    measuredWidth = (int) (measuredHeight / 0.48);
                }
            }
        }
        for (View next : this.childs) {
            ViewPosition viewPosition;
            Object tag = next.getTag();
            // Layer roots carry their ClockFreeStyleLayerBean and config entries their ViewInfo,
            // and both hold a position in cells. Views with any other tag are left as they are.
            if (tag instanceof ClockFreeStyleLayerBean) {
                viewPosition = ((ClockFreeStyleLayerBean) next.getTag()).getPosition();
            } else if (tag instanceof ViewInfo) {
                viewPosition = ((ViewInfo) next.getTag()).getPosition();
            } else {
                viewPosition = null;
            }
            if (viewPosition != null) {
                // A width or height of 0 or less keeps the size from the inflated layout params.
                if (viewPosition.getWidth() > 0.0f) {
                    float cellWidth = measuredWidth / this.spanXCell;
                    next.getLayoutParams().width = (int) (viewPosition.getWidth() * cellWidth);
                }
                if (viewPosition.getHeight() > 0.0f) {
                    float cellHeight = measuredHeight / this.spanYCell;
                    next.getLayoutParams().height = (int) (viewPosition.getHeight() * cellHeight);
                }
                // Text size is refitted only for text views with a ViewInfo tag, because that tag
                // holds the configured text_size in cell units.
                if (next instanceof TextView) {
                    TextView textView = (TextView) next;
                    if (textView.getTag() instanceof ViewInfo) {
                        float text_size = ((ViewInfo) textView.getTag()).getText_size();
                        int height = textView.getLayoutParams().height;
                        float spanY = this.spanYCell;
                        // With a fixed height, the start size is cell height times text_size times
                        // 1.629. The paint then shrinks 2 px at a time until the ascent-to-descent
                        // height fits within that start size and the top-to-bottom extent fits the
                        // view height. Example: 300 px high with spanYCell 30 gives 10 px cells,
                        // so text_size 4 starts at 65.16 px. The result is set in pixels.
                        if (height > 0) {
                            // shrink the text until it fits the cell height
                            float f = measuredHeight / spanY * text_size * 1.629f;
                            Paint textPaint = this.paint;
                            textPaint.setTextSize(f);
                            float textHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
                            float bottom = textPaint.getFontMetrics().bottom;
                            float top = textPaint.getFontMetrics().top;
                            while (textHeight > f || bottom - top > textView.getLayoutParams().height) {
                                textPaint.setTextSize(textPaint.getTextSize() - 2.0f);
                                textHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
                                bottom = textPaint.getFontMetrics().bottom;
                                top = textPaint.getFontMetrics().top;
                            }
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.getTextSize());
                        } else {
                            double d = measuredHeight / spanY * text_size * 1.629;
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size * 20.0f);
                            float descent = textView.getPaint().getFontMetrics().descent;
                            float ascent = textView.getPaint().getFontMetrics().ascent;
                            while (descent - ascent > d) {
                                TextPaint paint2 = textView.getPaint();
                                paint2.setTextSize(paint2.getTextSize() - 2.0f);
                                descent = textView.getPaint().getFontMetrics().descent;
                                ascent = textView.getPaint().getFontMetrics().ascent;
                            }
                            next.measure(0, 0);
                            textView.getMeasuredWidth();
                            textView.getMeasuredHeight();
                        }
                    }
                }
                // Margins place the view: x and y in cells times the cell size, measured from the
                // parent's top-left corner. With 10 px cells, x 5 gives a 50 px left margin.
                if (next.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) next.getLayoutParams();
                    float cellWidth = measuredWidth / this.spanXCell;
                    marginLayoutParams.leftMargin = (int) (viewPosition.getX() * cellWidth + 0.0f);
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) next.getLayoutParams();
                    float cellHeight = measuredHeight / this.spanYCell;
                    marginLayoutParams2.topMargin = (int) (viewPosition.getY() * cellHeight + 0.0f);
                    // In a ConstraintLayout the view is pinned to the parent's top and start only,
                    // with bottom and end cleared and both biases 0, so the margins alone set its
                    // offset from the top-left corner.
                    if (next.getParent() instanceof ConstraintLayout) {
                        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) next.getLayoutParams();
                        layoutParams4.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams4.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        layoutParams4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams4.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                        layoutParams4.verticalBias = 0.0f;
                        layoutParams4.horizontalBias = 0.0f;
                        next.setLayoutParams(layoutParams4);
                    }
                }
                // Each positioned child is measured EXACTLY at its computed size, or UNSPECIFIED
                // along an axis with no computed size, before the container itself is measured.
                next.measure(next.getLayoutParams().width > 0 ? View.MeasureSpec.makeMeasureSpec(next.getLayoutParams().width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), next.getLayoutParams().height > 0 ? View.MeasureSpec.makeMeasureSpec(next.getLayoutParams().height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
        }
        // The container is measured EXACTLY at the adjusted size, so it never takes the raw size
        // passed to super.onMeasure; this comes after the children's sizes and margins above are
        // set, so its layers lay them out at those sizes.
        getMWidgetContainer().measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
    }

    // Stores the id before updateType runs, because the free-style config and the gallery image
    // cache are both keyed by widgetId. The type saved for this id then selects the layer config.
    @Override
    public void setAppWidget(int i) {
        super.setAppWidget(i);
        this.widgetId = i;
        updateType(Setting.getWidgetType(i, getContext()));
    }

    // Rebuilds the whole widget for a type. It finds and parses the layer config, drops every view
    // and view field of the previous layout, creates the views for each layer and requests a
    // layout so onMeasure positions them. Calling it again replaces the layout in full.
    @Override
    public final void updateType(String type) {
        String lookupType = type;
        this.widgetType = type;
        String layerCfgJson = "";
        // A null type becomes the empty string because a switch on a null String throws
        // NullPointerException. The empty string matches no case and ends on the fallback config.
        if (type == null) {
            lookupType = "";
        }
        String themePackageName = ThemeUtil.getThemePackageName(getContext());
        SharedLogger logger5 = LoggerHolder.logger;
        logger5.tag(TAG);
        boolean isColorAdapter = mIconCache != null && getMIconCache().themeUtil != null ? getMIconCache().themeUtil.colorAdapterEnabled : false;
        logger5.debug("getLayerCfg: widgetType=" + lookupType + " themePkg=" + themePackageName + " isColorAdapter=" + isColorAdapter);
        logger5.tag(TAG);
        logger5.debug("getLayerCfg: id=" + getId());
        IconColorAdapter colorAdapter = getMIconCache().getPackConfig();
        if (colorAdapter != null) {
            IconColorSubJson optionBean = colorAdapter.optionBean;
            if (optionBean != null) {
                optionBean.getId();
            }
        }
        // Built-in types map to fixed asset folders whose numbers differ from the type names;
        // internal_color_widget_3_1, for example, reads new_color_widget_7.
        switch (lookupType) {
            case "internal_color_widget_1_1":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_11/layer_cfg.json");
                break;
            case "internal_color_widget_1_2":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_12/layer_cfg.json");
                break;
            case "internal_color_widget_2_1":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_13/layer_cfg.json");
                break;
            case "internal_color_widget_2_2":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_14/layer_cfg.json");
                break;
            case "internal_color_widget_3_1":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_7/layer_cfg.json");
                break;
            case "internal_color_widget_3_2":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_8/layer_cfg.json");
                break;
            case "internal_color_widget_4_1":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_3/layer_cfg.json");
                break;
            case "internal_color_widget_4_2":
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_4/layer_cfg.json");
                break;
            default:
                break;
        }
        // downloaded config first, then the bundled asset, then the default layout
        load:
        {
            // This runs when no built-in folder matched or its asset read came back empty. A
            // layer_cfg.json in the downloaded resource folder named after the type is used first.
            // Next comes an asset folder named after the type, such as foo/layer_cfg.json for type
            // foo. An exception in these lookups jumps straight to new_color_widget_4, the same
            // config internal_color_widget_4_2 uses.
            if (layerCfgJson.length() == 0) {
                try {
                    File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", lookupType);
                    if (resourceDir.isDirectory()) {
                        File cfgFile = new File(resourceDir, "layer_cfg.json");
                        if (cfgFile.isFile()) {
                            layerCfgJson = PrefUtils.Companion.readText(cfgFile);
                            break load;
                        }
                    }
                    layerCfgJson = FileUtil.readAssetFile(getContext(), lookupType.concat("/layer_cfg.json"));
                    if (layerCfgJson.length() > 0) {
                        break load;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layerCfgJson = FileUtil.readAssetFile(getContext(), "new_color_widget_4/layer_cfg.json");
            }
        }
        try {
            // Each span unit is 15 grid cells, so a 4x2 config gives 60 columns and 30 rows. Gson
            // returns null for empty input, and reading the span then throws into the catch. That
            // leaves the previous bean and cell counts in place, and the layers below are rebuilt
            // from that previous bean.
            ClockFreeStyleBean clockFreeStyleBean = new Gson().fromJson(layerCfgJson, TypeToken.get(ClockFreeStyleBean.class));
            spanYCell = clockFreeStyleBean.getSpan_y() * 15.0f;
            spanXCell = clockFreeStyleBean.getSpan_x() * 15.0f;
            this.mClockFreeStyleBean = clockFreeStyleBean;
        } catch (Throwable ignored) {
            // an invalid config keeps the previous layout
        }
        // Every reference into the old layout is dropped before the container is emptied, so the
        // battery receiver and music callbacks find null fields instead of removed views.
        // configMusic sets the music link up again when the new layout has a music layer.
        this.childs.clear();
        this.batteryClipView = null;
        this.batteryTextView = null;
        this.batteryListView.clear();
        unregisterMusicListener();
        this.musicButton = null;
        this.singerTv = null;
        this.songTv = null;
        getMWidgetContainer().removeAllViews();
        ClockFreeStyleBean clockFreeStyleBean2 = this.mClockFreeStyleBean;
        // Layers are added to the container in config order, so later layers draw over earlier
        // ones; layer types not listed below add nothing.
        if (clockFreeStyleBean2 != null) {
            ClockFreeStyleLayerBean[] layer = clockFreeStyleBean2.getLayer();
            if (layer != null) {
                for (ClockFreeStyleLayerBean clockFreeStyleLayerBean : layer) {
                    clockFreeStyleLayerBean.getType();
                    switch (clockFreeStyleLayerBean.getType()) {
                        case "text_clock_1": {
                            // Fonts and images for this layer come from the resource folder named
                            // after the config name, not after the widget type.
                            File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", this.mClockFreeStyleBean.getName());
                            CustomWidgetTextClockChildBinding binding = CustomWidgetTextClockChildBinding.inflateCombined(LayoutInflater.from(getContext()), this);
                            // The root is tagged with its layer bean so that onMeasure sizes the
                            // whole layer from the layer position.
                            binding.getRootConstraintLayout().setTag(clockFreeStyleLayerBean);
                            this.childs.add(binding.getRootConstraintLayout());
                            getMWidgetContainer().addView(binding.getRootConstraintLayout());
                            try {
                                Iterable<ViewInfo> views = clockFreeStyleLayerBean.getViews();
                                if (views != null) {
                                    for (ViewInfo viewInfo : views) {
                                        // View entries name ids by resource name. getIdentifier
                                        // returns 0 for a name the app does not define, and such
                                        // entries are skipped, as are ids not found inside this
                                        // layout.
                                        int identifier = getResources().getIdentifier(viewInfo.getView_id(), "id", getContext().getPackageName());
                                        if (identifier > 0) {
                                            View view = binding.getRootConstraintLayout().findViewById(identifier);
                                            if (view != null) {
                                                parseViewInfo(viewInfo, view, resourceDir);
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                                // a broken view entry stops this layer only
                            }
                            break;
                        }
                        case "free_style": {
                            // A second free_style layer in the same config first removes the
                            // earlier layer's view from the container.
                            if (this.freeStyleWidgetView != null) {
                                getMWidgetContainer().removeView(this.freeStyleWidgetView);
                            }
                            // The whole config is saved under widgetId before the
                            // FreeStyleWidgetView is created with that same id.
                            FreeStyleSettingData.saveConfig(getContext(), this.widgetId, new Gson().toJson(this.mClockFreeStyleBean));
                            FreeStyleWidgetView freeStyleWidgetView4 = new FreeStyleWidgetView(getContext(), this.widgetId);
                            freeStyleWidgetView4.setTag(clockFreeStyleLayerBean);
                            this.childs.add(freeStyleWidgetView4);
                            this.freeStyleWidgetView = freeStyleWidgetView4;
                            getMWidgetContainer().addView(this.freeStyleWidgetView);
                            break;
                        }
                        case "analog_clock_1": {
                            File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", this.mClockFreeStyleBean.getName());
                            LayoutInflater from3 = LayoutInflater.from(getContext());
                            // This binding holds two analog clocks; view ids ending in _1 style
                            // the first and those ending in _2 the second.
                            AnalogClockLayoutBinding inflate2 = (AnalogClockLayoutBinding) BindingInflaterKt.inflate(from3, 2131558799, this, false);
                            AnalogClock analogClock = inflate2.analogClock1;
                            AnalogClock analogClock2 = inflate2.analogClock2;
                            // The root is added only while it has no parent, so an attached root
                            // is not added a second time.
                            if (inflate2.getRoot().getParent() == null) {
                                inflate2.getRoot().setTag(clockFreeStyleLayerBean);
                                this.childs.add(inflate2.getRoot());
                                getMWidgetContainer().addView(inflate2.getRoot());
                            }
                            try {
                                Iterable<ViewInfo> views2 = clockFreeStyleLayerBean.getViews();
                                if (views2 != null) {
                                    for (ViewInfo viewInfo2 : views2) {
                                        int identifier2 = getResources().getIdentifier(viewInfo2.getView_id(), "id", getContext().getPackageName());
                                        if (identifier2 > 0) {
                                            View findViewById = inflate2.getRoot().findViewById(identifier2);
                                            if (findViewById != null) {
                                                parseViewInfo(viewInfo2, findViewById, resourceDir);
                                            }
                                        }
                                        // The bg of each entry is loaded even when its id matched
                                        // no view, because the clock parts are applied through the
                                        // setters below rather than through a view.
                                        Drawable bgDrawable2 = getBgDrawable(resourceDir, viewInfo2.getBg());
                                        int colorByRole = getColorByRole(viewInfo2.getRole_color(), 0);
                                        // getColorByRole gets 0 as its default, and 0 means no
                                        // role colour, so the image stays as loaded. Otherwise the
                                        // image is tinted with SRC_IN and drawn into a new bitmap
                                        // at its intrinsic size. A tinted part is therefore a
                                        // BitmapDrawable, which the Android 12 setters require.
                                        if (colorByRole != 0) {
                                            bgDrawable2.setColorFilter(new PorterDuffColorFilter(colorByRole, PorterDuff.Mode.SRC_IN));
                                            Bitmap tintBitmap = Utilities.tintBitmap(DrawableKt.toBitmap(bgDrawable2, bgDrawable2.getIntrinsicWidth(), bgDrawable2.getIntrinsicHeight(), null), colorByRole);
                                            Resources resources = getResources();
                                            bgDrawable2 = new BitmapDrawable(resources, tintBitmap);
                                        }
                                        viewInfo2.getView_id();
                                        viewInfo2.getBg();
                                        bgDrawable2.toString();
                                        // "_1" ids target the first clock, "_2" ids the second
                                        switch (viewInfo2.getView_id()) {
                                            case "minute_1":
                                                setAnalogClockMinute(analogClock, bgDrawable2);
                                                break;
                                            case "minute_2":
                                                setAnalogClockMinute(analogClock2, bgDrawable2);
                                                break;
                                            case "dial_1":
                                                setAnalogClockDail(analogClock, bgDrawable2);
                                                break;
                                            case "dial_2":
                                                setAnalogClockDail(analogClock2, bgDrawable2);
                                                break;
                                            case "hour_1":
                                                setAnalogClockHour(analogClock, bgDrawable2);
                                                break;
                                            case "hour_2":
                                                setAnalogClockHour(analogClock2, bgDrawable2);
                                                break;
                                            case "second_1":
                                                setAnalogClockSecond(analogClock, bgDrawable2);
                                                break;
                                            case "second_2":
                                                setAnalogClockSecond(analogClock2, bgDrawable2);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // a broken view entry stops this layer only
                            }
                            break;
                        }
                        // The weather layer is a digital clock view that takes its children
                        // straight from the config. Every entry with a known view_type becomes a
                        // new view added to both the clock and childs, and initViews runs once all
                        // of them are in place.
                        case "weather_widget_1": {
                            File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", this.mClockFreeStyleBean.getName());
                            LayoutInflater from4 = LayoutInflater.from(getContext());
                            CustomInspectLiuDigitalClock customInspectLiuDigitalClock = new CustomInspectLiuDigitalClock(getContext());
                            customInspectLiuDigitalClock.setTag(clockFreeStyleLayerBean);
                            this.childs.add(customInspectLiuDigitalClock);
                            getMWidgetContainer().addView(customInspectLiuDigitalClock);
                            Iterable<ViewInfo> views3 = clockFreeStyleLayerBean.getViews();
                            if (views3 != null) {
                                for (ViewInfo viewInfo3 : views3) {
                                    // An empty view_id gives id 0, and so does a name the app does
                                    // not define; the new view gets that id.
                                    int identifier3 = viewInfo3.getView_id().length() > 0 ? getResources().getIdentifier(viewInfo3.getView_id(), "id", getContext().getPackageName()) : 0;
                                    View inflaterItemView = viewInfo3.getView_type().length() > 0 ? inflaterItemView(viewInfo3.getView_type(), from4) : null;
                                    if (inflaterItemView != null) {
                                        inflaterItemView.setId(identifier3);
                                        parseViewInfo(viewInfo3, inflaterItemView, resourceDir);
                                        this.childs.add(inflaterItemView);
                                        inflaterItemView.setTag(viewInfo3);
                                        customInspectLiuDigitalClock.addView(inflaterItemView);
                                        // Images in this layer are scaled to fit inside their
                                        // bounds without cropping.
                                        if (inflaterItemView instanceof ImageView) {
                                            ((ImageView) inflaterItemView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        }
                                    }
                                }
                            }
                            customInspectLiuDigitalClock.initViews();
                            break;
                        }
                        // The battery layer takes a view from the inflated root when view_id names
                        // one inside it, and otherwise inflates a new one from view_type.
                        case "battery_widget_1": {
                            File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", this.mClockFreeStyleBean.getName());
                            LayoutInflater from5 = LayoutInflater.from(getContext());
                            ViewDataBinding inflate3 = CustomTextClockLayoutBinding.inflate(from5, this);
                            if (inflate3.getRoot().getParent() == null) {
                                inflate3.getRoot().setTag(clockFreeStyleLayerBean);
                                this.childs.add(inflate3.getRoot());
                                getMWidgetContainer().addView(inflate3.getRoot());
                            }
                            Iterable<ViewInfo> views4 = clockFreeStyleLayerBean.getViews();
                            if (views4 != null) {
                                for (ViewInfo viewInfo4 : views4) {
                                    int identifier4;
                                    View itemView;
                                    if (viewInfo4.getView_id().length() > 0 && (identifier4 = getResources().getIdentifier(viewInfo4.getView_id(), "id", getContext().getPackageName())) > 0) {
                                        itemView = inflate3.getRoot().findViewById(identifier4);
                                    } else {
                                        itemView = null;
                                    }
                                    if (viewInfo4.getView_type().length() > 0 && itemView == null) {
                                        itemView = inflaterItemView(viewInfo4.getView_type(), from5);
                                    }
                                    if (itemView != null) {
                                        parseViewInfo(viewInfo4, itemView, resourceDir);
                                        this.childs.add(itemView);
                                        itemView.setTag(viewInfo4);
                                        ((ViewGroup) inflate3.getRoot()).addView(itemView);
                                        // A battery_clip view is wrapped in a ClipDrawable that
                                        // shows only part of its image. Gravity 3 is LEFT, 5
                                        // RIGHT, 80 BOTTOM and 48 TOP; orientation 1 is HORIZONTAL
                                        // and 2 VERTICAL. With battery_clip_vertical_bottom at
                                        // level 40, the bottom 40 percent of the image shows. Any
                                        // other suffix leaves the drawable unwrapped, so neither
                                        // this code nor the battery receiver changes it.
                                        if (viewInfo4.getView_id().startsWith("battery_clip")) {
                                            ImageView clipView = (ImageView) itemView;
                                            this.batteryClipView = clipView;
                                            String viewId = viewInfo4.getView_id();
                                            int batteryLevel = getBatteryLevel();
                                            Drawable drawable = clipView.getDrawable();
                                            switch (viewId) {
                                                case "battery_clip_horizontal_left":
                                                    drawable = new ClipDrawable(drawable, 3, 1);
                                                    break;
                                                case "battery_clip_horizontal_right":
                                                    drawable = new ClipDrawable(drawable, 5, 1);
                                                    break;
                                                case "battery_clip_vertical_bottom":
                                                    drawable = new ClipDrawable(drawable, 80, 2);
                                                    break;
                                                case "battery_clip_vertical_top":
                                                    drawable = new ClipDrawable(drawable, 48, 2);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            if (drawable instanceof ClipDrawable) {
                                                ((ClipDrawable) drawable).setLevel(batteryLevel * 100);
                                                clipView.setImageDrawable(drawable);
                                            }
                                        } else if (viewInfo4.getView_id().startsWith("battery_list_icon")) {
                                            this.batteryListView.add((ImageView) itemView);
                                        }
                                    }
                                    // The icon list is refreshed after every entry, so each new
                                    // battery_list_icon is shown or hidden at once.
                                    configBatteryList();
                                }
                            }
                            break;
                        }
                        // Quote, music, text clock, gallery and countdown layers share one path.
                        // Type checks inside add the extra steps for quotes, gallery images and
                        // music.
                        case "quote_widget_1":
                        case "music_widget_1":
                        case "custom_text_clock_1":
                        case "gallery_widget_1":
                        case "countdown_widget_1": {
                            File resourceDir = PrefUtils.Companion.getResourceDir(getContext(), "new_color_widget_res", this.mClockFreeStyleBean.getName());
                            clockFreeStyleLayerBean.getType();
                            LayoutInflater from7 = LayoutInflater.from(getContext());
                            ViewDataBinding inflate4 = CustomTextClockLayoutBinding.inflate(from7, this);
                            if (inflate4.getRoot().getParent() == null) {
                                inflate4.getRoot().setTag(clockFreeStyleLayerBean);
                                this.childs.add(inflate4.getRoot());
                                getMWidgetContainer().addView(inflate4.getRoot());
                            }
                            Iterable<ViewInfo> views5 = clockFreeStyleLayerBean.getViews();
                            if (views5 != null) {
                                for (ViewInfo viewInfo5 : views5) {
                                    int identifier5;
                                    View itemView;
                                    if (viewInfo5.getView_id().length() > 0 && (identifier5 = getResources().getIdentifier(viewInfo5.getView_id(), "id", getContext().getPackageName())) > 0) {
                                        itemView = inflate4.getRoot().findViewById(identifier5);
                                    } else {
                                        itemView = null;
                                    }
                                    if (viewInfo5.getView_type().length() > 0 && itemView == null) {
                                        itemView = inflaterItemView(viewInfo5.getView_type(), from7);
                                    }
                                    if (itemView != null) {
                                        // Quote text views are set to two lines, centred
                                        // vertically, before parseViewInfo applies the config's
                                        // text and size.
                                        if ((itemView instanceof TextView) && Assertions.areEqual(clockFreeStyleLayerBean.getType(), "quote_widget_1")) {
                                            TextView textView2 = (TextView) itemView;
                                            textView2.setLines(2);
                                            textView2.setGravity(Gravity.CENTER_VERTICAL);
                                        }
                                        parseViewInfo(viewInfo5, itemView, resourceDir);
                                        // A gallery image loads its mask from the file named by
                                        // view_id rather than by bg. The stored photo name is
                                        // view_id up to its first dot, so "photo_1.png" gives
                                        // "photo_1".
                                        if ((itemView instanceof ImageView) && Assertions.areEqual(clockFreeStyleLayerBean.getType(), "gallery_widget_1")) {
                                            Drawable bgDrawable3 = getBgDrawable(resourceDir, viewInfo5.getView_id());
                                            ImageView imageView2 = (ImageView) itemView;
                                            String view_id3 = viewInfo5.getView_id();
                                            // Both the cached photo and the picker depend on the
                                            // context being an ActivityImagePickObservable.
                                            if (getContext() instanceof ActivityImagePickObservable) {
                                                // Only a BitmapDrawable gives a mask. Without one, a
                                                // picked image is shown as it is and is not written
                                                // to the cache.
                                                Bitmap bitmap2 = bgDrawable3 instanceof BitmapDrawable ? ((BitmapDrawable) bgDrawable3).getBitmap() : null;
                                                String photoFileName = StringSearch.split(view_id3, new String[]{"."}, 6).get(0);
                                                // restore the image the user picked earlier, if cached
                                                Bitmap bitmap3;
                                                try {
                                                    // This is the same folder and file name that
                                                    // saveGalleryImg writes, so a photo picked earlier
                                                    // for this widget id comes back after a rebuild.
                                                    // decodeFile returns null when no file exists.
                                                    File cacheDir = new File(getContext().getExternalCacheDir(), "compose_widget_cache");
                                                    File widgetDir = new File(cacheDir, "widget_" + this.widgetId);
                                                    widgetDir.mkdirs();
                                                    bitmap3 = BitmapFactory.decodeFile(new File(widgetDir, photoFileName).getAbsolutePath());
                                                } catch (Throwable ignored) {
                                                    bitmap3 = null;
                                                }
                                                if (bitmap3 != null) {
                                                    imageView2.setImageBitmap(bitmap3);
                                                }
                                                // The click listener is attached only when the
                                                // context is an ActivityImagePickObservable.
                                                // Otherwise the gallery view shows its config image
                                                // and does nothing on click.
                                                // A click opens the picker, and the picked image
                                                // goes to loadGalleryImage.
                                                imageView2.setOnClickListener(v -> ((ActivityImagePickObservable) getContext()).setImagePickObserver(new ActivityImagePickObserver() {
                                                    @Override
                                                    public void onImagePicked(Uri uri) {
                                                        loadGalleryImage(NewComposeWidgetView.this, uri, bitmap2, photoFileName, imageView2);
                                                    }

                                                    @Override
                                                    public void onImagesPicked(List<Uri> uris) {
                                                    }
                                                }));
                                            }
                                        }
                                        // These ids bind the music views. The casts require
                                        // music_play to be an ImageView and the two song ids to be
                                        // text views.
                                        if (Assertions.areEqual(viewInfo5.getView_id(), "music_play")) {
                                            this.musicButton = (ImageView) itemView;
                                        }
                                        if (Assertions.areEqual(viewInfo5.getView_id(), "song_singer")) {
                                            this.singerTv = (TextView) itemView;
                                        }
                                        if (Assertions.areEqual(viewInfo5.getView_id(), "song_title")) {
                                            this.songTv = (TextView) itemView;
                                        }
                                        this.childs.add(itemView);
                                        itemView.setTag(viewInfo5);
                                        ((ViewGroup) inflate4.getRoot()).addView(itemView);
                                    }
                                }
                            }
                            // configMusic runs after the loop, so the play button and the song
                            // text views are already bound.
                            if (Assertions.areEqual(clockFreeStyleLayerBean.getType(), "music_widget_1")) {
                                configMusic();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
        // Triggers onMeasure, which sizes and places the new children.
        requestLayout();
    }

    // Sets the clock face. On Android 12 and later only a BitmapDrawable is used, turned into an
    // Icon for the public setter, and any other drawable leaves the face unchanged. On older
    // versions a failed field lookup only prints the stack trace.
    private final void setAnalogClockDail(AnalogClock analogClock, Drawable drawable) {
        if (Utilities.isAndroid12OrLater) {
            if (drawable instanceof BitmapDrawable) {
                analogClock.setDial(Icon.createWithBitmap(((BitmapDrawable) drawable).getBitmap()));
            }
            return;
        }
        // older platforms have no public setter, so the private field is replaced
        try {
            Field declaredField = AnalogClock.class.getDeclaredField("mDial");
            declaredField.setAccessible(true);
            declaredField.set(analogClock, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same two paths as setAnalogClockDail, for the minute hand through setMinuteHand or the
    // mMinuteHand field.
    private static void setAnalogClockMinute(AnalogClock analogClock, Drawable drawable) {
        if (Utilities.isAndroid12OrLater) {
            if (drawable instanceof BitmapDrawable) {
                analogClock.setMinuteHand(Icon.createWithBitmap(((BitmapDrawable) drawable).getBitmap()));
            }
            return;
        }
        try {
            Field declaredField = AnalogClock.class.getDeclaredField("mMinuteHand");
            declaredField.setAccessible(true);
            declaredField.set(analogClock, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same two paths as setAnalogClockDail, for the second hand through setSecondHand or the
    // mSecondHand field.
    private static void setAnalogClockSecond(AnalogClock analogClock, Drawable drawable) {
        if (Utilities.isAndroid12OrLater) {
            if (drawable instanceof BitmapDrawable) {
                analogClock.setSecondHand(Icon.createWithBitmap(((BitmapDrawable) drawable).getBitmap()));
            }
            return;
        }
        try {
            Field declaredField = AnalogClock.class.getDeclaredField("mSecondHand");
            declaredField.setAccessible(true);
            declaredField.set(analogClock, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same two paths as setAnalogClockDail, for the hour hand through setHourHand or the mHourHand
    // field.
    private static void setAnalogClockHour(AnalogClock analogClock, Drawable drawable) {
        if (Utilities.isAndroid12OrLater) {
            if (drawable instanceof BitmapDrawable) {
                analogClock.setHourHand(Icon.createWithBitmap(((BitmapDrawable) drawable).getBitmap()));
            }
            return;
        }
        try {
            Field declaredField = AnalogClock.class.getDeclaredField("mHourHand");
            declaredField.setAccessible(true);
            declaredField.set(analogClock, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates a fresh view for a config view_type: TextView, ShapeImageView, MarqueeTextView,
    // TextClock or ImageView. Any other name returns null, which callers skip. The string tags set
    // here are replaced by a ViewInfo tag in each layer of updateType that calls this.
    private final View inflaterItemView(String viewType, LayoutInflater layoutInflater) {
        switch (viewType) {
            case "TextView": {
                CustomWidgetTextViewChildBinding inflate4 = CustomWidgetTextViewChildBinding.inflate(layoutInflater, this);
                inflate4.getRootTextView().setTag("text_view");
                return inflate4.getRootTextView();
            }
            case "ShapeImageView": {
                CustomWidgetTextViewChildBinding inflate = CustomWidgetTextViewChildBinding.inflateShapeable(layoutInflater, this);
                inflate.getRootShapeableImageView().setTag("text_view");
                return inflate.getRootShapeableImageView();
            }
            case "MarqueeTextView": {
                CustomWidgetTextClockChildBinding inflate2 = CustomWidgetTextClockChildBinding.inflateMarquee(layoutInflater, this);
                inflate2.getRootMarqueeTextView().setTag("text_view");
                return inflate2.getRootMarqueeTextView();
            }
            case "TextClock": {
                CustomWidgetTextClockChildBinding inflate5 = CustomWidgetTextClockChildBinding.inflate(layoutInflater, this);
                inflate5.getRoot().setTag("text_clock");
                return inflate5.getRoot();
            }
            case "ImageView": {
                CustomWidgetTextViewChildBinding inflate3 = CustomWidgetTextViewChildBinding.inflateImage(layoutInflater, this);
                inflate3.getRoot().setTag("text_view");
                return inflate3.getRoot();
            }
            default:
                break;
        }
        return null;
    }

    // Writes the masked photo as a PNG to the external cache under
    // compose_widget_cache/widget_<id>/<fileName>, the path the gallery branch of updateType reads
    // back. No extension is added, so the file is named like photo_1.
    private final void saveGalleryImg(Bitmap bitmap, String fileName) {
        File cacheDir = new File(getContext().getExternalCacheDir(), "compose_widget_cache");
        File widgetDir = new File(cacheDir, "widget_" + widgetId);
        widgetDir.mkdirs();
        FileUtils.saveBitmapAsPng(bitmap, new File(widgetDir, fileName).getAbsolutePath());
    }

    // Loads a picked image into a gallery view. The photo is decoded from the content URI, and
    // try-with-resources closes the stream. With a mask, the photo is cropped and masked by
    // maskBitmap and cached through saveGalleryImg. The bitmap is then set through post, so the
    // view changes on its UI thread. A null stream returns without changes.
    public static void loadGalleryImage(NewComposeWidgetView newComposeWidgetView, Uri uri, Bitmap mask, String fileName, ImageView imageView) {
        try (InputStream openInputStream = newComposeWidgetView.getContext().getContentResolver().openInputStream(uri)) {
            if (openInputStream == null) {
                return;
            }
            Bitmap image = BitmapFactory.decodeStream(openInputStream);
            if (mask != null) {
                image = maskBitmap(image, mask);
                newComposeWidgetView.saveGalleryImg(image, fileName);
            }
            final Bitmap picked = image;
            newComposeWidgetView.post(() -> imageView.setImageBitmap(picked));
        } catch (Throwable ignored) {
            // an unreadable image leaves the view unchanged
        }
    }

    // crops the picture to the mask's aspect ratio and cuts the mask shape out of it
    private static Bitmap maskBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // The photo is scaled so its height matches the mask height. The output is as tall as the
        // photo, has the mask's aspect ratio and is cut from the photo's horizontal centre.
        // Example: a 2000x1000 photo and a 300x200 mask give scale 5, a 1500x1000 output and
        // source columns 250 to 1750.
        float height = (float) bitmap1.getHeight() / bitmap2.getHeight();
        int width = (int) (bitmap2.getWidth() * height);
        int height2 = bitmap1.getHeight();
        Bitmap.Config config = bitmap1.getConfig();
        // A bitmap without a config falls back to ARGB_8888, which keeps the alpha channel that
        // the mask step writes into.
        Bitmap createBitmap = Bitmap.createBitmap(width, height2, config == null ? Bitmap.Config.ARGB_8888 : config);
        Canvas canvas = new Canvas(createBitmap);
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        int width2 = (bitmap1.getWidth() - width) / 2;
        rect.set(width2, 0, width2 + width, bitmap1.getHeight());
        rect2.set(0, 0, width, height2);
        canvas.drawBitmap(bitmap1, rect, rect2, null);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT clears the photo wherever the mask is opaque and keeps it where the mask is
        // transparent; the mask is stretched to the output size.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        rect.set(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        rect2.set(0, 0, width, height2);
        canvas.drawBitmap(bitmap2, rect, rect2, paint2);
        // Detaches the result from the canvas before returning it.
        canvas.setBitmap(null);
        return createBitmap;
    }

    // Applies one config entry to a view. Text views get font, colours, text content and size, and
    // then any view gets its bg as background or image. file is the layer's resource folder,
    // searched first for fonts and images.
    private final void parseViewInfo(ViewInfo viewInfo, View view, File file) {
        TextView textView = view instanceof TextView ? (TextView) view : null;
        ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
        ShapeableImageView shapeableImageView = view instanceof ShapeableImageView ? (ShapeableImageView) view : null;
        if (textView != null) {
            String textFont = viewInfo.getText_font();
            Typeface typeface;
            try {
                typeface = Typeface.createFromFile(new File(file, textFont));
            } catch (Throwable ignored) {
                typeface = null;
            }
            // The fonts folder in the assets is tried only when loading from the resource folder
            // threw.
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + textFont);
                } catch (Throwable ignored) {
                    typeface = null;
                }
            }
            // A result equal to Typeface.DEFAULT is not applied, so the layout's own font stays.
            if (!Assertions.areEqual(typeface, Typeface.DEFAULT)) {
                textView.setTypeface(typeface);
            }
            if (viewInfo.getText_color().length() > 0) {
                // Two space-separated colours mean selected, then normal. A colour that fails to
                // parse becomes -1, which is opaque white (0xFFFFFFFF).
                List<String> colors = StringSearch.split(viewInfo.getText_color(), new String[]{" "}, 6);
                if (colors.size() > 1) {
                    // "selected normal" color pair
                    int selectedColor;
                    try {
                        selectedColor = Color.parseColor(colors.get(0));
                    } catch (Throwable ignored) {
                        selectedColor = -1;
                    }
                    int normalColor;
                    try {
                        normalColor = Color.parseColor(colors.get(1));
                    } catch (Throwable ignored) {
                        normalColor = -1;
                    }
                    int[] textColors = {selectedColor, normalColor};
                    // With a role colour, both colours are replaced by shades of a tonal-spot
                    // palette seeded from it: entry 10 of the accent1 shades for selected and
                    // entry 8 for normal. A role colour of 0, or one whose chroma is under 5 for
                    // this scheme, seeds from a constant colour instead.
                    if (viewInfo.getRole_color().length() > 0) {
                        int colorByRole = getColorByRole(viewInfo.getRole_color(), selectedColor);
                        ColorSchemeType schemeType = ColorSchemeType.TONAL_SPOT;
                        CoreSpec palettes = schemeType.spec;
                        new ArrayList<>();
                        new ArrayList<>();
                        ColorHct hct = ColorHct.fromInt(colorByRole);
                        ColorHct sourceHct = ColorHct.fromInt(colorByRole == 0 || schemeType != ColorSchemeType.CONTENT && hct.chroma < 5.0f ? -14979341 : colorByRole);
                        ArrayList primaryTones = palettes.accent1.shades(sourceHct);
                        palettes.accent2.shades(sourceHct);
                        palettes.accent3.shades(sourceHct);
                        palettes.neutral1.shades(sourceHct);
                        palettes.neutral2.shades(sourceHct);
                        textColors = new int[]{((Number) primaryTones.get(10)).intValue(), ((Number) primaryTones.get(8)).intValue()};
                    }
                    // The selected state comes first because a ColorStateList uses the first
                    // matching state set, and the empty set matches every state.
                    int[][] states = {{android.R.attr.state_selected}, new int[0]};
                    textView.setTextColor(new ColorStateList(states, textColors));
                } else {
                    Integer parsedColor;
                    try {
                        parsedColor = Color.parseColor(viewInfo.getText_color());
                    } catch (Throwable ignored) {
                        parsedColor = null;
                    }
                    if (parsedColor != null) {
                        int color = parsedColor.intValue();
                        // The parsed colour is the default getColorByRole receives for the role.
                        if (viewInfo.getRole_color().length() > 0) {
                            textView.setTextColor(getColorByRole(viewInfo.getRole_color(), color));
                        } else {
                            textView.setTextColor(color);
                        }
                    }
                }
            }
            if (viewInfo.getText().length() > 0) {
                // A TextClock keeps ticking, but the week number is filled in only once, here.
                // "MMMM dd'th', 'week'" becomes "MMMM dd'th', 'week 23'" in week 23, and "Week:
                // ww/52" becomes "Week: 23/52". Any other format is used unchanged for both 12-
                // and 24-hour modes.
                if (com.calvofen.launcher.Utilities.ATLEAST_JB_MR2 && textView instanceof TextClock) {
                    TextClock textClock = (TextClock) textView;
                    if (Assertions.areEqual(viewInfo.getText(), "MMMM dd'th', 'week'")) {
                        String week = "week " + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
                        String format = viewInfo.getText().replace("week", week);
                        textClock.setFormat12Hour(format);
                        textClock.setFormat24Hour(format);
                    } else if (!Assertions.areEqual(viewInfo.getText(), "'Week: ww/52'") && !Assertions.areEqual(viewInfo.getText(), "Week: ww/52")) {
                        textClock.setFormat12Hour(viewInfo.getText());
                        textClock.setFormat24Hour(viewInfo.getText());
                    } else {
                        String week = "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
                        String format = viewInfo.getText().replace("ww", week);
                        textClock.setFormat12Hour(format);
                        textClock.setFormat24Hour(format);
                    }
                } else {
                    // Plain text views treat certain texts as keywords, and each keyword's value
                    // is computed once, when the view is built.
                    String text = viewInfo.getText();
                    switch (text) {
                        // The view is remembered as batteryTextView so the battery receiver keeps
                        // its percentage current.
                        case "battery_level":
                            textView.setText(getBatteryLevel() + "%");
                            batteryTextView = textView;
                            break;
                        // The week number comes from Calendar and is not zero-padded: "Wk ww" in
                        // week 7 shows "Wk 7".
                        case "ww":
                        case "'Week: ww/52'":
                        case "Wk ww":
                        case "ww/52":
                        case "Wk: ww/52":
                        case "Week: ww/52":
                            textView.setText(text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)));
                            break;
                        case "ram_size":
                            textView.setText(getRamSize());
                            break;
                        // Days left until the year ends, counting the last day. In a 365-day year
                        // the last day, day 365, shows 1 and the first day shows 365; leap years
                        // use 367 so day 366 shows 1. A year is a leap year when divisible by 4
                        // but not by 100, or when divisible by 400.
                        case "countdown_new_year": {
                            int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                            int year = Calendar.getInstance().get(Calendar.YEAR);
                            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                textView.setText(String.valueOf(367 - dayOfYear));
                                break;
                            }
                            textView.setText(String.valueOf(366 - dayOfYear));
                            break;
                        }
                        case "today_length":
                            textView.setText(getTodayLength());
                            break;
                        // Time of the next alarm clock as HH:mm, or empty when none is set.
                        case "latest_alarm":
                            textView.setText(getLatestAlarm());
                            Objects.toString(textView.getText());
                            break;
                        case "storage_size":
                            textView.setText(getStorageSize());
                            break;
                        // Other texts are checked for one keyword, in the order ram_size,
                        // storage_size, battery_level, ";;". Every occurrence of the first one
                        // found is replaced, and other keywords are left as written. Example: "RAM
                        // ram_size" shows "RAM 3.3G/8G". Text with none of them shows as written.
                        default:
                            if (StringSearch.contains(text, "ram_size", false)) {
                                textView.setText(text.replace("ram_size", getRamSize()));
                            } else if (StringSearch.contains(text, "storage_size", false)) {
                                textView.setText(text.replace("storage_size", getStorageSize()));
                            } else if (StringSearch.contains(text, "battery_level", false)) {
                                textView.setText(text.replace("battery_level", getBatteryLevel() + "%"));
                            } else if (StringSearch.contains(text, ";;", false)) {
                                // ";;" separates quotes, one is shown at random
                                quoteTexts = StringSearch.split(text, new String[]{";;"}, 6);
                                // The random pick happens on each rebuild, so the quote shown can
                                // change whenever updateType runs.
                                textView.setText((CharSequence) CollectionUtilsKt.random(StringSearch.split(text, new String[]{";;"}, 6)));
                            } else {
                                textView.setText(text);
                            }
                            break;
                    }
                }
            }
            // The size is set in dp here; onMeasure may refit text views that have a position,
            // which replaces this size.
            if (viewInfo.getText_size() > 0.0f) {
                getMeasuredWidth();
                getMeasuredHeight();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.getText_size());
            }
        }
        // bg names either two images separated by a space, selected then normal, or a single
        // image.
        if (viewInfo.getBg().length() > 0) {
            List<String> bgs = StringSearch.split(viewInfo.getBg(), new String[]{" "}, 6);
            if (bgs.size() > 1) {
                // "selected normal" background pair
                Drawable selectedDrawable = getBgDrawable(file, bgs.get(0));
                Drawable normalDrawable = getBgDrawable(file, bgs.get(1));
                // With a role colour, the selected image is tinted with that colour and the normal
                // image with entry 8 of the accent1 shades seeded from it, the same palette step
                // used for the normal text colour above.
                int colorByRole = getColorByRole(viewInfo.getRole_color(), 0);
                if (colorByRole != 0) {
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    selectedDrawable.setColorFilter(new PorterDuffColorFilter(colorByRole, mode));
                    ColorSchemeType schemeType = ColorSchemeType.TONAL_SPOT;
                    CoreSpec palettes = schemeType.spec;
                    new ArrayList<>();
                    new ArrayList<>();
                    ColorHct hct = ColorHct.fromInt(colorByRole);
                    ColorHct sourceHct = ColorHct.fromInt(colorByRole == 0 || schemeType != ColorSchemeType.CONTENT && hct.chroma < 5.0f ? -14979341 : colorByRole);
                    ArrayList primaryTones = palettes.accent1.shades(sourceHct);
                    palettes.accent2.shades(sourceHct);
                    palettes.accent3.shades(sourceHct);
                    palettes.neutral1.shades(sourceHct);
                    palettes.neutral2.shades(sourceHct);
                    int toneColor = ((Number) primaryTones.get(8)).intValue();
                    normalDrawable.setColorFilter(new PorterDuffColorFilter(toneColor, mode));
                }
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                stateListDrawable.addState(new int[0], normalDrawable);
                // ShapeableImageView is checked before ImageView because it is also an ImageView.
                // It takes the state list as its background, a plain ImageView takes it as its
                // image, and a text view takes it as its background.
                if (shapeableImageView != null) {
                    shapeableImageView.setBackground(stateListDrawable);
                } else if (imageView != null) {
                    imageView.setImageDrawable(stateListDrawable);
                }
                if (textView != null) {
                    textView.setBackground(stateListDrawable);
                }
            } else {
                // A single image is tinted with SRC_IN when a role colour is given, so its alpha
                // shape is kept.
                Drawable bgDrawable = getBgDrawable(file, viewInfo.getBg());
                int colorByRole = getColorByRole(viewInfo.getRole_color(), 0);
                if (colorByRole != 0) {
                    bgDrawable.setColorFilter(new PorterDuffColorFilter(colorByRole, PorterDuff.Mode.SRC_IN));
                }
                if (shapeableImageView != null) {
                    // If the view already holds a stateful StateListDrawable, the new image
                    // becomes its selected state and the normal state shows nothing. A play
                    // button, for example, then shows this image only while selected. The
                    // ImageView and text view branches below follow the same rule.
                    if (shapeableImageView.getBackground() instanceof StateListDrawable && shapeableImageView.getBackground().isStateful()) {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, bgDrawable);
                        stateListDrawable.addState(new int[0], null);
                        shapeableImageView.setBackground(stateListDrawable);
                    } else {
                        shapeableImageView.setBackground(bgDrawable);
                    }
                } else if (imageView != null) {
                    if (imageView.getDrawable() instanceof StateListDrawable && imageView.getDrawable().isStateful()) {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, bgDrawable);
                        stateListDrawable.addState(new int[0], null);
                        imageView.setImageDrawable(stateListDrawable);
                    } else {
                        imageView.setImageDrawable(bgDrawable);
                    }
                } else if (textView != null) {
                    if (textView.getBackground() instanceof StateListDrawable && textView.getBackground().isStateful()) {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, bgDrawable);
                        stateListDrawable.addState(new int[0], null);
                        textView.setBackground(stateListDrawable);
                    } else {
                        textView.setBackground(bgDrawable);
                    }
                }
            }
        }
    }

    // Connects the music layer to media sessions when Utilities.featureFlagM is set. The play
    // button gets its click handler first. Reading sessions needs notification listener access,
    // since getActiveSessions answers only for an enabled notification listener component. The
    // first active session becomes the controller, and the session listener follows later changes.
    private final void configMusic() {
        boolean enabled = Utilities.featureFlagM;
        if (enabled) {
            ImageView imageView = this.musicButton;
            if (imageView != null) {
                imageView.setOnClickListener(v -> toggleMusicPlayback(imageView, this));
            }
            if (enabled && NotifyPref.isNotificationListenerEnabled(getContext())) {
                MediaSessionManager mediaSessionManager = (MediaSessionManager) getContext().getSystemService("media_session");
                if (mediaSessionManager != null) {
                    try {
                        List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(new ComponentName(getContext(), NotificationListener.class));
                        if (enabled) {
                            if (this.activeSessionsChangedListener == null) {
                                this.activeSessionsChangedListener = controllers -> updateMediaFromSessions(this, controllers);
                            }
                            MediaSessionManager.OnActiveSessionsChangedListener listener = this.activeSessionsChangedListener;
                            // The listener is removed before it is added, so repeated calls from
                            // updateType and onAttachedToWindow keep a single registration.
                            mediaSessionManager.removeOnActiveSessionsChangedListener(listener);
                            mediaSessionManager.addOnActiveSessionsChangedListener(listener, new ComponentName(getContext(), NotificationListener.class));
                        }
                        for (MediaController controller : activeSessions) {
                            MediaMetadata metadata = controller.getMetadata();
                            if (metadata != null) {
                                metadata.getString("android.media.metadata.TITLE");
                            }
                            PlaybackState playbackState = controller.getPlaybackState();
                            if (playbackState != null) {
                                playbackState.getState();
                            }
                        }
                        MediaController mediaController2 = CollectionUtilsKt.firstOrNull(activeSessions);
                        if (mediaController2 != null) {
                            updateMediaController(mediaController2);
                        }
                    } catch (Throwable ignored) {
                        // media sessions are unavailable without notification access
                    }
                }
            }
        }
    }

    // Session list callback. The first controller of a non-null list becomes the one the music
    // views follow, through updateMediaController; a null list changes nothing.
    public static void updateMediaFromSessions(NewComposeWidgetView newComposeWidgetView, List list) {
        if (list != null) {
            for (MediaController controller : (List<MediaController>) list) {
                MediaMetadata metadata = controller.getMetadata();
                if (metadata != null) {
                    metadata.getString("android.media.metadata.TITLE");
                }
                PlaybackState playbackState = controller.getPlaybackState();
                if (playbackState != null) {
                    playbackState.getState();
                }
            }
        }
        if (list != null) {
            MediaController controller = (MediaController) CollectionUtilsKt.firstOrNull(list);
            if (controller != null) {
                newComposeWidgetView.updateMediaController(controller);
            }
        }
    }

    // Without notification access, a tap opens the notification access settings, which needs the
    // button's context to be an Activity. With access, the button state flips at once and pause or
    // play goes to the current controller. With no controller only the button state changes, and
    // the media callback later sets it from the real playback state.
    public static void toggleMusicPlayback(ImageView imageView, NewComposeWidgetView newComposeWidgetView) {
        if (NotifyPref.isNotificationListenerEnabled(imageView.getContext())) {
            if (imageView.isSelected()) {
                imageView.setSelected(false);
                MediaController mediaController2 = newComposeWidgetView.mediaController;
                if (mediaController2 != null) {
                    MediaController.TransportControls transportControls = mediaController2.getTransportControls();
                    if (transportControls != null) {
                        transportControls.pause();
                        return;
                    }
                }
            } else {
                imageView.setSelected(true);
                MediaController mediaController2 = newComposeWidgetView.mediaController;
                if (mediaController2 != null) {
                    MediaController.TransportControls transportControls = mediaController2.getTransportControls();
                    if (transportControls != null) {
                        transportControls.play();
                    }
                }
            }
            return;
        }
        NotificationBadgeAdapter.openNotificationSettings((Activity) imageView.getContext());
    }

    // Replacing the bean through the setter below rebuilds no views; it only changes the spans
    // that onMeasure reads on its next pass.
    public final ClockFreeStyleBean getMClockFreeStyleBean() {
        return this.mClockFreeStyleBean;
    }

    public final void setMClockFreeStyleBean(ClockFreeStyleBean clockFreeStyleBean) {
        this.mClockFreeStyleBean = clockFreeStyleBean;
    }

    public final FreeStyleWidgetView getFreeStyleWidgetView() {
        return this.freeStyleWidgetView;
    }

    public final void setFreeStyleWidgetView(FreeStyleWidgetView freeStyleWidgetView2) {
        this.freeStyleWidgetView = freeStyleWidgetView2;
    }

    public final ImageView getBatteryClipView() {
        return this.batteryClipView;
    }

    public final void setBatteryClipView(ImageView imageView) {
        this.batteryClipView = imageView;
    }

    public final TextView getBatteryTextView() {
        return this.batteryTextView;
    }

    public final void setBatteryTextView(TextView textView) {
        this.batteryTextView = textView;
    }

    public final ImageView getMusicButton() {
        return this.musicButton;
    }

    public final void setMusicButton(ImageView imageView) {
        this.musicButton = imageView;
    }

    public final TextView getSingerTv() {
        return this.singerTv;
    }

    public final void setSingerTv(TextView textView) {
        this.singerTv = textView;
    }

    public final TextView getSongTv() {
        return this.songTv;
    }

    public final void setSongTv(TextView textView) {
        this.songTv = textView;
    }

    public final MediaController getMediaController() {
        return this.mediaController;
    }

    // Does not move the media callback; it only changes where toggleMusicPlayback sends play and
    // pause.
    public final void setMediaController(MediaController mediaController2) {
        this.mediaController = mediaController2;
    }

    // Bytes from the last getStorageSize call, or 0 before the first one.
    public final long getTotalStorage() {
        return this.totalStorage;
    }

    public final void setTotalStorage(long j) {
        this.totalStorage = j;
    }

    public final long getUsedStorage() {
        return this.usedStorage;
    }

    public final void setUsedStorage(long j) {
        this.usedStorage = j;
    }

    public final ImageView getGalleryView() {
        return this.galleryView;
    }

    public final void setGalleryView(ImageView imageView) {
        this.galleryView = imageView;
    }

    public final float getSpanXCell() {
        return this.spanXCell;
    }

    // Takes effect on the next onMeasure; updateType overwrites it from the config.
    public final void setSpanXCell(float spanXCell) {
        this.spanXCell = spanXCell;
    }

    public final float getSpanYCell() {
        return this.spanYCell;
    }

    public final void setSpanYCell(float spanYCell) {
        this.spanYCell = spanYCell;
    }

    public final String getTempCfg() {
        return this.tempCfg;
    }

    public final void setTempCfg(String str) {
        this.tempCfg = str;
    }

    @Override
    public String getTitle() {
        return "";
    }

    // After the superclass setup, both container colours are set fully transparent, so only the
    // layer views show.
    @Override
    public final void init() throws IOException {
        super.init();
        new Throwable();
        getMWidgetContainer().setStartColor(Color.TRANSPARENT);
        getMWidgetContainer().setEndColor(Color.TRANSPARENT);
    }

    // shows one icon per battery step up to the current level
    final void configBatteryList() {
        // An empty list skips the work, which also keeps the step calculation from dividing by
        // zero.
        if (!this.batteryListView.isEmpty()) {
            int batteryLevel = getBatteryLevel();
            // Each icon stands for 100 / count percent, and icons up to level / step + 1 are
            // shown. Example: with 5 icons the step is 20, so level 45 shows 3 icons, level 100
            // shows all 5, and level 0 still shows the first. Hidden icons use INVISIBLE, so
            // they keep their space.
            int step = 100 / this.batteryListView.size();
            int index = 0;
            for (View next : this.batteryListView) {
                int nextIndex = index + 1;
                if (index < 0) {
                    ArrayUtilsKt.throwIndexOverflow();
                    throw null;
                }
                next.setVisibility(index < batteryLevel / step + 1 ? View.VISIBLE : View.INVISIBLE);
                index = nextIndex;
            }
        }
    }

    // Passing a null receiver only reads the last sticky battery intent and registers nothing.
    // When no intent is available the level is 100, as in the receiver.
    private final int getBatteryLevel() {
        Intent intent = getContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent != null) {
            return intent.getIntExtra("level", 100);
        }
        return 100;
    }

    // Builds "free/total" in whole gibibytes, both truncated, and stores the byte totals in
    // totalStorage and usedStorage. Example: 128,000,000,000 bytes in total with 50,000,000,000
    // free gives "46G/119G". Any error gives an empty string.
    private final String getStorageSize() {
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long availableBlocks = statFs.getAvailableBlocks();
            long blockCountLong = statFs.getBlockCountLong();
            long blockSizeLong = statFs.getBlockSizeLong();
            this.totalStorage = blockCountLong * blockSizeLong;
            this.usedStorage = (blockCountLong - availableBlocks) * blockSizeLong;
            NumberFormat decimalFormat = new DecimalFormat("###G");
            String format = decimalFormat.format(this.totalStorage / 1024L / 1024L / 1024L);
            return decimalFormat.format((this.totalStorage - this.usedStorage) / 1024L / 1024L / 1024L) + "/" + format;
        } catch (Throwable ignored) {
            return "";
        }
    }

    // looks the background up in the resource folder, then the assets, then the app drawables
    private final Drawable getBgDrawable(File resourceDir, String name) {
        // Only names made of letters, digits, underscores and dots are looked up. An empty name,
        // or one with any other character such as a slash, gives a transparent drawable.
        if (name.length() != 0) {
            Pattern pattern = Pattern.compile("[a-zA-Z0-9_\\.]+");
            if (pattern.matcher(name).matches()) {
                Drawable drawable = null;
                try {
                    File match = null;
                    File[] files = resourceDir.listFiles();
                    if (files != null) {
                        for (File candidate : files) {
                            // Prefix match on the folder's files: "dial" would match dial_1.png or
                            // dial_2.png, whichever listFiles returns first, and listFiles gives
                            // no fixed order. A missing folder or no match leaves the path null,
                            // and createFromPath returns null for a null path.
                            if (candidate.getName().startsWith(name)) {
                                match = candidate;
                                break;
                            }
                        }
                    }
                    drawable = Drawable.createFromPath(match != null ? match.getAbsolutePath() : null);
                } catch (Throwable t) {
                    Log.e("getBgDrawable", "Failed to create drawable from path: " + t.getMessage());
                }
                if (drawable != null) {
                    return drawable;
                }
                String lastPart = CollectionUtilsKt.lastOrNull(StringSearch.split(name, new String[]{"/"}, 6));
                String assetName = lastPart == null ? "" : lastPart;
                // The asset fallback looks in the widget type's folder with .png appended. Type
                // foo and name dial_1 read foo/dial_1.png, while the name dial_1.png reads
                // foo/dial_1.png.png.
                Bitmap bitmap = FileUtil.readAssetImg(getContext(), widgetType + "/" + assetName + ".png");
                if (bitmap != null) {
                    return new BitmapDrawable(bitmap);
                }
                // The last fallback is an app drawable named by the text before the first dot,
                // dial_1 for dial_1.png. An unknown name gives a transparent drawable.
                String firstPart = CollectionUtilsKt.firstOrNull(StringSearch.split(name, new String[]{"."}, 6));
                String resName = firstPart != null ? firstPart : "";
                if (resName.length() == 0) {
                    Log.e("getBgDrawable", "Invalid drawable name: ".concat(name));
                    return new ColorDrawable(Color.TRANSPARENT);
                }
                int identifier = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
                if (identifier == 0) {
                    return new ColorDrawable(Color.TRANSPARENT);
                }
                Drawable resDrawable;
                try {
                    Resources resources = getResources();
                    resDrawable = resources.getDrawable(identifier, null);
                    if (resDrawable == null) {
                        resDrawable = new ColorDrawable(Color.TRANSPARENT);
                    }
                } catch (Throwable t) {
                    Log.e("getBgDrawable", "Failed to get drawable resource: " + t.getMessage());
                    resDrawable = new ColorDrawable(Color.TRANSPARENT);
                }
                return resDrawable;
            }
        }
        Log.e("getBgDrawable", "Invalid bg parameter: ".concat(name));
        return new ColorDrawable(Color.TRANSPARENT);
    }

    // Reads the next alarm that was set as an alarm clock and formats it as 24-hour HH:mm; other
    // alarms do not count.
    private final String getLatestAlarm() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService("alarm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager.getNextAlarmClock();
            if (nextAlarmClock != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nextAlarmClock.getTriggerTime());
                return String.valueOf(DateFormat.format("HH:mm", calendar));
            }
        }
        return "";
    }

    // percentage of the day that has passed
    private final String getTodayLength() {
        // Truncated to a whole percent: 18:00 is 1080 of 1440 minutes and shows "75%". Seconds are
        // ignored.
        return (int) ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)) / 1440.0f * 100.0f) + "%";
    }

    // Free memory comes from Setting.getAvailMemorytoLong and the total from
    // Setting.getTotalMemorytoLong, both treated as bytes by the conversions below.
    private final String getRamSize() {
        long totalMemorytoLong = Setting.getTotalMemorytoLong();
        long availMemorytoLong = Setting.getAvailMemorytoLong(getContext());
        NumberFormat availFormat = new DecimalFormat("###0.0");
        Format totalFormat = new DecimalFormat("###0");
        // Free RAM is divided by 1024 three times and keeps one decimal: 3,500,000,000 becomes
        // "3.3". The total is divided by 1000 three times and rounded up, so 7,800,000,000 becomes
        // "8". Together they give "3.3G/8G".
        return availFormat.format(availMemorytoLong / 1024.0 / 1024.0 / 1024.0) + "G/"
                + totalFormat.format(Integer.valueOf((int) Math.ceil(totalMemorytoLong / 1000L / 1000L / 1000.0))) + "G";
    }
}
