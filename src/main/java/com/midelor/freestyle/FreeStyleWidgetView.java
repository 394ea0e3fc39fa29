/*
 * Hosts a ShapeView that draws a free-style widget for one widget id, with a guide text shown when
 * there is no shape template. setWidgetId picks the template from shared preferences, either from
 * a numeric pattern through ShapeTemplateFactory or by parsing a saved JSON config into a
 * CustomShapeTemplate. It then calls setShapeTemplate, which loads the widget's apps count, title
 * flag, icon size and selected apps and pushes them into the template and the ShapeView. The
 * constructor, applyAppList, the all-apps observer and the create broadcast all rebuild through
 * setWidgetId, and the receiver is registered only while the view is attached to a window.
 */
package com.midelor.freestyle;

import com.calvofen.launcher.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.BaseShapeTemplate;
import com.midelor.freestyle.util.CustomShapeTemplate;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.midelor.freestyle.util.FreeStyleSettingData;
import com.midelor.freestyle.util.ShapeTemplateFactory;
import com.midelor.freestyle.util.ShapeView;
import com.midelor.model.AllAppsInfoListModel;
import com.midelor.util.Utilities;


import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import unnamed.ChangeListener;
import androidx.lifecycle.LifecycleOwner;

public class FreeStyleWidgetView extends FrameLayout implements BaseShapeTemplate.OnEditListener {
    public int appsCount;
    public boolean showAppTitle;
    public int iconSize;
    public ArrayList appInfos;
    public int widgetId;

    public TextView emptyView;

    public ShapeView.ShapeTemplate shapeTemplate;
    public ShapeView shapeView;

    /**
     * Static reference that this class only clears, in applyAppList.
     */
    public static FreeStyleWidgetView instance;

    /**
     * When true, setWidgetId keeps the template already in shapeTemplate instead of reading one
     * from preferences.
     */
    public boolean isInnerFreeStyle;
    public final BroadcastReceiver receiver;

    public FreeStyleWidgetView(Context context, int id) {
        super(context);
        // This runs before isInnerFreeStyle can be set, so the first setWidgetId always reads the
        // template from preferences.
        initViews(id);
        AllAppsInfoListModel allAppsInfoListModel = ShortcutInfo.allAppsModel;
        // The observer is added only when the all-apps model exists and the Context is a
        // LifecycleOwner to scope it.
        if (allAppsInfoListModel != null && (context instanceof LifecycleOwner)) {
            allAppsInfoListModel.allApps.observe((LifecycleOwner) context, new ChangeListener() {
                @Override
                public void onChanged(Object value) {
                    ArrayList arrayList = (ArrayList) value;
                    arrayList.size();
                    ShapeView.ShapeTemplate shapeTemplate = FreeStyleWidgetView.this.shapeTemplate;
                    // Nothing is rebuilt until a template exists; once it does, shortcuts are
                    // re-initialised and the widget is rebuilt from preferences.
                    if (shapeTemplate != null) {
                        shapeTemplate.initShortcuts();
                        FreeStyleWidgetView.this.setWidgetId(widgetId);
                    }
                }
            });
        }
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    // The default is this widget's own id, so a broadcast without an appWidgetId
                    // extra also rebuilds this widget.
                    int intExtra = intent.getIntExtra("appWidgetId", FreeStyleWidgetView.this.widgetId);
                    if (intExtra == widgetId) {
                        FreeStyleWidgetView.this.setWidgetId(widgetId);
                    }
                }
            }
        };
    }

    public final void initViews(int id) {

        LayoutInflater.from(getContext()).inflate(R.layout.free_style_widget_view_layout, this, true);
        this.shapeView = (ShapeView) findViewById(R.id.free_style_view);
        this.emptyView = (TextView) findViewById(R.id.free_style_guide_tv);
        setWidgetId(id);
    }

    public final void applyAppList(ArrayList arrayList) {
        if (arrayList != null) {
            // Each ComponentKey is wrapped with its list index, so the saved order follows the
            // given list; a null list skips saving but still rebuilds.
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList2.add(new FreeStyleAppInfo(i, (ComponentKey) arrayList.get(i)));
            }
            FreeStyleSettingData.saveSelectedApps(getContext(), widgetId, arrayList2);
        }
        // Both branches end in setWidgetId; initViews inflates the layout first when shapeView is
        // missing.
        if (this.shapeView == null) {
            initViews(widgetId);
        }else {
            setWidgetId(widgetId);
        }
        instance = null;
    }

    public ShapeView.ShapeTemplate getShapeTemplate() {
        return this.shapeTemplate;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The receiver is not exported, so other apps' broadcasts are not delivered; a
            // registration failure is swallowed.
            ContextCompat.registerReceiver(getContext(), this.receiver, new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e){
            
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example after a failed registration, and the catch absorbs it.
            getContext().unregisterReceiver(this.receiver);
        }catch (Exception e){
            
        }
    }

    public void setIsInnerFreeStyle(boolean isInnerFreeStyle) {
        this.isInnerFreeStyle = isInnerFreeStyle;
    }

    public void setShapeTemplate(ShapeView.ShapeTemplate shapeTemplate) {
        this.shapeTemplate = shapeTemplate;
        if (this.shapeTemplate != null) {
            this.shapeTemplate.prepare();
            this.shapeView.setShapeTempalte(this.shapeTemplate);
            // Settings are read only for a positive widget id; otherwise only prepare and
            // setShapeTempalte have run on the template.
            if (this.shapeTemplate != null && this.shapeView != null && this.widgetId > 0) {
                // Per-widget keys are the id followed by a suffix, so widget 12 reads
                // 12free_style_apps_count; the defaults are 10 apps, no titles and icon size 80.
                this.appsCount = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.widgetId + "free_style_apps_count", 10);
                this.showAppTitle = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getBoolean(this.widgetId + "free_style_enable_app_title", false);
                this.appInfos = FreeStyleSettingData.loadSelectedApps(this.widgetId, getContext());
                this.iconSize = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.widgetId + "free_style_icon_size", 80);
                getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(this.widgetId + "free_style_shape_size", 100);
                // Built-in templates get the apps count and the icon size as a scale, so the
                // default 80 becomes 0.8f.
                if (!(this.shapeTemplate instanceof CustomShapeTemplate)) {
                    this.shapeTemplate.setAppsCount(this.appsCount);
                    ((BaseShapeTemplate) this.shapeTemplate).setItemScale(this.iconSize / 100.0f);
                }
                // Every template that reaches this point must be a BaseShapeTemplate. The fixed
                // 0.8 item scale set next applies only to a CustomShapeTemplate, so the icon-size
                // scale applied above is kept for other templates.
                this.shapeTemplate.setApps(this.appInfos);
                this.shapeTemplate.setShowTitle(this.showAppTitle);
                if (this.shapeTemplate instanceof CustomShapeTemplate) {
                    ((BaseShapeTemplate) this.shapeTemplate).setItemScale(0.8f);
                }
                // The shape size scale is fixed at 1.0; refresh applies the new settings and
                // invalidate requests a redraw.
                this.shapeView.setShapeSizeScale(1.0f);
                this.shapeView.refresh();
                this.shapeView.invalidate();
                // Gives the template a back-reference to this view.
                if (this.shapeTemplate instanceof BaseShapeTemplate) {
                    ((BaseShapeTemplate) this.shapeTemplate).widgetView = this;
                }
            }
            // Any non-null template hides the guide text, even when the widget id was not
            // positive.
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon size passed on is 48 dp in pixels, for example 144 px at a density of
                // 3.0.
                int dpToPx = Utilities.dpToPx(48.0f, FreeStyleWidgetView.this.getResources().getDisplayMetrics());
                FreeStyleWidgetView freeStyleWidgetView = FreeStyleWidgetView.this;
                Context context = freeStyleWidgetView.getContext();
                int id = freeStyleWidgetView.widgetId;
                // Opens style selection for this widget id, flagged as a dropped widget.
                Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
                intent.putExtra("appWidgetId", id);
                intent.putExtra("extra_is_drop_widget", true);
                intent.putExtra("extra_desktop_icon_size", dpToPx);
                context.startActivity(intent);
            }
        });
    }

    public void setWidgetId(int id) {
        this.widgetId = id;
        if (!this.isInnerFreeStyle) {
            // The pattern defaults to 100 when nothing is saved for this id.
            int pattern = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(id + "free_style_switch_pattern", 100);
            String config = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getString(id + "free_style_config", "");
            // An empty config, or the literal text null, means no custom style was saved, so the
            // factory pattern is used.
            if (TextUtils.isEmpty(config) || TextUtils.equals(config, "null")) {
                this.shapeTemplate = ShapeTemplateFactory.createShapeTemplate(pattern, getContext());
            }else{
                // A stored config is JSON for a FreeStyleItemBean; it is restored with Gson and
                // wrapped in a CustomShapeTemplate.
                FreeStyleItemBean freeStyleItemBean = (FreeStyleItemBean) new Gson().fromJson(config, new TypeToken<FreeStyleItemBean>() {
                });
                this.shapeTemplate = new CustomShapeTemplate(getContext(), freeStyleItemBean);
            }
        }
        // This also runs for inner widgets, reapplying whatever template was set on them before.
        setShapeTemplate(this.shapeTemplate);
    }
}
