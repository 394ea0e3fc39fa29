package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a 3D wallpaper from url to savePath. A zip is unpacked into the folder "name" beside
 * savePath (and removed) and its pictures, in name order, become fileList; any other file is the
 * one picture, moved there under its served name. Then
 * handler gets message 3, or 4 when the download failed.
 */
public final class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    public String url, savePath, name;
    public ArrayList<String> fileList;
    public Handler handler;
    /** The loading dialog shown meanwhile (its owner dismisses it). */
    public Object loadingDialog;

    @Override
    protected Boolean doInBackground(Void... voids) {
        File target = new File(savePath);
        target.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            fileList.clear();
            if (isZip(target)) {
                File dir = new File(target.getParentFile(), name);
                unzip(target, dir);
                String[] names = dir.list();
                Arrays.sort(names);
                for (String file : names) {
                    fileList.add(new File(dir, file).getPath());
                }
            } else {
                // The one picture keeps the name it is served under (and its extension, which
                // the colour extraction looks for) in the folder "name", as a zip's pictures do.
                File picture = new File(new File(target.getParentFile(), name), new File(Uri.parse(url).getLastPathSegment()).getName());
                picture.getParentFile().mkdirs();
                picture.delete();
                target.renameTo(picture);
                fileList.add(picture.getPath());
            }
            return !fileList.isEmpty();
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        handler.sendEmptyMessage(ok ? 3 : 4);
    }

    private static boolean isZip(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 'P' && in.read() == 'K';
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                        copy(in, out);
                    }
                }
            }
        } finally {
            zip.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
