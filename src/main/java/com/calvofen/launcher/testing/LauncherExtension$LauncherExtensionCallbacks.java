/*
 * Implements the launcher callback interface with mostly empty hooks and fixed answers. Two fields
 * link it to its host: LauncherExtension.onCreate fills mLauncher and mLauncherOverlay before
 * passing this object to setLauncherCallbacks, and hideApps and handleBackPressed rely on both
 * being set. Three queries answer true: an overlay exists, search is provided, and a home intent
 * moves to the default screen. The other queries answer false, zero or null.
 */
package com.calvofen.launcher.testing;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.calvofen.launcher.HideAppsShowActivity;
import com.calvofen.launcher.Launcher;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.LauncherCallbacks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class LauncherExtension$LauncherExtensionCallbacks implements LauncherCallbacks {
    /**
     * Created together with these callbacks in LauncherExtension.onCreate; handleBackPressed
     * dereferences it.
     */
    LauncherExtension$LauncherExtensionCallbacks$LauncherExtensionOverlay mLauncherOverlay;
    /** The launcher these callbacks serve, set by LauncherExtension.onCreate. */
    Launcher mLauncher;
    /**
     * This hook and the other lifecycle hooks here are empty, so these callbacks save, restore or
     * release no state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final boolean startSearch(String initialQuery,
                                     boolean selectInitialQuery, Bundle appSearchData, Rect sourceBounds) {
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final void onTrimMemory(int level) {

    }

    @Override
    public final void bindAllApplications(ArrayList<AppInfo> apps) {

    }

    /**
     * Reports zero workspaces, and getWorkspaceCurrent reports index zero, whatever the launcher
     * holds.
     */
    @Override
    public final int getWorkspaceCount() {
        return 0;
    }

    @Override
    public final int getWorkspaceCurrent() {
        return 0;
    }

    @Override
    public final void multiAddItemToWorkspace(ArrayList list) {

    }

    @Override
    public final void multiAddFolderToWorkspace(ArrayList list) {

    }

    @Override
    public final void finishBindingItems() {

    }

    @Override
    public final void onPageSwitch(View newPage, int newPageIndex) {

    }

    @Override
    public final boolean hasCustomContentToLeft() {
        return false;
    }

    @Override
    public final void populateCustomContentContainer() {

    }

    /**
     * Supplies no intro view; hasDismissableIntroScreen likewise answers false.
     */
    @Override
    public final View getIntroScreen() {
        return null;
    }

    @Override
    public final void showWorkspace(boolean animated) {

    }

    @Override
    public final void onWorkspaceLockedChanged() {

    }

    @Override
    public final void onLauncherProviderChange() {

    }

    @Override
    public final void onDragStarted(View dragView) {

    }

    @Override
    public final void beginDragShared(View child) {

    }

    @Override
    public final void addDropTarget() {

    }

    @Override
    public final void removeDropTarget() {

    }

    @Override
    public final void onInteractionBegin() {

    }

    @Override
    public final void onInteractionEnd() {

    }

    @Override
    public final void onClickWallpaperPicker(View v) {

    }

    @Override
    public final void onClickAddWidgetButton(View v) {

    }

    @Override
    public final void onClickSettingsButton(View v) {

    }

    @Override
    public final void onClickAppShortcut(View v) {

    }

    @Override
    public final void onClickFolderIcon(View v) {

    }

    @Override
    public final void onClickAllAppsButton(View v) {

    }

    @Override
    public final void onClickCallback(View v) {

    }

    @Override
    public final void onLongClickCallback(View v) {

    }

    /**
     * Writes nothing to the PrintWriter.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args) {

    }

    @Override
    public final void onHomeIntent() {

    }

    /**
     * Answers false for every view and intent and starts nothing.
     */
    @Override
    public final boolean startActivitySafely(View v, Intent intent, Object tag) {
        return false;
    }

    @Override
    public final boolean overrideWallpaperDimensions() {
        return false;
    }

    /**
     * One of three methods here that return true, along with providesSearch and
     * hasLauncherOverlay.
     */
    @Override
    public final boolean shouldMoveToDefaultScreenOnHomeIntent() {
        return true;
    }

    @Override
    public final boolean isInstallPaidApk() {
        return false;
    }

    @Override
    public final boolean providesSearch() {
        return true;
    }

    @Override
    public final void openSetting() {

    }

    @Override
    public final void startPrimeActivity() {

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Needs mLauncher, which LauncherExtension.onCreate sets before registering; the launcher also
     * serves as the Context for the explicit Intent.
     */
    @Override
    public final void hideApps() {
        // The drawer's hide-apps item opens the hidden-apps screen (HideAppsShowActivity).
        mLauncher.startActivity(new Intent(mLauncher, HideAppsShowActivity.class));
    }

    /**
     * Null here matches hasFirstRunActivity answering false.
     */
    @Override
    public final Intent getFirstRunActivity() {
        return null;
    }

    @Override
    public final boolean hasFirstRunActivity() {
        return false;
    }

    @Override
    public final boolean hasDismissableIntroScreen() {
        return false;
    }

    /**
     * Supplies no icon cache of its own.
     */
    @Override
    public final IconCache getIconCache() {
        return null;
    }

    /**
     * Reports that an overlay is present; the matching overlay object is the one stored in
     * mLauncherOverlay.
     */
    @Override
    public final boolean hasLauncherOverlay() {
        return true;
    }

    /**
     * Only dereferences mLauncherOverlay, so the call throws NullPointerException if the overlay
     * was never assigned, and does nothing more.
     */
    @Override
    public final void handleBackPressed() {
        mLauncherOverlay.getClass();
    }

    @Override
    public final void startVoice() {

    }
}
