package unnamed;

import android.view.View;

import com.example.ramdomwallpapertest.Activity.PreviewActivity;

/** PreviewActivity's bottom bar (0), reload (1) and favourite (2) buttons. */
public final class PreviewActionListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int kind;

    public PreviewActionListener(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // Reload: drop the held creator so onCreate builds a new one and a new bitmap.
                PreviewActivity.bitmapCreator = null;
                activity.recreate();
                return;
            case 2:
                view.setSelected(!view.isSelected());
                return;
            default:
                return;
        }
    }
}
