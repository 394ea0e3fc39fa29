/*
 * Lazily created single store bound to the application context, writing the user's icon decoration
 * choices to a settings provider. saveDecorations turns a list of IconDecOption into a JSON array
 * of objects, one per option, with name, scale, offsets, index and resource JSON, then stores the
 * array's text in one column through ContentResolver.update. The target key is the preview key or
 * the normal key, chosen by previewMode, and the callback reports success only when exactly one
 * row was updated.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.midelor.themestore.core.model.IconDecOption;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IconDecorationStore implements PickerHost {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static IconDecorationStore instance;

    public final Context context;
    public final ContentResolver resolver;
    public final DecorationHelper settingsHelper;
    public boolean previewMode = false;

    public static IconDecorationStore getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's avoids holding a
            // shorter-lived context such as an Activity in the static instance.
            Context appContext = context.getApplicationContext();
            ContentResolver resolver = appContext.getContentResolver();

            appContext.getString(2131952220);

            DecorationHelper helper = new DecorationHelper(appContext, 12);

            instance = new IconDecorationStore(appContext, resolver, helper);
        }
        return instance;
    }

    public IconDecorationStore(Context context, ContentResolver resolver, DecorationHelper helper) {
        this.context = context;
        this.resolver = resolver;
        this.settingsHelper = helper;
    }

    public void saveDecorations(ArrayList list, ResultCallback callback) {
        // The preview flag is read once, so the key chosen below matches the mode at the start of
        // the call.
        boolean isPreview = this.previewMode;
        JSONArray jsonArray = new JSONArray();
        // With an empty list nothing is added and the stored value becomes the text of an empty
        // JSON array.
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    IconDecOption item = (IconDecOption) it.next();
                    JSONObject obj = new JSONObject();
                    obj.put("dec_name", item.decTitle);
                    obj.put("dec_scale", item.decScale);
                    obj.put("dec_offsetX", item.offsetX);
                    obj.put("dec_offsetY", item.offsetY);
                    obj.put("icon_dec_index", item.index);
                    obj.put("icon_dec_res", item.iconMarkBean.toJson());
                    jsonArray.put(obj);
                }
            } catch (JSONException ignored) {
            }
        }

        ContentValues values = new ContentValues();
        values.put("name", jsonArray.toString());

        DecorationHelper helper = this.settingsHelper;
        // The helper's host and payload are cast to Context and SettingsUriBuilder, so the helper
        // must have been built with those types.
        Context ctx = (Context) helper.host;

        boolean updated = false;

        Uri uri = ((SettingsUriBuilder) helper.payload).buildUri(isPreview ? "icon_decorator_name_preview" : "icon_decorator_name");
        int rows = ctx.getContentResolver().update(uri, values, null, null);
        // Zero or several updated rows both lead to onError with a null argument.
        if (rows == 1) {
            updated = true;
        }

        if (updated) {
            callback.onSuccess();
        } else callback.onError(null);

    }
}
