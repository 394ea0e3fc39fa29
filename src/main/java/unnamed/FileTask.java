package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;

/**
 * Deletes targetFile (a file, or a folder with all it holds) in the background, then sends the
 * handler message 3. Without a target nothing is deleted.
 */
public final class FileTask extends AsyncTask<Void, Void, Void> {
    public Handler handler;
    public File targetFile;

    @Override
    protected Void doInBackground(Void... voids) {
        if (targetFile != null) {
            delete(targetFile);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
