/*
 * Holds the executor, callback, name and file for one asset-backed cache. At construction it picks
 * a version byte array from the running platform release. openAssetStream opens an asset through a
 * file descriptor and turns a missing or unopenable asset into null. dispatch wraps a result type
 * and payload in a CallbackRunnable and hands it to the executor. The buffer, slots and closed
 * fields are mutable state for the cache's later steps.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class SecureAssetCache {
    public final Executor executor;
    public final ResultCallback callback;
    public final String name;
    public final File file;
    public final byte[] key;
    public byte[] buffer;
    public ProfileSlot[] slots;
    public boolean closed = false;

    public SecureAssetCache(AssetManager assets, Executor executor, ResultCallback callback, String name, File file) {
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.file = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] versionBytes = null;
        // Pick the version bytes matching the running platform release
        if (sdk >= 24) {
            if (sdk >= 31) {
                versionBytes = ProfileVersions.forSdk31;
            } else {
                switch (sdk) {
                    case 24:
                    case 25:
                        versionBytes = ProfileVersions.forSdk24;
                        break;
                    case 26:
                        versionBytes = ProfileVersions.forSdk26;
                        break;
                    case 27:
                        versionBytes = ProfileVersions.forSdk27;
                        break;
                    case 28:
                    case 29:
                    case 30:
                        versionBytes = ProfileVersions.forSdk28;
                        break;
                    default:
                        break;
                }
            }
        }
        this.key = versionBytes;
    }

    public final FileInputStream openAssetStream(AssetManager assets, String path) throws IOException {
        try {
            // openFd throws FileNotFoundException for a missing asset and also for an asset stored
            // compressed.
            AssetFileDescriptor afd = assets.openFd(path);
            return afd.createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null) {
                msg.contains("compressed");
            }
            // A FileNotFoundException yields null instead of an exception. Other IOExceptions
            // propagate to the caller.
            return null;
        }
    }

    public final void dispatch(int type, Serializable data) {
        // Each result runs on the executor's thread instead of the caller's, so dispatch returns
        // right away.
        CallbackRunnable message = new CallbackRunnable(this, type, data, 1);
        executor.execute(message);
    }
}
