/*
 * Runs one of two background jobs, chosen by mode. Mode 0 deletes the junk selected in a
 * TrashScanFragment's expandable list and rebuilds that list. Any other mode parses an SVG from a
 * stream for an SVGImageView. doInBackground does the file or parse work off the main thread and
 * passes its result to onPostExecute, which updates the fragment or view on the main thread.
 * target is cast by mode, so the mode and the target's type must match. In mode 0, the fragment's
 * lists, expanded flags and static counters are state that both stages read and change.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CacheCleanupTask extends AsyncTask  {
    public final Object target;
    /**
     * Only 0 selects the trash cleanup. Every other value falls to the SVG branch.
     */
    public final int mode;

    public CacheCleanupTask(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override  // android.os.AsyncTask
    public final Object doInBackground(Object[] u) {
        switch(this.mode) {
            case 0: {
                Void[] voidArr = (Void[])u;
                TrashScanFragment trashScanFragment = (TrashScanFragment)this.target;
                // Set before any deletion starts. onPostExecute clears it again.
                trashScanFragment.scanning = true;
                File storageRoot = trashScanFragment.storageRoot;
                ArrayList bigChildren = trashScanFragment.bigChildren;
                ArrayList groupItems = trashScanFragment.groupItems;
                ArrayList extraList = trashScanFragment.extraList;
                ArrayList apkChildren = trashScanFragment.apkChildren;
                ArrayList tempChildren = trashScanFragment.tempChildren;
                ArrayList groupData = trashScanFragment.groupData;
                ArrayList combinedChildren = trashScanFragment.combinedChildren;
                // Group 0 is cleared only when its flag is set. It starts an AsyncWallpaperTask on
                // the scanner with argument 0, then resets the flag, the group's recorded size and
                // its child list.
                if(trashScanFragment.expandableAdapter.expanded[0]) {
                    ScanHelper scanner = trashScanFragment.scanner;
                    String tag = TrashScanFragment.TAG;
                    new AsyncWallpaperTask(scanner).execute(new Long[]{0L});
                    trashScanFragment.expandableAdapter.expanded[0] = false;
                    Map firstGroup = (Map)groupData.get(0);
                    ((GroupInfo)firstGroup.get("group")).size = 0L;
                    ((List)combinedChildren.get(0)).clear();
                }

                // Group 1 has two paths. A set flag runs all four scanResult deletions on the
                // whole group. Otherwise only the checked rows are cleaned.
                if(trashScanFragment.expandableAdapter.expanded[1]) {
                    trashScanFragment.scanResult.deleteThumbnails();
                    trashScanFragment.scanResult.deleteEmptyDirs();
                    trashScanFragment.scanResult.deleteLogs();
                    trashScanFragment.scanResult.deleteTempFiles();
                    trashScanFragment.expandableAdapter.expanded[1] = false;
                    tempChildren.clear();
                    // collectTempItems refills tempChildren, which is then stored back as group
                    // 1's children.
                    trashScanFragment.collectTempItems();
                    combinedChildren.set(1, tempChildren);
                }
                else {
                    int tempChanged = 0;
                    // The row position is passed directly to cleanCategory as the category number.
                    // Row 2 checked means cleanCategory(2).
                    for(int index = 0 ; index < ((List)combinedChildren.get(1)).size() ; ++index) {
                        Map entry = (Map)((List)combinedChildren.get(1)).get(index);
                        if(((OtherCacheEntry)entry.get("temp")).checked) {
                            trashScanFragment.scanResult.cleanCategory(index);
                            tempChanged = 1;
                        }
                    }

                    // The list is rebuilt only if at least one row was cleaned.
                    if(tempChanged != 0) {
                        tempChildren.clear();
                        trashScanFragment.collectTempItems();
                        combinedChildren.set(1, tempChildren);
                    }
                }

                // Group 2 holds APK files. A set flag deletes every file from sortAppList that
                // still exists, then cleans category 5. Otherwise only the checked rows are
                // deleted.
                if(trashScanFragment.expandableAdapter.expanded[2]) {
                    trashScanFragment.expandableAdapter.expanded[2] = false;
                    ArrayList apps = trashScanFragment.scanResult.sortAppList();
                    if(apps != null) {
                        for(ApkMessage apk : (ArrayList<ApkMessage>)apps) {
                            if(apk != null) {
                               File file = new File(apk.apkFilePath);
                               if(file.isFile()) {
                                    // lastPath always holds the name of the latest file removed,
                                    // whichever group it came from.
                                    TrashScanFragment.lastPath = file.getName();
                                    file.delete();
                               }
                            }
                        }
                    }

                    // The APK children are rebuilt only after the category is cleaned, so they
                    // reflect what is left.
                    trashScanFragment.scanResult.cleanCategory(5);
                    apkChildren.clear();
                    trashScanFragment.collectApkItems();
                    combinedChildren.set(2, apkChildren);
                }
                else {
                    // If the checked-rows branch runs, apps must be non-null. Unlike the branch
                    // above, it has no null check.
                    ArrayList apps = trashScanFragment.scanResult.sortAppList();
                    ArrayList removedApps = new ArrayList();
                    boolean apkChanged = false;
                    // Row i is matched to apps.get(i) by position. Rows past the end of apps, or
                    // with null entries, are skipped. For example, with 3 rows and 2 apps, a
                    // checked row 2 does nothing.
                    for(int index = 0 ; index < ((List)combinedChildren.get(2)).size() ; ++index) {
                        if(((OtherCacheEntry)((Map)((List)combinedChildren.get(2)).get(index)).get("apk")).checked) {
                            if(index < apps.size()) {
                                if(apps.get(index) != null) {
                                    File file2= new File(((ApkMessage)apps.get(index)).apkFilePath);
                                    TrashScanFragment.lastPath = file2.getName();
                                    file2.delete();
                                    removedApps.add(((ApkMessage)apps.get(index)));
                                    apkChanged = true;
                                }
                            }
                        }
                    }

                    // Removal happens after the loop so that positions stay aligned with the rows
                    // while matching.
                    apps.removeAll(removedApps);
                    if(apkChanged) {
                        apkChildren.clear();
                        trashScanFragment.collectApkItems();
                        combinedChildren.set(2, apkChildren);
                    }
                }
                // Counts how many per-app groups are fully flagged. Only the code comment below
                // draws on it.
                int goal = 0;
                int bigChanged;
                // Group 3 holds big files. A set flag cleans category 4 as a whole. Otherwise the
                // checked rows are matched to bigFiles by position.
                if(trashScanFragment.expandableAdapter.expanded[3]) {
                    trashScanFragment.expandableAdapter.expanded[3] = false;
                    trashScanFragment.scanResult.cleanCategory(4);
                    bigChanged = 1;
                }
                else {
                    ArrayList removedFiles = new ArrayList();
                    bigChanged = 0;
                    // Row i is matched to bigFiles.get(i). Rows beyond bigFiles' size, or null
                    // entries, are skipped.
                    for(int index = 0 ; index < ((List)combinedChildren.get(3)).size() ; ++index) {
                        if(((OtherCacheEntry)((Map)((List)combinedChildren.get(3)).get(index)).get("big")).checked) {
                            if(index < trashScanFragment.scanResult.bigFiles.size()) {
                                if(trashScanFragment.scanResult.bigFiles.get(index) != null) {
                                    File bigFile = new File(((File)trashScanFragment.scanResult.bigFiles.get(index)).getPath());
                                    if(bigFile.exists()) {
                                            TrashScanFragment.lastPath = bigFile.getName();
                                            bigFile.delete();
                                    }

                                    // Recorded even when the file was already gone, so the stale
                                    // entry still leaves bigFiles and counts as a change.
                                    removedFiles.add((File)trashScanFragment.scanResult.bigFiles.get(index));
                                    bigChanged = 1;
                                }
                            }
                        }
                    }

                    // Removing after the loop keeps indexes aligned with rows during matching.
                    // Removing inside the loop would shift later entries.
                    trashScanFragment.scanResult.bigFiles.removeAll(removedFiles);
                }

                // bigChanged is always 1 when the whole group was flagged. It is 1 in the
                // checked-rows path only if a row matched.
                if(bigChanged != 0) {
                    bigChildren.clear();
                    trashScanFragment.collectBigFiles();
                    combinedChildren.set(3, bigChildren);
                }

                // These two lists collect the fully flagged per-app groups. onPostExecute removes
                // those same objects from combinedChildren and groupData.
                extraList.clear();
                groupItems.clear();
                // Groups from index 4 on hold the per-app caches.
                for(int curr = 4; curr < trashScanFragment.expandableAdapter.expanded.length; ++curr) {
                    // A fully flagged group deletes every child's file that exists, lowers
                    // appCacheSize by each size, and is queued for removal as a whole.
                    if(curr < trashScanFragment.expandableAdapter.expanded.length && trashScanFragment.expandableAdapter.expanded[curr]) {
                        if(curr < combinedChildren.size() && curr < groupData.size()) {
                            extraList.add((List)combinedChildren.get(curr));
                            groupItems.add((Map)groupData.get(curr));
                            List entries = (List)combinedChildren.get(curr);
                            if(entries != null) {
                                for(Map entry : (List<Map>)entries) {
                                    // relativePath is appended to the root's path string with no
                                    // separator added. For example, root /sdcard and /a/cache give
                                    // /sdcard/a/cache.
                                    File cacheFile = new File(storageRoot + ((OtherCacheEntry)entry.get("otherCache")).file.relativePath);
                                    if(cacheFile.exists()) {
                                        FileUtils.deleteFile(cacheFile);
                                        TrashScanFragment.lastPath = ((OtherCacheEntry)entry.get("otherCache")).file.fileName;
                                        TrashScanFragment.appCacheSize -= ((OtherCacheEntry)entry.get("otherCache")).file.size;
                                    }
                                }
                            }

                            ++goal;
                        }
                    }
                    else {
                        // A partly flagged group deletes only its checked children. It subtracts
                        // their sizes and drops their rows once the loop ends.
                        ArrayList removedEntries = new ArrayList();
                        if(curr < combinedChildren.size() && curr < groupData.size()) {
                            for(int entryIndex = 0; entryIndex < ((List)combinedChildren.get(curr)).size(); ++entryIndex) {
                                // The size is reread and written back on every row, so it falls by
                                // each checked child in turn. For example, 500 with checked
                                // children of 100 and 50 ends at 350.
                                long groupSize = ((GroupInfo)((Map)groupData.get(curr)).get("group")).size;
                                if(((OtherCacheEntry)((Map)((List)combinedChildren.get(curr)).get(entryIndex)).get("otherCache")).checked) {
                                    File cacheFile = new File(storageRoot + ((OtherCacheEntry)((Map)((List)combinedChildren.get(curr)).get(entryIndex)).get("otherCache")).file.relativePath);
                                    // Here the file is deleted without an exists check, and
                                    // lastPath takes the label rather than the file name.
                                    FileUtils.deleteFile(cacheFile);
                                    TrashScanFragment.lastPath = (((OtherCacheEntry)((Map)((List)combinedChildren.get(curr)).get(entryIndex)).get("otherCache")).file.label);
                                    groupSize -= ((OtherCacheEntry)((Map)((List)combinedChildren.get(curr)).get(entryIndex)).get("otherCache")).file.size;
                                    TrashScanFragment.appCacheSize -= ((OtherCacheEntry)((Map)((List)combinedChildren.get(curr)).get(entryIndex)).get("otherCache")).file.size;
                                    removedEntries.add((Map)((List)combinedChildren.get(curr)).get(entryIndex));
                                }

                                ((GroupInfo)((Map)groupData.get(curr)).get("group")).size = groupSize;
                            }

                            ((List)combinedChildren.get(curr)).removeAll(removedEntries);
                        }
                    }
                }

                // Groups are removed in onPostExecute, on the main thread. expanded is then replaced by an
                // all-false array that is goal shorter: length 10 with 2 groups removed gives 8.
                // This reads cleanedSize before onPostExecute resets it to 0.
                trashScanFragment.startTime += TrashScanFragment.cleanedSize;
                return null;
            }
            default: {
                // The SVG branch expects an array whose first element is the stream to parse.
                InputStream[] inputStreamArr = (InputStream[]) u;

                SVG svgDocument = null;
                try {
                    try {
                        InputStream inputStream = inputStreamArr[0];

                        // A parse error is only logged, so null is returned.
                        svgDocument = SVG.getFromInputStream(inputStream);
                    } catch (SVGParseException e) {
                        Log.e("SVGImageView", "Parse error loading URI: " + e.getMessage());
                    }
                } finally {
                    // The stream is closed whether parsing succeeded or failed. A failure to close
                    // is ignored.
                    try {
                        inputStreamArr[0].close();
                    } catch (IOException e2) {
                    }
                }

                return svgDocument;
            }
        }
    }

    @Override  // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch(this.mode) {
            case 0: {
                Void voidResult = (Void)result;
                TrashScanFragment lastStashFile = (TrashScanFragment)this.target;
                // The toast needs the host activity and resources, so it is shown only while the
                // fragment is attached.
                boolean added = lastStashFile.isAdded();
                if(added) {
                    FragmentActivity activity = lastStashFile.getActivity();
                    // The message is this resource string followed directly by cleanedSize
                    // formatted by FileUtils.
                    String message = lastStashFile.getResources().getString(2131952707);
                    String cleaned = FileUtils.formatSize(TrashScanFragment.cleanedSize);
                    ToastHelper.makeText(activity, message + cleaned).show();
                }
                // Reset after display, so each run reports only its own total. This happens even
                // when no toast was shown.
                TrashScanFragment.cleanedSize = 0L;
                lastStashFile.scanning = false;
                // Records the trash_state flag as true in the preferences, applied asynchronously.
                lastStashFile.editor.putBoolean("trash_state", true);
                lastStashFile.editor.apply();
                // Removes the groups queued in doInBackground. This relies on them being the same
                // objects still held in both lists.
                lastStashFile.groupData.removeAll(lastStashFile.groupItems);
                lastStashFile.combinedChildren.removeAll(lastStashFile.extraList);
                lastStashFile.expandableAdapter.expanded = new boolean[lastStashFile.expandableAdapter.expanded.length - lastStashFile.groupItems.size()];
                // The adapter is pointed at the trimmed list before being told to redraw.
                lastStashFile.expandableAdapter.items = lastStashFile.combinedChildren;
                lastStashFile.expandableAdapter.notifyDataSetChanged();
                // Allows the clean button to be pressed again once the run has finished.
                lastStashFile.cleanButton.setClickable(true);
                super.onPostExecute(voidResult);
                return;
            }
            default: {
                SVG svgDocument = (SVG) result;
                SVGImageView svgImageView = (SVGImageView) this.target;
                // the view keeps the document and renders it; a null document leaves it as it is
                if (svgDocument != null) {
                    svgImageView.setSVG(svgDocument);
                }
                return;
            }
        }
    }
}
