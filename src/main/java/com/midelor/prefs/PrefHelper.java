/*
 * Wraps Android SharedPreferences in a lazily built singleton that caches one SharedPreferences
 * and one Editor per file name. Readers look up or open the file under the instance lock. Typed
 * writers fetch the shared editor, record the name in dirtyFlags, store the value, then commit.
 * Commits run inline off the main thread but are posted to a private HandlerThread when called on
 * it, so those writes leave the main thread. Because editors are shared per name, pending edits
 * from different callers on one file go out in the same commit.
 */
package com.midelor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class PrefHelper {
    /**
     * Set on the first getInstance call and returned by every later one.
     */
    public static PrefHelper instance;
    public Context context;
    public Handler handler;
    /**
     * File name to its opened SharedPreferences, filled lazily by the readers and getEditor.
     */
    public HashMap preferencesCache;
    /**
     * File name to the single Editor that every write to that file reuses, so edits accumulate on
     * it until a commit.
     */
    public HashMap editorCache;
    /**
     * Each typed put and removeFolderExpand records the file name here with value 0.
     */
    public HashMap dirtyFlags;

    /**
     * Default file name: the package name plus "_preferences", e.g. com.example.app gives
     * com.example.app_preferences.
     */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPrefName(Context context) {
        return getPrefsName(context);
    }

    /** An int from the default preferences file; the default comes before the key. */
    public static int getInt(Context context, int defaultValue, String key) {
        // The instance getInt takes default, file name, key in that order.
        return getInstance(context).getInt(defaultValue, getPrefsName(context), key);
    }

    /**
     * Stores value by its runtime type, checked as Integer, String, Long, Float, Set, then
     * Boolean; any other type, or null, writes nothing, and nothing is committed here.
     */
    public static void putValue(SharedPreferences.Editor editor, Object value, String key) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
            return;
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
            return;
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
            return;
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
            return;
        }
        if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    /**
     * On first call builds fresh caches, keeps the application context and starts "prefs_thread",
     * whose looper backs the handler.
     */
    public static PrefHelper getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps a short-lived caller context, such as an
            // Activity, from living as long as the singleton.
            Context applicationContext = context.getApplicationContext();
            PrefHelper prefHelper = new PrefHelper();
            HandlerThread handlerThread = new HandlerThread("prefs_thread");
            prefHelper.preferencesCache = new HashMap();
            prefHelper.editorCache = new HashMap();
            prefHelper.dirtyFlags = new HashMap();
            prefHelper.context = applicationContext.getApplicationContext();
            // start must come before getLooper, which returns null for a thread that is not alive.
            handlerThread.start();
            prefHelper.handler = new PrefHandler(handlerThread.getLooper());
            instance = prefHelper;
        }
        return instance;
    }

    /**
     * Commits everything pending on the file's shared editor: synchronously off the main thread,
     * or queued on the prefs thread so a main-thread caller returns before the write.
     */
    public final void commit(String prefsName) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        Looper.getMainLooper();
        // Commit directly off the main thread, otherwise hand it to the prefs thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            handler.post(new PrefHelper$CommitTask(editor));
        }
    }

    /**
     * Opens and caches the file on first use, then returns the stored value or defValue when the
     * key is absent.
     */
    public final synchronized boolean getBoolean(String prefsName, String key, boolean defValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesCache.get(prefsName);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            preferencesCache.put(prefsName, sharedPreferences);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Synchronized so two threads cannot create two editors for one name; the first call creates
     * the editor from the cached or newly opened file, and every later caller shares its pending
     * edits.
     */
    public final synchronized SharedPreferences.Editor getEditor(String prefsName) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) editorCache.get(prefsName);
        if (editor == null) {
            SharedPreferences sharedPreferences = (SharedPreferences) preferencesCache.get(prefsName);
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                preferencesCache.put(prefsName, sharedPreferences);
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            editorCache.put(prefsName, edit);
            return edit;
        }
        return editor;
    }

    /**
     * Same lookup-or-open steps as getBoolean, with the default passed first.
     */
    public final synchronized int getInt(int defValue, String prefsName, String key) {
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesCache.get(prefsName);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            preferencesCache.put(prefsName, sharedPreferences);
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public final synchronized String getString(String prefsName, String key, String defValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) preferencesCache.get(prefsName);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            preferencesCache.put(prefsName, sharedPreferences);
        }
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Stores by type as putValue does, then commits at once. Off the main thread the commit is
     * inline and its exceptions are swallowed. On the main thread it is posted, e.g. putInt(5,
     * "a", "k") stages k=5 on editor "a" and a SerializableCommitTask commits it later.
     */
    public final void putSerializable(SharedPreferences.Editor editor, String key, Serializable serializable) {
        if (serializable instanceof Integer) {
            editor.putInt(key, (Integer) serializable);
        } else if (serializable instanceof String) {
            editor.putString(key, (String) serializable);
        } else if (serializable instanceof Long) {
            editor.putLong(key, (Long) serializable);
        } else if (serializable instanceof Float) {
            editor.putFloat(key, (Float) serializable);
        } else if (serializable instanceof Set) {
            editor.putStringSet(key, (Set) serializable);
        } else if (serializable instanceof Boolean) {
            editor.putBoolean(key, (Boolean) serializable);
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                editor.commit();
            } catch (Exception unused) {
            }
        } else {
            handler.post(new PrefHelper$SerializableCommitTask(editor, serializable, key));
        }
    }

    /**
     * Each typed put fetches the shared editor, marks the file in dirtyFlags under the lock, then
     * stores and commits through putSerializable.
     */
    public final void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        synchronized (this) { dirtyFlags.put(prefsName, 0); }
        putSerializable(editor, key, Boolean.valueOf(value));
    }

    public final void putFloat(String prefsName, String key, float value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        synchronized (this) { dirtyFlags.put(prefsName, 0); }
        putSerializable(editor, key, Float.valueOf(value));
    }

    /**
     * Only stages the int on the shared editor; it stays pending until a later commit or
     * committing put on the same file.
     */
    public final void putIntValue(int value, String prefsName, String key) {
        putValue(getEditor(prefsName), Integer.valueOf(value), key);
    }

    /**
     * Delegates to putIntValue, so the value is likewise left uncommitted.
     */
    public final void putIntDeferred(int value, String prefsName, String key) {
        putIntValue(value, prefsName, key);
    }

    public final void putInt(int value, String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        synchronized (this) { dirtyFlags.put(prefsName, 0); }
        putSerializable(editor, key, Integer.valueOf(value));
    }

    public final void putLong(long value, String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        synchronized (this) { dirtyFlags.put(prefsName, 0); }
        putSerializable(editor, key, Long.valueOf(value));
    }

    /**
     * A null value matches none of putSerializable's type checks, so nothing is stored, yet the
     * commit still runs.
     */
    public final void putString(String prefsName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        synchronized (this) { dirtyFlags.put(prefsName, 0); }
        putSerializable(editor, key, value);
    }

    /**
     * Removes key from "folder_expand_pref"; always posted, even off the main thread, so the
     * removal lands after this returns.
     */
    public final void removeFolderExpand(String key) {
        SharedPreferences.Editor editor = getEditor("folder_expand_pref");
        synchronized (this) { dirtyFlags.put("folder_expand_pref", 0); }
        handler.post(new PrefHelper$RemoveKeyTask(editor, key));
    }

    /**
     * Adds no message handling to Handler; it only runs Runnables posted to the prefs thread's
     * looper.
     */
    public static class PrefHandler extends Handler {
        public PrefHandler(Looper looper) {
            super(looper);
        }
    }

    public interface BatchReadCallback {
    }
}
