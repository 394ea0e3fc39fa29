/*
 * Shows a rating prompt with a fixed theme and layout, made of a title, a message, a rate view and
 * a "latter" view. Clicks on the two views are forwarded to listeners that are stored later
 * through the setters, so the setters can be called at any time after construction. The latter
 * view also dismisses the dialog, while the rate view leaves it open.
 */
package com.calvofen.launcher.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvofen.launcher.R;

public final class PrimeRateDialog extends Dialog {

    private View.OnClickListener latterListener;
    private final View rate;
    private View.OnClickListener rateListener;
    private final TextView rateMsg;
    private final TextView rateTitle;

    public PrimeRateDialog(Activity activity) {
        super(activity, 2132017513);
        setContentView(2131558998);
        LinearLayout format = (LinearLayout) findViewById(R.id.ll_format);
        rate = findViewById(R.id.tv_rate_com);
        View later = (TextView) findViewById(R.id.tv_dialog_latter);
        rateTitle = (TextView) findViewById(R.id.tv_dialog_title);
        rateMsg = (TextView) findViewById(R.id.tv_dialog_rate);
        later = (TextView) findViewById(R.id.tv_dialog_latter);
        // Going through the field means a listener set after construction still takes effect;
        // while it is null, the click does nothing.
        rate.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (rateListener != null) {
                    rateListener.onClick(v);
                }
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (latterListener != null) {
                    latterListener.onClick(v);
                }
                // Runs after the listener, and dismisses even when no listener is set.
                dismiss();
            }
        });
    }

    public final void setLatterClickListener(View.OnClickListener listener) {
        latterListener = listener;
    }

    public final void setRateClickListener(View.OnClickListener listener) {
        rateListener = listener;
    }

    public final void setRateMsg(String msg) {
        // findViewById gives null when the layout has no view with that id, so the text is then
        // ignored.
        if (rateMsg != null) {
            rateMsg.setText(msg);
        }
    }

    public final void setRateTitle(String title) {
        // Same null guard as setRateMsg, for the title view.
        if (rateTitle != null) {
            rateTitle.setText(title);
        }
    }
}
