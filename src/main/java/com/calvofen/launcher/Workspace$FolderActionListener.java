/*
 * Handles the actions picked from a folder icon's quick-action menu. Codes 121, 122 and 127 expand
 * the folder with modes 0, 1 and 4, 123 collapses it, and 125 opens a two-tab dialog for choosing
 * the folder's expanded background or shape. For 125 it builds parallel lists of preview images
 * and settings, hands them to a background grid adapter and a shape grid adapter, and places the
 * two grids as pages of a ViewPager2 tied to a TabLayout. Both adapters receive the dialog so that
 * a pick can dismiss it.
 */
package com.calvofen.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvofen.launcher.slidingmenu.BaseActivity;
import com.calvofen.launcher.widget.QuickAction;
import com.calvofen.launcher.widget.QuickAction$onActionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import unnamed.AlertDialogBuilder;
import unnamed.NumberUtils;
import unnamed.CommonUtils;
import unnamed.DialogParams;
import unnamed.LoadingDialog;
import unnamed.WorkspaceLongClickListener;

final class Workspace$FolderActionListener implements QuickAction$onActionListener {
    final Workspace workspace;
    final FolderIcon folderIcon;

    public Workspace$FolderActionListener(Workspace workspace, FolderIcon folderIcon) {
        this.workspace = workspace;
        this.folderIcon = folderIcon;
    }

    @Override // com.calvofen.launcher.widget.QuickAction$onActionListener
    public final void onActionClick(QuickAction quickAction, int i) {
        switch (i) {
            case 121:
                folderIcon.expandFolder(0);
                return;
            case 122:
                folderIcon.expandFolder(1);
                return;
            case 123:
                folderIcon.collapseFolder();
                return;
            // Codes 124 and 126, and any code not listed, fall through to a plain return, so they
            // do nothing here.
            case 124:
            case 126:
            default:
                return;
            case 125:
                BaseActivity baseActivity = workspace.mLauncher;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(baseActivity, 2132017540);
                // Inflated against the workspace for layout params but not attached to it; the
                // view reaches the dialog only through setView below.
                View dialogView = LayoutInflater.from(((DialogParams) alertDialogBuilder.params).context).inflate(2131558662, workspace, false);
                TabLayout tabLayout = (TabLayout) dialogView.findViewById(2131363789);
                ViewPager2 viewPager2 = (ViewPager2) dialogView.findViewById(2131364063);
                // The four background lists are parallel: FolderBgAdapter and its click listener
                // read bgList, folderBg, folderBgLayer and bgClip with the same position, so an
                // entry added to one must go at the same index in each of the others.
                ArrayList bgList = new ArrayList();
                ArrayList folderBg = new ArrayList();
                ArrayList folderBgLayer = new ArrayList();
                ArrayList bgClip = new ArrayList();
                NumberUtils.addResourceIds(2131230993, bgList, 2131230953, 2131230960, 2131230961);
                NumberUtils.addResourceIds(2131230964, bgList, 2131230967, 2131230970, 2131230973);
                NumberUtils.addResourceIds(2131230976, bgList, 2131230979, 2131230954, 2131230957);
                CommonUtils.addAllStrings(folderBg, "", "big_folder_expand_bg_1", "big_folder_expand_bg_2", "big_folder_expand_bg_3");
                CommonUtils.addAllStrings(folderBg, "big_folder_expand_bg_4", "big_folder_expand_bg_5", "big_folder_expand_bg_6", "big_folder_expand_bg_7");
                CommonUtils.addAllStrings(folderBg, "big_folder_expand_bg_8", "big_folder_expand_bg_9", "big_folder_expand_bg_10", "big_folder_expand_bg_11");
                // Entries 0 to 2 are empty arrays, so those positions draw one bitmap from bgList;
                // entries 3 to 11 each hold two layer ids that are decoded and passed as a list
                // instead.
                folderBgLayer.add(new Integer[0]);
                folderBgLayer.add(new Integer[0]);
                folderBgLayer.add(new Integer[0]);
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230962), Integer.valueOf(2131230963)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230965), Integer.valueOf(2131230966)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230968), Integer.valueOf(2131230969)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230971), Integer.valueOf(2131230972)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230974), Integer.valueOf(2131230975)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230977), Integer.valueOf(2131230978)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230980), Integer.valueOf(2131230981)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230955), Integer.valueOf(2131230956)});
                folderBgLayer.add(new Integer[]{Integer.valueOf(2131230958), Integer.valueOf(2131230959)});
                NumberUtils.addResourceIds(0, bgClip, 2131230982, 2131230985, 2131230986);
                NumberUtils.addResourceIds(2131230987, bgClip, 2131230988, 2131230989, 2131230990);
                bgClip.add(Integer.valueOf(2131230991));
                bgClip.add(Integer.valueOf(2131230992));
                bgClip.add(Integer.valueOf(2131230983));
                bgClip.add(Integer.valueOf(2131230984));
                // shapeList holds the preview images and shapes the matching names passed to
                // IconUtils.shapeFromName; both are read with the same position, so their orders
                // must match.
                ArrayList shapeList = new ArrayList();
                ArrayList shapes = new ArrayList();
                NumberUtils.addResourceIds(2131231901, shapeList, 2131231745, 2131231884, 2131231883);
                NumberUtils.addResourceIds(2131231816, shapeList, 2131231897, 2131231860, 2131231813);
                NumberUtils.addResourceIds(2131231890, shapeList, 2131231870, 2131231866, 2131231856);
                NumberUtils.addResourceIds(2131231791, shapeList, 2131231797, 2131231807, 2131231810);
                shapeList.add(Integer.valueOf(2131231750));
                shapeList.add(Integer.valueOf(2131231756));
                shapes.add("none");
                CommonUtils.addAllStrings(shapes, "ios_roundsq", "squircle", "square", "circle");
                CommonUtils.addAllStrings(shapes, "teardrop", "hexagon", "amber", "stamp");
                CommonUtils.addAllStrings(shapes, "octagon", "lemon", "heart", "shape3");
                CommonUtils.addAllStrings(shapes, "shape5", "shape8", "shape9", "shape10");
                shapes.add("shape12");
                alertDialogBuilder.setView(dialogView);
                LoadingDialog dialog = alertDialogBuilder.create();
                // Shows the dialog so a background or shape can be picked.
                dialog.show();
                Window window = dialog.getWindow();
                DeviceProfile deviceProfile = baseActivity.deviceProfile;
                // The layout is set after show(); -2 is WRAP_CONTENT, so the height follows the
                // content while the width spans the device profile's available width.
                window.setLayout(deviceProfile.availableWidthPx, -2);
                View decorView = window.getDecorView();
                int availableWidthPx = deviceProfile.availableWidthPx;
                // Cell sizes are 28% of the inner width for the 3-column background grid and 21%
                // for the 4-column shape grid, leaving the rest for spacing; for example 1080 px
                // with no decor padding gives 302 and 226 after truncation.
                int bgChildWidth = (int) ((availableWidthPx - decorView.getPaddingLeft() - decorView.getPaddingRight()) * 0.28f);
                int shapeChildWidth = (int) ((availableWidthPx - decorView.getPaddingLeft() - decorView.getPaddingRight()) * 0.21f);
                RecyclerView recyclerView = new RecyclerView(baseActivity);
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // Vertical grid (orientation 1) with 3 spans, not reversed.
                recyclerView.setLayoutManager(new GridLayoutManager(baseActivity, 3, 1, false));
                // 2 is OVER_SCROLL_NEVER, so the grid shows no overscroll glow.
                recyclerView.setOverScrollMode(2);
                // Adding the item decoration is posted to the workspace's queue with no delay, so
                // it runs after this click handler returns rather than inside it.
                workspace.postDelayed(new ItemDecorationAddRunnable(workspace, recyclerView, bgChildWidth, bgList), 0);
                // The adapter gets the folder icon that a pick changes and the dialog that a pick
                // dismisses.
                recyclerView.setAdapter(new Workspace$FolderBgAdapter(workspace, bgChildWidth, bgList, folderIcon, folderBg, folderBgLayer, bgClip, dialog));
                RecyclerView recyclerView2 = new RecyclerView(baseActivity);
                recyclerView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // The shape grid uses 4 spans, matching its smaller 21% cell size.
                recyclerView2.setLayoutManager(new GridLayoutManager(baseActivity, 4, 1, false));
                recyclerView2.setOverScrollMode(2);
                workspace.postDelayed(new ItemDecorationAddAltRunnable(workspace, recyclerView2, shapeChildWidth, shapeList), 0);
                recyclerView2.setAdapter(new Workspace$FolderShapeAdapter(workspace, shapeChildWidth, shapeList, folderIcon, shapes, dialog));
                // Both grids are built up front and handed over as ready pages; page 0 is the
                // background grid and page 1 the shape grid, the same order the tab labels use.
                ArrayList pages = new ArrayList();
                pages.add(recyclerView);
                pages.add(recyclerView2);
                viewPager2.setAdapter(new Workspace$PrebuiltPagesAdapter(pages));
                // TabMediator and its helpers are TabLayoutMediator under other names. Tab 0
                // names the backgrounds, tab 1 the shapes.
                new TabLayoutMediator(tabLayout, viewPager2, (tab, position) ->
                        tab.setText(position == 0 ? R.string.folder_bg_tab : R.string.folder_shape_tab)).attach();
                // TabLayout's first child holds the tab views; this runs after attach(), which
                // creates the tabs, so each of them exists here and gets a
                // WorkspaceLongClickListener.
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                for (int j = 0; j < tabStrip.getChildCount(); j++) {
                    tabStrip.getChildAt(j).setOnLongClickListener(new WorkspaceLongClickListener());
                }
                return;
            case 127:
                folderIcon.expandFolder(4);
                return;
        }
    }

    /**
     * Type clicks are ignored by this listener.
     */
    @Override // com.calvofen.launcher.widget.QuickAction$onActionListener
    public final void onTypeClick(QuickAction quickAction, String str) {
    }
}
