/*
 * Chained setters fill one DialogParams, and create() turns it into a LoadingDialog: a custom
 * title or plain title, the message, the positive and negative buttons, and either the custom view
 * or a list built by createListView. The constructor fixes the theme and prepares the background
 * drawable, which create() puts on the window last. show() is create() followed by showing the
 * dialog. Each create() call builds a new dialog from whatever the params hold at that moment, so
 * the builder can be reused.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.color.MaterialColors;

/**
 * Builds a {@link LoadingDialog} from its {@link DialogParams} (Material alert dialog style: the
 * window background is the rounded {@link DialogWindow} in background).
 */
public class AlertDialogBuilder {
    public final DialogParams params;
    public final DialogWindow background;
    private final int themeResId;

    public AlertDialogBuilder(Context context, int themeResId) {
        // The top byte of a resource id is its package id, so a value of 0 there is not a theme
        // resource, and the alertDialogTheme of the caller's theme is used instead. Example: 0 >>>
        // 24 is 0, so the attribute is resolved; 0x7f0e0001 >>> 24 is 0x7f, so that id is kept.
        if (themeResId >>> 24 < 1) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
            themeResId = value.resourceId;
        }
        this.themeResId = themeResId;
        // Every setter writes into this params object. The themed context is what the resource-id
        // setters and the colour lookup below resolve against, so it must exist before them.
        this.params = new DialogParams(new ContextThemeWrapper(context, themeResId));
        this.background = new DialogWindow();
        background.initializeElevationOverlay(params.context);
        // The fill uses the theme's colorSurface, or opaque white when the attribute cannot be
        // resolved.
        background.setFillColor(ColorStateList.valueOf(MaterialColors.getColor(params.context, com.google.android.material.R.attr.colorSurface, 0xFFFFFFFF)));
    }

    public Context getContext() {
        return params.context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    /**
     * The resource-id variants read the text through the themed context and then defer to the
     * CharSequence setters, so both forms end up in the same fields.
     */
    public AlertDialogBuilder setTitle(int titleId) {
        return setTitle(params.context.getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(params.context.getText(messageId));
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setView(android.view.View view) {
        params.view = view;
        return this;
    }

    public AlertDialogBuilder setAdapter(ListAdapter adapter) {
        params.adapter = adapter;
        return this;
    }

    public LoadingDialog create() {
        DialogParams p = params;
        LoadingDialog dialog = new LoadingDialog(p.context, themeResId);
        // The custom title is the first non-null of customTitle, customTitleView and customView,
        // and when there is one the plain title is not set at all.
        android.view.View customTitle = p.customTitle != null ? p.customTitle : p.customTitleView != null ? p.customTitleView : p.customView;
        if (customTitle != null) {
            dialog.setCustomTitle(customTitle);
        } else if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        if (p.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        }
        android.view.View content = p.view;
        // A list, from items or from an adapter, replaces any view passed to setView.
        if (p.items != null || p.adapter != null) {
            content = createListView(dialog);
        }
        if (content != null) {
            dialog.setView(content);
            // The content view is also stored on the dialog's controller, in addition to being set
            // on the dialog.
            dialog.controller.contentView = content;
        }
        dialog.setCancelable(p.cancelable);
        // Only cancelable dialogs get closed by a touch outside. A non-cancelable dialog leaves
        // that setting as LoadingDialog has it.
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnDismissListener(p.onDismissListener);
        // The window background is set after all the content, so the dialog draws on the rounded
        // background built in the constructor.
        dialog.getWindow().setBackgroundDrawable(background);
        return dialog;
    }

    public LoadingDialog show() {
        LoadingDialog dialog = create();
        dialog.show();
        return dialog;
    }

    private ListView createListView(LoadingDialog dialog) {
        DialogParams p = params;
        ListView list = new ListView(p.context);
        ListAdapter adapter = p.adapter;
        if (adapter == null) {
            // With no adapter, the items are shown through an ArrayAdapter, using radio rows for
            // single choice and plain text rows otherwise.
            int layout = p.isSingleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            adapter = new ArrayAdapter<>(p.context, layout, android.R.id.text1, p.items);
        }
        list.setAdapter(adapter);
        if (p.isSingleChoice) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // A checkedItem of -1 or lower means no row is preselected.
            if (p.checkedItem > -1) {
                list.setItemChecked(p.checkedItem, true);
                list.setSelection(p.checkedItem);
            }
        }
        // Only one listener is used, in this order: onClickListener, then onItemsClickListener,
        // then itemClickListener.
        DialogInterface.OnClickListener listener = p.onClickListener != null ? p.onClickListener : p.onItemsClickListener != null ? p.onItemsClickListener : p.itemClickListener;
        if (listener != null) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                listener.onClick(dialog, position);
                // A single-choice list stays open so the user can change the pick, while a plain
                // list closes after the first tap.
                if (!p.isSingleChoice) {
                    dialog.dismiss();
                }
            });
        }
        return list;
    }
}
