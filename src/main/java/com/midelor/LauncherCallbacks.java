package com.midelor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Hooks through which a host extends launcher behaviour: clicks, drags, search, workspace queries
 * and lifecycle events.
 */
public interface LauncherCallbacks {
    /**
     * Adds the global drop targets.
     */
    void addDropTarget();

    /**
     * Removes the global drop targets.
     */
    void removeDropTarget();

    /**
     * Saves the current state in given Bundle
     *
     * @param outState outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Starts the activity corresponding to the provided view.
     *
     * @param v The view of the applicationInfo object.
     */
    boolean startActivitySafely(View v, Intent intent, Object tag);

    /**
     * Adds the given items to the workspace.
     */
    void multiAddItemToWorkspace(ArrayList<ItemInfo> items);

    /**
     * Adds the given folders to the workspace.
     *
     * @param funfoldersInfo funfoldersInfo
     */
    void multiAddFolderToWorkspace(final ArrayList<ItemInfo> funfoldersInfo);

    /**
     * Handle the action clicking on the widgets button in the AllApps bar.
     *
     * @param v view
     */
    void onClickAddWidgetButton(View v);

    /**
     * Handle the action clicking on the All Apps button.
     *
     * @param v view
     */
    void onClickAllAppsButton(View v);

    /**
     * Handle the action clicking on callbacks button view
     *
     * @param v view
     */
    void onClickCallback(View v);

    /**
     * Handle the action clicking on a folder icon view
     *
     * @param v view
     */
    void onClickFolderIcon(View v);

    /**
     * Handle the action clicking on the Settings button view
     *
     * @param v view
     */
    void onClickSettingsButton(View v);

    void onClickWallpaperPicker(View v);

    void onLongClickCallback(View v);

    /**
     * Indicates that alternative wallpaper gestures have begun
     */
    void onInteractionBegin();

    /**
     * Indicates that alternative wallpaper gestures have ended
     */
    void onInteractionEnd();

    /**
     * Called when a drag starts from the given view.
     *
     * @param dragView the view being dragged
     */
    void onDragStarted(View dragView);

    /**
     * Return whether we have a custom content to the left of the workspace.
     */
    boolean hasCustomContentToLeft();

    /**
     * Called if there is no custom content or the custom page is not displayed
     * to populate the window.
     */
    void populateCustomContentContainer();

    /**
     * Handle the action clicking on an app shortcut.
     *
     * @param v view
     */
    void onClickAppShortcut(View v);

    /**
     * Determines if wallpaper dimensions should be overridden.
     */
    boolean overrideWallpaperDimensions();

    /**
     * Determines if a launcher overlay is present.
     */
    boolean hasLauncherOverlay();

    /**
     * Determines if these callbacks provide the search.
     */
    boolean providesSearch();

    /**
     * Starts a search
     *
     * @param prefilledQuery The text to prefill in the assistance UI when assistance is invoked.
     * @param focused        Indicates that the assistance UI should be focused.
     * @param extras         Additional information to pass to assistance UI when it is invoked.
     * @param sourceBounds   Where the search bar is on the screen.
     * @return If search was successfully started.
     */
    boolean startSearch(String prefilledQuery, boolean focused, Bundle extras, Rect sourceBounds);

    /**
     * Returns true to prevent default animation on the first run of the activity
     */
    boolean hasDismissableIntroScreen();

    /**
     * The view to display on the first run.
     */
    View getIntroScreen();

    /**
     * Called when workspace locked state is changed.
     */
    void onWorkspaceLockedChanged();

    /**
     * Whether to move to the default screen on a home intent.
     */
    boolean shouldMoveToDefaultScreenOnHomeIntent();

    boolean isInstallPaidApk();

    void startPrimeActivity();

    /**
     * This and the next lifecycle methods share names and arguments with the Activity callbacks.
     */
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void openSetting();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onPostCreate(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    /**
     * Same arguments as Activity.onActivityResult: request code, result code and result data.
     */
    void onActivityResult(int requestCode, int resultCode,
                          Intent data);

    boolean onPrepareOptionsMenu(Menu menu);

    /**
     * Same parameters as Activity.dump: line prefix, file descriptor, output writer and arguments.
     */
    void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args);

    void onPageSwitch(View page, int currentPage);

    void bindAllApplications(ArrayList<AppInfo> apps);

    void onLauncherProviderChange();

    // Called after binding all items.
    void finishBindingItems();

    /**
     * Takes a trim level, as in ComponentCallbacks2.onTrimMemory.
     */
    void onTrimMemory(int level);

    /**
     * Same argument as Activity.onWindowFocusChanged: true when the window gains focus.
     */
    void onWindowFocusChanged(boolean hasFocus);

    void handleBackPressed();

    Intent getFirstRunActivity();

    int getWorkspaceCurrent();

    int getWorkspaceCount();

    boolean hasFirstRunActivity();

    void beginDragShared(View v);

    void onHomeIntent();

    IconCache getIconCache();

    void showWorkspace(boolean b);

    void hideApps();

    void startVoice();

}
