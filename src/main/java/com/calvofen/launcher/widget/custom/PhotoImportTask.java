/*
 * Copies up to ten picked content URIs into files in the app's external cache directory and saves
 * the new path list to preferences. Files named in the previously saved selection are deleted
 * before the new list replaces it. The copying, deleting and preference writes happen inside run
 * on the calling thread. Only the final hand-off of the list to the activity and the preview
 * refresh are posted with runOnUiThread.
 */
package com.calvofen.launcher.widget.custom;

import android.net.Uri;
import android.text.TextUtils;

import com.midelor.photoframe.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PhotoImportTask implements Runnable {
    /**
     * Source of the activity used for streams, the cache directory, preferences and the UI
     * refresh.
     */
    public final RollPhotoEditActivity$SelectedPhotosPickObserver host;
    public final List uris;

    public PhotoImportTask(RollPhotoEditActivity$SelectedPhotosPickObserver host, List uris) {
        this.host = host;
        this.uris = uris;
    }

    @Override
    public final void run() {
        final RollPhotoEditActivity activity = this.host.owner;
        // Gains one entry per URI whose stream opened: the absolute path if the copy finished, or
        // "" if it failed. URIs with a null stream add nothing, so this list can be shorter than
        // the input.
        final ArrayList arrayList = new ArrayList();
        int position = 0;

        int index;
        while (true) {
            List list = this.uris;
            // copies at most 10 of the picked photos into the external cache
            if (position < list.size() && position < 10) {
                // A null first element means the URI could not be opened; that URI is skipped but
                // position still advances.
                Object obj = FileUtil.openStream(activity, (Uri)this.uris.get(position)).first;
                if (obj != null) {
                    InputStream inputStream = (InputStream)obj;
                    Date date = new Date();
                    Object value = null;
                    // Name is current epoch milliseconds, "_", the position, then ".png", e.g.
                    // 12345 ms at position 2 gives "12345_2.png". The position suffix keeps names
                    // distinct within one millisecond, and the extension is fixed whatever the
                    // content is.
                    String str = date.getTime() + "_" + position + ".png";
                    String absolutePath = new StringBuilder(String.valueOf(activity.getExternalCacheDir())).append("/").append(str).toString();
                    FileOutputStream fos = null;
                    try {
                        File file = new File(absolutePath);
                        boolean created = file.createNewFile();
                        fos = new FileOutputStream(file);
                        // Copies in 8 KB chunks until read returns 0 or -1.
                        byte[] bytes = new byte[1024 * 8];
                        while (true) {
                            int count = inputStream.read(bytes);
                            if (count <= 0) {
                                break;
                            }
                            fos.write(bytes, 0, count);
                        }
                        fos.flush();
                        fos.close();
                        // Set only after the whole stream was written and closed, so a partial
                        // copy never records its path.
                        value = absolutePath;
                    } catch (Exception ext) {
                        ext.printStackTrace();
                        // An empty string keeps the failure in the list; the deletion pass below
                        // skips empty entries.
                        value = "";
                    } finally {
                        try {
                            inputStream.close();
                        } catch (Exception ein) {
                        }
                        // Closes the output a second time; if fos is still null because opening
                        // failed, the exception is swallowed here.
                        try {
                            fos.flush();
                            fos.close();
                        }
                        catch (Exception et) {

                        }
                    }

                    List list1 = arrayList;
                    list1.add(value);
                }

                position += 1;
            } else {
                // The old list must be read before setPrefSelectedPictures overwrites it, or the
                // old files would no longer be known and could not be deleted.
                ArrayList selectedList = RollPhotoUtils.getPrefSelectedPictures(activity);
                index = 0;
                String s;
                while (index < selectedList.size()) {
                    s = (String)selectedList.get(index);
                    if (!TextUtils.isEmpty(s)) {
                        File file1 = new File((String)selectedList.get(index));

                        try {
                            // Deletion failures are ignored; a missing file just returns false.
                            boolean delete = file1.delete();
                        } catch (Throwable t) {}
                    }

                    ++index;
                }

                RollPhotoUtils.setPrefSelectedPictures(activity, arrayList);
                // The activity views may only be touched on the main thread, so the result list is
                // handed over there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RollPhotoEditActivity.setSelectsPhotos(activity, arrayList);
                        activity.rollPhotoViewPreview.getRollPhotoView().updateData(RollPhotoEditActivity.getLastPastYears(activity), RollPhotoEditActivity.getSelectsPhotos(activity), RollPhotoEditActivity.isSelectPhotos(activity), RollPhotoEditActivity.isPastYear(activity));
                    }
                });
                return;
            }
        }
    }
}
