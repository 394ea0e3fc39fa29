/*
 * Hosts a photo-frame widget: binding an id creates a FrameRahmenWidget for that id and adds it as
 * a child. When that child reports a size change, the listener asks the launcher's drag layer to
 * show a resize frame around this view's parent. This happens only when the context is a Launcher
 * and both the workspace and the drag layer exist.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.midelor.photoframe.FrameRahmenWidget;
import com.weather.widget.LauncherLOWidgetHostView;

public class PhotoFrameWrapView extends LauncherLOWidgetHostView {

    private FrameRahmenWidget frameRahmenWidget;

    public PhotoFrameWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoFrameWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getTitle() {
        return getContext().getResources().getString(R.string.detail_subject_appwidget_name_photoframe);
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        // The base binding runs before the frame child is created for the same id.
        super.setAppWidget(appWidgetId);
        frameRahmenWidget = new FrameRahmenWidget(getContext(), appWidgetId);
        addView(frameRahmenWidget);

        frameRahmenWidget.setResizeListener(new FrameRahmenWidget.ResizeListener() {
            @Override
            public void sizeChange() {
                if (getContext() instanceof Launcher) {
                    Workspace workspace = ((Launcher) getContext()).getWorkspace();
                    DragLayer dragLayer = ((Launcher) getContext()).getDragLayer();
                    if (dragLayer != null && workspace != null) {
                        // The cell layout comes from the page currently on screen, not from the
                        // widget's own position.
                        CellLayout cellLayout = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
                        // The parent is cast, so this view must sit directly inside a
                        // LauncherLOWidgetHostView.
                        dragLayer.addResizeFrame((LauncherLOWidgetHostView) PhotoFrameWrapView.this.getParent(), cellLayout);
                    }
                }
            }
        });
    }
}
