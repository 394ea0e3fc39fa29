/*
 * Creates a preference hierarchy from an XML resource and provides editors for the backing
 * SharedPreferences. The preferences file is opened lazily under the package name plus
 * "_preferences". While inflateFromXml runs, batchingEdits is true, so every getEditor call during
 * inflation returns one shared editor. That editor is applied once after the screen has been
 * attached.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public final class PreferenceLoader {
    public PreferenceScreen preferenceScreen;
    public PreferenceListener primaryListener;
    public PreferenceListener secondaryListener;
    public PreferenceListener tertiaryListener;
    public final Context context;
    public boolean batchingEdits;
    /**
     * Starts at 0. nextCommitId returns the value before incrementing it, under the object's lock,
     * so concurrent callers receive distinct ids.
     */
    public long commitCounter = 0L;
    public SharedPreferences.Editor pendingEditor;
    public String preferencesName;
    public SharedPreferences sharedPreferences;

    public PreferenceLoader(final Context context) {
        this.context = context;
        this.preferencesName = getPreferencesName(context);
        this.sharedPreferences = null;
    }

    public static String getPreferencesName(final Context context) {
        return context.getPackageName() + "_preferences";
    }

    public final SharedPreferences.Editor getEditor() {
        // While batching, the first call creates the shared editor and later calls reuse it.
        // Outside batching, each call returns a new editor that the caller must commit or apply.
        if (batchingEdits) {
            if (pendingEditor == null) {
                pendingEditor = getSharedPreferences().edit();
            }
            return pendingEditor;
        } else {
            return getSharedPreferences().edit();
        }
    }

    public final long nextCommitId() {
        synchronized(this) {
            return commitCounter++;
        }
    }

    public final SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // Mode 0 opens the file in private mode. The instance is cached, so later calls skip
            // the lookup.
            sharedPreferences = context.getSharedPreferences(preferencesName, 0);
        }
        return sharedPreferences;
    }

    public final PreferenceScreen inflateFromXml(final Context context, int resId, final PreferenceScreen root) {
        // Set before inflation so that preference defaults written during inflation and attachment
        // go into one pending editor.
        this.batchingEdits = true;
        final PreferenceInflater result = new PreferenceInflater(context, this);
        final XmlResourceParser xml = context.getResources().getXml(resId);
        final PreferenceGroup group;
        try {
            group = result.inflate(xml, root);
        } finally {
            // The parser is closed whether inflate succeeds or throws.
            xml.close();
        }
        // The cast throws if the inflated root is not a PreferenceScreen.
        final PreferenceScreen screen = (PreferenceScreen) group;
        screen.onAttachedToHierarchy(this);
        // The batched edits are applied after attachment, so any edits made while attaching are
        // included. If nothing asked for an editor, there is nothing to apply.
        if (this.pendingEditor != null) {
            this.pendingEditor.apply();
        }
        this.batchingEdits = false;
        return screen;
    }
}
