/*
 * Shows one of three bar layouts, picked by a stored style preference: a search bar with a logo
 * for styles 0 to 2, a date bar for styles 3 and 4, or a row of three shortcut icons for style 5.
 * initViews inflates the layout, collects the child views and the two logo resource arrays, then
 * calls setSearchStyle. setSearchStyle reads the style, tint and logo preferences, builds a new
 * SearchBarDrawable, hides all three containers and reveals the one the style needs. A
 * "search_style_action" broadcast re-runs setSearchStyle while the view is attached. Clicks go
 * through searchCallback to start a search, start voice or show the apps view, and the calendar
 * button opens the calendar.
 */
package com.welrovan.searchstyle;

import com.calvofen.launcher.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvofen.launcher.Launcher;
import com.midelor.util.Utilities;

import java.util.Calendar;

import unnamed.AndroidCompat;
import unnamed.DispatchingReceiver;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.LoggerHolder;
import com.midelor.prefs.PrefHelper;
import unnamed.SearchBarDrawable;
import unnamed.SearchStarter;

/**
 * setSearchStyle does nothing until initViews has set searchBarView, so the layout must be
 * inflated before any style broadcast can take effect.
 */
public class SearchWidgetView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final int DEFAULT_STYLE = 0;

    //搜索栏
    public View searchBarView;
    public View logoBackgroundView;
    public ImageView logoImage;

    //时间栏
    public View dateBarView;
    public View secondaryBarView;
    public View calendarButton;
    public TextView dateText;
    public TextView weekText;

    //快捷方式
    public View extraBarView;
    public ImageView leftIcon;
    public ImageView middleIcon;
    public ImageView rightIcon;

    //搜索图标按钮资源
    public int[] backgroundResIds;
    public int[] logoResIds;

    public SearchStarter searchCallback;
    public int barStyle;
    public int logoIndex;
    public SearchBarDrawable searchDrawable;
    public int tintColor;
    /**
     * Registered in onAttachedToWindow only when the stored style is 3 or 4 at that moment, and
     * unregistered on detach.
     */
    public final DispatchingReceiver dateReceiver = new DispatchingReceiver(8, this);
    public final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action re-applies the style. applyStyle reads the preferences again rather
            // than taking values from the intent.
            if (TextUtils.equals(intent.getAction(), "search_style_action")) {
                intent.getAction();
                SearchWidgetView.applyStyle(SearchWidgetView.this, context);
            }
        }
    };
    /**
     * Both flags keep registration to one per attach and stop detach from unregistering a receiver
     * that was never registered.
     */
    public boolean searchReceiverRegistered;
    public boolean dateReceiverRegistered;

    public SearchWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void initViews() {
        // Clears any previous inflation so that running this again does not stack a second copy of
        // the layout.
        removeAllViews();

        // Not attached here, so the finds below search the inflated root and not this view. The
        // root is added at the end, once the style has been applied.
        View searchBarView = LayoutInflater.from(getContext())
                .inflate(2131558999, this, false);

        //设置HOT SEARCH与搜索按钮<ImageView>的图标资源
        TypedArray ta = getResources().obtainTypedArray(2130903095);
        // Copies each entry's resource id. The TypedArray must be recycled after the copy, and ids
        // stay valid after that.
        int[] resInts = new int[ta.length()];
        for (int i = 0; i < resInts.length; i++) {
            resInts[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        backgroundResIds = resInts;

        TypedArray ta2 = getResources().obtainTypedArray(2130903094);
        int[] intsId = new int[ta2.length()];
        for (int i = 0; i < intsId.length; i++) {
            intsId[i] = ta2.getResourceId(i, 0);
        }
        ta2.recycle();
        logoResIds = intsId;

        //搜索栏
        this.searchBarView = searchBarView.findViewById(R.id.resultsearch);
        this.logoBackgroundView = searchBarView.findViewById(R.id.resultsearch_background_mask);
        this.logoImage = searchBarView.findViewById(R.id.resultsearch_image);

        //日历栏
        this.secondaryBarView = searchBarView.findViewById(R.id.resultsearch_secondary);
        this.dateBarView = searchBarView.findViewById(R.id.resultsearch_date);
        this.calendarButton = searchBarView.findViewById(R.id.resultsearch_calendar);
        this.dateText = searchBarView.findViewById(R.id.resultsearch_tv_date);
        this.weekText = searchBarView.findViewById(R.id.resultsearch_tv_week);

        //快捷方式
        this.extraBarView = searchBarView.findViewById(R.id.resultsearch_extra);
        this.leftIcon = searchBarView.findViewById(R.id.resultsearch_extra_left);
        this.middleIcon = searchBarView.findViewById(R.id.resultsearch_extra_middle);
        this.rightIcon = searchBarView.findViewById(R.id.resultsearch_extra_apps);

        this.searchBarView.setOnClickListener(this);
        this.logoImage.setOnClickListener(this);
        this.dateBarView.setOnClickListener(this);
        this.calendarButton.setOnClickListener(this);
        this.leftIcon.setOnClickListener(this);
        this.middleIcon.setOnClickListener(this);
        this.rightIcon.setOnClickListener(this);
        // The mask is the only view checked for null. Every other view found above is dereferenced
        // directly, so the layout must contain them.
        if (this.logoBackgroundView != null) {
            this.logoBackgroundView.setOnClickListener(this);
        }

        // The style is applied before addView, so the layout first appears with the right
        // container already visible.
        setSearchStyle(getContext());
        addView(searchBarView);
    }

    /**
     * Static entry point used by searchReceiver to reach the private setSearchStyle.
     */
    public static void applyStyle(SearchWidgetView searchView, Context context) {
        searchView.setSearchStyle(context);
    }

    /**
     * 设置搜索栏样式.
     */
    private void setSearchStyle(Context context) {
        if (searchBarView != null) {
            // Defaults when unset: style 1, logo 0, and the tint taken from a colour resource.
            this.barStyle = PrefHelper.getInt(context, 1, "ui_desktop_search_bar_background");
            this.tintColor = PrefHelper.getInt(context, getResources().getColor(2131100663), "ui_desktop_search_bar_color");
            this.logoIndex = PrefHelper.getInt(context, 0, "ui_desktop_search_bar_logo");

            // Caps logo values above 6. For example, a stored 9 becomes 2. Values from 0 to 6 pass
            // unchanged.
            if (logoIndex > 6) {
                this.logoIndex = 2;
            }

            //传入参数，重新创建SearchBarDrawable.
            searchDrawable = new SearchBarDrawable(context, barStyle, tintColor, logoIndex);

            //首先让3个bar容器不可视
            searchBarView.setVisibility(GONE);
            secondaryBarView.setVisibility(GONE);
            extraBarView.setVisibility(GONE);

            int style = barStyle;
            if (style == 0 || style == 1 || style == 2) {

                //可视化搜索栏
                tintIcons(context);
                searchBarView.setVisibility(VISIBLE);
                searchBarView.setBackground(searchDrawable);

                int logo = this.logoIndex;
                View view = this.logoBackgroundView;
                // Logo 6 takes a dedicated background instead of backgroundResIds[6]. logoResIds
                // is still read at index 6 below, so it needs at least seven entries, while
                // backgroundResIds needs six.
                if (logo == 6) {
                    view.setBackground(context.getDrawable(2131233565));
                } else {
                    view.setBackground(context.getDrawable(this.backgroundResIds[logo]));
                }

                this.logoImage.setImageResource(this.logoResIds[this.logoIndex]);
                return;
            }

            if (style == 3 || style == 4) {
                //style == 3或者4，可视化时间日历栏
                int tintColor = this.tintColor;
                int color = getResources().getColor(2131100831);
                TextView udateText = this.dateText;
                TextView uweekText = this.weekText;
                // A fixed text colour is used only when the tint equals one specific resource
                // colour. Any other tint gets white.
                if (tintColor == color) {
                    udateText.setTextColor(getResources().getColor(2131100830));
                    uweekText.setTextColor(getResources().getColor(2131100830));
                } else {
                    udateText.setTextColor(Color.WHITE);
                    uweekText.setTextColor(Color.WHITE);
                }

                // Only style 3 resizes the date bar. Logo 2 or 3 makes it 100dp wide and any other
                // logo makes it 80dp. The height is always 50dp, converted to pixels with the
                // current display metrics.
                if (this.barStyle == 3) {
                    ViewGroup.LayoutParams linearParams = dateBarView.getLayoutParams();
                    if (logoIndex >= 2 && logoIndex <= 3) {     //logoIndex为2或3时
                        linearParams.width = Utilities.dpToPx(100.0f, getResources().getDisplayMetrics());
                    } else {
                        linearParams.width = Utilities.dpToPx(80.0f, getResources().getDisplayMetrics());
                    }
                    linearParams.height = Utilities.dpToPx(50.0f, getResources().getDisplayMetrics());
                    dateBarView.setLayoutParams(linearParams);
                }

                tintIcons(context);
                // The search bar itself stays hidden in these styles. Only the secondary container
                // is shown, with the date bar using the new drawable.
                secondaryBarView.setVisibility(VISIBLE);
                dateBarView.setBackground(searchDrawable);
                // Fills the two texts for the current day in the format for style 3 or 4.
                updateDate();
                return;

            } else if (style == 5) {
                //桌面快捷方式模式
                int logo = this.logoIndex;
                int[] backgroundIds = this.backgroundResIds;
                // A logo index beyond either array skips the icon setup, but the extra bar is
                // still made visible with whatever backgrounds it already had.
                if (logo < backgroundIds.length && logo < this.logoResIds.length) {
                    Drawable background = context.getDrawable(backgroundIds[logo]);

                    Drawable logoDrawable = context.getDrawable(this.logoResIds[logo]);
                    // For example, logo 4 takes the else branch, so all three icons get tintColor.
                    // Logo 0 or 2 keeps the drawables' own colours.
                    if (logo == 0 || logo == 2) {
                        //logoIndex为0或2时不上色
                        Drawable iconBg = context.getDrawable(2131233568);
                        this.leftIcon.setBackground(background);
                        this.middleIcon.setBackground(logoDrawable);
                        this.rightIcon.setBackground(iconBg);
                    } else {
                        Drawable iconBg = context.getDrawable(2131233567);

                        Drawable backgroundLeft = DrawableCompat.wrap(background);
                        backgroundLeft.setTint(this.tintColor);
                        this.leftIcon.setBackground(backgroundLeft);

                        Drawable backgroundMiddle = DrawableCompat.wrap(logoDrawable);
                        backgroundMiddle.setTint(this.tintColor);
                        this.middleIcon.setBackground(backgroundMiddle);

                        Drawable backgroundRight = DrawableCompat.wrap(iconBg);
                        backgroundRight.setTint(this.tintColor);
                        this.rightIcon.setBackground(backgroundRight);
                    }
                }

                //可视化快捷方式摸板，如果搜索样式i == 5的话
                this.extraBarView.setVisibility(View.VISIBLE);
            }//style == 5 END
        }
    }

    /**
     * inflate完成后初始化视图并设置图标资源
     */
    @Override
    public final void onFinishInflate() {
        // The platform calls this only for views inflated from XML. A view built in code would
        // need initViews called directly.
        super.onFinishInflate();
        initViews();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If registration throws, the flag stays false, so the next attach tries again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("search_style_action");
        if (!searchReceiverRegistered) {
            try {
                AndroidCompat.registerReceiverCompat(getContext(), this.searchReceiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
                searchReceiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reads the preference afresh rather than barStyle. The date receiver is registered only
        // here, so after a switch to style 3 or 4 while attached it starts receiving on the next
        // attach.
        int barStyleInstantly = PrefHelper.getInt(getContext(), 1, "ui_desktop_search_bar_background");
        if (barStyleInstantly == 3 || barStyleInstantly == 4) {
            //如果（实时）搜索样式为3或4，则监听时间变化广播
            IntentFilter dateFilter = new IntentFilter();
            // These three system broadcasts cover a new day, a manual clock change and a time-zone
            // change, and each one can change the shown date.
            dateFilter.addAction("android.intent.action.DATE_CHANGED");
            dateFilter.addAction("android.intent.action.TIME_SET");
            dateFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
            if (!dateReceiverRegistered) {
                try {
                    AndroidCompat.registerReceiverCompat(getContext(), this.dateReceiver, dateFilter, null, Context.RECEIVER_EXPORTED);
                    this.dateReceiverRegistered = true;
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Each receiver is unregistered only if its flag is set. The flag is then cleared, so a
        // later attach registers it again.
        if (searchReceiverRegistered && this.searchReceiver != null) {
            try {
                getContext().unregisterReceiver(this.searchReceiver);
                searchReceiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dateReceiverRegistered && this.dateReceiver != null) {
            try {
                getContext().unregisterReceiver(this.dateReceiver);
                dateReceiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * 为搜索图标的icon上色
     */
    public final void tintIcons(Context context) {
        // Logos 0 and 2 are skipped, the same cases that style 5 leaves untinted.
        int logo = this.logoIndex;
        if (logo != 0 && logo != 2) {
            Drawable background;
            Drawable background2;
            int style = this.barStyle;
            // Logo 6 uses the dedicated drawable except in styles 3 and 4. In those styles it
            // reads backgroundResIds[6], which then needs seven entries.
            if (logo == 6 && style != 3 && style != 4) {
                background = context.getDrawable(2131233565);
            } else {
                background = context.getDrawable(this.backgroundResIds[logo]);
            }
            background2 = context.getDrawable(this.logoResIds[this.logoIndex]);
            DrawableCompat.wrap(background).setTint(-4342339);
            DrawableCompat.wrap(background2).setTint(-4342339);
        }
    }

    /**
     * MONTH counts from 0 and DAY_OF_WEEK runs from 1 (Sunday) to 7. For example, a Wednesday
     * gives 4, which reads the day array at index 3. Month arrays are indexed 0 to 11 directly,
     * so they need 12 entries.
     */
    public final void updateDate() {
        String dateString;
        String weekString;
        if (this.dateText != null) {
            // Uses the default time zone and locale at the moment of the call.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Style 3 shows the month name and day, then the weekday and year. Style 4 shows the
            // weekday and day, then the year and month name, using other name arrays and format
            // strings.
            if (this.barStyle == 3) {
                String[] weekdayNames = getResources().getStringArray(2130903108);
                String[] monthNames = getResources().getStringArray(2130903063);
                dateString = String.format(getResources().getString(2131952578), monthNames[month], Integer.valueOf(day));
                weekString = String.format(getResources().getString(2131953347), weekdayNames[dayOfWeek - 1], Integer.valueOf(year));
            } else if (this.barStyle == 4) {
                String[] weekdayNames = getResources().getStringArray(2130903058);
                String[] monthNames = getResources().getStringArray(2130903104);
                dateString = String.format(getResources().getString(2131953346), weekdayNames[dayOfWeek - 1], Integer.valueOf(day));
                weekString = String.format(getResources().getString(2131953369), Integer.valueOf(year), monthNames[month]);
            } else {
                // Any other style clears both texts.
                weekString = null;
                dateString = null;
            }
            this.dateText.setText(dateString);
            // weekText is not checked, so it must exist whenever dateText does.
            this.weekText.setText(weekString);
        }
    }

    @Override   //实现了 android.view.View$OnLongClickListener 中的方法
    public final boolean onLongClick(View view) {
        LoggerHolder.logger.debug("initView: searchWidgetCallback=%s onLongClick", this.searchCallback);
        if (this.searchCallback != null) {
            ((Launcher) this.searchCallback).onSearchLongClick();
        }
        return false;
    }

    @Override   //实现了 android.view.View$OnClickListener 中的方法
    public final void onClick(View view) {
        int id = view.getId();
        // The search bar, the date bar, the logo mask and the left shortcut all start a search
        // with an empty query. Nothing happens if no callback is set.
        if (id == R.id.resultsearch || id == R.id.resultsearch_date || id == R.id.resultsearch_background_mask || id == R.id.resultsearch_extra_left) {
            if (this.searchCallback != null) {
                this.searchCallback.startSearch("", false, null, true);
                return;
            }
            return;
        }

        // The logo image and the middle shortcut start voice input through the Launcher cast.
        if (id == R.id.resultsearch_image || id == R.id.resultsearch_extra_middle || id == R.id.resultsearch_extra_middle) {
            if (this.searchCallback != null) {
                ((Launcher) this.searchCallback).startVoice();
                return;
            }
            return;
        }

        if (id == R.id.resultsearch_calendar) {
            //日历小icon
            try {
                // Opens the calendar as a new task, viewing the calendar content URI with the
                // "time/epoch" type. If no activity can handle it, the exception is printed and
                // the click is dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                getContext().startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // The right shortcut opens the apps view.
        if (id == R.id.resultsearch_extra_apps) {
            if (this.searchCallback != null) {
                ((Launcher) this.searchCallback).showAppsView(true, true, true);
            }
        }
    }

    public void setSearchCallback(SearchStarter searchCallback) {
        LoggerHolder.logger.tag("SearchView");
        // Logs a stack trace that shows which caller set the callback, before storing it.
        LoggerHolder.logger.trace(new Throwable(), "setSearchCallback: ");
        this.searchCallback = searchCallback;
    }
}
