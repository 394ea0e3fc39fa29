/*
 * Finds and removes junk files. scanDirectory walks a tree recursively, filing entries into temp,
 * log, APK, big-file and empty-directory lists with counts and byte sizes; scanThumbnails does the
 * same for DCIM/.thumbnails under a root. Both report progress through static TrashScanFragment
 * fields and add items only while scanning is true. cleanCategory later deletes one category by
 * index, and sortAppList orders the APK entries. The lists, packageManager and installedApps have
 * no initializer here and must be assigned before a scan.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class JunkScanner {
    
    /**
     * Index 0 is logs, 1 empty directories, 2 thumbnails, 3 temp files, 4 big files; 5 only
     * empties the APK list and deletes nothing; any other value does nothing.
     */
    public final void cleanCategory(final int n) {
        if (n == 0) {
            deleteLogs();
        } else if (n == 1) {
            deleteEmptyDirs();
        }
        else {
            if (n == 2) {
                deleteThumbnails();
                return;
            }
            if (n == 3) {
                deleteTempFiles();
                return;
            }
            if (n == 4) {
                // Only existing regular files are deleted, and the list is then cleared.
                for (final File file : (ArrayList<File>) bigFiles) {
                    if (file.isFile() && file.exists()) {
                        TrashScanFragment.lastPath = file.getName();
                        file.delete();
                    }
                }
                bigFiles.clear();
                return;
            }
            if (n == 5) {
                apkItems.clear();
            }
        }
    }
    
    /**
     * Each recorded directory is swapped for the one getTopParent climbs to; File.delete removes a
     * directory only when it is empty, so a non-empty ancestor stays.
     */
    public final void deleteEmptyDirs() {
        final Iterator iterator = emptyDirs.iterator();
        while (iterator.hasNext()) {
            final File file = (File) iterator.next();
            if (file != null) {
                final File topParent = getTopParent(file);
                TrashScanFragment.lastPath = topParent.getName();
                topParent.delete();
            }
        }
        emptyDirCount = 0;
        emptyDirSize = 0L;
    }
    
    public final void deleteLogs() {
        final Iterator iterator = logFiles.iterator();
        while (iterator.hasNext()) {
            final File file = (File) iterator.next();
            if (file != null) {
                // lastPath receives each name just before its delete, exposing progress to
                // TrashScanFragment.
                TrashScanFragment.lastPath = file.getName();
                file.delete();
            }
        }
        logCount = 0;
        logSize = 0L;
    }
    
    public final void deleteThumbnails() {
        final Iterator iterator = thumbnails.iterator();
        while (iterator.hasNext()) {
            final File file = (File) iterator.next();
            if (file != null) {
                TrashScanFragment.lastPath = file.getName();
                file.delete();
            }
        }
        thumbnailCount = 0;
        thumbnailSize = 0L;
    }
    
    public final void deleteTempFiles() {
        final Iterator iterator = tempFiles.iterator();
        while (iterator.hasNext()) {
            final File file = (File) iterator.next();
            if (file != null) {
                TrashScanFragment.lastPath = file.getName();
                file.delete();
            }
        }
        tempCount = 0;
        tempSize = 0L;
    }
    
    /**
     * Installed entries come first, each group sorted by size descending, and apkItems itself is
     * refilled and returned: installed 5 MB and 12 MB plus an uninstalled 3 MB give 12, 5, 3.
     */
    public final ArrayList sortAppList() {
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        for (final ApkMessage apkMessage : (ArrayList<ApkMessage>) this.apkItems) {
            if (apkMessage.installed) {
                list.add(apkMessage);
            }
            else {
                list2.add(apkMessage);
            }
        }
        // merged SortComparator kind 22: larger items first
        Collections.sort(list, (left, right) -> (int) (((SizedItem) right).size - ((SizedItem) left).size));
        // merged SortComparator kind 22
        Collections.sort(list2, (left, right) -> (int) (((SizedItem) right).size - ((SizedItem) left).size));
        this.apkItems.clear();
        this.apkItems.addAll(list);
        this.apkItems.addAll(list2);
        return this.apkItems;
    }
    
    /**
     * Reads only files directly inside root/DCIM/.thumbnails; length is the root path's size, so
     * labels show paths relative to the root.
     */
    public final void scanThumbnails(final File file) {
        final File file2 = new File(file.getAbsolutePath() + "/DCIM/.thumbnails");
        final int length = file.getAbsolutePath().length();
        if (file2.isDirectory() && file2.length() > 0L) {
            final File[] listFiles = file2.listFiles();
            if (listFiles != null) {
                final File[] array = listFiles;
                for (int count = array.length, i = 0; i < count; ++i) {
                    final File file3 = array[i];
                    if (file3.isFile() && this.scanning) {
                        thumbnails.add(file3);
                        ++thumbnailCount;
                        thumbnailSize += file3.length();
                        TrashScanFragment.tempSize += file3.length();
                        TrashScanFragment.currentLabel = file3.getAbsolutePath().substring(length, file3.getAbsolutePath().length());
                    }
                }
            }
        }
    }
    
    /**
     * Climbs while the parent's length() is exactly 1 and returns the last file whose parent did
     * not match, or the file itself.
     */
    public static File getTopParent(final File file) {
        final File parentFile = file.getParentFile();
        if (parentFile.length() == 1L) {
            return getTopParent(parentFile);
        }
        return file;
    }
    
    public final void scanDirectory(final File file) {
        if (file.isDirectory()) {
            if (this.scanning) {
                // The label cuts the first rootPrefixLength characters; if that is 0,
                // TrashScanFragment.progress is the cut; if both are 0 the label is unchanged.
                if (this.rootPrefixLength > 0) {
                    TrashScanFragment.currentLabel = file.getAbsolutePath().substring(this.rootPrefixLength, file.getAbsolutePath().length());
                }
                else if (TrashScanFragment.progress > 0) {
                    TrashScanFragment.currentLabel = file.getAbsolutePath().substring(TrashScanFragment.progress, file.getAbsolutePath().length());
                }
                final File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    // A directory listing no entries is recorded as empty with its own length()
                    // and not descended; a null listing, as on an I/O error, is skipped.
                    if (listFiles.length == 0) {
                        if (this.scanning) {
                            TrashScanFragment.tempSize += file.length();
                            this.emptyDirs.add(file);
                            ++this.emptyDirCount;
                            this.emptyDirSize += file.length();
                        }
                        return;
                    }
                    final File[] array = listFiles;
                    for (int i = 0; i < array.length; ++i) {
                        this.lowerName = array[i].getName().toLowerCase();
                        // Files larger than 10 MiB count as big files
                        if (array[i].isFile() && array[i].length() > 10485760L && !this.lowerName.endsWith(".tmp") && !this.lowerName.endsWith(".log") && !this.lowerName.endsWith(".apk") && !this.lowerName.endsWith(".thumbnails") && !this.lowerName.startsWith(".thumb") && this.scanning) {
                            TrashScanFragment.bigFileSize += array[i].length();
                            this.bigFiles.add(array[i]);
                            array[i].length();
                        }
                        // Branches are exclusive in the order .tmp, .log, .apk; names that are
                        // exactly .tmp or .log are skipped.
                        if (array[i].getName().toLowerCase().endsWith(".tmp")) {
                            if (!array[i].getName().equals(".tmp")) {
                                if (this.scanning) {
                                    this.tempFiles.add(array[i]);
                                    ++this.tempCount;
                                    this.tempSize += array[i].length();
                                    TrashScanFragment.tempSize += array[i].length();
                                }
                            }
                        }
                        else if (array[i].getName().toLowerCase().endsWith(".log")) {
                            if (!array[i].getName().equals(".log")) {
                                if (this.scanning) {
                                    this.logFiles.add(array[i]);
                                    ++this.logCount;
                                    this.logSize += array[i].length();
                                    TrashScanFragment.tempSize += array[i].length();
                                }
                            }
                        }
                        else if (array[i].getName().toLowerCase().endsWith(".apk") && this.scanning) {
                            final String absolutePath = array[i].getAbsolutePath();
                            final PackageInfo packageArchiveInfo = this.packageManager.getPackageArchiveInfo(absolutePath, 1);
                            if (packageArchiveInfo != null) {
                                // Pointing publicSourceDir at the archive lets the label and icon
                                // be loaded from an uninstalled APK; archives that cannot be
                                // parsed return null and are ignored.
                                packageArchiveInfo.applicationInfo.publicSourceDir = absolutePath;
                                final String packageName = packageArchiveInfo.applicationInfo.packageName;
                                final String label = this.packageManager.getApplicationLabel(packageArchiveInfo.applicationInfo).toString();
                                final long apkLength = new File(absolutePath).length();
                                // apkSize grows before the try, so an exception during icon lookup
                                // drops the entry but keeps its bytes counted.
                                TrashScanFragment.apkSize += apkLength;
                                try {
                                    final Drawable applicationIcon = this.packageManager.getApplicationIcon(packageArchiveInfo.applicationInfo);
                                    final Iterator<ApplicationInfo> iterator = this.installedApps.iterator();
                                    boolean installed = false;
                                    // installed is true when any installed app has the same
                                    // package name; the loop runs to the end.
                                    while (iterator.hasNext()) {
                                        if (packageName.equals(iterator.next().packageName)) {
                                            installed = true;
                                        }
                                    }
                                    final ApkMessage apkMessage = new ApkMessage();
                                    apkMessage.appName = label;
                                    apkMessage.packageName = packageName;
                                    apkMessage.apkFilePath = absolutePath;
                                    apkMessage.size = apkLength;
                                    apkMessage.installed = installed;
                                    apkMessage.icon = applicationIcon;
                                    this.apkItems.add(apkMessage);
                                }
                                catch (final Exception ex) {}
                            }
                        }
                        else {
                            // Every other entry recurses; plain files return at once because
                            // scanDirectory acts only on directories.
                            this.scanDirectory(array[i]);
                        }
                    }
                }
            }
        }
    }
    
    public int emptyDirCount;
    public long emptyDirSize;
    public ArrayList apkItems;
    public ArrayList bigFiles;
    public ArrayList emptyDirs;
    public List installedApps;
    public String lowerName;
    public ArrayList logFiles;
    public int logCount;
    public long logSize;
    public PackageManager packageManager;
    /**
     * Count of leading path characters removed for progress labels; 0 falls back to
     * TrashScanFragment.progress.
     */
    public int rootPrefixLength;
    /**
     * Checked before each addition and on entering each directory, so setting it false stops
     * collecting and stops further descent.
     */
    public boolean scanning;
    public ArrayList tempFiles;
    public int tempCount;
    /**
     * Temp bytes for this scanner only; TrashScanFragment.tempSize sums temp, log, thumbnail and
     * empty-directory bytes together.
     */
    public long tempSize;
    public ArrayList thumbnails;
    public int thumbnailCount;
    public long thumbnailSize;
}
