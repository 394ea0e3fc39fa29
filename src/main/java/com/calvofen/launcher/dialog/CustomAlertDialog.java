/*
 * Shows a centred dialog with an optional message and up to two buttons. Each setter looks up its
 * view in the content layout, fills in a fixed string resource and shows the view, and does
 * nothing if the view is absent. The dialog closes itself whenever its window loses focus.
 */
package com.calvofen.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public final class CustomAlertDialog extends Dialog {

    final Context mContext;

    public CustomAlertDialog(Context context) {
        super(context, 2132017480);
        mContext = context;
        setContentView(2131558594);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus to any other window, such as another dialog, dismisses this one, so it
        // never stays open behind another window.
        if (!hasFocus) {
            dismiss();
        }
    }

    public final void setMessage() {
        TextView textView = this.findViewById(2131363292);
        if (textView != null) {
            textView.setText(mContext.getResources().getString(2131952125));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The caller's listener alone decides what a tap does; nothing here dismisses the dialog on
     * click.
     */
    public final void setNegativeButton(View.OnClickListener listener) {
        Button button = this.findViewById(2131362093);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(mContext.getResources().getString(2131951861));
            button.setOnClickListener(listener);
        }
    }

    public final void setPositiveButton(View.OnClickListener listener) {
        Button button = this.findViewById(2131362099);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(mContext.getResources().getString(2131952700));
            button.setOnClickListener(listener);
        }
    }

}
