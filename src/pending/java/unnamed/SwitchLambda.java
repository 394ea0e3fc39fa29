/*
 * A single Function1 that serves many unrelated callbacks, selected by the type code and target
 * object given at construction. invoke casts target and its argument to the types the chosen case
 * expects. It then either returns a computed value or performs a UI or state change and returns
 * Unit. The cases cover map-entry text, lazy-list items, colour picking, list adapters, activity
 * results, download progress, WorkManager status lookup and widget previews. The type and target
 * must match: a mismatched pair fails with ClassCastException inside invoke.
 */
package unnamed;

import com.midelor.colorpicker.ui.ColorPickerDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import com.android.customization.model.color.ColorCustomFragment;
import com.android.customization.model.color.ColorCustomOption;
import com.calvofen.launcher.theme.RoseThemeFragment;
import com.google.gson.Gson;
import com.iconlib.edit.studio.HomeActivity;
import com.welrovan.lib.theme.ThemeDownloadActivity;
import com.welrovan.lib.theme.view.DownLoadButton;
import com.welrovan.lib.theme.widget.model.WidgetEntry;
import com.welrovan.lib.theme.widget.preview.WidgetPreviewActivity;
import com.welrovan.photocrop.PhotoCropActivity;
import com.calvofen.launcher.BubbleTextView;
import com.midelor.autotest.ui.compose.AutotestScreenKt$CaseResultItemsKey;
import com.midelor.autotest.ui.compose.AutotestScreenKt$CaseResultItemsContentType;
import com.midelor.autotest.ui.compose.AutotestScreenKt$CaseResultItemsContent;
import com.midelor.autotest.ui.model.AutotestUiState;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchLambda implements Function1 {
    public final int type;
    public final Object target;

    /**
     * Builds the type 7 callback around the given continuation.
     */
    public SwitchLambda(ResumableContinuation continuation, CompletionSource source) {
        this.type = 7;
        this.target = continuation;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        // Shared locals: fallbackColor is used by case 3, listAdapter by case 4 and noProgress by
        // case 15.
        int fallbackColor = -1;
        HomeItemAdapter listAdapter = null;
        int noProgress = 0;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch(type) {
            case 0: {
                // Formats one entry as key=value; a key or value that is the map itself prints as
                // (this Map), which stops the map's text form from recursing into itself. Example:
                // the entry ("a", 1) gives "a=1".
                EntryMap map = (EntryMap)target;
                Map.Entry entry = (Map.Entry)o;
                entry.getClass();
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }
            case 1: {
                // Registers one lazy-list item per test result; the key, content-type and content
                // lambdas all index into the same results list.
                AutotestUiState state = (AutotestUiState)target;
                LazyListBuilder scope = (LazyListBuilder)o;
                scope.getClass();
                List results = state.results;
                KeyLambda keyLambda = new KeyLambda(0);
                int size = results.size();
                AutotestScreenKt$CaseResultItemsKey keyFn = new AutotestScreenKt$CaseResultItemsKey(keyLambda, results);
                AutotestScreenKt$CaseResultItemsContentType typeFn = new AutotestScreenKt$CaseResultItemsContentType(results);
                AutotestScreenKt$CaseResultItemsContent itemFn = new AutotestScreenKt$CaseResultItemsContent(results);
                scope.items(size, keyFn, typeFn, new ItemContentLambda(-632812321, itemFn, true));
                return unit;
            }
            case 2: {
                BubbleTextView view = (BubbleTextView)target;
                Integer color = (Integer)o;
                view.setTextColor(color.intValue());
                return unit;
            }
            case 3: {
                ColorCustomFragment fragment = (ColorCustomFragment)target;
                int index = (Integer)o;
                ColorCustomOption option = fragment.colorOption;
                if(option != null) {
                    ColorCustomOption.ColorCustomInfo info;
                    // Indexes below 3 pick that foreground colour entry, and 3 or above pick the
                    // first background entry. The dialog starts on the entry's first colour, or on
                    // -1 when the entry has none. Nothing happens while colorOption is null.
                    if(index < 3) {
                        info = (ColorCustomOption.ColorCustomInfo)option.getForegroundColors().get(index);
                    } else {
                        info = (ColorCustomOption.ColorCustomInfo)option.getBackgroundColors().get(0);
                    }

                    Integer firstColor = ArrayExtensions.firstOrNull(info.getColors());
                    int color = firstColor != null ? firstColor.intValue() : fallbackColor;
                    ColorPickerDialog dialog = new ColorPickerDialog(fragment.requireContext(), color);
                    dialog.listener = new ColorPickListener(info, fragment, index, option);
                    dialog.show();
                }

                return unit;
            }
            case 4: {
                // Runs only when the list's adapter is a HomeItemAdapter. It replaces the items
                // and redraws all of them, then places the empty view at the vertical centre (bias
                // 0.5) for an empty list, or at the top (0) otherwise.
                HomeActivity activity = (HomeActivity)target;
                List list = (List)o;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = activity.getBinding().recyclerView.getAdapter();
                if(adapter instanceof HomeItemAdapter) {
                    listAdapter = (HomeItemAdapter)adapter;
                }

                if(listAdapter != null) {
                    list.getClass();
                    listAdapter.items = list;
                    listAdapter.notifyDataSetChanged();
                    ViewGroup.LayoutParams layoutParams = activity.getBinding().emptyView.getLayoutParams();
                    layoutParams.getClass();
                    ((ConstraintLayout.LayoutParams)layoutParams).verticalBias = list.isEmpty() ? 0.5F : 0.0F;
                }

                return unit;
            }
            case 5: {
                // Hands the new list to the page's adapter; if the adapter was never set,
                // throwUninitialized is called instead.
                ItemListPage page = (ItemListPage)target;
                List list = (List)o;
                ListItemAdapter adapter = page.adapter;
                if(adapter == null) {
                    Assertions.throwUninitialized("adapter");
                    throw null;
                }

                adapter.submitList(list);
                return unit;
            }
            case 6:
                return ((PositionMapper)target).map((Integer)o);
            case 7: {
                // Resumes the continuation with null, whatever the cause is, including null.
                ResumableContinuation continuation = (ResumableContinuation)target;
                Throwable cause = (Throwable)o;
                continuation.resume(null);
                return unit;
            }
            case 8: {
                // Finishes the crop screen with RESULT_OK (-1) and the cropped image Uri under
                // selected_crop_photo_path, or with RESULT_CANCELED (0) when no Uri arrived.
                Activity activity = (PhotoCropActivity)target;
                Uri uri = (Uri)o;
                if(uri != null) {
                    activity.setResult(-1, (new Intent()).putExtra("selected_crop_photo_path", uri));
                } else {
                    activity.setResult(0);
                }

                activity.finish();
                return unit;
            }
            case 9: {
                // Keeps only the most recent state; each call overwrites the previous one.
                StateRecorder recorder = (StateRecorder)target;
                RecordedState state = (RecordedState)o;
                state.getClass();
                recorder.lastState = state;
                return unit;
            }
            case 10: {
                // Returns the open helper the database builds from the given configuration, rather
                // than Unit.
                DatabaseImpl database = (DatabaseImpl)target;
                DatabaseConfig config = (DatabaseConfig)o;
                config.getClass();
                return database.createOpenHelper(config);
            }
            case 11: {
                // Wraps the event in an ActionWrapper before passing it to the handler.
                ActionHandler handler = (ActionHandler)target;
                ActionEvent event = (ActionEvent)o;
                event.getClass();
                handler.invoke(new ActionWrapper(event));
                return unit;
            }
            case 12: {
                // The Unit argument only signals that the event happened; the fragment's online
                // view is then reset.
                RoseThemeFragment fragment = (RoseThemeFragment)target;
                Unit ignored = (Unit)o;
                RoseThemeFragment.resetOnlineView(fragment);
                return unit;
            }
            case 13: {
                // WorkManager's status lookup by id (StatusRunnable.forUUID), on its public DAO.
                WorkSpec.WorkInfoPojo pojo = ((WorkDatabase)o).workSpecDao().getWorkStatusPojoForId(((UUID)target).toString());
                // When no stored row matches the id, the result is null instead of a WorkInfo.
                return pojo != null ? pojo.toWorkInfo() : null;
            }
            case 14: {
                // Sets the texture type from the chosen item's name, then calls
                // notifyTextureChanged with the fragment's context.
                TexturePickerFragment fragment = (TexturePickerFragment)target;
                OptionsItem item = (OptionsItem)o;
                item.getClass();
                fragment.getTexture().setType(item.name);
                Context context = fragment.requireContext();
                context.getClass();
                ResultUnwrapKt.notifyTextureChanged(context);
                return unit;
            }
            case 15: {
                // Drives the download button from the download state. Started sets state 1 and the
                // first percentage, progress updates the percentage, completed sets state 2, and
                // failed sets state 0 and shows a long toast with the reason. Any other state
                // changes nothing.
                ThemeDownloadActivity activity = (ThemeDownloadActivity)target;
                DownloadState state = (DownloadState)o;
                if(state instanceof DownloadStarted) {
                    ThemeDownloadActivityBinding binding = activity.binding;
                    if(binding == null) {
                        Assertions.throwUninitialized("binding");
                        throw null;
                    }

                    binding.downloadButton.setState(1);
                    ThemeDownloadActivityBinding currentBinding = activity.binding;
                    if(currentBinding == null) {
                        Assertions.throwUninitialized("binding");
                        throw null;
                    }

                    DownLoadButton button = currentBinding.downloadButton;
                    DownloadStarted progress = (DownloadStarted)state;
                    int total = progress.total;
                    // The percentage uses integer division: 30 of 120 gives 3000 / 120 = 25, 1 of
                    // 3 gives 33, and a total of 0 or less shows 0 instead of dividing by zero.
                    button.setDownLoadProgress(total > 0 ? progress.downloaded * 100 / total : noProgress);
                } else if(state instanceof DownloadProgress) {
                    ThemeDownloadActivityBinding binding = activity.binding;
                    if(binding == null) {
                        Assertions.throwUninitialized("binding");
                        throw null;
                    }

                    DownLoadButton button = binding.downloadButton;
                    DownloadProgress progress = (DownloadProgress)state;
                    int total = progress.total;
                    button.setDownLoadProgress(total > 0 ? progress.downloaded * 100 / total : noProgress);
                } else if(state instanceof DownloadCompleted) {
                    ThemeDownloadActivityBinding binding = activity.binding;
                    if(binding == null) {
                        Assertions.throwUninitialized("binding");
                        throw null;
                    }

                    binding.downloadButton.setState(2);
                } else if(state instanceof DownloadFailed) {
                    ThemeDownloadActivityBinding binding = activity.binding;
                    if(binding == null) {
                        Assertions.throwUninitialized("binding");
                        throw null;
                    }

                    binding.downloadButton.setState(0);
                    Toast.makeText(activity, "Download failed: ".concat(((DownloadFailed)state).reason), 1).show();
                }

                return unit;
            }
            case 16: {
                // Appends each string to the shared buffer, so repeated calls build up the text in
                // call order.
                StringBuffer buffer = (StringBuffer)target;
                String text = (String)o;
                text.getClass();
                buffer.append(text);
                return unit;
            }
            default: {
                // Any other type opens the widget preview: the entry is turned into JSON with
                // Gson, passed as extra_widget_entry, and WidgetPreviewActivity is started from
                // the view's context.
                View view = (View)target;
                WidgetEntry entry = (WidgetEntry)o;
                entry.getClass();
                Context context = view.getContext();
                context.getClass();
                String json = new Gson().toJson(entry);
                Intent intent = new Intent(context, WidgetPreviewActivity.class);
                intent.putExtra("extra_widget_entry", json);
                context.startActivity(intent);
                return unit;
            }
        }
    }

    /**
     * type selects the branch of invoke, and target must be of the class that branch casts it to.
     */
    public SwitchLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
