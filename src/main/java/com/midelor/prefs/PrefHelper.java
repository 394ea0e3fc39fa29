package com.midelor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

/**
 * Keeps one SharedPreferences and one Editor per file name, so all writes to a file are staged on
 * the same shared editor.
 */
public class PrefHelper {
    public static PrefHelper instance;
    public Context context;
    public Handler handler;
    public HashMap preferencesCache;
    public HashMap editorCache;
    public HashMap dirtyFlags;

    /**
     * For package "a.b" this gives "a.b_preferences".
     */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPrefName(Context context) {
        return getPrefsName(context);
    }

    /** An int from the default preferences file; the default comes before the key. */
    public static int getInt(Context context, int defaultValue, String key) {
        return getInstance(context).getInt(defaultValue, getPrefsName(context), key);
    }

    /**
     * Only stages the value and never commits. Null and unsupported types such as Double are
     * silently ignored.
     */
    public static void putValue(SharedPreferences.Editor editor, Object obj, String str) {
        if (obj instanceof Integer) {
            editor.putInt(str, (Integer) obj);
            return;
        }
        if (obj instanceof String) {
            editor.putString(str, (String) obj);
            return;
        }
        if (obj instanceof Long) {
            editor.putLong(str, (Long) obj);
            return;
        }
        if (obj instanceof Float) {
            editor.putFloat(str, (Float) obj);
            return;
        }
        // The set is passed through unchecked, so its elements must be Strings.
        if (obj instanceof Set) {
            editor.putStringSet(str, (Set) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(str, (Boolean) obj);
        }
    }

    /**
     * The first call starts "prefs_thread", which runs for the life of the process. Only the
     * application context is kept, so no Activity is retained.
     */
    public static PrefHelper getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            PrefHelper prefHelper = new PrefHelper();
            HandlerThread handlerThread = new HandlerThread("prefs_thread");
            prefHelper.preferencesCache = new HashMap();
            prefHelper.editorCache = new HashMap();
            prefHelper.dirtyFlags = new HashMap();
            prefHelper.context = applicationContext.getApplicationContext();
            // The thread must be started before getLooper(), which returns null for an unstarted
            // thread.
            handlerThread.start();
            prefHelper.handler = new PrefHandler(handlerThread.getLooper());
            instance = prefHelper;
        }
        return instance;
    }

    /**
     * Commits every edit staged on this file's shared editor. On the main thread it returns before
     * the write happens.
     */
    public final void commit(String str) {
        SharedPreferences.Editor editor = getEditor(str);
        Looper.getMainLooper();
        // Commit directly off the main thread, otherwise hand it to the prefs thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            handler.post(new PrefHelper$3(editor));
        }
    }

    /**
     * Argument order differs between getters: getInt takes (default, file, key), while this and
     * getString take (file, key, default).
     */
    public final synchronized boolean getBoolean(String str, String str2, boolean z) {
        HashMap hashMap = preferencesCache;
        SharedPreferences sharedPreferences = (SharedPreferences) hashMap.get(str);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
            hashMap.put(str, sharedPreferences);
        }
        return sharedPreferences.getBoolean(str2, z);
    }

    /**
     * A cached editor is never dropped, so edits staged by any caller go out with the next commit
     * of that file.
     */
    public final synchronized SharedPreferences.Editor getEditor(String str) {
        HashMap hashMap = preferencesCache;
        HashMap hashMap2 = editorCache;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) hashMap2.get(str);
        if (editor == null) {
            SharedPreferences sharedPreferences = (SharedPreferences) hashMap.get(str);
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
                hashMap.put(str, sharedPreferences);
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            hashMap2.put(str, edit);
            return edit;
        }
        return editor;
    }

    public final synchronized int getInt(int i, String str, String str2) {
        HashMap hashMap = preferencesCache;
        SharedPreferences sharedPreferences = (SharedPreferences) hashMap.get(str);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
            hashMap.put(str, sharedPreferences);
        }
        return sharedPreferences.getInt(str2, i);
    }

    public final synchronized String getString(String str, String str2, String str3) {
        HashMap hashMap = preferencesCache;
        SharedPreferences sharedPreferences = (SharedPreferences) hashMap.get(str);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
            hashMap.put(str, sharedPreferences);
        }
        return sharedPreferences.getString(str2, str3);
    }

    /**
     * Off the main thread, the commit runs synchronously and failures are swallowed. Unsupported
     * types still commit any other staged edits.
     */
    public final void putSerializable(SharedPreferences.Editor editor, String str, Serializable serializable) {
        if (serializable instanceof Integer) {
            editor.putInt(str, (Integer) serializable);
        } else if (serializable instanceof String) {
            editor.putString(str, (String) serializable);
        } else if (serializable instanceof Long) {
            editor.putLong(str, (Long) serializable);
        } else if (serializable instanceof Float) {
            editor.putFloat(str, (Float) serializable);
        } else if (serializable instanceof Set) {
            editor.putStringSet(str, (Set) serializable);
        } else if (serializable instanceof Boolean) {
            editor.putBoolean(str, (Boolean) serializable);
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            try {
                editor.commit();
            } catch (Exception unused) {
            }
        } else {
            handler.post(new PrefHelper$4(editor, serializable, str));
        }
    }

    public final void putBoolean(String str, String str2, boolean z) {
        SharedPreferences.Editor editor = getEditor(str);
        synchronized (this) { dirtyFlags.put(str, 0); }
        putSerializable(editor, str2, Boolean.valueOf(z));
    }

    public final void putFloat(String str, String str2, float value) {
        SharedPreferences.Editor editor = getEditor(str);
        synchronized (this) { dirtyFlags.put(str, 0); }
        putSerializable(editor, str2, Float.valueOf(value));
    }

    /**
     * Unlike putInt, this only stages the value. It reaches disk on a later commit of the same
     * file.
     */
    public final void putIntValue(int i, String str, String str2) {
        putValue(getEditor(str), Integer.valueOf(i), str2);
    }

    public final void putIntDeferred(int i, String str, String str2) {
        putIntValue(i, str, str2);
    }

    public final void putInt(int i, String str, String str2) {
        SharedPreferences.Editor editor = getEditor(str);
        synchronized (this) { dirtyFlags.put(str, 0); }
        putSerializable(editor, str2, Integer.valueOf(i));
    }

    public final void putLong(long value, String str, String str2) {
        SharedPreferences.Editor editor = getEditor(str);
        synchronized (this) { dirtyFlags.put(str, 0); }
        putSerializable(editor, str2, Long.valueOf(value));
    }

    public final void putString(String str, String str2, String str3) {
        SharedPreferences.Editor editor = getEditor(str);
        synchronized (this) { dirtyFlags.put(str, 0); }
        putSerializable(editor, str2, str3);
    }

    /**
     * Always posted, even off the main thread, so the removal is asynchronous.
     */
    public final void removeFolderExpand(String str) {
        SharedPreferences.Editor editor = getEditor("folder_expand_pref");
        synchronized (this) { dirtyFlags.put("folder_expand_pref", 0); }
        handler.post(new PrefHelper$1(editor, str));
    }

    /**
     * Runs posted commits one at a time in posting order on prefs_thread.
     */
    public static class PrefHandler extends Handler {
        public PrefHandler(Looper looper) {
            super(looper);
        }
    }

    public interface BatchReadCallback {
    }
}
