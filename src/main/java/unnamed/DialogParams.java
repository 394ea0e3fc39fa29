package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What an {@link AlertDialogBuilder} puts into the dialog it creates. Callers fill the fields
 * directly or through the builder's setters. customTitleView and customView are other names the
 * callers use for the custom title view; onItemsClickListener and itemClickListener are other names
 * for the list click listener.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public View customTitle;
    public View customTitleView;
    public View customView;
    public CharSequence message;
    public View view;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnClickListener onItemsClickListener;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
